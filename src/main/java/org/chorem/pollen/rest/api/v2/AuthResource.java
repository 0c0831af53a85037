/*
 * Serves v2 login and logout by handing each call to a new v1 AuthApi, so both API versions share
 * one behaviour.
 */
package org.chorem.pollen.rest.api.v2;

import java.util.Map;

import org.chorem.pollen.rest.api.v1.AuthApi;

public class AuthResource implements org.chorem.pollen.rest.api.v2.api.AuthApi {

    public Map<String, Object> login(Map<String, String> body) {
        return new AuthApi().login2Post(body);
    }

    public void logout(String authorization) {
        new AuthApi().logout(authorization);
    }
}
