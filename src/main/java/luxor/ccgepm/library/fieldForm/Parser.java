/*
 * Turns a JSON array of view descriptions into FieldView objects, choosing each element's concrete
 * class from its "viewType" entry and deserializing it with Gson. Layout elements recurse on their
 * "childs" array, so the returned list mirrors the nested form tree.
 */
package luxor.ccgepm.library.fieldForm;

import com.google.gson.Gson;
import com.brirolin.appconfig.Utils;

import java.util.ArrayList;
import java.util.List;

import luxor.lansadex.library.fieldForm.enums.ViewType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Parser {
    public static List<FieldView> parseViews(String jsonViews) {
        List<FieldView> fieldViews = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(jsonViews);
                Gson gson = Utils.getGsonBuilder().create();
                for (int i = 0 ; i < jsonArray.length() ; ++i){
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // The class comes from the element's "viewType" string, so an element missing
                    // that key throws JSONException and ends the loop.
                    FieldView fieldView = (FieldView) gson.fromJson(jsonArray.getString(i), ViewType.getClassType(jsonObject.getString("viewType")));
                    // Views with an empty view type are dropped from the result, but their
                    // children are still parsed below.
                    if (Utils.isNotNullEmpty(fieldView.getViewType())) {
                        fieldViews.add(fieldView);
                    }
                    if (fieldView instanceof FieldLayout){
                        FieldLayout fieldLayout = (FieldLayout) fieldView;
                        // Children are re-parsed through this same method so each child also gets
                        // its concrete subclass, replacing whatever Gson built for that key.
                        fieldLayout.setChilds(parseViews(jsonObject.getString("childs")));
                    }
                }
            }catch (JSONException e){
                // Elements parsed before the failure stay in the returned list; the rest are lost.
                e.printStackTrace();
            }
        return fieldViews;
    }
}
