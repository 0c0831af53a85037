// Stand-in for an external OAuth 2 sign-in service, for tests and manual runs: java stubs/LoginProviderStub.java <port>
// /authorize signs in whoever login_hint names; the code, access token and user info are computed from it.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class LoginProviderStub {

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/authorize", x -> {
            Map<String, String> query = params(x.getRequestURI().getRawQuery());
            String code = Base64.getUrlEncoder().encodeToString(query.get("login_hint").getBytes(StandardCharsets.UTF_8));
            String back = query.get("redirect_uri");
            x.getResponseHeaders().add("Location", back + (back.contains("?") ? "&" : "?") + "code=" + code + "&state="
                    + URLEncoder.encode(query.getOrDefault("state", ""), StandardCharsets.UTF_8));
            answer(x, 302, "");
        });
        server.createContext("/token", x -> answer(x, 200, "{\"token_type\":\"Bearer\",\"access_token\":\"at."
                + params(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).get("code") + "\"}"));
        server.createContext("/userinfo", x -> {
            String name = new String(Base64.getUrlDecoder().decode(x.getRequestHeaders().getFirst("Authorization").substring(10)), StandardCharsets.UTF_8);
            answer(x, 200, "{\"sub\":\"" + name + "\",\"name\":\"" + name + "\",\"email\":\"" + name + "@example.org\"}");
        });
        server.start();
        System.out.println("Login provider stand-in at http://localhost:" + args[0]);
    }

    static Map<String, String> params(String query) {
        Map<String, String> params = new HashMap<>();
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
        }
        return params;
    }

    static void answer(HttpExchange x, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().add("Content-Type", "application/json");
        x.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        x.getResponseBody().write(body);
        x.close();
    }
}
