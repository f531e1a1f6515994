package luxor.ccgepm.library.utils.floating;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The library's floating action button, a material FloatingActionButton that layouts can name
 * under this package.
 */
public class FloatingActionButton extends com.google.android.material.floatingactionbutton.FloatingActionButton {

    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
