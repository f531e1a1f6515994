/*
 * Holds one gallery media entry (id, URI, MIME type, duration, date taken) so it can be compared,
 * sorted and passed between Android components. Parcelable support writes and reads the fields in
 * one fixed order, so the writer and the Parcel constructor must change together. Equality and
 * hashing use every field except position. Sorting puts the newest dateTaken first.
 */
package com.lansadex.gallerymodule.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This class determines the object contained in the galleryView
 * GalleryMedia
 */

public class GalleryMedia implements Comparable<GalleryMedia>, Parcelable {


    private long id;
    private String mediaUri;
    private String mimeType;
    private long duration;
    private long dateTaken;
    /**
     * Stored value that describeContents() returns, and it is part of equality.
     */
    private int describeContents;
    /**
     * View position set after construction through setPosition; it defaults to 0 and is left out
     * of equals, hashCode and toString.
     */
    private int position;


    /**
     * Reads fields in exactly the order writeToParcel writes them; unlike the public constructor,
     * it does not check mediaUri or mimeType for null.
     */
    protected GalleryMedia(Parcel in) {
        describeContents = in.readInt();
        id = in.readLong();
        mediaUri = in.readString();
        mimeType = in.readString();
        duration = in.readLong();
        dateTaken = in.readLong();
        position = in.readInt();
    }

    public GalleryMedia(int describeContents, long id, String mediaUri, String mimeType, long duration, long dateTaken) {
        this.describeContents = describeContents;
        this.id = id;
        // The null checks mean equals, hashCode and isVideo can call methods on these fields
        // without guarding.
        if (mediaUri == null) {
            throw new NullPointerException("Null mediaUri");
        }
        this.mediaUri = mediaUri;
        if (mimeType == null) {
            throw new NullPointerException("Null mimeType");
        }
        this.mimeType = mimeType;
        this.duration = duration;
        this.dateTaken = dateTaken;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(describeContents);
        dest.writeLong(id);
        dest.writeString(mediaUri);
        dest.writeString(mimeType);
        dest.writeLong(duration);
        dest.writeLong(dateTaken);
        dest.writeInt(position);
    }

    public static final Creator<GalleryMedia> CREATOR = new Creator<GalleryMedia>() {
        @Override
        public GalleryMedia createFromParcel(Parcel in) {
            return new GalleryMedia(in);
        }

        @Override
        public GalleryMedia[] newArray(int size) {
            return new GalleryMedia[size];
        }
    };

    /**
     * Factory that passes 0 as describeContents.
     */
    public static GalleryMedia create(long id, String mediaUri, String mimeType, long duration, long dateTake)  {
        return new GalleryMedia(
                0,
                id,
                mediaUri,
                mimeType,
                duration,
                dateTake
        );
    }


    @Override
    public int describeContents() {
        return describeContents;
    }

    public long id() {
        return id;
    }

    public String mediaUri() {
        return mediaUri;
    }

    public String mimeType() {
        return mimeType;
    }

    public long duration() {
        return duration;
    }

    public long dateTaken() {
        return dateTaken;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public String toString() {
        return "GalleryMedia{" +
                "describeContents=" + describeContents +
                ", id=" + id +
                ", mediaUri=" + mediaUri +
                ", mimeType=" + mimeType +
                ", duration=" + duration +
                ", dateTaken=" + dateTaken +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GalleryMedia) {
            GalleryMedia that = (GalleryMedia) o;
            // Compares all fields except position, so two entries that differ only in position are
            // equal.
            return (this.describeContents == that.describeContents())
                    && (this.id == that.id())
                    && (this.mediaUri.equals(that.mediaUri()))
                    && (this.mimeType.equals(that.mimeType()))
                    && (this.duration == that.duration())
                    && (this.dateTaken == that.dateTaken());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        // Multiply and XOR each field in turn, over the same fields equals compares, so equal
        // objects hash alike.
        h *= 1000003;
        h ^= describeContents;
        h *= 1000003;
        // Folds the high 32 bits of the long into the low bits before the compound assignment
        // narrows the result to int.
        h ^= (id >>> 32) ^ id;
        h *= 1000003;
        h ^= mediaUri.hashCode();
        h *= 1000003;
        h ^= mimeType.hashCode();
        h *= 1000003;
        h ^= (duration >>> 32) ^ duration;
        h *= 1000003;
        h ^= (dateTaken >>> 32) ^ dateTaken;
        return h;
    }

    public boolean isVideo() {
        // Substring match, so for example "video/mp4" counts as a video and "image/jpeg" does not.
        return mimeType().contains("video");
    }

    @Override
    public int compareTo(GalleryMedia o) {
        // Compares the argument's date against this one, which reverses the order: with
        // this.dateTaken 200 and o.dateTaken 100 the result is -1, so newer items sort first.
        return Long.valueOf(o.dateTaken()).compareTo(dateTaken());
    }
}
