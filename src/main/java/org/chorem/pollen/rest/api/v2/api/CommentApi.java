/*
 * Declares the v2 comment routes under /v2/comments: a poll id alone addresses the poll's
 * comments, and a poll id with a comment id addresses one comment. CommentResource implements them
 * through the v1 CommentApi, so both versions read and change the same comments.
 */
package org.chorem.pollen.rest.api.v2.api;

import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.core.Response;

import java.util.List;

import org.chorem.pollen.rest.api.Comment;
import org.chorem.pollen.rest.api.ResourceInvoker;

@Path("/v2/comments")
public interface CommentApi {

    @POST
    @Path("{pollId}")
    Response createPollComment(String pollId, Comment comment);

    @GET
    @Path("{pollId}")
    List<Comment> getPollComments(String pollId);

    @PUT
    @Path("{pollId}/{commentId}")
    Comment updatePollComment(String pollId, String commentId, Comment comment);

    @DELETE
    @Path("{pollId}/{commentId}")
    void deletePollComment(String pollId, String commentId);

    class quarkusrestinvoker$createPollComment_f302fe7ad38a87e1739521f0728c0b9831860ec1 extends ResourceInvoker {}
    class quarkusrestinvoker$getPollComments_90c6ad6af67d1aa90f72e059cfb82c7016a3b4dc extends ResourceInvoker {}
    class quarkusrestinvoker$deletePollComment_44908694232f27ce6d9e58477d9028c8bd5fd714 extends ResourceInvoker {}
    class quarkusrestinvoker$updatePollComment_32934c4ed43bf69389129d74c12b43c3ee00145e extends ResourceInvoker {}
}
