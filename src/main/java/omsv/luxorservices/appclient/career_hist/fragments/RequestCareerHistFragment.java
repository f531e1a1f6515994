/*
 * Displays a paged list of RequestCareer records in a RecyclerView on top of PagingSTBaseFragment.
 * newInstance packs the initial items and three flags into the argument bundle, and
 * inicializarVariables copies the flags into fields. The overridden getters then give the base
 * class those flags, the views bound through @XMLReference, a lazily built layout manager and a
 * new RequestCareerHistAdapter. Pages are fetched by callRestInstance, which passes the returned
 * items and index to onSuccessItems and reports completion through onFinishRequest.
 */
package omsv.luxorservices.appclient.career_hist.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brirolin.appconfig.LinearLayoutManagerWithSmoothScroller;
import com.brirolin.appconfig.annotations.XMLReference;
import com.brirolin.appconfig.base.IBaseActivity;

import java.util.ArrayList;
import java.util.List;

import luxor.lansadex.library.base.PagingSTBaseFragment;
import luxor.lansadex.library.entities.RequestCareer;

import omsv.luxorservices.appclient.R;
import omsv.luxorservices.appclient.career_hist.adapters.RequestCareerHistAdapter;
import omsv.luxorservices.appclient.rest.Taxi.GetRequestCareersRest;

public class RequestCareerHistFragment
        extends PagingSTBaseFragment<RequestCareer, GetRequestCareersRest, RequestCareerHistAdapter, IBaseActivity>
{
    //<editor-fold desc="Constantes">
    public static final String keyIsSkiped = "keyIsSkiped";
    /**
     * These keys, with keyIsSkiped, are written by newInstance and read by inicializarVariables.
     * Bundle.getBoolean returns false for an absent key, so a mismatch between the two sides
     * silently turns a flag off.
     */
    public static final String keyItemsStarting = "keyItemsStarting";
    public static final String keyEnableSwipeToRefresh = "keyEnableSwipeToRefresh";
    //</editor-fold>

    //<editor-fold desc="Responsabilidad #0: Boxing">
    @XMLReference(idRes = R.id.ly_empty)
    protected View lyEmpty;
    @XMLReference(idRes = R.id.lbl_empty)
    protected TextView lblEmpty;
    @XMLReference(idRes = R.id.rv)
    protected RecyclerView recyclerView;
    @XMLReference(idRes = R.id.refresh)
    protected SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Working copies of the argument flags. The setters below change only these fields, not the
     * arguments.
     */
    private boolean enableSwipeToRefresh;
    private boolean isSkiped;
    private boolean itemsStarting;
    //</editor-fold>

    //<editor-fold desc="Responsabilidad #1: Ciclo de Vida">
    public static RequestCareerHistFragment newInstance(List<RequestCareer> items, boolean enableSwipeToRefresh,
                                                        boolean isSkiped, boolean itemsStarting)
    {
        RequestCareerHistFragment fragment = new RequestCareerHistFragment();

        Bundle bundle = new Bundle();
        // The cast is checked at run time, so items must be an ArrayList or null, otherwise it
        // throws ClassCastException. The list is stored under the literal key keyItems, which this
        // class never reads back.
        bundle.putParcelableArrayList("keyItems", (ArrayList<? extends Parcelable>) items);
        bundle.putBoolean(keyIsSkiped, isSkiped);
        bundle.putBoolean(keyEnableSwipeToRefresh, enableSwipeToRefresh);
        bundle.putBoolean(keyItemsStarting, itemsStarting);
        fragment.setArguments(bundle);
        return fragment;
    }

    private LinearLayoutManagerWithSmoothScroller mLayoutManager;

    @Override
    public LinearLayoutManager getLayoutManager()
    {
        // The layout manager is built on the first call and then reused, so every caller gets the
        // same vertical, non-reversed instance, made from the context current at that first call.
        if (mLayoutManager == null)
        {
            mLayoutManager = new LinearLayoutManagerWithSmoothScroller(getContext(), LinearLayoutManager.VERTICAL, false);
        }
        return mLayoutManager;
    }

    @Override
    public RequestCareerHistAdapter newAdapterInstance(Context context, List<RequestCareer> items, Object object)
    {
        return new RequestCareerHistAdapter(context, items, this);
    }

    @Override
    public boolean getItemsStarting() {
        return itemsStarting;
    }
    //</editor-fold>

    //<editor-fold desc="Responsabilidad #2: Funcionalidad base">
    @Override
    protected void instaciarIGU(Bundle savedInstanceState, View v)
    {
        super.instaciarIGU(savedInstanceState, v);
    }

    @Override
    protected void inicializarVariables(Bundle savedInstanceState)
    {
        // The flags are read before super.inicializarVariables runs, so any getter the base setup
        // calls already returns the argument value rather than the default false.
        enableSwipeToRefresh = getArguments().getBoolean(keyEnableSwipeToRefresh);
        isSkiped = getArguments().getBoolean(keyIsSkiped);
        itemsStarting = getArguments().getBoolean(keyItemsStarting);
        super.inicializarVariables(savedInstanceState);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The list is redrawn from the current data each time the fragment resumes.
        notifyDataSetChanged();
    }

    //</editor-fold>

    //<editor-fold desc="Responsabilidad #3: Getters & Setters">
    @Override
    public RecyclerView getRecyclerView()
    {
        return recyclerView;
    }

    @Override
    public void callRestInstance(final Integer pagingNro)
    {
        // Each call builds a new request object for the given page number, and call starts it with
        // the message text passed here.
        new GetRequestCareersRest(getActivity(), pagingNro)
        {
            @Override
            public void onFinish()
            {
                // The request's own onFinish work runs first, and only then is the fragment told
                // the request ended.
                super.onFinish();
                RequestCareerHistFragment.this.onFinishRequest();
            }

            @Override
            public void onSuccess(List<RequestCareer> items, int index)
            {
                // The items and index from the request are forwarded unchanged to the inherited
                // onSuccessItems.
                RequestCareerHistFragment.this.onSuccessItems(items, index);
            }
        }.call("Obteniendo información...");
    }

    @Override
    public boolean enableSwipeToRefresh()
    {
        return enableSwipeToRefresh;
    }

    @Override
    public boolean isSkiped()
    {
        return isSkiped;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout()
    {
        return swipeRefreshLayout;
    }

    /**
     * The setters change only the fields. Whenever inicializarVariables runs, it rereads the
     * arguments and replaces any value set here.
     */
    public void setEnableSwipeToRefresh(boolean enableSwipeToRefresh)
    {
        this.enableSwipeToRefresh = enableSwipeToRefresh;
    }

    public void setSkiped(boolean skiped)
    {
        isSkiped = skiped;
    }

    @Override
    public View getLyEmpty()
    {
        return lyEmpty;
    }

    @Override
    public TextView getLblEmpty()
    {
        return lblEmpty;
    }

    public void setItemsStarting(boolean itemsStarting)
    {
        this.itemsStarting = itemsStarting;
    }

    @Override
    protected int viewResource()
    {
        // This layout must contain the ids ly_empty, lbl_empty, rv and refresh that the annotated
        // fields refer to.
        return R.layout.fragment_request_career_hist;
    }
    //</editor-fold>
}
