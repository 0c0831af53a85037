package org.chorem.pollen.rest.api;

import static org.chorem.pollen.rest.api.Server.call;
import static org.chorem.pollen.rest.api.Server.json;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.URI;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;

class CommentsTest {

    static final String OWNER = Server.signIn("Olga", false), ANN = Server.signIn("Ann", false), BOB = Server.signIn("Bob", false);
    static final String HI = "{\"text\":\"Hi\"}", RUDE = "{\"reason\":\"Rude\"}", HANDLED = "{\"handled\":true}";
    final Poll poll = Server.poll(OWNER, "plurality");
    final String base = "/v1/polls/" + poll.id + "/comments", question = base + "/questions/" + poll.questions.get(0).id;

    static int status(String method, String path, String json, String token) {
        return call(method, path, json, token).statusCode();
    }

    String add(String path, String token) {
        return path + "/" + json(call("POST", path, HI, token)).get("id").asText();
    }

    @Test
    void commentsOnAPollAndAQuestion() {
        for (String path : new String[] { base, question }) {
            String comment = add(path, ANN);
            assertEquals("Ann", json(call("GET", comment, null, null)).get("author").asText());
            assertEquals("Yo", json(call("POST", comment, "{\"text\":\"Yo\"}", ANN)).get("text").asText());
            assertEquals("Ok", json(call("PUT", comment, "{\"text\":\"Ok\"}", ANN)).get("text").asText());
            assertEquals("Ok", json(call("GET", path, null, null)).get(0).get("text").asText());
            assertEquals(204, status("DELETE", comment, null, ANN));
            assertEquals(404, status("GET", comment, null, null));
        }
    }

    @Test
    void v2ShowsTheSameComments() {
        String v2 = "/v2/comments/" + poll.id, comment = add(v2, ANN);
        assertEquals("Hi", json(call("GET", base, null, null)).get(0).get("text").asText());
        assertEquals("Yo", json(call("PUT", comment, "{\"text\":\"Yo\"}", ANN)).get("text").asText());
        assertEquals(204, status("DELETE", comment, null, ANN));
        assertEquals(0, json(call("GET", v2, null, null)).size());
    }

    @Test
    void commentsAreReportedAndTheOwnerHandlesTheReports() {
        for (String path : new String[] { base, question }) {
            String reports = add(path, ANN) + "/reports", report = reports + "/" + json(call("POST", reports, RUDE, null)).get("id").asText();
            assertEquals(403, status("GET", reports, null, BOB));
            assertEquals(true, json(call("POST", report, HANDLED, OWNER)).get("handled").asBoolean());
            assertEquals("Rude", json(call("GET", reports, null, OWNER)).get(0).get("reason").asText());
        }
    }

    @Test
    void pollsChoicesAndVotesAreReported() {
        Vote vote = new Vote();
        vote.id = Store.id();
        vote.pollId = poll.id;
        Store.VOTES.put(vote.id, vote);
        Question q = poll.questions.get(0);
        String p = "/v1/reports/polls/" + poll.id;
        for (String path : new String[] { p, p + "/questions/" + q.id + "/choices/" + q.choices.get(0).id, p + "/votes/" + vote.id }) {
            String report = path + "/" + json(call("POST", path, RUDE, BOB)).get("id").asText();
            assertEquals(true, json(call("POST", report, HANDLED, OWNER)).get("handled").asBoolean());
            assertEquals(1, json(call("GET", path, null, OWNER)).size());
        }
        assertEquals(400, status("POST", p, "{\"reason\":\" \"}", BOB));
    }

    @Test
    void onlyTheAuthorOrThePollsOwnerChangeAComment() throws Exception {
        var added = call("POST", base, "{\"text\":\"Hi\",\"author\":\"Zoe\"}", null);
        String comment = base + "/" + json(added).get("id").asText();
        var byToken = HttpRequest.newBuilder(URI.create("http://localhost:" + Server.PORT + comment)).header("Content-Type", "application/json")
                .header("X-Token", added.headers().firstValue("X-Token").get()).PUT(HttpRequest.BodyPublishers.ofString(HI)).build();
        assertEquals(200, Server.CLIENT.send(byToken, HttpResponse.BodyHandlers.discarding()).statusCode());
        assertEquals(400, status("POST", base, HI, null));
        assertEquals(400, status("PUT", comment, "{\"text\":\"\"}", OWNER));
        assertEquals(403, status("PUT", comment, HI, BOB));
        assertEquals(401, status("DELETE", comment, null, null));
        assertEquals(204, status("DELETE", comment, null, OWNER));
        assertEquals(404, status("GET", base + "/nope", null, null));
    }
}
