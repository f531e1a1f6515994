/*
 * Builds Android views from form field descriptions and reads user input back from them.
 * renderViews first stores the given FieldValue list and the target container, then buildViews
 * walks the FieldView tree, dispatching each field to a buildField overload; nested layouts
 * recurse with their own layout params as the template. Text, date and spinner views are
 * pre-filled by looking up the stored values, so renderViews must run before any build in the same
 * pass. Each built view is tagged with its field, and getFieldValues later walks the rendered view
 * tree, turns tagged input views back into FieldValue objects and can stop on the first empty
 * required field.
 */
package luxor.lansadex.library.fieldForm.behaviors;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.brirolin.appconfig.Utils;
import com.brirolin.appconfig.annotations.TipoLetra;
import com.brirolin.appconfig.base.IBaseActivity;
import com.brirolin.appconfig.entidades.TipoAlerta;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import luxor.lansadex.library.GlobalAppSTLib;
import luxor.lansadex.library.entities.FieldValue;
import luxor.lansadex.library.entities.enums.StateEnum;
import luxor.ccgepm.library.fieldForm.FieldInputDate;
import luxor.ccgepm.library.fieldForm.FieldInputSpinner;
import luxor.ccgepm.library.fieldForm.FieldInputText;
import luxor.ccgepm.library.fieldForm.FieldLabel;
import luxor.ccgepm.library.fieldForm.FieldLayout;
import luxor.ccgepm.library.fieldForm.FieldView;
import luxor.ccgepm.library.fieldForm.behaviors.EvalTextWatcher;
import luxor.lansadex.library.fieldForm.enums.GravityEnum;
import luxor.lansadex.library.fieldForm.enums.LayoutType;
import luxor.lansadex.library.fieldForm.enums.TextInputType;
import luxor.lansadex.library.fieldForm.interfaces.IFieldForm;
import luxor.lansadex.library.fieldForm.interfaces.IFieldInput;
import luxor.lansadex.library.fieldForm.interfaces.IForm;
import luxor.lansadex.library.fieldForm.interfaces.IMetaOption;
import luxor.lansadex.library.fieldForm.interfaces.IOptionValueDefaultRel;
import luxor.lansadex.library.utils.LetraUtils;

/**
 * The type parameters chain the form model: F is the form, which holds FF field forms, each FF
 * holds MO meta options, and each MO holds OM default-value relations; the unchecked casts below
 * rely on the form's lists holding these types.
 */
public class FieldViewBuilder<OM extends IOptionValueDefaultRel, MO extends IMetaOption<OM>, FF extends IFieldForm<MO>, F extends IForm<MO, FF>> {

    /**
     * Used to create every view, convert dp to pixels, reach the input method service and show the
     * date picker; it can be the application singleton when none was given.
     */
    private Context context;
    private F form;
    /**
     * Stays null unless the context implements IBaseActivity or the setter is called;
     * required-field alerts are then skipped but validation still throws.
     */
    private IBaseActivity iBaseActivity;
    /**
     * Replaced wholesale by each renderViews call and read only through getFieldValue while views
     * are being built.
     */
    private List<FieldValue> entityDocServicioCampoDatos = new ArrayList<>();
    /**
     * The container of the latest renderViews call; spinners built afterwards receive it, so
     * spinners built through buildViews alone get whatever container was rendered last, or null.
     */
    private ViewGroup viewGroup;

    public ViewGroup getViewGroup() {
        return viewGroup;
    }

    /**
     * A null context falls back to the application singleton, which is not a FragmentActivity, so
     * date fields built with it will not open a picker.
     */
    public FieldViewBuilder(Context context, F form) {
        if(context == null){
            context = GlobalAppSTLib.getInstance();
        }
        this.context = context;
        if(context instanceof IBaseActivity){
            this.iBaseActivity = (IBaseActivity) context;
        }
        this.form = form;
    }

