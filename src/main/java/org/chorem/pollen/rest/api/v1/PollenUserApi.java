/*
 * Manages user accounts over REST: sign-up, e-mail addresses and their validation, passwords,
 * linked login credentials, avatars and uploaded files. Most endpoints resolve their user through
 * target, which checks self-or-admin access, and each "me" variant passes the connected user's id
 * into the same code. A user's addresses live in user.emails as address-to-validated flags, and
 * user.email holds the default. addAddress mails a token stored in Store.TOKENS as
 * kind:userId:email, and token splits it back so that validation and password reset can find the
 * user and the address.
 */
package org.chorem.pollen.rest.api.v1;

import jakarta.ws.rs.*;
import jakarta.ws.rs.core.*;

import java.util.*;

import org.chorem.pollen.rest.api.*;

/** "me" paths act for the connected user, "{userId}" paths for that user (self or admin). */
@Path("/v1/users")
@Produces(MediaType.APPLICATION_JSON)
public class PollenUserApi {

    /** Body: name, email, password. */
    @POST
    public User createUser(Map<String, String> body) {
        // Boolean.parseBoolean is true only for "true" in any case, so any other value closes
        // sign-up, for example "yes" or "1"; the default passed here is "true".
        if (!Boolean.parseBoolean(Store.setting("app.signup-open", "true"))) {
            throw Store.fail(403, "Sign-up is closed");
        }
        User user = new User();
        user.id = Store.id();
        user.name = body.get("name");
        Store.check(user.name != null, "Give a name");
        // The password is checked before addAddress runs, so a short password fails before any
        // token is stored or mailed.
        user.password = password(body.get("password"));
        // The new user has no default yet, so this address becomes user.email while still
        // unvalidated.
        addAddress(user, body.get("email"));
        // The user is stored only after every check has passed; a rejected request leaves USERS
        // unchanged.
        Store.USERS.put(user.id, user);
        return user;
    }

    @PUT
    @Path("validations/{token}")
    public User validateUserEmail(@PathParam("token") String token) {
        // With a null email the address check in the two-argument method is skipped, so any live
        // validation token is accepted.
        return validateUserEmail(null, token);
    }

    /** The address of setting app.admin-email makes its user admin. */
    @PUT
    @Path("validations/{token}/{email}")
    public User validateUserEmail(@PathParam("email") String email, @PathParam("token") String token) {
        // mailed holds kind, user id and address; the split limit of 3 keeps any further colons
        // inside the address.
        String[] mailed = token(token, "validation");
        Store.check(email == null || email.equals(mailed[2]), "This token is for another address");
        // Removing the token makes it single-use: a second call finds no validation entry and
        // fails the kind check.
        Store.TOKENS.remove(token);
        User user = Store.get(Store.USERS, mailed[1]);
        // replace changes only an address still in the map, so an address removed since the mail
        // is not added back.
        user.emails.replace(mailed[2], true);
        // |= keeps an admin flag the user already has, and the comparison ignores case.
        user.admin |= mailed[2].equalsIgnoreCase(Store.setting("app.admin-email", ""));
        return user;
    }

    @GET
    @Path("me")
    public User getConnectedUser() {
        return Auth.required();
    }

    @GET
    @Path("{userId}")
    public User getUser(@PathParam("userId") String userId) {
        return target(userId);
    }

    @GET
    public Collection<User> getUsers() {
        admin();
        return Store.USERS.values();
    }

    @POST
    @Path("{userId}")
    public User editUser(@PathParam("userId") String userId, Map<String, String> body) {
        // The access check runs before the name check, so a caller without access gets that error
        // even with an empty body.
        User user = target(userId);
        Store.check(body.get("name") != null, "Give a name");
        user.name = body.get("name");
        return user;
    }

    @DELETE
    @Path("{userId}")
    public void deleteUser(@PathParam("userId") String userId) {
        // target checks access and existence before anything is removed, and the avatar file is
        // deleted while the user is still in USERS.
        deleteAvatar(target(userId));
        Store.USERS.remove(userId);
        // This drops every session whose value equals this user id, signing the user out
        // everywhere.
        Store.SESSIONS.values().removeIf(userId::equals);
    }

    @POST
    @Path("password")
    public void changePasswordPost(Map<String, String> body) {
        changePassword(body);
    }

    @PUT
    @Path("password")
    public void changePasswordPut(Map<String, String> body) {
        changePassword(body);
    }

