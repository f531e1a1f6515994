/*
 * Serializable callback run on accept, receiving a Parcelable payload.
 */
package com.brirolin.appconfig.base;

import android.os.Parcelable;

import java.io.Serializable;

public interface IDialogoConfirmarSoloAceptar extends Serializable {
    public void aceptar(Parcelable envio);
}
