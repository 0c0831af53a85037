// Stand-in for an external OAuth 2 sign-in service (tests, manual runs): java stubs/LoginProviderStub.java <port>
// /authorize signs in whoever login_hint names; code, token and user info (sub, name) derive from it.
import com.sun.net.httpserver.*;
import java.net.*;
import java.util.*;

public class LoginProviderStub {

    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/authorize", x -> {
            var query = params(x.getRequestURI().getRawQuery());
            x.getResponseHeaders().add("Location", query.get("redirect_uri") + "?code="
                    + Base64.getUrlEncoder().encodeToString(query.get("login_hint").getBytes()) + "&state=" + URLEncoder.encode(query.get("state"), "UTF-8"));
            answer(x, 302, "");
        });
        // Any code is accepted, and no client credentials are checked. A standard OAuth 2 token
        // endpoint rejects unknown codes and also answers a token_type.
        server.createContext("/token", x -> answer(x, 200,
                "{\"access_token\":\"at." + params(new String(x.getRequestBody().readAllBytes())).get("code") + "\"}"));
        server.createContext("/userinfo", x -> {
            String name = new String(Base64.getUrlDecoder().decode(x.getRequestHeaders().getFirst("Authorization").substring(10)));
            answer(x, 200, "{\"sub\":\"" + name + "\",\"name\":\"" + name + "\"}");
        });
        server.start();
        System.out.println("Login provider stand-in at http://localhost:" + args[0]);
    }

    static Map<String, String> params(String query) {
        Map<String, String> params = new HashMap<>();
        for (String pair : query.split("&")) {
            params.put(pair.replaceAll("=.*", ""), URLDecoder.decode(pair.replaceAll("^[^=]*=?", ""), java.nio.charset.StandardCharsets.UTF_8));
        }
        return params;
    }

    static void answer(HttpExchange x, int status, String json) throws java.io.IOException {
        x.sendResponseHeaders(status, json.isEmpty() ? -1 : json.getBytes().length);
        x.getResponseBody().write(json.getBytes());
        x.close();
    }
}
