/*
 * Abstract activity base that fixes the order in which subclasses are set up, and holds back
 * dialogs that are requested while the activity is paused. onCreate sets the layout from
 * getResLayout(), then calls inicializarVariables. Next it applies the regular font to every
 * TextView in the window and hands annotated members to Utils. After that it calls
 * instanciarAsignarIGU, wires the annotated click and long-click handlers, and sends a screen view
 * to the analytics tracker. Dialogs asked for while isResumed is false wait in a queue and are
 * shown in order on the next onResume. One progress dialog stays up while pendientes holds
 * requests, and onFinish dismisses it when the last request is removed.
 */
package com.brirolin.appconfig.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.brirolin.appconfig.GlobalApp;
import com.brirolin.appconfig.R;
import com.brirolin.appconfig.Utils;
import com.brirolin.appconfig.entidades.TipoAlerta;
import com.brirolin.appconfig.entities.AlertMessage;
import com.brirolin.appconfig.rest.ClasesRest;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public abstract class BaseActivity extends AppCompatActivity implements IBaseActivity, Utils.FontProvoder {

    /**
     * Spinner shared by all requests; it is replaced by a new one whenever a request starts while
     * nothing is pending.
     */
    protected ProgressDialog progressDialog;
    /**
     * Requests currently keeping the progress dialog open; the dialog is dismissed when this list
     * becomes empty.
     */
    protected List<ClasesRest> pendientes = new ArrayList<ClasesRest>();

    /**
     * FIFO of dialogs with their fragment tags, waiting for the next onResume to be shown.
     */
    private Queue<Pair<DialogFragment, String>> espera = new LinkedList<Pair<DialogFragment, String>>();
    /**
     * True from onCreate until onPause and again from onResume, and decides whether dialogs are
     * shown at once or queued.
     */
    protected boolean isResumed;

    /**
     * Obtained from GlobalApp in onCreate and null before it, so the analytics methods only work
     * after creation.
     */
    protected Tracker mTracker;

    protected void overridePendingTransitionStart(){
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
    public boolean isNotNullEmpty(CharSequence cs) {
        return Utils.isNotNullEmpty(cs);
    }

    public boolean isNullOrEmpty(CharSequence cs) {
        return Utils.isNullOrEmpty(cs);
    }

    abstract public void setRegularTypeFace(TextView... textViews);

    abstract public void setBoldTypeFace(TextView... textViews);

    /**
     * Each id is looked up in the activity's views; matching TextViews go to the abstract TextView
     * overload, and ids that are unknown or not TextViews are skipped.
     */
    public void setBoldTypeFace(int... idTextViews) {
        for (int idTextView : idTextViews) {
            View textView = findViewById(idTextView);
            if (textView != null && textView instanceof TextView) {
                setBoldTypeFace((TextView) textView);
            }
        }
    }

    public void setRegularTypeFace(int... idTextViews) {
        for (int idTextView : idTextViews) {
            View textView = findViewById(idTextView);
            if (textView != null && textView instanceof TextView) {
                setRegularTypeFace((TextView) textView);
            }
        }
    }


    /**
     * Makes the toolbar the action bar with an up arrow, bolds its direct TextView children only
     * (nested views are not scanned), and sends a tap on the navigation icon to onBackPressed.
     */
    public void setToolbar(Toolbar toolbarToClickOnSettingsBtn) {
        setSupportActionBar(toolbarToClickOnSettingsBtn);
        if(getSupportActionBar()!=null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        int childCount = toolbarToClickOnSettingsBtn.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = toolbarToClickOnSettingsBtn.getChildAt(i);
            if (child instanceof TextView) {
                setBoldTypeFace((TextView) child);
            }
        }

        toolbarToClickOnSettingsBtn.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    abstract public void setLigthTypeFace(TextView... textViews);

    public void setLigthTypeFace(int... idTextViews) {
        for (int idTextView : idTextViews) {
            View textView = findViewById(idTextView);
            if (textView != null && textView instanceof TextView) {
                setLigthTypeFace((TextView) textView);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        // Queued dialogs are flushed first-in first-out with the tag they were given, after
        // isResumed is set, so dialogs shown from their own callbacks are displayed at once.
        while (!espera.isEmpty()) {
            Pair<DialogFragment, String> dialog = espera.poll();
            dialog.first.show(getSupportFragmentManager(), dialog.second);
        }
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause so that any dialog requested from here on is queued instead
        // of shown.
        isResumed = false;
        super.onPause();
    }

    /**
     * While the activity is not resumed, the fragment is queued rather than committed, and the
     * next onResume shows it.
     */
    @Override
    public void showDialogFragment(DialogFragment dialogFragment, String tag) {
        if (isResumed) {
            dialogFragment.show(getSupportFragmentManager(), tag);
        } else {
            espera.add(new Pair<DialogFragment, String>(dialogFragment, tag));
        }
    }

    protected abstract int getResLayout();


    public BaseActivity getThis(){
        return this;
    }

    @Override
    public void showDialogoProgreso(ClasesRest clazzRest, CharSequence mensage) {
        // A new spinner is created and shown only when no request is pending. Example: A starts
        // (list empty, new dialog shown, list [A]), then B starts (only the message changes, list
        // [A,B]); finishing A keeps it open, and finishing B dismisses it. Failures from show are
        // ignored.
        if (progressDialog==null || pendientes.isEmpty()) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            try {
                progressDialog.show();
            }catch (Exception ex){

            }
        }
        // A null message, or an empty String, keeps the text the dialog already shows.
        if (mensage != null && !mensage.equals("")) {
            progressDialog.setMessage(mensage);
        }
        // A null request shows the spinner without being counted; dissmisProgress ignores null, so
        // only a counted request's completion can take that spinner down.
        if (clazzRest != null) {
            pendientes.add(clazzRest);
        }
    }

    public void dissmisProgress(ClasesRest clazzRest) {
        if (clazzRest != null) {
            // Removing the request, checking for emptiness and dismissing happen under the list's
            // lock as one step; errors from dismiss, for example when the window is gone, are
            // swallowed.
            synchronized (pendientes) {
                pendientes.remove(clazzRest);
                if (pendientes.isEmpty()) {
                    try {
                        progressDialog.dismiss();
                    }catch (Exception ex){

                    }
                }
            }
        }
    }
    protected void overridePendingTransitionEnd(){
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void customEvent(String category, String action, String lavel) {
        // Needs mTracker from onCreate; category, action and lavel map directly to the event's
        // fields.
        mTracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(lavel).build());
    }

    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(getWindow().getDecorView(), InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the soft keyboard tied to the decor view's window token, with no flags.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }
    abstract protected void inicializarVariables(Bundle savedInstanceState);

    abstract protected void instanciarAsignarIGU(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set true from the start so dialogs requested during creation are shown immediately
        // instead of queued.
        isResumed = true;
        overridePendingTransitionStart();
        // Must precede setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(getResLayout());
        // The application class must be GlobalApp or a subclass, otherwise this cast throws
        // ClassCastException.
        GlobalApp application = (GlobalApp)getApplication();
        mTracker = application.getDefaultTracker();
        // Not shown here; because pendientes starts empty, the first counted showDialogoProgreso
        // replaces it.
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setCancelable(false);
        inicializarVariables(savedInstanceState);
        // The regular font is applied to all TextViews before the subclass's instanciarAsignarIGU
        // runs, so bold or light fonts set there override it.
        asignarRegular((ViewGroup) getWindow().getDecorView());
        // Annotation binding comes after inicializarVariables and before instanciarAsignarIGU;
        // click wiring comes after it.
        Utils.asignarXMLResourceToHolderView(this, this, this, getWindow().getDecorView());
        instanciarAsignarIGU(savedInstanceState);
        Utils.asignarOnClicksListerner(this, this, this.getWindow().getDecorView());
        Utils.asignarOnLongsClicksListerner(this, this, this.getWindow().getDecorView());
        // The screen name defaults to the activity title through getAnaliticsLabel and needs
        // mTracker, assigned just above.
        initGA(getAnaliticsLabel());
    }

    /**
     * Depth-first walk. TextViews get the regular font and are not descended into, so a Button or
     * EditText (both TextView subclasses) is styled as well, while other ViewGroups are searched
     * recursively.
     */
    public void asignarRegular(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof TextView) {
                setRegularTypeFace((TextView) view);
            } else if (view instanceof ViewGroup) asignarRegular((ViewGroup) view);
        }
    }

    public void initGA(String label){
        mTracker.setScreenName(label);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    abstract protected DialogFragment createCustomDialogFragment(final IDialogoConfirmarSoloAceptar mContext, CharSequence title, List<AlertMessage> messages, Parcelable parcelable, CharSequence textoBotonAceptar, CharSequence textoBotonCancelar, String id, TipoAlerta tipoAlerta);

    abstract protected DialogFragment createCustomDialogFragment(final IDialogoConfirmarSoloAceptar mContext, CharSequence title, CharSequence message, Parcelable parcelable, CharSequence textoBotonAceptar, CharSequence textoBotonCancelar, String id, TipoAlerta tipoAlerta);

    /**
     * Single-button shortcut labelled "Aceptar", with no cancel text and no parcelable.
     */
    public DialogFragment showAlert(final IDialogoConfirmarSoloAceptar mContext, CharSequence title, CharSequence message, String id, TipoAlerta tipoAlerta) {
        return showAlert(mContext, title, message, null, "Aceptar", null, id, tipoAlerta);
    }

    public DialogFragment showAlert(final IDialogoConfirmarSoloAceptar mContext, CharSequence title, CharSequence message, CharSequence textoBotonAceptar, CharSequence textoBotonCancelar, String id, TipoAlerta tipoAlerta) {
        return showAlert(mContext, title, message, null, textoBotonAceptar, textoBotonCancelar, id, tipoAlerta);
    }

    /**
     * The id doubles as the fragment tag. The fragment is returned even when it is only queued, so
     * the caller can keep a reference before it appears.
     */
    public DialogFragment showAlert(final IDialogoConfirmarSoloAceptar mContext, CharSequence title, CharSequence message, Parcelable parcelable, CharSequence textoBotonAceptar, CharSequence textoBotonCancelar, String id, TipoAlerta tipoAlerta) {
        DialogFragment dialogFragment = createCustomDialogFragment(mContext, title, message, parcelable, textoBotonAceptar, textoBotonCancelar, id, tipoAlerta);
        if (isResumed) {
            dialogFragment.show(getSupportFragmentManager(), id);
        } else {
            espera.add(new Pair<DialogFragment, String>(dialogFragment, id));
        }
        return dialogFragment;
    }

    public DialogFragment showAlert(final IDialogoConfirmarSoloAceptar mContext, CharSequence title, List<AlertMessage> message, Parcelable parcelable, CharSequence textoBotonAceptar, CharSequence textoBotonCancelar, String id, TipoAlerta tipoAlerta) {
        DialogFragment dialogFragment = createCustomDialogFragment(mContext, title, message, parcelable, textoBotonAceptar, textoBotonCancelar, id, tipoAlerta);
        if (isResumed) {
            dialogFragment.show(getSupportFragmentManager(), id);
        } else {
            espera.add(new Pair<DialogFragment, String>(dialogFragment, id));
        }
        return dialogFragment;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransitionEnd();
    }

    public void showConsumoError(final IDialogoConfirmarSoloAceptar callBack, String id) {
        // Fixed "Aviso" title and a message from a string resource, shown as an ERROR alert;
        // callBack is passed through to the dialog.
        showAlert(callBack, "Aviso", getString(R.string.consumo_error_info), null, "Aceptar", "", id, TipoAlerta.ERROR);
    }

    public void showInternetError(final IDialogoConfirmarSoloAceptar callBack, String id) {
        showAlert(callBack, "Aviso", getString(R.string.internet_error_info), null, "Aceptar", "", id,  TipoAlerta.ERROR);
    }

    /**
     * Subclasses can override this to report a screen name other than the title.
     */
    protected String getAnaliticsLabel() {
        return getTitle().toString();
    }

    @Override
    public void onErrorLogico(ClasesRest clazzRest, String codigo, String message, List<AlertMessage> alertMessages, IDialogoConfirmarSoloAceptar mContext) {
        // The message becomes the dialog title and alertMessages become its body. The tag is the
        // request's full class name with "onErrorLogico" appended, so p.Login gives
        // p.LoginonErrorLogico.
        showAlert(mContext, message, alertMessages, null, "Aceptar","",clazzRest.getClass().getName() + "onErrorLogico", TipoAlerta.ERROR);
    }

    @Override
    public void onFailure(ClasesRest clazzRest, IDialogoConfirmarSoloAceptar mContext) {
        showConsumoError(mContext,clazzRest.getClass().getName() + "onFailure");
    }

    @Override
    public void onFinish(ClasesRest clazzRest) {
        // Completion of any request goes through dissmisProgress, so the spinner closes only when
        // the last counted request ends.
        dissmisProgress(clazzRest);
    }

    public void showView(View view){
        view.setVisibility(View.VISIBLE);
    }

    public void hideView(View view){
        view.setVisibility(View.GONE);
    }

    /**
     * An id not found in the layout is ignored rather than failing.
     */
    public void showView(int viewId){
        View view = findViewById(viewId);
        if(view != null)
        view.setVisibility(View.VISIBLE);
    }

    public void hideView(int view){
        View view2 = findViewById(view);
        if(view2 != null)
        view2.setVisibility(View.GONE);
    }
}
