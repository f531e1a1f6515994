/*
 * Signs in and runs the sync for that client, then waits until onSuccess sets the done flag. It
 * then reads back through the business layer what the sync stored in the local tables. The checks
 * cover catalogue counts, the tariff chosen for two points resolved to zones, the enabled
 * countries in order, and the general-data date.
 */
package omsv.luxorservices.appclient.rest.Taxi;

import android.app.Application;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import luxor.lansadex.library.entities.RequestCareer;
import omsv.luxorservices.appclient.AppTest;
import omsv.luxorservices.appclient.business.FactoryBL;
import omsv.luxorservices.appclient.business.UsuarioBL;
import omsv.luxorservices.appclient.data.entities.Country;
import omsv.luxorservices.appclient.entities.ClientInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The sync: the catalogue the server sends lands in the local tables the screens read. */
public class GetClientSincroRestTest extends AppTest {

    @Test
    public void syncStoresTheCatalogue() {
        Application app = RuntimeEnvironment.getApplication();
        // signIn comes from AppTest, and the client id it returns is the one the sync is run for.
        ClientInfo client = signIn();
        boolean[] done = {false};
        new GetClientSincroRest(app, client.getnClientId()) {
            @Override
            public void onSuccess(ClientInfo clientInfo, RequestCareer requestCareer) {
                done[0] = true;
            }
        }.call();
        // Waits on the flag set by onSuccess with 8000 as the limit; only the success callback is
        // overridden, so a sync that does not succeed leaves done false.
        await(() -> done[0], 8000);

        FactoryBL bl = FactoryBL.getInstance(app);
        assertEquals(2, bl.getReqCareerTypeBL().getReqCareerTypes().size());
        // The point at -17.78, -63.18 must resolve to the zone whose tariff for type 1 is Taxi
        // centro, and -17.6, -63.1 to the one giving Taxi periferia, so the same type id yields a
        // different tariff per zone.
        Integer centre = bl.getZoneBL().insideZoneId(new LatLng(-17.78, -63.18));
        assertEquals("Taxi centro", bl.getTariffConfigBL().getTariffConfigByRequestCareerTypeId(1, centre).getSName());
        assertEquals("Taxi periferia", bl.getTariffConfigBL().getTariffConfigByRequestCareerTypeId(1, bl.getZoneBL().insideZoneId(new LatLng(-17.6, -63.1))).getSName());
        List<String> countries = new ArrayList<>();
        for (Country c : bl.getCountryBL().getEnabledCountries()) {
            countries.add(c.getName());
        }
        // Comparing the toString of the collected names checks both which countries are enabled
        // and the order they come back in.
        assertEquals("[Argentina, Bolivia, Perú]", countries.toString());
        assertEquals(1, bl.getFormBL().getDefaultDao().count());
        assertEquals(2, bl.getSpecialTariffedPlaceBL().getEntities().size());
        assertEquals(2, bl.getPaymentMethodBL().getDefaultDao().count());
        // A general-data date must exist once the sync has finished.
        assertNotNull(UsuarioBL.getFechaDatosGenerales(app));
    }
}
