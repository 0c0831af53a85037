/*
 * Creates, lists, edits and deletes comments on a poll or on one of its questions, and files
 * reports against them through ReportApi. The poll-level endpoints pass a null question id to the
 * question-level ones, so both share one body of code, and a comment's questionId decides where it
 * is listed. Changes go through mine, which lets the comment's author pass and leaves anyone else
 * to PollApi.admin. Comments live in Store.COMMENTS, linked to the poll by pollId.
 */
package org.chorem.pollen.rest.api.v1;

import jakarta.ws.rs.*;
import jakarta.ws.rs.core.Response;

import java.time.Instant;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import org.chorem.pollen.rest.api.*;

/**
 * Comments on a poll (those of its questions take a question id, that is null for the poll). The author is the connected
 * user, or a given name: then the answer's X-Token header holds the token that lets the author (X-Token) edit or delete
 * it, as the poll's owner or an admin may.
 */
@Path("/v1/polls/{pollId}/comments")
public class CommentApi {

    /**
     * Path pieces: QID is questions/{questionId}/{commentId}, and ID + R + /{reportId} gives
     * {commentId}/reports/{reportId}.
     */
    static final String ID = "{commentId}", Q = "questions/{questionId}", QID = Q + "/" + ID, R = "/reports";

    /**
     * Poll-level forms of the question endpoints below, each passing a null question id.
     */
    @POST
    public Response addComment(String pollId, Comment comment) { return addQuestionComment(pollId, null, comment); }

    @GET
    public List<Comment> getComments(String pollId) { return getQuestionComments(pollId, null); }

    @GET @Path(ID)
    public Comment getComment(String pollId, String commentId) { return getQuestionComment(pollId, null, commentId); }

    @POST @Path(ID)
    public Comment editCommentPost(String pollId, String commentId, Comment comment) { return editQuestionCommentPost(pollId, null, commentId, comment); }

    @PUT @Path(ID)
    public Comment editCommentPut(String pollId, String commentId, Comment comment) { return editQuestionCommentPost(pollId, null, commentId, comment); }

    @DELETE @Path(ID)
    public void deleteComment(String pollId, String commentId) { deleteQuestionComment(pollId, null, commentId); }

    @POST @Path(ID + R)
    public Report addReport(String pollId, String commentId, Report report) { return addQuestionReport(pollId, null, commentId, report); }

    @GET @Path(ID + R)
    public List<Report> getReports(String pollId, String commentId) { return getQuestionReports(pollId, null, commentId); }

    @POST @Path(ID + R + "/{reportId}")
    public Report saveReport(String pollId, String commentId, String reportId, Report report) { return saveQuestionReport(pollId, null, commentId, reportId, report); }

    @POST @Path(Q)
    public Response addQuestionComment(String pollId, String questionId, Comment comment) {
        // Called for its checks: an unknown poll, or an unknown non-null question id, is a 404
        // before anything is stored.
        getQuestionComments(pollId, questionId);
        User user = Auth.user();
        Comment added = new Comment();
        added.id = Store.id();
        added.pollId = pollId;
        added.questionId = questionId;
        // The text is checked before the author, so a request with neither gets Write a text
        // first.
        added.text = text(comment);
        // A signed-in user's name replaces any name in the body; only anonymous authors give their
        // own.
        added.author = user == null ? comment.author : user.name;
        Store.check(added.author != null && !added.author.isBlank(), "Sign in or give your name");
        added.user = user == null ? null : user.id;
        // Only an anonymous comment gets an edit token; a signed-in author is recognised by user
        // id instead.
        added.token = user == null ? Auth.newToken() : null;
        Store.COMMENTS.put(added.id, added);
        // JAX-RS drops a header set to null, so the answer to a signed-in author has no X-Token.
        return Response.ok(added).header("X-Token", added.token).build();
    }

    @GET @Path(Q)
    public List<Comment> getQuestionComments(String pollId, String questionId) {
        // The poll lookup comes first, for its 404; a null question id matches no question but is
        // exempt, and it selects the poll-level comments.
        if (Store.get(Store.POLLS, pollId).questions.stream().noneMatch(q -> q.id.equals(questionId)) && questionId != null) {
            throw Store.fail(404, "Not found: " + questionId);
        }
        // Oldest first; Objects.equals makes a null question id match only the comments that have
        // none.
        return Store.COMMENTS.values().stream().filter(c -> c.pollId.equals(pollId) && Objects.equals(c.questionId, questionId))
                .sorted(Comparator.comparing(c -> c.created)).toList();
    }

    @GET @Path(QID)
    public Comment getQuestionComment(String pollId, String questionId, String commentId) {
        Comment comment = Store.get(Store.COMMENTS, commentId);
        // A comment of another poll or question gets the same 404 as a missing one.
        if (!comment.pollId.equals(pollId) || !Objects.equals(comment.questionId, questionId)) {
            throw Store.fail(404, "Not found: " + commentId);
        }
        return comment;
    }

    @POST @Path(QID)
    public Comment editQuestionCommentPost(String pollId, String questionId, String commentId, Comment comment) {
        Comment edited = mine(pollId, questionId, commentId);
        edited.text = text(comment);
        // Marks the edit time; created stays unchanged.
        edited.edited = Instant.now();
        return edited;
    }

