/*
 * Checks the weighted graph on small graphs built by grafo. The tests cover searches that must end
 * on cycles and loops, and the refusal of a path to an unreachable vertex. They also cover cycle
 * detection outside vertex 0's component and paths of a given length.
 */
package luxor.lansadex.library.grafo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The weighted graph under the zone-based fare: searches that end, and answers for every component. */
public class GrafoPesadoListaTest {

    /**
     * Adds the vertices 0 to vertices-1 first, then one edge per row {from, to, weight}, with the
     * first two cast to int.
     */
    private static Grafo_Pesado_Lista grafo(TIPO_GRAFO tipo, int vertices, double[][] aristas) {
        Grafo_Pesado_Lista g = new Grafo_Pesado_Lista(tipo);
        for (int v = 0; v < vertices; v++) {
            g.insertarVertice();
        }
        for (double[] a : aristas) {
            g.insertarArista((int) a[0], (int) a[1], a[2]);
        }
        return g;
    }

    /**
     * The timeout turns a search that loops on the cycle into a failure instead of a hang.
     */
    @Test(timeout = 5000)
    public void directedCyclesAndLoopsEndTheSearches() {
        Grafo_Pesado_Lista idaYVuelta = grafo(TIPO_GRAFO.DIRIGIDO, 2, new double[][]{{0, 1, 2}, {1, 0, 3}});
        assertEquals("[(0,1,2.0), (1,0,3.0)]", idaYVuelta.AristaOrdenadaCosto().toString());
        idaYVuelta.ordenamientoTopologico();
        Grafo_Pesado_Lista lazo = grafo(TIPO_GRAFO.NO_DIRIGIDO, 2, new double[][]{{0, 1, 2}, {1, 1, 1}});
        // The undirected edge is listed once, and the loop of cost 1 sorts first.
        assertEquals("[(1,1,1.0), (0,1,2.0)]", lazo.AristaOrdenadaCosto().toString());
    }

    @Test
    public void aDestinationInAnotherComponentIsRefused() {
        Grafo_Pesado_Lista g = grafo(TIPO_GRAFO.NO_DIRIGIDO, 3, new double[][]{{0, 1, 1}});
        for (boolean minimo : new boolean[]{true, false}) {
            try {
                if (minimo) {
                    g.caminoCostoMinimo(0, 2);
                } else {
                    g.caminoCostoMaximo(0, 2);
                }
                // fail throws an AssertionError, which is an Error, so the catch below doesn't
                // swallow it.
                fail("a path to an unreachable vertex");
            } catch (Exception e) {
                assertEquals("No existe camino al destino", e.getMessage());
            }
        }
    }

    @Test
    public void aCycleOutsideVertexZerosComponentIsFound() {
        // Vertex 0's component {0,1} has no cycle, but the triangle 2-3-4 has one, so the search
        // must go past vertex 0's component.
        assertTrue(grafo(TIPO_GRAFO.NO_DIRIGIDO, 5, new double[][]{{0, 1, 1}, {2, 3, 1}, {3, 4, 1}, {4, 2, 1}}).existeCiclo());
    }

    @Test
    public void pathsOfTheGivenLength() {
        Grafo_Pesado_Lista g = grafo(TIPO_GRAFO.DIRIGIDO, 4, new double[][]{{0, 1, 1}, {1, 2, 1}, {2, 3, 1}});
        // The chain's only path of three edges runs from 0 to 3.
        assertEquals("[0,3]", g.caminoLongitud(3));
    }
}
