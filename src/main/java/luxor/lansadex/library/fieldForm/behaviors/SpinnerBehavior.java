/*
 * Keeps a spinner's option list and, when the user picks an option, copies that option's default
 * values into other fields of the form. The options live in one list that is also handed to the
 * adapter, so setMetaOptions refills that list and then notifies the adapter. onItemSelected looks
 * up the picked option by its position and passes its defaults to processMetaOptionSelected. That
 * method walks the view tree from the group given to setViewGroup and matches each tagged field by
 * meta id. setViewGroup must be called before the first selection that carries defaults, because
 * that group is the root of the walk.
 */
package luxor.lansadex.library.fieldForm.behaviors;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.brirolin.appconfig.Utils;

import java.util.ArrayList;
import java.util.List;

import luxor.lansadex.library.base.SimpleSpinnerAdapter;
import luxor.ccgepm.library.fieldForm.FieldInputSpinner;
import luxor.ccgepm.library.fieldForm.FieldInputText;
import luxor.ccgepm.library.fieldForm.FieldLabel;
import luxor.lansadex.library.fieldForm.interfaces.IFieldInput;
import luxor.lansadex.library.fieldForm.interfaces.IMetaOption;
import luxor.lansadex.library.fieldForm.interfaces.IOptionValueDefaultRel;

public class SpinnerBehavior<IO extends IOptionValueDefaultRel, T extends IMetaOption<IO>>
        implements AdapterView.OnItemSelectedListener {

    /**
     * Initialised here because both constructors pass this same instance to the adapter.
     */
    private List<T> metaOptions = new ArrayList<>();
    private SimpleSpinnerAdapter<T> metaOptionSimpleSpinnerAdapter;
    private ViewGroup viewGroup;
    private Context context;

    public SpinnerBehavior(Context context) {
        this.context = context;
        metaOptionSimpleSpinnerAdapter = new SimpleSpinnerAdapter<>(this.context, metaOptions);
    }

    public SpinnerBehavior(Context context, List<T> defaultOptions) {
        this.context = context;
        // The adapter must exist before setMetaOptions runs, because that call notifies it.
        metaOptionSimpleSpinnerAdapter = new SimpleSpinnerAdapter<>(this.context, metaOptions);
        setMetaOptions(defaultOptions);
    }

    public List<T> getMetaOptions() {
        return metaOptions;
    }

    public void setViewGroup(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    public void setMetaOptions(List<T> metaOptions) {
        // The list is cleared and refilled in place, so the adapter still holds the list that
        // carries the options. If the caller passes this same list, clear empties it first and the
        // result is an empty list.
        this.metaOptions.clear();
        this.metaOptions.addAll(metaOptions);
        metaOptionSimpleSpinnerAdapter.notifyDataSetChanged();
    }

    public SimpleSpinnerAdapter<T> getMetaOptionSimpleSpinnerAdapter() {
        return metaOptionSimpleSpinnerAdapter;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes metaOptions directly because the adapter was built on this list.
        T selectItem = metaOptions.get(i);

        if (selectItem != null) {
            // An option whose default list is null or empty changes nothing.
            if (selectItem.getOptionValueDefaultRel() != null &&
                    selectItem.getOptionValueDefaultRel().size() > 0) {
                processMetaOptionSelected(viewGroup, selectItem.getOptionValueDefaultRel());
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * Walks the view tree and applies the default values of the selected option
     * to every field whose meta id matches.
     */
    public void processMetaOptionSelected(ViewGroup subView, List<IO> listDefaultOptions) {
        for (int j = 0; j < subView.getChildCount(); j++) {
            View viewAux = subView.getChildAt(j);
            // Only views tagged with an object that is both an IFieldInput and a FieldLabel take
            // defaults, and that label's meta id is the key they are matched on.
            if (viewAux.getTag() != null && (viewAux.getTag() instanceof IFieldInput) &&
                    (viewAux.getTag() instanceof FieldLabel)) {
                FieldLabel iFieldLabel = (FieldLabel) viewAux.getTag();
                Spinner spinnerAux = null;
                FieldInputSpinner fieldInputSpinnerAux = null;
                EditText editTextAux = null;
                FieldInputText fieldInputTextAux = null;
                TextView textViewAux = null;

                // EditText is tested before TextView because EditText is a subclass of TextView. A
                // Spinner's label is cast to FieldInputSpinner and an EditText's label to
                // FieldInputText.
                if (viewAux instanceof Spinner) {
                    spinnerAux = (Spinner) viewAux;
                    fieldInputSpinnerAux = (FieldInputSpinner) iFieldLabel;
                } else if (viewAux instanceof EditText) {
                    editTextAux = (EditText) viewAux;
                    fieldInputTextAux = (FieldInputText) iFieldLabel;
                } else if (viewAux instanceof TextView) {
                    textViewAux = (TextView) viewAux;
                }

                // Every default whose meta id equals the field's is applied in list order, so when
                // there are duplicates the last one decides.
                for (IO iOptionValueDefaultRel : listDefaultOptions) {
                    if (iOptionValueDefaultRel.getMetaId() == iFieldLabel.getMetaId()) {
                        if (spinnerAux != null) {
                            // A null or zero option value id leaves the spinner as it is.
                            if (iOptionValueDefaultRel.getMetaOptionValueId() != null &&
                                    iOptionValueDefaultRel.getMetaOptionValueId() != 0) {

                                // Finds the position of the option with the wanted id in that
                                // spinner's own option list. With ids 5, 9 and 12 and a wanted id
                                // of 9, the loop selects position 1; with no match, no selection
                                // is made.
                                long selectedPosition = 0;
                                for (IMetaOption metaOptionAux:(List<IMetaOption>)((SpinnerBehavior)fieldInputSpinnerAux.getSpinnerBehavior()).getMetaOptions()) {

                                    if(metaOptionAux.getMetaOptionId() == iOptionValueDefaultRel.getMetaOptionValueId()){
                                        spinnerAux.setSelection((int)selectedPosition);
                                        break;
                                    }
                                    selectedPosition ++;
                                }

                            }
                        } else if (editTextAux != null) {
                            // The text is replaced only when Utils.isNotNullEmpty accepts the
                            // default value.
                            if (Utils.isNotNullEmpty(iOptionValueDefaultRel.getValue()))
                                editTextAux.setText(iOptionValueDefaultRel.getValue());
                        } else if (textViewAux != null) {
                            if (Utils.isNotNullEmpty(iOptionValueDefaultRel.getValue()))
                                textViewAux.setText(iOptionValueDefaultRel.getValue());
                        }

                    }
                }
            }

            // Each child group is then walked with the same defaults, so fields nested at any
            // depth are reached.
            if (viewAux instanceof ViewGroup)
                processMetaOptionSelected((ViewGroup) viewAux, listDefaultOptions);
        }
    }
}
