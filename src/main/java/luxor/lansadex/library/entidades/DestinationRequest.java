/*
 * Holds one point of a request: coordinates, address text fields, an optional zone id and an
 * Origin or Destination tag. It travels between Android components as a Parcelable, and
 * writeToParcel and the Parcel constructor must use the same field order. Four TextWatchers copy
 * an edit field's text into the matching field on every change. A form that attaches them through
 * the getters keeps the object current without an explicit save. state and bAddressValidate are
 * not parceled.
 */
package luxor.lansadex.library.entidades;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.gms.maps.model.LatLng;

public class DestinationRequest implements Parcelable {


    /**
     * The parcel stores a constant's ordinal, so reordering or inserting constants changes which
     * type an existing parcel reads back.
     */
    public enum DestinationRequestType{Origin,Destination}
    private double nLat;
    private double nLng;
    private String sAlias;
    private String sAddress;
    private String sReference;
    private String sPhoneReference;
    private String sNro;
    private Integer nZoneId;
    /**
     * Not written to the parcel, so a copy rebuilt from one starts as false.
     */
    private boolean bAddressValidate;
    /**
     * Also left out of the parcel, so rebuilt copies start at 0.
     */
    private short state;
    private DestinationRequestType type;
    private String sTitle;
    private int resource;
    public DestinationRequest() {
    }

    /**
     * Sets every parceled field but not state or bAddressValidate, which keep their defaults of 0
     * and false.
     */
    public DestinationRequest(double nLat, double nLng, String sTitle, String sAlias, String sAddress, String sReference, String sPhoneReference, String sNro, Integer nZoneId, DestinationRequestType type, int resource) {
        this.nLat = nLat;
        this.nLng = nLng;
        this.sTitle=sTitle;
        this.sAlias = sAlias;
        this.sAddress = sAddress;

        this.sReference = sReference;
        this.sPhoneReference = sPhoneReference;
        this.sNro = sNro;
        this.nZoneId = nZoneId;
        this.type=type;
        this.resource=resource;
    }

    public boolean isbAddressValidate() {
        return bAddressValidate;
    }

