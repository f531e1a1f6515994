/*
 * Welcome screen that lets the user enter the app in one of three ways: the SMS-based phone login
 * screen, Facebook login, or Google sign-in. On the Facebook path, LoginManager starts the login
 * and callbackManager receives the result through onActivityResult. A Graph "me" request then
 * supplies the profile, which is sent with LoginFacebookClientRest. On the Google path, signIn
 * raises tareaPendiente and launches the sign-in intent; handleSignInResult passes the account to
 * updateUI only while that flag is set, and updateUI logs in with LoginGooglePlusClientRest. A
 * successful backend login on either path opens Const.MainClass and finishes this screen, and
 * every resume also runs a client data sync.
 */
package omsv.luxorservices.appclient.sesion;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.brirolin.appconfig.annotations.OnClick;
import com.brirolin.appconfig.annotations.OnLongClick;
import com.brirolin.appconfig.entidades.TipoAlerta;

import java.util.Arrays;

import luxor.lansadex.library.TermsActivityCheck;
import luxor.lansadex.library.base.BaseSTActivity;
import luxor.lansadex.library.entities.RequestCareer;

import omsv.luxorservices.appclient.R;
import omsv.luxorservices.appclient.business.UsuarioBL;
import omsv.luxorservices.appclient.entities.ClientInfo;
import omsv.luxorservices.appclient.rest.Crm.LoginFacebookClientRest;
import omsv.luxorservices.appclient.rest.Crm.LoginGooglePlusClientRest;
import omsv.luxorservices.appclient.rest.Taxi.GetClientSincroRest;
import omsv.luxorservices.appclient.utils.Const;
import omsv.luxorservices.appclient.verify_number.session.SendSmsSessionActivity;

import org.json.JSONObject;

/**
 * The activity passes itself to enableAutoManage as the connection-failure listener, so a failing
 * Google client connection is reported to onConnectionFailed.
 */
