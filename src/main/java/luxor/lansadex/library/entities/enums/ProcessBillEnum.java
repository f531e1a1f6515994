/*
 * Declares three invoice processing modes, with NoInvoice at ordinal 0 and QrInvoice at 2.
 */
package luxor.lansadex.library.entities.enums;

public enum ProcessBillEnum {
    NoInvoice,
    NormalInvoice,
    QrInvoice;
}
