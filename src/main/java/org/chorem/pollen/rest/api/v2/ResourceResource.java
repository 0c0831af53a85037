/*
 * Serves the v2 image preview by returning the v1 preview bytes for the same resource id.
 */
package org.chorem.pollen.rest.api.v2;

import org.chorem.pollen.rest.api.v1.PollenResourceApi;
import org.chorem.pollen.rest.api.v2.api.ResourceApi;

public class ResourceResource implements ResourceApi {

    public byte[] getPreview(String id) {
        return new PollenResourceApi().getPreviewResource(id);
    }
}
