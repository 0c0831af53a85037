/*
 * Returns the v1 poll listing unchanged for v2, through a new v1 PollApi on every call.
 */
package org.chorem.pollen.rest.api.v2;

import java.util.List;

import org.chorem.pollen.rest.api.Poll;
import org.chorem.pollen.rest.api.v2.api.PollApi;

public class PollResource implements PollApi {

    public List<Poll> getPolls() {
        return new org.chorem.pollen.rest.api.v1.PollApi().getPolls();
    }
}
