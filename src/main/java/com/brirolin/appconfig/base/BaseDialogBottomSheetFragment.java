/*
 * Abstract bottom-sheet dialog base. onCreateView inflates viewResource(); onActivityCreated then
 * runs inicializarVariables, Utils annotation binding and click wiring, and finally instaciarIGU
 * with the root view. Alert, progress and dialog requests are forwarded to the host captured in
 * onAttach when it implements IBaseActivity, and without such a host they do nothing. On each
 * resume it removes non-resumed, non-dialog fragments from its fragment manager.
 */
package com.brirolin.appconfig.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.brirolin.appconfig.R;
import com.brirolin.appconfig.Utils;
import com.brirolin.appconfig.entidades.TipoAlerta;
import com.brirolin.appconfig.rest.ClasesRest;

import java.util.List;

public abstract class BaseDialogBottomSheetFragment<T extends IBaseActivity> extends BottomSheetDialogFragment implements Utils.FontProvoder{

    /**
     * Host activity, set only when the attaching context implements IBaseActivity; otherwise it
     * stays null and the forwarding methods become no-ops.
     */
    protected T listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof IBaseActivity){
            // Unchecked cast: only the IBaseActivity check is made, so a host that does not match
            // T fails only where T-specific members are used.
            this.listener = (T)context;
        }
    }

    /**
     * Whitespace-only text counts as empty, because the text is trimmed before comparing.
     */
    public boolean isNotNullEmpty(CharSequence cs) {
        return cs != null && !cs.toString().trim().equals("");
    }

    public boolean isNullOrEmpty(CharSequence cs) {
        return cs == null || cs.toString().trim().equals("");
    }
    abstract public void setRegularTypeFace(TextView... textViews);
    abstract public void setBoldTypeFace(TextView... textViews);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(viewResource(), container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Variables are set up first, then Utils binds annotations and click handlers against the
        // inflated view, and instaciarIGU runs last so it sees the bound members.
        inicializarVariables(savedInstanceState);
        Utils.asignarXMLResourceToHolderView(getActivity(),this,this,getView());
        Utils.asignarOnClicksListerner(getActivity(), this, getView());
        Utils.asignarOnLongsClicksListerner(getActivity(), this, getView());
        instaciarIGU(savedInstanceState, getView());
    }

    abstract protected int viewResource();
    abstract protected void inicializarVariables(Bundle savedInstanceState);
    abstract protected void instaciarIGU(Bundle savedInstanceState, View view);

    @Override
    public void onResume() {
        super.onResume();
        // Cleanup runs on every resume, not only the first.
        removeFragmentsAdded();
    }

    public boolean isInBackStackFR() {
        for (int i = 0; i < getFragmentManager().getBackStackEntryCount(); i++) {
            // Matches back stack entries whose name equals this fragment's tag.
            if (getFragmentManager().getBackStackEntryAt(i).getName().equals(getTag()))
                return true;
        }
        return false;
    }

    public void setBoldTypeFace(int... idTextViews) {
        for (int idTextView : idTextViews) {
            // Requires the view to exist, so this only works between onCreateView and the view's
            // destruction.
            View textView = getView().findViewById(idTextView);
            if (textView != null && textView instanceof TextView) {
                setBoldTypeFace((TextView) textView);
            }
        }
    }

    public void setRegularTypeFace(int... idTextViews) {
        for (int idTextView : idTextViews) {
            View textView = getView().findViewById(idTextView);
            if (textView != null && textView instanceof TextView) {
                setRegularTypeFace((TextView) textView);
            }
        }
    }

    /**
     * Each fragment that is neither a DialogFragment nor resumed is removed in its own
     * transaction. commit is asynchronous, so the removal takes effect later.
     */
    public void removeFragmentsAdded() {
        List<Fragment> fragments = getFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && !(fragment instanceof DialogFragment) && !fragment.isResumed()) {
                    if (!(fragment instanceof BaseDialogBottomSheetFragment) || (fragment instanceof BaseDialogBottomSheetFragment) && ((BaseDialogBottomSheetFragment) fragment).isInBackStackFR()) {
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        fragmentTransaction.remove(fragment).commit();
                    }
                }
            }
        }
    }

    public DialogFragment showAlert(final IDialogoConfirmarSoloAceptar caller, CharSequence title, CharSequence message, String id, TipoAlerta tipoAlerta) {
        return showAlert(caller, title, message, null, "ACEPTAR", "CANCELAR", id, tipoAlerta);
    }

    public void showConsumoError(final IDialogoConfirmarSoloAceptar caller, String id) {
        showAlert(caller, "Aviso", getString(R.string.consumo_error_info), null, "ACEPTAR", "CANCELAR", id, TipoAlerta.ERROR);
    }

    public void showInternetError(final IDialogoConfirmarSoloAceptar caller, String id) {
        showAlert(caller, "Aviso", getString(R.string.internet_error_info), null, "ACEPTAR", "CANCELAR", id, TipoAlerta.ERROR);
    }

    public DialogFragment showAlert(final IDialogoConfirmarSoloAceptar caller, CharSequence title, CharSequence message, Parcelable parcelable, CharSequence textoBotonAceptar, CharSequence textoBotonCancelar, String id, TipoAlerta tipoAlerta) {
        // Returns null when there is no IBaseActivity host or this sheet is not resumed, so
        // callers must handle a missing dialog; otherwise the host decides whether to show or
        // queue it.
        if (listener != null && isResumed()) {
            return listener.showAlert(caller, title, message, parcelable, textoBotonAceptar, textoBotonCancelar, id, tipoAlerta);
        }
        return null;
    }

    public void showDialogoProgreso(ClasesRest clazzRest, CharSequence mensage) {
        // Progress requests are counted by the host, so the host's onFinish dismisses them too.
        if (listener != null)
            listener.showDialogoProgreso(clazzRest, mensage);
    }

    public void showDialogFragment(DialogFragment dialogFragment, String id) {
        if (listener != null) {
            listener.showDialogFragment(dialogFragment, id);
        }
    }

    public void showView(View view){
        view.setVisibility(View.VISIBLE);
    }

    public void hideHide(View view){
        view.setVisibility(View.GONE);
    }
}