    public void setiBaseActivity(IBaseActivity iBaseActivity) {
        this.iBaseActivity = iBaseActivity;
    }

    /**
     * Renders the form's input fields; nothing happens when the builder has no form.
     */
    public void renderInputViews(ViewGroup viewGroup, List<FieldValue> values){
        if(this.form != null){
            renderViews(viewGroup, this.form.getInputFields(), values);
        }
    }

    /**
     * Depth-first walk: a child contributes a value only when its tag is both an IFieldInput and a
     * FieldLabel and its field form id resolves to an enabled field; every child that is itself a
     * ViewGroup is then searched too, so values come out in pre-order. With validation on, the
     * first required field without a value raises an alert, takes focus and ends the whole walk
     * with a message-less Exception, discarding values already collected; with validation off,
     * empty values are still returned.
     */
    public List<FieldValue> getFieldValues(ViewGroup viewGroup, boolean relazarValidaciones) throws Exception {
        List<FieldValue> listCampoDatos = new ArrayList<>();
        if(this.form != null){
            for (int c = 0; c < viewGroup.getChildCount(); c++) {
                View view = viewGroup.getChildAt(c);
                if(view.getTag() != null){
                    if (view.getTag() instanceof IFieldInput && view.getTag() instanceof FieldLabel) {
                        FieldLabel fieldLabel = (FieldLabel) view.getTag();
                        FF field = getFieldForm(fieldLabel.getFieldFormId());
                        if(field != null){
                            // The option id starts as the label's own; spinners and edit texts
                            // overwrite it below, other tagged view types keep it and no value.
                            FieldValue fieldValue = new FieldValue(this.form.getFormId(),field.getFieldFormId(), field.getMetaId(), fieldLabel.getMetaOptionId(), field.getMetaTypeId());
                            fieldValue.setnFieldForm(fieldLabel.getFieldFormId());
                            // A spinner yields the selected option's value and id; with no
                            // selection both stay as constructed.
                            if(view instanceof Spinner){
                                IMetaOption metaOption = (IMetaOption) ((Spinner)view).getSelectedItem();
                                if(metaOption != null){
                                    fieldValue.setsValue(metaOption.getValue());
                                    fieldValue.setnMetaOptionId(metaOption.getMetaOptionId());
                                }
                            }else if(view instanceof EditText){
                                fieldValue.setnMetaOptionId(null);
                                fieldValue.setsValue(((EditText) view).getText().toString());
                            }

                            // What counts as empty is decided by FieldValue.hasValue.
                            if (field.isRequired() && !fieldValue.hasValue()) {
                                if(relazarValidaciones){
                                    if(iBaseActivity != null){
                                        iBaseActivity.showAlert(null, "Alerta", "El campo \"" + field.getDescription() + "\" es requerido", "iBaseActivity", TipoAlerta.CONFIRMACION);
                                    }
                                    // Making the view focusable in touch mode lets requestFocus
                                    // succeed, including on date fields built non-focusable; once
                                    // this runs the date field stays focusable.
                                    view.setFocusableInTouchMode(true);
                                    view.requestFocus();
                                    // Only edit texts get the keyboard; a spinner is just focused.
                                    if(view instanceof EditText) {
                                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                                    }
                                    throw new Exception();
                                }
                            }
                            listCampoDatos.add(fieldValue);
                        }
                    }
                }
                // Recursion runs after the child's own value, so a tagged view that is also a
                // container still has its children read.
                if (view instanceof ViewGroup) {
                    listCampoDatos.addAll(getFieldValues((ViewGroup) view, relazarValidaciones));
                }
            }
        }
        return listCampoDatos;
    }

    /**
     * Same as renderInputViews but for the form's output fields.
     */
    public void renderOutputViews(ViewGroup viewGroup, List<FieldValue> values){
        if(this.form != null){
            renderViews(viewGroup, this.form.getOutputFields(), values);
        }
    }

