/*
 * Checks account flows end to end: sign-up, validation, login and logout, password reset, email
 * management, avatars, terms of use and provider sign-in. Tokens the server mails are read back
 * from GreenMail by mailed, and Server.call sends session tokens as bearer tokens.
 */
package org.chorem.pollen.rest.api;

import static org.junit.jupiter.api.Assertions.*;

import jakarta.mail.internet.MimeMessage;

import java.net.URI;
import java.net.http.*;

import org.chorem.pollen.rest.api.v1.GtuApi;
import org.junit.jupiter.api.Test;

class UsersTest {

    /**
     * Takes the latest message for the address as plain text and returns what follows "token: ",
     * which is 7 characters long; with no message, index -1 throws.
     */
    static String mailed(String to) throws Exception {
        MimeMessage[] mails = Server.MAIL.getReceivedMessagesForDomain(to);
        String text = (String) mails[mails.length - 1].getContent();
        return text.substring(text.indexOf("token: ") + 7).trim();
    }

    static String login(String json) {
        // A refused login has no token field, so get returns null and asText throws.
        return Server.json(Server.call("POST", "/v2/auth/login", json, null)).get("token").asText();
    }

    @Test
    void signUpAndLogin() throws Exception {
        String body = "{\"name\":\"Eve\",\"email\":\"eve@example.org\",\"password\":\"secret1\"}";
        assertEquals(200, Server.call("POST", "/v1/users", body, null).statusCode());
        // The right password with an unvalidated email gives 403; a wrong password gives 401.
        assertEquals(403, Server.call("POST", "/v1/auth/login", body, null).statusCode());
        assertEquals(401, Server.call("POST", "/v1/auth/login", body.replace("secret1", "wrong"), null).statusCode());
        Server.call("PUT", "/v1/users/validations/" + mailed("eve@example.org"), null, null);
        String token = login(body);
        assertEquals("Eve", Server.json(Server.call("GET", "/v1/users/me", null, token)).get("name").asText());
        assertEquals(403, Server.call("GET", "/v1/users", null, token).statusCode());
        Server.call("DELETE", "/v1/auth/logout", null, token);
        assertEquals(401, Server.call("GET", "/v1/users/me", null, token).statusCode());
    }

    @Test
    void lostPasswordAndEmails() throws Exception {
        String token = Server.signIn("fay", false), me = "/v1/users/me/emails";
        Server.call("POST", "/v1/auth/lost-password?email=fay@example.org", null, null);
        // The reset uses the mailed token, and logging in with the new password proves it took
        // effect.
        Server.call("PUT", "/v1/users/password", "{\"token\":\"" + mailed("fay@example.org") + "\",\"newPassword\":\"secret2\"}", null);
        login("{\"email\":\"fay@example.org\",\"password\":\"secret2\"}");
        Server.call("POST", me, "{\"email\":\"fay2@example.org\"}", token);
        // An address that is not yet validated cannot become the main one, so this gives 400.
        assertEquals(400, Server.call("PUT", me + "/fay2@example.org", null, token).statusCode());
        Server.call("PUT", "/v1/users/validations/" + mailed("fay2@example.org") + "/fay2@example.org", null, null);
        Server.call("PUT", me + "/fay2@example.org", null, token);
        var user = Server.json(Server.call("POST", me + "/fay@example.org", "{\"email\":\"fay3@example.org\"}", token));
        assertEquals("fay2@example.org", user.get("email").asText());
        assertEquals("{\"fay2@example.org\":true,\"fay3@example.org\":false}", user.get("emails").toString());
    }

    @Test
    void avatar() throws Exception {
        // SESSIONS maps the token to the user id that the avatar path needs.
        String token = Server.signIn("gus", false), path = "/v1/users/" + Store.SESSIONS.get(token) + "/avatar";
        URI uri = URI.create("http://localhost:" + Server.PORT + path);
        // The raw bytes are posted with their media type; the response is discarded unchecked.
        Server.CLIENT.send(HttpRequest.newBuilder(uri).header("Authorization", "Bearer " + token).header("Content-Type", "image/png")
                .POST(HttpRequest.BodyPublishers.ofByteArray(new byte[] { 1, 2 })).build(), HttpResponse.BodyHandlers.discarding());
        var image = Server.CLIENT.send(HttpRequest.newBuilder(uri).build(), HttpResponse.BodyHandlers.ofByteArray());
        assertEquals("image/png", image.headers().firstValue("Content-Type").get());
        assertArrayEquals(new byte[] { 1, 2 }, image.body());
        Server.call("DELETE", "/v1/users/me/avatar", null, token);
        assertEquals(404, Server.call("GET", path, null, null).statusCode());
    }

    @Test
    void termsOfUse() {
        String token = Server.signIn("hal", false);
        assertEquals(GtuApi.currentVersion(), Server.json(Server.call("GET", "/v1/gtus/current", null, null)).get("version").asText());
        assertEquals("false", Server.call("GET", "/v1/gtus/accepted", null, token).body());
        Server.call("PUT", "/v1/gtus/accepted", null, token);
        assertEquals("true", Server.call("GET", "/v1/gtus/accepted", null, token).body());
    }

    @Test
    void providerSignIn() throws Exception {
        String at = "http://localhost:" + Server.freePort();
        Process stub = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/LoginProviderStub.java", at.substring(17)).start();
        try {
            // Blocks until the stub prints its start line, which happens after server.start, so
            // the provider is listening.
            stub.getInputStream().read();
            // Registering a provider needs an admin; @ stands for the stub's base URL.
            String id = Server.json(Server.call("POST", "/v1/auth/providers", "{'name':'S','clientId':'c','authorizeUrl':'@/authorize','tokenUrl':'@/token','userInfoUrl':'@/userinfo'}"
                    .replace("'", "\"").replace("@", at), Server.signIn("ida", true))).get("id").asText();
            String url = Server.call("GET", "/v1/auth/providers/" + id + "/url?redirectUri=http://x/cb&state=s1", null, null).body();
            // login_hint carries the UTF-8 name, percent-encoded. The client follows no redirects
            // by default, so the Location header can be read.
            String back = Server.CLIENT.send(HttpRequest.newBuilder(URI.create(url + "&login_hint=Zo%C3%A9")).build(), HttpResponse.BodyHandlers.discarding()).headers().firstValue("Location").get();
            String login = "/v1/auth/providers/" + id + "/login?redirectUri=http://x/cb&code=" + back.substring(back.indexOf("code=") + 5, back.indexOf("&"));
            var user = Server.json(Server.call("POST", login, null, null)).get("user");
            assertEquals("Zo\u00e9", user.get("name").asText());
            // A second login with the same code returns the same user rather than a new one.
            assertEquals(user.get("id"), Server.json(Server.call("POST", login, null, null)).get("user").get("id"));
        } finally {
            stub.destroy();
        }
    }
}
