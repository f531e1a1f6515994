/*
 * Image record with id, modification date, width and Base64 content, each readable and settable.
 */
package luxor.lansadex.library.interfaces;

import java.util.Date;

public interface IImagen {
    Long getImagenId();

    void setImagenId(Long id);

    Date getFechaModificacion();

    void setFechaModificacion(Date fecha);

    int getAncho();

    void setAncho(int n);

    String getBase64();

    void setBase64(String b6);
}
