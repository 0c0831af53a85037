/*
 * Serves sign-in by e-mail and password or through an OAuth 2 provider; both end with Auth.open
 * creating a session token, which is returned together with the user. It also serves logout,
 * password-reset and validation mails, and admin management of the providers in
 * Store.LOGIN_PROVIDERS. The provider flow takes two calls: getLoginProviderUrl builds the address
 * the browser is sent to, then loginProvider trades the returned code for an access token and the
 * user info, and links or creates the user by its sub. POST and PUT variants of the same path
 * share one implementation.
 */
package org.chorem.pollen.rest.api.v1;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.ws.rs.*;
import jakarta.ws.rs.core.MediaType;

import java.io.*;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import org.chorem.pollen.rest.api.*;

/** Sessions (login answers {token, user}) and external login providers. */
@Path("/v1/auth")
@Produces(MediaType.APPLICATION_JSON)
public class AuthApi {

    /**
     * One mapper shared by every request; here it only reads provider answers into trees.
     */
    static final ObjectMapper JSON = new ObjectMapper();

    @POST
    @Path("login")
    @Consumes(MediaType.APPLICATION_FORM_URLENCODED)
    public Map<String, Object> login(@FormParam("email") String email, @FormParam("password") String password) {
        // An unknown address and a wrong password give the same 401, so the answer does not tell
        // which of the two failed.
        User user = PollenUserApi.owner(email);
        if (user == null || !Auth.matches(password, user.password)) {
            throw Store.fail(401, "Wrong e-mail address or password");
        }
        // Checked only after the password matched, so only a caller who knows the password gets
        // this 403.
        if (!user.emails.get(email)) {
            throw Store.fail(403, "Validate your address first: see the mail sent to " + email);
        }
        // The user's password is @JsonIgnore, so the answer carries the user without it.
        return Map.of("token", Auth.open(user), "user", user);
    }