    /**
     * New views are appended after any children the container already has; the container's own
     * layout params serve as the template for top-level views.
     */
    public void renderViews(ViewGroup viewGroup, List<FieldView> fields, List<FieldValue> values){
        this.viewGroup = viewGroup;
        // The stored list is a copy: later changes to the caller's list do not affect lookups, and
        // the previous render's values are dropped.
        entityDocServicioCampoDatos.clear();
        entityDocServicioCampoDatos.addAll(values);
        for (View view : buildViews(fields, viewGroup.getLayoutParams())) {
            viewGroup.addView(view);
        }
    }


    /**
     * Gives each view its own params object of the most specific known type, so margins, weight
     * and gravity can be set without touching the template.
     */
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params){
        // LinearLayout and FrameLayout params are MarginLayoutParams subclasses, so they must be
        // tested before the MarginLayoutParams branch.
        if(params instanceof LinearLayout.LayoutParams){
            return new LinearLayout.LayoutParams(params);
        }else if(params instanceof FrameLayout.LayoutParams){
            return new FrameLayout.LayoutParams(params);
        }else if(params instanceof ViewGroup.MarginLayoutParams){
            return new ViewGroup.MarginLayoutParams(params);
        }else{
            return new ViewGroup.LayoutParams(params);
        }
    }

    /**
     * Returns the stored value whose field form id matches, or null for id 0, an empty list or no
     * match.
     */
    public FieldValue getFieldValue(long id_service_form_caracter) {
        FieldValue entityCampoDatos = null;
        if(entityDocServicioCampoDatos != null){
            if(entityDocServicioCampoDatos.size() > 0){
                if(id_service_form_caracter != 0){
                    for (FieldValue campoDatos : entityDocServicioCampoDatos) {
                        // The loop does not stop at a match, so with duplicates the last one wins;
                        // two values for field 5 return the second.
                        if(campoDatos.getnFieldForm() == id_service_form_caracter)
                            entityCampoDatos = campoDatos;
                    }
                }
            }
        }
        return entityCampoDatos;
    }

    /**
     * Returns the first field with this id whose state equals the Habilitado ordinal; disabled
     * fields are treated as absent, so their views are not read back and their spinners get no
     * options.
     */
    public FF getFieldForm(long id_field_form){
        for (Object fieldObject : form.getFieldsList()) {
            FF fieldForm = (FF) fieldObject;
            if (fieldForm.getFieldFormId() == id_field_form && fieldForm.getState() == StateEnum.Habilitado.ordinal())
                return fieldForm;
        }
        return null;
    }

    /**
     * Scans every enabled field, its enabled options and their enabled default relations for a
     * relation whose meta id equals the argument.
     */
    public OM getOptionMetaOptionRel(long metaOptionRelId){
        OM optionValueDefaultRel = null;
        for (Object fieldObject : form.getFieldsList()) {
            FF fieldForm = (FF) fieldObject;
            if (fieldForm.getState() == StateEnum.Habilitado.ordinal()){
                for (Object meta_options : fieldForm.getOptionsList()) {
                    MO meta_option = (MO) meta_options;
                    if (meta_option.getState() == StateEnum.Habilitado.ordinal()){
                        for (Object fieldValue1 : meta_option.getOptionValueDefaultRel()) {
                            OM optionValueDefaultRel1 = (OM) fieldValue1;
                            if(optionValueDefaultRel1.getMetaId() == metaOptionRelId && optionValueDefaultRel1.getState() == StateEnum.Habilitado.ordinal()) {
                                optionValueDefaultRel = optionValueDefaultRel1;
                                // The break leaves only the innermost loop, so a match in a later
                                // option or field replaces an earlier one and the last match is
                                // returned.
                                break;
                            }
                        }
                    }
                }
            }
        }
        return optionValueDefaultRel;
    }

    /**
     * Returns null when the first enabled field with the id has no enabled option with the given
     * option id, or when no such field exists.
     */
    public MO getMetaOption(long id_field_form, long id_meta_option){
        for (Object fieldObject : form.getFieldsList()) {
            FF fieldForm = (FF) fieldObject;
            if (fieldForm.getFieldFormId() == id_field_form && fieldForm.getState() == StateEnum.Habilitado.ordinal()){
                // Only the first enabled field with this id is searched
                for (Object meta_options : fieldForm.getOptionsList()) {
                    MO meta_option = (MO) meta_options;
                    if(meta_option.getMetaOptionId() == id_meta_option && meta_option.getState() == StateEnum.Habilitado.ordinal())
                        return meta_option;
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Builds one view per field in list order; fields whose builder returns null are left out of
     * the result.
     */
    public List<View> buildViews(List<FieldView> fields, ViewGroup.LayoutParams params) {
        List<View> views = new ArrayList<>();

        for (FieldView field : fields) {
            View view = null;
            // Labels get their meta id from the matching enabled field form before they are built.
            if (field instanceof FieldLabel) {
                FieldLabel labelInformacionAdicional = (FieldLabel) field;
                FF caracterServicio = getFieldForm(labelInformacionAdicional.getFieldFormId());
                if (caracterServicio != null)
                    labelInformacionAdicional.setMetaId(caracterServicio.getMetaId());
            }
            // FieldInputText and FieldInputDate are built through buildTextView, which takes a
            // FieldLabel, so they must be tested before the plain FieldLabel branch or they would
            // become plain text views.
            if (field instanceof FieldLayout) {
                view = buildField((FieldLayout) field,params);
            } else if (field instanceof FieldInputDate) {
                view = buildField((FieldInputDate)field, params);
            } else if (field instanceof FieldInputText) {
                view = buildField((FieldInputText) field,params, fields);
            } else if (field instanceof FieldInputSpinner) {
                view = buildField((FieldInputSpinner) field, params);
            } else if (field instanceof FieldLabel) {
                view = buildField((FieldLabel) field, params);
            }

            // The field always gets the latest build result, null included, while a null view gets
            // no tag and is not added.
            field.setView(view);
            if (view != null) {
                if (field.isGone()) {
                    view.setVisibility(View.GONE);
                }
                view.setEnabled(!field.isDisabled());
                // This tag is what getFieldValues reads to map a view back to its field.
                view.setTag(field);
                views.add(view);
            }
        }
        return views;
    }

    /**
     * Applies background, size, padding and margins from the field to the view, using params
     * derived from the parent's template.
     */
    public void setFieldViewPropertys(FieldView fieldView, View view, ViewGroup.LayoutParams params){

        if(Utils.isNotNullEmpty(fieldView.getBackgroundColor()))
            view.setBackgroundColor(Color.parseColor(fieldView.getBackgroundColor()));

        // Sizes are dp except the MATCH_PARENT and WRAP_CONTENT sentinels, which pass through
        // unchanged; width 100 becomes 100 dp in pixels, width MATCH_PARENT stays as it is.
        int width = fieldView.getWidth();
        int height = fieldView.getHeight();
        if(width != LinearLayout.LayoutParams.MATCH_PARENT
                && width != LinearLayout.LayoutParams.WRAP_CONTENT)
            width = Utils.dpToPx(context,width);
        if(height != LinearLayout.LayoutParams.MATCH_PARENT
                && height != LinearLayout.LayoutParams.WRAP_CONTENT)
            height = Utils.dpToPx(context,height);

        int paddintTop = fieldView.getPaddintTop();
        int paddingBottom = fieldView.getPaddingBottom();
        int paddingLeft = fieldView.getPaddingLeft();
        int paddingRigth = fieldView.getPaddingRigth();

        // A side left at 0 takes the uniform padding when that is positive: padding 8 with top 4
        // gives top 4 and 8 on the other three sides, all converted from dp.
        if(paddintTop == 0 && fieldView.getPadding() > 0)
            paddintTop = fieldView.getPadding();
        if(paddingBottom == 0 && fieldView.getPadding() > 0)
            paddingBottom = fieldView.getPadding();
        if(paddingLeft == 0 && fieldView.getPadding() > 0)
            paddingLeft = fieldView.getPadding();
        if(paddingRigth == 0 && fieldView.getPadding() > 0)
            paddingRigth = fieldView.getPadding();

        view.setPadding(
                Utils.dpToPx(context,paddingLeft),
                Utils.dpToPx(context,paddintTop),
                Utils.dpToPx(context,paddingRigth),
                Utils.dpToPx(context,paddingBottom)
        );

        int marginTop = fieldView.getMarginTop();
        int marginBottom = fieldView.getMarginBottom();
        int marginLeft = fieldView.getMarginLeft();
        int marginRigth = fieldView.getMarginRigth();

        // Margins follow the same per-side fallback as padding.
        if(marginTop == 0 && fieldView.getMargin() > 0)
            marginTop = fieldView.getMargin();
        if(marginBottom == 0 && fieldView.getMargin() > 0)
            marginBottom = fieldView.getMargin();
        if(marginLeft == 0 && fieldView.getMargin() > 0)
            marginLeft = fieldView.getMargin();
        if(marginRigth == 0 && fieldView.getMargin() > 0)
            marginRigth = fieldView.getMargin();


        // Width and height are overwritten after the copy, so only the template's type matters
        // here.
        ViewGroup.LayoutParams layoutParams = generateLayoutParams(params);
        layoutParams.width = width;
        layoutParams.height = height;
        // Margins are dropped when the template is plain ViewGroup.LayoutParams, which has no
        // margin fields.
        if(layoutParams instanceof ViewGroup.MarginLayoutParams)
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(
                    Utils.dpToPx(context,marginLeft),
                    Utils.dpToPx(context,marginTop),
                    Utils.dpToPx(context,marginRigth),
                    Utils.dpToPx(context,marginBottom)
            );
        // Weight and layout gravity only exist on LinearLayout params and are ignored for other
        // parents.
        if(layoutParams instanceof LinearLayout.LayoutParams){
            ((LinearLayout.LayoutParams) layoutParams).weight = fieldView.getWeigth();
            int gravity = buildGravity(fieldView);
            ((LinearLayout.LayoutParams) layoutParams).gravity = gravity;
        }

        view.setLayoutParams(layoutParams);

    }

    /**
     * ORs all configured gravity values together: CENTER_VERTICAL (16) and RIGHT (5) give 21.
     */
    public int buildGravity(FieldView fieldView){
        int gravity;
        if(fieldView.getGravity() != null && fieldView.getGravity().length > 0){
            gravity = fieldView.getGravity()[0];
            for (int i=1;i<fieldView.getGravity().length;i++) {
                gravity |= fieldView.getGravity()[i];
            }
            for (int i : fieldView.getGravity()) {
                gravity |= i;
            }
        }else{
            // With no gravity configured, the FILL_PARENT constant (-1) is used as the gravity
            // value.
            gravity = LinearLayout.LayoutParams.FILL_PARENT;
        }
        return gravity;
    }

    /**
     * Creates the container for the layout type, styles it against the parent's template, then
     * builds its children using a fresh template that matches the container's own type.
     */
    public View buildField(FieldLayout fieldLayout, ViewGroup.LayoutParams params){
        View viewLayout = null;

        ViewGroup.LayoutParams layoutParams = null;

        // The local layoutParams is only the template handed to the children; the container's own
        // params come from setFieldViewPropertys.
        switch (fieldLayout.getLayoutType()){
            case LinearLayoutHorizontal:
            case LinearLayoutVertical:
                viewLayout = new LinearLayout(context);
                layoutParams = new LinearLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                );
                if(fieldLayout.getLayoutType() == LayoutType.LinearLayoutHorizontal){
                    ((LinearLayout) viewLayout).setOrientation(LinearLayout.HORIZONTAL);
                }else if(fieldLayout.getLayoutType() == LayoutType.LinearLayoutVertical){
                    ((LinearLayout) viewLayout).setOrientation(LinearLayout.VERTICAL);
                }

                break;
            case FrameLayout:
                viewLayout = new FrameLayout(context);
                layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                );
                break;
            // Children of a card get FrameLayout params, since CardView is a FrameLayout.
            case Card:

                String bgColor = fieldLayout.getBackgroundColor();
                // The color is taken off the field so setFieldViewPropertys does not replace the
                // card's background drawable with a flat color; it goes to setCardBackgroundColor
                // instead, and the field object keeps the cleared value afterwards.
                fieldLayout.setBackgroundColor(null);
                viewLayout = new CardView(context);
                ((CardView) viewLayout).setCardElevation(fieldLayout.getElevation());
                ((CardView) viewLayout).setRadius(fieldLayout.getBorderRadius());
                if(Utils.isNotNullEmpty(bgColor))
                    ((CardView) viewLayout).setCardBackgroundColor(Color.parseColor(bgColor));


                // Elevation and radius above are passed as given, with no dp conversion, unlike
                // sizes, padding and margins.
                layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                );
                break;
        }

        // Styling is applied before children are added, against the params of the view's own
        // parent.
        setFieldViewPropertys(fieldLayout,viewLayout,params);

        // A layout with a null child list is built empty.
        if(fieldLayout.getChilds() != null) {
            for (View view : buildViews(fieldLayout.getChilds(), layoutParams)) {
                ((ViewGroup) viewLayout).addView(view);
            }
        }

        return viewLayout;
    }

    /**
     * Builds an edit text pre-filled from the stored value, with a length limit, an
     * EvalTextWatcher over the sibling fields and an input type chosen by index.
     */
    public View buildField(FieldInputText fieldInputText, ViewGroup.LayoutParams params, List<FieldView> fields) {

        View view = null;

        // A null result means buildTextView suppressed the field, and null is returned so
        // buildViews skips it.
        AppCompatEditText editText = buildTextView(fieldInputText,new AppCompatEditText(context),params);


        if(editText != null) {

            if (Utils.isNotNullEmpty(fieldInputText.getHint())) {
                editText.setHint(fieldInputText.getHint());
                if (Utils.isNotNullEmpty(fieldInputText.getHintTextColor()))
                    editText.setHintTextColor(Color.parseColor(fieldInputText.getHintTextColor()));
            }

            // The length filter replaces any filters the edit text already had; a max length of 0
            // means no limit.
            if (fieldInputText.getMaxLength() > 0) {
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(fieldInputText.getMaxLength())});
            }

            // The stored text wins over any option text buildTextView may have set.
            FieldValue caracterServicioDatosLabelDatosTexto = getFieldValue(fieldInputText.getFieldFormId());
            if (caracterServicioDatosLabelDatosTexto != null){
                editText.setText(caracterServicioDatosLabelDatosTexto.getsValue());
            }

            // The watcher is attached after the text is filled, so filling from stored values does
            // not trigger it.
            editText.addTextChangedListener(new EvalTextWatcher<>(fields, fieldInputText, this));

            // The field's number is an index into TextInputType; a number outside its range throws
            // ArrayIndexOutOfBoundsException, and values without a case fall back to plain text.
            switch (TextInputType.values()[fieldInputText.getInputText()]){
                case TYPE_NUMBER_FLAG_DECIMAL:
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    break;
                case TYPE_TEXT_VARIATION_EMAIL_ADDRESS:
                    editText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
                    break;
                case TYPE_TEXT_VARIATION_PASSWORD:
                    editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    break;
                case TYPE_CLASS_NUMBER:
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                default:
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
            }

            view = editText;
        }

        return view;
    }

    /**
     * Shared styling for labels and text inputs; the precondition is a parseable text color, since
     * it is parsed without a check. Returns null when the stored value points to an option that
     * this label does not show or that cannot be found, which keeps the view out of the layout.
     */
    public <T extends TextView> T buildTextView(FieldLabel fieldLabel, T textView, ViewGroup.LayoutParams params){

        // Layout comes first because it only needs the field, not its value.
        setFieldViewPropertys(fieldLabel,textView,params);

        // The field's number indexes GravityEnum; values without a case leave the view's default
        // gravity.
        switch (GravityEnum.values()[fieldLabel.getTextGravity()]){
            case BOTTOM:
                textView.setGravity(Gravity.BOTTOM);
                break;
            case TOP:
                textView.setGravity(Gravity.TOP);
                break;
            case CENTER:
                textView.setGravity(Gravity.CENTER);
                break;
            case CENTER_HORIZONTAL:
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                break;
            case CENTER_VERTICAL:
                textView.setGravity(Gravity.CENTER_VERTICAL);
                break;
            case RIGHT:
                textView.setGravity(Gravity.RIGHT);
                break;
            case NO_GRAVITY:
                textView.setGravity(Gravity.NO_GRAVITY);
                break;
        }

        // The label's static text is set first and may be replaced by a stored value below.
        textView.setTextColor(Color.parseColor(fieldLabel.getTextColor()));
        if(Utils.isNotNullEmpty(fieldLabel.getText()))
            textView.setText(fieldLabel.getText());

        FieldValue fieldValue = getFieldValue(fieldLabel.getFieldFormId());
        // No stored value keeps the static text.
        if (fieldValue != null) {
            // Option-bound values show the option's toString: stored option 7 with label option 0
            // or 7 shows option 7, while label option 3 returns null.
            if (fieldValue.getnMetaOptionId() != null && fieldValue.getnMetaOptionId() != 0){
                // A label bound to another option, or an unknown option, is not rendered
                if(fieldLabel.getMetaOptionId() == 0 || fieldValue.getnMetaOptionId() == fieldLabel.getMetaOptionId()){
                    MO metaOption = getMetaOption(fieldValue.getnFieldForm(), fieldValue.getnMetaOptionId());
                    if(metaOption != null)
                        textView.setText(metaOption.toString());
                    else
                        return null;
                }else{
                    return null;
                }
            }else{
                // Precedence is string value, then number, then boolean shown as "Si" or "No"; if
                // all are null the static text stays.
                if (fieldValue.getsValue() != null){
                    textView.setText(fieldValue.getsValue());
                }else{
                    if (fieldValue.getnValue() != null){
                        textView.setText(fieldValue.getnValue().toString());
                    }else{
                        if (fieldValue.getbValue() != null){
                            if (fieldValue.getbValue())
                                textView.setText("Si");
                            else
                                textView.setText("No");
                        }
                    }
                }
            }
        }

        // setTextSize treats the number as sp units.
        textView.setTextSize(fieldLabel.getTextSize());

        // The style number is compared with TipoLetra ordinals; any other number keeps the default
        // typeface.
        if(fieldLabel.getTextStyle() == TipoLetra.REGULAR.ordinal()){
            LetraUtils.setRegularTypeFace(textView);
        }else if(fieldLabel.getTextStyle() == TipoLetra.BOLD.ordinal()){
            LetraUtils.setBoldTypeFace(textView);
        }else if(fieldLabel.getTextStyle() == TipoLetra.LIGTH.ordinal()){
            LetraUtils.setLightTypeFace(textView);
        }

        return textView;
    }

    /**
     * A plain label can also come back null, under the same option rule as text inputs.
     */
    public View buildField(FieldLabel fieldLabel, ViewGroup.LayoutParams params) {
        return buildTextView(fieldLabel,new AppCompatTextView(context),params);
    }

    /**
     * Builds a spinner over the field's options, optionally led by a select option, and selects
     * the stored option.
     */
    public View buildField(FieldInputSpinner fieldInputSpinner, ViewGroup.LayoutParams params) {

        View view = null;

        AppCompatSpinner spinner = new AppCompatSpinner(context);

        List<MO> metaOptions = new ArrayList<>();
        // A field form id of 0 or less, or a disabled field, leaves the spinner without any
        // options.
        if(fieldInputSpinner.getFieldFormId() > 0) {
            FF caracterServicio = getFieldForm(fieldInputSpinner.getFieldFormId());
            if (caracterServicio != null) {
                // Only non-required fields get the leading select option, so required fields
                // always start on a real option.
                if(!caracterServicio.isRequired())
                    metaOptions.add((MO) caracterServicio.buildSelectOption());
                metaOptions.addAll(caracterServicio.getOptionsList());
            }
        }

        // The options go in as the field lists them, without the state filter that getMetaOption
        // applies.
        SpinnerBehavior spinnerBehavior = new SpinnerBehavior(context, metaOptions);
        spinnerBehavior.setViewGroup(this.viewGroup);
        fieldInputSpinner.setSpinnerBehavior(spinnerBehavior);

        // The transparent background set after this overrides any background color from the field.
        setFieldViewPropertys(fieldInputSpinner,spinner,params);

        spinner.setAdapter(spinnerBehavior.getMetaOptionSimpleSpinnerAdapter());
        spinner.setOnItemSelectedListener(spinnerBehavior);

        // Set after setFieldViewPropertys, so it always wins over the field's color.
        spinner.setBackgroundColor(Color.TRANSPARENT);

        // No stored value, or option id null or 0, leaves the first item selected, which is the
        // select option for non-required fields.
        FieldValue fieldValue =  getFieldValue(fieldInputSpinner.getFieldFormId());
        if (fieldValue != null) {
            if (fieldValue.getnMetaOptionId() != null) {
                if (fieldValue.getnMetaOptionId() != 0) {
                    // Positions include the leading select option: options 4 and 9 on a
                    // non-required field with stored 9 select index 2.
                    for (int i = 0; i < spinnerBehavior.getMetaOptions().size(); i++) {
                        MO metaOption = (MO) spinnerBehavior.getMetaOptions().get(i);
                        if (metaOption.getMetaOptionId() == fieldValue.getnMetaOptionId().longValue()) {
                            spinner.setSelection(i);
                            break;
                        }
                    }
                }
            }
        }

        view = spinner;
        return view;
    }


    /**
     * Builds a date field as a non-typing edit text pre-filled from the stored string.
     */
    public View buildField(FieldInputDate fieldInputDate, ViewGroup.LayoutParams params) {
        // Not typed into: a click opens the date picker, which writes the date as the field's text.
        final AppCompatEditText editText = buildTextView(fieldInputDate, new AppCompatEditText(context), params);
        // Null means buildTextView suppressed the field, and it is returned as is.
        if (editText != null) {
            if (Utils.isNotNullEmpty(fieldInputDate.getHint()))
                editText.setHint(fieldInputDate.getHint());
            FieldValue stored = getFieldValue(fieldInputDate.getFieldFormId());
            if (stored != null)
                editText.setText(stored.getsValue());
            // Not focusable, so a tap opens the picker instead of the keyboard, and no text
            // watcher is attached.
            editText.setFocusable(false);
            editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker needs a fragment activity's fragment manager to be shown.
                    if (!(context instanceof FragmentActivity))
                        return;
                    // The picker always opens on today's date, not on the date already in the
                    // field.
                    Calendar today = Calendar.getInstance();
                    DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                            // The months of Calendar and the picker both count from zero, so
                            // monthOfYear passes through unchanged; the time of day stays the
                            // current one.
                            Calendar date = Calendar.getInstance();
                            date.set(year, monthOfYear, dayOfMonth);
                            editText.setText(Utils.getDate(date.getTime()));
                        }
                    }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH))
                            .show(((FragmentActivity) context).getSupportFragmentManager(), "FieldInputDate");
                }
            });
        }
        return editText;
    }


}
