/*
 * Builds a VertxCoreRecorder from the Vert.x and thread-pool configuration mappings and stores
 * what calculateEventLoopThreads returns under proxykey39 for later startup tasks. Apart from
 * configuration it reads nothing from the startup context. Its only ordering requirement is
 * therefore that MicroProfile Config is available when it runs.
 */
package io.quarkus.runner.recorded;

public class VertxCoreProcessor$eventLoopCount141325562 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.eventLoopCount");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] holder) {
        // The cast to SmallRyeConfig is needed because getConfigMapping is not part of the
        // MicroProfile Config interface; any other implementation fails here with a
        // ClassCastException.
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

        final io.quarkus.runtime.RuntimeValue vertxConfigValue = new io.quarkus.runtime.RuntimeValue(
                vertxConfig);
        final io.quarkus.runtime.RuntimeValue threadPoolConfigValue = new io.quarkus.runtime.RuntimeValue(
                threadPoolConfig);
        // A fresh recorder is created only to compute this value and is then discarded, and only
        // the returned result is placed in the context.
        context.putValue("proxykey39",
                new io.quarkus.vertx.core.runtime.VertxCoreRecorder(
                        vertxConfigValue, threadPoolConfigValue)
                        .calculateEventLoopThreads());
    }

    public java.lang.Object[] $quarkus$createArray() {
        return new java.lang.Object[0];
    }

}
