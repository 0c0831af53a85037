/*
 * Declares the v2 auth routes, which produce JSON. POST /v2/auth/login takes a map of strings as
 * its body, and DELETE /v2/auth/logout reads the Authorization header; AuthResource implements
 * both through v1.
 */
package org.chorem.pollen.rest.api.v2.api;

import jakarta.ws.rs.*;
import jakarta.ws.rs.core.MediaType;

import java.util.Map;

import org.chorem.pollen.rest.api.ResourceInvoker;

@Path("/v2/auth")
@Produces(MediaType.APPLICATION_JSON)
public interface AuthApi {

    @POST
    @Path("login")
    Map<String, Object> login(Map<String, String> body);

    @DELETE
    @Path("logout")
    void logout(@HeaderParam("Authorization") String authorization);

    class quarkusrestinvoker$login_1c305d9cb5220c1b7d84d23da90fcdd7db5fb418 extends ResourceInvoker {}
    class quarkusrestinvoker$logout_0c391b3458f105b07c2de28a8444639f8a249526 extends ResourceInvoker {}
}
