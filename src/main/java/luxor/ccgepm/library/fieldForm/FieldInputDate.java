package luxor.ccgepm.library.fieldForm;

import luxor.lansadex.library.fieldForm.enums.ViewType;
import luxor.lansadex.library.fieldForm.interfaces.IFieldInput;

/**
 * Date input node; its type name is ViewType.classFiledInputDate.
 */
public class FieldInputDate extends FieldLabel implements IFieldInput {

    public FieldInputDate() {
        super();
        this.setViewType(ViewType.classFiledInputDate);
    }
}
