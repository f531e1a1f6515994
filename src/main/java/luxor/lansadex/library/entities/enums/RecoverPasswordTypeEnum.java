/*
 * Declares two password recovery channels, Email at ordinal 0 and Phone at 1.
 */
package luxor.lansadex.library.entities.enums;

public enum RecoverPasswordTypeEnum {
    Email,
    Phone
}
