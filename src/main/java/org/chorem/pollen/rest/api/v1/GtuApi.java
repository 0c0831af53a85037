/*
 * Loads the terms-of-use versions once from the classpath file gtu.json and serves them, with the
 * last entry as the current version. A signed-in user counts as having accepted when their gtu
 * field equals that current version. Adding a new last entry therefore makes every earlier
 * acceptance stale until the user accepts again.
 */
package org.chorem.pollen.rest.api.v1;

import com.fasterxml.jackson.core.type.TypeReference;

import jakarta.ws.rs.*;
import jakarta.ws.rs.core.MediaType;

import java.io.*;
import java.util.*;

import org.chorem.pollen.rest.api.*;

/** Terms of use: the versions in gtu.json, the last one current. */
@Path("/v1/gtus")
@Produces(MediaType.APPLICATION_JSON)
public class GtuApi {

    /**
     * Each entry is a string map with at least a version key; the file's order matters because
     * currentVersion takes the last entry.
     */
    static final List<Map<String, String>> GTUS;

    static {
        try {
            // A read or parse failure is rethrown unchecked, which fails class initialisation, so
            // no endpoint here can work without the file.
            GTUS = AuthApi.JSON.readValue(GtuApi.class.getResource("/gtu.json"), new TypeReference<>() {});
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static String currentVersion() {
        // An empty list has no current version: the index becomes -1 and get throws.
        return GTUS.get(GTUS.size() - 1).get("version");
    }

    @GET
    public List<Map<String, String>> getGtus() {
        return GTUS;
    }

    /** One version, "current" for the current one. */
    @GET
    @Path("{version}")
    public Map<String, String> getGtu(@PathParam("version") String version) {
        // "current" is resolved first, so every lookup matches on a real version string; an
        // unknown version gives 404 with the text that was asked for.
        String wanted = version.equals("current") ? currentVersion() : version;
        return GTUS.stream().filter(g -> g.get("version").equals(wanted)).findFirst().orElseThrow(() -> Store.fail(404, "Not found: " + version));
    }

    @GET
    @Path("accepted")
    public boolean isGtu() {
        // Also false for a user who has never accepted (null gtu).
        return currentVersion().equals(Auth.required().gtu);
    }

    @POST
    @Path("accepted")
    public User validateGtuPost() {
        User user = Auth.required();
        // Records acceptance of the current version on the user object itself and returns it.
        user.gtu = currentVersion();
        return user;
    }

    @PUT
    @Path("accepted")
    public User validateGtuPut() {
        return validateGtuPost();
    }

    public static class quarkusrestinvoker$validateGtuPost_71cf68f608c775f648357e12ad3463a5a5901336 extends ResourceInvoker {}
    public static class quarkusrestinvoker$getGtu_565569a853b1160d901df56d9278b6867791a29b extends ResourceInvoker {}
    public static class quarkusrestinvoker$getGtus_e4f203901d7a22b44ee0161ad3e9417e09434509 extends ResourceInvoker {}
    public static class quarkusrestinvoker$isGtu_c51d9a6fef3d548ff598237d8da15cd654185b1c extends ResourceInvoker {}
    public static class quarkusrestinvoker$validateGtuPut_3b6e1827e211184d9efc88116c53f32971058d56 extends ResourceInvoker {}
}
