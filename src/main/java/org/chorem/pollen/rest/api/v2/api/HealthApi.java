/*
 * Declares GET /v2/health, which returns a JSON map. HealthResource fills it from v1, and
 * StartTest expects status UP, a Graceful Shutdown check of UP and a PT-prefixed uptime from both
 * versions.
 */
package org.chorem.pollen.rest.api.v2.api;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

import java.util.Map;

import org.chorem.pollen.rest.api.ResourceInvoker;

@Path("/v2/health")
public interface HealthApi {

    @GET
    @Produces(MediaType.APPLICATION_JSON)
    Map<String, Object> status();

    class quarkusrestinvoker$status_90e2ca6a532ebb8154f278c615dd0aa490222faf extends ResourceInvoker {}
}
