package org.chorem.pollen.rest.api.v2.api;

import jakarta.ws.rs.Path;

@Path("/v2/users")
public interface UserApi {
}
