/*
 * Models a container field holding nested child views plus layout type, elevation and corner
 * radius. Parser fills the children recursively, and EvalTextWatcher descends into them.
 */
package luxor.ccgepm.library.fieldForm;

import java.util.ArrayList;
import java.util.List;

import luxor.lansadex.library.fieldForm.enums.LayoutType;

public class FieldLayout extends FieldView{
    private List<FieldView> childs;
    private LayoutType layoutType;
    private float elevation;
    private float borderRadius;

    public FieldLayout() {
        super();
        this.setViewType("FieldLayout");
        // Starts non-null and empty so callers can iterate the children before any are set.
        this.childs = new ArrayList<>();
    }

    public List<FieldView> getChilds() {
        return childs;
    }

    public void setChilds(List<FieldView> childs) {
        this.childs = childs;
    }

    public LayoutType getLayoutType() {
        return layoutType;
    }

    public float getElevation() {
        return elevation;
    }

    public float getBorderRadius() {
        return borderRadius;
    }
}
