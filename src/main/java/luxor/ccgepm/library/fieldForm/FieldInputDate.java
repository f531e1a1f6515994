package luxor.ccgepm.library.fieldForm;

import luxor.lansadex.library.fieldForm.enums.ViewType;

/**
 * Date input node, a text input whose text is picked from a calendar (FieldViewBuilder tests it
 * before FieldInputText); its type name is ViewType.classFiledInputDate.
 */
public class FieldInputDate extends FieldInputText {

    public FieldInputDate() {
        super();
        this.setViewType(ViewType.classFiledInputDate);
    }
}
