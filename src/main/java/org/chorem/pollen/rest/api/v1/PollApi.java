package org.chorem.pollen.rest.api.v1;

import jakarta.ws.rs.Path;

@Path("/v1/polls")
public class PollApi {
}