    @PUT @Path(QID)
    public Comment editQuestionCommentPut(String pollId, String questionId, String commentId, Comment comment) { return editQuestionCommentPost(pollId, questionId, commentId, comment); }

    /**
     * Removes the comment only after mine accepts the caller.
     */
    @DELETE @Path(QID)
    public void deleteQuestionComment(String pollId, String questionId, String commentId) { Store.COMMENTS.remove(mine(pollId, questionId, commentId).id); }

    @POST @Path(QID + R)
    public Report addQuestionReport(String pollId, String questionId, String commentId, Report report) {
        // The comment must exist under this poll and question; the report is filed against its id
        // with the kind comment.
        return ReportApi.add(pollId, "comment", getQuestionComment(pollId, questionId, commentId).id, report);
    }

    @GET @Path(QID + R)
    public List<Report> getQuestionReports(String pollId, String questionId, String commentId) {
        // Lists the reports on this comment after the same existence check.
        return ReportApi.list(pollId, getQuestionComment(pollId, questionId, commentId).id);
    }

    @POST @Path(QID + R + "/{reportId}")
    public Report saveQuestionReport(String pollId, String questionId, String commentId, String reportId, Report report) {
        return ReportApi.save(pollId, getQuestionComment(pollId, questionId, commentId).id, reportId, report);
    }

    /** The comment, when the request comes from its author (session or edit token), the poll's owner or an admin. */
    Comment mine(String pollId, String questionId, String commentId) {
        Comment comment = getQuestionComment(pollId, questionId, commentId);
        User user = Auth.user();
        // A matching edit token, or the signed-in user who wrote the comment, passes. Anyone else
        // is left to PollApi.admin, and the comment is returned only if that call does not throw.
        if ((comment.token == null || !comment.token.equals(Auth.given())) && (user == null || !user.id.equals(comment.user))) {
            PollApi.admin(pollId);
        }
        return comment;
    }

    String text(Comment comment) {
        // A null body, a null text and a blank text all answer 400.
        Store.check(comment != null && comment.text != null && !comment.text.isBlank(), "Write a text");
        return comment.text;
    }

    /**
     * Each nested invoker runs the CommentApi method named between its '$' and its last '_', as
     * found by ResourceInvoker.
     */
    public static class quarkusrestinvoker$addComment_472e09fab1c57b6aa397827c8aa42acd1102d5ce extends ResourceInvoker {}
    public static class quarkusrestinvoker$addQuestionComment_44b54d6b0484f982c93ea84e9a294546f2c5d51d extends ResourceInvoker {}
    public static class quarkusrestinvoker$addQuestionReport_4821c684c9a0cce13b04d1b3d13d1e242475edff extends ResourceInvoker {}
    public static class quarkusrestinvoker$addReport_985a8b6bab3343454fa2659e76c04547babd45f8 extends ResourceInvoker {}
    public static class quarkusrestinvoker$editCommentPost_53d6982e4f52d16104be9e114f412deb8dee578b extends ResourceInvoker {}
    public static class quarkusrestinvoker$editQuestionCommentPost_9786b8855063400682bb1b31b711f078ca49716b extends ResourceInvoker {}
    public static class quarkusrestinvoker$saveQuestionReport_8189a1a7f9ea7e302dda01f8ca1230257180bb32 extends ResourceInvoker {}
    public static class quarkusrestinvoker$saveReport_baa0cfc50eec29bc69937fafec8b4eacf9dc5df7 extends ResourceInvoker {}
    public static class quarkusrestinvoker$getComment_12de28c974ce12267b66736726899805cf1c9c7f extends ResourceInvoker {}
    public static class quarkusrestinvoker$getComments_2ff1c1305997dd5abc42d3224509985f665520c2 extends ResourceInvoker {}
    public static class quarkusrestinvoker$getQuestionComment_85467f31959be47c080488ce129f2a74608263ea extends ResourceInvoker {}
    public static class quarkusrestinvoker$getQuestionComments_b8a2cefc9058fe9c1435da3a0cd08b813c9f052a extends ResourceInvoker {}
    public static class quarkusrestinvoker$getQuestionReports_d8b84cddf08444f9be12cce5d5d861da47fcf35c extends ResourceInvoker {}
    public static class quarkusrestinvoker$getReports_003e8ea81a3d5e31b8f164996d891d52a7a1fc01 extends ResourceInvoker {}
    public static class quarkusrestinvoker$deleteComment_b6fb47ee660ea419cb8f24b657997cce19c0ef15 extends ResourceInvoker {}
    public static class quarkusrestinvoker$deleteQuestionComment_568473980a1252bcd9af882ea123899bc41db733 extends ResourceInvoker {}
    public static class quarkusrestinvoker$editCommentPut_64fc98b9f26398b358086507b77526f07b79c7af extends ResourceInvoker {}
    public static class quarkusrestinvoker$editQuestionCommentPut_ff13e050a1ac13dc08723cc8f8173aa0092465ba extends ResourceInvoker {}
}
