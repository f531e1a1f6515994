/*
 * Lists the gravity choices a field can use, as a plain enum.
 */
package luxor.lansadex.library.fieldForm.enums;

public enum GravityEnum {
    NO_GRAVITY,
    TOP,
    BOTTOM,
    LEFT,
    RIGHT,
    CENTER_VERTICAL,
    CENTER_HORIZONTAL,
    CENTER
}
