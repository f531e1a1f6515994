/*
 * Page indicator view: setViewPager makes it the pager's page listener and reads the current item,
 * onMeasure sizes it from the adapter's page count, and onDraw paints one dot per page, the one at
 * index actual in the darker paint. onPageSelected moves actual and redraws, so the dots follow
 * swipes; with no pager or no adapter the count is 0 and nothing is drawn.
 */
package com.brirolin.appconfig.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one per page of the ViewPager, centred in the view; the current page's dot is
 * the dark one.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint paintPagina = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintActual = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 4 dp in pixels, e.g. 8 px at density 2.
     */
    private final float radio;
    private ViewPager viewPager;
    private int actual;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radio = 4 * getResources().getDisplayMetrics().density;
        paintPagina.setColor(0xFFBDBDBD);
        paintActual.setColor(0xFF616161);
    }

    public void setViewPager(ViewPager viewPager) {
        // Detaching the previous pager keeps its page changes from moving these dots.
        if (this.viewPager != null) this.viewPager.removeOnPageChangeListener(this);
        this.viewPager = viewPager;
        // viewPager is dereferenced here, so it must not be null.
        viewPager.addOnPageChangeListener(this);
        actual = viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    private int getCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot takes 3r and the row drops the final gap r; with r = 8 and 4 pages that is 96 -
        // 8 = 88 px plus padding, plus 1 for the int cast. With 0 pages the max keeps the term at
        // 0.
        int ancho = (int) (getPaddingLeft() + getPaddingRight() + Math.max(0, radio * 3 * getCount() - radio) + 1);
        int alto = (int) (getPaddingTop() + getPaddingBottom() + radio * 2 + 1);
        setMeasuredDimension(resolveSize(ancho, widthMeasureSpec), resolveSize(alto, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) return;
        // Dots of diameter 2r, r apart: each takes 3r, the last one 2r.
        float paso = radio * 3;
        float ancho = paso * count - radio;
        // Centres the row in the padded width, then adds r to reach the first dot's centre.
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - ancho) / 2 + radio;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x + i * paso, y, radio, i == actual ? paintActual : paintPagina);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        actual = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
