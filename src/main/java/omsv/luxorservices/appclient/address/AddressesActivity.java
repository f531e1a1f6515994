/*
 * Lists the client's saved places and reloads them from local storage each time the screen
 * resumes, so changes made in AddressActivity show on return. In normal mode a row click either
 * returns the address id to the caller or opens the address for editing. A long click, handled by
 * the adapter, starts a selection mode with a delete button. In that mode clicks toggle rows, and
 * back or emptying the selection ends it. Deleting sends one request per selected id, and each one
 * reloads the list when it succeeds.
 */
package omsv.luxorservices.appclient.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.brirolin.appconfig.annotations.OnClick;
import com.brirolin.appconfig.annotations.XMLReference;

import java.util.ArrayList;

import omsv.luxorservices.appclient.R;
import omsv.luxorservices.appclient.address.adapter.AddressAdapter;
import omsv.luxorservices.appclient.base.SesionActivity;
import omsv.luxorservices.appclient.business.AddressBL;
import omsv.luxorservices.appclient.business.FactoryBL;
import omsv.luxorservices.appclient.data.AddressDao;
import omsv.luxorservices.appclient.data.entities.Address;
import omsv.luxorservices.appclient.rest.Crm.Address.DeleteAddressRest;

/**
 * The client's saved places. With the extra RETORNABLE a click returns the chosen address id under
 * SITIO_RESULT; otherwise it opens the address to edit. A long click selects places to delete.
 */
public class AddressesActivity extends SesionActivity implements AdapterView.OnItemClickListener {

    /**
     * Boolean extra; when true the screen acts as a picker and finishes with a result instead of
     * opening the editor.
     */
    public static final String RETORNABLE = "RETORNABLE";
    /**
     * Result extra key holding the chosen address id as a long.
     */
    public static final String SITIO_RESULT = "SITIO_RESULT";

    @XMLReference(idRes = R.id.appbar)
    private Toolbar toolbar;
    @XMLReference(idRes = R.id.lst_addresses)
    private ListView lstAddresses;
    @XMLReference(idRes = R.id.btn_eliminar)
    private View btnEliminar;

    private AddressBL addressBL;
    private AddressAdapter addressAdapter;
    /**
     * Read once from the intent in inicializarVariables; it decides what a plain row click does.
     */
    private boolean retornable;

    @Override
    protected int getResLayout() {
        return R.layout.activity_addresses;
    }

    @Override
    protected void inicializarVariables(Bundle savedInstanceState) {
        addressBL = FactoryBL.getInstance(this).getAddressBL();
        retornable = getIntent().getBooleanExtra(RETORNABLE, false);
    }

    @Override
    protected void instanciarAsignarIGU(Bundle savedInstanceState) {
        setToolbar(toolbar);
        getSupportActionBar().setTitle(R.string.address_mis_lugares);
        addressAdapter = new AddressAdapter(this, new ArrayList<Address>(), this, this, retornable);
        // The adapter shows or hides the delete button itself as rows are selected.
        addressAdapter.setButtonView(btnEliminar);
        lstAddresses.setAdapter(addressAdapter);
        // The adapter receives both kinds of click; this activity is passed to it as a listener.
        lstAddresses.setOnItemClickListener(addressAdapter);
        lstAddresses.setOnItemLongClickListener(addressAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in setup picks up places created, edited or deleted while
        // another screen was in front.
        cargarAddresses();
    }

    public void cargarAddresses() {
        // A reload always leaves selection mode, so rows that no longer exist cannot stay
        // selected.
        addressAdapter.setSeleccionable(false);
        btnEliminar.setVisibility(View.GONE);
        addressAdapter.clear();
        addressAdapter.addAll(addressBL.getAddresses());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // While selecting, a click toggles the row like a long click; the last one unselected ends
        // the selection.
        if (addressAdapter.isSeleccionable()) {
            // Reuses the long-click path so toggling works the same in both gestures.
            addressAdapter.onItemLongClick(parent, view, position, id);
            if (addressAdapter.getIdsEliminar().isEmpty()) {
                cancelarSeleccion();
            }
            return;
        }
        Address address = addressAdapter.getItem(position);
        if (retornable) {
            Intent data = new Intent();
            // The id is unboxed here, so it must be set on every listed address.
            data.putExtra(SITIO_RESULT, (long) address.getNClientAddressId());
            setResult(RESULT_OK, data);
            finish();
        } else {
            editarAddress(address);
        }
    }

    @OnClick(idRes = R.id.btn_options)
    public void accionOpciones(View view) {
        // The options button carries its row's Address in its tag, which opens the editor even in
        // picker mode.
        editarAddress((Address) view.getTag());
    }

    private void editarAddress(Address address) {
        Intent intent = new Intent(this, AddressActivity.class);
        intent.putExtra(AddressActivity.ADDRESS, address);
        startActivity(intent);
    }

    @OnClick(idRes = R.id.btn_eliminar)
    public void accionEliminar(View view) {
        // The cast holds only if the AddressBL's default DAO is an AddressDao; rows are reloaded
        // by id so the full entity is sent.
        AddressDao addressDao = (AddressDao) addressBL.getDefaultDao();
        // Requests are independent, and each success triggers its own full reload of the list.
        for (Long id : addressAdapter.getIdsEliminar()) {
            new DeleteAddressRest(this, addressDao.load(id)) {
                @Override
                public void onSuccess() {
                    AddressesActivity.this.cargarAddresses();
                }
            }.call(getString(R.string.address_eliminando));
        }
        // Selection ends right away, without waiting for the requests to finish.
        cancelarSeleccion();
    }

    private void cancelarSeleccion() {
        addressAdapter.setSeleccionable(false);
        btnEliminar.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves selection mode; only a second press leaves the screen.
        if (addressAdapter.isSeleccionable()) {
            cancelarSeleccion();
        } else {
            super.onBackPressed();
        }
    }
}
