/*
 * Builds a weighted graph of zones and prices a trip across it. The constructor loads the zones
 * from the IZonaBL and registers each one as a graph vertex, which assigns its verticeId. It then
 * adds one edge per IArista, translating entity ids into graph indices. calcularTarifa finds the
 * zone that holds each endpoint, or falls back to the nearest zone by midpoint. It runs the
 * inherited caminoCostoMinimo to fill ruta, then charges per hop, per distance block outside a
 * zone, per extra passenger and per waiting block.
 */
package luxor.lansadex.library.negocio;

import android.location.Location;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;
import com.brirolin.appconfig.GlobalApp;

import java.util.ArrayList;
import java.util.List;

import luxor.lansadex.library.ConfigSTLib;
import luxor.lansadex.library.grafo.Grafo_Pesado_Lista;
import luxor.lansadex.library.grafo.TIPO_GRAFO;
import luxor.lansadex.library.interfaces.IArista;
import luxor.lansadex.library.interfaces.IPunto;
import luxor.lansadex.library.interfaces.IVertice;
import luxor.lansadex.library.interfaces.IZonaBL;

public class CalculadoraTarifaBL<BL extends IZonaBL, P extends IPunto, A extends IArista, T extends IVertice<P, A>> extends Grafo_Pesado_Lista {

    private BL negocio;
    /**
     * getRutaMapa indexes this list with the graph indices in ruta, so its order must match the
     * indices the base graph assigned.
     */
    private List<T> vertices = new ArrayList<>();

    public CalculadoraTarifaBL(BL bl, TIPO_GRAFO tipoGrafo) {
        super(tipoGrafo);
        this.negocio = bl;

        List<T> zonas = negocio.obtenerVertices();
        // All vertices are inserted before any edge, because each edge looks up its destination
        // among the zones already registered.
        insertarVertices(zonas);

        for (T vertice : this.vertices) {
            List<A> aristas = vertice.getAristasVertices();
            for (A arista : aristas) {
                // Every edge's destination id must belong to a loaded zone; otherwise destino is
                // null and the next line throws.
                T destino = this.devolverVerticeById(arista.getVerticeIdDestino());
                this.insertarArista(vertice.getIdVertice(), destino.getIdVertice(), arista.getDistanciaEntreVertices());
            }
        }
    }

    /**
     * Linear search by graph index; returns null when no zone has that index.
     */
    public T devolverVerticeByVerticeId(int vertice) {
        for (T vert : this.vertices) {
            if (vert.getIdVertice() == vertice)
                return vert;
        }
        return null;
    }

    public T devolverVerticeById(Long idVertice) {
        for (T vert : this.vertices) {
            // Calls equals on getId, so every zone must have a non-null id.
            if (vert.getId().equals(idVertice))
                return vert;
        }
        return null;
    }

    public void insertarVertice(T vertex) {
        // The base graph creates the vertex and returns its index, which is stored on the zone
        // before the zone is listed.
        vertex.setIdVertice(super.insertarVertice());
        this.vertices.add(vertex);
    }

    public void insertarVertices(List<T> lista) {
        for (T vertice : lista) {
            insertarVertice(vertice);
        }
    }

    @Override
    public void insertarArista(int origen, int destino, double peso) {
        super.insertarArista(origen, destino, peso);
    }

    public List<Integer> getRuta() {
        // Holds the graph indices of the last shortest path, from origin to destination, as set by
        // caminoCostoMinimo.
        return this.ruta;
    }

    public List<T> getRutaMapa() {
        ArrayList<T> rutaMapa = new ArrayList<T>();

        for (Integer i : ruta) {
            rutaMapa.add(vertices.get(i));
        }
        return rutaMapa;
    }

    @Override
    public void EliminarVertice(int vertice) {
        // The int overload removes by list position, not by object.
        vertices.remove(vertice);
        super.EliminarVertice(vertice);
    }

    public List<T> getPuntos() {
        return this.vertices;
    }

