/*
 * Final subclass of BaseResponse holding a single mutable list of UserTrophy objects with a getter
 * and setter.
 */
package app.site.crewdata;

import app.model.UserTrophy;

import java.util.List;

public final class UserTrophiesResponse extends BaseResponse {
    private List<UserTrophy> userTrophies;

    public final List<UserTrophy> getUserTrophies() {
        return this.userTrophies;
    }

    public final void setUserTrophies(List<UserTrophy> userTrophies) {
        this.userTrophies = userTrophies;
    }
}
