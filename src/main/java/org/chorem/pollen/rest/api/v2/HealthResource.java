/*
 * Answers v2 health by returning the v1 HealthApi status map unchanged.
 */
package org.chorem.pollen.rest.api.v2;

import java.util.Map;

import org.chorem.pollen.rest.api.v1.HealthApi;

public class HealthResource implements org.chorem.pollen.rest.api.v2.api.HealthApi {

    public Map<String, Object> status() {
        return new HealthApi().getStatus();
    }
}
