/*
 * Welcome screen that shows a swipeable how-to tutorial read from an asset JSON file and offers
 * sign-in through Google, Facebook or SMS verification. inicializarVariables builds the tutorial
 * list, its adapter and the Google API client; instanciarAsignarIGU attaches that adapter to the
 * pager, adds the page-scaling listener and registers the Facebook callback. onResume syncs client
 * data with the server, and onStart tries a silent Google sign-in. The tareaPendiente flag, set
 * only by signIn, makes handleSignInResult forward a Google account to the backend only after the
 * user asked to sign in. Either backend login, on success, opens Const.MainClass and finishes this
 * activity.
 */
package omsv.luxorservices.appclient.sesion;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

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
import com.brirolin.appconfig.Utils;
import com.brirolin.appconfig.annotations.OnClick;
import com.brirolin.appconfig.annotations.XMLReference;
import com.brirolin.appconfig.entidades.TipoAlerta;
import com.brirolin.appconfig.utils.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import luxor.lansadex.library.TermsActivityCheck;
import luxor.lansadex.library.base.BaseSTActivity;
import luxor.lansadex.library.entities.HowUse;
import luxor.lansadex.library.entities.RequestCareer;
import luxor.lansadex.library.howUse.HowUseFirstFragment;
import luxor.lansadex.library.howUse.HowUseFragment;
import luxor.lansadex.library.howUse.IHowUseFragment;
import luxor.lansadex.library.howUse.adapter.HowUseAdapter;

