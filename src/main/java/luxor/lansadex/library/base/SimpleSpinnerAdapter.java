/*
 * Spinner adapter that shows each item's toString() in the TextView lbl_texto. It uses
 * item_spinner for the closed view and item_spinner_dropdown for the list. Both go through the
 * four-argument getView, which inflates the layout and caches the TextView in a ViewHolder tag on
 * first use, then reuses that tag for recycled views.
 */
package luxor.lansadex.library.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

import luxor.lansadex.library.R;
import luxor.lansadex.library.utils.LetraUtils;

public class SimpleSpinnerAdapter<T> extends ArrayAdapter<T>{

    public SimpleSpinnerAdapter(Context context, List<T> datos) {
        // The resource id is 0 because getView inflates its own layouts and never falls back to
        // ArrayAdapter's.
        super(context, 0, datos);
    }

    public SimpleSpinnerAdapter(Context context, T[] datos) {
        super(context, 0, datos);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return getView(position,convertView,parent,R.layout.item_spinner_dropdown);
    }

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return getView(position,convertView,parent,R.layout.item_spinner);
    }

    public View getView(int position, View convertView, @NonNull ViewGroup parent, int idItem) {
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        View view=convertView;
        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(idItem, parent, false);
            viewHolder.lblText= view.findViewById(R.id.lbl_texto);
            // The typeface is set only when the view is inflated, since a recycled view keeps it.
            LetraUtils.setRegularTypeFace(viewHolder.lblText);

            view.setTag(viewHolder);
        } else {
            // A recycled view must come from this adapter, because the cast expects its ViewHolder
            // tag.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Get the data item for this position
        T dato = getItem(position);
        // A null item makes toString() throw here.
        viewHolder.lblText.setText(dato.toString());

        return view;
    }
    class ViewHolder{
        TextView lblText;
    }

}
