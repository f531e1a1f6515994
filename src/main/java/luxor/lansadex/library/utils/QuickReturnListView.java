package luxor.lansadex.library.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView that knows its absolute scroll offset. computeScrollY measures every item (footers
 * included) at the list's width and keeps where each one starts; getComputedScrollY then adds the
 * first visible item's start to how far it is scrolled out of view.
 */
public class QuickReturnListView extends ListView {
    private int[] itemOffsetY;
    private boolean scrollIsComputed;

    public QuickReturnListView(Context context) {
        super(context);
    }

    public QuickReturnListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuickReturnListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void computeScrollY() {
        ListAdapter adapter = getAdapter();
        if (adapter == null)
            return;
        int count = adapter.getCount();
        itemOffsetY = new int[count];
        int widthSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int height = 0;
        for (int i = 0; i < count; ++i) {
            View view = adapter.getView(i, null, this);
            view.measure(widthSpec, heightSpec);
            itemOffsetY[i] = height;
            height += view.getMeasuredHeight() + getDividerHeight();
        }
        scrollIsComputed = true;
    }

    public boolean scrollYIsComputed() {
        return scrollIsComputed;
    }

    public int getComputedScrollY() {
        int pos = getFirstVisiblePosition();
        View view = getChildAt(0);
        if (view == null || itemOffsetY == null || pos >= itemOffsetY.length)
            return 0;
        return itemOffsetY[pos] - view.getTop();
    }
}
