/*
 * Spinner adapter that shows each item's toString() in lbl_texto over a ly_main background painted
 * with a configurable color. It uses item_spinner_black for the closed view and
 * item_spinner_dropdown_black for the list. Views are inflated once and cached through a
 * ViewHolder tag.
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

public class SimpleSpinnerBlackAdapter<T> extends ArrayAdapter<T>{
    private int color;

    /**
     * The color is applied only when a view is inflated. It must be set before the spinner first
     * draws, because recycled views keep their old background. If it is never set, the field stays
     * 0, which is a fully transparent color.
     */
    public void setColor(int color) {
        this.color = color;
    }

    public SimpleSpinnerBlackAdapter(Context context, List<T> datos) {
        super(context, 0, datos);
    }

    public SimpleSpinnerBlackAdapter(Context context, T[] datos) {
        super(context, 0, datos);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return getView(position,convertView,parent,R.layout.item_spinner_dropdown_black);
    }

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return getView(position,convertView,parent,R.layout.item_spinner_black);
    }

    public View getView(int position, View convertView, @NonNull ViewGroup parent, int idItem) {
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        View view=convertView;
        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(idItem, parent, false);
            // ly_main must exist in both layouts, or this call fails on a null view.
            view.findViewById(R.id.ly_main).setBackgroundColor(color);
            viewHolder.lblText= view.findViewById(R.id.lbl_texto);
            LetraUtils.setRegularTypeFace(viewHolder.lblText);

            view.setTag(viewHolder);
        } else {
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
