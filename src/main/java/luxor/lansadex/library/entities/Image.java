/*
 * Holds an image's numeric id, its full URL and its thumbnail URL, and carries all three between
 * Android components as a Parcelable. writeToParcel writes a long followed by two strings, and the
 * Parcel constructor reads them back in that same order, so a new field has to be added to both in
 * the same position.
 */
package luxor.lansadex.library.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class Image implements Parcelable {

    /**
     * Android calls createFromParcel to rebuild an Image from a Parcel. newArray only allocates
     * the array, leaving every slot null.
     */
    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
    private long ImagenId;
    private String Url;
    private String ThumbnailUrl;

    public Image() {
    }

    public long getImagenId() {
        return ImagenId;
    }

    public void setImagenId(long imagenId) {
        ImagenId = imagenId;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getThumbnailUrl() {
        return ThumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        ThumbnailUrl = thumbnailUrl;
    }

    protected Image(Parcel in) {
        ImagenId = in.readLong();
        Url = in.readString();
        ThumbnailUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(ImagenId);
        dest.writeString(Url);
        dest.writeString(ThumbnailUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
