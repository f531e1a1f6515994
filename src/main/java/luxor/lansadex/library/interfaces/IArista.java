/*
 * Describes a weighted edge by origin and destination vertex ids and its distance.
 */
package luxor.lansadex.library.interfaces;

public interface IArista {
    Long getVerticeIdOrigen();

    Long getVerticeIdDestino();

    double getDistanciaEntreVertices();
}
