/*
 * Checks the app's settings store against the replacement server. The first test posts the device
 * registration, waits for the reply, then checks three things: the new values are applied, no
 * stored preference holds them as plain text, and a fresh store reads them back. The second test
 * plants a setting encrypted with another device's key next to a plain one, and checks that only
 * the plain one is loaded and listed.
 */
package com.brirolin.appconfig.bl;

import android.app.Application;

import com.brirolin.appconfig.AES128;
import com.brirolin.appconfig.Utils;
import com.brirolin.appconfig.entidades.Configuracion;
import com.brirolin.appconfig.entities.ApiResponse;
import com.brirolin.appconfig.entities.Config;
import com.brirolin.appconfig.rest.ConfigRest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import omsv.luxorservices.appclient.AppTest;
import omsv.luxorservices.appclient.ConfigSTClient;
import omsv.luxorservices.appclient.business.FactoryBL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The device registration: the server's settings arrive encrypted with this device's key, are stored so and applied. */
public class ConfiguracionBLTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void registerDeviceStoresTheServersSettingsEncryptedAndAppliesThem() throws Exception {
        ConfigSTClient cfg = FactoryBL.getInstance(app).getConfiguracionBL();
        assertEquals(180, cfg.getTIEMPO_EXP_SOLICITUD_SEG());
        assertEquals("Yo te llevo !", cfg.getTextoCompartir());

        // A one-element array, because the anonymous class can only capture effectively final
        // locals yet must flip the flag that await polls.
        boolean[] done = {false};
        ConfigRest.last = null;
        new ConfigRest(app) {
            @Override
            public void onSuccess(ApiResponse<List<Config>> res) throws Exception {
                // Calling super first means the flag is set only after ConfigRest's own handling
                // of the reply has run.
                super.onSuccess(res);
                done[0] = true;
            }
        }.callPost();
        await(() -> done[0], 8000);

        assertEquals(300, cfg.getTIEMPO_EXP_SOLICITUD_SEG());
        assertEquals("Viaja seguro con nosotros", cfg.getTextoCompartir());
        assertEquals("http://localhost:8089/api", cfg.getUrlSwOmniServCrm());
        // Each stored value is checked as text, so a preference holding the shared text
        // unencrypted fails with that value as the message.
        for (Object stored : cfg.getPreferences().getAll().values()) {
            assertFalse(String.valueOf(stored), String.valueOf(stored).contains("Viaja seguro"));
        }
        // The next start reads them back through the key and iv derived from the device.
        ConfigSTClient next = new ConfigSTClient(app);
        next.instanciarValores();
        assertEquals(300, next.getTIEMPO_EXP_SOLICITUD_SEG());
        assertEquals(12, next.readPlainConfigs().size());
    }

    @Test
    public void settingsEncryptedForAnotherDeviceAreIgnored() throws Exception {
        ConfigSTClient cfg = FactoryBL.getInstance(app).getConfiguracionBL();
        String md5 = Utils.md5("another-device");
        // The first 16 characters of the MD5 string become the key and the rest the iv, here taken
        // from another device's name.
        String key = md5.substring(0, 16), iv = md5.substring(16);
        cfg.saveEncryptConfig(new Configuracion(null, AES128.encrypt("TIEMPO_EXP_SOLICITUD_SEG", key, iv), AES128.encrypt("999", key, iv)));
        cfg.savePlainConfing(new Configuracion(null, "textoCompartir", "Hola"));

        cfg.instanciarValores();

        // The foreign setting can't be read with this device's key, so the default 180 stays while
        // the plain text is applied.
        assertEquals(180, cfg.getTIEMPO_EXP_SOLICITUD_SEG());
        assertEquals("Hola", cfg.getTextoCompartir());
        List<Configuracion> listed = cfg.readPlainConfigs();
        assertEquals(1, listed.size());
        assertEquals("textoCompartir", listed.get(0).getKey());
    }
}
