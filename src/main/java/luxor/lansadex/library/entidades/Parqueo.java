/*
 * Plain mutable holder for a parking record: a name, a parking date-time and a numeric position.
 * The object fields start null and the position starts at 0 until their setters run.
 */
package luxor.lansadex.library.entidades;

import java.util.Date;

public class Parqueo {
    private String Nombre;
    private Date FechaHoraParqueo;
    private long Posicion;

    public String getNombre() {
        return Nombre;
    }

    public void setNombre(String nombre) {
        Nombre = nombre;
    }

    public Date getFechaHoraParqueo() {
        return FechaHoraParqueo;
    }

    public void setFechaHoraParqueo(Date fechaHoraParqueo) {
        FechaHoraParqueo = fechaHoraParqueo;
    }

    public long getPosicion() {
        return Posicion;
    }

    public void setPosicion(long posicion) {
        Posicion = posicion;
    }
}
