/*
 * Creates the HTTP router from the supplier in proxykey56 and a Mutiny view of it, storing them
 * under proxykey68 and proxykey69. The static recorder() factory here is also called by the
 * finalizeRouter and openSocket tasks, so all three build their VertxHttpRecorder from the same
 * five config mappings.
 */
package io.quarkus.runner.recorded;

import io.smallrye.config.SmallRyeConfig;
import org.eclipse.microprofile.config.ConfigProvider;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.VertxHttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.VertxHttpConfig;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.management.ManagementConfig;
import io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig;
import java.util.function.Supplier;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Stores the HTTP router under proxykey68 and its Mutiny view under proxykey69.
 */
public class VertxHttpProcessor$initializeRouter implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] methodParamArgs) {
        VertxHttpRecorder recorder = recorder();
        context.putValue("proxykey68", recorder.initializeRouter((Supplier) context.getValue("proxykey56")));
        // This reads back the proxykey68 value written just before, so the two puts must keep this
        // order.
        context.putValue("proxykey69", recorder.createMutinyRouter((RuntimeValue) context.getValue("proxykey68")));
    }

    /**
     * Each call builds a new recorder from the current config. The two build-time mappings are
     * passed as they are, and the three runtime mappings are wrapped in RuntimeValue.
     */
    static VertxHttpRecorder recorder() {
        SmallRyeConfig config = (SmallRyeConfig) ConfigProvider.getConfig();
        return new VertxHttpRecorder(config.getConfigMapping(VertxHttpBuildTimeConfig.class),
                config.getConfigMapping(ManagementInterfaceBuildTimeConfig.class), new RuntimeValue(config.getConfigMapping(VertxHttpConfig.class)),
                new RuntimeValue(config.getConfigMapping(ManagementConfig.class)), new RuntimeValue(config.getConfigMapping(ShutdownConfig.class)));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
