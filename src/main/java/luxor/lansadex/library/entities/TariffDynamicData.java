/*
 * Models tariff data for Gson: an optional list of extra fixed amounts, each with a name, a
 * distance in meters and an amount. The static getObjectType and getListType methods hand Gson the
 * full generic Type, so a List of these objects can be parsed despite type erasure.
 */
package luxor.lansadex.library.entities;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class TariffDynamicData {

    /**
     * Stays null when the JSON has no such key. With Gson's default naming, the key must be
     * exactly ExtraFixedAmount.
     */
    private List<TariffFixedAmount> ExtraFixedAmount;

    public TariffDynamicData() {
    }

    public List<TariffFixedAmount> getExtraFixedAmount() {
        return ExtraFixedAmount;
    }

    public void setExtraFixedAmount(List<TariffFixedAmount> extraFixedAmount) {
        ExtraFixedAmount = extraFixedAmount;
    }

    public static java.lang.reflect.Type getObjectType() {
        // The anonymous TypeToken subclass keeps the type argument in its superclass signature,
        // and getType reads that back at run time.
        return new TypeToken<TariffDynamicData>() {
        }.getType();
    }

    public static java.lang.reflect.Type getListType() {
        return new TypeToken<List<TariffDynamicData>>() {
        }.getType();
    }

    public static class TariffFixedAmount {

        private String Name;
        /**
         * Missing numeric keys leave DistanceMeters and Amount at 0.0.
         */
        private double DistanceMeters;
        private double Amount;

        public TariffFixedAmount() {
        }

        public static java.lang.reflect.Type getObjectType() {
            return new TypeToken<TariffFixedAmount>() {
            }.getType();
        }

        public static java.lang.reflect.Type getListType() {
            return new TypeToken<List<TariffFixedAmount>>() {
            }.getType();
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public double getDistanceMeters() {
            return DistanceMeters;
        }

        public void setDistanceMeters(double distanceMeters) {
            DistanceMeters = distanceMeters;
        }

        public double getAmount() {
            return Amount;
        }

        public void setAmount(double amount) {
            Amount = amount;
        }
    }
}
