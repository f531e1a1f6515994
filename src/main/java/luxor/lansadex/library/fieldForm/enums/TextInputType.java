/*
 * Names the input kinds a text field can take, as enum constants.
 */
package luxor.lansadex.library.fieldForm.enums;

public enum  TextInputType {
    TYPE_CLASS_TEXT,
    TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
    TYPE_NUMBER_FLAG_DECIMAL,
    TYPE_CLASS_NUMBER,
    TYPE_TEXT_VARIATION_PASSWORD
}
