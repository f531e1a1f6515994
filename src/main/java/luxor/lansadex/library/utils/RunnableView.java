package luxor.lansadex.library.utils;

import android.app.Activity;
import android.view.View;

/**
 * A delayed task that carries the activity and the view it works on.
 */
public abstract class RunnableView<V extends View> implements Runnable {
    private final Activity activity;
    private final V view;

    public RunnableView(Activity activity, V view) {
        this.activity = activity;
        this.view = view;
    }

    public Activity getActivity() {
        return activity;
    }

    public V getView() {
        return view;
    }
}
