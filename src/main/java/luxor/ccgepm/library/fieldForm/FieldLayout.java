package luxor.ccgepm.library.fieldForm;

import java.util.ArrayList;
import java.util.List;

public class FieldLayout extends FieldView{
    private List<FieldView> childs;

    public FieldLayout() {
        super();
        this.setViewType("FieldLayout");
        // Starts empty, so children are never null unless setChilds is passed null.
        this.childs = new ArrayList<>();
    }

    public List<FieldView> getChilds() {
        return childs;
    }

    public void setChilds(List<FieldView> childs) {
        this.childs = childs;
    }
}
