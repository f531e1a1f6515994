/*
 * Fetches address autocomplete predictions from the Google Places SDK for each criterion. When the
 * user taps a prediction, it fetches that place's details before passing the tap on. performSearch
 * runs inside the queueing flow of AsyncPlacesSearcher: each response fills the shared results
 * list through updateResults, then onFinishSearch starts the next queued search, if any. The
 * searcher is its own item click listener, so a tap first resolves the place and then reaches the
 * listener given to setOnItemClickListener, followed by the title listener.
 */
package luxor.lansadex.library.search_place;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.brirolin.appconfig.base.SimpleBaseRecyclerViewAdapter;

import java.util.Arrays;
import java.util.List;

import luxor.lansadex.library.search_place.entities.PredictionSearchable;
import luxor.lansadex.library.search_place.interfaces.IPlaceSearchableTitleListener;

public class GooglePlacesSearcher extends AsyncPlacesSearcher<PredictionSearchable> implements SimpleBaseRecyclerViewAdapter.OnItemClickListener<PredictionSearchable> {

    /**
     * Created once in the constructor and used for both prediction and place-detail requests.
     */
    private PlacesClient placesClient;
    /**
     * Receives taps only after the place is fetched; it is stored here rather than in the base
     * class field.
     */
    private SimpleBaseRecyclerViewAdapter.OnItemClickListener<PredictionSearchable> predictionSearchableOnItemClickListener;

    /**
     * Places.initialize must run before createClient, and it is given the application context
     * rather than the activity.
     */
    public GooglePlacesSearcher(Activity activity, String GOOGLE_MAPS_API_KEY) {

        Places.initialize(activity.getApplicationContext(), GOOGLE_MAPS_API_KEY);

        // Create a new Places client instance.
        placesClient = Places.createClient(activity);

    }

    @Override
    public void performSearch(String criteria) {

        // Create a new token for the autocomplete session.
        AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();

        // Use the builder to create a FindAutocompletePredictionsRequest.
        FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                .setTypeFilter(TypeFilter.ADDRESS)
                .setSessionToken(token)
                .setQuery(criteria)
                .build();

        placesClient.findAutocompletePredictions(request).addOnSuccessListener(new OnSuccessListener<FindAutocompletePredictionsResponse>() {
            @Override
            public void onSuccess(FindAutocompletePredictionsResponse response) {

                // Replacing the results before onFinishSearch means the list shows this response
                // before any queued criterion is sent.
                updateResults(response.getAutocompletePredictions());
                onFinishSearch();

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {

                // This path also calls onFinishSearch, so criteria queued during this request are
                // handled the same way as after a successful search.
                onFinishSearch();

                // Only an ApiException carries a status code, so other failures are not logged.
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    Log.e("PredictionsRequest", "Place not found: " + apiException.getStatusCode());
                }

            }
        });

    }

    /**
     * Replaces the whole list with the given predictions and gives only the first one the heading
     * "Sitios Cercanos"; three predictions give one headed item and two plain ones. An empty list
     * leaves no results but still notifies the updater.
     */
    public void updateResults(List<AutocompletePrediction> autocompletePredictions) {

        getResults().clear();

        for( int i = 0; i < autocompletePredictions.size(); i++) {

            if( i == 0) {
                getResults().add(new PredictionSearchable(autocompletePredictions.get(i),"Sitios Cercanos"));
            } else {
                getResults().add(new PredictionSearchable(autocompletePredictions.get(i)));
            }

        }

        notifyDataSetChanged();

    }



    /**
     * Optional; receives the selected place's coordinates, title and subtitle after a tap is
     * resolved.
     */
    private IPlaceSearchableTitleListener iPlaceSearchableTitleListener;

    /**
     * Overrides the base setter so the listener is kept in this class's own field, which
     * onItemClick calls after the place fetch.
     */
    @Override
    public void setOnItemClickListener(SimpleBaseRecyclerViewAdapter.OnItemClickListener<PredictionSearchable> predictionSearchableOnItemClickListener) {
        this.predictionSearchableOnItemClickListener = predictionSearchableOnItemClickListener;
    }

    @Override
    public void setiPlaceSearchableTitleListener(IPlaceSearchableTitleListener iPlaceSearchableTitleListener) {
        this.iPlaceSearchableTitleListener = iPlaceSearchableTitleListener;
    }

    /**
     * Requests the ID, coordinates, address and name of the tapped prediction, and stores the
     * Place on the item before forwarding, so the item carries it when the listeners run.
     */
    @Override
    public void onItemClick(final View view, final PredictionSearchable item, final boolean isLongClick) {

        // Specify the fields to return.
        final List<Place.Field> placeFields = Arrays.asList(
                Place.Field.ID,
                Place.Field.LAT_LNG,
                Place.Field.ADDRESS,
                Place.Field.NAME
        );

        // Construct a request object, passing the place ID and fields array.
        final FetchPlaceRequest request = FetchPlaceRequest.builder(item.getId(), placeFields).build();


        // Add a listener to handle the response.
        placesClient.fetchPlace(request).addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {

            @Override
            public void onSuccess(FetchPlaceResponse response) {

                Place place = response.getPlace();

                // A null place ends the tap without calling any listener.
                if( place != null ) {

                    item.setPlace(place);

                    if( predictionSearchableOnItemClickListener != null ) {

                        predictionSearchableOnItemClickListener.onItemClick(view,item,isLongClick);

                        // The title listener is nested inside the click-listener check, so it
                        // fires only when a click listener is also set.
                        if(iPlaceSearchableTitleListener != null ) {
                            iPlaceSearchableTitleListener.onSelectedPlace(item.getLatLng(),item.getTitle(),item.getSubTitle());
                        }

                    }

                }

            }
        });

    }

    /**
     * Returns this rather than the stored listener, so adapter taps go through onItemClick and the
     * place fetch first.
     */
    @Override
    public SimpleBaseRecyclerViewAdapter.OnItemClickListener<PredictionSearchable> getOnItemClickListener() {
        return this;
    }

}
