/*
 * Defines four fixed alert messages with ids 1000 to 1003 for invoice and document checks. It also
 * provides a lookup that tells whether a list of alerts holds one with a given id.
 */
package luxor.lansadex.library.entities.enums;

import com.brirolin.appconfig.entities.AlertMessage;

import java.util.List;

public class ProcessBillErrorEnum {
    public static final AlertMessage InvoiceRequired = AlertMessage.build(1000L, "No se ha podido detectar el código Qr del comprobante, debe ingresar una observación de la factura.");
    public static final AlertMessage DocumentRequestCareerRequired = AlertMessage.build(1001L, "Debe adjuntar un comprobante antes de iniciar la entrega.");
    public static final AlertMessage TotalAmountNoMatch = AlertMessage.build(1002L, "El monto total del pedido no coincide con el monto total de la factura.");
    public static final AlertMessage NitNoMatch = AlertMessage.build(1003L, "El nit del cliente no coincide con el nit de la factura.");

    /**
     * Scans the list in order and returns true at the first message whose id equals messageId. A
     * null or empty list gives false. For example, with messages 1002 and 1003, asking for 1003
     * returns true.
     */
    public static boolean hastAlert(List<AlertMessage> messages, long messageId){
        if(messages!=null){
            for(AlertMessage message : messages){
                if(messageId == message.getMessageId()){
                    return true;
                }
            }
        }
        return false;
    }
}
