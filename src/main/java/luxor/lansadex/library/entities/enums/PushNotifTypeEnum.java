/*
 * Declares twenty-two push notification types, with NONE at ordinal 0 and Transfer at 21. Ordinals
 * follow declaration order, so inserting a constant mid-list renumbers every later one.
 */
package luxor.lansadex.library.entities.enums;

@SuppressWarnings("unused")
public enum PushNotifTypeEnum {
    NONE,
    SolicitudEntregaAConductor,
    SolicitudEntregaAceptadaACliente,
    EntregaCanceladaPorConductor,
    EntregaCanceladaPorEmpresa,
    EntregaEnCurso,
    EntregaExitosa,
    EntregaNoExitosa,
    EntregaAsignadaAotroConductor,
    MensajeConductorCliente,
    LlegadaLugarRecogida,
    UbicacionConductor,
    RecargaWallet,
    CobroWallet,
    RequestCareerArticle,
    ConfirmacionCarrera,
    RechazarPorAdministrador,
    CanceladaPorAdministrador,
    CarreraModificada,
    CarreraExpirada,
    PanicAlert,
    Transfer;
}
