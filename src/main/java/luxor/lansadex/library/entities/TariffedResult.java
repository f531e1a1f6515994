/*
 * Holds four amounts from applying a tariff: the amount, the total discount, the company's share
 * and the career's share. It passes them between Android components as a Parcelable. No code here
 * computes these values or relates the parts to the total.
 */
package luxor.lansadex.library.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class TariffedResult implements Parcelable {

    public static final Creator<TariffedResult> CREATOR = new Creator<TariffedResult>() {
        @Override
        public TariffedResult createFromParcel(Parcel in) {
            return new TariffedResult(in);
        }

        @Override
        public TariffedResult[] newArray(int size) {
            return new TariffedResult[size];
        }
    };
    private double nAmount;
    private double nTotalDiscount, nCompanyAmount, nCareerAmount;

    public double getnAmount() {
        return nAmount;
    }

    public void setnAmount(double nAmount) {
        this.nAmount = nAmount;
    }

    public double getnTotalDiscount() {
        return nTotalDiscount;
    }

    public void setnTotalDiscount(double nTotalDiscount) {
        this.nTotalDiscount = nTotalDiscount;
    }

    public double getnCompanyAmount() {
        return nCompanyAmount;
    }

    public void setnCompanyAmount(double nCompanyAmount) {
        this.nCompanyAmount = nCompanyAmount;
    }

    public double getnCareerAmount() {
        return nCareerAmount;
    }

    public void setnCareerAmount(double nCareerAmount) {
        this.nCareerAmount = nCareerAmount;
    }

    public TariffedResult() {
    }

    /**
     * Reads in the order written by writeToParcel, which is not the declaration order: total
     * discount, company amount, career amount, then amount. All four are doubles, so swapping any
     * two reads would silently exchange their values without any error.
     */
    protected TariffedResult(Parcel in) {
        nTotalDiscount = in.readDouble();
        nCompanyAmount = in.readDouble();
        nCareerAmount = in.readDouble();
        nAmount = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(nTotalDiscount);
        dest.writeDouble(nCompanyAmount);
        dest.writeDouble(nCareerAmount);
        dest.writeDouble(nAmount);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
