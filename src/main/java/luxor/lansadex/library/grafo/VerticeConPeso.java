package luxor.lansadex.library.grafo;

/**
 * Estructura de datos que permite
 * almacenar cada uno de los vertices con sus respectivos pesos.
 */

public class VerticeConPeso {
    /**
     * These defaults are always overwritten, since the only constructor sets both fields.
     */
    public int vertice = -1;
    public double costo = Double.MAX_VALUE;

    public VerticeConPeso(double costo, int vertice) {
        this.costo = costo;
        this.vertice = vertice;
    }

    public int getVertice() {
        return vertice;
    }

    public double getCosto() {
        return costo;
    }

    @Override
    public String toString() {
        return "(" + vertice + "," + costo + ")";
    }
}
