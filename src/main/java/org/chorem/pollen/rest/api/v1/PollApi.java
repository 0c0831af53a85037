/*
 * Serves polls held in Store.POLLS. Creation gives the poll, its questions and its choices fresh
 * ids, plus an admin token. Edits, closing, deletion and adding choices go through admin, which
 * asks Auth.pollAdmin to authorise the request, while plain reads have no check. Votes in
 * Store.VOTES and voter lists in Store.VOTER_LISTS point back to the poll by pollId, so deletion
 * clears them too. Export, the Atom feed and the invalid-email report combine the poll with
 * VoteApi, VoteCountingApi and VoterListApi.
 */
package org.chorem.pollen.rest.api.v1;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.quarkus.arc.Arc;

import jakarta.ws.rs.*;
import jakarta.ws.rs.core.Response;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.chorem.pollen.rest.api.*;

@Path("/v1/polls")
public class PollApi {

    /** The poll, if the request may administer it (admin token, owner or admin). */
    public static Poll admin(String pollId) {
        Poll poll = Store.get(Store.POLLS, pollId);
        Auth.pollAdmin(poll);
        return poll;
    }

    /** The poll's question with this id; its first question for a null id. */
    public static Question question(Poll poll, String questionId) {
        // With a null id the filter lets every question through, so findFirst gives the first one;
        // a poll without questions or an unknown id ends in 404.
        return poll.questions.stream().filter(question -> questionId == null || question.id.equals(questionId)).findFirst()
                .orElseThrow(() -> Store.fail(404, "Not found: question " + questionId));
    }

    /** Answers the poll, and its admin token to an anonymous creator. */
    @POST
    public Map<String, Object> createPoll(Poll poll) {
        // The body must carry a non-blank title and a question list with at least one question.
        Store.check(poll.title != null && !poll.title.isBlank() && !poll.questions.isEmpty(), "A poll needs a title and a question");
        User user = Auth.user();
        // Server fields overwrite the body: a new id, the session user as owner (or null when
        // anonymous), a fresh admin token, the open state and the creation time.
        poll.id = Store.id();
        poll.owner = user == null ? null : user.id;
        poll.adminToken = Auth.newToken();
        poll.closed = false;
        poll.created = Instant.now();
        for (Question question : poll.questions) {
            question.id = Store.id();
            // A missing counting type defaults to plurality, and any other type must be a key of
            // Counting.TYPES. The poll is stored only after every question passes, so a bad type
            // leaves nothing in the store.
            question.countingType = question.countingType == null ? "plurality" : question.countingType;
            Store.check(Counting.TYPES.containsKey(question.countingType), "Unknown counting type: " + question.countingType);
            question.choices.forEach(choice -> choice.id = Store.id());
        }
        Store.POLLS.put(poll.id, poll);
        // An anonymous creator gets the admin token in the answer, the value assignPoll later
        // checks; a signed-in creator gets only the poll.
        return user == null ? Map.of("poll", poll, "adminToken", poll.adminToken) : Map.of("poll", poll);
    }

    @GET
    @Path("{pollId}")
    public Poll getPoll(@PathParam("pollId") String pollId) {
        // No authorisation: any caller with the id can read the poll.
        return Store.get(Store.POLLS, pollId);
    }

    /** The connected user's polls: those created and those voted in. */
    @GET
    public List<Poll> getPolls() {
        User user = Auth.required();
        // A poll is kept if the user owns it or any stored vote on it names the user. Each poll
        // scans all votes, so the cost grows with polls times votes. The result is sorted oldest
        // first by creation time.
        return Store.POLLS.values().stream().filter(poll -> user.id.equals(poll.owner)
                || Store.VOTES.values().stream().anyMatch(vote -> vote.pollId.equals(poll.id) && user.id.equals(vote.user)))
                .sorted(Comparator.comparing(poll -> poll.created)).toList();
    }

    @POST
    @Path("{pollId}")
    public Poll editPollPost(@PathParam("pollId") String pollId, Poll edited) {
        Poll poll = admin(pollId);
        // Title, description, dates and restriction are all replaced by the body's values, even
        // ones the body leaves out; questions, owner and closed state are untouched.
        Store.check(edited.title != null && !edited.title.isBlank(), "A poll needs a title");
        poll.title = edited.title;
        poll.description = edited.description;
        poll.beginDate = edited.beginDate;
        poll.endDate = edited.endDate;
        poll.restricted = edited.restricted;
        return poll;
    }

