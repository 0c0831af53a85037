/*
 * Computes a question's results from stored votes through its counting type. group gathers one
 * voter list's ballots with member weights, or every vote on the question when the list has no id,
 * and turns the type's scores into a Result. getMainResult counts everything through an empty
 * list; getGroupResult normalises each list's scores and sums them with the lists' weights.
 */
package org.chorem.pollen.rest.api.v1;

import jakarta.ws.rs.*;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.chorem.pollen.rest.api.*;
import org.chorem.pollen.rest.api.Counting.Rank;
import org.chorem.pollen.rest.api.Counting.Result;

/** Results of a question (the poll's first unless "questionId" is given). */
@Path("/v1/polls/{pollId}/results")
public class VoteCountingApi {

    /**
     * votes is the number of ballots counted, and weight is the list's weight.
     */
    public record Group(String id, String name, double weight, int votes, Result result) {
    }

    /** The ranking by the question's method, every vote counting once. */
    @GET
    public Result getMainResult(@PathParam("pollId") String pollId, @QueryParam("questionId") String questionId) {
        // A new VoterList has no id, so group takes every vote on the question, each with weight
        // 1.
        return group(PollApi.question(Store.get(Store.POLLS, pollId), questionId), new VoterList()).result;
    }

    /**
     * The ranking within each of the poll's voter lists (a vote belongs to the list of the member who cast it, and
     * counts with the member's weight), and overall: the sum of the groups' scores, each divided by the group's total
     * and multiplied by its weight. A poll without voter lists is one group of all its voters.
     */
    @GET
    @Path("groups")
    public Map<String, Object> getGroupResult(@PathParam("pollId") String pollId, @QueryParam("questionId") String questionId) {
        Question question = PollApi.question(Store.get(Store.POLLS, pollId), questionId);
        List<VoterList> lists = Store.VOTER_LISTS.values().stream().filter(list -> pollId.equals(list.pollId)).toList();
        List<Group> groups = new ArrayList<>();
        Map<String, Double> overall = new LinkedHashMap<>();
        // Every choice starts at 0, so choices no group scored still appear in the overall result.
        question.choices.forEach(choice -> overall.put(choice.id, 0.0));
        // Without voter lists, one id-less list stands in and counts every vote.
        for (VoterList list : lists.isEmpty() ? List.of(new VoterList()) : lists) {
            Group group = group(question, list);
            double total = group.result.ranking().stream().mapToDouble(Rank::score).sum();
            for (Rank rank : group.result.ranking()) {
                // Each group's scores are made to sum to its weight. For example, A=3 and B=1 with
                // weight 2 add 1.5 and 0.5; a total of 0 adds 0 instead of dividing.
                overall.merge(rank.choice(), total == 0 ? 0 : rank.score() / total * list.weight, Double::sum);
            }
            groups.add(group);
        }
        return Map.of("groups", groups, "result", Counting.result(question, overall));
    }

    /** The result of the votes cast by the list's members; all votes for a list without members. */
    static Group group(Question question, VoterList list) {
        List<Map<String, Double>> ballots = new ArrayList<>();
        List<Double> weights = new ArrayList<>();
        for (Vote vote : Store.VOTES.values()) {
            Optional<Member> member = list.members.stream().filter(m -> m.id.equals(vote.member)).findFirst();
            // An id-less list takes every vote on the question; otherwise only votes cast by its
            // members count.
            if (vote.questionId.equals(question.id) && (list.id == null || member.isPresent())) {
                ballots.add(vote.values);
                // Votes outside any member count with weight 1.
                weights.add(member.map(m -> m.weight).orElse(1.0));
            }
        }
        Map<String, Double> scores = Counting.TYPES.get(question.countingType)
                .scores(question.choices.stream().map(choice -> choice.id).toList(), ballots, weights);
        return new Group(list.id, list.id == null ? "All voters" : list.name, list.weight, ballots.size(), Counting.result(question, scores));
    }

    public static class quarkusrestinvoker$getGroupResult_66143557bca7a33dd241ea194a1dc98d883e0454 extends ResourceInvoker {}

    public static class quarkusrestinvoker$getMainResult_83ea3fd5449e99930f5db65272a60ecd076d8816 extends ResourceInvoker {}
}
