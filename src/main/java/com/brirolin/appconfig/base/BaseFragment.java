/*
 * Abstract base for screen fragments hosted by an IBaseActivity. It follows the same lifecycle
 * sequence as the dialog base and adds a default regular-typeface pass. onAttach keeps the host as
 * listener. onActivityCreated calls inicializarVariables, applies setRegularTypeFace to every
 * TextView in the view tree, runs the Utils binding and click helpers, and then calls
 * instaciarIGU, so typefaces set there are applied after the regular default. Alert, progress and
 * dialog calls go to the listener when it is present, and each onResume removes non-dialog
 * fragments that are no longer resumed.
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

public abstract class BaseFragment<T extends IBaseActivity> extends Fragment implements Utils.FontProvoder {


    /**
     * Host activity cast to T; null when the context does not implement IBaseActivity.
     */
    protected T listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof IBaseActivity) {
            listener = (T) context;
        }
    }

    public boolean isNotNullEmpty(CharSequence charSequence) {
        return charSequence != null && !charSequence.toString().trim().equals("");
    }

    public boolean isNullOrEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.toString().trim().equals("");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // Not attached to container; the fragment manager adds the returned view.
        View view = inflater.inflate(viewResource(), container, false);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        inicializarVariables(savedInstanceState);
        // Assumes the layout root is a ViewGroup, and must run before instaciarIGU so faces chosen
        // there are not overwritten.
        asignarRegular((ViewGroup) getView());
        Utils.asignarXMLResourceToHolderView(getActivity(), this, this, getView());
        Utils.asignarOnClicksListerner(getActivity(), this, getView());
        Utils.asignarOnLongsClicksListerner(getActivity(), this, getView());
        instaciarIGU(savedInstanceState, getView());
    }

    /**
     * Depth-first walk: TextViews get the regular face and other ViewGroups are descended into.
     * Button and EditText extend TextView, so they get it too.
     */
    public void asignarRegular(ViewGroup xmlFile) {
        for (int i = 0; i < xmlFile.getChildCount(); i++) {
            View view = xmlFile.getChildAt(i);
            if (view instanceof TextView) {
                setRegularTypeFace((TextView) view);
            } else if (view instanceof ViewGroup) {
                asignarRegular((ViewGroup) view);
            }
        }
    }

    public void hideKeyboard() {
        // Does nothing while the fragment is detached or has no view yet.
        if (getActivity() != null && getView() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // BaseFragmentBackStack overrides removeFragmentsAdded to do nothing.
        removeFragmentsAdded();
    }

    public boolean isInBackStackFR() {
        for (int i = 0; i < getFragmentManager().getBackStackEntryCount(); ++i) {
            // A null tag gives false for every entry, and comparing tag.equals(name) also
            // tolerates entries with a null name.
            if (getTag() != null && getTag().equals(getFragmentManager().getBackStackEntryAt(i).getName())) {
                return true;
            }
        }
        return false;
    }

    protected abstract void inicializarVariables(Bundle savedInstanceState);


    protected abstract void instaciarIGU(Bundle savedInstanceState, View view);

    protected abstract int viewResource();

    public abstract void setBoldTypeFace(TextView... views);

    public void setBoldTypeFace(int... views){
        for (int anInt : views) {
            View view = getView().findViewById(anInt);
            if (view != null && view instanceof TextView) {
                setBoldTypeFace((TextView) view);
            }
        }

    }

    public abstract void setRegularTypeFace(TextView... views);


    public void setRegularTypeFace(int... views){
        for (int anInt : views) {
            View view = getView().findViewById(anInt);
            if (view != null && view instanceof TextView) {
                setRegularTypeFace((TextView) view);
            }
        }
    }


    /**
     * Removes a fragment when it is non-null, not a DialogFragment and not resumed. A BaseFragment
     * is removed only if its tag is also in the back stack. Example: a paused BaseFragment tagged
     * "a" goes only if an entry named "a" exists, while a paused plain Fragment always goes.
     */
    public void removeFragmentsAdded(){
        List<Fragment> fragments = getFragmentManager().getFragments();
        if(fragments != null ) {
            for (Fragment fragment : fragments) {
                if (fragment != null && !(fragment instanceof DialogFragment ) && !fragment.isResumed() && (!(fragment instanceof BaseFragment) || ((BaseFragment) fragment).isInBackStackFR())) {
                    getFragmentManager().beginTransaction().remove(fragment).commit();
                }
            }
        }
    }

    public DialogFragment showAlert(
            IDialogoConfirmarSoloAceptar aceter, CharSequence titulo,CharSequence mensaje,String tag,TipoAlerta alert){
        // Fills in the button labels ACEPTAR and CANCELAR and sends no Parcelable payload.
        return showAlert(aceter,titulo,mensaje,null,"ACEPTAR","CANCELAR",tag,alert);
    }

    public void showConsumoError(IDialogoConfirmarSoloAceptar aceter, String tag){
        showAlert(aceter,"Aviso",getString(R.string.consumo_error_info),null,"ACEPTAR","CANCELAR",tag,TipoAlerta.ERROR);
    }

    public void showInternetError(IDialogoConfirmarSoloAceptar aceter, String tag, TipoAlerta alerta){
        // Fixed title Aviso and message from R.string.internet_error_info, shown as an ERROR
        // alert.
        showAlert(aceter,"Aviso",getString(R.string.internet_error_info),null,"ACEPTAR","CANCELAR",tag,TipoAlerta.ERROR);
    }

    public DialogFragment showAlert(
            IDialogoConfirmarSoloAceptar aceter, CharSequence titulo,CharSequence mensaje, Parcelable envio, CharSequence teatoAceptar,CharSequence textoCancelar,String tag,TipoAlerta alerta)
    {
        // Returns null without showing anything when there is no listener or this fragment is not
        // resumed.
        if(listener!=null && isResumed())
        {
            return listener.showAlert(aceter, titulo, mensaje, envio, teatoAceptar, textoCancelar, tag,alerta);
        }
        return null;
    }

    public void showDialogoProgreso(ClasesRest clases, CharSequence titulo)
    {
        // Forwarded only when a host listener exists; no resumed check.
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
        view.setVisibility(View.GONE);
    }


    public void showView(int  view)
    {
        // The id must exist in this fragment's view, and the view must already be created.
        getView().findViewById(view).setVisibility(View.VISIBLE);
    }


    public void hideView(int  view)
    {
        getView().findViewById(view).setVisibility(View.GONE);
    }
}
