/*
 * Array adapter base that keeps all four TSMArrayAdapter constructors and sends the regular and
 * bold text styling hooks to LetraUtils, so rows built by subclasses use the library's fonts.
 */
package luxor.lansadex.library.base;

import android.content.Context;
import android.widget.TextView;

import com.brirolin.appconfig.base.TSMArrayAdapter;

import java.util.List;

import luxor.lansadex.library.utils.LetraUtils;

public abstract class BaseSTArrayAdapter<T> extends TSMArrayAdapter<T> {
    public BaseSTArrayAdapter(Context context, int resource, List<T> objects) {
        super(context, resource, objects);
    }

    public BaseSTArrayAdapter(Context context, List<T> objects) {
        super(context, objects);
    }

    public BaseSTArrayAdapter(Context context) {
        super(context);
    }

    public BaseSTArrayAdapter(Context context, T[] objects) {
        super(context, objects);
    }

    @Override
    public void setRegularTypeFace(TextView... textViews) {
        LetraUtils.setRegularTypeFace(textViews);
    }

    @Override
    public void setBoldTypeFace(TextView... textViews) {
        LetraUtils.setBoldTypeFace(textViews);
    }
}
