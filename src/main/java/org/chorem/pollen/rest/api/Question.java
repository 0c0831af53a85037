/*
 * A poll question: its choices, and the id of the counting type that scores the votes on them.
 */
package org.chorem.pollen.rest.api;

import java.util.ArrayList;
import java.util.List;

public class Question {
    public String id;
    public String title;
    /** Id of the vote counting type. */
    public String countingType;
    public List<Choice> choices = new ArrayList<>();
}
