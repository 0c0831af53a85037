/*
 * Creates a VertxCoreRecorder from the quarkus.vertx and quarkus.thread-pool mappings and stores
 * the result of getIgnoredArcContextKeysSupplier under proxykey12. The createVertxContextHandlers
 * task reads that key, wraps it in a list and passes it to executionContextHandler, so this task
 * has to run before that one.
 */
package io.quarkus.runner.recorded;

public class VertxCoreProcessor$dontPropagateCdiContext731300267 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.dontPropagateCdiContext");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] holder) {
        final io.smallrye.config.SmallRyeConfig config = (io.smallrye.config.SmallRyeConfig) org.eclipse.microprofile.config.ConfigProvider
                .getConfig();
        final io.quarkus.vertx.core.runtime.config.VertxConfiguration vertxConfig = config
                .getConfigMapping(
                        io.quarkus.vertx.core.runtime.config.VertxConfiguration.class,
                        "quarkus.vertx");

        final io.quarkus.runtime.ThreadPoolConfig threadPoolConfig = config
                .getConfigMapping(
                        io.quarkus.runtime.ThreadPoolConfig.class,
                        "quarkus.thread-pool");

        // Each mapping is wrapped in a RuntimeValue because that is the type the recorder
        // constructor accepts for both configurations.
        final io.quarkus.runtime.RuntimeValue vertxConfigValue = new io.quarkus.runtime.RuntimeValue(
                vertxConfig);
        final io.quarkus.runtime.RuntimeValue threadPoolConfigValue = new io.quarkus.runtime.RuntimeValue(
                threadPoolConfig);
        // The recorder is not kept; only the supplier it returns outlives this call, and it does
        // so through the context.
        context.putValue("proxykey12",
                new io.quarkus.vertx.core.runtime.VertxCoreRecorder(
                        vertxConfigValue, threadPoolConfigValue)
                        .getIgnoredArcContextKeysSupplier());
    }

    /**
     * Returns a zero-length array, which deploy passes to deploy_0 as holder.
     */
    public java.lang.Object[] $quarkus$createArray() {
        return new java.lang.Object[0];
    }

}