public class WellcomeActivitySuperTaxi extends BaseSTActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    private static final String TAG = "SignInActivity";
    /**
     * Request code shared by the sign-in intent and by the resolution intent launched from
     * onConnectionFailed, so both results are handled by the same RC_SIGN_IN branch of
     * onActivityResult.
     */
    private static final int RC_SIGN_IN = 9001;
    private GoogleApiClient mGoogleApiClient;
    private CallbackManager callbackManager;
    private LoginButton loginButton;
    /**
     * Request code for the terms screen, matched in onActivityResult to tell that result apart
     * from RC_SIGN_IN.
     */
    private static int TermsActivityCheckBaseResult = 458;

    /**
     * Guard that lets onConnectionFailed launch only one resolution at a time. It is set before
     * launching and cleared only when the intent cannot be sent.
     */
    private boolean mIntentInProgress;
    private GoogleSignInOptions gso;
    /**
     * True only between a user-started signIn and its result. handleSignInResult uses it to ignore
     * results from the silent sign-in in onStart, so opening the screen never logs in by itself.
     */
    public boolean tareaPendiente = false;


    @Override
    protected int getResLayout() {
        return R.layout.activity_wellcome_super;
    }

    @Override
    protected void inicializarVariables(Bundle saveInstanceState) {
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .build();

        // Build a GoogleApiClient with access to the Google Sign-In API and the
        // options specified by gso.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    /**
     * Called once the Google backend login finishes, so the Google session does not outlive the
     * attempt. Any exception is swallowed and only logged.
     */
    private void signOut() {
        try {
            Auth.GoogleSignInApi.signOut(mGoogleApiClient)
                    .setResultCallback(null);
        } catch (Exception e) {
            Log.i("Facebook", "Login cancelado");
        }
    }

    @Override
    protected void instanciarAsignarIGU(Bundle saveInstanceState) {
        this.setBoldTypeFace(R.id.tlt_register);
        this.setLigthTypeFace(R.id.tlt_terms);

        // Set the dimensions of the sign-in button.
        SignInButton signInButton = (SignInButton) findViewById(R.id.sign_in_button);
        signInButton.setSize(SignInButton.SIZE_STANDARD);
        // Gives the standard Google button the same scopes that were requested in gso.
        signInButton.setScopes(gso.getScopeArray());

        // The button is created in code and never added to the layout; it is used only so
        // registerCallback attaches the callback to the shared LoginManager, which accionIniciarFb
        // drives.
        loginButton = new LoginButton(this);
        loginButton.setReadPermissions("public_profile, email, user_birthday, user_friends");
        callbackManager = CallbackManager.Factory.create();
        // Runs after callbackManager.onActivityResult forwards the Facebook result back to this
        // activity.
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

                // The profile request runs asynchronously with the new access token, and its JSON
                // reaches onCompleted.
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {

                                try {

                                    // getString throws when a key is missing, so a response
                                    // without id, first_name or last_name ends in the catch block
                                    // below. The optional keys are checked with has first and stay
                                    // null when absent.
                                    String id = object.getString("id");
                                    String name = object.getString("first_name");
                                    String lastName = object.getString("last_name");
                                    String cover = null;
                                    String link = null;
                                    String bDay = null;
                                    if (object.has("cover")) {
                                        cover = object.getString("cover");
                                    }

                                    if (object.has("link")) {
                                        link = object.getString("link");
                                    }
                                    if (object.has("birthday")) {
                                        bDay = object.getString("birthday");
                                    }
                                    String urlPhoto = null;
                                    if (object.has("foto")) {
                                        urlPhoto = object.getString("foto");
                                    }
                                    String gender = null;
                                    if (object.has("gender")) {
                                        gender = object.getString("gender");
                                    }

                                    String email = null;
                                    if (object.has("email")) {
                                        email = object.getString("email");
                                    }


                                    Short genderFact;
                                    if (gender != null) {
                                        // Maps "male" to 1 and any other value, "female" included,
                                        // to 2; a missing gender stays null rather than
                                        // defaulting.
                                        genderFact = (short) (gender.equals("male") ? 1 : 2);
                                    } else {
                                        genderFact = null;
                                    }

                                    // Only onSuccess is overridden. It opens Const.MainClass and
                                    // finishes this activity, so Back does not return to the
                                    // welcome screen.
                                    LoginFacebookClientRest loginFacebookClientRest = new LoginFacebookClientRest(
                                            WellcomeActivitySuperTaxi.this, name,
                                            lastName, email, null, id, urlPhoto, cover, link, genderFact) {
                                        @Override
                                        public void onSuccess(ClientInfo response) {
                                            Intent itntActividad = new Intent(context, Const.MainClass);
                                            WellcomeActivitySuperTaxi.this.startActivity(itntActividad);
                                            WellcomeActivitySuperTaxi.this.finish();
                                        }

                                    };
                                    // Closes the permissions dialog before the REST call starts;
                                    // the call is given its own message text.
                                    progressDialog.dismiss();
                                    loginFacebookClientRest.call("Iniciando sesión...");

                                } catch (Exception e) {
                                    // Logging out discards the token whose profile could not be
                                    // read, so the next attempt asks Facebook again.
                                    LoginManager.getInstance().logOut();
                                    showAlert(null, "Mensaje", "No se pudo interpretar la respuesta de Facebook...", "newMeRequestFacebook", TipoAlerta.ERROR);
                                    e.printStackTrace();
                                }
                            }
                        });
                Bundle parameters = new Bundle();
                // Comma-separated list of the profile fields the Graph request returns.
                parameters.putString("fields", "id, cover ,first_name, last_name,link,birthday,picture,email,gender");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                Log.i("Facebook", "Login cancelado");
                progressDialog.hide();
            }

            @Override
            public void onError(FacebookException e) {
                progressDialog.hide();
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        String fechaDatosGenerales = UsuarioBL.getFechaDatosGenerales(this);
        ClientInfo clientInfo = UsuarioBL.getClientInfo(this);
        Long nClienteId = null;
        if (clientInfo != null) {
            nClienteId = clientInfo.getnClientId();
        }
        // Created before the call so that onFinish can dismiss it. It is shown only in the
        // first-sync case below, and dismissing it also works when it was never shown.
        final ProgressDialog progress = new ProgressDialog(this);
        new GetClientSincroRest(this, nClienteId) {
            @Override
            public void onSuccess(ClientInfo responseSuccess, RequestCareer responseCareer) {

            }

            @Override
            public void onFinish() {
                super.onFinish();
                progress.dismiss();
            }
        }.call(fechaDatosGenerales.equals("1990-01-01T00:00:00") ? "Configurando dispositivo..." : null);

        // Default date means the device has never been synchronized
        if (fechaDatosGenerales.equals("1990-01-01T00:00:00")) {
            // Not cancelable, so the user cannot leave the dialog while the first sync is still
            // running.
            progress.setCancelable(false);
            progress.setMessage("Configurando dispositivo...");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.show();
        }
    }


    @Override
    public void onConnected(Bundle bundle) {

    }

    @OnClick(idRes = R.id.btn_iniciar_sesion)
    public void accionIniciarSesion(View view) {
        // Phone-number login; this screen stays in the back stack underneath it.
        Intent itntActividad = new Intent(this, SendSmsSessionActivity.class);
        startActivity(itntActividad);
    }

    @OnClick(idRes = R.id.btn_iniciar_google_plus)
    public void accionIniciarGP(View view) {
        signIn();
    }

    @OnClick(idRes = R.id.btn_iniciar_fb)
    public void accionIniciarFb(View view) {
        // Ending any earlier Facebook session first makes the next login request the read
        // permissions again.
        LoginManager.getInstance().logOut();
        progressDialog.setMessage("Solicitando Permisos Facebook...");
        progressDialog.show();
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile, email, user_birthday, user_friends"));
    }

    @OnLongClick(idRes = R.id.img_super_logo)
    public void accionUrlConfig(View view) {
    }

    @OnClick(idRes = R.id.tlt_terms)
    public void accionTerms(View view) {
        // Opens the terms with the accept control hidden; the result comes back under
        // TermsActivityCheckBaseResult.
        Intent i = new Intent(this, TermsActivityCheck.class);

        i.putExtra(TermsActivityCheck.KEY_HIDE_ACCEPT, true);

        startActivityForResult(i, TermsActivityCheckBaseResult);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == TermsActivityCheckBaseResult) {
                if (data.getBooleanExtra(TermsActivityCheck.KEY_ACCEPT, false)) {
                    Toast.makeText(this, "Acepto", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Cancelo", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == RC_SIGN_IN) {
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                handleSignInResult(result);
            }
        } else if (requestCode == RC_SIGN_IN) {
            tareaPendiente = false;
            progressDialog.hide();
        }
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }


    }

    @OnClick(idRes = R.id.btn_iniciar_fb)
    public void onBtnFbClick(View v) {
        LoginManager.getInstance().logOut();
        progressDialog.setMessage("Solicitando Permisos Facebook...");
        progressDialog.show();
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile, email, user_birthday, user_friends"));
    }

    @OnClick(idRes = R.id.btn_iniciar_google_plus)
    public void onGooglePlusClick(View v) {
        signIn();
    }

    @OnClick(idRes = R.id.sign_in_button)
    public void onSignGooglePlusClick(View v) {
        signIn();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Tries a silent sign-in on each start. Because tareaPendiente is false unless a button
        // was pressed, the result usually only hides the dialog.
        OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(mGoogleApiClient);
        if (opr.isDone()) {
            // If the user's cached credentials are valid, the OptionalPendingResult will be "done"
            // and the GoogleSignInResult will be available instantly.
            Log.d(TAG, "Got cached sign-in");
            GoogleSignInResult result = opr.get();
            handleSignInResult(result);
        } else {
            // If the user has not previously signed in on this device or the sign-in has expired,
            // this asynchronous branch will attempt to sign in the user silently.

            opr.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                @Override
                public void onResult(GoogleSignInResult googleSignInResult) {
                    handleSignInResult(googleSignInResult);
                }
            });
        }
    }

    /**
     * Hides the dialog in every case but logs in only when both conditions hold. For example, a
     * cached account found in onStart while tareaPendiente is false triggers no backend login.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        Log.d(TAG, "handleSignInResult:" + result.isSuccess());
        if (tareaPendiente && result.isSuccess()) {
            // Cleared before updateUI, so a second result arriving for the same request cannot
            // start a second login.
            tareaPendiente = false;
            // Signed in successfully, show authenticated UI.
            GoogleSignInAccount acct = result.getSignInAccount();
            updateUI(acct);

        }
        progressDialog.hide();
    }


    /**
     * Sends the display name, email, id and photo path with no last name. The photo stays null
     * when the account has no photo URL.
     */
    public void updateUI(GoogleSignInAccount account) {


        String nombre = account.getDisplayName();

        String urlFoto = null;
        if (account.getPhotoUrl() != null) {
            urlFoto = account.getPhotoUrl().getPath();
        }

        String id = account.getId();
        String correo = account.getEmail();


        LoginGooglePlusClientRest loginGooglePlusClientRest = new LoginGooglePlusClientRest(this, nombre, null,
                correo, null, id, urlFoto) {

            @Override
            public void onSuccess(ClientInfo response) {
                Intent itntActividad = new Intent(context, Const.MainClass);
                WellcomeActivitySuperTaxi.this.startActivity(itntActividad);
                WellcomeActivitySuperTaxi.this.finish();
            }

            // Signs out of Google once the request ends, whether it succeeded or not.
            @Override
            public void onFinish() {
                super.onFinish();
                WellcomeActivitySuperTaxi.this.signOut();
            }
        };
        progressDialog.dismiss();
        loginGooglePlusClientRest.call("Iniciando sesión...");
    }

    /**
     * The flag is raised before the intent is launched, so handleSignInResult accepts the result
     * of this request.
     */
    private void signIn() {
        progressDialog.setMessage("Solicitando Permisos Google +...");
        progressDialog.show();
        tareaPendiente = true;
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    public void onConnectionSuspended(int i) {
        progressDialog.hide();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        try {
            if (!mIntentInProgress && connectionResult.hasResolution()) {
                try {
                    mIntentInProgress = true;
                    startIntentSenderForResult(connectionResult.getResolution().getIntentSender(), RC_SIGN_IN, null, 0, 0, 0);
                } catch (IntentSender.SendIntentException e) {// The intent was canceled before it was sent.
                    mIntentInProgress = false;
                    progressDialog.hide();
                }
            }
        } catch (Exception ex) {
            progressDialog.hide();
            ex.printStackTrace();
        }
    }

}