import omsv.luxorservices.appclient.R;
import omsv.luxorservices.appclient.business.UsuarioBL;
import omsv.luxorservices.appclient.entities.ClientInfo;
import omsv.luxorservices.appclient.rest.Crm.LoginFacebookClientRest;
import omsv.luxorservices.appclient.rest.Crm.LoginGooglePlusClientRest;
import omsv.luxorservices.appclient.rest.Taxi.GetClientSincroRest;
import omsv.luxorservices.appclient.utils.Const;
import omsv.luxorservices.appclient.verify_number.session.SendSmsSessionActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class WellcomePagerActivity extends BaseSTActivity implements IHowUseFragment,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * True from signIn until its result is handled or cancelled; while false, a successful Google
     * result (for example from onStart's silent sign-in) is not sent to the backend.
     */
    public boolean tareaPendiente =false;
    @XMLReference(idRes = R.id.indicator)
    private CirclePageIndicator pageIndicator;
    @XMLReference(idRes = R.id.vp_how_use)
    private ViewPager viewPager;
    private HowUseAdapter howUseAdapter;
    private List<HowUse> howUseList = new ArrayList<>(0);
    /**
     * Request code for the terms screen, matched in onActivityResult.
     */
    private static int TermsActivityCheckBaseResult = 458;
    /**
     * Fraction a non-centred tutorial image shrinks by: neighbours sit at 1 - 0.1 = 0.9 scale.
     */
    private float RATIO_SCALE = 0.1f;
    private LoginButton loginButton;
    private CallbackManager callbackManager;
    private static final String TAG = "SignInActivity";
    /**
     * Shared by the Google sign-in intent and by connection-failure resolutions, so both come back
     * through the RC_SIGN_IN branch of onActivityResult.
     */
    private static final int RC_SIGN_IN = 9001;
    /**
     * Set while a connection resolution is launched, so onConnectionFailed does not start a second
     * one.
     */
    private boolean mIntentInProgress;
    private GoogleApiClient mGoogleApiClient;
    /* Configuracion de google plus*/
    private GoogleSignInOptions gso;

    @Override
    protected int getResLayout() {
        return R.layout.activity_wellcome_pager;
    }

    @Override
    protected void inicializarVariables(Bundle savedInstanceState) {
        // A missing asset or bad entry throws inside the try and is swallowed; howUseList then
        // keeps only the entries added before the failure, possibly none.
        String strHowUseContent = Utils.loadJSONFromAsset(this, "content/howuse.json");
        JSONArray jsHowUse;
        try {
            jsHowUse = new JSONArray(strHowUseContent);
            for (int i = 0; i < jsHowUse.length(); i++) {
                JSONObject jt = jsHowUse.getJSONObject(i);
                // Each entry needs title, message and image keys; image is a drawable name turned
                // into a resource id.
                howUseList.add(new HowUse(
                        jt.getString("title"),
                        jt.getString("message"),
                        Utils.getResId(jt.getString("image"), R.drawable.class)));
            }
        } catch (Exception e) {
        }
        // Page 0 gets the special first fragment; every other position uses the adapter's default
        // fragment.
        howUseAdapter = new HowUseAdapter(getSupportFragmentManager(), howUseList) {
            @Override
            public Fragment instanceItem(int position) {
                if (position == 0) {
                    return HowUseFirstFragment.newInstance();
                } else {
                    return super.instanceItem(position);
                }
            }
        };
        // Email and profile are requested so updateUI can read the account's email and display
        // name.
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .build();
        // enableAutoManage ties connecting and disconnecting to this activity's lifecycle and
        // sends unresolved failures to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    /**
     * Called from updateUI's onFinish so the Google session is cleared after each backend login
     * attempt; any error is only logged.
     */
    private void signOut() {
        try {
            com.google.android.gms.common.api.PendingResult<com.google.android.gms.common.api.Status> ops = Auth.GoogleSignInApi.signOut(mGoogleApiClient);
            ops.setResultCallback(null);
        }
        catch (Exception e){
            Log.i("Facebook", "Login cancelado");
        }
    }

    @Override
    protected void instanciarAsignarIGU(Bundle savedInstanceState) {
        setLigthTypeFace(new int[]{R.id.tlt_terms});
        setBoldTypeFace(new int[]{R.id.tlt_wellcom_title});
        SignInButton signInButton = (SignInButton) findViewById(R.id.sign_in_button);
        signInButton.setSize(SignInButton.SIZE_STANDARD);
        loginButton= new LoginButton(this);
        // The Facebook result arrives through callbackManager, which onActivityResult feeds with
        // every activity result.
        loginButton.setReadPermissions("public_profile, email, user_birthday, user_friends");
        callbackManager = CallbackManager.Factory.create();
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Asks the Graph API for the logged-in user's profile; the fields come from the
                // parameters set below.
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                String pictureUrl = null;
                                try {
                                    String fbClientId = object.getString("id");
                                    final String fbfirst_name = object.getString("first_name");
                                    final String fbLast_name = object.getString("last_name");
                                    // Optional fields become null when absent instead of throwing;
                                    // id, first_name and last_name are required and throw into the
                                    // catch.
                                    final String fbcover = object.has("cover") ? object.getString("cover") : null;
                                    final String link= object.has("link") ? object.getString("link") : null;
                                    String fbBirthday = object.has("birthday") ? object.getString("birthday") : null;
                                    pictureUrl= object.has("foto") ? object.getString("foto") : null;

                                    final String fbGender = object.has("gender")? object.getString("gender"):null;
                                    final String email= object.has("email") ? object.getString("email") : null;
                                    // Gender is coded as 1 for "male", 2 for any other value such
                                    // as "female", and null when Facebook sent none.
                                    Short nFbGender = fbGender != null ? (short) (fbGender.equals("male") ? 1 : 2) : null;
                                    LoginFacebookClientRest loginRest = new LoginFacebookClientRest(WellcomePagerActivity.this,fbfirst_name,fbLast_name,email,null,fbClientId,pictureUrl,fbcover,link,nFbGender) {
                                        @Override
                                        public void onSuccess(ClientInfo clientInfo) {
                                            // A successful backend login leaves the welcome
                                            // screen: main screen opened, this activity finished.
                                            Intent intent = new Intent(context, Const.MainClass);
                                            WellcomePagerActivity.this.startActivity(intent);
                                            WellcomePagerActivity.this.finish();
                                        }
                                    };
                                    // Dismisses the "Solicitando Permisos" dialog before the
                                    // backend call shows its own "Iniciando sesión..." message.
                                    progressDialog.dismiss();
                                    loginRest.call("Iniciando sesión...");

                                } catch (Exception e) {
                                    // On any parse failure the Facebook session is closed so the
                                    // next attempt starts from a logged-out state.
                                    LoginManager.getInstance().logOut();
                                    showAlert(null, "Mensaje", "No se pudo interpretar la respuesta de Facebook...", "newMeRequestFacebook", TipoAlerta.ERROR);
                                    e.printStackTrace();
                                }
                            }
                        });
                Bundle parameters = new Bundle();
                // Only these fields are present in the response object, which is why the optional
                // ones are checked with has().
                parameters.putString("fields", "id, cover ,first_name, last_name,link,birthday,picture,email,gender");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                Log.i("Facebook", "Login cancelado");
                // Cancel and error both hide the dialog opened by the Facebook button; no backend
                // call is made.
                progressDialog.hide();
            }

            @Override
            public void onError(FacebookException e) {
                progressDialog.hide();
                e.printStackTrace();
            }
        });

        // Needs howUseAdapter already built in inicializarVariables; otherwise the pager has no
        // pages.
        viewPager.setAdapter(howUseAdapter);
        pageIndicator.setViewPager(viewPager);
        viewPager.setClipToPadding(false);
        // 35 dp side padding with clipToPadding off lets the neighbouring pages peek in at the
        // edges.
        viewPager.setPadding(Utils.dpToPx(this, 35), 5, Utils.dpToPx(this, 35), 5);
        // Keeps up to three pages on each side alive, so neighbours exist when the listener
        // rescales them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                ((HowUseFragment)((HowUseAdapter)viewPager.getAdapter()).getItem(position)).scaleImage(1 - (RATIO_SCALE * positionOffset));
                // The last page has no right neighbour to scale.
                if (position + 1 < viewPager.getAdapter().getCount()) {
                    ((HowUseFragment)((HowUseAdapter)viewPager.getAdapter()).getItem(position+1)).scaleImage((1 - RATIO_SCALE) + (RATIO_SCALE * positionOffset));
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // When scrolling stops, snaps the centred page to full size and both neighbours to
                // 0.9, undoing any partial scale left by an interrupted swipe.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    ((HowUseFragment)((HowUseAdapter)viewPager.getAdapter()).getItem(viewPager.getCurrentItem())).scaleImage(1);
                    if (viewPager.getCurrentItem() > 0) {
                        ((HowUseFragment)((HowUseAdapter)viewPager.getAdapter()).getItem(viewPager.getCurrentItem() - 1)).scaleImage(1 - RATIO_SCALE);
                    }
                    if (viewPager.getCurrentItem() + 1 < viewPager.getAdapter().getCount()) {
                        ((HowUseFragment)((HowUseAdapter)viewPager.getAdapter()).getItem(viewPager.getCurrentItem() + 1)).scaleImage(1 - RATIO_SCALE);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Compared below against "1990-01-01T00:00:00" to decide whether the sync runs with a
        // visible, non-cancelable message.
        String strFechaDatosGenerales = UsuarioBL.getFechaDatosGenerales(this);
        ClientInfo clientInfo = UsuarioBL.getClientInfo(this);
        // Null client info passes a null id to the sync call.
        Long clientId = clientInfo != null ? clientInfo.getnClientId() : null;
        final ProgressDialog pdClientData = new ProgressDialog(this);
        new GetClientSincroRest(this, clientId) {

            @Override
            public void onFinish() {
                super.onFinish();
                // Closes the spinner shown below once the sync ends; dismissing is harmless when
                // it was never shown.
                pdClientData.dismiss();
            }

            @Override
            public void onSuccess(ClientInfo clientInfo, RequestCareer requestCareer) {

            }
        }.call(strFechaDatosGenerales.equals("1990-01-01T00:00:00") ? "Configurando dispositivo..." : null);

        // The spinner is only shown for the sentinel date; any other date syncs without blocking
        // the screen.
        if (strFechaDatosGenerales.equals("1990-01-01T00:00:00")) {
            pdClientData.setCancelable(false);
            pdClientData.setMessage("Configurando dispositivo...");
            pdClientData.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pdClientData.show();
        }
    }

    @OnClick(idRes = R.id.btn_verify_sms)
    public void actionVerifySms(View view) {
        startActivity(new Intent(this, SendSmsSessionActivity.class));
    }

    @OnClick(idRes =  R.id.btn_google_plus_)
    public void accionIniciarGP(View view) {
        signIn();
    }

    @OnClick(idRes =  R.id.btn_facebook)
    public void accionIniciarFb(View view) {
        LoginManager.getInstance().logOut();
        progressDialog.setMessage("Solicitando Permisos Facebook...");
        progressDialog.show();
        // Logging out first makes every press ask Facebook again instead of reusing a stale
        // session.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile, email, user_birthday, user_friends"));
    }

    @OnClick(idRes =  R.id.tv_where)
    public void accionTerms(View view) {
        Intent intent = new Intent(this, TermsActivityCheck.class);
        intent.putExtra(TermsActivityCheck.KEY_HIDE_ACCEPT, true);
        // KEY_HIDE_ACCEPT asks the terms screen to hide its accept control; its answer returns
        // under TermsActivityCheckBaseResult.
        startActivityForResult(intent, TermsActivityCheckBaseResult);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are read for the terms and Google codes; a failed or cancelled
        // Google result only clears the pending flag and the dialog.
        if (resultCode == RESULT_OK) {
            if (requestCode == TermsActivityCheckBaseResult) {
                // A result without the accept extra counts as not accepted and shows "Cancelo".
                Boolean accept = data.getBooleanExtra(TermsActivityCheck.KEY_ACCEPT, false);
                if (accept)
                    Toast.makeText(this, "Acepto", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(this, "Cancelo", Toast.LENGTH_SHORT).show();
            }
            else if (requestCode == RC_SIGN_IN) {
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                handleSignInResult(result);
            }
        }
        else if (requestCode == RC_SIGN_IN) {
            tareaPendiente= false;
            progressDialog.hide();
        }
        // Runs for every request code so the Facebook SDK can pick out its own login result.
        if(callbackManager!=null)callbackManager.onActivityResult(requestCode, resultCode, data) ;
    }

    @Override
    public HowUse getHowUse(int position) {
        // Tutorial fragments fetch their content by position; the position must be within
        // howUseList.
        return howUseList.get(position);
    }

    @OnClick(idRes = R.id.btn_facebook)

    public void onBtnFbClick(View view ){
        // Same steps as accionIniciarFb: log out, show the dialog, then request read permissions.
        LoginManager.getInstance().logOut();
        progressDialog.setMessage("Solicitando Permisos Facebook...");
        progressDialog.show();
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile, email, user_birthday, user_friends"));
    }
    /* Codigo para GOOGLE PLUS*/
    @OnClick (idRes =R.id.btn_google_plus_)
    public void onGooglePlusClick (View view){
        // Google sign-in can start from this button or from the text link below; both go through
        // signIn.
        signIn();
    }

    @OnClick (idRes =R.id.tv_sing_googl_plus)
    public void onSignGooglePlusClick (View view){
        signIn();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start; its result reaches handleSignInResult but only leads to a backend
        // login while tareaPendiente is true.
        OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(mGoogleApiClient);
        if (opr.isDone()) {
            // Cached credentials are valid: the result is available right away.
            Log.d(TAG, "Got cached sign-in");
            GoogleSignInResult result = opr.get();
            handleSignInResult(result);
        }
        else
        {
            // Otherwise wait for the asynchronous silent sign-in.
            opr.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                @Override
                public void onResult(GoogleSignInResult result) {
                    handleSignInResult(result);
                }
            });
        }
    }

    private void handleSignInResult(GoogleSignInResult result) {
        // The dialog is hidden whatever the result; only a success with a pending user request
        // continues to updateUI.
        Log.d(TAG, "handleSignInResult:" + result.isSuccess());
        if (tareaPendiente && result.isSuccess()) {
            // Cleared before updateUI so a later callback with the same result cannot log in
            // twice.
            tareaPendiente= false;
            updateUI(result.getSignInAccount());
        }
        progressDialog.hide();
    }

    public void updateUI(GoogleSignInAccount acct) {
        String pictureUrl=null;
        String name=acct.getDisplayName();
        // Uri.getPath keeps only the path component of the photo URL; a missing photo leaves
        // pictureUrl null.
        if(acct.getPhotoUrl()!=null)pictureUrl=acct.getPhotoUrl().getPath();
        String idGPlus=acct.getId();
        String email=acct.getEmail();
        // The display name fills the first name; last name and the fourth argument are passed as
        // null.
        LoginGooglePlusClientRest loginRest = new LoginGooglePlusClientRest(WellcomePagerActivity.this,name,null,email,null,idGPlus,pictureUrl) {
            @Override
            public void onSuccess(ClientInfo clientInfo) {
                Intent intent = new Intent(context, Const.MainClass);
                WellcomePagerActivity.this.startActivity(intent);
                WellcomePagerActivity.this.finish();
            }
            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after the backend call ends, success or not, and signs the Google client
                // out.
                WellcomePagerActivity.this.signOut();
            }
        };
        // Replaces the "Solicitando Permisos Google +" dialog before the login call shows its own
        // message.
        progressDialog.dismiss();
        loginRest.call("Iniciando sesión...");
    }


    private void signIn() {
        progressDialog.setMessage("Solicitando Permisos Google +...");
        progressDialog.show();
        // Must be set before the intent starts, because handleSignInResult drops successes while
        // the flag is false.
        tareaPendiente= true;
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        // The chosen account comes back in onActivityResult under RC_SIGN_IN.
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    public void onConnectionSuspended(int i) {
        // A suspended connection stops any pending sign-in feedback by hiding the dialog.
        progressDialog.hide();

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        try {
            // Only failures Google can resolve (for example by user interaction) start a
            // resolution, and only one at a time.
            if (!mIntentInProgress && connectionResult.hasResolution()) {
                try {
                    mIntentInProgress = true;
                    // The resolution's result reuses RC_SIGN_IN, so a cancel there clears
                    // tareaPendiente like a cancelled sign-in.
                    startIntentSenderForResult(connectionResult.getResolution().getIntentSender(), RC_SIGN_IN, null, 0, 0, 0);
                } catch (IntentSender.SendIntentException e) {
                    // The resolution never launched, so the flag is cleared to allow a later
                    // attempt.
                    mIntentInProgress = false;
                    progressDialog.hide();
                }
            }
        }catch (Exception e){
                progressDialog.hide();
                e.printStackTrace();

        }
    }
}
