/*
 * Carries a message text together with a user id and a client id, all set by the one constructor
 * and each replaceable through its own setter.
 */
package luxor.lansadex.library.entities.params;

public class InstantMessage
{
    private Long nUserId;
    private Long nClientId;

    public Long getnUserId()
    {
        return nUserId;
    }

    public Long getnClientId()
    {
        return nClientId;
    }

    public void setnUserId(Long nUserId)
    {
        this.nUserId = nUserId;
    }

    public void setnClientId(Long nClientId)
    {
        this.nClientId = nClientId;
    }

    private String sMessage;
    /**
     * Every instance is built with all three values; the ids are boxed Longs, so either may be
     * null.
     */
    public InstantMessage (String sMessage, Long nUserId, Long nClientId)
    {
        this.sMessage = sMessage;
        this.nUserId = nUserId;
        this.nClientId = nClientId;
    }

    public String getsMessage()
    {
        return sMessage;
    }

    public void setsMessage(String sMessage)
    {
        this.sMessage = sMessage;
    }
}
