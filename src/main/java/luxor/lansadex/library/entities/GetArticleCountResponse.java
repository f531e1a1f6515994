/*
 * Holds a single long count that defaults to 0, exposed through a getter and setter.
 */
package luxor.lansadex.library.entities;

public class GetArticleCountResponse {
    public GetArticleCountResponse() {
    }

    private long nCount;

    public long getnCount() {
        return nCount;
    }

    public void setnCount(long nCount) {
        this.nCount = nCount;
    }
}
