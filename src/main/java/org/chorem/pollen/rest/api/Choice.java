/*
 * A question's choice: an id, a display name and a description.
 */
package org.chorem.pollen.rest.api;

public class Choice {
    public String id;
    public String name;
    public String description;
}
