/*
 * Creates the current-context factory, starts the ArC container with it and the shutdown context,
 * then wraps the container as a bean container. Each result is stored in the StartupContext for
 * the next step and for later tasks.
 */
package io.quarkus.runner.recorded;

import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.vertx.runtime.VertxEventBusConsumerRecorder;
import java.util.List;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Starts the ArC container (proxykey117) with the Vert.x current-context factory (proxykey116) and stores
 * the bean container under proxykey118.
 */
public class ArcProcessor$initializeContainer implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.initializeContainer");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] methodParamArgs) {
        ArcRecorder recorder = new ArcRecorder();
        // Stored before initContainer runs, because that call reads it back from the context.
        context.putValue("proxykey116", new VertxEventBusConsumerRecorder().currentContextFactory());
        try {
            context.putValue("proxykey117", recorder.initContainer((ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"),
                    (RuntimeValue) context.getValue("proxykey116"), false));
            context.putValue("proxykey118", recorder.initBeanContainer((ArcContainer) context.getValue("proxykey117"), List.of()));
        } catch (Exception e) {
            // Checked exceptions from the recorder become a RuntimeException, which in the static
            // initializer aborts class initialization.
            throw new RuntimeException(e);
        }
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
