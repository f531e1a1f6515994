/*
 * Holds one alert message returned by the service: an id, its text and an int kind. Gson type
 * tokens let it be read as one object or as a list. Parcelable support lets Android pass it
 * between components.
 */
package com.brirolin.appconfig.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class AlertMessage implements Parcelable {
    private long MessageId;
    private String Message;
    private int Type;

    public long getMessageId() {
        return MessageId;
    }

    public void setMessageId(long messageId) {
        MessageId = messageId;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public static AlertMessage build(long MessageId, String Message){
        return new AlertMessage(MessageId, Message);
    }

    /**
     * The two-argument form always sets Type to 1; changeType can replace it afterwards.
     */
    public AlertMessage(long MessageId, String Message){
        this.MessageId = MessageId;
        this.Message = Message;
        Type = 1;
    }

    public AlertMessage(){}

    public AlertMessage(long messageId, String message, int type) {
        MessageId = messageId;
        Message = message;
        Type = type;
    }

    /**
     * The anonymous TypeToken subclass keeps the generic type at runtime, so Gson can read JSON
     * into AlertMessage; getListType does the same for List<AlertMessage>.
     */
    public static Type getObjectType(){
        return new TypeToken<AlertMessage>(){}.getType();
    }

    public static Type getListType(){
        return new TypeToken<List<AlertMessage>>(){}.getType();
    }

    /**
     * Sets the kind and returns this instance, so it can be chained after build(...).
     */
    public AlertMessage changeType(int type){
        this.Type = type;
        return this;
    }

    /**
     * The read order must match writeToParcel: a long, then a String, then an int. Changing one
     * side alone shifts every later field.
     */
    protected AlertMessage(Parcel in) {
        MessageId = in.readLong();
        Message = in.readString();
        Type = in.readInt();
    }

    public static final Creator<AlertMessage> CREATOR = new Creator<AlertMessage>() {
        @Override
        public AlertMessage createFromParcel(Parcel in) {
            return new AlertMessage(in);
        }

        @Override
        public AlertMessage[] newArray(int size) {
            return new AlertMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(MessageId);
        parcel.writeString(Message);
        parcel.writeInt(Type);
    }
}
