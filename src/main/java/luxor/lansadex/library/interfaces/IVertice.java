/*
 * Abstract zone in a fare graph: a polygon of IPunto corners, a midpoint and its outgoing IArista
 * edges. Two ids are kept apart. getId is the entity id that edges refer to, while verticeId is
 * the graph index that CalculadoraTarifaBL assigns on insertion.
 */
package luxor.lansadex.library.interfaces;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import luxor.lansadex.library.UtilsMapa;

public abstract class IVertice<P extends IPunto, A extends IArista> {
    public int verticeId;

    public abstract Long getId();

    public abstract List<P> getPuntos();

    public abstract LatLng getLatLngMedio();

    public abstract List<A> getAristasVertices();

    public int getIdVertice() {
        return this.verticeId;
    }

    public void setIdVertice(int idVertice) {
        this.verticeId = idVertice;
    }

    /**
     * Tests the point against the polygon formed by getPuntos in list order.
     */
    public boolean estaDentro(LatLng puntoReferencia) {
        return UtilsMapa.PoligonoContainsPoint(puntoReferencia, getPuntos());
    }

    /**
     * Builds a new list on every call, in the same order as getPuntos.
     */
    public List<LatLng> getLatLngs() {
        List<LatLng> puntos = new ArrayList<>();
        for (P p : getPuntos()) {
            puntos.add(p.getLatLng());
        }

        return puntos;
    }
}
