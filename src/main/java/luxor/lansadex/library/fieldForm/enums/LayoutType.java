/*
 * Names the container kinds a field layout can be built with.
 */
package luxor.lansadex.library.fieldForm.enums;

public enum LayoutType {
    Card,
    LinearLayoutVertical,
    LinearLayoutHorizontal,
    FrameLayout
}
