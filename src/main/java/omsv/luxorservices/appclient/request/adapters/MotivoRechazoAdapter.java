/*
 * Backs a single-choice list of rejection motives, where each row shows a motive's description and
 * a radio button. The selection lives in each Motive's selected flag, not in the views.
 * setSelected and row clicks rewrite those flags and refresh the list. setValor pushes the flags
 * into recycled radio buttons, and onCheckedChanged turns button toggles back into flag changes.
 * The motive's manual flag marks a toggle caused by setValor, so the listener can tell it apart
 * from a user tap.
 */
package omsv.luxorservices.appclient.request.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lansadex.materialwidget.RadioButton;
import com.brirolin.appconfig.annotations.XMLReference;

import java.util.List;

import luxor.lansadex.library.base.BaseSTArrayAdapter;

import omsv.luxorservices.appclient.R;
import omsv.luxorservices.appclient.data.entities.Motive;

public class MotivoRechazoAdapter extends BaseSTArrayAdapter<Motive> implements AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener{

    public MotivoRechazoAdapter(Context mContext, List<Motive> mData) {
        super(mContext, mData);
    }

    /**
     * Marks as selected exactly the motives whose id equals the given one, clears every other,
     * then redraws. The argument must not be null.
     */
    public void setSelected(Motive turno) {
        for (int i = 0; i < getCount(); i++) {
            getItem(i).setSelected(getItem(i).getNMotiveId() == turno.getNMotiveId());
        }
        notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View convertView, Object o, Motive s, int position) {
        ViewHolder holderWhole = (ViewHolder)o;
        // Every row's radio button reports to this adapter. The listener finds the bound Motive
        // through the button's tag, which setValor sets.
        holderWhole.radioEstado.setOnCheckedChangeListener(this);
    }

    /**
     * Returns the first selected motive in list order, or null when none is selected.
     */
    public Motive getSelected(){
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).isSelected()) {
                return getItem(i);
            }
        }
        return null;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Motive motive = (Motive)buttonView.getTag();
        // A selected motive cannot be unchecked through its button, because the check is restored
        // at once.
        if (!buttonView.isChecked() && motive.isSelected()){
            buttonView.setChecked(true);
        }
        else {
            // A programmatic uncheck from setValor arrives with the motive unselected but manual,
            // so nothing is selected. A real check selects this motive and clears the rest. The
            // manual flag is reset on every pass through this branch.
            if (buttonView.isChecked() || (!motive.isSelected() && !motive.isManual())) {
                setSelected(motive);
            }
            motive.setManual(false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping a row that is already selected does nothing, which avoids a redraw.
        if (!getItem(position).isSelected()){
            setSelected(getItem(position));
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent){
           return getView(position,convertView,parent, R.layout.item_motivo_cancelacion);
    }


    @Override
    protected Object newInstance(Motive element) {
        return new ViewHolder();
    }

    @Override
    protected void setValor(Object holderWhole, Motive element, int position) {
        ViewHolder objectHolder = (ViewHolder)holderWhole;
        objectHolder.lblTexto.setText(element.getSDescript());
        objectHolder.radioEstado.setTag(element);
        // setChecked fires onCheckedChanged when the state differs, so manual is set first to mark
        // the change as coming from binding. The tag is set above so the listener sees this row's
        // motive.
        if (element.isSelected() != objectHolder.radioEstado.isChecked()) {
            element.setManual(true);
            objectHolder.radioEstado.setChecked(element.isSelected());
            objectHolder.radioEstado.invalidate();
        }
    }

    public static class ViewHolder {
        @XMLReference(idRes = R.id.lbl_texto)
        private TextView lblTexto;
        @XMLReference(idRes = R.id.radioButton)
        private RadioButton radioEstado;
    }
}