    @PUT
    @Path("{pollId}")
    public Poll editPollPut(@PathParam("pollId") String pollId, Poll edited) {
        return editPollPost(pollId, edited);
    }

    @DELETE
    @Path("{pollId}")
    public void deletePoll(@PathParam("pollId") String pollId) {
        // admin runs first, so a refused caller removes nothing; then the poll's votes and voter
        // lists are removed by pollId.
        Store.POLLS.remove(admin(pollId).id);
        Store.VOTES.values().removeIf(vote -> vote.pollId.equals(pollId));
        Store.VOTER_LISTS.values().removeIf(list -> pollId.equals(list.pollId));
    }

    /** A new poll of the caller with the same questions and choices (new ids), no votes. */
    @POST
    @Path("{pollId}/clone")
    public Map<String, Object> clonePoll(@PathParam("pollId") String pollId) {
        // The source poll is read without an admin check and converted by the container's Jackson
        // ObjectMapper into a separate Poll. createPoll's new ids, owner, token and open state
        // therefore do not alter the original, and votes are not carried because they live in
        // Store.VOTES.
        return createPoll(Arc.container().instance(ObjectMapper.class).get().convertValue(getPoll(pollId), Poll.class));
    }

    @PUT
    @Path("{pollId}/close")
    public Poll closePoll(@PathParam("pollId") String pollId) {
        return close(pollId, true);
    }

    @PUT
    @Path("{pollId}/reopen")
    public Poll reopenPoll(@PathParam("pollId") String pollId) {
        return close(pollId, false);
    }

    /**
     * Sets the flag and appends a timestamped event that the feed lists; closing an already closed
     * poll still adds another event.
     */
    Poll close(String pollId, boolean closed) {
        Poll poll = admin(pollId);
        poll.closed = closed;
        poll.events.add(Map.entry(Instant.now(), closed ? "Poll closed" : "Poll reopened"));
        return poll;
    }

    /** The poll whose admin token the request gives becomes the connected user's. */
    @PUT
    @Path("{pollId}/assign")
    public Poll assignPoll(@PathParam("pollId") String pollId) {
        Poll poll = getPoll(pollId);
        User user = Auth.required();
        // Ownership moves only when the token given with the request equals the poll's admin
        // token, and a signed-in user is also required; any previous owner is replaced.
        if (!poll.adminToken.equals(Auth.given())) {
            throw Store.fail(403, "Give the poll's admin token in X-Token");
        }
        poll.owner = user.id;
        return poll;
    }

    @POST
    @Path("{pollId}/questions/{questionId}")
    public Choice addChoice(@PathParam("pollId") String pollId, @PathParam("questionId") String questionId, Choice choice) {
        // The id is set before authorisation; the choice goes to the end of the question's choices
        // only once admin accepts the request.
        choice.id = Store.id();
        question(admin(pollId), questionId).choices.add(choice);
        return choice;
    }

    /** A JSON download of the poll, its votes and the results of its questions. */
    @GET
    @Path("{pollId}/export")
    public Response exportPoll(@PathParam("pollId") String pollId) {
        Poll poll = getPoll(pollId);
        // One JSON object with the poll, its votes from VoteApi.votes and, in question order, each
        // question's main result from VoteCountingApi; Content-Disposition makes browsers save it
        // as poll-<id>.json.
        return Response.ok(Map.of("poll", poll, "votes", VoteApi.votes(pollId).toList(), "results",
                poll.questions.stream().map(question -> new VoteCountingApi().getMainResult(pollId, question.id)).toList()))
                .header("Content-Disposition", "attachment; filename=\"poll-" + pollId + ".json\"").build();
    }

