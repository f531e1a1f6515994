package com.brirolin.appconfig.rest;

import android.content.Context;
import android.os.Handler;

import com.brirolin.appconfig.base.IClasesRest;
import com.brirolin.appconfig.base.IDialogoConfirmarSoloAceptar;
import com.brirolin.appconfig.entities.AlertMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public abstract class ClasesRest<P, T, I> implements Callback<T> {
    /**
     * Taken from the context when it implements IClasesRest, or set later. When it is null,
     * outcomes are only recorded in the flags.
     */
    private IClasesRest iClasesRest;
    /**
     * exitoso records whether the last response succeeded. finalizado turns true once a call ends
     * by either path and is never reset here.
     */
    private boolean exitoso, finalizado;

    private IDialogoConfirmarSoloAceptar iDialogoConfirmarFailure, iDialogoConfirmarErrorLogico;

    protected P params;
    protected Date date;

    protected Context context;
    protected I iApiInterface;
    private Class<I> iClass;

    public enum ClassRestType{
        JsonAuth,
        JsonNormal,
        Scalar
    }

    /**
     * Filled by populateExtraHeaders only when the JsonAuth client is built, then handed to
     * AuthInterceptor.
     */
    private HashMap<String, String> extraHeaders = new HashMap<>();

    public ClasesRest(Context context, Handler.Callback appStart, ClassRestType classRestType, Class<I> iClass){
        this.context = context;
        if(context instanceof IClasesRest)
            iClasesRest = (IClasesRest) context;
        // When given, appStart is invoked synchronously with a null message before the client is
        // built.
        if(appStart != null)
            appStart.handleMessage(null);

        // The flavor picks the converter: JsonNormal and JsonAuth parse with Gson, and Scalar
        // yields raw strings. Only JsonAuth sends credentials and extra headers.
        switch (classRestType) {
            case JsonNormal:
                iApiInterface = getJsonClient().create(iClass);
                break;
            case JsonAuth:
                iApiInterface = getJsonAuthClient().create(iClass);
                break;
            case Scalar:
                iApiInterface = getScalarClient().create(iClass);
                break;
        }
    }

    public ClasesRest(Context context, ClassRestType classRestType, Class<I> iClass){
        this.context = context;
        if(context instanceof IClasesRest)
            iClasesRest = (IClasesRest) context;

        switch (classRestType) {
            case JsonNormal:
                iApiInterface = getJsonClient().create(iClass);
                break;
            case JsonAuth:
                iApiInterface = getJsonAuthClient().create(iClass);
                break;
            case Scalar:
                iApiInterface = getScalarClient().create(iClass);
                break;
        }
    }

    public void setiClasesRest(IClasesRest iClasesRest) {
        this.iClasesRest = iClasesRest;
    }

    public void setiDialogoConfirmarErrorLogico(IDialogoConfirmarSoloAceptar iDialogoConfirmarErrorLogico) {
        this.iDialogoConfirmarErrorLogico = iDialogoConfirmarErrorLogico;
    }

    public void setParams(P params) {
        this.params = params;
    }

    public void setiDialogoConfirmarFailure(IDialogoConfirmarSoloAceptar iDialogoConfirmarFailure) {
        this.iDialogoConfirmarFailure = iDialogoConfirmarFailure;
    }

    public I getiApiInterface() {
        return iApiInterface;
    }

    protected abstract String getUserNameAuth();
    protected abstract String getPasswordAuth();
    protected abstract String getURL();
    protected abstract String getControlador();
    protected abstract String getMetod();
    protected abstract String getBaseUrl();

    /**
     * Hook for subclasses; the default adds nothing. It runs inside the constructor through
     * getJsonAuthClient.
     */
    protected void populateExtraHeaders(HashMap<String, String> extraHeaders) { }

    public boolean isExitoso() {
        return exitoso;
    }

    public void setExitoso(boolean exitoso) {
        this.exitoso = exitoso;
    }

    public boolean isFinalizado() {
        return finalizado;
    }

    public void setFinalizado(boolean finalizado) {
        this.finalizado = finalizado;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Only a 2xx response counts as success. If onSuccess throws, the error is reported as a
        // logical error with code "0" and an empty alert list, while exitoso stays true.
        if(response.isSuccessful()) {
            exitoso = true;
            try {
                onSuccess(response.body());
            } catch (Exception e) {
                onErrorLogico("0", "No se puede interpretar la información.", new ArrayList<AlertMessage>());
            }
        }else
            onFailure();

        // Runs after both branches, so the listener learns the call ended even after a failure.
        onFinish();
    }

    public abstract void onSuccess(T data) throws Exception;

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Network or conversion errors take the same failure path as a non-2xx response, then
        // finish.
        onFailure();

        onFinish();
    }

    public void onFinish(){
        finalizado = true;

        if(iClasesRest != null)
            iClasesRest.onFinish(this);
    }

    public void onFailure(){
        exitoso = false;

        if(iClasesRest != null)
            iClasesRest.onFailure(this, iDialogoConfirmarFailure);
    }

    protected void onErrorLogico(String Code, String Message, List<AlertMessage> alertMessages){
        if(iClasesRest != null)
            iClasesRest.onErrorLogico(this, Code, Message, alertMessages, iDialogoConfirmarErrorLogico);
    }

    public String getCompleteUrl(){
        // Joins base URL, controller and method with slashes, e.g. "api", "Users", "Get" gives
        // "api/Users/Get".
        return ApiClient.getFullUrl(getURL(), getControlador(), getMetod());
    }

    protected void callSync(Call<T> call) {
        callSync(call, null);
    }

    protected void callSync(Call<T> call, CharSequence msgWait) {
        try {
            // execute() blocks the calling thread until the response arrives, so this must not run
            // on Android's main thread.
            Response<T> response = call.execute();
            onResponse(call, response);
        } catch (IOException e) {
            onFailure(call, e);
        }
    }

    protected void call(Call<T> call) {
        call(call, null);
    }

    protected void call(Call<T> call, CharSequence msgWait){
        // Enqueues first, then shows the progress dialog only when both a listener and a message
        // exist. The result arrives later through onResponse or onFailure.
        call.enqueue(this);
        if(iClasesRest != null && msgWait != null)
            iClasesRest.showDialogoProgreso(this, msgWait);
    }

    //region Get clients
    public Retrofit getJsonAuthClient() {
        // The subclass fills the shared map before the interceptor receives it. Each call adds to
        // the same map rather than starting empty.
        populateExtraHeaders(extraHeaders);

        return ApiClient.getJsonAuthClient(getBaseUrl(), getUserNameAuth(), getPasswordAuth(), extraHeaders);
    }

    public Retrofit getJsonClient() {
        return ApiClient.getJsonClient(getBaseUrl());
    }

    public Retrofit getScalarClient() {
        return ApiClient.getScalarClient(getBaseUrl());
    }
    //endregion Get clients
}
