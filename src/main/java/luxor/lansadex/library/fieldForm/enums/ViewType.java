/*
 * Maps a view class name to the Gson Type used to read that field, falling back to FieldView for
 * any other name.
 */
package luxor.lansadex.library.fieldForm.enums;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import luxor.ccgepm.library.fieldForm.FieldInputDate;
import luxor.ccgepm.library.fieldForm.FieldInputSpinner;
import luxor.ccgepm.library.fieldForm.FieldInputText;
import luxor.ccgepm.library.fieldForm.FieldLabel;
import luxor.ccgepm.library.fieldForm.FieldLayout;
import luxor.ccgepm.library.fieldForm.FieldView;

public class ViewType {

    /**
     * These are the names getClassType compares against; matching is exact and case-sensitive.
     */
    public static final String classFieldInputText = "FieldInputText";
    public static final String classFiledInputDate = "FiledInputDate";
    public static final String classFieldSpinner = "FieldInputSpinner";
    public static final String classFieldLabel = "FieldLabel";
    public static final String classFieldLayout = "FieldLayout";

    /**
     * Each anonymous TypeToken subclass captures its type argument, so getType returns that
     * concrete class. The constant is the receiver of equals, so a null name reaches the last
     * branch and yields FieldView. Any name that matches no constant, such as "Button", also
     * yields FieldView.
     */
    public static Type getClassType(String name) {
        if (classFieldInputText.equals(name)) {
            return new TypeToken<FieldInputText>() {
            }.getType();
        } else if (classFiledInputDate.equals(name)) {
            return new TypeToken<FieldInputDate>() {
            }.getType();
        } else if (classFieldLayout.equals(name)) {
            return new TypeToken<FieldLayout>() {
            }.getType();
        } else if (classFieldSpinner.equals(name)) {
            return new TypeToken<FieldInputSpinner>() {
            }.getType();
        } else if (classFieldLabel.equals(name)) {
            return new TypeToken<FieldLabel>() {
            }.getType();
        } else {
            return new TypeToken<FieldView>() {
            }.getType();
        }
    }
}