    /** An Atom feed of the poll's events: created, each vote, closed and reopened. */
    @GET
    @Path("{pollId}/feed")
    @Produces("application/atom+xml")
    public String getFeedForPoll(@PathParam("pollId") String pollId) {
        Poll poll = getPoll(pollId);
        // A copy, so the creation and vote events added for the feed do not go into the poll's
        // stored events.
        List<Map.Entry<Instant, String>> events = new ArrayList<>(poll.events);
        events.add(Map.entry(poll.created, "Poll created"));
        VoteApi.votes(pollId).forEach(vote -> events.add(Map.entry(vote.created, "Vote by " + vote.voter)));
        // Sorting by instant interleaves stored, creation and vote events; the last one after
        // sorting gives the feed's updated time.
        events.sort(Map.Entry.comparingByKey());
        // The same id/title/updated triple serves the feed header and each entry; entries get ids
        // suffixed with their sorted position, so the earliest is urn:poll:<id>:0.
        String entry = "<id>urn:poll:%s</id><title>%s</title><updated>%s</updated>";
        StringBuilder feed = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<feed xmlns=\"http://www.w3.org/2005/Atom\">")
                .append("<author><name>polls</name></author>").append(entry.formatted(pollId, xml(poll.title), events.get(events.size() - 1).getKey()));
        for (int i = 0; i < events.size(); i++) {
            feed.append("<entry>").append(entry.formatted(pollId + ":" + i, xml(events.get(i).getValue()), events.get(i).getKey())).append("</entry>");
        }
        return feed.append("</feed>").toString();
    }

    static String xml(String text) {
        // Escapes &, < and > for element text; & goes first so the entities added afterwards are
        // not escaped twice. Null becomes an empty string.
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public static class quarkusrestinvoker$addChoice_550bf46fb827295a9556d919e79c663962384e8e extends ResourceInvoker {}

    public static class quarkusrestinvoker$clonePoll_965d8f134db6665674548cad7b31e2cf059dfc0f extends ResourceInvoker {}

    public static class quarkusrestinvoker$createPoll_4e33a166502b500e6a70e64c6dede3c69e312a14 extends ResourceInvoker {}

    public static class quarkusrestinvoker$editPollPost_e0be24bb48d56d36bd82c8db52506a54a962be6a extends ResourceInvoker {}

    public static class quarkusrestinvoker$exportPoll_568d1680cf53c9a02a3777436a18c07b1309887c extends ResourceInvoker {}

    public static class quarkusrestinvoker$getFeedForPoll_4dc6159278dfc9dfb6bd80a37b9d005e268a567b extends ResourceInvoker {}

    public static class quarkusrestinvoker$getPoll_bbaab3ee5081fffc47d309d406b19985edffd08e extends ResourceInvoker {}

    public static class quarkusrestinvoker$getPolls_c286f1903c6fc791182be6d5d2c5b319e39a07d0 extends ResourceInvoker {}

    public static class quarkusrestinvoker$deletePoll_0bbce6d0678b1df84645399d503de06400d6758d extends ResourceInvoker {}

    public static class quarkusrestinvoker$assignPoll_18000a06e92ecbba3e00d5324f96ac46f60529ec extends ResourceInvoker {}

    public static class quarkusrestinvoker$closePoll_2aaffc778dec6f2a9a0dfe65737b32d36ddf51de extends ResourceInvoker {}

    public static class quarkusrestinvoker$editPollPut_6d9f6e8bae628a2319a3a81bd38edb77eccf7bf0 extends ResourceInvoker {}

    public static class quarkusrestinvoker$reopenPoll_9da514eb382cb22965f942acc91f45fc5a8f3853 extends ResourceInvoker {}

    /** The addresses of the poll's members that are malformed or that an invitation could not reach. */
    @GET
    @Path("{pollId}/invalidEmails")
    public List<String> getInvalidEmails(@PathParam("pollId") String pollId) {
        // Gathers the members of all the poll's voter lists; a member counts when an invitation
        // recorded an error or its email fails VoterListApi.EMAIL. Each address is listed once,
        // however many members share it.
        return VoterListApi.lists(pollId).stream().flatMap(l -> l.members.stream())
                .filter(m -> m.error != null || !m.email.matches(VoterListApi.EMAIL)).map(m -> m.email).distinct().toList();
    }

    public static class quarkusrestinvoker$getInvalidEmails_c0fbd3fca72a4a9d921b8f62b6f4152098999320 extends ResourceInvoker {}
}