    /** Body: newPassword, and oldPassword (connected user) or the token mailed by lostPassword. */
    static void changePassword(Map<String, String> body) {
        String token = body.get("token");
        User user;
        // With a reset token no old password is needed; the token names both the user and the
        // address it was mailed to.
        if (token != null) {
            String[] mailed = token(token, "reset");
            user = Store.get(Store.USERS, mailed[1]);
            // The reset mail reached this address, so it is marked validated as well.
            user.emails.replace(mailed[2], true);
        } else {
            user = Auth.required();
            // The old password in plain text is compared against the stored hash.
            if (!Auth.matches(body.get("oldPassword"), user.password)) {
                throw Store.fail(403, "The old password is wrong");
            }
        }
        // If password rejects the new value, the removal below is never reached and the reset
        // token stays usable for another try.
        user.password = password(body.get("newPassword"));
        Store.TOKENS.remove(String.valueOf(token));
    }

    @POST
    @Path("me/emails")
    public User addEmailAddress(Map<String, String> body) {
        // The connected user's own id always passes the self check inside target.
        return addEmailAddress(Auth.required().id, body);
    }

    @POST
    @Path("{userId}/emails")
    public User addEmailAddress(@PathParam("userId") String userId, Map<String, String> body) {
        User user = target(userId);
        // The added address starts unvalidated and becomes the default only if the user had none.
        addAddress(user, body.get("email"));
        return user;
    }

    /** Replaces the address by body's email (the default moves with it). */
    @POST
    @Path("me/emails/{email}")
    public User saveEmailAddress(@PathParam("email") String email, Map<String, String> body) {
        return saveEmailAddress(Auth.required().id, email, body);
    }

    @POST
    @Path("{userId}/emails/{email}")
    public User saveEmailAddress(@PathParam("userId") String userId, @PathParam("email") String email, Map<String, String> body) {
        // address checks that the old address belongs to this user; addAddress then requires that
        // no user owns the new one, so saving an address onto itself fails.
        User user = address(userId, email);
        addAddress(user, body.get("email"));
        user.emails.remove(email);
        // addAddress does not replace an existing default, so a moved default is set here. For
        // example, default a with {a:true} becomes {b:false} with default b, until b is validated.
        if (email.equals(user.email)) {
            user.email = body.get("email");
        }
        return user;
    }

    @DELETE
    @Path("me/emails/{email}")
    public User removeEmailAddress(@PathParam("email") String email) {
        return removeEmailAddress(Auth.required().id, email);
    }

    @DELETE
    @Path("{userId}/emails/{email}")
    public User removeEmailAddress(@PathParam("userId") String userId, @PathParam("email") String email) {
        User user = address(userId, email);
        // The default may not be removed, so user.email keeps naming an address in emails.
        Store.check(!email.equals(user.email), "Make another address the default first");
        user.emails.remove(email);
        return user;
    }

    @PUT
    @Path("me/emails/{email}")
    public User setDefaultEmailAddress(@PathParam("email") String email) {
        return setDefaultEmailAddress(Auth.required().id, email);
    }

    @PUT
    @Path("{userId}/emails/{email}")
    public User setDefaultEmailAddress(@PathParam("userId") String userId, @PathParam("email") String email) {
        User user = address(userId, email);
        // address has already checked the key, so get finds a flag put by addAddress; only a
        // validated address can become the default.
        Store.check(user.emails.get(email), "Validate the address first");
        user.email = email;
        return user;
    }

    /** Links the provider's account that the code signs in. */
    @POST
    @Path("{userId}/credentials/{providerId}")
    public User addUserCredential(@PathParam("userId") String userId, @PathParam("providerId") String providerId,
            @QueryParam("code") String code, @QueryParam("redirectUri") String redirectUri) {
        User user = target(userId);
        // The credential joins the provider id and the account's subject; for example, provider p
        // and subject 42 give "p:42".
        String credential = providerId + ":" + AuthApi.userInfo(AuthApi.active(providerId), code, redirectUri).get("sub").asText();
        // One external account may be linked to at most one user.
        Store.check(AuthApi.linked(credential) == null, "This account is linked to a user already");
        user.credentials.add(credential);
        return user;
    }

    @DELETE
    @Path("{userId}/credentials/{credential}")
    public User deleteUserCredential(@PathParam("userId") String userId, @PathParam("credential") String credential) {
        User user = target(userId);
        // Set.remove answers false when the credential is absent, and that becomes a 404.
        if (!user.credentials.remove(credential)) {
            throw Store.fail(404, "Not found: " + credential);
        }
        return user;
    }

