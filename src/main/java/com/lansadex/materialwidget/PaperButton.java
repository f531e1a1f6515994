package com.lansadex.materialwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.view.ViewCompat;

/**
 * Button whose fill and ripple colours are set at run time; until setColor is called it keeps
 * the background of its layout or theme.
 */
public class PaperButton extends AppCompatButton {

    private final GradientDrawable fondo = new GradientDrawable();
    private int rippleColor = 0x33000000;

    public PaperButton(Context context) {
        super(context);
    }

    public PaperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        fondo.setColor(color);
        aplicarFondo();
    }

    public void setRippleColor(int color) {
        rippleColor = color;
        aplicarFondo();
    }

    private void aplicarFondo() {
        fondo.setCornerRadius(2 * getResources().getDisplayMetrics().density);
        setBackground(new RippleDrawable(ColorStateList.valueOf(rippleColor), fondo, null));
        // A backgroundTint from the theme's button style would paint over the colour.
        ViewCompat.setBackgroundTintList(this, null);
    }
}