    public void setbAddressValidate(boolean bAddressValidate) {
        this.bAddressValidate = bAddressValidate;
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them. A Parcel carries no field names,
     * so one mismatch shifts every later value.
     */
    protected DestinationRequest(Parcel in) {
        nLat = in.readDouble();
        nLng = in.readDouble();
        sAlias = in.readString();
        sAddress = in.readString();
        sReference = in.readString();
        sPhoneReference = in.readString();
        sNro = in.readString();
        sTitle=in.readString();
        resource=in.readInt();
        // values()[ordinal] turns the stored int back into a constant; with the current
        // declaration, 0 gives Origin and 1 gives Destination.
        type=DestinationRequestType.values()[in.readInt()];
        // A flag byte of 0 means the zone was null and no int follows; any other value means the
        // next int is the zone id.
        if (in.readByte() == 0) {
            nZoneId = null;
        } else {
            nZoneId = in.readInt();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(nLat);
        dest.writeDouble(nLng);
        dest.writeString(sAlias);
        dest.writeString(sAddress);
        dest.writeString(sReference);
        dest.writeString(sPhoneReference);
        dest.writeString(sNro);
        dest.writeString(sTitle);
        dest.writeInt(resource);
        // Only the ordinal is stored; the enum's declaration order must stay stable for existing
        // parcels to read back correctly.
        dest.writeInt(type.ordinal());

        // Unboxing a null Integer would throw, so a presence byte goes first (0 absent, 1 present)
        // and the int is written only when present.
        if (nZoneId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(nZoneId);
        }
    }

    /**
     * Attaching this watcher to an edit field makes each edit overwrite sAddress with the field's
     * text.
     */
    public TextWatcher getTxtAddressWatcher() {
        return txtAddressWatcher;
    }

    public TextWatcher getTxtReferenceWatcher() {
        return txtReferenceWatcher;
    }

    public TextWatcher getTxtPhoneReferenceWatcher() {
        return txtPhoneReferenceWatcher;
    }

    public TextWatcher getTxtNroeWatcher() {
        return txtNroeWatcher;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A field initializer, so every instance, including one built from a parcel, gets its own
     * watcher bound to that instance.
     */
    private TextWatcher txtAddressWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Stores the whole current text, not just the changed span. After each change sAddress
            // equals the field's full content, for example "Av. 1" becoming "Av. 12" after typing
            // one character.
            setsAddress(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Same pattern as the address watcher, feeding sReference.
     */
    private TextWatcher txtReferenceWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            setsReference(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Same pattern, feeding sPhoneReference.
     */
    private TextWatcher txtPhoneReferenceWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            setsPhoneReference(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Same pattern, feeding sNro.
     */
    private TextWatcher txtNroeWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            setsNro(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Android looks up this static CREATOR to rebuild instances; each one is produced by the
     * Parcel constructor.
     */
    public static final Creator<DestinationRequest> CREATOR = new Creator<DestinationRequest>() {
        @Override
        public DestinationRequest createFromParcel(Parcel in) {
            return new DestinationRequest(in);
        }

        @Override
        public DestinationRequest[] newArray(int size) {
            return new DestinationRequest[size];
        }
    };

    public double getnLat() {
        return nLat;
    }

    public short getState() {
        return state;
    }

    public void setState(short state) {
        this.state = state;
    }

    public void setnLat(double nLat) {
        this.nLat = nLat;
    }

    public double getnLng() {
        return nLng;
    }

    public void setnLng(double nLng) {
        this.nLng = nLng;
    }

    public String getsAlias() {
        return sAlias;
    }

    public void setsAlias(String sAlias) {
        this.sAlias = sAlias;
    }

    public String getsAddress() {
        return sAddress;
    }

    public void setsAddress(String sAddress) {
        this.sAddress = sAddress;
    }

    public String getsReference() {
        return sReference;
    }

    public void setsReference(String sReference) {
        this.sReference = sReference;
    }

    public String getsPhoneReference() {
        return sPhoneReference;
    }

    public void setsPhoneReference(String sPhoneReference) {
        this.sPhoneReference = sPhoneReference;
    }

    public String getsNro() {
        return sNro;
    }

    public void setsNro(String sNro) {
        this.sNro = sNro;
    }

    public Integer getnZoneId() {
        return nZoneId;
    }
    /**
     * Builds a new LatLng from the current coordinates on each call. Later setnLat or setnLng
     * calls do not change a LatLng returned earlier.
     */
    public LatLng getLatLng(){
        return new LatLng(getnLat(), getnLng());
    }

    public int getResource() {
        return resource;
    }

    public DestinationRequestType getType() {
        return type;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    public void setType(DestinationRequestType type) {
        this.type = type;
    }

    public void setnZoneId(Integer nZoneId) {
        this.nZoneId = nZoneId;
    }

    public String getsTitle() {
        return sTitle;
    }

    public void setsTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    /**
     * Replacing a watcher only changes what later getter calls return; a watcher already attached
     * to a field keeps updating this object.
     */
    public void setTxtAddressWatcher(TextWatcher txtAddressWatcher) {
        this.txtAddressWatcher = txtAddressWatcher;
    }

    public void setTxtReferenceWatcher(TextWatcher txtReferenceWatcher) {
        this.txtReferenceWatcher = txtReferenceWatcher;
    }

    public void setTxtPhoneReferenceWatcher(TextWatcher txtPhoneReferenceWatcher) {
        this.txtPhoneReferenceWatcher = txtPhoneReferenceWatcher;
    }

    public void setTxtNroeWatcher(TextWatcher txtNroeWatcher) {
        this.txtNroeWatcher = txtNroeWatcher;
    }
}
