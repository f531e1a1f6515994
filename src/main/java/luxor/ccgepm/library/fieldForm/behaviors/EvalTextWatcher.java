/*
 * Recomputes calculated text fields whenever a watched input changes. After an edit, it collects
 * all current field values through the builder, serializes them to JSON, and walks the field tree.
 * For each text field with a script, it substitutes those values into the script, runs it in a
 * JsEvaluator, and lets FieldValueJsCallback write the result into that field's EditText.
 */
package luxor.ccgepm.library.fieldForm.behaviors;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brirolin.appconfig.Utils;

import java.util.List;

import luxor.lansadex.library.entities.FieldValue;
import luxor.ccgepm.library.fieldForm.FieldInputText;
import luxor.ccgepm.library.fieldForm.FieldLayout;
import luxor.ccgepm.library.fieldForm.FieldView;
import luxor.lansadex.library.fieldForm.interfaces.IFieldForm;
import luxor.lansadex.library.fieldForm.interfaces.IForm;
import luxor.lansadex.library.fieldForm.interfaces.IMetaOption;
import luxor.lansadex.library.fieldForm.interfaces.IOptionValueDefaultRel;
import luxor.ccgepm.library.utils.jsevaluator.JsEvaluator;
import luxor.lansadex.library.fieldForm.behaviors.FieldViewBuilder;

public class EvalTextWatcher<OM extends IOptionValueDefaultRel, MO extends IMetaOption<OM>,
        FF extends IFieldForm<MO>, F extends IForm<MO, FF>> implements TextWatcher {
    private FieldInputText fieldInputText;
    private List<FieldView> fieldViews;
    private FieldViewBuilder<OM, MO, FF, F> builder;
    private ViewGroup viewGroup;

    public EvalTextWatcher(List<FieldView> fieldViews, FieldInputText fieldInputText, FieldViewBuilder<OM, MO, FF, F> builder) {
        this.fieldInputText = fieldInputText;
        this.fieldViews = fieldViews;
        this.builder = builder;
        // Cached once so every edit reads values from the same container.
        viewGroup = builder.getViewGroup();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void afterTextChanged(Editable editable) {
        // Edits on fields without a change event do nothing; only "OnMetaValueChange" is handled.
        if (Utils.isNotNullEmpty(fieldInputText.getTextChangeEvent())) {
            String textChangeEvent = fieldInputText.getTextChangeEvent();
            switch (textChangeEvent){
                case "OnMetaValueChange":
                    try {
                        // Values are collected fresh on each edit, so scripts see the text just
                        // typed.
                        List<FieldValue> fieldValues = builder.getFieldValues(viewGroup, false);
                        iterateFiledViews(fieldViews, fieldValues);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        }
    }

    public void iterateFiledViews(List<FieldView> fieldViews, List<FieldValue> fieldValues) {
        for (FieldView fieldView : fieldViews) {
            // Fields whose view has not been created are skipped, because the result needs an
            // EditText to land in.
            if (fieldView instanceof FieldInputText && fieldView.getView() != null) {
                FieldInputText fieldInputText = (FieldInputText) fieldView;
                if (fieldInputText.getValueEval() != null) {
                    EditText editText = (EditText) fieldView.getView();

                    // Escaped so the JSON stays intact inside a single-quoted JS string literal
                    String json = Utils.getGsonBuilder().create().toJson(fieldValues)
                            .replace("\\", "\\\\").replace("'", "\\'");
                    // The backslash replacement runs before the quote replacement, so the
                    // backslashes added for quotes are not doubled again: a value it's becomes
                    // it\'s, not it\\'s.
                    JsEvaluator evaluator = new JsEvaluator(editText.getContext());
                    // The script runs asynchronously through the evaluator, and the callback
                    // writes its result or clears the field on error.
                    evaluator.evaluate(fieldInputText.getValueEval().replace("{0}", "null")
                            .replace("{1}", "JSON.parse('" + json + "')"), new FieldValueJsCallback(editText));
                }

            }
            // Layouts are searched recursively, so calculated fields nested at any depth are
            // updated.
            if (fieldView instanceof FieldLayout) {
                FieldLayout fieldLayout = (FieldLayout) fieldView;
                if (fieldLayout.getChilds() != null) {
                    iterateFiledViews(fieldLayout.getChilds(), fieldValues);
                }
            }
        }

    }
}
