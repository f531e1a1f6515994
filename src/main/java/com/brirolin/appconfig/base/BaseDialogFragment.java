/*
 * Abstract base for dialog fragments that inflate a layout chosen by the subclass and pass alert,
 * progress and dialog requests to the host activity. onAttach keeps the host as listener when it
 * implements IBaseActivity. onActivityCreated then calls inicializarVariables, the Utils binding
 * and click-wiring helpers, and finally instaciarIGU. Subclass fields therefore exist before the
 * helpers see this fragment, and both run before the UI is built. Each onResume sweeps the
 * fragment manager and removes non-dialog fragments that are not resumed.
 */
package com.brirolin.appconfig.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.brirolin.appconfig.R;
import com.brirolin.appconfig.Utils;
import com.brirolin.appconfig.entidades.TipoAlerta;
import com.brirolin.appconfig.rest.ClasesRest;

import java.util.List;

public abstract class BaseDialogFragment<T extends IBaseActivity> extends DialogFragment implements Utils.FontProvoder {


    /**
     * Host activity cast to T. It stays null when the context does not implement IBaseActivity,
     * and each forwarding method below checks it before use.
     */
    protected T listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof IBaseActivity) {
            // The erased cast only checks IBaseActivity, so the host must also be of the
            // subclass's T type for T-specific calls to work.
            listener = (T) context;
        }
    }

    public boolean isNotNullEmpty(CharSequence charSequence) {
        // Whitespace-only text counts as empty: "  " trims to "" and returns false. isNullOrEmpty
        // below is its exact negation.
        return charSequence != null && !charSequence.toString().trim().equals("");
    }

    public boolean isNullOrEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.toString().trim().equals("");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                  Bundle savedInstanceState) {
      // attachToRoot is false because the fragment machinery attaches the returned view itself.
      return inflater.inflate(viewResource(),container,false);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs first so fields set by the subclass exist before the Utils helpers and instaciarIGU
        // see this fragment.
        inicializarVariables(savedInstanceState);
        Utils.asignarXMLResourceToHolderView(getActivity(), this, this, getView());
        Utils.asignarOnClicksListerner(getActivity(),this,getView());
        Utils.asignarOnLongsClicksListerner(getActivity(),this,getView());
        // Runs last, after the view helpers have been applied to getView().
        instaciarIGU(savedInstanceState,getView());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sweeps the shared fragment manager each time this dialog resumes; see
        // removeFragmentsAdded.
        removeFragmentsAdded();
    }

    /**
     * Linear scan that compares each back-stack entry name with this fragment's tag. It returns
     * true on the first match and false when the back stack is empty.
     */
    public boolean isInBackStackFR() {
        for (int i = 0; i < getFragmentManager().getBackStackEntryCount(); ++i) {
            if (getFragmentManager().getBackStackEntryAt(i).getName().equals(getTag())) {
                return true;
            }
        }
        return false;
    }

    protected abstract void inicializarVariables(Bundle savedInstanceState);
    protected abstract void instaciarIGU(Bundle savedInstanceState, View view);
    protected abstract int viewResource();
    public abstract void setBoldTypeFace(TextView... views);
    public abstract void setRegularTypeFace(TextView... views);

    public void showKeyboard(){
        // toggleSoftInput toggles rather than forces a show, so calling this while the keyboard is
        // already up may hide it.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }


    public void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs the fragment's view for its window token, so it must be called after onCreateView.
        imm.hideSoftInputFromWindow(getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Looks up each id in the fragment's view and passes only TextView matches to the abstract
     * TextView overload. Missing ids and non-text views are skipped. getView() must already exist.
     */
    public void setBoldTypeFace(int... views){
        for (int anInt : views) {
            View view = getView().findViewById(anInt);
            if (view != null && view instanceof TextView) {
                setBoldTypeFace((TextView) view);
            }
        }

    }


    /**
     * Same lookup as setBoldTypeFace(int...), but applies the regular face.
     */
    public void setRegularTypeFace(int... views){
        for (int anInt : views) {
            View view = getView().findViewById(anInt);
            if (view != null && view instanceof TextView) {
                setRegularTypeFace((TextView) view);
            }
        }
    }

    /**
     * A fragment is removed only when it is non-null, is not any DialogFragment (which includes
     * every BaseDialogFragment), and is not resumed. Each removal is its own committed
     * transaction.
     */
    public void removeFragmentsAdded(){
        List<Fragment> fragments = getFragmentManager().getFragments();
        if(fragments != null ) {
            for (Fragment fragment : fragments) {
                if (fragment != null && !(fragment instanceof DialogFragment ) && !fragment.isResumed() && (!(fragment instanceof BaseDialogFragment) || ((BaseDialogFragment) fragment).isInBackStackFR())) {
                    // commit() schedules the removal rather than running it at once.
                    getFragmentManager().beginTransaction().remove(fragment).commit();
                }
            }
        }
    }

    public DialogFragment showAlert(
            IDialogoConfirmarSoloAceptar aceter, CharSequence titulo,CharSequence mensaje,String tag,TipoAlerta tipo){
        // Fills in the button labels ACEPTAR and CANCELAR and sends no Parcelable payload.
        return showAlert(aceter,titulo,mensaje,null,"ACEPTAR","CANCELAR",tag,tipo);
    }




    public void showConsumoError(IDialogoConfirmarSoloAceptar aceter, String tag){
        // Fixed title Aviso, message from R.string.consumo_error_info, ERROR type. The returned
        // dialog, or null when nothing was shown, is discarded.
        showAlert(aceter,"Aviso",getString(R.string.consumo_error_info),null,"ACEPTAR","CANCELAR",tag,TipoAlerta.ERROR);
    }

    public void showInternetError(IDialogoConfirmarSoloAceptar aceter, String tag){
        showAlert(aceter,"Aviso",getString(R.string.internet_error_info),null,"ACEPTAR","CANCELAR",tag,TipoAlerta.ERROR);
    }

    public DialogFragment showAlert(
            IDialogoConfirmarSoloAceptar aceter, CharSequence titulo,CharSequence mensaje, Parcelable envio, CharSequence teatoAceptar,CharSequence textoCancelar,String tag,TipoAlerta tipo)
    {
        // The alert is dropped, and null is returned, when there is no host listener or this
        // dialog is not resumed, so callers must handle null.
        if(listener!=null && isResumed())
        {
            return listener.showAlert(aceter, titulo, mensaje, envio, teatoAceptar, textoCancelar, tag,tipo);
        }
        return null;
    }

    public void showDialogoProgreso(ClasesRest clases, CharSequence titulo)
    {
        // Forwarded only when a host listener exists; unlike showAlert, there is no resumed check.
        if(listener!=null)
        {
            listener.showDialogoProgreso(clases, titulo);
        }
    }

    public void showDialogFragment(DialogFragment df , String tag)
    {
        if(listener!=null)
        {
            listener.showDialogFragment(df, tag);
        }
    }

    public void showView(View view)
    {
        view.setVisibility(View.VISIBLE);
    }


    public void hideView(View view)
    {
        // GONE also frees the view's layout space, unlike INVISIBLE.
        view.setVisibility(View.GONE);
    }
}
