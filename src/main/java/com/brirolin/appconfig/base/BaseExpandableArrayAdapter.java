/*
 * Generic adapter for an ExpandableListView that holds headers of type T and, for each group, a
 * list of children of type C. Rows are built with the view-holder pattern. Each row view is
 * inflated once from getGroupLayoutRes or getChildLayoutRes and paired with a holder from
 * newGroupInstance or newChildInstance. It then passes through the Utils binding helper and the
 * on...ViewCreated hook, and the holder is stored as the view tag. Recycled rows reuse that tag,
 * and subclasses write the data on every call through setGroupValor and setChildValor.
 */
package com.brirolin.appconfig.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.brirolin.appconfig.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseExpandableArrayAdapter<T, C> extends BaseExpandableListAdapter implements Utils.FontProvoder {
    private List<T> listDataHeader = new ArrayList<>();
    /**
     * Indexed in parallel with listDataHeader: entry i holds the children of header i, so both
     * lists need the same size and order.
     */
    private List<List<C>> listDataChild = new ArrayList<>();
    private Context context;
    /**
     * Passed, with the context, to Utils.asignarOnClicksListerner in the default created-view
     * hooks.
     */
    private Object object;

    public List<List<C>> getListDataChild() {
        return listDataChild;
    }

    public List<T> getListDataHeader() {
        return listDataHeader;
    }

    /**
     * Stores the given lists themselves rather than copies, so later changes to them change what
     * the adapter reports once the list view refreshes.
     */
    public BaseExpandableArrayAdapter(Context context, Object object, List<T> group, List<List<C>> child) {
        this(context, object);
        this.listDataHeader = group;
        this.listDataChild = child;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row accepts selection, so child click events are delivered.
        return true;
    }

    public BaseExpandableArrayAdapter(Context context, Object object) {
        this.context = context;
        this.object = object;
    }

    @Override
    public C getChild(int groupPosition, int childPosition) {
        // Throws IndexOutOfBoundsException when either index is outside its list.
        return this.listDataChild.get(groupPosition).get(childPosition);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Needs an inner list for every group position.
        return this.listDataChild.get(groupPosition).size();
    }

    @Override
    public T getGroup(int groupPosition) {
        return this.listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.listDataHeader.size();
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        final C child = getChild(groupPosition, childPosition);
        // Typed Object because each subclass picks its own holder class.
        Object holder;

        // New row: build the holder, inflate, bind, run the creation hook once, then cache the
        // holder in the tag.
        if (convertView == null) {

            holder = newChildInstance(child);
            LayoutInflater infalInflater = LayoutInflater.from(this.getContext());
            // With a null root, the layout attributes of the XML root are not applied.
            convertView = infalInflater.inflate(getChildLayoutRes(), null, false);

            Utils.asignarXMLResourceToHolderView(getContext(), this, holder, convertView);
            onChildViewCreated(convertView, holder, child, groupPosition, childPosition);
            convertView.setTag(holder);
        }
        else{
            // Recycled row: the cached holder is reused, so newChildInstance and
            // onChildViewCreated are not called again for it.
            holder = (Object) convertView.getTag();
        }

        // Runs for new and recycled rows alike, so it must overwrite every value the holder shows.
        setChildValor(holder, child, groupPosition, childPosition);
        return convertView;
    }

    public Context getContext() {
        return context;
    }


    protected abstract void setChildValor(Object holder, C child, int groupPosition, int childPosition);

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        final T group = getGroup(groupPosition);
        Object holder;

        if (convertView == null) {
            holder = newGroupInstance(group);
            LayoutInflater infalInflater = LayoutInflater.from(this.getContext());
            convertView = infalInflater.inflate(getGroupLayoutRes(), null, false);
            Utils.asignarXMLResourceToHolderView(getContext(), this, holder, convertView);
            onGroupViewCreated(convertView, holder, isExpanded, group, groupPosition);
            convertView.setTag(holder);
        }
        else{
            holder = (Object) convertView.getTag();
        }
        setGroupValor(holder, group, isExpanded, groupPosition);

        return convertView;
    }

    /**
     * Default hook wires click handlers on a new group row; an override that still needs them
     * should call super.
     */
    public void onGroupViewCreated(View view, Object holder, boolean expandible, T group, int groupPosition) {
        Utils.asignarOnClicksListerner(context, object, view);
    }

    protected abstract void setGroupValor(Object holder, T group, boolean expandible, int groupPosition);

    /**
     * Called once for each inflated group row, not on each bind; the result becomes the row's tag.
     */
    protected abstract Object newGroupInstance(T group);

    protected abstract Object newChildInstance(C child);

    public void onChildViewCreated(View view, Object holder, C child, int groupPosition, int childPosition) {
        Utils.asignarOnClicksListerner(context, object, view);
    }

    public boolean isNotNullEmpty(CharSequence charSequence) {
        return charSequence != null && !charSequence.toString().trim().equals("");
    }

    public boolean isNullOrEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.toString().trim().equals("");
    }

    /**
     * Same lookup as in the fragment bases, but searches the given row view instead of a
     * fragment's view.
     */
    public void setBoldTypeFaceByIdRes(View view, int... ids){
        for (int id : ids) {
            View v = view.findViewById(id);
            if (v != null && v instanceof TextView) {
                setBoldTypeFace((TextView) v);
            }
        }
    }


    public void setRegularTypeFaceByIdRes(View view, int... ids){
        for (int id : ids) {
            View v = view.findViewById(id);
            if (v != null && v instanceof TextView) {
                setRegularTypeFace((TextView) v);
            }
        }
    }


    public abstract int getGroupLayoutRes();

    public abstract int getChildLayoutRes();

    public abstract void setBoldTypeFace(TextView... views);

    public abstract void setRegularTypeFace(TextView... views);

    public void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Sets GONE, so the view takes no layout space.
     */
    public void hideHide(View view) {
        view.setVisibility(View.GONE);
    }

}
