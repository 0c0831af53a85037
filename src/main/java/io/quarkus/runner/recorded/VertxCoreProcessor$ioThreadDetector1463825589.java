/*
 * Stores the recorder's detector() result under proxykey18 without reading any configuration,
 * using a VertxCoreRecorder built from empty RuntimeValue holders.
 */
package io.quarkus.runner.recorded;

public class VertxCoreProcessor$ioThreadDetector1463825589 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.ioThreadDetector");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] holder) {
        // The detector needs no configuration, so the recorder gets empty values
        final io.quarkus.runtime.RuntimeValue vertxConfigValue = new io.quarkus.runtime.RuntimeValue();
        final io.quarkus.runtime.RuntimeValue threadPoolConfigValue = new io.quarkus.runtime.RuntimeValue();
        // Nothing is read from the context beforehand, so this task has no ordering dependency on
        // the other tasks shown.
        context.putValue("proxykey18",
                new io.quarkus.vertx.core.runtime.VertxCoreRecorder(
                        vertxConfigValue,
                        threadPoolConfigValue)
                        .detector());
    }

    /**
     * Returns a zero-length array, which deploy passes to deploy_0 as holder.
     */
    public java.lang.Object[] $quarkus$createArray() {
        return new java.lang.Object[0];
    }

}
