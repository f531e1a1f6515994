/*
 * Declares three states by ordinal: Desabilitado 0, Habilitado 1 and Eliminado 2.
 */
package luxor.lansadex.library.entities.enums;

@SuppressWarnings("unused")
public enum StateEnum {
    Desabilitado,
    Habilitado,
    Eliminado;
}
