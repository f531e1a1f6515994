/*
 * Binds Address entities to item_address rows and adds a long-press mode for selecting several
 * addresses. A long click toggles the pressed item's seleccionado flag, turns selection mode on
 * and reveals an optional button view. While that mode is on, setValor hides each row's options
 * button. getIdsEliminar reads back the client address ids of the flagged items, and
 * setSeleccionable(false) clears every flag to leave the mode.
 */
package omsv.luxorservices.appclient.address.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brirolin.appconfig.Utils;
import com.brirolin.appconfig.annotations.XMLReference;

import java.util.ArrayList;
import java.util.List;

import luxor.lansadex.library.base.BaseSTArrayAdapter;

import omsv.luxorservices.appclient.R;
import omsv.luxorservices.appclient.data.entities.Address;

public class AddressAdapter extends BaseSTArrayAdapter<Address> implements AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {

    /**
     * Holds the click listener passed to the constructor; onItemClick forwards plain item clicks
     * to it when it is not null.
     */
    private AdapterView.OnItemClickListener onItemLongClickListener;
    private Object object;
    /**
     * Optional view made visible on a long click, so it stays hidden until selection starts; null
     * is tolerated.
     */
    private View buttonView;
    private boolean seleccionable = false;
    private boolean iconConfirmar=true;

    public AddressAdapter(Context context, List<Address> addresses, AdapterView.OnItemClickListener onItemClickListener,Object obj,boolean iconConfirmar) {
        super(context, 0, addresses);
        this.onItemLongClickListener = onItemClickListener;
        this.object=obj;
        this.iconConfirmar=iconConfirmar;
    }

    public void setButtonView(View buttonView) {
        this.buttonView = buttonView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Passes item_address as the row layout to the base class's layout-taking getView.
        return getView(position,convertView,parent,R.layout.item_address);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(onItemLongClickListener!=null) {
            onItemLongClickListener.onItemClick(parent, view, position, id);
        }
    }

    public void setSeleccionable(boolean seleccionable) {
        this.seleccionable = seleccionable;
        // Leaving selection mode clears every item's flag and redraws, so the options buttons
        // reappear; entering it changes no flags and does not redraw by itself.
        if(!seleccionable){
            for (int i = 0; i < getCount(); i++) {
                getItem(i).setSeleccionado(false);
            }
            notifyDataSetChanged();
        }

    }

    public boolean isSeleccionable() {
        return seleccionable;
    }

    /**
     * Collects the getItemId values of flagged items in list order; with three items where the
     * first and third are flagged it returns those two ids, and with none flagged an empty list.
     */
    public List<Long> getIdsEliminar(){
        List<Long> lista = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            if(getItem(i).isSeleccionado()) {
                lista.add(getItemId(i));
            }
        }
        return lista;
    }

    @Override
    public long getItemId(int position) {
        // Uses the address's client address id rather than the position, so getIdsEliminar returns
        // entity ids.
        return getItem(position).getNClientAddressId();
    }

    @Override
    public void onViewCreated(View view, Object holder, Address item, int position) {
        Utils.asignarOnClicksListerner(getContext(),object,view);
    }

    @Override
    protected Object newInstance(Address item) {
        // Every row gets a fresh ViewHolder whatever the item; its fields are tied to views by the
        // XMLReference ids below.
        return new ViewHolder();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Toggles rather than sets, so a second long click on the same row unselects it; selection
        // mode stays on even when no item is flagged any more.
        getItem(position).setSeleccionado(!getItem(position).isSeleccionado());
        seleccionable = true;
        notifyDataSetChanged();
        if(buttonView!=null){
            buttonView.setVisibility(View.VISIBLE);
        }
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }

    public boolean isIconConfirmar() {
        return iconConfirmar;
    }

    @Override
    protected void setValor(Object holder, Address objetoValor, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.lblAlias.setText(objetoValor.getSAlias());
        viewHolder.lblAddress.setText(objetoValor.getSDescript());
        // The options button carries its Address as a tag, so a click handler can recover which
        // address was pressed.
        viewHolder.btnOptions.setTag(objetoValor);

        // The number row shows only for non-blank text; null, empty or whitespace-only values such
        // as "  " collapse it with GONE so it takes no space, and the reference row below follows
        // the same rule.
        if(objetoValor.getSNro()!=null&&!objetoValor.getSNro().trim().equals("")){
            viewHolder.lblNro.setText(objetoValor.getSNro());
            viewHolder.lyNro.setVisibility(View.VISIBLE);
        }else {
            viewHolder.lyNro.setVisibility(View.GONE);
        }

        if(objetoValor.getSReference()!=null&&!objetoValor.getSReference().trim().equals("")){
            viewHolder.lblReference.setText(objetoValor.getSReference());
            viewHolder.lyReference.setVisibility(View.VISIBLE);
        }else {
            viewHolder.lyReference.setVisibility(View.GONE);
        }

        if(seleccionable){
            viewHolder.btnOptions.setVisibility(View.GONE);
        }else{
            viewHolder.btnOptions.setVisibility(View.VISIBLE);
        }
    }

    public class ViewHolder {
        @XMLReference(idRes = R.id.lbl_alias)
        private TextView lblAlias;

        @XMLReference(idRes = R.id.lbl_address)
        private TextView lblAddress;

        @XMLReference(idRes = R.id.btn_options)
        private View btnOptions;

        @XMLReference(idRes = R.id.card2)
        private CardView cardView;

        @XMLReference(idRes = R.id.ly_fondo_card)
        private View fondoCard;

        @XMLReference(idRes = R.id.ly_nro)
        private View lyNro;

        @XMLReference(idRes = R.id.lbl_nro)
        private TextView lblNro;

        @XMLReference(idRes = R.id.ly_reference)
        private View lyReference;

        @XMLReference(idRes = R.id.lbl_reference)
        private TextView lblReference;

        @XMLReference(idRes = R.id.ly_fondo)
        private View fondo;
    }
}
