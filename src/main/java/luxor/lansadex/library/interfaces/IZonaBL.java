/*
 * Provides the zones as vertices, with the point and edge types chosen by the caller.
 */
package luxor.lansadex.library.interfaces;

import java.util.List;

public interface IZonaBL {
    <P extends IPunto, A extends IArista, T extends IVertice<P, A>> List<T> obtenerVertices();
}