    public double calcularTarifa(LatLng oriLatLng, LatLng destLatLng, int cantPersonas, int minutosEspera) {
        ConfigSTLib confBL = (ConfigSTLib) GlobalApp.getInstance().getConfiguracionBLInstance();
        // A waiting block is fixed at 15 minutes and a distance block at 1000 meters; the
        // configured minimum passenger count is the number included in the basic fare.
        return this.calcularTarifa(confBL.getTarifaBasica(),
                15.0,
                confBL.getCantPersMin(),
                1000.0,
                confBL.getRangoEntreZona(),
                confBL.getCostoXSalto(),
                confBL.getCostoXKmExcedente(),
                confBL.getCostoXMinEspera(),
                confBL.getCostoXPerExcedente(),
                oriLatLng,
                destLatLng,
                cantPersonas,
                minutosEspera);
    }

    private double calcularTarifa(double tarifaBasica, double minutosPorBloque, int cantPasajeros, double metrosPorBloque, double rangoEntreZonas, double costoXSalto, double costoKmExcedente, double costoMinuto, double costoPasajeroExcedente, LatLng oriLatLng, LatLng destLatLng, int cantPersonas, int minutosEspera) {
        Double totalTarifa = tarifaBasica;
        Double distOrigen = 0d;
        Double distDestino = 0d;
        IVertice origenVertice = null;
        IVertice destinoVertice = null;
        IVertice puntoParadaMasCercanoOrigen = null;
        IVertice puntoParadaMasCercanoDestino = null;

        // The first zone that contains each endpoint wins, and the scan stops once both endpoints
        // have a zone.
        for (T vertice : vertices) {
            if (origenVertice == null)
                if (vertice.estaDentro(oriLatLng))
                    origenVertice = vertice;
            if (destinoVertice == null)
                if (vertice.estaDentro(destLatLng))
                    destinoVertice = vertice;
            if (origenVertice != null && destinoVertice != null) break;
        }

        // The nearest zone is looked up only for an endpoint that lies outside every zone.
        if (origenVertice == null)
            puntoParadaMasCercanoOrigen = devolverVerticeMasCercano(oriLatLng);

        if (destinoVertice == null)
            puntoParadaMasCercanoDestino = devolverVerticeMasCercano(destLatLng);

        // This branch is taken when both endpoints lie outside every zone, or when no nearest zone
        // exists, which happens only when there are no zones. It then charges whole blocks of
        // straight-line distance: for example, 2500 m / 1000 gives 2.5, truncated to 2 blocks ×
        // costoKmExcedente.
        if ((origenVertice == null && destinoVertice == null) || (origenVertice == null && puntoParadaMasCercanoOrigen == null) || (puntoParadaMasCercanoDestino == null && destinoVertice == null)) {
            totalTarifa += ((int) (this.distanciaEntrePuntos(oriLatLng, destLatLng) / metrosPorBloque)) * costoKmExcedente;
        } else {
            if (origenVertice == null && destinoVertice != null) {
                // The origin is outside every zone, so the walk to the nearest corner of the
                // nearest zone is charged, and the route starts from that zone.
                distOrigen = this.distanciaExcedente(oriLatLng, (T) puntoParadaMasCercanoOrigen);
                //Cálculo del camino más corto
                try {
                    caminoCostoMinimo(puntoParadaMasCercanoOrigen.getIdVertice(), destinoVertice.getIdVertice());
                } catch (Exception e) {
                    Log.d("asd", "fsasd");

                }
            } else if (destinoVertice == null && origenVertice != null) {
                // Mirrors the origin case: the route ends at the zone nearest the destination, and
                // the walk from its closest corner is charged.
                distDestino = this.distanciaExcedente(destLatLng, (T) puntoParadaMasCercanoDestino);
                //Cálculo del camino más corto
                try {
                    caminoCostoMinimo(origenVertice.getIdVertice(), puntoParadaMasCercanoDestino.getIdVertice());

                } catch (Exception e) {
                    Log.d("asd", "fsasd");
                }
            } else {
                //Cálculo del camino más corto
                try {
                    caminoCostoMinimo(origenVertice.getIdVertice(), destinoVertice.getIdVertice());

                } catch (Exception e) {
                    Log.d("asd", "fsasd");
                }
            }

            // Hops are the route's vertices minus one; for a route of [3, 7, 9] this gives 2.
            int saltos = ruta.size() - 1;

            // A point lying on the edge of the neighbouring zone does not count as a hop
            if (saltos > 1) {
                // Tolerance is rangoEntreZonas meters, measured geodesically. At most one hop is
                // removed even if both endpoints match; for example, 3 hops with the origin near
                // ruta[1]'s border becomes 2.
                List<LatLng> puntosPolygono_1 = devolverVerticeByVerticeId(ruta.get(1)).getLatLngs();
                List<LatLng> puntosPolygono_2 = devolverVerticeByVerticeId(ruta.get(ruta.size() - 1)).getLatLngs();
                if (PolyUtil.isLocationOnEdge(oriLatLng, puntosPolygono_1, true, rangoEntreZonas) || PolyUtil.isLocationOnEdge(destLatLng, puntosPolygono_2, true, rangoEntreZonas)) {
                    saltos -= 1;
                }
            }
            // Replaces the starting value; for example, a basic fare of 10 plus 2 hops × 3 gives
            // 16.
            totalTarifa = tarifaBasica + (saltos * costoXSalto);

            // At most one of distOrigen and distDestino is non-zero here; for example, 1800 m
            // truncates to 1 block.
            totalTarifa += ((int) (distOrigen / metrosPorBloque)) * costoKmExcedente;
            totalTarifa += ((int) (distDestino / metrosPorBloque)) * costoKmExcedente;

        }

        // Only passengers beyond the included count are charged; for example, 5 riders with 4
        // included adds 1 × costoPasajeroExcedente.
        if (cantPersonas > cantPasajeros) {
            totalTarifa = totalTarifa + ((cantPersonas - cantPasajeros) * costoPasajeroExcedente);
        }

        // The division is in double and the result is truncated, so 40 minutes / 15 = 2.67 gives 2
        // blocks.
        totalTarifa += ((int) (minutosEspera / minutosPorBloque)) * costoMinuto;


        return totalTarifa;
    }

