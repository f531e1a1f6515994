/*
 * Rating request body. It inherits a client id and two date strings from GetClientSincroParams and
 * adds a career id, a comment and an integer rating.
 */
package omsv.luxorservices.appclient.rest.Params;

public class QualifyCareerClientParams extends GetClientSincroParams {

    private long nCareerId;

    private String sComment;

    /**
     * No range check is made on the rating here.
     */
    private int nRating;


    /**
     * The primitive nClientId is boxed on its way to the parent, so for this class it is never
     * null.
     */
    public QualifyCareerClientParams(long nClientId, String dSpecificDate, String dGeneralDate, long nCareerId, String sComment, int nRating) {
        super(nClientId, dSpecificDate, dGeneralDate);
        this.nCareerId = nCareerId;
        this.sComment = sComment;
        this.nRating = nRating;
    }

    public long getnCareerId() {
        return nCareerId;
    }

    public void setnCareerId(long nCareerId) {
        this.nCareerId = nCareerId;
    }

    public String getsComment() {
        return sComment;
    }

    public void setsComment(String sComment) {
        this.sComment = sComment;
    }

    public int getnRating() {
        return nRating;
    }

    public void setnRating(int nRating) {
        this.nRating = nRating;
    }
}
