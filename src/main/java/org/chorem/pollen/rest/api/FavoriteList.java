/*
 * Holds a named list of members that a user keeps for reuse, with the ids of its child lists.
 */
package org.chorem.pollen.rest.api;

import java.util.ArrayList;
import java.util.List;

/** A user's own reusable list of people, which may hold child lists (their ids). */
public class FavoriteList {
    public String id;
    public String owner;
    public String name;
    public List<Member> members = new ArrayList<>();
    public List<String> children = new ArrayList<>();
}
