/*
 * Tests file resources end to end: a multipart PNG upload and its download, attachment header,
 * metadata, v2 preview and owner-only delete. It also covers a base64 JSON upload with its type
 * and size checks, and the feedback mail. send posts raw bytes when given a body and otherwise
 * does a plain GET, returning the body bytes.
 */
package org.chorem.pollen.rest.api;

import static org.chorem.pollen.rest.api.Server.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.net.http.*;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class FilesTest {

    static byte[] send(String path, byte[] body, String... headers) throws Exception {
        var request = HttpRequest.newBuilder(URI.create("http://localhost:" + PORT + path));
        // The headers are only applied with a body, so a GET through send always goes without
        // authentication.
        return CLIENT.send((body == null ? request : request.POST(HttpRequest.BodyPublishers.ofByteArray(body)).headers(headers)).build(),
                HttpResponse.BodyHandlers.ofByteArray()).body();
    }

    @Test
    void multipartPng() throws Exception {
        String token = signIn("owner", false);
        ByteArrayOutputStream png = new ByteArrayOutputStream(), body = new ByteArrayOutputStream();
        // An all-black 300 by 200 image is encoded to PNG bytes, which are later compared byte for
        // byte with the download.
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", png);
        // The multipart body is built by hand with boundary b, one file part named file and a
        // closing --b--, and it matches the Content-Type header below.
        body.write("--b\r\nContent-Disposition: form-data; name=file; filename=a.png\r\n\r\n".getBytes());
        png.writeTo(body);
        body.write("\r\n--b--".getBytes());
        String path = "/v1/resources/" + JSON.readTree(send("/v1/resources", body.toByteArray(), "Authorization", "Bearer " + token,
                "Content-Type", "multipart/form-data; boundary=b")).get("id").asText();
        assertArrayEquals(png.toByteArray(), send(path, null));
        assertEquals("attachment; filename=\"a.png\"", call("GET", path + "/download", null, null).headers().firstValue("Content-Disposition").get());
        assertEquals(png.size(), json(call("GET", path + "/meta", null, null)).get("size").asInt());
        // The v2 preview of the 300-wide image decodes to a PNG 128 pixels wide.
        assertEquals(128, ImageIO.read(new ByteArrayInputStream(send(path.replace("v1", "v2") + "/preview", null))).getWidth());
        // Another signed-in user gets 403 on delete; the owner's delete then makes the resource
        // answer 404.
        assertEquals(403, call("DELETE", path, null, signIn("other", false)).statusCode());
        call("DELETE", path, null, token);
        assertEquals(404, call("GET", path, null, null).statusCode());
    }

    @Test
    void base64TextAndLimits() {
        // The JSON content field is base64, and a GET on the resource serves it decoded.
        String path = "/v1/resources/" + json(call("POST", "/v1/resources", "{\"name\":\"a.txt\",\"content\":\"SGVsbG8=\"}", null)).get("id").asText();
        assertEquals("Hello", call("GET", path, null, null).body());
        // Declaring png for content that is not an image is refused with 400.
        assertEquals(400, call("POST", "/v1/resources", "{\"contentType\":\"png\",\"content\":\"SGVsbG8=\"}", null).statusCode());
        assertEquals("Not an image, no preview: a.txt", call("GET", path + "/preview", null, null).body());
        assertEquals(1048576, json(call("GET", "/v1/configuration", null, null)).get("maxFileSize").asInt());
        // 1398104 base64 characters decode to 1398104 / 4 * 3 = 1048578 bytes, two over the
        // 1048576 limit, so the upload answers 413.
        assertEquals(413, call("POST", "/v1/resources", "{\"content\":\"" + "A".repeat(1398104) + "\"}", null).statusCode());
    }

    @Test
    void feedback() throws Exception {
        // A message of only a space is refused with 400.
        assertEquals(400, call("POST", "/v1/feedbacks", "{\"message\":\" \"}", null).statusCode());
        call("POST", "/v1/feedbacks", "{\"message\":\"Nice\"}", null);
        var mails = MAIL.getReceivedMessages();
        // The newest mail the test mail server received must carry exactly the feedback text.
        assertEquals("Nice", mails[mails.length - 1].getContent());
    }
}
