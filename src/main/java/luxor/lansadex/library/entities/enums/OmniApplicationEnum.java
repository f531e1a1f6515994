/*
 * Holds one short constant, Android, with the value 1.
 */
package luxor.lansadex.library.entities.enums;

public class OmniApplicationEnum {
    public static final short Android  = 1;
}
