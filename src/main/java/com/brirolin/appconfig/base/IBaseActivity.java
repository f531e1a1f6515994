/*
 * Contract a host activity implements so the fragment bases can delegate to it, adding to the
 * IClasesRest callbacks. It covers text checks, three alert overloads, error shortcuts, keyboard
 * hiding, the initGA and customEvent calls, and showing dialog fragments. BaseFragment and
 * BaseDialogFragment reach it through their listener field.
 */
package com.brirolin.appconfig.base;

import android.os.Parcelable;

import androidx.fragment.app.DialogFragment;

import com.brirolin.appconfig.entidades.TipoAlerta;
import com.brirolin.appconfig.rest.ClasesRest;

public interface IBaseActivity extends IClasesRest {

    boolean isNotNullEmpty(CharSequence charSequence);
    DialogFragment showAlert(
            IDialogoConfirmarSoloAceptar aceter, CharSequence titulo, CharSequence mensaje, String tag, TipoAlerta tipo);
    void showConsumoError(IDialogoConfirmarSoloAceptar aceter, String tag);
    void showInternetError(IDialogoConfirmarSoloAceptar aceter, String tag);
    /**
     * Full form the fragment bases forward to, with a Parcelable payload and both button labels.
     */
    DialogFragment showAlert(
            IDialogoConfirmarSoloAceptar aceter, CharSequence titulo, CharSequence mensaje, Parcelable envio, CharSequence teatoAceptar, CharSequence textoCancelar, String tag, TipoAlerta tipo);

    /**
     * Same as the full form, but without a Parcelable payload.
     */
    DialogFragment showAlert(
            IDialogoConfirmarSoloAceptar aceter, CharSequence titulo, CharSequence mensaje, CharSequence teatoAceptar, CharSequence textoCancelar, String tag, TipoAlerta tipo);

    void hideKeyboard();

    void initGA(String currentScreen);
    void customEvent(String category, String action, String label);
    void showDialogFragment(DialogFragment df , String tag);

    /**
     * Redeclared from IClasesRest with the same signature.
     */
    @Override
    void showDialogoProgreso(ClasesRest clases, CharSequence mensaje);

    /**
     * Matches Context.getString(int), so an activity meets it without extra code.
     */
    String getString(int resource);
}