    @POST
    @Path("login")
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
        // Checked first, so only a signed-in caller reaches the header; substring(7) drops the
        // seven characters of the Bearer prefix and its space, then trim leaves the bare token.
        Auth.required();
        Store.SESSIONS.remove(authorization.substring(7).trim());
    }

    @POST
    @Path("lost-password")
    public void lostPassword(@QueryParam("email") String email) {
        // Nothing is mailed for an unknown address, yet the answer is the same empty success
        // either way.
        User user = PollenUserApi.owner(email);
        if (user != null) {
            PollenUserApi.mailToken(user, email, "reset");
        }
    }

    @POST
    @Path("validation")
    public void resendValidationPost(@QueryParam("email") String email) {
        User user = PollenUserApi.owner(email);
        // Mails a new validation token only for an address that is known and still unvalidated.
        if (user != null && !user.emails.get(email)) {
            PollenUserApi.mailToken(user, email, "validation");
        }
    }

    @PUT
    @Path("validation")
    public void resendValidationPut(@QueryParam("email") String email) {
        resendValidationPost(email);
    }

    @POST
    @Path("providers")
    public LoginProvider addLoginProvider(LoginProvider provider) {
        // Uses a new random id; saveLoginProvider does the admin check and the validation.
        return saveLoginProvider(Store.id(), provider);
    }

    @POST
    @Path("providers/{id}")
    public LoginProvider saveLoginProviderPost(@PathParam("id") String id, LoginProvider provider) {
        // The id must already exist, else 404. Because clientSecret is write-only, a client that
        // edits what it read sends no secret back, so a missing secret keeps the stored one.
        LoginProvider stored = Store.get(Store.LOGIN_PROVIDERS, id);
        provider.clientSecret = provider.clientSecret == null ? stored.clientSecret : provider.clientSecret;
        return saveLoginProvider(id, provider);
    }

    @PUT
    @Path("providers/{id}")
    public LoginProvider saveLoginProviderPut(@PathParam("id") String id, LoginProvider provider) {
        return saveLoginProviderPost(id, provider);
    }

    static LoginProvider saveLoginProvider(String id, LoginProvider provider) {
        PollenUserApi.admin();
        Store.check(provider.authorizeUrl != null && provider.tokenUrl != null && provider.userInfoUrl != null,
                "Give authorizeUrl, tokenUrl and userInfoUrl");
        // The path id wins over any id in the body, and the whole stored provider is replaced: a
        // field left out of the body takes its default, so enabled becomes true again.
        provider.id = id;
        Store.LOGIN_PROVIDERS.put(id, provider);
        return provider;
    }

    @DELETE
    @Path("providers/{id}")
    public void deleteLoginProvider(@PathParam("id") String id) {
        PollenUserApi.admin();
        // Store.get gives the 404 for an unknown id before the removal.
        Store.LOGIN_PROVIDERS.remove(Store.get(Store.LOGIN_PROVIDERS, id).id);
    }

    @GET
    @Path("providers")
    public Collection<LoginProvider> getAllLoginProviders() {
        PollenUserApi.admin();
        // The map's live values view; each provider is serialized without its secret.
        return Store.LOGIN_PROVIDERS.values();
    }

    @GET
    @Path("providers/active")
    public List<LoginProvider> getActiveLoginProviders() {
        // Open to anyone, unlike the full list; disabled providers are filtered out.
        return Store.LOGIN_PROVIDERS.values().stream().filter(p -> p.enabled).toList();
    }

    @GET
    @Path("providers/available")
    public List<String> getAvailableLoginProviders() {
        // A fixed list: oauth2 is the only kind this endpoint names.
        return List.of("oauth2");
    }

    /** The provider sends the browser back to redirectUri with a code and the state. */
    @GET
    @Path("providers/{id}/url")
    @Produces(MediaType.TEXT_PLAIN)
    public String getLoginProviderUrl(@PathParam("id") String id, @QueryParam("redirectUri") String redirectUri,
            @QueryParam("state") String state) {
        // An unknown or disabled provider fails here, before the address is built.
        LoginProvider provider = active(id);
        Store.check(redirectUri != null, "Give redirectUri");
        // Each value is form-encoded, and a null state or clientId becomes empty; a redirectUri of
        // a b/c is sent as a+b%2Fc.
        return provider.authorizeUrl + "?client_id=" + encode(provider.clientId)
                + "&redirect_uri=" + encode(redirectUri) + "&state=" + encode(state) + "&response_type=code";
    }

    /** The callback: a session for the linked user, new if none is. */
    @POST
    @Path("providers/{id}/login")
    public Map<String, Object> loginProvider(@PathParam("id") String id, @QueryParam("code") String code,
            @QueryParam("redirectUri") String redirectUri) {
        // userInfo guarantees a non-null sub, so the get below cannot miss; the credential joins
        // the provider id and the sub with ':'.
        JsonNode info = userInfo(active(id), code, redirectUri);
        String credential = id + ":" + info.get("sub").asText();
        User user = linked(credential);
        // With no linked account, a new user is created, named after the provider's name claim, or
        // after the sub when there is none, with no e-mail address and no admin flag.
        if (user == null) {
            user = new User();
            user.id = Store.id();
            user.name = info.path("name").asText(info.get("sub").asText());
            user.credentials.add(credential);
            Store.USERS.put(user.id, user);
        }
        return Map.of("token", Auth.open(user), "user", user);
    }

    static LoginProvider active(String id) {
        LoginProvider provider = Store.get(Store.LOGIN_PROVIDERS, id);
        // A disabled provider is a 400, and an unknown id a 404.
        Store.check(provider.enabled, "This login provider is disabled");
        return provider;
    }

    static User linked(String credential) {
        // A linear scan over all users; the first with this credential wins, and the result is
        // null when none has it.
        return Store.USERS.values().stream().filter(u -> u.credentials.contains(credential)).findFirst().orElse(null);
    }

    /** Code -> access token -> user info (sub, name) at the provider. */
    static JsonNode userInfo(LoginProvider provider, String code, String redirectUri) {
        // The code is required; redirectUri may be null and is then sent empty.
        Store.check(code != null, "Give the provider's code");
        HttpClient client = HttpClient.newHttpClient();
        var text = HttpResponse.BodyHandlers.ofString();
        String form = "grant_type=authorization_code&code=" + encode(code) + "&redirect_uri=" + encode(redirectUri)
                + "&client_id=" + encode(provider.clientId) + "&client_secret=" + encode(provider.clientSecret);
        try {
            // The body is parsed whatever the HTTP status; a missing access_token reads as an
            // empty string and is still sent as the bearer token.
            String token = JSON.readTree(client.send(HttpRequest.newBuilder(URI.create(provider.tokenUrl)).POST(HttpRequest.BodyPublishers.ofString(form))
                    .header("Content-Type", MediaType.APPLICATION_FORM_URLENCODED).build(), text).body()).path("access_token").asText();
            JsonNode info = JSON.readTree(client.send(HttpRequest.newBuilder(URI.create(provider.userInfoUrl))
                    .header("Authorization", "Bearer " + token).build(), text).body());
            // Only an answer with a non-null sub counts as a sign-in; any other body falls through
            // to the 502 below.
            if (info.hasNonNull("sub")) {
                return info;
            }
        } catch (IOException | InterruptedException e) {
            // Covers network failures and also bodies that are not JSON, since Jackson's parse
            // errors are IOExceptions.
            throw Store.fail(502, "The login provider did not answer: " + e);
        }
        throw Store.fail(502, "The login provider refused the code");
    }

    static String encode(String value) {
        // Empty for null, else UTF-8 form encoding, in which a space becomes '+'.
        return value == null ? "" : URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    /**
     * Each nested invoker runs the AuthApi method whose name lies between its '$' and its last
     * '_'. None gives parameter types, so ResourceInvoker takes the overload with the fewest
     * parameters, and every name here has only one.
     */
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
