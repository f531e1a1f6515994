/*
 * Wraps a list of user ids: a list passed to the first constructor is kept by reference, and a
 * single id is put into a new, mutable list.
 */
package luxor.lansadex.library.entities.params;

import java.util.ArrayList;
import java.util.List;

public class GetTrackingUsers {
    private List<Long> UsersId;

    public GetTrackingUsers(List<Long> UsersId) {
        this.UsersId = UsersId;
    }

    public GetTrackingUsers(long nUserId) {
        UsersId = new ArrayList<>();
        UsersId.add(nUserId);
    }

    public List<Long> getUsersId() {
        return UsersId;
    }

    public void setUsersId(List<Long> usersId) {
        UsersId = usersId;
    }
}
