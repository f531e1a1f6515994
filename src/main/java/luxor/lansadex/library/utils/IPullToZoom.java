package luxor.lansadex.library.utils;

import android.content.res.TypedArray;
import android.view.View;

/**
 * T is the type of the root view returned by getPullRootView.
 */
public interface IPullToZoom<T extends View> {

    /**
     * 是否可以执行拉伸操作
     */
    boolean isPullToZoomEnabled();

    //拉伸的时候,头部是否采用视差效果
    boolean isParallax();

    //在拉伸的时候,是否需要隐藏 pullRootView 位于 header 中的子 view
    boolean isHideHeader();

    /**
     * 返回刚刚添加的 HeaderView
     */
    View getHeaderView();

    /**
     * 获得PullToZoomRootView,完成后续的View操作
     */
    T getPullRootView();

    /**
     * 获得ZoomView
     */
    View getZoomView();

    /**
     * Applies options read from the view's styled attributes.
     */
    void handleStyledAttributes(TypedArray a);

    /**
     * 是否正在缩放
     */
    boolean isZooming();

}
