/*
 * Base adapter that binds list rows through a holder object supplied by the subclass, not through
 * ArrayAdapter's own text binding. The four-argument getView and getDropDownView inflate the given
 * layout only when no recycled view is passed. They then build a holder with newInstance, hand it
 * and the view to Utils.asignarXMLResourceToHolderView, run onViewCreated once and keep the holder
 * in the view's tag. Every call then fills the holder through setValor or setDropDownValue.
 */
package com.brirolin.appconfig.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brirolin.appconfig.Utils;

import java.util.List;

public abstract class TSMArrayAdapter<T> extends ArrayAdapter<T> implements
		Utils.FontProvoder {

	/**
	 * Every constructor passes 0 as ArrayAdapter's layout id because the layout is given per call
	 * to getView; where present, resource fills ArrayAdapter's text view id slot.
	 */
	public TSMArrayAdapter(Context context) {
		super(context, 0);
	}

	public TSMArrayAdapter(Context context, int resource) {
		super(context, 0, resource);
	}

	public TSMArrayAdapter(Context context, T[] objects) {
		super(context, 0, objects);
	}

	public TSMArrayAdapter(Context context, int resource, T[] objects) {
		super(context, 0, resource, objects);
	}

	public TSMArrayAdapter(Context context, List<T> objects) {
		super(context, 0, objects);
	}

	public TSMArrayAdapter(Context context, int resource, List<T> objects) {
		super(context, 0, resource, objects);
	}

	/**
	 * Whitespace-only text counts as empty, so "  " makes this false and isNullOrEmpty true.
	 */
	public boolean isNotNullEmpty(CharSequence text) {
		return text != null && !text.toString().trim().equals("");
	}

	public boolean isNullOrEmpty(CharSequence text) {
		return text == null || text.toString().trim().equals("");
	}

	/**
	 * Ids not found under parent, or found on views that are not TextViews, are skipped without
	 * error.
	 */
	public void setBoldTypeFaceByIdRes(View parent, int... resources) {
		for (int resId : resources) {
			View foundView = parent.findViewById(resId);
			if (foundView != null) {
				if (foundView instanceof TextView) {
					setBoldTypeFace((TextView) foundView);
				}
			}
		}
	}

	public void setRegularTypeFaceByIdRes(View parent, int... resources) {
		for (int resId : resources) {
			View foundView = parent.findViewById(resId);
			if (foundView != null) {
				if (foundView instanceof TextView) {
					setRegularTypeFace((TextView) foundView);
				}
			}
		}
	}

	public void showView(View view) {
		view.setVisibility(View.VISIBLE);
	}

	public void hideHide(View view) {
		view.setVisibility(View.GONE);
	}

	public View getView(int position, View convertView, ViewGroup parent,
			int layout) {
		T item = getItem(position);
		Object holder;
		// A null convertView means there is nothing to recycle, so a fresh view and holder are
		// built and the one-time setup runs. Otherwise the holder comes back from the tag, so a
		// recycled view must have been created by this method.
		if (convertView == null) {
			holder = newInstance(item);
			convertView = LayoutInflater.from(getContext()).inflate(layout,
					null, false);
			Utils.asignarXMLResourceToHolderView(getContext(), this, holder,
					convertView);
			onViewCreated(convertView, holder, item, position);
			// The tag is what lets later calls skip inflation and onViewCreated.
			convertView.setTag(holder);
		} else {
			holder = convertView.getTag();
		}
		setValor(holder, item, position);
		return convertView;
	}

	protected abstract Object newInstance(T item);

	protected abstract void setValor(Object holder, T item, int position);

	@Override
	public abstract void setBoldTypeFace(TextView... textViews);

	@Override
	public abstract void setRegularTypeFace(TextView... textViews);

	/**
	 * Runs once per inflated view, after the holder has gone through Utils, for setup that need
	 * not repeat on every bind.
	 */
	public void onViewCreated(View view, Object holder, T item, int position) {
	}

	public View getDropDownView(int position, View convertView,
			ViewGroup parent, int layout) {
		T item = getItem(position);
		Object holder;
		if (convertView == null) {
			holder = newInstance(item);
			convertView = LayoutInflater.from(getContext()).inflate(layout,
					null, false);
			Utils.asignarXMLResourceToHolderView(getContext(), this, holder,
					convertView);
			onViewCreated(convertView, holder, item, position);
			convertView.setTag(holder);
		} else {
			holder = convertView.getTag();
		}
		setDropDownValue(holder, item, position);
		return convertView;
	}

	/**
	 * Does nothing by default, leaving drop-down rows unbound unless a subclass overrides it.
	 */
	protected void setDropDownValue(Object holder, T item, int position) {

	}

}
