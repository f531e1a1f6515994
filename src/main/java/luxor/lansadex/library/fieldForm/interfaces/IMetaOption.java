/*
 * One selectable option: its id, display value, state and the defaults it applies to other fields.
 */
package luxor.lansadex.library.fieldForm.interfaces;

import java.util.List;

public interface IMetaOption<IO extends IOptionValueDefaultRel> {
    long getMetaOptionId();

    String getValue();

    short getState();

    List<IO> getOptionValueDefaultRel();

    @Override
    String toString();

}
