package luxor.lansadex.library.grafo_implementacion;

import java.util.ArrayList;
import java.util.List;

import luxor.lansadex.library.grafo.Grafo_Pesado_Lista;
import luxor.lansadex.library.grafo.TIPO_GRAFO;
import luxor.lansadex.library.interfaces.IVertice;

/**
 * Esta clase implementa Grafo_Pesado_Lista para nuestro caso de la aplicacion
 */
public class GrafoZona extends Grafo_Pesado_Lista{
    public List<IVertice> puntos = new ArrayList<>();
    public GrafoZona(){}
    public GrafoZona(TIPO_GRAFO tipo){
        super(tipo);
    }
    /**
     * The id comes from the superclass and is stored on the vertex before it is appended. As a
     * result, puntos keeps the order in which ids were handed out.
     */
    public void insertarVertice(IVertice vertice) {
        int id = super.insertarVertice();
        vertice.setIdVertice(id);
        puntos.add(vertice);
    }

    /**
     * agrega el vertice a la lista de vertices y a la matriz; es clave que se agregue por posicion
     */
    public void insertarVertices(List<IVertice> lista){
       for(IVertice vertice : lista)
           insertarVertice(vertice);
    }
    public void insertarArista(IVertice v1, IVertice v2, long peso){
        super.insertarArista(v1.getIdVertice(), v2.getIdVertice(), peso);
    }
    public List<Integer> getRuta(){
        return ruta;
    }

    @Override
    public void EliminarVertice(int vertice) {
        // remove(int) removes by index, so the argument is used both as a puntos position and as a
        // graph vertex.
        puntos.remove(vertice);
        super.EliminarVertice(vertice);
    }
    public List<IVertice> getPuntos(){
        return puntos;
    }

}
