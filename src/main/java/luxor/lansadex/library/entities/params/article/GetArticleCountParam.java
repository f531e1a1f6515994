/*
 * Holds a primitive user id and a boxed Boolean bReaded, which the constructor accepts as true,
 * false or null.
 */
package luxor.lansadex.library.entities.params.article;

public class GetArticleCountParam {
    private long nUserId;
    private Boolean bReaded;

    public GetArticleCountParam(long nUserId, Boolean bReaded) {
        this.nUserId = nUserId;
        this.bReaded = bReaded;
    }

    public long getnUserId() {
        return nUserId;
    }

    public void setnUserId(long nUserId) {
        this.nUserId = nUserId;
    }

    public Boolean getbReaded() {
        return bReaded;
    }

    public void setbReaded(Boolean bReaded) {
        this.bReaded = bReaded;
    }
}
