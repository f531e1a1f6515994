package luxor.lansadex.library.grafo;

/**
 * Permite definir los tipos de grafo.
 */
public enum TIPO_GRAFO {
    /**
     * Chooses directed or undirected edges; passed to Grafo_Pesado_Lista through GrafoZona.
     */
    DIRIGIDO,
    NO_DIRIGIDO
}
