package com.lansadex.materialwidget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * Check box tinted by the app theme.
 */
public class CheckBox extends AppCompatCheckBox {

    public CheckBox(Context context) {
        super(context);
    }

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A tap leaves the state to the screen's click handler, which flips it with setChecked. */
    @Override
    public void toggle() {
    }
}
