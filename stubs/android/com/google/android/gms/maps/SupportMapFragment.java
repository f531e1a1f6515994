// Stand-in for Google Maps' SupportMapFragment (the real SDK needs Google Play services): an androidx Fragment showing a stand-in MapView.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private MapView mapView;

    public SupportMapFragment() {
    }

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapView = new MapView(inflater.getContext(), map);
        return mapView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (OnMapReadyCallback callback : waiting) map.deliver(callback);
        waiting.clear();
    }

    @Override
    public void onDestroyView() {
        map.detach(mapView);
        mapView = null;
        super.onDestroyView();
    }

    /** onMapReady follows on the main thread once the map's view exists. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (mapView != null) {
            map.deliver(callback);
        } else {
            waiting.add(callback);
        }
    }
}
