/*
 * Drives the poll endpoints of the in-process server over HTTP and checks the counting rules
 * directly. call asserts a status; json also requires 200 and parses the body. Fixtures from
 * Server.poll and Server.signIn live in the shared Store, so tests may change them in place
 * instead of sending a request.
 */
package org.chorem.pollen.rest.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.URI;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

class PollsTest {

    /**
     * X is the header for an admin or vote token, A the one for a user's bearer token.
     */
    static final String X = "X-Token", A = "Authorization", P = "/v1/polls/";

    /**
     * Every single quote becomes a double quote, so JSON values cannot hold apostrophes. Headers
     * are name and value pairs, and they are skipped when empty because
     * HttpRequest.Builder.headers rejects an empty array.
     */
    static HttpResponse<String> call(int status, String method, String path, String json, String... headers) throws Exception {
        var request = HttpRequest.newBuilder(URI.create("http://localhost:" + Server.PORT + path)).header("Content-Type", "application/json")
                .method(method, HttpRequest.BodyPublishers.ofString(json == null ? "" : json.replace('\'', '"')));
        var response = Server.CLIENT.send((headers.length > 0 ? request.headers(headers) : request).build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(status, response.statusCode(), response.body());
        return response;
    }

    static JsonNode json(String method, String path, String json, String... headers) throws Exception {
        return Server.json(call(200, method, path, json, headers));
    }

    /**
     * Voter Al gives 1 to that choice of the first question; in Server.poll, index 0 is Pizza and
     * 1 is Sushi.
     */
    static String vote(Poll poll, int choice) {
        return "{'voter':'Al','values':{'" + poll.questions.get(0).choices.get(choice).id + "':1}}";
    }

    @Test
    void polls() throws Exception {
        call(400, "POST", "/v1/polls", "{'title':'T','questions':'x'}");
        var created = json("POST", "/v1/polls", "{'title':'Trip','questions':[{'countingType':'borda','choices':[{'name':'Alps'}]},{}]}");
        String admin = created.get("adminToken").asText(), path = P + created.at("/poll/id").asText();
        json("POST", path + "/questions/" + created.at("/poll/questions/0/id").asText(), "{'name':'Sea'}", X, admin);
        json("PUT", path, "{'title':'Trip 2'}", X, admin);
        json("PUT", path + "/close", null, X, admin);
        json("PUT", path + "/reopen", null, X, admin);
        var feed = call(200, "GET", path + "/feed", null);
        // (?s) lets . cross line breaks, and the new title and the three events must appear in
        // this order.
        assertTrue(feed.body().matches("(?s).*Trip 2.*Poll created.*Poll closed.*Poll reopened</title>.*")
                && feed.headers().firstValue("Content-Type").get().contains("atom"));
        var export = call(200, "GET", path + "/export", null);
        assertTrue(export.headers().firstValue("Content-Disposition").get().startsWith("attachment") && export.body().contains("ranking"));
        // Clone needs no token and keeps Sea, the choice added above.
        assertEquals("Sea", json("POST", path + "/clone", null).at("/poll/questions/0/choices/1/name").asText());
        String user = "Bearer " + Server.signIn("Abe", false);
        // Assigning takes both tokens; afterwards the bearer token alone can delete the poll.
        json("PUT", path + "/assign", null, A, user, X, admin);
        call(204, "DELETE", path, null, A, user);
        call(404, "GET", path, null);
    }

    @Test
    void choices() throws Exception {
        Poll poll = Server.poll(null, "borda");
        List<Choice> choices = poll.questions.get(0).choices;
        String path = P + poll.id + "/questions/" + poll.questions.get(0).id + "/choices/", sushi = choices.get(1).id, pizza = path + choices.get(0).id;
        String vote = json("POST", P + poll.id + "/votes", "{'voter':'Al','values':{'" + choices.get(0).id + "':1,'" + sushi + "':2}}").at("/vote/id").asText();
        assertEquals(2, json("GET", path, null).size());
        json("PUT", pizza, "{'name':'Pasta'}", X, "admin-" + poll.id);
        call(204, "DELETE", pizza, null, X, "admin-" + poll.id);
        call(404, "GET", pizza, null);
        // Deleting Pizza also dropped it from the stored ballot and moved Sushi from 2 to 1.0.
        assertEquals(Map.of(sushi, 1.0), Store.VOTES.get(vote).values);
    }

    @Test
    void votes() throws Exception {
        Poll poll = Server.poll(null, "plurality");
        String path = P + poll.id + "/votes", sushi = vote(poll, 1), user = "Bearer " + Server.signIn("Cy", false);
        var added = json("POST", path, sushi);
        String vote = path + "/" + added.at("/vote/id").asText();
        call(409, "POST", path, sushi);
        // The token returned with a vote lets that vote be edited.
        json("PUT", vote, "{'values':{}}", X, added.get("token").asText());
        String mine = path + "/" + json("POST", path, sushi, A, user).at("/vote/id").asText();
        assertEquals(poll.id, json("GET", "/v2/polls", null, A, user).at("/0/id").asText());
        assertEquals(2, json("GET", path + "?since=2020-01-01T00:00:00Z", null).size());
        call(400, "GET", path + "?since=yesterday", null);
        call(204, "DELETE", vote, null, X, "admin-" + poll.id);
        // Server.poll stored this very object, so this closes the poll the server reads, with no
        // request sent.
        poll.closed = true;
        call(403, "POST", path, vote(poll, 0));
        call(403, "DELETE", mine, null, A, user);
    }

    @Test
    void results() throws Exception {
        Poll poll = Server.poll(null, "plurality");
        poll.restricted = true;
        String path = P + poll.id;
        call(403, "POST", path + "/votes", vote(poll, 0), X, "a");
        for (String token : "abc".split("")) {
            Member member = new Member();
            member.id = member.name = member.token = token;
            // poll.id plus true or false keys two voter lists of one poll: a alone in one, b and c
            // together in the other. Each token is also the X-Token its member votes with: a for
            // Pizza, b and c for Sushi.
            VoterList list = Store.VOTER_LISTS.computeIfAbsent(poll.id + token.equals("a"), id -> new VoterList());
            list.id = list.pollId = poll.id;
            list.members.add(member);
            json("POST", path + "/votes", vote(poll, token.equals("a") ? 0 : 1), X, token);
        }
        // Sushi's score of 2.0 comes before Pizza's 1.0.
        assertEquals("[2.0, 1.0]", json("GET", path + "/results", null).findValues("score").toString());
        var overall = json("GET", path + "/results/groups", null).get("result");
        // The two groups are won by different choices, which gives an overall 1.0 tie with two
        // winners.
        assertEquals("[1.0, 1.0]2", overall.findValues("score").toString() + overall.get("winners").size());
        assertEquals(5, json("GET", "/v1/voteCountingTypes", null).size());
    }

    @Test
    void countingRules() {
        List<Double> w = List.of(4.0, 3.0, 2.0), one = List.of(1.0, 1.0, 1.0);
        // Ballots abc, cba and bca weigh 4, 3 and 2. Borda gives 2, 1 and 0 points by rank, so b =
        // 4 + 3 + 4 = 11. Condorcet counts pairwise wins, with b beating a 5 to 4. Instant-runoff
        // drops b, and its ballot lifts c over a, 5 to 4.
        assertEquals("{a=8.0, b=11.0, c=8.0}{a=0.0, b=2.0, c=1.0}{a=1.0, b=0.0, c=2.0}",
                score("borda condorcet instant-runoff", w, "abc", "cba", "bca"));
        // Each choice beats exactly one other, and first choices tie three ways, so every score is
        // 1.0.
        assertEquals("{a=1.0, b=1.0, c=1.0}{a=1.0, b=1.0, c=1.0}", score("condorcet instant-runoff", one, "abc", "bca", "cab"));
        assertEquals("{a=1.0, b=2.0, c=0.0}", score("approval", one, "ab", "b"));
        assertEquals("{a=4.0, b=3.0, c=0.0}", score("plurality", w, "a", "b"));
    }

    /**
     * For ranking counts, each letter maps to its 1-based position; otherwise it maps to 1.0.
     * Weights pair with ballots by position, a repeated letter makes toMap throw, and the printed
     * results are joined with no separator.
     */
    static String score(String types, List<Double> weights, String... ballots) {
        return Stream.of(types.split(" ")).map(Counting.TYPES::get).map(counting -> counting.scores(List.of("a", "b", "c"), Stream.of(ballots)
                .map(ballot -> Stream.of(ballot.split("")).collect(Collectors.toMap(c -> c, c -> counting.ranks() ? ballot.indexOf(c) + 1.0 : 1))).toList(),
                weights).toString()).collect(Collectors.joining());
    }
}
