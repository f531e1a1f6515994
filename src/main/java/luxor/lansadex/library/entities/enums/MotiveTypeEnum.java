/*
 * Holds motive type codes as public static ints rather than enum constants. None has no
 * initializer, so Java gives it 0, and the codes skip from 4 to 96.
 */
package luxor.lansadex.library.entities.enums;

public class MotiveTypeEnum {
    public static int None;
    public static int CancelacionDelivery = 1;
    public static int EntregaFallida = 2;
    public static int RechazoSolicitud = 3;
    public static int CancelarClienteBuscando = 4;
    public static int MensajeConductorCliente = 96;
    public static int MensajeClienteConductor = 97;
    public static int Transfer = 98;
    public static int RequestCareerInvoice = 100;
}
