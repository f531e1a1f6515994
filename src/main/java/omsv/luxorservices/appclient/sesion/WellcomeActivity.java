/*
 * Entry screen for users who are not logged in: it opens email login, registration and the terms
 * screen, and runs Google and Facebook sign-in against the backend. Google sign-in starts in
 * signIn, comes back through onActivityResult to handleSignInResult, and only reaches updateUI
 * when the tareaPendiente flag set by signIn is still true, so the silent sign-in in onStart alone
 * never logs anyone in. Facebook results reach the callback registered in instanciarAsignarIGU
 * only because onActivityResult forwards them to callbackManager; a successful login triggers a
 * Graph profile request whose data goes to the Facebook login REST call. Both flows share the
 * inherited progressDialog, and onResume runs a client sync each time the screen returns.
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

import org.json.JSONObject;

public class WellcomeActivity extends BaseSTActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * Request code that tags Google sign-in results, used both for signIn and for the
     * connection-failure resolution, so both come back through the same branch of
     * onActivityResult.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final String TAG = "SignInActivity";
    /**
     * True only between signIn and the next Google result; it keeps cached or silent sign-in
     * results from starting a backend login nobody asked for.
     */
    public boolean tareaPendiente = false;
    private GoogleApiClient mGoogleApiClient;
    private GoogleSignInOptions gso;
    private CallbackManager callbackManager;
    private LoginButton loginButton;
    /**
     * Request code for the terms screen, matched in onActivityResult.
     */
    private static int TermsActivityCheckBaseResult = 458;
    /**
     * Guards onConnectionFailed so only one resolution intent is launched at a time.
     */
    private boolean mIntentInProgress;


    @Override
    protected void inicializarVariables(Bundle savedInstanceState) {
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
     * Called from the Google REST call's onFinish so the Google session is closed once the backend
     * login call ends; any exception is only logged.
     */
    private void signOut() {
        try{
            Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(null);
        }catch (Exception Ex){
            Log.i("Facebook", "Login cancelado");
        }

    }

    @Override
    protected void instanciarAsignarIGU(Bundle savedInstanceState) {
        setBoldTypeFace(new int[]{R.id.tlt_register});
        setLigthTypeFace(new int[]{R.id.tlt_terms});

        //Set talla de g+
        SignInButton signInButton = (SignInButton) findViewById(R.id.sign_in_button);
        // Sizes the standard button and gives it the scopes requested in gso.
        signInButton.setSize(SignInButton.SIZE_STANDARD);
        signInButton.setScopes(gso.getScopeArray());

        //Set permisos Facebook
        loginButton= new LoginButton(this);
        loginButton.setReadPermissions("public_profile, email, user_birthday, user_friends");
        callbackManager = CallbackManager.Factory.create();

        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // On Facebook success the access token is used to fetch the user's own profile
                // asynchronously; the backend login starts only once that profile arrives.
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback()
                        {
                            @Override
                            public void onCompleted(JSONObject json, GraphResponse response)
                            {
                                try{

                                    //Obtenemos datos basicos
                                    String id = json.getString("id");
                                    String name = json.getString("first_name");
                                    String last_name = json.getString("last_name");
                                    String cover = json.has("cover") ? json.getString("cover") : null;
                                    String link = json.has("link") ? json.getString("link") : null;
                                    String birthday = json.has("birthday") ? json.getString("birthday") : null;
                                    String picture = json.has("foto") ? json.getString("foto") : null;
                                    String gender = json.has("gender") ? json.getString("gender") : null;
                                    String email = json.has("email") ? json.getString("email") : null;
                                    //Genero: 1 masculino, 2 otro
                                    Short nGenderid = gender != null ? (gender.equals("male") ? (short)1 : (short) 2) : null;
                                    // Email is passed in the third slot and null in the fourth,
                                    // followed by the Facebook id, picture, cover, link and gender
                                    // code.
                                    LoginFacebookClientRest loginFacebookClientRest = new LoginFacebookClientRest(
                                        WellcomeActivity.this,
                                        name,
                                        last_name,
                                        email,
                                        null,
                                        id,
                                        picture,
                                        cover,
                                        link,
                                        nGenderid
                                    ) {
                                        @Override
                                        public void onSuccess(ClientInfo nClientId) {
                                            Intent intent = new Intent(context, Const.MainClass);
                                            startActivity(intent);
                                            finish();
                                        }
                                    };

                                    // The permissions dialog is dismissed before the backend call
                                    // starts with its own message.
                                    progressDialog.dismiss();
                                    loginFacebookClientRest.call("Iniciando sesión...");

                                }catch (Exception Ex){

                                    LoginManager.getInstance().logOut();
                                    showAlert(null, "Mensaje", "No se pudo interpretar la respuesta de Facebook...", "newMeRequestFacebook", TipoAlerta.ERROR);
                                    Ex.printStackTrace();
                                }
                            }

                        });

                Bundle parameters = new Bundle();
                // Lists the profile fields the Graph request should return; fields the user did
                // not grant simply come back absent, which the has checks above allow for.
                parameters.putString("fields", "id, cover ,first_name, last_name,link,birthday,picture,email,gender");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                Log.i("Facebook", "Login cancelado");
                // Cancel and error only hide the shared dialog; no alert is shown and the user
                // stays on this screen.
                progressDialog.hide();
            }

            @Override
            public void onError(FacebookException error) {
                progressDialog.hide();
                error.printStackTrace();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored general-data date and the saved client id drive a sync on every resume; with
        // no stored client info the id is null.
        String fechaDeDatoGeneral = UsuarioBL.getFechaDatosGenerales(this);
        ClientInfo clientInfo = UsuarioBL.getClientInfo(this);
        Long nClienteId = clientInfo != null ? clientInfo.getnClientId() : null;
        final ProgressDialog progress = new ProgressDialog(this);

        // The sync's success body is empty, so this call only matters for what the sync request
        // itself does; onFinish always dismisses the local spinner.
        new GetClientSincroRest(this, nClienteId){
           @Override
            public void onSuccess(ClientInfo clientInfo, RequestCareer requestCareer) {}

           @Override
           public void onFinish(){
               super.onFinish();
               progress.dismiss();
           }

        }.call(fechaDeDatoGeneral.equals("1990-01-01T00:00:00") ? "Configurando dispositivo..." : null);

        if(fechaDeDatoGeneral.equals("1990-01-01T00:00:00")){

            // Not cancelable, so the user cannot dismiss the spinner before onFinish does.
            progress.setCancelable(false);
            progress.setMessage("Configurando dispositivo...");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.show();
        }

    }

    @Override
    protected int getResLayout() {
        return R.layout.activity_wellcome;
    }

    @OnClick(idRes = R.id.btn_iniciarsesion)
    public void accionIniciarSesion(View view) {
        startActivity(new Intent(this, IniciarSesionActivity.class));
    }


    @OnClick(idRes =R.id.btn_gplus )
    public void accionIniciarGP(View view) {

        signIn();
    }

    @OnClick(idRes =R.id.btn_fb)
    public void accionIniciarFb(View view) {

        // Logging out first makes each attempt start a new Facebook session instead of reusing a
        // previous one.
        LoginManager.getInstance().logOut();
        progressDialog.setMessage("Solicitando Permisos Facebook...");
        progressDialog.show();
        LoginManager.getInstance().logInWithReadPermissions(
                this,
                Arrays.asList("public_profile, email, user_birthday, user_friends")
        );
    }

    @OnClick(idRes =R.id.tltRegister )
    public void accionRegister(View view) {
         startActivity(new Intent(this, RegisterActivity.class));
    }

    @OnClick(idRes =R.id.tltTerminosyCondiciones )
    public void accionTerms(View view) {
        Intent intent = new Intent(this, TermsActivityCheck.class);
        // Opens the terms with the accept option hidden; the result is read back in
        // onActivityResult.
        intent.putExtra(TermsActivityCheck.KEY_HIDE_ACCEPT, true);
        startActivityForResult(intent, TermsActivityCheckBaseResult);
    }

    @OnLongClick(idRes =R.id.txtEnvironment )
    public void accionUrlConfig(View view){

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The terms and Google results are handled only on RESULT_OK. Any other code for a Google
        // request drops the pending request and hides the dialog.
        if(resultCode == RESULT_OK) {
            if (requestCode == TermsActivityCheckBaseResult) {
                // A missing extra defaults to false, so a terms result without the flag shows the
                // "Cancelo" toast.
                boolean isChecked = data.getBooleanExtra(TermsActivityCheck.KEY_ACCEPT, false);
                if (isChecked) {
                    Toast.makeText(this, "Acepto", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Cancelo", Toast.LENGTH_SHORT).show();
                }
            }else if(requestCode == RC_SIGN_IN){
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                handleSignInResult(result);
            }
        } else if (requestCode == RC_SIGN_IN) {
            tareaPendiente = false;
            progressDialog.hide();
        }

        // Every result, whatever its request code, is forwarded so the Facebook SDK can deliver
        // its login outcome to the callback registered in instanciarAsignarIGU.
        if (callbackManager != null)
            callbackManager.onActivityResult(requestCode, resultCode, data);
    }


    @OnClick(idRes = R.id.btn_fb)
    public void onBtnFbClick(View view) {
        // Same flow as accionIniciarFb: log out, show the permissions dialog, then ask
        // LoginManager to log in with read permissions.
        LoginManager.getInstance().logOut();

        progressDialog.setMessage("Solicitando Permisos Facebook...");
        progressDialog.show();

        LoginManager.getInstance().logInWithReadPermissions(
            this,
            Arrays.asList("public_profile, email, user_birthday, user_friends")
        );
    }

    @OnClick(idRes = R.id.btn_gplus)
    public void onGooglePlusClick(View view) {

        // Also starts Google sign-in; the btn_gplus and sign_in_button handlers all go through
        // signIn.
        signIn();
    }

    @OnClick(idRes = R.id.sign_in_button)
    public void onSignGooglePlusClick(View view) {
        signIn();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Tries a sign-in without UI on each start; whether the answer comes at once or later, it
        // goes through handleSignInResult, which ignores it unless tareaPendiente is set.
        OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(mGoogleApiClient);
        if (opr.isDone()) {
            // If the user's cached credentials are valid, the OptionalPendingResult will be "done"
            // and the GoogleSignInResult will be available instantly.
            Log.d(TAG, "Got cached sign-in");
            GoogleSignInResult result = opr.get();
            handleSignInResult(result);
        } else {
            // Otherwise the result is delivered asynchronously.
            opr.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                @Override
                public void onResult(GoogleSignInResult googleSignInResult) {
                    handleSignInResult(googleSignInResult);
                }
            });
        }
    }

    private void  handleSignInResult(GoogleSignInResult result){
        Log.d(TAG, "handleSignInResult:" + result.isSuccess());

        // The flag is cleared before updateUI, so a second successful result for the same attempt
        // does not start another backend login; the dialog is hidden in every case.
        if(tareaPendiente && result.isSuccess()){
            tareaPendiente = false;
            updateUI(result.getSignInAccount());
        }

        progressDialog.hide();
    }

    public void updateUI(GoogleSignInAccount acct){

        String displayName = acct.getDisplayName();
        // Only the path part of the photo URL is sent, or null when the account has no photo.
        String pictureSource = acct.getPhotoUrl() != null ? acct.getPhotoUrl().getPath() : null ;
        String GplusId=acct.getId();
        String email = acct.getEmail();

        // The display name goes in as the name with null last name and phone, then the Google id
        // and picture path.
        LoginGooglePlusClientRest loginClienteGPRestService = new LoginGooglePlusClientRest(
                WellcomeActivity.this, displayName, null, email,
                null, GplusId, pictureSource
        ) {
            @Override
            public void onSuccess(ClientInfo nClientId) {
                Intent intent = new Intent(context, Const.MainClass);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFinish(){
                super.onFinish();
                //Cierro la sesion de Google Plus
                signOut();
            }

        };
        progressDialog.dismiss();
        loginClienteGPRestService.call("Iniciando sesión...");

    }

    private void signIn() {
        progressDialog.setMessage("Solicitando Permisos Google +...");
        progressDialog.show();
        // Set before launching the sign-in screen so the result that comes back is treated as a
        // real login request.
        tareaPendiente = true;
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    public void onConnected(Bundle arg0) {
    }

    @Override
    public void onConnectionSuspended(int arg0) {
        progressDialog.hide();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        try{
            // Launches the resolution only when none is already running and the failure has one;
            // its result returns under RC_SIGN_IN, like a normal sign-in.
            if (!mIntentInProgress && result.hasResolution()) {
                try {
                    mIntentInProgress = true;
                    startIntentSenderForResult(result.getResolution().getIntentSender(),
                            RC_SIGN_IN, null, 0, 0, 0);
                } catch (IntentSender.SendIntentException e) {
                    // The intent was canceled before it was sent. Return to the default state.
                    mIntentInProgress = false;
                    progressDialog.hide();
                }
            }
        }catch(Exception Ex){
            // Any other exception while handling the failure hides the dialog and is only printed.
            progressDialog.hide();
            Ex.printStackTrace();
        }



    }
}
