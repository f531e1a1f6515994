/*
 * Models a text-input field: its hint, length limit, colors and two strings that drive live
 * recalculation. EvalTextWatcher reads textChangeEvent to decide whether an edit triggers
 * re-evaluation, and valueEval as the script whose result is written into this field.
 */
package luxor.ccgepm.library.fieldForm;

import luxor.lansadex.library.fieldForm.interfaces.IFieldInput;

public class FieldInputText extends FieldLabel implements IFieldInput{
    private String hint;
    /**
     * Defaults to 0 when never set, since it is a primitive int.
     */
    private int maxLength;
    private String hintTextColor;
    private short inputText;
    /**
     * Script template: EvalTextWatcher replaces "{0}" with null and "{1}" with the parsed current
     * field values before running it.
     */
    private String valueEval;
    /**
     * Only the value "OnMetaValueChange" makes EvalTextWatcher recompute dependent fields.
     */
    private String textChangeEvent;

    public FieldInputText() {
        super();
        this.setViewType("FieldInputText");
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public String getHintTextColor() {
        return hintTextColor;
    }

    public void setHintTextColor(String hintTextColor) {
        this.hintTextColor = hintTextColor;
    }

    public short getInputText() {
        return inputText;
    }

    public void setInputText(short inputText) {
        this.inputText = inputText;
    }

    public String getValueEval() {
        return valueEval;
    }

    public void setValueEval(String valueEval) {
        this.valueEval = valueEval;
    }

    public String getTextChangeEvent() {
        return textChangeEvent;
    }

    public void setTextChangeEvent(String textChangeEvent) {
        this.textChangeEvent = textChangeEvent;
    }
}
