/*
 * Declares eleven notification states, with NONE at ordinal 0 and CANCELADA_POR_ADMINISTRADOR at
 * 10. Adding a constant anywhere but the end renumbers the states after it.
 */
package luxor.lansadex.library.entities.enums;

@SuppressWarnings("unused")
public enum RequestCareerNotifState {
    NONE,
    RECHAZADA_POR_CONDUCTOR,
    PENDIENTE,
    IGNORADA_POR_CONDUCTOR,
    CANCELADA_POR_CONDUCTOR,
    CANCELADA_POR_CLIENTE,
    ACEPTADA_POR_CONDUCTOR,
    ASIGNADA_A_OTRO_CONDUCTOR,
    EXPIRADA,
    TRANSFERENCIA,
    CANCELADA_POR_ADMINISTRADOR;
}
