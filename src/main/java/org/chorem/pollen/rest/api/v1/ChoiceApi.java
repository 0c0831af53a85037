package org.chorem.pollen.rest.api.v1;

import jakarta.ws.rs.Path;

@Path("/v1/polls/{pollId}/questions/{questionId}/choices")
public class ChoiceApi {
}
