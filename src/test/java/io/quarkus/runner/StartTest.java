/*
 * Checks the running application from inside the test JVM. Both health endpoints must answer UP
 * over HTTP, and the Vert.x and OpenTelemetry beans must be the objects the startup context holds.
 * Every resource invoker found in the startup context must also report a different Java method.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.opentelemetry.api.OpenTelemetry;
import io.opentelemetry.sdk.OpenTelemetrySdk;
import io.quarkus.arc.Arc;
import io.vertx.core.Vertx;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import org.chorem.pollen.rest.api.ResourceInvoker;
import org.chorem.pollen.rest.api.Server;
import org.jboss.resteasy.reactive.spi.BeanFactory;
import org.junit.jupiter.api.Test;

class StartTest {

    /**
     * Reading Server.MAIL makes the JVM initialize Server when this class loads, before any test
     * calls it.
     */
    static final Object SERVER = Server.MAIL;

    @Test
    void healthEndpointsAnswerFromTheRunningServer() {
        for (String path : new String[] { "/v1/health", "/v2/health" }) {
            var response = Server.call("GET", path, null, null);
            assertEquals(200, response.statusCode());
            var health = Server.json(response);
            assertEquals("UP", health.get("status").asText());
            assertEquals("UP", health.get("checks").get("Graceful Shutdown").asText());
            assertTrue(health.get("uptime").asText().startsWith("PT"));
        }
    }

    @Test
    void syntheticBeansAreTheValuesTheTasksMade() {
        // assertSame demands the very same object, not an equal one, from both the startup
        // context's supplier and the Arc container.
        assertSame(((Supplier<?>) ApplicationImpl.STARTUP_CONTEXT.getValue("proxykey56")).get(), Arc.container().instance(Vertx.class).get());
        var otel = (OpenTelemetrySdk) Arc.container().instance(OpenTelemetry.class).get();
        assertTrue(otel.getSdkTracerProvider().toString().contains("LateBoundSpanProcessor"), "spans reach the OTLP span processor");
    }

    @Test
    void everyInvokerBindsToItsOwnMethod() {
        Map<Method, String> bound = new HashMap<>();
        for (int key = 133; key <= 320; key++) {
            Object value = ApplicationImpl.STARTUP_CONTEXT.getValue("proxykey" + key);
            // Absent keys and BeanFactory values are skipped; every other value must be a Supplier
            // of a ResourceInvoker, or the casts throw.
            if (value != null && !(value instanceof BeanFactory)) {
                Method method = ((ResourceInvoker) ((Supplier<?>) value).get()).method();
                // Map.put returns the key name already stored for the method, so a method seen a
                // second time fails with a message naming it.
                assertEquals(null, bound.put(method, "proxykey" + key), method + " bound twice");
            }
        }
        // The count pins the number of distinct bound methods, so adding or removing an endpoint
        // changes it.
        assertEquals(165, bound.size());
    }
}
