/*
 * A default for the field with this meta id, given as an option id or a value.
 */
package luxor.lansadex.library.fieldForm.interfaces;

public interface IOptionValueDefaultRel {

    long getMetaOptionRelId();

    long getMetaId();

    Long getMetaOptionValueId();

    short getState();

    String getValue();
}
