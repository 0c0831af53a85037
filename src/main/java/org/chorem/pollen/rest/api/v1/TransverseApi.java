/*
 * Answers the settings a client needs in one map: base URL, sign-up state, file size limit,
 * enabled login providers and GtuApi's current version.
 */
package org.chorem.pollen.rest.api.v1;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;

import java.util.Map;

import org.chorem.pollen.rest.api.ResourceInvoker;
import org.chorem.pollen.rest.api.Store;

@Path("/v1/configuration")
public class TransverseApi {

    /** The public settings a client needs. */
    @GET
    public Map<String, Object> getConfiguration() {
        // signupOpen uses the same parse and default as createUser, so both agree; Map.of rejects
        // null values.
        return Map.of("baseUrl", Store.setting("app.base-url", ""), "signupOpen", Boolean.parseBoolean(Store.setting("app.signup-open", "true")),
                "maxFileSize", PollenResourceApi.maxSize(), "loginProviders", Store.LOGIN_PROVIDERS.values().stream().filter(p -> p.enabled).toList(),
                "gtuVersion", GtuApi.currentVersion());
    }

    public static class quarkusrestinvoker$getConfiguration_ebafcf9865c39cdedfc81ed36529ce890cc015d5 extends ResourceInvoker {}
}
