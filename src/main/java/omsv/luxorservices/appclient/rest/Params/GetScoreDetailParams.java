/*
 * Request body with a user id and a skip count, both primitives set by the constructor, so neither
 * can be null.
 */
package omsv.luxorservices.appclient.rest.Params;

public class GetScoreDetailParams {

    private long nUserId;

    private int nSkip;

    public GetScoreDetailParams(long nUserid, int nSkip)
    {
        this.nUserId = nUserid;
        this.nSkip = nSkip;
    }

    public long getnUserId() {
        return nUserId;
    }

    public void setnUserId(long nUserId) {
        this.nUserId = nUserId;
    }

    public int getnSkip() {
        return nSkip;
    }

    public void setnSkip(int nSkip) {
        this.nSkip = nSkip;
    }
}
