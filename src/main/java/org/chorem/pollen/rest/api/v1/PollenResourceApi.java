/*
 * Keeps uploaded files in Store.FILES, from multipart form data or a base64 JSON body, and serves
 * their bytes, a named download, their metadata, a PNG thumbnail and deletion. Both upload paths
 * end in store, which enforces the app.max-file-size setting, normalises the content type and
 * records the signed-in uploader as owner. The bytes are held in memory together with the
 * metadata, and ownership is only checked on deletion.
 */
package org.chorem.pollen.rest.api.v1;

import jakarta.ws.rs.*;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.*;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Map;

import javax.imageio.ImageIO;

import org.chorem.pollen.rest.api.Auth;
import org.chorem.pollen.rest.api.ResourceInvoker;
import org.chorem.pollen.rest.api.Store;
import org.chorem.pollen.rest.api.StoredFile;
import org.chorem.pollen.rest.api.User;
import org.jboss.resteasy.reactive.RestForm;
import org.jboss.resteasy.reactive.multipart.FileUpload;

@Path("/v1/resources")
public class PollenResourceApi {

    @POST
    @Consumes(MediaType.MULTIPART_FORM_DATA)
    public StoredFile createResource(@RestForm("file") FileUpload file) throws IOException {
        Store.check(file != null, "No file");
        // The whole upload is read into memory before store checks its size.
        return store(file.fileName(), file.contentType(), Files.readAllBytes(file.uploadedFile()));
    }

    /** Body: name, contentType, content (base64). */
    @POST
    public StoredFile createResource64(Map<String, String> file) {
        Store.check(file != null && file.get("content") != null, "No content");
        try {
            // The MIME decoder accepts base64 text broken over lines; a decoding error, or a
            // malformed content type rejected in store, becomes a 400.
            return store(file.get("name"), file.get("contentType"), Base64.getMimeDecoder().decode(file.get("content")));
        } catch (IllegalArgumentException e) {
            throw Store.fail(400, "Not base64, or not a content type");
        }
    }

    public static long maxSize() {
        // Read on every call; the default is 1048576 bytes (1 MiB) when the setting is absent.
        return Long.parseLong(Store.setting("app.max-file-size", "1048576"));
    }

    public static StoredFile store(String name, String contentType, byte[] data) {
        // A file exactly at the limit is accepted; one byte over is refused with 413.
        if (data.length > maxSize()) {
            throw Store.fail(413, "Over " + maxSize() + " bytes");
        }
        StoredFile file = new StoredFile();
        file.id = Store.id();
        file.name = name;
        // A blank or missing type becomes application/octet-stream; otherwise MediaType parses and
        // re-renders it, and a malformed value throws IllegalArgumentException.
        file.contentType = contentType == null || contentType.isBlank() ? "application/octet-stream" : MediaType.valueOf(contentType).toString();
        file.size = data.length;
        User user = Auth.user();
        file.owner = user == null ? null : user.id;
        file.data = data;
        Store.FILES.put(file.id, file);
        return file;
    }

    @GET
    @Path("{id}")
    public Response getResource(@PathParam("id") String id) {
        StoredFile file = Store.get(Store.FILES, id);
        // Sends the stored bytes with the stored content type, without any ownership check.
        return Response.ok(file.data, file.contentType).build();
    }

    @GET
    @Path("{id}/download")
    public Response getDownloadResource(@PathParam("id") String id) {
        // Reuses getResource's response, whose lookup has already rejected an unknown id, and adds
        // an attachment header with the stored name.
        return Response.fromResponse(getResource(id))
                .header("Content-Disposition", "attachment; filename=\"" + Store.FILES.get(id).name + "\"").build();
    }

    @GET
    @Path("{id}/meta")
    public StoredFile getMetaResource(@PathParam("id") String id) {
        return Store.get(Store.FILES, id);
    }

    @GET
    @Path("{id}/preview")
    @Produces("image/png")
    public byte[] getPreviewResource(@PathParam("id") String id) {
        StoredFile file = Store.get(Store.FILES, id);
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(file.data));
            // ImageIO.read returns null when no installed reader recognises the bytes, which falls
            // through to the 415 just like an IOException.
            if (image != null) {
                // Fits the longer side into 128 pixels without enlarging: a 512x256 image gets
                // 0.25 and becomes 128x64, while a 100x50 image keeps scale 1.
                double scale = Math.min(1, 128.0 / Math.max(image.getWidth(), image.getHeight()));
                // Each side is at least one pixel, so a 1000x2 image (scale 0.128, height 0.256)
                // still gets a 128x1 preview.
                int w = (int) Math.max(1, image.getWidth() * scale), h = (int) Math.max(1, image.getHeight() * scale);
                BufferedImage preview = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
                // ARGB keeps transparency from the source in the PNG.
                preview.createGraphics().drawImage(image.getScaledInstance(w, h, Image.SCALE_SMOOTH), 0, 0, null);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(preview, "png", out);
                return out.toByteArray();
            }
        } catch (IOException e) {
            // damaged
        }
        throw Store.fail(415, "Not an image, no preview: " + file.name);
    }

    /** Owned: by its owner or an admin; anonymous: by anyone. */
    @DELETE
    @Path("{id}")
    public void deleteResource(@PathParam("id") String id) {
        StoredFile file = Store.get(Store.FILES, id);
        if (file.owner != null) {
            Auth.selfOrAdmin(file.owner);
        }
        Store.FILES.remove(id);
    }

    public static class quarkusrestinvoker$createResource_7436afd31d587fb30590963be426739d1fb5f724 extends ResourceInvoker {}
    public static class quarkusrestinvoker$createResource64_0e3ad7b2253d1d233c6c25b98d7e9fd4b4fc2f9b extends ResourceInvoker {}
    public static class quarkusrestinvoker$getDownloadResource_c7614996d000d9b0d97bb4d2435afdd9cceb6be8 extends ResourceInvoker {}
    public static class quarkusrestinvoker$getMetaResource_7b345a6fb7bd84b3c8e9520df6ac6e9ae9178bff extends ResourceInvoker {}
    public static class quarkusrestinvoker$getPreviewResource_652f86b951c548eabd709648ebdda98be86a9d2f extends ResourceInvoker {}
    public static class quarkusrestinvoker$getResource_449fce66d0e49c5a9a6abe9c1d07b9dfd7de747e extends ResourceInvoker {}
    public static class quarkusrestinvoker$deleteResource_a66cb6f78c86f246693bc6d334f2b7c32a6d20e6 extends ResourceInvoker {}
}
