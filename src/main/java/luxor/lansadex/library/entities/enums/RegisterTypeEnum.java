/*
 * Declares eight registration kinds, with None at ordinal 0 and NoLogin at 7.
 */
package luxor.lansadex.library.entities.enums;

@SuppressWarnings("unused")
public enum RegisterTypeEnum {

    None,
    NickName,
    Phone,
    Email,
    Google,
    Facebook,
    System,
    NoLogin;
}
