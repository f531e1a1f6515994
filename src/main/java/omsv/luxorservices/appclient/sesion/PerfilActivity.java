/*
 * Runs the client profile screen. It fills the form from the stored client info, lets the user
 * pick and crop a photo, choose a gender and birth date, and accept the terms, then saves through
 * SaveClientInfoRest, uploading the photo first if one was picked. A phone change goes through the
 * SMS screens, and the result comes back as intent extras (area code, phone, temp image file name)
 * that onResume applies once. While the profile is incomplete, change-password and cancel are
 * hidden, the terms row is shown, the accept button stays disabled until the terms are accepted,
 * and back is ignored.
 */
package omsv.luxorservices.appclient.sesion;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.lansadex.gallerymodule.GalleryHelper;
import com.lansadex.gallerymodule.model.GalleryMedia;
import com.lansadex.materialwidget.FloatingEditText;
import com.lansadex.materialwidget.PaperButton;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brirolin.appconfig.Utils;
import com.brirolin.appconfig.annotations.OnClick;
import com.brirolin.appconfig.annotations.XMLReference;
import com.brirolin.appconfig.base.IDialogoConfirmarOkCancel;
import com.brirolin.appconfig.bitmapfun.BitmapToBase64Async;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import luxor.lansadex.library.TermsActivityCheck;
import luxor.lansadex.library.base.DialogoCropBitmap;
import luxor.lansadex.library.base.SimpleSpinnerAdapter;
import luxor.lansadex.library.entities.Image;
import luxor.lansadex.library.entities.RequestCareer;
import luxor.lansadex.library.entities.enums.RegisterTypeEnum;
import luxor.lansadex.library.utils.LetraUtils;
import luxor.lansadex.library.utils.ValidationsUtils;

import omsv.luxorservices.appclient.GlobalSTClient;
import omsv.luxorservices.appclient.R;
import omsv.luxorservices.appclient.VisorImagenActivity;
import omsv.luxorservices.appclient.base.SesionActivity;
import omsv.luxorservices.appclient.business.FactoryBL;
import omsv.luxorservices.appclient.business.UsuarioBL;
import omsv.luxorservices.appclient.data.CountryDao;
import omsv.luxorservices.appclient.data.entities.Country;
import omsv.luxorservices.appclient.data.entities.Gender;
import omsv.luxorservices.appclient.entities.ClientInfo;
import omsv.luxorservices.appclient.rest.Crm.SaveClientInfoRest;
import omsv.luxorservices.appclient.rest.Generics.UploadProfileFotoRest;
import omsv.luxorservices.appclient.rest.Taxi.GetClientSincroRest;
import omsv.luxorservices.appclient.utils.Const;
import omsv.luxorservices.appclient.verify_number.profile.SendSmsProfileActivity;
import omsv.luxorservices.appclient.verify_number.profile.VerifySmsProfileActivity;

/**
 * Implements OnDateSetListener so that the date picker opened in onFechaNacimientoClick reports
 * back to onDateSet. inicializarVariables must run before instanciarAsignarIGU, because the latter
 * puts genderAdapter on the spinner.
 */
public class PerfilActivity extends SesionActivity implements DatePickerDialog.OnDateSetListener {

    /**
     * Request code for the gallery picker, matched in onActivityResult.
     */
    public static final int REQUEST_CODE_GALLERY = 0x01;
    /**
     * Request code for the terms screen, matched in onActivityResult for both OK and non-OK
     * results.
     */
    private static int TermsActivityCheckBaseResult = 458;
    /**
     * First item returned by the gallery; its URI is passed to the crop dialog.
     */
    private GalleryMedia galleryMedia;

    @XMLReference(idRes = R.id.lbl_score)
    private TextView lblScore;
    @XMLReference(idRes = R.id.appbar)
    private Toolbar toolbar;
    @XMLReference(idRes = R.id.btn_score)
    private FloatingActionButton btnScore;
    @XMLReference(idRes = R.id.ctlLayout)
    private CollapsingToolbarLayout ctlLayout;
    @XMLReference(idRes = R.id.img_foto)
    private SimpleDraweeView imgPerfil;
    @XMLReference(idRes = R.id.lbl_usuario)
    private FloatingEditText lblUsuario;
    @XMLReference(idRes = R.id.lbl_name)
    private FloatingEditText txtName;
    @XMLReference(idRes = R.id.lbl_last_name)
    private FloatingEditText txtLastName;
    @XMLReference(idRes = R.id.lbl_phone)
    private FloatingEditText txtPhone;
    @XMLReference(idRes = R.id.lbl_email)
    private FloatingEditText txtEmail;
    @XMLReference(idRes = R.id.spn_gender)
    private Spinner spnGender;
    @XMLReference(idRes = R.id.lbl_fecha_nac)
    private FloatingEditText lblFechaNac;
    @XMLReference(idRes = R.id.lbl_term)
    private TextView lblTerm;
    @XMLReference(idRes = R.id.btn_term)
    private View lyTerm;
    @XMLReference(idRes = R.id.ly_score)
    private View lyScore;
    @XMLReference(idRes = R.id.btn_aceptar)
    private PaperButton btnAceptar;

