/*
 * Declares six career states, with NONE at ordinal 0 and FINALIZADA_SIN_EXITO at 5.
 */
package luxor.lansadex.library.entities.enums;

@SuppressWarnings("unused")
public enum CareerStateEnum {
    NONE,
    INICIADA,
    LLEGADA_A_ENTREGA,
    LLEGADA_A_DESTINO,
    FINALIZADA_CON_EXITO,
    FINALIZADA_SIN_EXITO;
}
