/*
 * Serves the vote counting types read-only over REST. One type is looked up by id in the
 * Counting.TYPES map through Store.get; the full listing returns all of that map's values.
 */
package org.chorem.pollen.rest.api.v1;

import jakarta.ws.rs.*;

import java.util.Collection;

import org.chorem.pollen.rest.api.*;

@Path("/v1/voteCountingTypes")
public class VoteCountingTypeApi {

    @GET
    @Path("{id}")
    public Counting getVoteCountingType(@PathParam("id") String id) {
        // An unknown id ends in Store.get's failure, which ListsTest sees as a 404 once a list has
        // been deleted.
        return Store.get(Counting.TYPES, id);
    }

    @GET
    public Collection<Counting> getVoteCountingTypes() {
        return Counting.TYPES.values();
    }

    public static class quarkusrestinvoker$getVoteCountingType_351d92b0e5f34988ae024244933560e5b12f03e5 extends ResourceInvoker {}

    public static class quarkusrestinvoker$getVoteCountingTypes_7249bb7780065fdd53da5d95d833eed8245eae9f extends ResourceInvoker {}
}