    @POST
    @Path("{userId}/avatar")
    @Consumes("image/*")
    public User setAvatar(@PathParam("userId") String userId, @HeaderParam("Content-Type") String type, byte[] image) {
        User user = target(userId);
        // The new file is stored first, so a rejected upload leaves the old avatar in place.
        String avatar = file(image, type, "avatar", userId).id;
        // deleteAvatar returns the same user, so the new avatar id is set on it directly.
        deleteAvatar(user).avatar = avatar;
        return user;
    }

    @GET
    @Path("{userId}/avatar")
    public Response getUserAvatar(@PathParam("userId") String userId) {
        // No target call here: any caller may read any user's avatar.
        StoredFile file = Store.get(Store.FILES, Store.get(Store.USERS, userId).avatar);
        return Response.ok(file.data, file.contentType).build();
    }

    @DELETE
    @Path("me/avatar")
    public User deleteUserAvatar() {
        return deleteUserAvatar(Auth.required().id);
    }

    @DELETE
    @Path("{userId}/avatar")
    public User deleteUserAvatar(@PathParam("userId") String userId) {
        return deleteAvatar(target(userId));
    }

    /** Served at /v1/resources/{id}. */
    @POST
    @Path("me/resources")
    @Consumes(MediaType.WILDCARD)
    public StoredFile createResource(@QueryParam("name") String name, @HeaderParam("Content-Type") String type, byte[] data) {
        // The file's owner is the connected user's id.
        return file(data, type, name, Auth.required().id);
    }

    static User target(String userId) {
        // Access is checked before the lookup.
        Auth.selfOrAdmin(userId);
        return Store.get(Store.USERS, userId);
    }

    static User address(String userId, String email) {
        User user = target(userId);
        // The address must already be a key of this user's emails, validated or not.
        Store.check(user.emails.containsKey(email), "Not an address of this user: " + email);
        return user;
    }

    static void admin() {
        if (!Auth.required().admin) {
            throw Store.fail(403, "Only an admin may do this");
        }
    }

    static String password(String password) {
        // The length counts Java chars, so six characters is the minimum; only the hash is ever
        // stored on the user.
        Store.check(password != null && password.length() >= 6, "Give a password of 6 characters or more");
        return Auth.hash(password);
    }

    static User owner(String email) {
        // Scans every user for an exact, case-sensitive key match, and gives null when nobody owns
        // the address.
        return Store.USERS.values().stream().filter(u -> u.emails.containsKey(email)).findFirst().orElse(null);
    }

    static void addAddress(User user, String email) {
        // owner also covers this user, so adding an address the user already has is rejected.
        Store.check(email != null && owner(email) == null, "Give an e-mail address that no user has");
        mailToken(user, email, "validation");
        user.emails.put(email, false);
        if (user.email == null) {
            user.email = email;
        }
    }

    static void mailToken(User user, String email, String kind) {
        String token = Auth.newToken();
        // The entry is stored before the mail is sent, so a mailed token can always be found.
        Store.TOKENS.put(token, kind + ":" + user.id + ":" + email);
        Mail.send(email, "Your " + kind + " token", "Your " + kind + " token: " + token + "\n");
    }

    static String[] token(String token, String kind) {
        // An unknown or used token gives no field matching kind, so the check below fails before
        // mailed[1] is read.
        String[] mailed = Store.TOKENS.getOrDefault(token, "").split(":", 3);
        Store.check(mailed[0].equals(kind), "Unknown or used " + kind + " token");
        return mailed;
    }

    static StoredFile file(byte[] data, String type, String name, String owner) {
        // Both null and zero-length bodies are rejected before anything is stored.
        Store.check(data != null && data.length > 0, "Send the file's bytes");
        StoredFile file = PollenResourceApi.store(name, type, data);
        file.owner = owner;
        return file;
    }

    static User deleteAvatar(User user) {
        // The same user is returned so that callers such as setAvatar and deleteUser can chain on
        // it.
        Store.FILES.remove(String.valueOf(user.avatar));
        user.avatar = null;
        return user;
    }

