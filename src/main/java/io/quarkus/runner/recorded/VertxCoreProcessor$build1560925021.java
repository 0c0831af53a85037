/*
 * Reads the Vert.x and thread-pool configuration mappings, wraps them in a VertxCoreRecorder and
 * uses it to configure Vert.x for the NORMAL launch mode. The result goes into the startup context
 * under proxykey56, and the main and boss suppliers go under proxykey57 and proxykey58. Its inputs
 * are values other tasks place in the same context (proxykey27, proxykey25, proxykey49 and the
 * ShutdownContext), so those tasks must deploy first.
 */
package io.quarkus.runner.recorded;

public class VertxCoreProcessor$build1560925021 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        // The step name is set on the shared context before deploy_0 runs, so it is already in
        // place for every call that follows.
        context.setCurrentBuildStepName("VertxCoreProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] holder) {
        // The cast assumes the active MicroProfile Config is a SmallRyeConfig, which
        // getConfigMapping needs; any other implementation fails here with a ClassCastException.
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
        io.quarkus.vertx.core.runtime.VertxCoreRecorder recorder = new io.quarkus.vertx.core.runtime.VertxCoreRecorder(
                vertxConfigValue, threadPoolConfigValue);
        // The capacity of 2 matches the two entries, and configureVertx receives them in insertion
        // order: proxykey27 first, then proxykey25.
        java.util.ArrayList list = new java.util.ArrayList(2);
        list.add(context.getValue("proxykey27"));
        list.add(context.getValue("proxykey25"));
        // valueOf throws IllegalArgumentException if the string names no LaunchMode constant,
        // which would stop this task.
        context.putValue("proxykey56", recorder.configureVertx(io.quarkus.runtime.LaunchMode.valueOf("NORMAL"),
                (io.quarkus.runtime.ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"),
                list, ((java.util.concurrent.ExecutorService) context.getValue("proxykey49"))));
        context.putValue("proxykey57", recorder.mainSupplier());
        context.putValue("proxykey58", recorder.bossSupplier());
    }

    public java.lang.Object[] $quarkus$createArray() {
        return new java.lang.Object[0];
    }

}
