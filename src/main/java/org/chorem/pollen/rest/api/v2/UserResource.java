package org.chorem.pollen.rest.api.v2;

import org.chorem.pollen.rest.api.v2.api.UserApi;

public class UserResource implements UserApi {
}
