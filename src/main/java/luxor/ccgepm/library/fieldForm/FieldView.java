package luxor.ccgepm.library.fieldForm;

import android.view.View;
import android.view.ViewGroup;

/**
 * Base node of a form's view tree, read by Gson from the form JSON. Sizes, paddings and margins
 * are in dp; width and height may also hold MATCH_PARENT or WRAP_CONTENT. The view built for the
 * node is kept in a transient field, so it is never serialised.
 */
public class FieldView {
    private String viewType;
    private boolean gone;
    private boolean disabled;
    private String backgroundColor;
    private int width;
    private int height;
    private int padding;
    private int paddintTop;
    private int paddingBottom;
    private int paddingLeft;
    private int paddingRigth;
    private int margin;
    private int marginTop;
    private int marginBottom;
    private int marginLeft;
    private int marginRigth;
    private float weigth;
    private int[] gravity;
    private transient View view;

    public FieldView() {
        this.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public boolean isGone() {
        return gone;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getPadding() {
        return padding;
    }

    public int getPaddintTop() {
        return paddintTop;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingRigth() {
        return paddingRigth;
    }

    public int getMargin() {
        return margin;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public int getMarginRigth() {
        return marginRigth;
    }

    public float getWeigth() {
        return weigth;
    }

    public int[] getGravity() {
        return gravity;
    }
}
