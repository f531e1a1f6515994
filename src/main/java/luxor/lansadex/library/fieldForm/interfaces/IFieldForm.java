/*
 * Describes one form field: its ids, name, description, type, required flag, state, options and a
 * built select option.
 */
package luxor.lansadex.library.fieldForm.interfaces;

import java.util.List;

public interface IFieldForm<T extends IMetaOption> {
    long getMetaId();

    long getFieldFormId();

    String getName();

    String getDescription();

    short getMetaTypeId();

    boolean isRequired();

    List<T> getOptionsList();

    T buildSelectOption();

    short getState();
}