    /**
     * Backs the gender spinner, so spinner positions equal list indexes. actualizarInfo clears and
     * refills this same list with a placeholder at index 0, so position 0 means no gender chosen.
     */
    private List<Gender> genders = new ArrayList<>();
    private SimpleSpinnerAdapter<Gender> genderAdapter;
    /**
     * Birth date to save. It is null until it is loaded from client info or picked. It is copied
     * into ClientInfo only when non-null.
     */
    private Date fechaNac;
    /**
     * Cropped photo, or the photo restored from the cache file after phone verification. When
     * non-null, accionAceptar uploads it and onPhoneClick passes it on to the SMS flow.
     */
    private Bitmap bitmap;
    /**
     * Country saved with the profile. It comes from client info, or from the country matching the
     * verified area code in onResume.
     */
    private Integer nCountryId;

    @Override
    protected void inicializarVariables(Bundle savedInstanceState) {
        genderAdapter = new SimpleSpinnerAdapter<>(this, genders);
    }

    /**
     * Opens the gallery module for images only (no videos); the picked media comes back under
     * REQUEST_CODE_GALLERY.
     */
    public void actionChangeImage() {
        Intent intent = new GalleryHelper()
                .setShowVideos(false)
                .setColor(R.color.plomo_obscuro)
                .getCallingIntent(this);
        startActivityForResult(intent, REQUEST_CODE_GALLERY);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only while the intent carries the area-code extra from the verification flow. It
        // copies the verified phone and country into the form and reloads the other fields from
        // client info.
        if (getIntent().hasExtra(VerifySmsProfileActivity.KeyAreaCode)) {
            ClientInfo clientInfo = UsuarioBL.getClientInfo(PerfilActivity.this);
            String stringExtra = getIntent().getStringExtra(VerifySmsProfileActivity.KeyAreaCode);

            // Finds the single Country whose area code equals the returned extra; its id becomes
            // nCountryId.
            CountryDao countryDao = (CountryDao) FactoryBL.getInstance(PerfilActivity.this).getCountryBL().getDefaultDao();
            Country country = countryDao
                    .queryBuilder()
                    .where(CountryDao.Properties.AreaCode.eq(stringExtra))
                    .unique();

            String phone = getIntent().getStringExtra(VerifySmsProfileActivity.KeyPhoneNumber);

            if (getIntent().hasExtra(VerifySmsProfileActivity.KeyBitmap)) {
                // The extra holds only a file name, so the path is rebuilt in getCacheDir(), where
                // onPhoneClick wrote it. The file is deleted right after decoding; the decoded
                // image stays in bitmap for the save.
                String file = getCacheDir() + File.separator + getIntent().getStringExtra(VerifySmsProfileActivity.KeyBitmap);

                bitmap = BitmapFactory.decodeFile(file);
                new File(file).delete();

                imgPerfil.setImageBitmap(bitmap);
            }

            nCountryId = country.getCountryId().intValue();
            txtPhone.setText(phone);
            txtEmail.setText(clientInfo.getsEmail());
            txtLastName.setText(clientInfo.getsLastName());
            txtName.setText(clientInfo.getsFirstName());

            // Selects the spinner entry whose id equals the stored gender id. Because of the
            // placeholder at index 0, the first real gender sits at position 1.
            if (clientInfo.getnGenderId() != null) {
                int pos = 0;
                for (Gender g : genders) {
                    if (g.getNGenderId() == clientInfo.getnGenderId().longValue()) {
                        spnGender.setSelection(pos);
                        break;
                    }
                    pos++;
                }
            }

            fechaNac = clientInfo.getdBirtdate();
            if (clientInfo.getdBirtdate() != null) {
                lblFechaNac.setText(Utils.getDate(clientInfo.getdBirtdate()));
            } else {
                lblFechaNac.setText("Seleccionar fecha");
            }

            // Removing the extras makes this restore run once. A later actualizarInfo call will
            // then load the stored image again instead of skipping it.
            getIntent().removeExtra(VerifySmsProfileActivity.KeyAreaCode);
            getIntent().removeExtra(VerifySmsProfileActivity.KeyPhoneNumber);
            getIntent().removeExtra(VerifySmsProfileActivity.KeyBitmap);
        }
    }

