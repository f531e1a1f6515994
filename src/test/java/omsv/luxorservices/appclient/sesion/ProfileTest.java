/*
 * Exercises the profile screens along two paths. In the first, a new account from the welcome
 * screen's Google button must fill phone, names, gender, birth date and photo and accept the terms
 * before it can save. In the second, an existing account edits its profile from the drawer. Two
 * helpers stand in for outside screens: pickImage answers the gallery with a PNG it writes, and
 * changePhone completes the SMS verification and returns the profile activity that Host finds
 * afterwards. Native graphics mode lets the bitmap be drawn and compressed for real.
 */
package omsv.luxorservices.appclient.sesion;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lansadex.gallerymodule.GalleryActivity;
import com.lansadex.gallerymodule.model.GalleryMedia;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import luxor.lansadex.library.TermsActivityCheck;
import omsv.luxorservices.appclient.AppTest;
import omsv.luxorservices.appclient.Host;
import omsv.luxorservices.appclient.MainActivity;
import omsv.luxorservices.appclient.R;
import omsv.luxorservices.appclient.VisorImagenActivity;
import omsv.luxorservices.appclient.business.UsuarioBL;
import omsv.luxorservices.appclient.entities.ClientInfo;
import omsv.luxorservices.appclient.verify_number.PhoneSignInTest;
import omsv.luxorservices.appclient.verify_number.profile.SendSmsProfileActivity;
import omsv.luxorservices.appclient.verify_number.profile.VerifySmsProfileActivity;

