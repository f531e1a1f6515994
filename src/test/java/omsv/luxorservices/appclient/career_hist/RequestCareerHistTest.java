/*
 * Creates eleven rides for the signed-in client with the app's own request and cancel calls. It
 * then opens the history from the main screen's drawer and checks paging: ten rows first, the
 * eleventh after scrolling to the last row, then a refresh that reloads a first page of ten. After
 * the refresh the first row must be the newly added ride. pastRide returns each ride's external
 * code, so the refresh result can be checked against the newest entry.
 */
package omsv.luxorservices.appclient.career_hist;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import luxor.lansadex.library.entities.DestRequestCareer;
import luxor.lansadex.library.entities.FieldValue;
import luxor.lansadex.library.entities.RequestCareer;
import omsv.luxorservices.appclient.AppTest;
import omsv.luxorservices.appclient.Host;
import omsv.luxorservices.appclient.R;
import omsv.luxorservices.appclient.business.UsuarioBL;
import omsv.luxorservices.appclient.career_hist.fragments.RequestCareerHistFragment;
import omsv.luxorservices.appclient.rest.Taxi.CancelRequestCareerByClientRest;
import omsv.luxorservices.appclient.rest.Taxi.RequestCareerRest;
import omsv.luxorservices.appclient.utils.Const;

import static org.junit.Assert.assertEquals;

/** The ride history from the drawer: pages of ten, the next page on scrolling to the end, and a refresh. */
public class RequestCareerHistTest extends AppTest {

    /** A ride requested and cancelled through the app's own calls, so the history has more than a page. */
    private String pastRide(long clientId) {
        RequestCareer rc = new RequestCareer();
        rc.setnRequestCareerTypeId((short) 1);
        rc.setnOriginlat(-17.7712);
        rc.setnOriginlng(-63.1905);
        rc.setsOriginAddress("Calle Independencia 455");
        rc.setnPaymentMethodId((short) 1);
        rc.setnClientId(clientId);
        rc.setDestRequestCareer(new ArrayList<DestRequestCareer>());
        rc.setFormValues(new ArrayList<FieldValue>());
        new RequestCareerRest(RuntimeEnvironment.getApplication(), rc).call(null);
        // A single five-second deadline covers both waits below.
        long end = System.currentTimeMillis() + 5000;
        // The request call stores the ride in UsuarioBL, so a non-null value means the server
        // accepted it.
        while (UsuarioBL.getRequestCareer(RuntimeEnvironment.getApplication()) == null && System.currentTimeMillis() < end) {
            Host.run(50);
        }
        // The external code identifies the ride to the cancel call and is what the history rows
        // expose.
        String code = UsuarioBL.getRequestCareer(RuntimeEnvironment.getApplication()).getsExtCode();
        // Cancels with motive 1 and no text; the callback is empty because the loop below watches
        // the stored ride instead.
        new CancelRequestCareerByClientRest(RuntimeEnvironment.getApplication(), code, 1, "") {
            @Override
            public void onSuccessCancelar() {
            }
        }.call(null);
        // A cancelled ride is removed from UsuarioBL, so the next pastRide starts with no current
        // ride.
        while (UsuarioBL.getRequestCareer(RuntimeEnvironment.getApplication()) != null && System.currentTimeMillis() < end) {
            Host.run(50);
        }
        return code;
    }

    @Test
    public void historyLoadsMoreAndRefreshes() {
        long clientId = signIn().getnClientId();
        // Eleven rides are one more than a page of ten, so a second page with one row exists.
        for (int i = 0; i < 11; i++) {
            pastRide(clientId);
        }
        Activity main = Host.launch(Const.MainClass, new Intent(Intent.ACTION_MAIN));
        Host.run(1000);
        ((ListView) main.findViewById(R.id.lst_menu_items)).performItemClick(null, 1, 0);
        RequestCareerHistActivity hist = Host.runUntil(RequestCareerHistActivity.class, 8000);
        Host.run(500);
        RecyclerView rv = hist.findViewById(R.id.rv);
        assertEquals(10, rv.getAdapter().getItemCount());

        // Scrolling to position 9, the last row of the first page, should load the next page; the
        // loop waits up to 8 s for 11 rows.
        rv.scrollToPosition(9);
        long end = System.currentTimeMillis() + 8000;
        while (rv.getAdapter().getItemCount() != 11 && System.currentTimeMillis() < end) {
            Host.run(200);
        }
        assertEquals("the next page is appended", 11, rv.getAdapter().getItemCount());

        // A twelfth ride is added after the list has loaded, so only a reload can bring it in.
        String newest = pastRide(clientId);
        ((SwipeRefreshLayout) hist.findViewById(R.id.refresh)).setRefreshing(true);
        RequestCareerHistFragment list = null;
        // Finds the history fragment among the activity's fragments; if there are several, the
        // last match wins.
        for (Fragment f : hist.getSupportFragmentManager().getFragments()) {
            list = f instanceof RequestCareerHistFragment ? (RequestCareerHistFragment) f : list;
        }
        list.onRefresh();
        Host.run(2500);
        // A refresh replaces the two pages with a first page of ten rows, whose first row is the
        // newest ride.
        assertEquals("a refresh reloads the first page", 10, rv.getAdapter().getItemCount());
        assertEquals(newest, list.getItems().get(0).getsExtCode());
    }
}
