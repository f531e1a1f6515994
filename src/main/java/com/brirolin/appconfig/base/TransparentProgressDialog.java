/*
 * Spinning progress indicator: the constructor builds a title-less dialog on a transparent window
 * whose only content is one ImageView, and every show() call starts a new endless rotation of that
 * image.
 */
package com.brirolin.appconfig.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * Frameless dialog on a transparent window that shows only the given image, turning around its
 * centre while the dialog is shown.
 */
public class TransparentProgressDialog extends Dialog {

    private ImageView imagen;

    public TransparentProgressDialog(Context context, int resourceIdOfImage) {
        super(context);
        // Must come before setContentView, since a Dialog's window rejects feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        imagen = new ImageView(context);
        imagen.setImageResource(resourceIdOfImage);
        setContentView(imagen);
    }

    @Override
    public void show() {
        super.show();
        // Pivots of 0.5 relative to the image itself turn it about its centre; with the linear
        // interpolator and 1000 ms duration that is one steady turn per second.
        RotateAnimation anim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setDuration(1000);
        imagen.setAnimation(anim);
        imagen.startAnimation(anim);
    }
}