    /**
     * Compares each zone's midpoint, not its polygon; returns null when there are no zones.
     */
    public T devolverVerticeMasCercano(LatLng puntoRef) {
        T shortest = null;
        double minDist = Double.MAX_VALUE;

        for (T point : vertices) {
            double dist = this.distanciaEntrePuntos(point.getLatLngMedio(), puntoRef);
            if (dist < minDist) {
                minDist = dist;
                shortest = point;
            }
        }
        return shortest;
    }

    public double distanciaEntrePuntos(LatLng sourcelatlng, LatLng destinationlatlng) {
        Location startPoint = new Location("origen");
        startPoint.setLatitude(sourcelatlng.latitude);
        startPoint.setLongitude(sourcelatlng.longitude);

        Location endPoint = new Location("destino");
        endPoint.setLatitude(destinationlatlng.latitude);
        endPoint.setLongitude(destinationlatlng.longitude);

        // Location.distanceTo gives the distance in meters as a float.
        return startPoint.distanceTo(endPoint);
    }

    public double distanciaExcedente(LatLng puntoRef, T verticeDestino) {

        // Measures to the nearest corner of the zone, not to its edges; returns 0 when the zone
        // has no points.
        double distanciaDestino = Double.MAX_VALUE;
        for (IPunto point : verticeDestino.getPuntos()) {
            double precisionDestino = distanciaEntrePuntos(point.getLatLng(), puntoRef);
            if (precisionDestino < distanciaDestino) {
                distanciaDestino = precisionDestino;
            }
        }
        return distanciaDestino == Double.MAX_VALUE ? 0 : distanciaDestino;
    }
}
