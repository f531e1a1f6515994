/*
 * Radio button that adds no behaviour of its own; both constructors pass straight to
 * AppCompatRadioButton, which applies the tint.
 */
package com.lansadex.materialwidget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * Radio button tinted by the app theme.
 */
public class RadioButton extends AppCompatRadioButton {

    public RadioButton(Context context) {
        super(context);
    }

    public RadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
