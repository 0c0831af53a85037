/*
 * Drives the comment and report endpoints end to end over HTTP, with users signed in through
 * Server. Each test gets a fresh plurality poll owned by Olga, Ann writes the comments and Bob is
 * an outside user. add posts as Ann and returns the new item's path, and text returns the first
 * text field in an answer.
 */
package org.chorem.pollen.rest.api;

import static org.chorem.pollen.rest.api.Server.call;
import static org.chorem.pollen.rest.api.Server.json;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.URI;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;

class CommentsTest {

    /**
     * The tokens are static, so they are made once per class; the poll and paths below are
     * instance fields, made again for each test.
     */
    static final String OWNER = Server.signIn("Olga", false), ANN = Server.signIn("Ann", false), BOB = Server.signIn("Bob", false),
            HI = "{\"text\":\"Hi\"}", YO = "{\"text\":\"Yo\"}", RUDE = "{\"reason\":\"Rude\"}", HANDLED = "{\"handled\":true}";
    final Poll poll = Server.poll(OWNER, "plurality");
    final Question q = poll.questions.get(0);
    final String base = "/v1/polls/" + poll.id + "/comments", question = base + "/questions/" + q.id;

    static String text(String method, String path, String json) {
        // findValue searches the whole tree, so it works both for a single comment and for a list,
        // where it yields the first comment's text.
        return json(call(method, path, json, ANN)).findValue("text").asText();
    }

    String add(String path, String json) {
        return path + "/" + json(call("POST", path, json, ANN)).get("id").asText();
    }

    @Test
    void pollAndQuestionComments() {
        for (String path : new String[] { base, question }) {
            String comment = add(path, HI);
            // Reading needs no token, and the author is reported by the signed-in name.
            assertEquals("Ann", json(call("GET", comment, null, null)).get("author").asText());
            // POST and PUT on an existing comment both edit it, and each answer carries the new
            // text.
            assertEquals("Yo", text("POST", comment, YO));
            assertEquals("Hi", text("PUT", comment, HI));
            assertEquals("Hi", text("GET", path, null));
            assertEquals(204, call("DELETE", comment, null, ANN).statusCode());
        }
    }

    @Test
    void v2Comments() {
        // Here the base is /v2/comments/{pollId}, so add returns
        // /v2/comments/{pollId}/{commentId}.
        String v2 = "/v2/comments/" + poll.id, comment = add(v2, HI);
        assertEquals("Yo", text("PUT", comment, YO));
        // The edit made through v2 is read back at the v1 listing.
        assertEquals("Yo", text("GET", base, null));
        assertEquals(204, call("DELETE", comment, null, ANN).statusCode());
        assertEquals(0, json(call("GET", v2, null, null)).size());
    }

    @Test
    void commentReports() {
        for (String path : new String[] { base, question }) {
            String reports = add(path, HI) + "/reports", report = add(reports, RUDE);
            // A comment's reports can be read by the poll owner but not by Bob.
            assertEquals(403, call("GET", reports, null, BOB).statusCode());
            // Posting handled true to one report as the owner marks it handled, which the next
            // line reads back.
            call("POST", report, HANDLED, OWNER);
            assertEquals(true, json(call("GET", reports, null, OWNER)).get(0).get("handled").asBoolean());
        }
    }

    @Test
    void pollChoiceAndVoteReports() throws Exception {
        // A vote is cast through PollsTest so that a vote id exists to report, beside the poll and
        // its first choice.
        String p = "/v1/reports/polls/" + poll.id, vote = PollsTest.json("POST", "/v1/polls/" + poll.id + "/votes", PollsTest.vote(poll, 0)).at("/vote/id").asText();
        for (String path : new String[] { p, p + "/questions/" + q.id + "/choices/" + q.choices.get(0).id, p + "/votes/" + vote }) {
            call("POST", add(path, RUDE), HANDLED, OWNER);
            assertEquals(true, json(call("GET", path, null, OWNER)).get(0).get("handled").asBoolean());
        }
        // An empty report body is refused with 400.
        assertEquals(400, call("POST", p, "{}", null).statusCode());
    }

    @Test
    void authorOrOwnerOnly() throws Exception {
        // This comment is posted without a token but with an author; the answer's X-Token header
        // is what allows the anonymous edit below.
        var added = call("POST", base, "{\"text\":\"Hi\",\"author\":\"Z\"}", null);
        String comment = base + "/" + json(added).get("id").asText();
        var put = HttpRequest.newBuilder(URI.create("http://localhost:" + Server.PORT + comment)).header("Content-Type", "application/json")
                .header("X-Token", added.headers().firstValue("X-Token").get()).PUT(HttpRequest.BodyPublishers.ofString(YO)).build();
        assertEquals(200, Server.CLIENT.send(put, HttpResponse.BodyHandlers.discarding()).statusCode());
        // The same post without a token and without an author is refused with 400.
        assertEquals(400, call("POST", base, HI, null).statusCode());
        // Empty text is refused even to the owner, Bob may not edit, and the owner may delete
        // someone else's comment.
        assertEquals(400, call("PUT", comment, "{\"text\":\"\"}", OWNER).statusCode());
        assertEquals(403, call("PUT", comment, HI, BOB).statusCode());
        assertEquals(204, call("DELETE", comment, null, OWNER).statusCode());
        // After the delete, the comment itself answers 404.
        assertEquals(404, call("GET", comment, null, null).statusCode());
    }
}
