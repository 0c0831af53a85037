/*
 * Declares the single v2 poll route, GET /v2/polls, which PollResource answers with the v1
 * listing.
 */
package org.chorem.pollen.rest.api.v2.api;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;

import java.util.List;

import org.chorem.pollen.rest.api.Poll;
import org.chorem.pollen.rest.api.ResourceInvoker;

@Path("/v2/polls")
public interface PollApi {

    /** The connected user's polls: those created and those voted in. */
    @GET
    List<Poll> getPolls();

    class quarkusrestinvoker$getPolls_698f2d254c62430968fc728fc7df788cd85ba829 extends ResourceInvoker {}
}
