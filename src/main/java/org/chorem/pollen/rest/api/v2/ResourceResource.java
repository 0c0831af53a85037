package org.chorem.pollen.rest.api.v2;

import org.chorem.pollen.rest.api.v2.api.ResourceApi;

public class ResourceResource implements ResourceApi {
}
