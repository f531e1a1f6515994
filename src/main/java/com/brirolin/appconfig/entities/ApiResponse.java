/*
 * Models a service reply: a code, a timestamp, a message, a list of AlertMessage, a payload of
 * generic type T and a warning token, with Parcelable support. writeToParcel and the parcel
 * constructor must stay in step field by field. That includes the -1 sentinel for a null date and
 * the flag byte for a null alert list.
 */
package com.brirolin.appconfig.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ApiResponse<T> implements Parcelable {
    private String Code;
    private Date DateTime;
    private String Message;
    private List<AlertMessage> AlertMessages;
    private T Data;
    private String ValWarningToken;

    public ApiResponse(){

    }

    protected ApiResponse(Parcel in) {
        Code = in.readString();
        long tmpDateTime = in.readLong();
        // A missing date was written as -1, so reading -1 gives back null instead of a Date.
        DateTime = tmpDateTime != -1 ? new Date(tmpDateTime) : null;
        Message = in.readString();
        // Flag 0x01 means a list follows. Flag 0x00 restores null rather than an empty list, so
        // null and empty stay distinct after a round trip.
        if (in.readByte() == 0x01) {
            AlertMessages = new ArrayList<AlertMessage>();
            in.readList(AlertMessages, AlertMessage.class.getClassLoader());
        } else {
            AlertMessages = null;
        }
        // The payload is read with ApiResponse's class loader and cast unchecked to T.
        // writeValue/readValue handle only types that Parcel knows how to write, so T must be one
        // of them.
        Data = (T) in.readValue(ApiResponse.class.getClassLoader());
        ValWarningToken = in.readString();
    }

    /**
     * The token uses the raw ApiResponse type, so Gson gets no concrete type for Data from it.
     */
    public static Type getObjectType(){
        return new TypeToken<ApiResponse>(){}.getType();
    }

    public static Type getListType(){
        return new TypeToken<List<ApiResponse>>(){}.getType();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Code);
        // A null date is stored as -1L, which the parcel constructor maps back to null.
        dest.writeLong(DateTime != null ? DateTime.getTime() : -1L);
        dest.writeString(Message);
        // The presence byte is written before the list so the reader knows whether to read one.
        if (AlertMessages == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(AlertMessages);
        }
        dest.writeValue(Data);
        dest.writeString(ValWarningToken);
    }

    public static final Creator<ApiResponse> CREATOR = new Creator<ApiResponse>() {
        @Override
        public ApiResponse createFromParcel(Parcel in) {
            return new ApiResponse(in);
        }

        @Override
        public ApiResponse[] newArray(int size) {
            return new ApiResponse[size];
        }
    };

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public Date getDateTime() {
        return DateTime;
    }

    public void setDateTime(Date dateTime) {
        DateTime = dateTime;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public List<AlertMessage> getAlertMessages() {
        return AlertMessages;
    }

    public void setAlertMessages(List<AlertMessage> alertMessages) {
        AlertMessages = alertMessages;
    }

    public T getData() {
        return Data;
    }

    public String getValWarningToken() {
        return ValWarningToken;
    }

    public void setValWarningToken(String valWarningToken) {
        ValWarningToken = valWarningToken;
    }
}