    /**
     * Returns the terms row to its unaccepted look (outline icon, regular font) and greys out and
     * disables the accept button. setCompoundDrawables draws using the drawable's own bounds, so
     * setBounds to 60x60 is needed before it.
     */
    private void onCancelTerms() {
        LetraUtils.setRegularTypeFace(lblTerm);
        Drawable icon = ContextCompat.getDrawable(this, R.drawable.ic_check_circle_outline);
        icon.setBounds(0, 0, 60, 60);
        lblTerm.setCompoundDrawables(icon, null, null, null);
        btnAceptar.setEnabled(false);
        btnAceptar.setColor(ContextCompat.getColor(this, R.color.plomo_claro_translucent));
        btnAceptar.setRippleColor(ContextCompat.getColor(this, R.color.plomo_claro_translucent));
        btnAceptar.setTextColor(ContextCompat.getColor(this, R.color.blanco));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result is ignored for the gallery. For the terms screen it is treated like a
        // refusal.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_GALLERY) {
                // Only the first picked item is used. The crop dialog's aceptar stores the cropped
                // Bitmap in bitmap and shows it; cancelar keeps the previous photo.
                final ArrayList<GalleryMedia> GalleryMediaList = data.getParcelableArrayListExtra("result_gallery_media_list");

                if (GalleryMediaList.size() > 0) {
                    galleryMedia = GalleryMediaList.get(0);
                    String um = galleryMedia.mediaUri();

                    showDialogFragment(DialogoCropBitmap.showAlert(new IDialogoConfirmarOkCancel() {
                        @Override
                        public void aceptar(Parcelable parcelable) {
                            bitmap = (Bitmap) parcelable;
                            imgPerfil.setImageBitmap(bitmap);
                        }

                        @Override
                        public void cancelar() {

                        }
                    }, Uri.parse(um)), "DialogoCropBitmap");
                }
            } else if (requestCode == TermsActivityCheckBaseResult) {
                // When KEY_ACCEPT is true, shows the filled check icon in bold and enables and
                // colours the accept button. If it is false or missing, the default false routes
                // to onCancelTerms.
                if (data.getBooleanExtra(TermsActivityCheck.KEY_ACCEPT, false)) {
                    Drawable icon = ContextCompat.getDrawable(this, R.drawable.ic_check_circle);
                    icon.setBounds(0, 0, 60, 60);
                    lblTerm.setCompoundDrawables(icon, null, null, null);
                    LetraUtils.setBoldTypeFace(lblTerm);
                    btnAceptar.setEnabled(true);
                    btnAceptar.setColor(ContextCompat.getColor(this, R.color.button_accept_backgroud));
                    btnAceptar.setTextColor(ContextCompat.getColor(this, R.color.text_accept_backgroud));
                    btnAceptar.setRippleColor(ContextCompat.getColor(this, R.color.plomo_claro_translucent));
                } else {
                    onCancelTerms();
                }
            }
        } else {
            if (requestCode == TermsActivityCheckBaseResult) {
                onCancelTerms();
            }
        }
    }

    private void accionCambiarPassword() {
        startActivity(new Intent(this, CambiarPasswordActivity.class));
    }

    @OnClick(idRes = R.id.img_cover)
    public void onPhotoClick(View view) {
        actionChangeImage();
    }

    @OnClick(idRes = R.id.btn_change_pass)
    public void onChangePassClick(View view) {
        accionCambiarPassword();
    }

    @OnClick(idRes = R.id.img_foto)
    public void onFotoClick(View view) {
        // Shows the stored server image from clientInfo, not a newly picked unsaved bitmap.
        // abrirVisor does nothing when that image is null.
        abrirVisor(clientInfo.getImage(), "Foto de Perfil");
    }

    /**
     * Starts the image viewer with the image and screen title as extras, only for a non-null
     * image.
     */
    public void abrirVisor(Image img, String titulo) {
        if (img != null) {
            Intent i1 = new Intent(this, VisorImagenActivity.class);
            i1.putExtra("key_image", img);
            i1.putExtra("key_titulo_pantalla", titulo);
            startActivity(i1);
        }
    }

    /**
     * Sets up the toolbar and the spinner, then loads the form. actualizarInfo runs immediately
     * with cached data. When the profile is incomplete and this is not a return from verification,
     * a server sync also starts, and its onSuccess calls actualizarInfo again to refresh the form.
     */
    @Override
    protected void instanciarAsignarIGU(Bundle savedInstanceState) {
        setToolbar(toolbar);
        ctlLayout.setCollapsedTitleTextColor(ContextCompat.getColor(this, R.color.negro));
        ctlLayout.setCollapsedTitleTypeface(GlobalSTClient.regular);
        ctlLayout.setExpandedTitleTypeface(GlobalSTClient.regular);

        spnGender.setAdapter(genderAdapter);

        ctlLayout.setTitle(getTitle());

        // Sets the inherited clientInfo field for the sync check below. actualizarInfo then
        // replaces it with UsuarioBL.getClientInfo.
        clientInfo = UsuarioBL.getNewInstanceClientInfo(this);

        if (!getIntent().hasExtra(VerifySmsProfileActivity.KeyAreaCode)) {
            if (clientInfo != null && !clientInfo.isProfileComplete()) {
                GetClientSincroRest getClientSincroRest = new GetClientSincroRest(this, Long.valueOf(clientInfo.getnClientId())) {
                    @Override
                    public void onSuccess(ClientInfo clientInfo, RequestCareer entity1) {
                        PerfilActivity.this.actualizarInfo();
                    }
                };
                getClientSincroRest.call("Configurando cuenta...");
            }
        }

        actualizarInfo();

        // Underlines the whole terms label, from 0 to its length.
        SpannableString spanString = new SpannableString(lblTerm.getText());
        spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
        lblTerm.setText(spanString);
    }

    @OnClick(idRes = R.id.lbl_term)
    public void onTermClick(View view) {
        startActivityForResult(new Intent(this, TermsActivityCheck.class), TermsActivityCheckBaseResult);
    }

    @OnClick(idRes = R.id.lbl_fecha_nac)
    public void onFechaNacimientoClick(View view) {
        // The picker opens on fechaNac if one is set. Otherwise it uses the server date with the
        // year changed to 1990; for example, server date 15 March 2024 opens on 15 March 1990.
        Calendar now = UsuarioBL.getServerCalendar(this);
        if (fechaNac != null) {
            now.setTime(fechaNac);
        } else {
            now.set(Calendar.YEAR, 1990);
        }
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.setAccentColor(ContextCompat.getColor(this, R.color.colorPrimary));
        dpd.vibrate(true);
        dpd.setTitle("Fecha de nacimiento");
        dpd.setCancelText("Cancelar");
        dpd.setOkText("Aceptar");
        showDialogFragment(dpd, "DatePickerDialog");
    }

    @Override
    protected int getResLayout() {
        return R.layout.activity_perfil;
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while the stored profile is incomplete.
        if(clientInfo.isProfileComplete())
            super.onBackPressed();
    }

    /**
     * Rebuilds the gender list, reloads client info, switches between incomplete and complete
     * mode, and fills every field. It can run twice: from instanciarAsignarIGU and from the sync
     * callback.
     */
    public void actualizarInfo() {
        genders.clear();
        // Placeholder with id 0 at index 0; accionAceptar and onPhoneClick skip position 0 when
        // setting a gender.
        genders.add(new Gender(0l, "Seleccionar", "Seleccionar", (short) 1));
        genders.addAll(new ArrayList<>(FactoryBL.getInstance(this).getGenderBL().getGenders()));
        genderAdapter.notifyDataSetChanged();

        clientInfo = UsuarioBL.getClientInfo(this);
        if (clientInfo != null) {
            if (!clientInfo.isProfileComplete()) {
                // Incomplete mode makes cancel INVISIBLE rather than hidden, so it keeps its
                // space. The accept button gets the same disabled grey look as in onCancelTerms
                // until the terms are accepted.
                hideView(findViewById(R.id.btn_change_pass));
                findViewById(R.id.btn_cancelar).setVisibility(View.INVISIBLE);
                showView(lyTerm);
                btnAceptar.setEnabled(false);
                btnAceptar.setColor(ContextCompat.getColor(this, R.color.plomo_claro_translucent));
                btnAceptar.setRippleColor(ContextCompat.getColor(this, R.color.plomo_claro_translucent));
                btnAceptar.setTextColor(ContextCompat.getColor(this, R.color.blanco));
            } else {
                showView(findViewById(R.id.btn_change_pass));
                showView(findViewById(R.id.btn_cancelar));
                hideView(lyTerm);
            }

            // The score block is shown only for a non-zero score.
            if (clientInfo.getnScore() != 0) {
                lyScore.setVisibility(View.VISIBLE);
            } else {
                lyScore.setVisibility(View.GONE);
            }

            // The nickname is shown only when it is present and the register type is NickName or
            // null. For example, a client registered by Phone who has a nickname still gets GONE.
            if (clientInfo.getsNickName() != null) {
                lblUsuario.setText(clientInfo.getsNickName());
                lblUsuario.setVisibility(View.VISIBLE);
                if (clientInfo.getnRegisterTypeId() != null
                        && clientInfo.getnRegisterTypeId().shortValue() != (short) RegisterTypeEnum.NickName.ordinal()) {
                    lblUsuario.setVisibility(View.GONE);
                }
            } else {
                lblUsuario.setVisibility(View.GONE);
            }

            lblScore.setText("" + clientInfo.getnScore());
            txtEmail.setText(clientInfo.getsEmail());
            if (clientInfo.getdBirtdate() != null) {
                lblFechaNac.setText(Utils.getDate(clientInfo.getdBirtdate()));
            } else {
                lblFechaNac.setText("Seleccionar fecha");
            }
            txtName.setText(clientInfo.getsFirstName());
            txtLastName.setText(clientInfo.getsLastName());
            txtPhone.setText(clientInfo.getsPhone());
            nCountryId = clientInfo.getnCountryId();

            // Skipped while the KeyBitmap extra is present, so that the photo restored in onResume
            // is not replaced by the stored image.
            if (!getIntent().hasExtra(VerifySmsProfileActivity.KeyBitmap)) {
                if (clientInfo.getImage() != null) {
                    Uri uri = Uri.parse(clientInfo.getImage().getUrl());
                    imgPerfil.setImageURI(uri);
                } else {
                    imgPerfil.setImageResource(R.drawable.profile);
                }
            }

            if (clientInfo.getnGenderId() != null) {
                int pos = 0;
                for (Gender g : genders) {
                    if (g.getNGenderId() == clientInfo.getnGenderId().longValue()) {
                        spnGender.setSelection(pos);
                        break;
                    }
                    pos++;
                }
            }
        } else {
            // With no client info, only the score block is hidden; the other fields keep their
            // layout values.
            lyScore.setVisibility(View.GONE);
        }
    }

    @OnClick(idRes = R.id.btn_score)
    public void onScoreClick(View view) {
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Builds the date at 00:00:00 local time. monthOfYear is zero-based like Calendar.MONTH,
        // so it is passed straight through.
        Calendar c = Calendar.getInstance();
        c.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
        fechaNac = c.getTime();
        lblFechaNac.setText(Utils.getDate(fechaNac));
    }

    @OnClick(idRes = R.id.btn_cancelar)
    public void accionCancelar(View view) {
        finish();

    }

    /**
     * Posts the profile. On success it clears the stack back to Const.MainClass, finishes this
     * screen and shows a confirmation toast; on failure the screen stays open.
     */
    public void SaveClientInfo(ClientInfo clientInfo) {
        new SaveClientInfoRest(this, clientInfo) {
            @Override
            public void onSuccess(ClientInfo clientInfo) {
                Intent intent = new Intent(PerfilActivity.this, Const.MainClass);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                PerfilActivity.this.startActivity(intent);
                PerfilActivity.this.finish();
                Toast.makeText(context, "Datos guardados correctamente!", Toast.LENGTH_SHORT).show();
            }
        }.call("Actualizando datos...");
    }

    @OnClick(idRes = R.id.btn_aceptar)
    public void accionAceptar(View view) {

        // While the terms are not accepted, the button is disabled, so this shows a reminder and
        // stops.
        if (!btnAceptar.isEnabled()) {
            Toast.makeText(this, "Debe aceptar los Terminos y condiciones.", Toast.LENGTH_SHORT).show();
            return;
        }

        // The three validations are separate statements, so all of them run even when an earlier
        // one fails.
        boolean validNombre = ValidationsUtils.validarCampo(this, txtName, "Nombres");
        boolean validApellido = ValidationsUtils.validarCampo(this, txtLastName, "Apellidos");
        boolean validPhone = ValidationsUtils.validarCampo(this, txtPhone, "Teléfono");

        // Starts from a fresh ClientInfo. Gender is set only for a non-placeholder position and
        // the birth date only when one is set; otherwise those fields keep what
        // getNewInstanceClientInfo provides.
        final ClientInfo clientInfo = UsuarioBL.getNewInstanceClientInfo(this);

        clientInfo.setsFirstName(txtName.getText().toString().trim());
        clientInfo.setsLastName(txtLastName.getText().toString().trim());
        clientInfo.setsEmail(txtEmail.getText().toString().trim());
        clientInfo.setsPhone(txtPhone.getText().toString().trim());
        clientInfo.setnCountryId(nCountryId);

        if (spnGender.getSelectedItemPosition() != 0) {
            clientInfo.setnGenderId((short) genders.get(spnGender.getSelectedItemPosition()).getNGenderId());
        }

        if (fechaNac != null) {
            clientInfo.setdBirtdate(fechaNac);
        }

        // Nothing is sent unless name, last name and phone pass. With a photo, the bitmap is
        // converted to Base64 in the background and uploaded; the save runs only inside the
        // upload's onSuccess, with the returned Image attached.
        if (validNombre && validApellido && validPhone) {
            if (bitmap != null) {
                new BitmapToBase64Async(progressDialog) {
                    @Override
                    protected void onPostExecute(String s) {
                        super.onPostExecute(s);
                        new UploadProfileFotoRest(PerfilActivity.this, s) {
                            @Override
                            public void onSuccess(Image image) {
                                clientInfo.setImage(image);
                                SaveClientInfo(clientInfo);
                            }
                        }.call("Subiendo imagen...");
                    }
                }.execute(bitmap);
            } else {
                SaveClientInfo(clientInfo);
            }
        }
    }

    /**
     * For example, a complete profile, or one registered by email, opens SendSmsProfileActivity,
     * while an incomplete phone-registered profile ignores the click.
     */
    @OnClick(idRes = R.id.lbl_phone)
    public void onPhoneClick(View view) {
        // Un perfil incompleto registrado por teléfono no puede cambiar su número
        if (clientInfo.isProfileComplete()
                || clientInfo.getnRegisterTypeId() == null
                || clientInfo.getnRegisterTypeId().shortValue() != RegisterTypeEnum.Phone.ordinal()) {
            Intent i = new Intent(this, SendSmsProfileActivity.class);
            // La imagen elegida se pasa a la siguiente pantalla mediante un archivo temporal en caché
            if (bitmap != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] imageInByte = stream.toByteArray();

                try {
                    File outputDir = getCacheDir();
                    // createTempFile adds a unique part to the KeyBitmap prefix. Only the name is
                    // sent, and onResume joins it with getCacheDir() again.
                    File outputFile = File.createTempFile(VerifySmsProfileActivity.KeyBitmap, ".png", outputDir);

                    FileOutputStream fout = new FileOutputStream(outputFile);
                    try {
                        fout.write(imageInByte);
                        fout.flush();
                    } finally {
                        fout.close();
                    }

                    i.putExtra(VerifySmsProfileActivity.KeyBitmap, outputFile.getName());
                } catch (Exception ex) {
                    Log.d("Error", String.valueOf(ex.getMessage()), ex);
                    Toast.makeText(this, "No se pudo conservar la imagen seleccionada.", Toast.LENGTH_SHORT).show();
                }
            }

            // Writes the unsaved names, email, country, gender and birth date into the object from
            // UsuarioBL.getClientInfo; the phone is left out. onResume reads those values back
            // from getClientInfo when the verification flow returns.
            final ClientInfo clientInfo = UsuarioBL.getClientInfo(this);

            clientInfo.setsFirstName(txtName.getText().toString().trim());
            clientInfo.setsLastName(txtLastName.getText().toString().trim());
            clientInfo.setsEmail(txtEmail.getText().toString().trim());
            clientInfo.setnCountryId(nCountryId);

            if (spnGender.getSelectedItemPosition() != 0) {
                clientInfo.setnGenderId((short) genders.get(spnGender.getSelectedItemPosition()).getNGenderId());
            }
            if (fechaNac != null) {
                clientInfo.setdBirtdate(fechaNac);
            }
            startActivity(i);
        }
    }
}
