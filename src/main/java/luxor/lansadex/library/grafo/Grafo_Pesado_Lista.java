/*
 * Holds a weighted graph, directed or undirected, as one neighbour list per vertex, where vertex
 * numbers are list positions and each list stays in ascending neighbour order. Insertion and
 * removal keep undirected edges mirrored in both endpoint rows, and deleting a vertex renumbers
 * every reference above it. Counts, degrees, traversals, connectivity, cycle checks, cost-table
 * path searches, a cost-ordered edge list feeding a spanning-tree builder, topological order and
 * walk counting by matrix powers all read those lists. The marcado flags are shared by every
 * traversal and search, each of which clears or extends them, so marks left by one call do not
 * survive the next. Path searches leave their route in ruta, and walk counting fills m before
 * multiplying by it.
 */
package luxor.lansadex.library.grafo;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Grafo_Pesado_Lista {

    /**
     * Filled by llevarMatriz with 1 where an edge x→y exists and 0 elsewhere, then read by
     * multiplicarMatriz as the right-hand factor. It must be built before any multiplication and
     * no longer matches once the graph changes.
     */
    int[][] m;
    TIPO_GRAFO tipoGrafo = TIPO_GRAFO.NO_DIRIGIDO;
    /**
     * Replaced by caminoCostoMinimo and caminoCostoMaximo with the vertex sequence from origin to
     * destination. A caminoCostoMaximo call that fails after its graph-type check leaves it empty,
     * while a failed caminoCostoMinimo leaves the previous path.
     */
    protected LinkedList<Integer> ruta = new LinkedList<>();

    public Grafo_Pesado_Lista() {
        this.tipoGrafo = TIPO_GRAFO.NO_DIRIGIDO;
    }

    public Grafo_Pesado_Lista(TIPO_GRAFO tipoGrafo) {
        this.tipoGrafo = tipoGrafo;
    }

    /**
     * Row i holds the neighbours of vertex i with their edge costs, in ascending neighbour order
     * kept by insertarAristaOrd; because vertex numbers are positions, removing a vertex renumbers
     * every higher one.
     */
    List<List<VerticeConPeso>> listaAdyacencia = new LinkedList<>();
    /**
     * One flag per vertex, parallel to listaAdyacencia; insertarVertice and EliminarVertice keep
     * both lists the same length.
     */
    List<Boolean> marcado = new LinkedList<>();

    /**
     * Insertar Vertice
     *
     */
    public int insertarVertice() {
        // The new vertex takes the next index with an empty row and a cleared mark; the first call
        // on a new graph returns 0, the third returns 2.
        listaAdyacencia.add(new LinkedList<>());
        marcado.add(false);
        return listaAdyacencia.size() - 1;

    }

    /**
     * Insertar Arista
     */
    private void insertarAristaOrd(int origen, int destino, double costo) { // Insertar Ordenado
        // Insertion-sort step: a null slot grows the row by one, then entries with a larger
        // neighbour index move one place right, starting from the end, until one with a smaller or
        // equal index is met. Example: row [1,3,5] with destino 2 becomes [1,3,5,5], then
        // [1,3,3,5], stops at 1, and the gap gets 2, giving [1,2,3,5]. No duplicate check happens
        // here; insertarArista does that.
        List<VerticeConPeso> fila = listaAdyacencia.get(origen);
        fila.add(null);
        int index;
        for (index = fila.size() - 1; index > 0; index--) {
            VerticeConPeso a = fila.get(index - 1);
            if (a.vertice > destino) {
                fila.set(index, fila.get(index - 1));
            } else {
                break;
            }
        }
        // index is the gap left by the shift, 0 when every entry was larger or the row was empty,
        // so the null slot is always overwritten.
        fila.set(index, new VerticeConPeso(costo, destino));
    }

    public void insertarArista(int origen, int destino, double costo) {
        // Out-of-range endpoints only print a message; nothing is inserted and no exception is
        // thrown.
        if (origen >= 0 && destino >= 0 && origen < listaAdyacencia.size() && destino < listaAdyacencia.size()) {
            // A repeated pair keeps its first cost. Checking one direction is enough in undirected
            // mode because the mirrored entry is added and removed together with it.
            if (existeArista(origen, destino)) {
                System.out.println("Ya existe una arista de: " + origen + "->" + destino);
                return;
            }
            insertarAristaOrd(origen, destino, costo);

            if (tipoGrafo == TIPO_GRAFO.NO_DIRIGIDO && origen != destino) {
                // Undirected edges are stored twice, once in each endpoint's row, with the same
                // cost (a self-loop once). Counting, degree and cycle code all rely on this mirroring.
                insertarAristaOrd(destino, origen, costo);
            }
        } else {
            System.out.println("Arista[" + origen + ";" + destino + "] no Insertada---Verifique sus Datos e intenete nuevamente");
        }
    }

    /**
     * Eliminar Una Arista
     */
    public void EliminarArista(int origen, int destino) {
        int a;
        // Out-of-range indices or an absent edge return silently.
        if (origen >= 0 && destino >= 0 && origen < listaAdyacencia.size() && destino < listaAdyacencia.size()) {
            if (!existeArista(origen, destino)) {
                return;
            }
            // Only the first matching entry is removed; insertarArista keeps at most one entry per
            // pair.
            List<VerticeConPeso> fila = listaAdyacencia.get(origen);
            for (a = 0; a < fila.size(); a++) {
                if (fila.get(a).vertice == destino) {
                    fila.remove(a);
                    break;
                }
            }
            // For a self-loop both rows are the same row and the entry is already gone, so this
            // second scan finds nothing.
            if (tipoGrafo == TIPO_GRAFO.NO_DIRIGIDO) {
                fila = listaAdyacencia.get(destino);
                for (a = 0; a < fila.size(); a++) {
                    if (fila.get(a).vertice == origen) {
                        fila.remove(a);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Elimina Un vertice con todas las Arista Conectadas
     */
    public void EliminarVertice(int vertice) {
        // The vertex's own row is fetched once and shrinks as EliminarArista deletes from it.
        if (vertice >= 0 && vertice < listaAdyacencia.size()) {
            List<VerticeConPeso> fila = listaAdyacencia.get(vertice);

            // In directed mode incoming edges live only in other rows, so every other row is
            // scanned for edges into vertice; undirected graphs skip this because each incoming
            // edge is the mirror of an outgoing one removed below.
            if (tipoGrafo == TIPO_GRAFO.DIRIGIDO) {
                for (int a = 0; a < listaAdyacencia.size(); a++) {
                    if (a == vertice) {
                        // Bumping a past the vertex's own row can push it to the list size, which
                        // the next check guards against.
                        a++;
                    }
                    if (a < listaAdyacencia.size()) {
                        EliminarArista(a, vertice);
                    }
                }
            }

            // Each call deletes the row's first entry, so the loop ends when the row is empty; in
            // undirected mode each call also drops the mirrored entry in the neighbour's row.
            while (!fila.isEmpty()) {
                EliminarArista(vertice, fila.get(0).vertice);
            }

            // Renumbering must run while the row is still in place, because ArreglarGrafo skips it
            // by its current index; after the removals below every higher vertex moves down one
            // position, matching the decremented references.
            ArreglarGrafo(vertice);
            listaAdyacencia.remove(vertice);
            // With an int argument List.remove removes by position, not the first Boolean equal to
            // it, so the flag at vertice is the one dropped.
            marcado.remove(vertice);
        } else {
            System.out.println("Vertice No Existe");
        }
    }

    /**
     * Decrements every neighbour index above the removed vertex in all other rows so references
     * follow the shift from removing its row; removing vertex 2 turns a reference to 5 into 4.
     * Rows stay sorted, since all larger indices drop by the same amount.
     */
    private void ArreglarGrafo(int vertice) {
        for (int a = 0; a < listaAdyacencia.size(); a++) {
            if (a == vertice) {
                a++;
            }
            // Skipping the removed row can step past the last row, which ends the scan.
            if (a >= listaAdyacencia.size()) {
                return;
            }
            for (int b = 0; b < listaAdyacencia.get(a).size(); b++) {
                if (listaAdyacencia.get(a).get(b).vertice > vertice) {
                    listaAdyacencia.get(a).get(b).vertice--;
                }
            }
        }
    }

    /**
     * Existe Arista ( origen-->destino )
     * origen-->destino
     * (0)-(Costo,1),<br>
     * (1)-(Costo,2),(Costo,0),<br>
     * (2)-(Costo,1),<br>
     * Coto: (0-->1) 10 , (0<--1) 10<br>
     * Coto: (1-->2) 20, (1<--2) 20
     *
     *
     */
    public boolean existeArista(int origen, int destino) {
        // Linear scan of origen's row; origen is not range-checked, so an index outside the list
        // makes List.get throw, while an unknown destino just yields false.
        for (VerticeConPeso a : listaAdyacencia.get(origen)) {
            if (a.getVertice() == destino) {
                return true;
            }
        }
        return false;
    }

    /**
     * Linear scan of the list built so far, so building the whole list this way grows roughly with
     * the square of the edge count.
     */
    public boolean existeNodo(List<nodoOD> aristaOrden, int row, VerticeConPeso a) {
        for (nodoOD nodo1 : aristaOrden) {
            if ((nodo1.origen == row && nodo1.destino == a.getVertice()) || (tipoGrafo == TIPO_GRAFO.NO_DIRIGIDO && nodo1.destino == row && nodo1.origen == a.getVertice())) {
                return true;
            }

        }
        return false;
    }

    /**
     * Cantidad de Vertices
     *
     */
    public int cantVertices() {
        return listaAdyacencia.size();
    }

    /**
     * Cantidad de Arista de un Vertice
     *
     */
    private int cantAristasV(List<VerticeConPeso> listaAristasV) {
        return listaAristasV.size();
    }

    /**
     * Cantidad de Aristas
     *
     */
    public int cantAristas() {
        if (listaAdyacencia.isEmpty()) {
            return 0;
        }

        if (tipoGrafo == TIPO_GRAFO.DIRIGIDO) {
            return cantAristasDirigido();
        }
        return cantAristasNoDirigido();
    }

    private int cantAristasDirigido() {
        int cont = 0;
        for (List<VerticeConPeso> vertices : listaAdyacencia) {
            // Each directed edge sits in one row only, so row lengths add up to the edge count.
            cont += vertices.size();
        }
        return cont;
    }

    private int cantAristasNoDirigido() {
        int cont = 0;
        for (int origen = 0; origen < listaAdyacencia.size(); origen++) {
            for (VerticeConPeso vertices : listaAdyacencia.get(origen)) {
                // An undirected edge appears in both endpoint rows; counting it only from the row
                // whose index is not smaller than the neighbour's counts it once. Edge 0-1 is
                // skipped in row 0 (0 >= 1 fails) and counted in row 1; a self-loop, stored once,
                // is counted once.
                if (origen >= vertices.getVertice()) {
                    cont++;
                }
            }
        }
        return cont;
    }

    /**
     *
     * Salida de Datos
     */
    public int gradoSalidaVertice(int origen) {
        // Row length; in undirected mode this is the degree, with a self-loop counted once.
        return cantAristasV(listaAdyacencia.get(origen));
    }

    public int gradoEntradaVertice(int destino) {
        if (tipoGrafo == TIPO_GRAFO.NO_DIRIGIDO) {
            // Mirroring makes incoming and outgoing entries equal in undirected mode.
            return gradoSalidaVertice(destino);
        }
        int cont = 0;
        // Counts entries naming destino in every other row; its own row is skipped, so a directed
        // self-loop does not add to the in-degree.
        for (int a = 0; a < cantVertices(); a++) {
            if (a == destino) {
                a++;
            }
            if (a >= cantVertices()) {
                break;
            }
            for (int b = 0; b < cantAristasV(listaAdyacencia.get(a)); b++) {
                if (listaAdyacencia.get(a).get(b).getVertice() == destino) {
                    cont++;
                }
            }
        }
        return cont;
    }

    /**
     * Marcar Vertice
     *
     */
    private void marcarVertice(int vertice) {
        marcado.set(vertice, true);
    }

    /**
     * Vertice Marcado
     *
     */
    private boolean verticeMarcado(int vertice) {
        return marcado.get(vertice);
    }

    /**
     * Todos los Vertices Marcados
     *
     */
    private boolean todosMarcados() {
        // An empty flag list counts as all marked, which makes a graph with no vertices connected.
        for (Boolean valor : marcado) {
            if (valor == false) {
                return false;
            }
        }
        return true;
    }

    /**
     * Desmarcar Vertices Marcados
     *
     */
    private void desmarcarVertices() {
        for (int a = 0; a < marcado.size(); a++) {
            marcado.set(a, false);
        }
    }

    /**
     *
     * @return un vertice que no se ha marcado
     */
    private int verticeNoMarcado() {
        for (int a = 0; a < marcado.size(); a++) {
            if (marcado.get(a) == false) {
                return a;
            }
        }
        throw new RuntimeException("Todos Marcados");
    }

    /**
     * Vertice (i) Marcado
     *
     */
    private boolean isMarcado(int vertice) {
        return marcado.get(vertice);
    }

    private void visitar(int vertice) {
        System.out.print(vertice);
    }

    /**
     * Recorrido por Amplitud
     *
     */
    public void BFS(int inicio) {
        BFS(inicio, true);
    }

    /**
     * Reaches only vertices reachable from inicio; an out-of-range index returns without touching
     * the marks. Rows are sorted, so neighbours are queued in ascending order: in the sample graph
     * built in main, BFS(0) prints 0->1->2->3->4->7->5->6.
     */
    private void BFS(int inicio, boolean imprimir) {
        // O(V+E)
        if (inicio >= 0 && inicio < listaAdyacencia.size()) {
            desmarcarVertices();
            Queue<Integer> Q = new LinkedList<>();
            Q.offer(inicio);
            // Marking on enqueue rather than on dequeue keeps each vertex from entering the queue
            // twice, bounding the work by vertices plus edges.
            marcarVertice(inicio);
            do {
                int i = Q.poll();
                if (imprimir) {
                    visitar(i);
                }
                for (VerticeConPeso vertice : listaAdyacencia.get(i)) {
                    if (!verticeMarcado(vertice.vertice)) {
                        Q.offer(vertice.vertice);
                        marcarVertice(vertice.vertice);
                    }
                }
                // The arrow prints only while vertices still wait, so none follows the last one.
                if (imprimir && Q.size() > 0) {
                    System.out.print("->");
                }
            } while (!Q.isEmpty());
            if (imprimir) {
                System.out.println(" ");
            }
        }
    }

    private void BFS1(int inicio) {
        // O(V+E)
        if (inicio >= 0 && inicio < listaAdyacencia.size()) {
            desmarcarVertices();
            Queue<Integer> Q = new LinkedList<>();
            Q.offer(inicio);
            marcarVertice(inicio);
            do {
                int i = Q.poll();
                visitar(i);
                for (VerticeConPeso vertice : listaAdyacencia.get(i)) {
                    if (!verticeMarcado(vertice.vertice)) {
                        Q.offer(vertice.vertice);
                        marcarVertice(vertice.vertice);
                    }
                }
                if (Q.size() > 0) {
                    System.out.print("->");
                }
            } while (!Q.isEmpty());
            System.out.println(" ");
        }
    }

    /**
     * Recorrido por Profundidad
     *
     */
    public void DFS(int inicio) {
        DFS(inicio, true);
    }

    /**
     * Same scheme as BFS with a stack, marking on push; neighbours are pushed in ascending order,
     * so the highest-index one is popped first. In the sample graph from main, DFS(0) prints
     * 0->3->2->7->5->6->4->1.
     */
    private void DFS(int inicio, boolean imprimir) {
        // O(V+E)
        if (inicio >= 0 && inicio < listaAdyacencia.size()) {
            desmarcarVertices();
            Stack S = new Stack<>();
            S.push(inicio);
            marcarVertice(inicio);
            do {
                // The stack is untyped, so the popped Object is cast to Integer and unboxed.
                int i = (int) S.pop();
                if (imprimir) {
                    visitar(i);
                }
                for (VerticeConPeso vertice : listaAdyacencia.get(i)) {
                    if (!verticeMarcado(vertice.vertice)) {
                        S.push(vertice.vertice);
                        marcarVertice(vertice.vertice);
                    }
                }
                if (imprimir && S.size() > 0) {
                    System.out.print("->");
                }
            } while (!S.isEmpty());
            if (imprimir) {
                System.out.println(" ");
            }
        }
    }

    /**
     * Unlike DFS it does not clear marks first, so repeated calls extend one shared marked set;
     * numeroIslas relies on this.
     */
    private void DFS1(int inicio) {
        // O(V+E)
        if (inicio >= 0 && inicio < listaAdyacencia.size()) {
            Stack<Integer> S = new Stack<>();
            S.push(inicio);
            marcarVertice(inicio);
            do {
                int i = S.pop();
                for (VerticeConPeso vertice : listaAdyacencia.get(i)) {
                    if (!verticeMarcado(vertice.vertice)) {
                        S.push(vertice.vertice);
                        marcarVertice(vertice.vertice);
                    }
                }
                if (S.size() > 0) {
                    System.out.print("->");
                }
            } while (!S.isEmpty());
            System.out.println(" ");
        }
    }

    /**
     *
     * Existe Ruta de todos a todos
     */
    public boolean esConexo() {
        if (tipoGrafo == TIPO_GRAFO.NO_DIRIGIDO) {
            return esConexoNoDirigido();
        }
        return esConexoDirigido();
    }

    private boolean esConexoNoDirigido() {
        DFS(0, false);
        return todosMarcados();
    }

    private boolean esConexoDirigido() {
        DFS(0, false);
        while (!todosMarcados()) {
            DFS1(verticeNoMarcado());
        }
        return true;
    }

    public List<List<VerticeConPeso>> getListaAdyacencia() {
        // Returns the live list, so a caller's changes alter this graph directly without the
        // sorting, mirroring and duplicate rules of insertarArista.
        return listaAdyacencia;
    }

    /**
     * Camino Costo Minimo
     *
     */
    public double caminoCostoMinimo(int origen, int destino) throws Exception {
        if (tipoGrafo != TIPO_GRAFO.NO_DIRIGIDO) {
            throw new Exception("El Grafo debe ser No Dirigido");
        }

        if (origen < 0 || destino < 0 || origen >= listaAdyacencia.size() || destino >= listaAdyacencia.size()) {
            throw new Exception("Revise sus datos e intente nuevamente");
        }
        desmarcarVertices();

        // Dijkstra-style table: row r holds the tentative costs in use when the r-th vertex is
        // settled, and each improvement is copied into every later row, so the last row ends with
        // the final costs. tablaAnt holds the matching predecessor per vertex, -1 meaning none.
        double[][] tabla = new double[listaAdyacencia.size()][listaAdyacencia.size()];
        int[][] tablaAnt = new int[listaAdyacencia.size()][listaAdyacencia.size()];
        int row, vertice = 0;

        for (row = 0; row < listaAdyacencia.size(); row++) {
            for (int a = 0; a < listaAdyacencia.size(); a++) {
                // Double.MAX_VALUE stands for not yet reached; verticeMenorCosto never picks it
                // because its comparison is strict.
                tabla[row][a] = Double.MAX_VALUE;
                tablaAnt[row][a] = -1;
            }
        }

        for (row = 0; row < tabla.length; row++) {
            // Cost 0 for the origin in every row makes it the first vertex settled.
            tabla[row][origen] = 0;
        }

        row = 0;
        // Each pass settles one new vertex, so there is at most one pass per vertex and row stays
        // below the vertex count.
        while (!verticeMarcado(destino)) {
            vertice = verticeMenorCosto(tabla, row);
            // No reached vertex is left unmarked: destino lies in another component.
            if (vertice == -1) {
                throw new Exception("No existe camino al destino");
            }
            marcarVertice(vertice);

            for (VerticeConPeso a : listaAdyacencia.get(vertice)) {
                if (!verticeMarcado(a.vertice)) {
                    double valor = tabla[row][a.vertice];
                    // tabla[row][vertice] is finite because only reached vertices are settled, so
                    // the sum never starts from the sentinel.
                    double costo = tabla[row][vertice] + a.costo;
                    if (valor > costo) {
                        // Only rows after the current one receive the new cost. At the last row
                        // nothing is written, but no further selection follows it.
                        for (int b = row + 1; b < tabla.length; b++) {
                            tabla[b][a.vertice] = costo;
                        }
                        for (int b = row + 1; b < tablaAnt.length; b++) {
                            tablaAnt[b][a.vertice] = vertice;
                        }
                    }
                }
            }
            row++;
        }
        // The loop exits right after destino is settled, so vertice is destino here. Sample graph,
        // 0 to 7: 0 settles at 0 and sets 1=10, 2=8, 3=4; 3 settles and lowers 2 to 6; 2 settles
        // and sets 7=9; 7 (9) beats 1 (10) and settles, so the result is 9.
        double costo = tabla[tabla.length - 1][vertice]; // Costo Minimo Total
        // -------------------------------------
        ruta = new LinkedList<>();
        // Following predecessors from destino in the last row until the origin's -1, each added at
        // the front, gives the path origin first: 0, 3, 2, 7 in the sample. With origen equal to
        // destino the path is that vertex alone and the cost 0.
        do {
            ruta.addFirst(vertice);
            vertice = tablaAnt[tabla.length - 1][vertice];
        } while (vertice != -1);
        // -------------------------------------
        return costo;
    }

    /**
     * Returns the unmarked vertex with the smallest cost in the given row, the lowest index on
     * ties, or -1 when every unmarked vertex still holds Double.MAX_VALUE.
     */
    private int verticeMenorCosto(double tabla[][], int row) {
        double menorCosto = Double.MAX_VALUE, valor;
        int vertice = -1;
        for (int a = 0; a < tabla.length; a++) {
            valor = tabla[row][a];
            boolean marcado = verticeMarcado(a);
            if (menorCosto > valor && !marcado) {
                vertice = a;
                menorCosto = valor;
            }
        }
        return vertice;
    }

    /**
     * Camino Costo Maximo
     *
     */
    public int caminoCostoMaximo(int origen, int destino) throws Exception {
        if (tipoGrafo != TIPO_GRAFO.NO_DIRIGIDO) {
            throw new Exception("El Grafo debe ser No Dirigido");
        }
        ruta.clear();
        if (origen < 0 || destino < 0 || origen >= listaAdyacencia.size() || destino >= listaAdyacencia.size()) {
            throw new Exception("Revise sus datos e intente nuevamente");
        }
        desmarcarVertices();

        // Same table scheme as caminoCostoMinimo, but in int with Integer.MIN_VALUE as the
        // unreached value, settling the largest tentative cost each step and keeping a candidate
        // only when it is larger.
        int[][] tabla = new int[listaAdyacencia.size()][listaAdyacencia.size()];
        int[][] tablaAnt = new int[listaAdyacencia.size()][listaAdyacencia.size()];
        int row, vertice = 0;

        for (row = 0; row < listaAdyacencia.size(); row++) {
            for (int a = 0; a < listaAdyacencia.size(); a++) {
                tabla[row][a] = Integer.MIN_VALUE;
                tablaAnt[row][a] = -1;
            }
        }

        for (row = 0; row < tabla.length; row++) {
            tabla[row][origen] = 0;
        }

        row = 0;
        while (!verticeMarcado(destino)) {
            vertice = verticeMayorCosto(tabla, row);
            if (vertice == -1) {
                throw new Exception("No existe camino al destino");
            }
            marcarVertice(vertice);

            for (VerticeConPeso a : listaAdyacencia.get(vertice)) {
                if (!verticeMarcado(a.vertice)) {
                    int valor = tabla[row][a.vertice];
                    // The sum is truncated to int, so a fractional edge cost loses its fraction:
                    // 2.5 added to 10 stores 12.
                    int costo = (int) (tabla[row][vertice] + a.costo);
                    if (valor < costo) {
                        for (int b = row + 1; b < tabla.length; b++) {
                            tabla[b][a.vertice] = costo;
                        }
                        for (int b = row + 1; b < tablaAnt.length; b++) {
                            tablaAnt[b][a.vertice] = vertice;
                        }
                    }
                }
            }
            row++;
        }
        // Sample graph, 0 to 7: 0 sets 1=10, 2=8, 3=4; 1 settles and sets 4=13; 4 settles and sets
        // 5=16, 6=17, 7=23; 7 is then the largest and settles, giving 23 along 0, 1, 4, 7.
        int costo = tabla[tabla.length - 1][vertice]; // Costo Maximo Total
        // -------------------------------------
        ruta = new LinkedList<>();
        do {
            ruta.addFirst(vertice);
            vertice = tablaAnt[tabla.length - 1][vertice];
        } while (vertice != -1);
        // -------------------------------------
        return costo;
    }

    /**
     * Largest unmarked cost in the row, lowest index on ties, or -1 when only Integer.MIN_VALUE
     * entries remain unmarked.
     */
    private int verticeMayorCosto(int tabla[][], int row) {
        int valor, mayorCosto = Integer.MIN_VALUE;
        int vertice = -1;
        for (int a = 0; a < tabla.length; a++) {
            valor = tabla[row][a];
            boolean marcado = verticeMarcado(a);
            if (mayorCosto < valor && !marcado) {
                vertice = a;
                mayorCosto = valor;
            }
        }
        return vertice;
    }

    /**
     * Existe Ciclo en el grafo
     *
     */
    public boolean existeCiclo() {
        if (tipoGrafo == TIPO_GRAFO.NO_DIRIGIDO) {
            // One search only sees the start's component, so each vertex is tried as a start until
            // one finds a cycle.
            for (int inicio = 0; inicio < cantVertices(); inicio++) {
                if (existeCicloNoDirigido(inicio)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Existe Ciclo No Dirigido Caso Particular
     *
     */
    private boolean existeCicloNoDirigido(int inicio) {
        if (listaAdyacencia.isEmpty()) {
            return false;
        }
        // auxiliar starts with the same vertices and no edges and receives each tree edge, the
        // edge over which a vertex was first reached.
        Grafo_Pesado_Lista auxiliar = new Grafo_Pesado_Lista(this.tipoGrafo);
        while (auxiliar.cantVertices() < this.cantVertices()) {
            auxiliar.insertarVertice();
        }
        // This clears and refills this graph's own marks, so marks from any earlier traversal are
        // lost.
        desmarcarVertices();
        Stack<Integer> S = new Stack<>();
        S.push(inicio);
        marcarVertice(inicio);
        auxiliar.marcarVertice(inicio);
        while (!S.isEmpty()) {
            int i = S.pop();
            for (VerticeConPeso vertice : listaAdyacencia.get(i)) {
                if (!isMarcado(vertice.getVertice())) {
                    S.push(vertice.getVertice());
                    marcarVertice(vertice.getVertice());
                    auxiliar.insertarArista(i, vertice.getVertice(), vertice.getCosto());
                    auxiliar.marcarVertice(vertice.getVertice());
                } else {
                    // A marked neighbour not joined to i by a tree edge was reached another way,
                    // so a cycle exists; the parent edge is a tree edge stored in both directions
                    // and does not trigger. Triangle 0-1-2 from 0 records 0-1 and 0-2, then
                    // popping 2 finds 1 marked with no tree edge 2-1. A self-loop also returns
                    // true, since i-i is never a tree edge.
                    if (!auxiliar.existeArista(i, vertice.getVertice())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Non-static inner class, so each instance is created through a graph instance; it carries one
     * edge for the cost-ordered list.
     */
    public class nodoOD {

        public int origen, destino;
        public double costo;

        public nodoOD(int origen, int destino, double costo) {
            this.origen = origen;
            this.destino = destino;
            this.costo = costo;
        }

        @Override
        public String toString() {
            return "(" + origen + "," + destino + "," + costo + ")";
        }
    }

    public List<nodoOD> AristaOrdenadaCosto() {
        List<nodoOD> aristaOrden = new LinkedList<>();
        desmarcarVertices();
        // When each pair appears once in its row, as insertarArista ensures, one pass over all
        // rows adds one entry per edge that cantAristas counts, so this condition is met after the
        // first pass.
        while (aristaOrden.size() < this.cantAristas()) {
            for (int row = 0; row < listaAdyacencia.size(); row++) {
                for (VerticeConPeso a : listaAdyacencia.get(row)) {
                    // In an undirected graph existeNodo treats (row,a) and (a,row) as the same pair,
                    // so each undirected edge is listed once.
                    if (!existeNodo(aristaOrden, row, a)) {
                        insertarNodoOrdenado(row, a, aristaOrden);
                    }
                }
            }
        }
        return aristaOrden;
    }

    /**
     * Inserts before the first entry with a strictly larger cost, or at the end, so equal costs
     * keep discovery order. Costs [2,3,3,5] and a new 3 give position 3, after both 3s.
     */
    public void insertarNodoOrdenado(int row, VerticeConPeso a, List<nodoOD> aristaOrden) {
        if (aristaOrden.isEmpty()) {
            aristaOrden.add(new nodoOD(row, a.getVertice(), a.getCosto()));
        } else {
            int pos = 0;
            for (nodoOD b : aristaOrden) {
                if (a.getCosto() < b.costo) {
                    // Returning right after the insert means the for-each iterator never advances
                    // over the modified list, which would throw ConcurrentModificationException.
                    aristaOrden.add(pos, new nodoOD(row, a.getVertice(), a.getCosto()));
                    return;
                }
                pos++;
            }
            aristaOrden.add(pos, new nodoOD(row, a.getVertice(), a.getCosto()));
        }
    }

    /**
     * Arbol de Expansion de Costo Minimo
     *
     */
    public void arbolExpansionCostoMinimo() {
        if (tipoGrafo == TIPO_GRAFO.DIRIGIDO) {
            return;
        }
        // Kruskal-style: edges are tried in ascending cost on an edgeless copy of the vertex set,
        // and an edge is taken back out when it closes a cycle.
        List<nodoOD> ListaPorCosto = AristaOrdenadaCosto();
        Grafo_Pesado_Lista AEM = new Grafo_Pesado_Lista(this.tipoGrafo);
        while (AEM.cantVertices() < this.cantVertices()) {
            AEM.insertarVertice();
        }
        for (nodoOD a : ListaPorCosto) {
            AEM.insertarArista(a.origen, a.destino, a.costo);
            // Before this edge the tree held no cycle, so any new cycle runs through this edge and
            // lies in the component of a.origen; checking from there is enough.
            if (AEM.existeCicloNoDirigido(a.origen)) {
                AEM.EliminarArista(a.origen, a.destino);
            }
        }
        System.out.println("Arbol Expansion de Costo Minimo");
        // toString prints the rows itself and returns an empty string, so this println adds only a
        // blank line.
        System.out.println(AEM);
    }

    /**
     * Ordenamiento Topologico
     *
     */
    public void ordenamientoTopologico() {
        if (tipoGrafo == TIPO_GRAFO.NO_DIRIGIDO) {
            return;
        }
        if (!esConexoDirigido()) {
            return;
        }
        desmarcarVertices();
        List<Integer> ListaGE = new LinkedList<>();
        Queue<Integer> Q = new LinkedList<>();
        System.out.print("Ordenamiento Topologico = ");
        for (int a = 0; a < this.cantVertices(); a++) {
            // In-degree per vertex, indexed like the vertices.
            ListaGE.add(gradoEntradaVertice(a));
        }
        do {
            // Each round queues every vertex whose count is 0 when the round starts; a vertex
            // dropping to 0 during the round waits for the next scan.
            for (int c = 0; c < ListaGE.size(); c++) {
                if (ListaGE.get(c) == 0) {
                    Q.offer(c);
                }
            }
            // A pass that queues nothing leaves only vertices on a cycle, which never reach 0.
            if (Q.isEmpty()) {
                break;
            }
            while (!Q.isEmpty()) {
                int i = Q.poll();
                visitar(i);
                System.out.print("->");
                // -1 marks a printed vertex so later scans never queue it again; the decrement
                // below skips negative counts, so it stays -1.
                ListaGE.set(i, -1);
                for (VerticeConPeso vertice : listaAdyacencia.get(i)) {
                    if (ListaGE.get(vertice.getVertice()) >= 0) {
                        ListaGE.set(vertice.getVertice(), (ListaGE.get(vertice.getVertice()) - 1));
                    }
                }
            }

            // The loop stops once every count is -1, meaning every vertex was printed. Edges 0→1,
            // 0→2, 1→2 give counts [0,1,2]; the rounds print 0, then 1, then 2, producing
            // 0->1->2-> with an arrow after the last.
            boolean todos = false;
            for (Integer aa : ListaGE) {
                if (aa >= 0) {
                    todos = true;
                    break;
                }
            }
            if (!todos) {
                break;
            }
        } while (true);

        System.out.println("");
    }

    /**
     * Numero de Isla (Componentes Fuertemente Conexo)
     *
     */
    public int numeroIslas() {
        if (tipoGrafo != TIPO_GRAFO.DIRIGIDO) {
            throw new RuntimeException("NO permitido en grafo no dirigido");
        }
        // Counts traversal starts: one DFS from 0, then one DFS1 from the lowest unmarked vertex
        // while any remain, with marks kept between calls. Directed edges 0→1 and 2→1 give 2,
        // since the DFS from 0 marks 0 and 1 but not 2.
        DFS(0, false);
        int cont = 1;
        while (!todosMarcados()) {
            cont++;
            DFS1(verticeNoMarcado());
        }
        return cont;
    }

    private void llevarMatriz() {
        // Rebuilt from the current edges on each call; undirected graphs give a symmetric matrix.
        m = new int[listaAdyacencia.size()][listaAdyacencia.size()];
        for (int x = 0; x < m.length; x++) {
            for (int y = 0; y < m.length; y++) {
                if (existeArista(x, y)) {
                    m[x][y] = 1;
                }
            }
        }
    }

    /**
     * Mostrar Matriz
     *
     */
    public void mostrarMatriz(int matriz[][]) {
        // Both loops use the row count, so the matrix must be square.
        for (int row = 0; row < matriz.length; row++) {
            for (int col = 0; col < matriz.length; col++) {
                System.out.print("[" + matriz[row][col] + "]");

            }
            System.out.println("");
        }
    }

    /**
     * Multiplicar Matriz
     *
     */
    public int[][] multiplicarMatriz(int matriz[][]) {
        // If matriz counts walks of length k, its product with the 0/1 matrix m counts walks of
        // length k+1; both must be square with the vertex count as size.
        int resultado[][] = new int[matriz.length][matriz.length];
        int x, y;
        int indice = -1;
        // One flattened loop over all cells: indice tracks the column, and reaching n moves to the
        // next row with the column reset. The result is the matrix times m, the graph's own matrix.
        for (x = 0, y = 0; x < resultado.length;) {
            indice++;
            // With n = 2 the cells come out as (0,0), (0,1), then indice reaches 2 and the walk
            // moves to (1,0), (1,1); the next wrap makes x equal n and ends the loop.
            if (indice == resultado.length) {
                x++;
                indice = 0;
                y = 0;
            }
            if (x == resultado.length) {
                break;
            }
            int suma = 0;
            for (int a = 0; a < resultado.length; a++) {
                suma += matriz[x][a] * m[a][y];
            }
            resultado[x][y] = suma;
            y++;
        }
        return resultado;
    }

    /**
     * Los Cuaso Caminos Por Longitud
     */
    public String caminoLongitud(int longitud) {
        if (tipoGrafo == TIPO_GRAFO.NO_DIRIGIDO) {
            return "Se requiere un grafo DIRIGIDO";
        }
        List<nodoOD> ruta = new LinkedList<>();
        llevarMatriz();
        // The identity matrix is the zero-length power, each vertex reaching only itself.
        int[][] matriz = new int[m.length][m.length];
        for (int x = 0; x < m.length; x++) {
            matriz[x][x] = 1;
        }
        String cad = "";
        while (longitud > 0) {
            // Each pass multiplies by m once more, so two passes give m^2, the paths of length 2. A
            // longitud of 0 or less returns "" and prints the identity matrix.
            matriz = multiplicarMatriz(matriz);
            longitud--;
            cad = "";
            // cad is rebuilt after each multiplication, so only the last power is listed, and only
            // cells holding exactly 1, meaning one walk of that length from x to y.
            for (int x = 0; x < matriz.length; x++) {
                for (int y = 0; y < matriz.length; y++) {
                    if (matriz[x][y] == 1) {
                        cad += "[" + x + "," + y + "]";
                    }
                }
            }
        }
        mostrarMatriz(matriz);
        return cad;
    }

    @Override
    public String toString() {
        // Prints the header and every row straight to standard output and returns an empty string,
        // so concatenating or printing the graph adds nothing from the return value.
        System.out.println("Grafo Con Peso:");
        for (int a = 0; a < listaAdyacencia.size(); a++) {
            System.out.println("(" + a + ")=> " + listaAdyacencia.get(a));
        }
        return "";
    }

    public static void main(String[] args) {
        try {
            // Undirected sample of 8 vertices and 11 edges; the traces given in BFS, DFS,
            // caminoCostoMinimo and caminoCostoMaximo use this graph.
            Grafo_Pesado_Lista grafo = new Grafo_Pesado_Lista(TIPO_GRAFO.NO_DIRIGIDO);
            System.out.println("TIPO DE GRAFO => " + grafo.tipoGrafo);

            grafo.insertarVertice();//0
            grafo.insertarVertice();//1
            grafo.insertarVertice();//2
            grafo.insertarVertice();//3
            grafo.insertarVertice();//4
            grafo.insertarVertice();//5
            grafo.insertarVertice();//6
            grafo.insertarVertice();//7

            grafo.insertarArista(0, 1, 10);
            grafo.insertarArista(0, 3, 4);
            grafo.insertarArista(0, 2, 8);
            grafo.insertarArista(2, 3, 2);

            grafo.insertarArista(1, 4, 3);

            grafo.insertarArista(4, 6, 4);
            grafo.insertarArista(4, 5, 3);
            grafo.insertarArista(4, 7, 10);

            grafo.insertarArista(6, 5, 5);

            grafo.insertarArista(5, 7, 5);

            grafo.insertarArista(7, 2, 3);

            System.out.println(grafo.toString());

            System.out.println("Cantidad de Vertices = " + grafo.cantVertices());
            // Prints 11: each undirected edge is stored twice but counted once.
            System.out.println("Cantidad de Aristas = " + grafo.cantAristas());

            // Prints true, since a traversal from 0 reaches all eight vertices.
            System.out.println("Es Conexo = " + grafo.esConexo());
            // Prints true: edges 0-2, 2-3 and 0-3 form a triangle.
            System.out.println("Existe Ciclo = " + grafo.existeCiclo());

            System.out.println("\nCamino de Costo Minimo (0,7)");
            System.out.println(grafo.caminoCostoMinimo(0, 7));
            System.out.println("\nCamino de Costo Maximo (0,7)");
            System.out.println(grafo.caminoCostoMaximo(0, 7));

            System.out.println("\nArista Ordenada por costo =>\n  " + grafo.AristaOrdenadaCosto());
            System.out.println("");
            grafo.arbolExpansionCostoMinimo();

        } catch (Exception ex) {
            // An exception from the path searches, such as an unreachable destination, is logged
            // at SEVERE level with no message.
            Logger.getLogger(Grafo_Pesado_Lista.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
