/*
 * A marker with no members; SpinnerBehavior fills only views whose tag implements it.
 */
package luxor.lansadex.library.fieldForm.interfaces;

public interface IFieldInput {
}
