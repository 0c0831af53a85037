package org.chorem.pollen.rest.api.v1;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.ws.rs.*;
import jakarta.ws.rs.core.MediaType;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse.BodyHandlers;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.chorem.pollen.rest.api.Auth;
import org.chorem.pollen.rest.api.LoginProvider;
import org.chorem.pollen.rest.api.ResourceInvoker;
import org.chorem.pollen.rest.api.Store;
import org.chorem.pollen.rest.api.User;

/** Sessions (login answers {token, user}), lost passwords and external login providers. */
@Path("/v1/auth")
@Produces(MediaType.APPLICATION_JSON)
public class AuthApi {

    static final ObjectMapper JSON = new ObjectMapper();

    @POST
    @Path("login")
    @Consumes(MediaType.APPLICATION_FORM_URLENCODED)
    public Map<String, Object> login(@FormParam("email") String email, @FormParam("password") String password) {
        User user = PollenUserApi.owner(email);
        if (user == null || !Auth.matches(password, user.password)) {
            throw Store.fail(401, "Wrong e-mail address or password");
        }
        if (!user.emails.get(email)) {
            throw Store.fail(403, "Validate your e-mail address first with the token mailed to " + email);
        }
        return Map.of("token", Auth.open(user), "user", user);
    }

    /** JSON body: email, password. */
    @POST
    @Path("login")
    @Consumes(MediaType.APPLICATION_JSON)
    public Map<String, Object> login2Post(Map<String, String> body) {
        return login(body.get("email"), body.get("password"));
    }

    @PUT
    @Path("login")
    public Map<String, Object> login2Put(Map<String, String> body) {
        return login2Post(body);
    }

    @DELETE
    @Path("logout")
    public void logout(@HeaderParam("Authorization") String authorization) {
        Auth.required();
        Store.SESSIONS.remove(authorization.substring(7).trim());
    }

    /** Mails a reset token: see PollenUserApi.changePassword. */
    @POST
    @Path("lost-password")
    public void lostPassword(@QueryParam("email") String email) {
        PollenUserApi.mailToken(owner(email), email, "reset");
    }

    @POST
    @Path("validation")
    public void resendValidationPost(@QueryParam("email") String email) {
        Store.check(!owner(email).emails.get(email), "This address is valid already");
        PollenUserApi.mailToken(owner(email), email, "validation");
    }

    @PUT
    @Path("validation")
    public void resendValidationPut(@QueryParam("email") String email) {
        resendValidationPost(email);
    }

    static User owner(String email) {
        User user = PollenUserApi.owner(email);
        if (user == null) {
            throw Store.fail(404, "No user has the address " + email);
        }
        return user;
    }

    @POST
    @Path("providers")
    public LoginProvider addLoginProvider(LoginProvider provider) {
        return saveLoginProvider(Store.id(), provider);
    }

    @POST
    @Path("providers/{id}")
    public LoginProvider saveLoginProviderPost(@PathParam("id") String id, LoginProvider provider) {
        PollenUserApi.admin();
        return saveLoginProvider(Store.get(Store.LOGIN_PROVIDERS, id).id, provider);
    }

    @PUT
    @Path("providers/{id}")
    public LoginProvider saveLoginProviderPut(@PathParam("id") String id, LoginProvider provider) {
        return saveLoginProviderPost(id, provider);
    }

    /** A provider saved without its client secret keeps the one it had. */
    static LoginProvider saveLoginProvider(String id, LoginProvider provider) {
        PollenUserApi.admin();
        Store.check(provider.name != null && provider.authorizeUrl != null && provider.tokenUrl != null
                && provider.userInfoUrl != null && provider.clientId != null, "Give name, authorizeUrl, tokenUrl, userInfoUrl and clientId");
        LoginProvider old = Store.LOGIN_PROVIDERS.get(id);
        if (provider.clientSecret == null && old != null) {
            provider.clientSecret = old.clientSecret;
        }
        provider.id = id;
        Store.LOGIN_PROVIDERS.put(id, provider);
        return provider;
    }

    @DELETE
    @Path("providers/{id}")
    public void deleteLoginProvider(@PathParam("id") String id) {
        PollenUserApi.admin();
        Store.get(Store.LOGIN_PROVIDERS, id);
        Store.LOGIN_PROVIDERS.remove(id);
    }

    @GET
    @Path("providers")
    public Collection<LoginProvider> getAllLoginProviders() {
        PollenUserApi.admin();
        return Store.LOGIN_PROVIDERS.values();
    }

    @GET
    @Path("providers/active")
    public List<LoginProvider> getActiveLoginProviders() {
        return Store.LOGIN_PROVIDERS.values().stream().filter(p -> p.enabled).toList();
    }

    /** The kinds of provider this server talks to. */
    @GET
    @Path("providers/available")
    public List<String> getAvailableLoginProviders() {
        return List.of("oauth2");
    }

    /** Where to send the browser; the provider sends it back to redirectUri with a code and the state. */
    @GET
    @Path("providers/{id}/url")
    @Produces(MediaType.TEXT_PLAIN)
    public String getLoginProviderUrl(@PathParam("id") String id, @QueryParam("redirectUri") String redirectUri,
            @QueryParam("state") String state) {
        LoginProvider provider = active(id);
        Store.check(redirectUri != null, "Give redirectUri");
        return provider.authorizeUrl + (provider.authorizeUrl.contains("?") ? "&" : "?") + "client_id=" + encode(provider.clientId)
                + "&redirect_uri=" + encode(redirectUri) + "&state=" + encode(state == null ? Auth.newToken() : state) + "&response_type=code";
    }

