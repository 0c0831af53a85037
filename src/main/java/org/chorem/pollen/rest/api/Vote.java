/*
 * One ballot on one question, mapping each choice id to a number whose meaning depends on the
 * question's counting type; its token is kept out of JSON answers.
 */
package org.chorem.pollen.rest.api;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.Map;

public class Vote {
    public String id;
    public String pollId;
    public String questionId;
    /** Voter's name; user id of a connected voter, member id of a voter-list member. */
    public String voter;
    public String user;
    public String member;
    /** Choice id -> value (a mark, a rank, 1 for a chosen choice...). */
    public Map<String, Double> values = new LinkedHashMap<>();
    public Instant created = Instant.now();
    @JsonIgnore
    public String token;
}
