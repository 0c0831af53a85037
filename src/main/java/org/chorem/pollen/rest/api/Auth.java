/*
 * Resolves the signed-in user from the current request's bearer token through Store.SESSIONS and
 * Store.USERS, and checks access for users and poll admin tokens. A session maps a new random
 * token to a user id. Passwords are kept as salt plus PBKDF2 hash, with the salt drawn from the
 * same token generator.
 */
package org.chorem.pollen.rest.api;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.jboss.resteasy.reactive.server.core.CurrentRequestManager;

/**
 * Sessions and passwords: a request names its session with "Authorization: Bearer &lt;token&gt;".
 */
public final class Auth {

    static final SecureRandom RANDOM = new SecureRandom();

    private Auth() {
    }

    /** The connected user, or null. */
    public static User user() {
        String header = CurrentRequestManager.get().getHttpHeaders().getHeaderString("Authorization");
        // The seven characters of "Bearer " are cut and the rest is trimmed. A missing header or
        // another scheme gives null.
        String userId = header != null && header.startsWith("Bearer ") ? Store.SESSIONS.get(header.substring(7).trim()) : null;
        return userId == null ? null : Store.USERS.get(userId);
    }

    /** The connected user, or a 401. */
    public static User required() {
        User user = user();
        if (user == null) {
            throw Store.fail(401, "Sign in first");
        }
        return user;
    }

    /** The connected user if it is the given user or an admin, else a 401 or a 403. */
    public static User selfOrAdmin(String userId) {
        User user = required();
        if (!user.id.equals(userId) && !user.admin) {
            throw Store.fail(403, "Not allowed");
        }
        return user;
    }

    /** The token a request gives in its X-Token header: a poll's admin token, a vote's, a comment's or a member's. */
    public static String given() {
        return CurrentRequestManager.get().getHttpHeaders().getHeaderString("X-Token");
    }

    /** Passes when the request gives the poll's admin token, or comes from its owner or an admin; else a 401 (no token,
     * no session) or a 403. */
    public static void pollAdmin(Poll poll) {
        String token = given();
        if (poll.adminToken == null || !poll.adminToken.equals(token)) {
            // With no X-Token, the request must be signed in or it gets a 401. With a wrong token,
            // an anonymous request gets a 403 instead of a 401.
            User user = token == null ? required() : user();
            // && binds tighter than ||, so this fails when there is no user, or when the user is
            // neither the poll's owner nor an admin.
            if (user == null || !user.id.equals(poll.owner) && !user.admin) {
                throw Store.fail(403, "Not allowed for this poll");
            }
        }
    }

    /** Opens a session for this user and answers its token. */
    public static String open(User user) {
        String token = newToken();
        Store.SESSIONS.put(token, user.id);
        return token;
    }

    public static String newToken() {
        // 24 random bytes encode to a 32-character URL-safe Base64 string with no padding.
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    /** A salted PBKDF2 hash, "salt:hash". */
    public static String hash(String password) {
        return hash(password, newToken());
    }

    public static boolean matches(String password, String hashed) {
        // The salt is everything before the first ':'. The password is hashed again with that
        // salt, and the two full "salt:hash" strings are compared.
        return password != null && hashed != null && hash(password, hashed.substring(0, hashed.indexOf(':'))).equals(hashed);
    }

    static String hash(String password, String salt) {
        try {
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt.getBytes(), 10000, 256)).getEncoded();
            return salt + ":" + Base64.getEncoder().encodeToString(hash);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
