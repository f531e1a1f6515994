/*
 * Callbacks through which a ClasesRest request reaches its host: showing progress, logical errors
 * with AlertMessage lists, failure and completion.
 */
package com.brirolin.appconfig.base;

import com.brirolin.appconfig.entities.AlertMessage;
import com.brirolin.appconfig.rest.ClasesRest;

import java.util.List;

public interface IClasesRest {
    void showDialogoProgreso(ClasesRest clases, CharSequence mensaje);

    void onErrorLogico(ClasesRest clases, String tag, String titulo, List<AlertMessage> messages, IDialogoConfirmarSoloAceptar aceter);

    void onFailure(ClasesRest clases, IDialogoConfirmarSoloAceptar aceter);

    void onFinish(ClasesRest pClaseBace);
}
