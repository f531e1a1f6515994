/*
 * Declares four authentication kinds, with ordinals 0 to 3 in declaration order.
 */
package luxor.lansadex.library.entities.enums;

@SuppressWarnings("unused")
public enum AuthTypeEnum {
    Normal,
    Phone,
    Google,
    Facebook;
}
