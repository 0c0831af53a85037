/*
 * Builds a VertxCoreRecorder from the quarkus.vertx and quarkus.thread-pool mappings and asks it
 * for an execution-context handler. The handler is built from one input, the value stored under
 * proxykey12, and the result is put under proxykey20. Among the tasks shown, proxykey12 is written
 * only by the dontPropagateCdiContext task, so that task must deploy before this one.
 */
package io.quarkus.runner.recorded;

public class VertxCoreProcessor$createVertxContextHandlers911410617 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.createVertxContextHandlers");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] holder) {
        final io.smallrye.config.SmallRyeConfig config = (io.smallrye.config.SmallRyeConfig) org.eclipse.microprofile.config.ConfigProvider
                .getConfig();
        // Binds the properties under the quarkus.vertx prefix to the VertxConfiguration interface;
        // the thread-pool mapping below is bound the same way under its own prefix.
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
        // The list holds a single element, so executionContextHandler receives exactly the value
        // read from proxykey12.
        java.util.ArrayList list = new java.util.ArrayList(1);
        list.add(context.getValue("proxykey12"));
        context.putValue("proxykey20", recorder.executionContextHandler(list));
    }

    public java.lang.Object[] $quarkus$createArray() {
        return new java.lang.Object[0];
    }

}
