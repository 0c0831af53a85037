/*
 * Force-starts Vert.x through the event bus consumer recorder, passing the supplier read from
 * proxykey56, and stores the result under proxykey84 for later tasks.
 */
package io.quarkus.runner.recorded;

import io.quarkus.vertx.runtime.VertxEventBusConsumerRecorder;
import java.util.function.Supplier;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Starts Vert.x and stores it as a RuntimeValue under proxykey84.
 */
public class VertxProcessor$build implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] methodParamArgs) {
        // proxykey56 must already be in the context when this runs.
        context.putValue("proxykey84", new VertxEventBusConsumerRecorder().forceStart((Supplier) context.getValue("proxykey56")));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
