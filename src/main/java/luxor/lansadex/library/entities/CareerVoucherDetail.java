/*
 * Value object for one voucher line, holding a type id, a concept text and an amount, all set in
 * the constructor and changeable through setters.
 */
package luxor.lansadex.library.entities;

public class CareerVoucherDetail {

    private double nAmount;

    private String sConcept;

    private short nVoucherDetailTypeId;

    /**
     * The parameters come in the order type id, concept, amount, which is not the order in which
     * the fields are declared, so callers must follow this order.
     */
    public CareerVoucherDetail(short nVoucherDetailTypeId, String sConcept, double nAmount){
        this.nVoucherDetailTypeId = nVoucherDetailTypeId;
        this.sConcept = sConcept;
        this.nAmount = nAmount;
    }

    public String getsConcept() {
        return sConcept;
    }

    public void setsConcept(String sConcept) {
        this.sConcept = sConcept;
    }

    public double getnAmount() {
        return nAmount;
    }

    public void setnAmount(double nAmount) {
        this.nAmount = nAmount;
    }

    public void setnVoucherDetailTypeId(short nVoucherDetailTypeId) {
        this.nVoucherDetailTypeId = nVoucherDetailTypeId;
    }

    public short getnVoucherDetailTypeId() {
        return nVoucherDetailTypeId;
    }
}
