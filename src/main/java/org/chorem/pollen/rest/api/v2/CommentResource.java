/*
 * Maps the v2 comment interface onto the v1 CommentApi: create, list, update and delete pass the
 * poll and comment ids straight through. A comment made through v2 is therefore read back at v1,
 * which CommentsTest's v2Comments checks.
 */
package org.chorem.pollen.rest.api.v2;

import jakarta.ws.rs.core.Response;

import java.util.List;

import org.chorem.pollen.rest.api.Comment;
import org.chorem.pollen.rest.api.v2.api.CommentApi;

public class CommentResource implements CommentApi {

    /**
     * One v1 instance per resource object, reused by all four methods.
     */
    final org.chorem.pollen.rest.api.v1.CommentApi v1 = new org.chorem.pollen.rest.api.v1.CommentApi();

    public Response createPollComment(String pollId, Comment comment) {
        return v1.addComment(pollId, comment);
    }

    public List<Comment> getPollComments(String pollId) {
        return v1.getComments(pollId);
    }

    public Comment updatePollComment(String pollId, String commentId, Comment comment) {
        return v1.editCommentPut(pollId, commentId, comment);
    }

    public void deletePollComment(String pollId, String commentId) {
        v1.deleteComment(pollId, commentId);
    }
}
