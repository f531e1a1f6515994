/*
 * Models a spinner field that carries its view-type tag and an untyped behavior object that
 * callers set and read back without interpretation.
 */
package luxor.ccgepm.library.fieldForm;

import luxor.lansadex.library.fieldForm.interfaces.IFieldInput;

public class FieldInputSpinner extends FieldLabel implements IFieldInput{
    /**
     * Held as a plain Object, so any type can be stored and callers must cast it on retrieval.
     */
    private Object spinnerBehavior;

    public FieldInputSpinner(){
        super();
        this.setViewType("FieldInputSpinner");
    }

    public Object getSpinnerBehavior() {
        return spinnerBehavior;
    }

    public void setSpinnerBehavior(Object spinnerBehavior) {
        this.spinnerBehavior = spinnerBehavior;
    }
}
