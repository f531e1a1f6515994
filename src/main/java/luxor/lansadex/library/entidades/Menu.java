/*
 * Describes one menu entry: a display name, a numeric code, an icon resource and an optional text
 * value. It also has an indicador number that neither constructor sets.
 */
package luxor.lansadex.library.entidades;

public class Menu {
    private String nombre;

    private int codigo;

    private int resIcono;

    private int indicador;
    private String value;

    /**
     * The three-argument form leaves value null, while the four-argument form takes it explicitly.
     * In both, indicador starts at 0 until setIndicador runs.
     */
    public Menu(String nombre, int codigo, int resIcono) {
        this.nombre = nombre;
        this.codigo = codigo;
        this.resIcono = resIcono;
        this.value=null;
    }
    public Menu(String nombre,String value, int codigo, int resIcono) {
        this.nombre = nombre;
        this.codigo = codigo;
        this.resIcono = resIcono;
        this.value=value;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public int getResIcono() {
        return resIcono;
    }

    public void setResIcono(int resIcono) {
        this.resIcono = resIcono;
    }

    public int getIndicador() {
        return indicador;
    }

    public void setIndicador(int indicador) {
        this.indicador = indicador;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
