/*
 * Shows each alert message as a list row with its text and its id. Rows are inflated once and then
 * reused through a holder kept in the view's tag, so view lookups and the typeface setup run only
 * for new rows.
 */
package luxor.lansadex.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brirolin.appconfig.entities.AlertMessage;

import java.util.List;

import luxor.lansadex.library.utils.LetraUtils;

public class AlertMessageAdapter extends ArrayAdapter<AlertMessage> {

    /**
     * Passes 0 as the layout because getView inflates its own row layout from Res().
     */
    public AlertMessageAdapter(Context context, List<AlertMessage> alertMessages) {
        super(context, 0, alertMessages);
    }

    /**
     * Any layout returned here must contain lbl_text and lbl_message_id, or getView fails on the
     * holder fields.
     */
    public int Res() {
        return R.layout.item_alert_message;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(Res(), null, false);
            viewHolder.lblText = (TextView) convertView.findViewById(R.id.lbl_text);
            viewHolder.lblMessageId = (TextView) convertView.findViewById(R.id.lbl_message_id);
            LetraUtils.setRegularTypeFace(viewHolder.lblText);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        AlertMessage alertMessage = getItem(position);

        // Appending "" turns the id into a String, because setText given a bare int would look it
        // up as a string resource id.
        viewHolder.lblMessageId.setText(alertMessage.getMessageId() + "");
        viewHolder.lblText.setText(alertMessage.getMessage());

        return convertView;
    }

    public static class ViewHolder {
        TextView lblText;
        TextView lblMessageId;
    }
}
