/*
 * A poll with its questions, voting window and state; the admin token and the event log are kept
 * out of JSON answers.
 */
package org.chorem.pollen.rest.api;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.time.Instant;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Poll {
    public String id;
    public String title;
    public String description;
    /** Owner's user id, null for an anonymous poll. */
    public String owner;
    public List<Question> questions = new ArrayList<>();
    public LocalDateTime beginDate;
    public LocalDateTime endDate;
    public boolean closed;
    /** Only members of its voter lists may vote. */
    public boolean restricted;
    /**
     * Set when the object is built, so a deserialized poll keeps the time it was read unless the
     * body gives a value.
     */
    public Instant created = Instant.now();
    /**
     * Never written to JSON answers.
     */
    @JsonIgnore
    public String adminToken;
    /** Closed / reopened events, with their time, for the feed. */
    @JsonIgnore
    public List<Map.Entry<Instant, String>> events = new ArrayList<>();
}
