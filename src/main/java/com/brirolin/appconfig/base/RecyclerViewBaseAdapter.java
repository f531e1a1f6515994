/*
 * Binds a list of items to rows and can show a loading row at the end. While the loading flag is
 * set, an extra item from newInstanceItem sits at the end of the list and getItemViewType reports
 * the last position as LOADING. onCreateViewHolder and onBindViewHolder route that position to the
 * loading holder and bind every other position through bindValue. Item rows get this adapter as
 * click and long-click listener and carry their holder as the view tag, which onClick uses to find
 * the clicked item. Subclasses supply layouts, holders, binding and fonts.
 */
package com.brirolin.appconfig.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import com.brirolin.appconfig.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerViewBaseAdapter<VH extends RecyclerView.ViewHolder,
        VHL extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements Utils.FontProvoder, View.OnClickListener, View.OnLongClickListener
{
    /**
     * Only these two view types are produced by getItemViewType and built by onCreateViewHolder.
     */
    public static final int ITEM = Integer.MAX_VALUE;
    public static final int LOADING = Integer.MAX_VALUE - 1;

    protected OnItemClickListener<T> onItemClickListener;
    /**
     * Replaced by the list given to the constructor, which the adapter then changes in place, so
     * the caller's list sees every add and remove.
     */
    protected List<T> items = new ArrayList<>();

    /**
     * True while the last element of items is the loading placeholder; getItemViewType and
     * removeLoading depend on it.
     */
    private boolean mIsLoadingFooterAdded = false;

    public RecyclerViewBaseAdapter(List<T> _items)
    {
        this.items = _items;
    }

    public void setOnItemClickListener(OnItemClickListener<T> itemClickListener)
    {
        this.onItemClickListener = itemClickListener;
    }

    protected VH createItemViewHolder(ViewGroup parent)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                getResource(ITEM), parent, false);

        v.setOnClickListener(this);
        v.setOnLongClickListener(this);

        VH holder = newInstanciaItemViewHolder(v, ITEM);

        // The tag lets onClick and onLongClick recover the holder from the clicked view.
        v.setTag(holder);

        Utils.asignarXMLResourceToHolderView(parent.getContext(), this, holder, v);

        return holder;
    }

    protected VHL createLoadingViewHolder(ViewGroup parent)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                getResource(LOADING), parent, false);

        VHL holder = newInstanciaLoadingViewHolder(v);

        v.setTag(holder);

        Utils.asignarXMLResourceToHolderView(parent.getContext(), this, holder, v);

        return holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == ITEM)
            viewHolder = createItemViewHolder(parent);
        else if (viewType == LOADING)
            viewHolder = createLoadingViewHolder(parent);

        return viewHolder;
    }

    @Override
    public void onClick(View v)
    {
        final RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();

        handleClick((VH) holder, v, false);
    }

    @Override
    public boolean onLongClick(View v)
    {
        final RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();

        return handleClick((VH) holder, v, true);
    }

    protected boolean handleClick(VH holder, View v, boolean isLongClick)
    {
        boolean itemIsClicked = false;

        // Clicks are ignored when there is no listener, while the holder is detached
        // (NO_POSITION), or for a position past the end of items. The return value also tells
        // onLongClick whether the long click was consumed.
        if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION
                && holder.getAdapterPosition() < items.size())
        {
            onItemClickListener.onItemClick(v, items.get(holder.getAdapterPosition()), isLongClick);
            itemIsClicked = true;
        }

        return itemIsClicked;
    }

    public T getItem(int position)
    {
        return items.get(position);
    }

    public List<T> getItems()
    {
        return items;
    }

    public interface OnItemClickListener<T>
    {
        void onItemClick(View itemView, T item, boolean isLongClick);
    }

    public void setBoldTypeFaceByIdRes(View rootView, @IdRes int... resourceIds)
    {
        for (@IdRes int resourceId : resourceIds)
        {
            View v = rootView.findViewById(resourceId);

            if (v != null && v instanceof TextView)
                setBoldTypeFace((TextView) v);
        }
    }

    public void setRegularTypeFaceByIdRes(View rootView, @IdRes int... resourceIds)
    {
        for (@IdRes int resourceId : resourceIds)
        {
            View v = rootView.findViewById(resourceId);

            if (v != null && v instanceof TextView)
                setRegularTypeFace((TextView) v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        int viewType = getItemViewType(position);

        if (viewType == ITEM)
            bindValue((VH) holder, getItem(position));
        else if (viewType == LOADING)
            bindLoadingViewHolder((VHL) holder);
    }

    private void add(T item)
    {
        items.add(item);

        // Only the new last position is notified, so existing rows are not rebound.
        notifyItemInserted(items.size() - 1);
    }

    public void addAll(List<T> items)
    {
        for (T item : items)
        {
            add(item);
        }
    }

    public void notifyItem(T item)
    {
        // indexOf uses equals, so with equal items only the first one is refreshed.
        int position = items.indexOf(item);

        if (position > -1)
            notifyItemChanged(position);
    }

    public void remove(T item)
    {
        int position = items.indexOf(item);

        if (position > -1)
        {
            items.remove(position);

            notifyItemRemoved(position);
        }
    }

    public void clear()
    {
        // The flag is reset first because the loop also removes the placeholder. Items go from the
        // front one at a time, each with its own removal notice.
        mIsLoadingFooterAdded = false;

        while (getItemCount() > 0)
        {
            remove(getItem(0));
        }
    }

    public boolean isEmpty()
    {
        return getItemCount() == 0;
    }

    public void addLoading()
    {
        if (!mIsLoadingFooterAdded)
        {
            mIsLoadingFooterAdded = true;

            // The placeholder is an ordinary list element, so getItemCount counts it and getItems
            // returns it.
            add(newInstanceItem());
        }
    }

    public void removeLoading()
    {
        if (mIsLoadingFooterAdded)
        {
            mIsLoadingFooterAdded = false;

            // The placeholder is taken to be the last element, so nothing may be appended between
            // addLoading and removeLoading. A null last element clears the flag without removing
            // anything.
            int position = items.size() - 1;

            T item = getItem(position);

            if (item != null)
            {
                items.remove(position);

                notifyItemRemoved(position);
            }
        }
    }

    @Override
    public int getItemViewType(int position)
    {

        // Example: 5 elements with the flag set give LOADING for position 4 and ITEM for positions
        // 0 to 3.
        return (position == items.size() - 1 && mIsLoadingFooterAdded) ? LOADING : ITEM;
    }

    @Override
    public int getItemCount()
    {
        return items == null ? 0 : items.size();
    }

    public boolean isNotNullEmpty(CharSequence chain)
    {
        // Whitespace-only text counts as empty: "  " gives false here and true in isNullOrEmpty.
        return !(chain == null || chain.toString().trim().equals(""));
    }

    public boolean isNullOrEmpty(CharSequence chain)
    {
        return (chain == null || chain.toString().trim().equals(""));
    }

    public void showView(View view)
    {
        view.setVisibility(View.VISIBLE);
    }

    public void hideView(View view)
    {
        view.setVisibility(View.GONE);
    }

    public abstract VHL newInstanciaLoadingViewHolder(View v);

    public abstract VH newInstanciaItemViewHolder(View v, int tpvista);

    public abstract int getResource(int tpvista);

    public abstract void bindValue(final VH holder, T item);

    public abstract T newInstanceItem();

    public abstract void bindLoadingViewHolder(VHL holderLoading);

    @Override
    public abstract void setBoldTypeFace(TextView... textViews);

    @Override
    public abstract void setRegularTypeFace(TextView... textViews);
}
