/*
 * Reads, edits and deletes the choices of one question of a poll, found by the poll and question
 * ids in the path. Reads need no rights, while edits and deletions first pass PollApi.admin for
 * the poll. A deletion also clears the choice from every stored vote and, when the question's
 * counting type ranks, closes the gap in the ranks.
 */
package org.chorem.pollen.rest.api.v1;

import jakarta.ws.rs.*;

import java.util.List;

import org.chorem.pollen.rest.api.*;

@Path("/v1/polls/{pollId}/questions/{questionId}/choices")
public class ChoiceApi {

    @GET
    public List<Choice> getChoices(@PathParam("pollId") String pollId, @PathParam("questionId") String questionId) {
        // A missing poll is a 404 from Store.get; the returned list is the question's own choices
        // field.
        return PollApi.question(Store.get(Store.POLLS, pollId), questionId).choices;
    }

    @GET
    @Path("{choiceId}")
    public Choice getChoice(@PathParam("pollId") String pollId, @PathParam("questionId") String questionId, @PathParam("choiceId") String choiceId) {
        // Linear search by id; no match is a 404.
        return getChoices(pollId, questionId).stream().filter(choice -> choice.id.equals(choiceId)).findFirst()
                .orElseThrow(() -> Store.fail(404, "Not found: choice " + choiceId));
    }

    @POST
    @Path("{choiceId}")
    public Choice editChoicePost(@PathParam("pollId") String pollId, @PathParam("questionId") String questionId,
            @PathParam("choiceId") String choiceId, Choice edited) {
        // The rights check comes before the lookup; only name and description change, in place on
        // the stored choice.
        PollApi.admin(pollId);
        Choice choice = getChoice(pollId, questionId, choiceId);
        choice.name = edited.name;
        choice.description = edited.description;
        return choice;
    }

    @PUT
    @Path("{choiceId}")
    public Choice editChoicePut(@PathParam("pollId") String pollId, @PathParam("questionId") String questionId,
            @PathParam("choiceId") String choiceId, Choice edited) {
        return editChoicePost(pollId, questionId, choiceId, edited);
    }

    /** Removes the choice and the votes' values for it; ranks below it move up. */
    @DELETE
    @Path("{choiceId}")
    public void deleteChoice(@PathParam("pollId") String pollId, @PathParam("questionId") String questionId, @PathParam("choiceId") String choiceId) {
        Question question = PollApi.question(PollApi.admin(pollId), questionId);
        // getChoice runs first, so an unknown choice is a 404 before anything changes.
        question.choices.remove(getChoice(pollId, questionId, choiceId));
        // Every vote in the store is visited; a vote without a value for this choice is left as it
        // was.
        Store.VOTES.values().forEach(vote -> {
            Double rank = vote.values.remove(choiceId);
            if (rank != null && Counting.TYPES.get(question.countingType).ranks()) {
                // For ranking types the later ranks move up: removing rank 2 from A=1, B=2, C=3
                // leaves A=1, C=2.
                vote.values.replaceAll((choice, value) -> value > rank ? value - 1 : value);
            }
        });
    }

    /**
     * Each nested invoker runs the ChoiceApi method named between its '$' and its last '_', as
     * found by ResourceInvoker.
     */
    public static class quarkusrestinvoker$editChoicePost_841d1d6553d7751ab97f47d77e5c03bf52700369 extends ResourceInvoker {}

    public static class quarkusrestinvoker$getChoice_f3620b7e5b65f5b0a51ddb7ee80d1a2725c91829 extends ResourceInvoker {}

    public static class quarkusrestinvoker$getChoices_2ca3cfea17ff79e70b05c99d734d535552ad7c85 extends ResourceInvoker {}

    public static class quarkusrestinvoker$deleteChoice_15f4229ca277e1c3e00eb9e90f01a1f3b35c69bc extends ResourceInvoker {}

    public static class quarkusrestinvoker$editChoicePut_9539726b62b62a8800f7ddfd8e9b65a64412f8f7 extends ResourceInvoker {}
}
