package org.chorem.pollen.rest.api.v2.api;

import jakarta.ws.rs.Path;

@Path("/v2/auth")
public interface AuthApi {
}