    /** The callback: a session for the user linked to the provider's account, a new user if none is. */
    @POST
    @Path("providers/{id}/login")
    public Map<String, Object> loginProvider(@PathParam("id") String id, @QueryParam("code") String code,
            @QueryParam("redirectUri") String redirectUri) {
        String[] info = new String[3];
        String credential = credential(active(id), code, redirectUri, info);
        User user = linked(credential);
        if (user == null) {
            user = new User();
            user.id = Store.id();
            user.name = info[1] == null ? info[0] : info[1];
            user.credentials.add(credential);
            if (info[2] != null && PollenUserApi.owner(info[2]) == null) {
                user.email = info[2];
                user.emails.put(info[2], false);
            }
            Store.USERS.put(user.id, user);
        }
        return Map.of("token", Auth.open(user), "user", user);
    }

    static LoginProvider active(String id) {
        LoginProvider provider = Store.get(Store.LOGIN_PROVIDERS, id);
        Store.check(provider.enabled, "This login provider is disabled");
        return provider;
    }

    static User linked(String credential) {
        return Store.USERS.values().stream().filter(u -> u.credentials.contains(credential)).findFirst().orElse(null);
    }

    static String credential(LoginProvider provider, String code, String redirectUri) {
        return credential(provider, code, redirectUri, new String[3]);
    }

    /** Code -> access token -> user info at the provider: answers "providerId:sub", fills info with sub, name, email. */
    static String credential(LoginProvider provider, String code, String redirectUri, String[] info) {
        Store.check(code != null, "Give the provider's code");
        HttpClient client = HttpClient.newHttpClient();
        String form = "grant_type=authorization_code&code=" + encode(code) + "&redirect_uri=" + encode(redirectUri)
                + "&client_id=" + encode(provider.clientId) + "&client_secret=" + encode(provider.clientSecret);
        try {
            String token = JSON.readTree(client.send(HttpRequest.newBuilder(URI.create(provider.tokenUrl))
                    .header("Content-Type", MediaType.APPLICATION_FORM_URLENCODED).POST(HttpRequest.BodyPublishers.ofString(form)).build(),
                    BodyHandlers.ofString()).body()).path("access_token").asText();
            JsonNode user = JSON.readTree(client.send(HttpRequest.newBuilder(URI.create(provider.userInfoUrl))
                    .header("Authorization", "Bearer " + token).build(), BodyHandlers.ofString()).body());
            String[] fields = { "sub", "name", "email" };
            for (int i = 0; i < 3; i++) {
                info[i] = user.path(fields[i]).textValue();
            }
        } catch (IOException | InterruptedException e) {
            throw Store.fail(502, "The login provider did not answer: " + e.getMessage());
        }
        if (info[0] == null) {
            throw Store.fail(502, "The login provider refused the code");
        }
        return provider.id + ":" + info[0];
    }

    static String encode(String value) {
        return value == null ? "" : URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    public static class quarkusrestinvoker$addLoginProvider_d7a5a38718fa48d841f75526c9d8595288ffb2c2 extends ResourceInvoker {}
    public static class quarkusrestinvoker$login_85bfe98d1a235bffb1d923e0649949e64e0f7038 extends ResourceInvoker {}
    public static class quarkusrestinvoker$login2Post_b3bf5cc1a06981298a05742b87e02e2fb06cd67b extends ResourceInvoker {}
    public static class quarkusrestinvoker$loginProvider_75290ac0dc9c0ea39a61ce13a744a03c45c270e3 extends ResourceInvoker {}
    public static class quarkusrestinvoker$lostPassword_b4e7c467f70cc50b14f6ca040f725f56280b283a extends ResourceInvoker {}
    public static class quarkusrestinvoker$resendValidationPost_9dbf97f6afc4431f7096244bd8221f3610804e3d extends ResourceInvoker {}
    public static class quarkusrestinvoker$saveLoginProviderPost_d0f5b5af1160b34d31e26a7b36edfb453bd43bd9 extends ResourceInvoker {}
    public static class quarkusrestinvoker$getActiveLoginProviders_bc445b6fb878865c34b8c6f55a77985b17405778 extends ResourceInvoker {}
    public static class quarkusrestinvoker$getAllLoginProviders_99b62dc1baa614446950426377d1e1b239ce8bf8 extends ResourceInvoker {}
    public static class quarkusrestinvoker$getAvailableLoginProviders_0773d340016ffd6895133110091c4c6c5b216652 extends ResourceInvoker {}
    public static class quarkusrestinvoker$getLoginProviderUrl_cbf9f9f79560680826607ac3c61186dac99e217a extends ResourceInvoker {}
    public static class quarkusrestinvoker$deleteLoginProvider_1f9725df8a507ec1175302ccf31e5c1c7db21b71 extends ResourceInvoker {}
    public static class quarkusrestinvoker$logout_385541dd9e8c76a536cc8acaa62c5cb730e7895a extends ResourceInvoker {}
    public static class quarkusrestinvoker$login2Put_60726b5a897b355d6624c3599b1899663c5652ef extends ResourceInvoker {}
    public static class quarkusrestinvoker$resendValidationPut_f127c9d3da2b6c869e9675e4ef9de1364dc5f04c extends ResourceInvoker {}
    public static class quarkusrestinvoker$saveLoginProviderPut_12cdd229080c37a463f71e19e667f1b331e8f3b6 extends ResourceInvoker {}
}
