/*
 * Uses the same item and loading-row scheme, but the loading row sits at the top. addLoading
 * inserts the placeholder at index 0, and while the flag is set getItemViewType reports position 0
 * as LOADING. Items can be appended, inserted at a position, or inserted as a block with setAll,
 * each with a matching insert notice. Item rows carry their holder as the view tag, and a click
 * reaches the listener with the item at the holder's adapter position.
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

public abstract class RecyclerViewTopBaseAdapter<VH extends RecyclerView.ViewHolder,
        VHL extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements Utils.FontProvoder, View.OnClickListener, View.OnLongClickListener
{
    public static final int ITEM = Integer.MAX_VALUE;
    public static final int LOADING = Integer.MAX_VALUE - 1;

    protected OnItemClickListener<T> onItemClickListener;
    /**
     * Replaced by the constructor's list, which is then changed in place.
     */
    protected List<T> items = new ArrayList<>();

    /**
     * True while element 0 is the loading placeholder.
     */
    private boolean mIsLoadingFooterAdded = false;

    public RecyclerViewTopBaseAdapter(List<T> items)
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
        // A long click is consumed only when the listener was called.
        return handleClick((VH) holder, v, true);
    }

    protected boolean handleClick(VH holder, View v, boolean isLongClick)
    {
        boolean itemIsClicked = false;
        int position = holder.getAdapterPosition();
        // Only a missing listener or a detached holder (NO_POSITION) stops the callback; the item
        // is looked up at the holder's position as it is.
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
            bindValue((VH) holder, getItem(position));
        else if (viewType == LOADING)
            bindLoadingViewHolder((VHL) holder);
    }

    public void add(T item)
    {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }
    
    public void add(T mColab, int pos)
    {
        // Later items shift down by one; pos must lie between 0 and the current size.
        items.add(pos, mColab);

        notifyItemInserted(pos);
    }

    public void addAll(List<T> items)
    {
        for (T item : items)
        {
            add(item);
        }
    }

    public void setAll(List<T> items, int pos)
    {
        // Walks the new items backwards and inserts each one at pos, so the block keeps its order.
        // Example: list [x], items [a, b, c], pos 0: c, then b, then a go to index 0, giving [a,
        // b, c, x]. On an empty adapter the first item is appended, and the rest are inserted at
        // pos.
        for (int z = items.size() -1; z >= 0; z--)
        {
            T item = items.get(z);
           if(getItemCount() > 0)
              add(item, pos);
           else
                add(item);
        }
    }

    public void notifyItem(T item)
    {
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
        // Reset before the loop, which also removes the placeholder.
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

            // Inserting at index 0 pushes every item down one position.
            add(newInstanceItem(), 0);
        }
    }

    public void removeLoading()
    {
        if (mIsLoadingFooterAdded)
        {
            mIsLoadingFooterAdded = false;

            // The placeholder is taken to be element 0, so nothing may be inserted at the top
            // between addLoading and removeLoading. A null element 0 clears the flag without
            // removing anything.
            int position = 0;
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
        // Example: with the flag set, position 0 is LOADING and positions 1 and up are ITEM.
        return position == 0 && mIsLoadingFooterAdded ? LOADING : ITEM;
    }

    @Override
    public int getItemCount()
    {
        return items == null ? 0 : items.size();
    }

    public void showView(View view)
    {
        view.setVisibility(View.VISIBLE);
    }

    public void hideHide(View view)
    {
        // GONE also removes the view from layout, not just from sight.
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
