package org.chorem.pollen.rest.api.v2;

import java.util.Map;

import org.chorem.pollen.rest.api.v2.api.AuthApi;

public class AuthResource implements AuthApi {

    public Map<String, Object> login(Map<String, String> body) {
        return new org.chorem.pollen.rest.api.v1.AuthApi().login2Post(body);
    }

    public void logout(String authorization) {
        new org.chorem.pollen.rest.api.v1.AuthApi().logout(authorization);
    }
}
