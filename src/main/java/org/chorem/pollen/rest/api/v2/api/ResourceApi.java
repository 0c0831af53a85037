/*
 * Declares GET /v2/resources/{id}/preview, which answers with PNG bytes; FilesTest expects a
 * 300-pixel-wide uploaded image to come back 128 pixels wide.
 */
package org.chorem.pollen.rest.api.v2.api;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;

import org.chorem.pollen.rest.api.ResourceInvoker;

@Path("/v2/resources")
public interface ResourceApi {

    @GET
    @Path("{id}/preview")
    @Produces("image/png")
    byte[] getPreview(@PathParam("id") String id);

    class quarkusrestinvoker$getPreview_32ab83bafd5c59131856b950c5f6f77ad45164a5 extends ResourceInvoker {}
}
