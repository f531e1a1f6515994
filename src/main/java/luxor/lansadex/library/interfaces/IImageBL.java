/*
 * Loads an image by id and width, and inserts or replaces one.
 */
package luxor.lansadex.library.interfaces;

public interface IImageBL<T extends IImagen> {
    T obtenerImagen(Long idImagen, int w);

    void insertReplaceImagen(T objImagen);
}
