/*
 * Parcelable pair of a display text and a long value. Only text has a setter; in the shown code,
 * value is filled only when read from a Parcel.
 */
package com.brirolin.appconfig.entities.Directions;

import android.os.Parcel;
import android.os.Parcelable;

public class TextValue implements Parcelable {
    private String text;
    private long value;

    public TextValue(){}

    public long getValue() {
        return value;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Reads text first and value second, the same order writeToParcel writes them.
     */
    protected TextValue(Parcel in) {
        text = in.readString();
        value = in.readLong();
    }

    public static final Creator<TextValue> CREATOR = new Creator<TextValue>() {
        @Override
        public TextValue createFromParcel(Parcel in) {
            return new TextValue(in);
        }

        @Override
        public TextValue[] newArray(int size) {
            return new TextValue[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(text);
        parcel.writeLong(value);
    }
}
