/*
 * A report on a poll or on part of one, naming its target by kind and id, with whether it was
 * handled.
 */
package org.chorem.pollen.rest.api;

import java.time.Instant;

public class Report {
    public String id;
    public String pollId;
    /** What is reported: "poll", "choice", "vote" or "comment", and its id. */
    public String kind;
    public String target;
    public String reason;
    /** User id of a signed-in author. */
    public String author;
    public Instant created = Instant.now();
    public boolean handled;
}
