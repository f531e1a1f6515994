/*
 * A list adapter that renders Menu entries as rows with an icon, a name and an optional value,
 * using the view-holder pattern so recycled rows skip findViewById. Res() supplies the row layout
 * and can be overridden to swap it. The overriding layout must still contain img_icono, lbl_nombre
 * and lbl_value.
 */
package luxor.lansadex.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import luxor.lansadex.library.entidades.Menu;
import luxor.lansadex.library.utils.LetraUtils;

public class MenuAdapter extends ArrayAdapter<Menu> {


    public MenuAdapter(Context context, List<Menu> objects) {
        // A resource id of 0 is enough because getView inflates the rows itself and never uses
        // ArrayAdapter's default text view.
        super(context, 0, objects);
    }

    public MenuAdapter(Context context, Menu[] objects) {
        super(context, 0, objects);
    }

    public int Res(){
        return R.layout.item_menu;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Inflates with a null parent, so layout params from the row's root are not resolved
            // against the list.
            convertView = inflater.inflate(Res(), null, false);
            viewHolder.imgIcono = convertView.findViewById(R.id.img_icono);
            viewHolder.lblNombre = convertView.findViewById(R.id.lbl_nombre);
            viewHolder.lblValue = convertView.findViewById(R.id.lbl_value);
            // Bold typefaces are applied only when a row is first created; recycled rows keep
            // them.
            LetraUtils.setBoldTypeFace(viewHolder.lblValue);
            LetraUtils.setBoldTypeFace(viewHolder.lblNombre);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Menu menu = getItem(position);
        // Both branches set visibility because a recycled row may still hold the state of a
        // different item. An icon resource of 0 means no icon.
        if(menu.getResIcono() != 0){
            viewHolder.imgIcono.setImageResource(menu.getResIcono());
            viewHolder.imgIcono.setVisibility(View.VISIBLE);
        }else{
            viewHolder.imgIcono.setVisibility(View.GONE);
        }
        viewHolder.lblNombre.setText(menu.getNombre());
        // A null value hides the label; an empty but non-null value still shows it.
        if(menu.getValue() != null){
            viewHolder.lblValue.setText(menu.getValue());
            viewHolder.lblValue.setVisibility(View.VISIBLE);
        }else{
            viewHolder.lblValue.setVisibility(View.GONE);
        }

        return convertView;
    }

    public static class ViewHolder {
        ImageView imgIcono;
        TextView lblNombre;
        TextView lblValue;
    }
}
