/*
 * Starts the HTTP server through a new VertxHttpRecorder from initializeRouter's factory, using
 * the supplier in proxykey56, the shutdown context and the supplier in proxykey39. startServer
 * declares IOException, which is rethrown unchecked because deploy declares no checked exception.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.function.Supplier;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Opens the HTTP server with the event loop count from proxykey39.
 */
public class VertxHttpProcessor$openSocket implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] methodParamArgs) {
        try {
            VertxHttpProcessor$initializeRouter.recorder().startServer((Supplier) context.getValue("proxykey56"),
                    (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"), LaunchMode.NORMAL, false, true,
                    (Supplier) context.getValue("proxykey39"), List.of(), false, true);
        } catch (IOException e) {
            // The IOException stays attached as the cause.
            throw new UncheckedIOException(e);
        }
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
