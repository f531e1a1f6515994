/*
 * Shows a paged list in a RecyclerView and fetches each page through the subclass's
 * callRestInstance. Setup attaches the adapter and may load the first page. In paging mode it also
 * adds a scroll listener that asks for page currentSkip + 1 near the bottom. getItems starts a
 * request, turns on the refresh spinner if there is one, and past page 0 shows the adapter's
 * loading row. The subclass then calls onSuccessItems with the page and its number, and
 * onFinishRequest to drop the loading row and stop the spinner; items, currentSkip and hasMoreSkip
 * hold the paging state between those calls.
 */
package com.brirolin.appconfig.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brirolin.appconfig.rest.ClasesRest;

import java.util.ArrayList;
import java.util.List;

public abstract class PagingBaseFragment<T extends Parcelable, CR extends ClasesRest,
        A extends RecyclerViewBaseAdapter<?, ?, ?>, I extends IBaseActivity>
        extends BaseFragment<I> implements SwipeRefreshLayout.OnRefreshListener
{
    /**
     * Assigned only in inicializarVariables, and only when the fragment has arguments; the other
     * methods use it without a null check.
     */
    private A itemsAdapter;
    protected List<T> items = new ArrayList<>();
    protected Integer currentSkip = 0;
    /**
     * Set false by a page shorter than PAGE_SIZE, which stops scroll loads until a page-0 request
     * sets it true again.
     */
    protected boolean hasMoreSkip = true;
    protected int PAGE_SIZE = 10;

    public static final String keyItems = "keyItems";


    @Override
    protected void instaciarIGU(Bundle savedInstanceState, View view)
    {
        getRecyclerView().setHasFixedSize(true);

        getRecyclerView().setLayoutManager(getLayoutManager());

        getRecyclerView().setAdapter(itemsAdapter);

        if (getSwipeRefreshLayout() != null)
            getSwipeRefreshLayout().setOnRefreshListener(this);

        // Loads only when no items arrived through the arguments, so a passed-in list is shown
        // without a new request.
        if (getItemsStarting() && items.size() == 0)
            getItems(currentSkip);

        if (getSwipeRefreshLayout() != null)
            if (enableSwipeToRefresh())
                getSwipeRefreshLayout().setEnabled(true);
            else
                getSwipeRefreshLayout().setEnabled(false);

        // getLblEmpty must return a view whenever getLyEmpty does, because its text is set here
        // without a check.
        if(getLyEmpty() != null)
        {
            getLblEmpty().setText(getEmptyText());
            hideView(getLyEmpty());
        }

        if (isSkiped())
        {
            getRecyclerView().addOnScrollListener(mRecyclerViewOnScrollListener);
            currentSkip = 0;
        }
        else
            currentSkip = null;
    }

    @Override
    protected void inicializarVariables(@Nullable Bundle savedInstanceState)
    {
        if(getArguments() != null)
        {
            items = getArguments().getParcelableArrayList(keyItems);

            if(items == null)
                items = new ArrayList<>();

            itemsAdapter = newAdapterInstance(getActivity(), items, this);
        }
    }

    @Override
    public void onRefresh()
    {
        getItems(0);
    }

    public void onFinishRequest()
    {
        itemsAdapter.removeLoading();
        if (getSwipeRefreshLayout() != null)
        {
            try
            {
                // Stops the spinner 2000 ms later on the UI thread, and only if an activity is
                // still attached; an exception while scheduling, such as when the fragment has no
                // view, is ignored.
                getView().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (getActivity() != null)
                        {
                            getActivity().runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    getSwipeRefreshLayout().setRefreshing(false);
                                }
                            });
                        }
                    }
                }, 2000);
            }
            catch (Exception ex)
            {
            }
        }
    }

    public List<T> getItems() {
        return items;
    }

    public A getItemsAdapter()
    {
        return itemsAdapter;
    }

    public void notifyDataSetChanged()
    {
        itemsAdapter.notifyDataSetChanged();
    }

    public void onSuccessItems(List<T> lstItems, Integer skipRecibidos)
    {
        // While it is shown, the loading row is the adapter's last element, so it is removed
        // before new items are appended.
        itemsAdapter.removeLoading();

        if (skipRecibidos != null && skipRecibidos == 0)
            items.clear();

        // Page 0 replaces the list, and a higher number is appended and becomes currentSkip. A
        // number at or below currentSkip is dropped. Example: with currentSkip 2, a second reply
        // for page 2 is ignored, while page 3 is added and currentSkip becomes 3.
        if((skipRecibidos != null && skipRecibidos == 0) || skipRecibidos > currentSkip)
        {
            items.addAll(lstItems);
            notifyDataSetChanged();
            currentSkip = skipRecibidos;
        }

        // With PAGE_SIZE 10, a page of 7 items ends paging.
        if(lstItems.size() == 0 || lstItems.size() < PAGE_SIZE)
        {
            hasMoreSkip = false;
            itemsAdapter.notifyDataSetChanged();
        }

        if (items.isEmpty())
        {
            showView(getLyEmpty());

            hideView(getRecyclerView());
        }
        else
        {
            hideView(getLyEmpty());

            showView(getRecyclerView());
        }
    }

    public void getItems(final Integer skip)
    {
        callRestInstance(skip);

        if(getSwipeRefreshLayout() != null)
            getSwipeRefreshLayout().setRefreshing(true);

        // Skip 0 is a fresh load that clears the list and re-enables paging; any other value keeps
        // the list and shows the loading row.
        if (skip != 0)
            itemsAdapter.addLoading();
        else
        {
            items.clear();
            notifyDataSetChanged();
            hasMoreSkip = true;
        }
    }

    public CharSequence getEmptyText()
    {
        return "No se han encontrado registros";
    }

    private RecyclerView.OnScrollListener mRecyclerViewOnScrollListener =
            new RecyclerView.OnScrollListener()
            {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState)
                {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy)
                {
                    super.onScrolled(recyclerView, dx, dy);
                    int visibleItemCount = getLayoutManager().getChildCount();
                    int totalItemCount = getLayoutManager().getItemCount();
                    int firstVisibleItemPosition = getLayoutManager().findFirstVisibleItemPosition();

                    // A spinner that is still refreshing means a request is running, so scrolling
                    // does not start another one.
                    if (getSwipeRefreshLayout() == null || !getSwipeRefreshLayout().isRefreshing())
                    {
                        // Example with PAGE_SIZE 10: 10 items, first visible position 4 and 6 rows
                        // visible gives 4 + 6 >= 10, so the next page is requested. Lists shorter
                        // than one page never trigger it.
                        if (hasMoreSkip && (visibleItemCount + firstVisibleItemPosition >= totalItemCount
                                && firstVisibleItemPosition >= 0 && totalItemCount >= PAGE_SIZE &&
                                isSkiped()))
                            getItems(currentSkip + 1);
                    }
                }
            };

    public abstract void callRestInstance(Integer skip);

    public abstract boolean isSkiped();

    public abstract boolean enableSwipeToRefresh();

    /**
     * Null by default, which skips every spinner step in this class; subclasses override it to
     * supply one.
     */
    public SwipeRefreshLayout getSwipeRefreshLayout()
    {
        return null;
    }

    public abstract RecyclerView getRecyclerView();

    public abstract LinearLayoutManager getLayoutManager();

    public abstract A newAdapterInstance(Context context, List<T> items, Object objContext);

    public View getLyEmpty(){ return null;}

    public TextView getLblEmpty(){return null;}

    public abstract boolean getItemsStarting();
}
