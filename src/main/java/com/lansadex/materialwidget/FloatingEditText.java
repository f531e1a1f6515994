package com.lansadex.materialwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Text field whose hint stays above the text, in small letters, once something is written; it
 * also shows the result of its last validation: an invalid result shows the message as the
 * field's error, a valid one clears it.
 */
public class FloatingEditText extends AppCompatEditText {

    private final Paint paintHint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mVerified = true;

    public FloatingEditText(Context context) {
        super(context);
        init();
    }

    public FloatingEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paintHint.setTextSize(getTextSize() * 0.75f);
        setPadding(getPaddingLeft(), getPaddingTop() + (int) paintHint.getTextSize(), getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getHint() != null && getText() != null && getText().length() > 0) {
            paintHint.setColor(getCurrentHintTextColor());
            canvas.drawText(getHint().toString(), getScrollX() + getPaddingLeft(), getScrollY() + paintHint.getTextSize(), paintHint);
        }
    }

    public void setValidateResult(boolean verified, String message) {
        mVerified = verified;
        setError(verified ? null : message);
    }

    /**
     * Whether the last validation passed (true before any).
     */
    public boolean ismVerified() {
        return mVerified;
    }
}
