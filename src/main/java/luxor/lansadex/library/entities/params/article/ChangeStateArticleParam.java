/*
 * Holds a user id with either a list of article ids or a DeleteAll flag, depending on which
 * constructor is used.
 */
package luxor.lansadex.library.entities.params.article;

import java.util.ArrayList;
import java.util.List;

public class ChangeStateArticleParam {

    private List<Long> ArticleIds;
    private long nUserId;
    private boolean DeleteAll;

    /**
     * Starts with an empty mutable list instead of null.
     */
    public ChangeStateArticleParam(boolean DeleteAll, long nUserId)
    {
        ArticleIds = new ArrayList<>();
        this.DeleteAll = DeleteAll;
        this.nUserId = nUserId;
    }

    /**
     * DeleteAll stays false here, and the list is stored by reference, not copied.
     */
    public ChangeStateArticleParam(List<Long> ArticleIds, long nUserId)
    {
        this.ArticleIds = ArticleIds;
        this.nUserId = nUserId;
    }

    public List<Long> getArticleIds() {
        return ArticleIds;
    }

    public void setArticleIds(List<Long> ArticleIds) {
        this.ArticleIds = ArticleIds;
    }

    public long getnUserId() {
        return nUserId;
    }

    public void setnUserId(long nUserId) {
        this.nUserId = nUserId;
    }
}
