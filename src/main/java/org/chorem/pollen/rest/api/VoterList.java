/*
 * A named group of members for one poll, weighted 1 unless set.
 */
package org.chorem.pollen.rest.api;

import java.util.ArrayList;
import java.util.List;

public class VoterList {
    public String id;
    public String pollId;
    public String name;
    public double weight = 1;
    public List<Member> members = new ArrayList<>();
}
