/*
 * Starts the application once per JVM beside a GreenMail SMTP server, and seeds its Store for
 * tests. The static block runs when a test first touches this class. It picks two free ports,
 * points the application's HTTP and mail ports at them, then starts GreenMail and the application,
 * so every test shares one server, one mailbox and one Store.
 */
package org.chorem.pollen.rest.api;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import io.quarkus.runner.ApplicationImpl;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/** The server under test, started once in this JVM as the main class starts it, with an in-process SMTP server. */
public final class Server {

    public static final GreenMail MAIL;
    static final int PORT = freePort();
    static final HttpClient CLIENT = HttpClient.newHttpClient();
    public static final ObjectMapper JSON = new ObjectMapper();

    static {
        int smtp = freePort();
        // Both properties are set before the application starts, so that its startup reads them.
        System.setProperty("quarkus.http.port", String.valueOf(PORT));
        System.setProperty("app.mail.port", String.valueOf(smtp));
        MAIL = new GreenMail(new ServerSetup(smtp, "localhost", "smtp"));
        MAIL.start();
        new ApplicationImpl().start(new String[0]);
    }

    /**
     * Binding port 0 lets the system pick an unused port; the socket is then closed to leave the
     * port free for whoever binds it next.
     */
    static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A user put straight in the store, signed in: answers the session token. */
    public static String signIn(String name, boolean admin) {
        User user = new User();
        user.id = Store.id();
        user.name = name;
        user.email = name + "@example.org";
        // true marks the address as validated, as the emails map checked in UsersTest shows.
        user.emails.put(user.email, true);
        user.admin = admin;
        Store.USERS.put(user.id, user);
        // Store.SESSIONS maps the returned token back to the user id, as poll and UsersTest rely
        // on.
        return Auth.open(user);
    }

    /** A poll of this user (null: anonymous, admin token "admin-" + id) put straight in the store, one question, two choices. */
    public static Poll poll(String ownerToken, String countingType) {
        Poll poll = new Poll();
        poll.id = Store.id();
        poll.title = "Lunch";
        poll.owner = ownerToken == null ? null : Store.SESSIONS.get(ownerToken);
        poll.adminToken = "admin-" + poll.id;
        Question question = new Question();
        question.id = Store.id();
        question.title = "Where?";
        question.countingType = countingType;
        // Tests depend on this order: index 0 is Pizza and index 1 is Sushi.
        for (String name : new String[] { "Pizza", "Sushi" }) {
            Choice choice = new Choice();
            choice.id = Store.id();
            choice.name = name;
            question.choices.add(choice);
        }
        poll.questions.add(question);
        // The caller gets the stored object itself, so changes it makes are seen by the server.
        Store.POLLS.put(poll.id, poll);
        return poll;
    }

    /** Sends a request (a JSON body when given, the session token when given). */
    public static HttpResponse<String> call(String method, String path, String json, String token) {
        // Unlike PollsTest.call, this checks no status, sends no Content-Type without a body,
        // prefixes the token with Bearer, and wraps send failures in IllegalStateException.
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:" + PORT + path))
                .method(method, json == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(json));
        if (json != null) {
            request.header("Content-Type", "application/json");
        }
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        try {
            return CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString());
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    public static JsonNode json(HttpResponse<String> response) {
        try {
            // A body that is not JSON throws UncheckedIOException.
            return JSON.readTree(response.body());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
