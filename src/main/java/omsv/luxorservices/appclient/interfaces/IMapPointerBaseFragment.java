/*
 * Declares what the map pointer fragment needs from its host activity: the user's saved addresses
 * and a way to ask for location permission.
 */
package omsv.luxorservices.appclient.interfaces;

import com.brirolin.appconfig.base.IBaseActivity;

import java.util.List;

import omsv.luxorservices.appclient.data.entities.Address;

public interface IMapPointerBaseFragment extends IBaseActivity {
    List<Address> getMisSitios();
    void solicitarPermisosLocation(boolean isFromRetry);
}
