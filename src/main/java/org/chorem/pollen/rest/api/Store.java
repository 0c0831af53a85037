/*
 * Keeps every entity of the API in memory, in static concurrent maps keyed by id. It also holds
 * the helpers the resource classes share: new ids, lookups that answer 404, failures that carry an
 * HTTP status and a plain-text message, and settings read from configuration.
 */
package org.chorem.pollen.rest.api;

import jakarta.ws.rs.WebApplicationException;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.microprofile.config.ConfigProvider;

/**
 * The one in-memory store of the API's entities, by id, with the lookups and failure answers the resources share.
 */
public final class Store {

    public static final Map<String, User> USERS = new ConcurrentHashMap<>();
    /** Session token -> user id. */
    public static final Map<String, String> SESSIONS = new ConcurrentHashMap<>();
    public static final Map<String, Poll> POLLS = new ConcurrentHashMap<>();
    public static final Map<String, Vote> VOTES = new ConcurrentHashMap<>();
    public static final Map<String, VoterList> VOTER_LISTS = new ConcurrentHashMap<>();
    public static final Map<String, StoredFile> FILES = new ConcurrentHashMap<>();
    public static final Map<String, LoginProvider> LOGIN_PROVIDERS = new ConcurrentHashMap<>();
    public static final Map<String, Comment> COMMENTS = new ConcurrentHashMap<>();
    public static final Map<String, Report> REPORTS = new ConcurrentHashMap<>();
    /** Mailed token -> "validation|reset:userId:address". */
    public static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    public static final Map<String, FavoriteList> FAVORITE_LISTS = new ConcurrentHashMap<>();

    private Store() {
    }

    public static String id() {
        // A random UUID string, so ids need no shared counter.
        return UUID.randomUUID().toString();
    }

    /** The entity under this id, or a 404. */
    public static <T> T get(Map<String, T> entities, String id) {
        // A null id answers 404 as well, because ConcurrentHashMap rejects null keys; the message
        // then reads Not found: null.
        T entity = id == null ? null : entities.get(id);
        if (entity == null) {
            throw fail(404, "Not found: " + id);
        }
        return entity;
    }

    /** A failure answered with this status and a plain-text message. */
    public static WebApplicationException fail(int status, String message) {
        // The message is both the exception's text and the response body, so the client reads
        // exactly the text the code passed.
        return new WebApplicationException(message, Response.status(status).entity(message).type(MediaType.TEXT_PLAIN).build());
    }

    /** A 400 unless the condition holds. */
    public static void check(boolean condition, String message) {
        if (!condition) {
            throw fail(400, message);
        }
    }

    public static String setting(String key, String defaultValue) {
        // Read from MicroProfile Config on every call, so the default applies only when no
        // configured source has the key.
        return ConfigProvider.getConfig().getOptionalValue(key, String.class).orElse(defaultValue);
    }
}
