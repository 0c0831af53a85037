/*
 * Reports service health by calling every readiness check bean in the container and summing up
 * their statuses, together with the JVM uptime.
 */
package org.chorem.pollen.rest.api.v1;

import io.quarkus.arc.Arc;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

import java.lang.management.ManagementFactory;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import org.chorem.pollen.rest.api.ResourceInvoker;
import org.eclipse.microprofile.health.HealthCheck;
import org.eclipse.microprofile.health.HealthCheckResponse;
import org.eclipse.microprofile.health.Readiness;

@Path("/v1/health")
public class HealthApi {

    /** UP while every readiness check is up (the shutdown check turns DOWN when the server stops), and the uptime. */
    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public Map<String, Object> getStatus() {
        Map<String, Object> checks = new LinkedHashMap<>();
        // Every check runs on each request; results are keyed by check name, so two checks with
        // the same name keep only the last status.
        for (HealthCheck check : Arc.container().select(HealthCheck.class, Readiness.Literal.INSTANCE)) {
            HealthCheckResponse response = check.call();
            checks.put(response.getName(), response.getStatus().name());
        }
        // DOWN if any check is DOWN, otherwise UP, which includes the case of no checks at all;
        // uptime is an ISO-8601 duration such as PT1H2M3S.
        return Map.of("status", checks.containsValue("DOWN") ? "DOWN" : "UP", "checks", checks,
                "uptime", Duration.ofMillis(ManagementFactory.getRuntimeMXBean().getUptime()).toString());
    }

    public static class quarkusrestinvoker$getStatus_3c5017e04ffca61c554830a9fc7b83c31ac675b7 extends ResourceInvoker {}
}
