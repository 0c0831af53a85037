/*
 * Reads the OpenTelemetry runtime config mapping, builds the recorder on it and puts two of its
 * results into the shared StartupContext, where later startup tasks read them by key. deploy names
 * the build step before deploy_0 runs, so a failure is reported under that step name.
 */
package io.quarkus.runner.recorded;

import io.smallrye.config.SmallRyeConfig;
import org.eclipse.microprofile.config.ConfigProvider;
import io.quarkus.opentelemetry.runtime.OpenTelemetryRecorder;
import io.quarkus.opentelemetry.runtime.config.runtime.OTelRuntimeConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Stores the OpenTelemetry bean supplier under proxykey35 and the delayed attributes under proxykey41.
 */
public class OpenTelemetryProcessor$openTelemetryBean implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("OpenTelemetryProcessor.openTelemetryBean");
        // The argument array is empty, and deploy_0 reads nothing from it.
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] methodParamArgs) {
        SmallRyeConfig config = (SmallRyeConfig) ConfigProvider.getConfig();
        OpenTelemetryRecorder recorder = new OpenTelemetryRecorder(new RuntimeValue(config.getConfigMapping(OTelRuntimeConfig.class)));
        context.putValue("proxykey35", recorder.opentelemetryBean());
        context.putValue("proxykey41", recorder.delayedAttributes("3.27.0", "poll-server", "1.0-SNAPSHOT"));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
