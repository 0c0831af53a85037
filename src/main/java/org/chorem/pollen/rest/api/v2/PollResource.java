package org.chorem.pollen.rest.api.v2;

import org.chorem.pollen.rest.api.v2.api.PollApi;

public class PollResource implements PollApi {
}
