/*
 * Takes, lists, edits and deletes votes on a poll's questions. open guards every change: the poll
 * must be open and within its dates, and the values must pass the counting type's check. addVote
 * works out who votes (the connected user, a voter-list member found by the X-Token header, or the
 * name given) and refuses a second vote by that voter on the question. voter lets the vote's token
 * holder, its user or the poll's admin edit or delete it.
 */
package org.chorem.pollen.rest.api.v1;

import jakarta.ws.rs.*;

import java.time.Instant;
import java.time.LocalDateTime;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Stream;

import org.chorem.pollen.rest.api.*;

@Path("/v1/polls/{pollId}/votes")
public class VoteApi {

    static Stream<Vote> votes(String pollId) {
        // Votes come back oldest first.
        return Store.VOTES.values().stream().filter(vote -> vote.pollId.equals(pollId)).sorted(Comparator.comparing(vote -> vote.created));
    }

    /** The question, if its poll takes votes now and the values fit its choices and counting type. */
    static Question open(String pollId, String questionId, Map<String, Double> values) {
        Poll poll = Store.get(Store.POLLS, pollId);
        LocalDateTime now = LocalDateTime.now();
        // The dates are compared with local server time, and a time equal to beginDate or endDate
        // still takes votes.
        if (poll.closed || poll.beginDate != null && now.isBefore(poll.beginDate) || poll.endDate != null && now.isAfter(poll.endDate)) {
            throw Store.fail(403, "The poll takes no vote now: it is closed or outside its dates");
        }
        Question question = PollApi.question(poll, questionId);
        Counting.TYPES.get(question.countingType).check(question, values);
        return question;
    }

    /**
     * A vote of the connected user or the given voter, on a question (the first if none given); X-Token is a
     * member's voter token, needed on a restricted poll. Answers the vote and its edit token.
     */
    @POST
    public Map<String, Object> addVote(@PathParam("pollId") String pollId, Vote vote) {
        // The id of the question that open resolved is stored, whatever questionId the client
        // sent.
        vote.questionId = open(pollId, vote.questionId, vote.values).id;
        // A member is any member of one of this poll's voter lists whose token equals the X-Token
        // header.
        Member member = Store.VOTER_LISTS.values().stream().filter(list -> pollId.equals(list.pollId))
                .flatMap(list -> list.members.stream()).filter(m -> m.token != null && m.token.equals(Auth.given())).findFirst().orElse(null);
        // open has already fetched this poll, so the plain map get finds it.
        if (member == null && Store.POLLS.get(pollId).restricted) {
            throw Store.fail(403, "Only the members of the poll's voter lists may vote: give your voter token in X-Token");
        }
        User user = Auth.user();
        vote.id = Store.id();
        vote.pollId = pollId;
        vote.user = user == null ? null : user.id;
        vote.member = member == null ? null : member.id;
        // The user's name wins, then the member's name, and the name sent in the body only for
        // anonymous voters.
        vote.voter = user != null ? user.name : member != null && member.name != null ? member.name : vote.voter;
        vote.token = Auth.newToken();
        vote.created = Instant.now();
        // The name is checked after it has been resolved, so a user or named member need not send
        // one.
        Store.check(vote.voter != null && !vote.voter.isBlank(), "Give the voter's name");
        // Two votes on the same question clash when they have the same member, or the same user
        // with no member; anonymous votes also need names equal ignoring case. For example,
        // anonymous "Ann" then "ann" clash, while anonymous "Ann" after a user's vote named Ann
        // does not.
        if (votes(pollId).anyMatch(other -> other.questionId.equals(vote.questionId) && (vote.member != null ? vote.member.equals(other.member)
                : Objects.equals(other.user, vote.user) && other.member == null) && (vote.user != null || vote.member != null || other.voter.equalsIgnoreCase(vote.voter)))) {
            throw Store.fail(409, vote.voter + " has already voted on this question");
        }
        Store.VOTES.put(vote.id, vote);
        // The edit token is answered here; later edits need it in X-Token unless the caller is the
        // same user or the poll's admin.
        return Map.of("vote", vote, "token", vote.token);
    }

    @GET
    @Path("{voteId}")
    public Vote getVote(@PathParam("pollId") String pollId, @PathParam("voteId") String voteId) {
        Vote vote = Store.get(Store.VOTES, voteId);
        // A vote of another poll is answered as not found.
        if (!vote.pollId.equals(pollId)) {
            throw Store.fail(404, "Not found: " + voteId);
        }
        return vote;
    }

    /** The poll's votes, those cast after an ISO-8601 instant if "since" is given. */
    @GET
    public List<Vote> getVotes(@PathParam("pollId") String pollId, @QueryParam("since") Instant since) {
        // The poll is looked up first so that an unknown poll fails; since is exclusive.
        return votes(Store.get(Store.POLLS, pollId).id).filter(vote -> since == null || vote.created.isAfter(since)).toList();
    }

    /** The vote, if the request comes from its voter (its token in X-Token, or the same user) or the poll's admin. */
    Vote voter(String pollId, String voteId) {
        Vote vote = getVote(pollId, voteId);
        User user = Auth.user();
        // The admin check runs only when neither the token nor the user matches.
        if (!vote.token.equals(Auth.given()) && (user == null || !user.id.equals(vote.user))) {
            PollApi.admin(pollId);
        }
        return vote;
    }

    @POST
    @Path("{voteId}")
    public Vote editVotePost(@PathParam("pollId") String pollId, @PathParam("voteId") String voteId, Vote edited) {
        Vote vote = voter(pollId, voteId);
        // New values are checked against the vote's stored question, which an edit never changes.
        open(pollId, vote.questionId, edited.values);
        vote.values = edited.values;
        return vote;
    }

    @PUT
    @Path("{voteId}")
    public Vote editVotePut(@PathParam("pollId") String pollId, @PathParam("voteId") String voteId, Vote edited) {
        return editVotePost(pollId, voteId, edited);
    }

    @DELETE
    @Path("{voteId}")
    public void deleteVote(@PathParam("pollId") String pollId, @PathParam("voteId") String voteId) {
        Vote vote = voter(pollId, voteId);
        // Deleting also requires the poll to take votes now.
        open(pollId, vote.questionId, Map.of());
        Store.VOTES.remove(vote.id);
    }

    public static class quarkusrestinvoker$addVote_2a7ca5fda38c3818b3ac0f830f37db7a96557e32 extends ResourceInvoker {}

    public static class quarkusrestinvoker$editVotePost_35ef6d8d8ce32f29a2b71c9d23b3acbd4208e080 extends ResourceInvoker {}

    public static class quarkusrestinvoker$getVote_9f6ff06d9da53947a8da131d7ab356ece29533a8 extends ResourceInvoker {}

    public static class quarkusrestinvoker$getVotes_8bb83ebf87eceaf48b3f950f9a17d5da86000ddb extends ResourceInvoker {}

    public static class quarkusrestinvoker$deleteVote_2ef17d785b1329977069d120bd2d89163962d589 extends ResourceInvoker {}

    public static class quarkusrestinvoker$editVotePut_916eb3c0549e9c4194a4e6c7cce65306c6e0e4da extends ResourceInvoker {}
}
