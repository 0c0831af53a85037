package org.chorem.pollen.rest.api.v2;

import org.chorem.pollen.rest.api.v2.api.AuthApi;

public class AuthResource implements AuthApi {
}
