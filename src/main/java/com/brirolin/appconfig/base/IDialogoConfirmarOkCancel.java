/*
 * Adds a cancel callback to the accept-only confirmation listener.
 */
package com.brirolin.appconfig.base;

public interface IDialogoConfirmarOkCancel extends IDialogoConfirmarSoloAceptar {
    public void cancelar();
}
