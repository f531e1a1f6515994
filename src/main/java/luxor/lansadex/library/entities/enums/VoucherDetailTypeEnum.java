/*
 * Declares eleven voucher detail kinds, with None at ordinal 0 and CompanyCovered at 10, each a
 * plain label without fields or behavior.
 */
package luxor.lansadex.library.entities.enums;

@SuppressWarnings("unused")
public enum VoucherDetailTypeEnum {
    None,
    FixedAmount,
    BaseRate,
    NightSchedule,
    CostTime,
    CostDistance,
    SpecialPlace,
    ExtraPeople,
    InvoiceAmount,
    CouponDiscount,
    CompanyCovered;
}
