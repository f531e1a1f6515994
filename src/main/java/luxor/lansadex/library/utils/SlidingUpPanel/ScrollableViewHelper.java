/*
 * Measures, in pixels, how far a ScrollView, ListView or RecyclerView is from one end of its
 * content. With isSlidingUp true the result is the distance already scrolled down from the top;
 * with false it is the distance still left before the bottom. List results are estimated by
 * treating every row as the height of one visible row. Null views, other view types, lists with no
 * laid-out children and lists without an adapter give 0.
 */
package luxor.lansadex.library.utils.SlidingUpPanel;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollableViewHelper {

    public ScrollableViewHelper() {
    }

    /**
     * A ScrollView with child: can scroll "Dragging down" until "the child Top" == "ScrollView Top"
     * Dragging up until "the child Bottom" == "ScrollView Bottom"
     * <p/>
     * A ListView with child: can scroll "Dragging down" until "the first child Top" == "ListView Top"
     * Dragging up until "the last child Bottom" == "ListView Bottom"
     * <p/>
     * So our goal is to get this top and bottom
     */
    public int getScrollableViewScrollPosition(View scrollableView, boolean isSlidingUp) {
        if (scrollableView == null) {
            return 0;
        }
        if (scrollableView instanceof ScrollView) {
            if (isSlidingUp) {
                // Plain scroll offset; 0 means the content sits at its top edge.
                return scrollableView.getScrollY();

            } else {
                ScrollView scrollView = (ScrollView) scrollableView;
                View child = scrollView.getChildAt(0);
                // Content below the viewport: a child bottom of 1500, height 800 and scrollY 300
                // give 1500 - 1100 = 400.
                return (child.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));
            }
        } else if (scrollableView instanceof ListView) {
            ListView listView = (ListView) scrollableView;

            if (listView.getChildCount() > 0) {
                if (listView.getAdapter() == null) {
                    return 0;
                }
                if (isSlidingUp) {
                    View firstChild = listView.getChildAt(0);
                    // Rows above the first visible one times its height, plus how far that row is
                    // pushed above the top; position 3, height 100 and top -20 give 300 + 20 =
                    // 320.
                    return (listView.getFirstVisiblePosition() * firstChild.getHeight() - firstChild.getTop());
                } else {
                    View lastChild = listView.getChildAt(listView.getChildCount() - 1);
                    // Unseen rows after the last visible one times its height, plus the last row's
                    // bottom minus the list's bottom; 20 items with the last visible at 10 and
                    // height 100 give 900 plus that difference.
                    return ((listView.getAdapter().getCount() - listView.getLastVisiblePosition() - 1)
                            * lastChild.getHeight() + lastChild.getBottom() - listView.getBottom());
                }
            }
        } else if (scrollableView instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) scrollableView;
            if (recyclerView.getChildCount() > 0) {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();

                if (recyclerView.getAdapter() == null) {
                    return 0;
                }
                if (isSlidingUp) {
                    View firstChild = recyclerView.getChildAt(0);
                    // Same estimate as the ListView branch, but the layout manager's decorated
                    // sizes count item decorations in the row height.
                    return (recyclerView.getChildLayoutPosition(firstChild) * manager.getDecoratedMeasuredHeight(firstChild)
                            - manager.getDecoratedTop(firstChild));
                } else {
                    View lastChild = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                    return ((recyclerView.getAdapter().getItemCount() - recyclerView.getChildLayoutPosition(lastChild) - 1)
                            * manager.getDecoratedMeasuredHeight(lastChild)
                            + manager.getDecoratedBottom(lastChild) - recyclerView.getBottom());
                }
            }
        }
        // Reached for unsupported view types and for lists with no laid-out children.
        return 0;
    }
}
