/*
 * Changes only the closed spinner view to item_spinner_material. The drop-down list keeps the
 * parent's item_spinner_dropdown, and both still need lbl_texto for the parent's binding.
 */
package luxor.lansadex.library.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

import luxor.lansadex.library.R;

public class SimpleSpinnerMaterialAdapter<T> extends SimpleSpinnerAdapter<T>{

    public SimpleSpinnerMaterialAdapter(Context context, List<T> datos) {
        super(context, datos);
    }
    public SimpleSpinnerMaterialAdapter(Context context, T[] datos) {
        super(context, datos);
    }


    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return getView(position,convertView,parent,R.layout.item_spinner_material);
    }

}
