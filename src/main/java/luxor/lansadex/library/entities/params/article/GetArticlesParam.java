/*
 * Collects eight query values, set together by the constructor: start and expire date strings,
 * article id and type lists, a criteria string, a user id, and take and skip counts.
 */
package luxor.lansadex.library.entities.params.article;

import java.util.List;

public class GetArticlesParam {
    /**
     * Fields are public as well as exposed through getters and setters, so they can be read or
     * changed directly. The date fields are plain strings; no format is parsed or checked here.
     */
    public String sStartDate;
    public String sExpireDate;
    public List<Long> Article;
    public List<Short> ArticleType;
    public String sCriteria;
    public long nUserId;
    /**
     * nTake and nSkip are boxed Integers, so each may be null, unlike the primitive nUserId.
     */
    public Integer nTake;
    public Integer nSkip;

    /**
     * Arguments are stored in parameter order with no checks; lists are kept by reference, and any
     * reference argument may be null.
     */
    public GetArticlesParam(String sStartDate, String sExpireDate, List<Long> Article, List<Short> ArticleType, String sCriteria, long nUserId, Integer nTake, Integer nSkip) {
        this.sStartDate = sStartDate;
        this.sExpireDate = sExpireDate;
        this.Article = Article;
        this.ArticleType = ArticleType;
        this.sCriteria = sCriteria;
        this.nUserId = nUserId;
        this.nTake = nTake;
        this.nSkip = nSkip;
    }

    public String getsStartDate() {
        return sStartDate;
    }

    public void setsStartDate(String sStartDate) {
        this.sStartDate = sStartDate;
    }

    public String getsExpireDate() {
        return sExpireDate;
    }

    public void setsExpireDate(String sExpireDate) {
        this.sExpireDate = sExpireDate;
    }

    public List<Long> getArticle() {
        return Article;
    }

    public void setArticle(List<Long> article) {
        Article = article;
    }

    public List<Short> getArticleType() {
        return ArticleType;
    }

    public void setArticleType(List<Short> articleType) {
        ArticleType = articleType;
    }

    public String getsCriteria() {
        return sCriteria;
    }

    public void setsCriteria(String sCriteria) {
        this.sCriteria = sCriteria;
    }

    public long getnUserId() {
        return nUserId;
    }

    public void setnUserId(long nUserId) {
        this.nUserId = nUserId;
    }

    public Integer getnTake() {
        return nTake;
    }

    public void setnTake(Integer nTake) {
        this.nTake = nTake;
    }

    public Integer getnSkip() {
        return nSkip;
    }

    public void setnSkip(Integer nSkip) {
        this.nSkip = nSkip;
    }
}
