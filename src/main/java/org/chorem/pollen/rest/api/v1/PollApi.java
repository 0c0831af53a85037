package org.chorem.pollen.rest.api.v1;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;

import java.util.List;

import org.chorem.pollen.rest.api.ResourceInvoker;

@Path("/v1/polls")
public class PollApi {

    /** The addresses of the poll's members that are malformed or that an invitation could not reach. */
    @GET
    @Path("{pollId}/invalidEmails")
    public List<String> getInvalidEmails(@PathParam("pollId") String pollId) {
        return VoterListApi.lists(pollId).stream().flatMap(l -> l.members.stream())
                .filter(m -> m.error != null || !m.email.matches(VoterListApi.EMAIL)).map(m -> m.email).distinct().toList();
    }

    public static class quarkusrestinvoker$getInvalidEmails_c0fbd3fca72a4a9d921b8f62b6f4152098999320 extends ResourceInvoker {}
}
