/*
 * Binds each Configuracion to an editable row in a list, showing the item's key as the hint and
 * its value as the text. Each item is registered as the text-change listener of its own field. The
 * field's tag records which item is currently attached, so that a recycled row can detach it
 * before it binds the next one.
 */
package com.brirolin.appconfig;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.lansadex.materialwidget.FloatingEditText;
import com.brirolin.appconfig.entidades.Configuracion;

import java.util.List;

public class ConfiguracionAdapter extends ArrayAdapter<Configuracion>
{

	public ConfiguracionAdapter(Context context, int textViewResourceId,
			List<Configuracion> objects)
	{
		super(context, textViewResourceId, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		Configuracion configuracion = getItem(position);

		ViewHolder viewHolder;
		if (convertView == null)
		{
			viewHolder = new ViewHolder();
			LayoutInflater inflater = LayoutInflater.from(getContext());
			convertView = inflater.inflate(R.layout.item_config, null, false);
			viewHolder.txtValue = (FloatingEditText) convertView
					.findViewById(R.id.txt_value);

			convertView
					.setTag(viewHolder);

		} else
		{

			viewHolder = (ViewHolder) convertView
					.getTag();
			// If the previous item's listener stayed attached, setting the new text below would
			// also notify the item that the row showed before.
			viewHolder.txtValue
					.removeTextChangedListener((Configuracion) viewHolder.txtValue
							.getTag());
		}

		viewHolder.txtValue.setText(configuracion.getValue());
		// The listener is added after setText, so loading the item's own value does not fire its
		// listener.
		viewHolder.txtValue.addTextChangedListener(configuracion);
		viewHolder.txtValue.setHint(configuracion.getKey());
		viewHolder.txtValue.setTag(configuracion);
		viewHolder.txtValue
				.setHint(configuracion.getKey());

		return convertView;
	}

	class ViewHolder 
	{
		FloatingEditText txtValue;
	}
}
