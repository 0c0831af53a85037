/*
 * Describes an OAuth 2 provider, with its three endpoint addresses and client credentials, as
 * AuthApi keeps it in Store.LOGIN_PROVIDERS.
 */
package org.chorem.pollen.rest.api;

import com.fasterxml.jackson.annotation.JsonProperty;

/** An external sign-in service (OAuth 2 authorization code flow) that users may sign in with. */
public class LoginProvider {
    public String id;
    public String name;
    public String authorizeUrl;
    public String tokenUrl;
    public String userInfoUrl;
    public String clientId;
    /**
     * Read from request bodies but left out of answers.
     */
    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
    public String clientSecret;
    public boolean enabled = true;
}
