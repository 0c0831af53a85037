/*
 * A comment on a poll or on one of its questions, with its author, text and times.
 */
package org.chorem.pollen.rest.api;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.time.Instant;

public class Comment {
    public String id;
    public String pollId;
    /** Null for a comment on the whole poll. */
    public String questionId;
    /** Author's name; user id of a connected author. */
    public String author;
    public String user;
    public String text;
    /**
     * Set when the object is created; edited starts as null.
     */
    public Instant created = Instant.now();
    public Instant edited;
    /** Lets an author who was not signed in edit or delete it. */
    @JsonIgnore
    public String token;
}
