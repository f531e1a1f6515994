/*
 * Declares sixteen request career states, with NONE at ordinal 0 and CANCELADA_POR_ADMINISTRADOR
 * at 15. Ordinals follow declaration order, so adding a constant anywhere but the end renumbers
 * the states after it.
 */
package luxor.lansadex.library.entities.enums;

@SuppressWarnings("unused")
public enum RequestCareerStateEnum {
    NONE,
    NO_HAY_MOVILES_DISPONIBLES,
    VIGENTE,
    ACEPTADA_POR_CONDUCTOR,
    CANCELADA_POR_CONDUCTOR,
    CANCELADA_POR_CLIENTE,
    EXPIRADA,
    LLEGADA_RECOGIDA,
    EN_CURSO,
    LLEGADA_A_DESTINO,
    FINALIZADA_CON_EXITO,
    FINALIZADA_SIN_EXITO,
    TRANSFERIDA,
    PENDIENTE_CONFIRMACION,
    RECHAZADA_POR_ADMINISTRADOR,
    CANCELADA_POR_ADMINISTRADOR;
}
