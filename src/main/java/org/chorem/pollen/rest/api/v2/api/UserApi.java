/*
 * Declares the v2 user routes, which produce JSON: /v2/users/me for the connected user and
 * /v2/users/{userId} for any user. JAX-RS matching prefers the literal me path over the template.
 */
package org.chorem.pollen.rest.api.v2.api;

import jakarta.ws.rs.*;
import jakarta.ws.rs.core.MediaType;

import org.chorem.pollen.rest.api.ResourceInvoker;
import org.chorem.pollen.rest.api.User;

@Path("/v2/users")
@Produces(MediaType.APPLICATION_JSON)
public interface UserApi {

    @GET
    @Path("me")
    User getConnectedUser();

    @GET
    @Path("{userId}")
    User getUser(@PathParam("userId") String userId);

    class quarkusrestinvoker$getConnectedUser_12d22b4e4012b93d97fed95e1d67edda6d7dce56 extends ResourceInvoker {}
    class quarkusrestinvoker$getUser_4bde05e3735ce3b94d55ad52cae6490040da8506 extends ResourceInvoker {}
}
