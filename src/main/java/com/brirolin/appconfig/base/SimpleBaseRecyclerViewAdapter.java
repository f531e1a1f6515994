/*
 * Binds a list of items to rows of a single type, with no loading row: every position is ITEM and
 * is bound through bindValue, which also receives the position. Item rows get this adapter as
 * click and long-click listener and carry their holder as the view tag, which onClick uses to look
 * up the clicked item. add, addAll, remove and clear change the constructor's list in place, and
 * each change sends a matching notice.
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

public abstract class SimpleBaseRecyclerViewAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements Utils.FontProvoder, View.OnClickListener, View.OnLongClickListener
{
    /**
     * The only view type; onCreateViewHolder builds a holder only for it.
     */
    public static final int ITEM = Integer.MAX_VALUE;

    protected OnItemClickListener<T> onItemClickListener;
    protected List<T> items = new ArrayList<>();

    private boolean mIsLoadingFooterAdded = false;

    public SimpleBaseRecyclerViewAdapter(List<T> items)
    {
        this.items = items;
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
        // The tag is read back by onClick and onLongClick to find the holder.
        v.setTag(holder);
        Utils.asignarXMLResourceToHolderView(parent.getContext(), this, holder, v);

        return holder;
    }

    public void showView(View view)
    {
        view.setVisibility(View.VISIBLE);
    }

    public void hideView(View view)
    {
        view.setVisibility(View.GONE);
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

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == ITEM)
            viewHolder = createItemViewHolder(parent);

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
        int position = holder.getAdapterPosition();
        // The callback is skipped when there is no listener or while the holder is detached
        // (NO_POSITION). onLongClick returns this result, so a long click is consumed only when
        // the listener ran.
        if (onItemClickListener != null && position != RecyclerView.NO_POSITION)
        {
            onItemClickListener.onItemClick(v, items.get(position), isLongClick);
            itemIsClicked = true;
        }
        return itemIsClicked;
    }

    public T getItem(int position)
    {
        return items.get(position);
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
            bindValue((VH) holder, getItem(position), position);
    }

    public void add(T item)
    {
        items.add(item);
        // Only the new last position is notified, so earlier rows are not rebound.
        notifyItemInserted(items.size() - 1);
    }

    public void addAll(List<T> items)
    {
        for (T item : items)
        {
            add(item);
        }
    }

    public void remove(T item)
    {
        // indexOf uses equals, so with equal items the first one is removed.
        int position = items.indexOf(item);
        if (position > -1)
        {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear()
    {
        mIsLoadingFooterAdded = false;
        // Removes from the front one item at a time, each with its own removal notice, until
        // getItemCount reaches 0.
        while (getItemCount() > 0)
        {
            remove(getItem(0));
        }
    }

    public boolean isEmpty()
    {
        return getItemCount() == 0;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Every position is an item row, whatever the list holds.
        return ITEM;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    public abstract VH newInstanciaItemViewHolder(View v, int tpvista);

    public abstract int getResource(int tpvista);

    public abstract void bindValue(final VH holder, T item, int position);

    public abstract T newInstanceItem();

    @Override
    public abstract void setBoldTypeFace(TextView... textViews);

    @Override
    public abstract void setRegularTypeFace(TextView... textViews);
}
