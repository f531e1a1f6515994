/*
 * Searches the client's locally stored addresses through the greenDAO AddressDao, keeping only
 * rows whose NState equals the Habilitado ordinal. The result list is filled with every enabled
 * address at construction. Each search clears it and refills it with the matches, or with all
 * enabled addresses again when the term is blank. An item click is passed on to the inherited
 * click listener and to the title listener, each only when it is set.
 */
package omsv.luxorservices.appclient.search_places;

import android.content.Context;
import android.view.View;

import com.brirolin.appconfig.Utils;
import com.brirolin.appconfig.base.SimpleBaseRecyclerViewAdapter;

import java.util.List;

import luxor.lansadex.library.entities.enums.StateEnum;
import luxor.lansadex.library.search_place.PlacesBaseSearcher;
import luxor.lansadex.library.search_place.interfaces.IPlaceSearchableTitleListener;

import omsv.luxorservices.appclient.business.AddressBL;
import omsv.luxorservices.appclient.business.FactoryBL;
import omsv.luxorservices.appclient.data.AddressDao;
import omsv.luxorservices.appclient.data.entities.Address;

import org.greenrobot.greendao.query.QueryBuilder;

public class ClientAddressSearcher extends PlacesBaseSearcher<Address> {
    private AddressBL addressBL;
    private IPlaceSearchableTitleListener iPlaceSearchableTitleListener;
    public ClientAddressSearcher(Context context){
        super();
        addressBL = FactoryBL.getInstance(context).getAddressBL();
        // Preloading means the full list is shown before the user types anything.
        this.getResults().addAll(getAddresss());
    }

    /**
     * NState holds the enum's ordinal, so reordering the StateEnum constants would change which
     * rows count as enabled.
     */
    private List<Address> getAddresss(){
        return ((AddressDao) addressBL.getDefaultDao()).queryBuilder()
                .where(AddressDao.Properties.NState.eq(StateEnum.Habilitado.ordinal()))
                .list();
    }

    @Override
    public SimpleBaseRecyclerViewAdapter.OnItemClickListener<Address> getOnItemClickListener() {
        return new SimpleBaseRecyclerViewAdapter.OnItemClickListener<Address>() {
            @Override
            public void onItemClick(View v, Address selectedAddress, boolean isLongPress) {
                // The two listeners are null-checked separately, so either one can be set without
                // the other.
                if(onItemClickListener !=null){
                    onItemClickListener.onItemClick(v,selectedAddress,isLongPress);
                }
                if(iPlaceSearchableTitleListener!=null){
                    iPlaceSearchableTitleListener.onSelectedPlace(selectedAddress.getLatLng(),selectedAddress.getTitle(),selectedAddress.getSubTitle());
                }
            }
        };
    }

    @Override
    public void search(String term) {
        // Clearing first keeps earlier results from mixing with those for the new term.
        getResults().clear();
        if(Utils.isNotNullEmpty(term)){
            AddressDao addressDao= (AddressDao) addressBL.getDefaultDao();
            QueryBuilder queryBuilder =addressDao.queryBuilder();
            // Matches enabled rows whose alias, description or reference contains the term
            // anywhere, because the term is wrapped in % on both sides; for example "casa" matches
            // an alias "Mi casa".
            getResults().addAll(queryBuilder.where(
                                    AddressDao.Properties.NState.eq(StateEnum.Habilitado.ordinal()),
                                    queryBuilder.or(
                                        AddressDao.Properties.SAlias.like("%"+term+"%"),
                                        AddressDao.Properties.SDescript.like("%"+term+"%"),
                                        AddressDao.Properties.SReference.like("%"+term+"%")
                                    )
                            ).list());
        }else{
            // A null or empty term falls back to the same enabled-only list used at construction.
            getResults().addAll(getAddresss());
        }
    }

    @Override
    public void setiPlaceSearchableTitleListener(IPlaceSearchableTitleListener iPlaceSearchableTitleListener) {
        this.iPlaceSearchableTitleListener = iPlaceSearchableTitleListener;
    }
}
