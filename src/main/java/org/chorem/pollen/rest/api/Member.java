/*
 * One person on a voter or favorite list, with a vote weight of 1 unless set, and whether their
 * invitation went out.
 */
package org.chorem.pollen.rest.api;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class Member {
    public String id;
    public String name;
    public String email;
    public double weight = 1;
    /** Lets the member vote on a restricted poll; sent in the invitation. */
    @JsonIgnore
    public String token;
    public boolean invited;
    /** Why the invitation could not be sent, if it could not. */
    public String error;
}
