/*
 * Describes a form by its id and state, with its field definitions and its input and output
 * FieldView lists.
 */
package luxor.lansadex.library.fieldForm.interfaces;

import java.util.List;

import luxor.ccgepm.library.fieldForm.FieldView;

public interface IForm<MO extends IMetaOption, T extends IFieldForm<MO>> {
    long getFormId();

    List<T> getFieldsList();

    List<FieldView> getInputFields();

    List<FieldView> getOutputFields();

    short getState();
}