    public static class quarkusrestinvoker$addEmailAddress_5e2172c212147c1b1f108c28eaa9f476c3c4cd50 extends ResourceInvoker {}
    public static class quarkusrestinvoker$addEmailAddress_55c2f9a3d8fc9ec44366e0dcac047ff348087256 extends ResourceInvoker { public quarkusrestinvoker$addEmailAddress_55c2f9a3d8fc9ec44366e0dcac047ff348087256() { super(String.class, Map.class); } }
    public static class quarkusrestinvoker$addUserCredential_c2f41b023c7ae790a764c17b410a2af3c1078af0 extends ResourceInvoker {}
    public static class quarkusrestinvoker$changePasswordPost_00ee3eb3192c95e65fb6ba7c9063d4e5a85dfd06 extends ResourceInvoker {}
    public static class quarkusrestinvoker$createResource_baedcba841f14c058c651f9588876de9eadeee27 extends ResourceInvoker {}
    public static class quarkusrestinvoker$createUser_92708a1fe48392fc6c1dcef23e98a324321c3b66 extends ResourceInvoker {}
    public static class quarkusrestinvoker$editUser_5ede6a8943d9cb9bdae01efcf7a81ea3f4ece02d extends ResourceInvoker {}
    public static class quarkusrestinvoker$saveEmailAddress_492d3a313547bc3d2fb057339c2abce7f4460b86 extends ResourceInvoker {}
    public static class quarkusrestinvoker$saveEmailAddress_0dfded97bc0f152815e9df6c0bf3c5daaa5c9c57 extends ResourceInvoker { public quarkusrestinvoker$saveEmailAddress_0dfded97bc0f152815e9df6c0bf3c5daaa5c9c57() { super(String.class, String.class, Map.class); } }
    public static class quarkusrestinvoker$setAvatar_7381a5b84d60b48f973aaa2aaba9c76e19183d21 extends ResourceInvoker {}
    public static class quarkusrestinvoker$getConnectedUser_23f2ca88b23c3f3f64c3286c09dce1ae37d6d3bf extends ResourceInvoker {}
    public static class quarkusrestinvoker$getUser_b96235efcf17738aad4f329dc36a37fd23e80cac extends ResourceInvoker {}
    public static class quarkusrestinvoker$getUserAvatar_aeeedf4828d162a486b52ceca198da934b60f692 extends ResourceInvoker {}
    public static class quarkusrestinvoker$getUsers_592cd3c7eb2465b9f53c18b42c8822752fe4bf6e extends ResourceInvoker {}
    public static class quarkusrestinvoker$deleteUser_42a5e9fda64332678c307c36a6c9d2901ee665c0 extends ResourceInvoker {}
    public static class quarkusrestinvoker$deleteUserAvatar_ea13bd334a3323bcf83ce8f395f1bc3ca7844f2a extends ResourceInvoker {}
    public static class quarkusrestinvoker$deleteUserAvatar_d6d98477ba81441d675c118b948f64ecbbb7b338 extends ResourceInvoker { public quarkusrestinvoker$deleteUserAvatar_d6d98477ba81441d675c118b948f64ecbbb7b338() { super(String.class); } }
    public static class quarkusrestinvoker$deleteUserCredential_e3f1bbf7d3b6b63ea27a66e77dd9a88b0b3de395 extends ResourceInvoker {}
    public static class quarkusrestinvoker$removeEmailAddress_4823f64331ff5c963046f78da8082ad6ff93101c extends ResourceInvoker {}
    public static class quarkusrestinvoker$removeEmailAddress_22e103c68ee7144bdd12d7a7c9a070fec5e596b2 extends ResourceInvoker { public quarkusrestinvoker$removeEmailAddress_22e103c68ee7144bdd12d7a7c9a070fec5e596b2() { super(String.class, String.class); } }
    public static class quarkusrestinvoker$changePasswordPut_8f108f140e395c01a669630c86f39c6dec1ab9b6 extends ResourceInvoker {}
    public static class quarkusrestinvoker$setDefaultEmailAddress_1c4620d2c54e54668d67d093a6e62de468ccce54 extends ResourceInvoker {}
    public static class quarkusrestinvoker$setDefaultEmailAddress_3b78a2b76952bb51b410d907a31734459420ac0e extends ResourceInvoker { public quarkusrestinvoker$setDefaultEmailAddress_3b78a2b76952bb51b410d907a31734459420ac0e() { super(String.class, String.class); } }
    public static class quarkusrestinvoker$validateUserEmail_1ff62523cac0d971d1daf8b43b3fe83813da3c69 extends ResourceInvoker {}
    public static class quarkusrestinvoker$validateUserEmail_b5f3d6f026c71c4b7a1004a43bb6098e29e239d1 extends ResourceInvoker { public quarkusrestinvoker$validateUserEmail_b5f3d6f026c71c4b7a1004a43bb6098e29e239d1() { super(String.class, String.class); } }
}
