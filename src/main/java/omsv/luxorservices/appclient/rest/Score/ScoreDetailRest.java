/*
 * Requests the score detail rows for the signed-in user and one score id. The constructor builds
 * the parameters and call sends them through IApiScore. The generic success hook then forwards
 * only the list to the abstract callback that subclasses implement.
 */
package omsv.luxorservices.appclient.rest.Score;

import android.content.Context;

import java.util.List;

import luxor.lansadex.library.entities.UserScoreDetail;

import omsv.luxorservices.appclient.rest.Params.GetScoreDetailParams;

public abstract class ScoreDetailRest extends ScoreRest<GetScoreDetailParams, List<UserScoreDetail>> {
    public ScoreDetailRest(Context context, Integer nScoreId) {
        super(context);
        // The user id comes from getClientInfo at construction time, so the client info must
        // already be available when this object is created.
        setParams(new GetScoreDetailParams(getClientInfo().getnUserId(), nScoreId));
    }

    @Override
    public void onSuccess(String message, List<UserScoreDetail> result, String code) throws Exception {
        // The message and code are dropped; subclasses receive only the list.
        onSuccess(result);
    }

    public void call(CharSequence tag) {
        // The params set in the constructor are the request body; the endpoint comes from
        // getCompleteUrl.
        super.call(((IApiScore) iApiInterface).scoreDetail(getCompleteUrl(), params), tag);
    }

    @Override
    protected String getControlador() {
        return "AssigUser";
    }

    @Override
    protected String getMetod() {
        return "ScoreDetail";
    }
    public abstract void onSuccess(List<UserScoreDetail> scoreDetailList);
}
