/*
 * Answers the v2 user endpoints, for the connected user and for a user by id, by calling a fresh
 * v1 PollenUserApi each time.
 */
package org.chorem.pollen.rest.api.v2;

import org.chorem.pollen.rest.api.User;
import org.chorem.pollen.rest.api.v1.PollenUserApi;
import org.chorem.pollen.rest.api.v2.api.UserApi;

public class UserResource implements UserApi {

    public User getConnectedUser() {
        return new PollenUserApi().getConnectedUser();
    }

    public User getUser(String userId) {
        return new PollenUserApi().getUser(userId);
    }
}
