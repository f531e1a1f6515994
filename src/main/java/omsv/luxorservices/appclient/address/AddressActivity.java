/*
 * Form for one saved place of the client. It is filled from the Address parcelled under ADDRESS
 * and from the address types stored locally. On save the alias and street are validated and the
 * form values are copied back into that same Address. A create or an edit request is then sent,
 * chosen by whether the address already has a client-address id. The screen closes only when the
 * request reports success.
 */
package omsv.luxorservices.appclient.address;

import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import com.brirolin.appconfig.annotations.OnClick;
import com.brirolin.appconfig.annotations.XMLReference;
import com.lansadex.materialwidget.FloatingEditText;

import java.util.List;

import luxor.lansadex.library.base.SimpleSpinnerAdapter;
import luxor.lansadex.library.entities.enums.StateEnum;
import luxor.lansadex.library.utils.ValidationsUtils;

import omsv.luxorservices.appclient.R;
import omsv.luxorservices.appclient.base.SesionActivity;
import omsv.luxorservices.appclient.business.FactoryBL;
import omsv.luxorservices.appclient.data.entities.Address;
import omsv.luxorservices.appclient.data.entities.AddressType;
import omsv.luxorservices.appclient.rest.Crm.Address.CreateAddressRest;
import omsv.luxorservices.appclient.rest.Crm.Address.EditAddressRest;

/**
 * Creates or edits the saved place received under ADDRESS. An address without a client-address id
 * is new (only its point is set); one with an id is modified.
 */
public class AddressActivity extends SesionActivity {

    /**
     * Intent extra key; the caller must put an Address here, as the code reads it without a null
     * check.
     */
    public static final String ADDRESS = "ADDRESS";

    @XMLReference(idRes = R.id.appbar)
    private Toolbar toolbar;
    @XMLReference(idRes = R.id.txt_alias)
    private FloatingEditText txtAlias;
    @XMLReference(idRes = R.id.txt_direccion)
    private FloatingEditText txtDireccion;
    @XMLReference(idRes = R.id.txt_nro)
    private FloatingEditText txtNro;
    @XMLReference(idRes = R.id.txt_referencia)
    private FloatingEditText txtReferencia;
    @XMLReference(idRes = R.id.spn_tipo)
    private Spinner spnTipo;

    /**
     * Edited in place and sent as is, so fields the form does not show keep the values they came
     * with.
     */
    private Address address;
    private List<AddressType> addressTypes;

    @Override
    protected int getResLayout() {
        return R.layout.activity_address;
    }

    @Override
    protected void inicializarVariables(Bundle savedInstanceState) {
        address = getIntent().getParcelableExtra(ADDRESS);
        // Address types are read once, before the views are set up, because the spinner and its
        // preselection need them.
        addressTypes = FactoryBL.getInstance(this).getAddressTypeBL().getAddressTypes();
    }

    @Override
    protected void instanciarAsignarIGU(Bundle savedInstanceState) {
        setToolbar(toolbar);
        // A null id marks an address that is not yet on the server, so the title reads as new.
        getSupportActionBar().setTitle(address.getNClientAddressId() == null ? R.string.address_nuevo : R.string.address_editar);
        txtAlias.setText(address.getSAlias());
        txtDireccion.setText(address.getSDescript());
        txtNro.setText(address.getSNro());
        txtReferencia.setText(address.getSReference());
        spnTipo.setAdapter(new SimpleSpinnerAdapter<>(this, addressTypes));
        // Selects the row whose type id matches the address; with no match the spinner keeps its
        // default row.
        for (int i = 0; i < addressTypes.size(); i++) {
            if (addressTypes.get(i).getNClientAddressTypeId() == address.getNClientAddressTypeId()) {
                spnTipo.setSelection(i);
            }
        }
    }

    @OnClick(idRes = R.id.btn_cancelar)
    public void accionCancelar(View view) {
        finish();
    }

    @OnClick(idRes = R.id.btn_guardar)
    public void accionGuardar(View view) {
        // Alias is checked first, and the direction field is validated only if the alias passes,
        // so one message shows at a time.
        if (!ValidationsUtils.validarCampo(this, txtAlias, getString(R.string.address_alias))
                || !ValidationsUtils.validarCampo(this, txtDireccion, getString(R.string.address_direccion))) {
            return;
        }
        address.setSAlias(txtAlias.getText().toString().trim());
        address.setSDescript(txtDireccion.getText().toString().trim());
        address.setSNro(txtNro.getText().toString().trim());
        address.setSReference(txtReferencia.getText().toString().trim());
        // Null when there are no address types; the address then keeps the type it came with.
        AddressType tipo = (AddressType) spnTipo.getSelectedItem();
        if (tipo != null) {
            address.setNClientAddressTypeId(tipo.getNClientAddressTypeId().shortValue());
            address.setSClientAddressType(tipo.getSName());
        }
        // The address is always tied to the session's client before it is sent.
        address.setNClientId(clientInfo.getnClientId());
        // Only an address with no state yet, typically a new one, is marked as enabled; an
        // existing state is left untouched.
        if (address.getNState() == null) {
            address.setNState((short) StateEnum.Habilitado.ordinal());
        }

        if (address.getNClientAddressId() == null) {
            // The type name is passed apart from the address. Success closes the screen; otherwise
            // the form stays open with the values entered.
            new CreateAddressRest(this, address, address.getSClientAddressType()) {
                @Override
                public void onSuccess() {
                    AddressActivity.this.finish();
                }
            }.call(getString(R.string.address_guardando));
        } else {
            new EditAddressRest(this, address) {
                @Override
                public void onSuccess() {
                    AddressActivity.this.finish();
                }
            }.call(getString(R.string.address_guardando));
        }
    }
}