import static omsv.luxorservices.appclient.sesion.EmailAccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J8 and J6: a new Google account completes its profile: SMS-verified phone, gender, birth date, photo, terms. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends AppTest {

    /** The picker's answer as the host hands it back: one image file the test wrote. */
    private static void pickImage(Activity picker) throws Exception {
        // A 120 by 90 image filled with red, written at PNG quality 100 into the picker's cache
        // directory as picked.png.
        Bitmap bmp = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.RED);
        File file = new File(picker.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<GalleryMedia> list = new ArrayList<>();
        // One media entry pointing at the written file with image/png and the file's modification
        // time; the other numbers are passed as given.
        list.add(new GalleryMedia(0, 1, file.getAbsolutePath(), "image/png", 0, file.lastModified()));
        // RESULT_OK with the list under the gallery's result key, followed by finish, hands the
        // choice back to the activity that opened the picker.
        picker.setResult(Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(GalleryActivity.RESULT_GALLERY_MEDIA_LIST, list));
        picker.finish();
    }

    /** The phone field: a Bolivian number, its SMS code, and back to the profile (which the verification recreates). */
    private static PerfilActivity changePhone(PerfilActivity perfil, String phone) {
        // Clicking the phone label opens the SMS sending screen.
        perfil.findViewById(R.id.lbl_phone).performClick();
        SendSmsProfileActivity send = Host.runUntil(SendSmsProfileActivity.class, 5000);
        type(send, R.id.txt_country_code, "591");
        type(send, R.id.txt_phone_number, phone);
        send.findViewById(R.id.btn_verify_number).performClick();
        // A short run lets the confirmation dialog appear; its accept button then leads to the
        // code screen.
        Host.run(300);
        Host.dialogView(R.id.btn_aceptar).performClick();
        VerifySmsProfileActivity verify = Host.runUntil(VerifySmsProfileActivity.class, 5000);
        // The code is looked up for the full number, country code plus local digits, for example
        // 59172222222.
        type(verify, R.id.txt_code, PhoneSignInTest.smsCode("591" + phone));
        Host.run(1000);
        // The verification recreates the profile, so callers must go on with the activity returned
        // here rather than the one they passed in.
        return Host.runUntil(PerfilActivity.class, 5000);
    }

    @Test
    public void completesTheProfileOfANewAccount() throws Exception {
        Activity welcome = Host.launch(WellcomeActivitySuperTaxi.class, new Intent());
        Host.run(1000);
        welcome.findViewById(R.id.btn_iniciar_google_plus).performClick();
        PerfilActivity perfil = Host.runUntil(PerfilActivity.class, 10000);
        // Save stays disabled until the terms are accepted.
        assertFalse("terms first", perfil.findViewById(R.id.btn_aceptar).isEnabled());

        perfil = changePhone(perfil, "72222222");
        assertEquals("72222222", ((TextView) perfil.findViewById(R.id.lbl_phone)).getText().toString());

        type(perfil, R.id.lbl_name, "Luis");
        type(perfil, R.id.lbl_last_name, "Vaca");
        ((Spinner) perfil.findViewById(R.id.spn_gender)).setSelection(2);
        perfil.findViewById(R.id.lbl_fecha_nac).performClick();
        Host.run(500);
        // Accepting the date picker's preset date is enough, because the test only checks that a
        // birth date is stored.
        Host.dialogView(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        Host.run(300);

        perfil.findViewById(R.id.img_cover).performClick();
        pickImage(Host.runUntil(GalleryActivity.class, 5000));
        Host.run(1000);
        // Confirming the crop sets the image that the stored client info is later expected to
        // hold.
        Host.dialogView(R.id.btn_crop).performClick();

        perfil.findViewById(R.id.lbl_term).performClick();
        TermsActivityCheck terms = Host.runUntil(TermsActivityCheck.class, 5000);
        // The terms text must be non-empty before the box is ticked and the terms accepted.
        assertTrue(((TextView) terms.findViewById(R.id.lbl_terms)).getText().length() > 0);
        ((CheckBox) terms.findViewById(R.id.chk_accept)).setChecked(true);
        terms.findViewById(R.id.btn_accept).performClick();
        perfil = Host.runUntil(PerfilActivity.class, 5000);
        assertTrue(perfil.findViewById(R.id.btn_aceptar).isEnabled());

        perfil.findViewById(R.id.btn_aceptar).performClick();
        // The save is given up to 15000 to reach MainActivity, the longest wait in this file.
        Host.runUntil(MainActivity.class, 15000);
        ClientInfo client = UsuarioBL.getClientInfo(perfil);
        assertEquals("Luis", client.getsFirstName());
        assertEquals("72222222", client.getsPhone());
        assertEquals(Short.valueOf((short) 2), client.getnGenderId());
        assertNotNull(client.getdBirtdate());
        assertNotNull(client.getImage());
        // The profile counts as complete once every field filled above is stored.
        assertTrue(client.isProfileComplete());

        perfil = (PerfilActivity) Host.launch(PerfilActivity.class, new Intent());
        Host.run(500);
        // Tapping the profile photo must open the image viewer showing its page view.
        perfil.findViewById(R.id.img_foto).performClick();
        VisorImagenActivity visor = Host.runUntil(VisorImagenActivity.class, 5000);
        assertNotNull(visor.findViewById(R.id.img_pagina));
    }

    /** From the drawer: names, birth date and gender, then a new phone (its verification returns with CLEAR_TOP), then save. */
    @Test
    public void editsTheProfileThenChangesThePhone() {
        // signIn stores the demo account, so MainActivity opens with its drawer menu available.
        signIn();
        Host.launch(MainActivity.class, new Intent());
        ListView menu = Host.runUntil(MainActivity.class, 8000).findViewById(R.id.lst_menu_items);
        // Item 0 of the drawer menu opens the profile.
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        PerfilActivity perfil = Host.runUntil(PerfilActivity.class, 5000);
        type(perfil, R.id.lbl_name, "Dina");
        type(perfil, R.id.lbl_last_name, "Rojas");
        perfil.findViewById(R.id.lbl_fecha_nac).performClick();
        Host.run(500);
        Host.dialogView(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        Host.run(300);
        // Keeps the label text set by the picker, to compare with the profile reopened after
        // signing in again.
        String birth = ((TextView) perfil.findViewById(R.id.lbl_fecha_nac)).getText().toString();
        ((Spinner) perfil.findViewById(R.id.spn_gender)).setSelection(2);

        perfil = changePhone(perfil, "73333333");
        perfil.findViewById(R.id.btn_aceptar).performClick();
        // The 2000 run gives the save time to finish before the stored client info is cleared.
        Host.run(2000);

        // Clearing the stored client means the values checked come from a fresh sign-in rather
        // than the local copy.
        UsuarioBL.setClientInfo(perfil, null);
        ClientInfo stored = signIn("demo@example.com", "demo123");
        assertEquals("73333333", stored.getsPhone());
        assertEquals("Dina", stored.getsFirstName());
        assertEquals(Short.valueOf((short) 2), stored.getnGenderId());
        assertNotNull(stored.getdBirtdate());
        perfil = (PerfilActivity) Host.launch(PerfilActivity.class, new Intent());
        // The reopened profile must show the same birth date text as before the save.
        assertEquals(birth, ((TextView) perfil.findViewById(R.id.lbl_fecha_nac)).getText().toString());
    }

    @Test
    public void welcomeShowsTheTermsWithoutAccepting() {
        Activity welcome = Host.launch(WellcomeActivitySuperTaxi.class, new Intent());
        // Terms opened from the welcome screen are read-only: the text is shown but the accept
        // button is not.
        welcome.findViewById(R.id.tlt_terms).performClick();
        TermsActivityCheck terms = Host.runUntil(TermsActivityCheck.class, 5000);
        assertTrue(((TextView) terms.findViewById(R.id.lbl_terms)).getText().length() > 0);
        assertFalse(terms.findViewById(R.id.btn_accept).isShown());
    }
}
