/*
 * Same recorder setup as the HTTP metrics task, but this task runs in doStart and stores the
 * tracing options under proxykey27 before VertxCoreProcessor$build runs.
 */
package io.quarkus.runner.recorded;

import io.smallrye.config.SmallRyeConfig;
import org.eclipse.microprofile.config.ConfigProvider;
import io.quarkus.opentelemetry.runtime.config.build.OTelBuildConfig;
import io.quarkus.opentelemetry.runtime.config.runtime.OTelRuntimeConfig;
import io.quarkus.opentelemetry.runtime.tracing.intrumentation.InstrumentationRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Stores the Vert.x tracing options consumer under proxykey27 for VertxCoreProcessor.build.
 */
public class InstrumentationProcessor$vertxTracingOptions implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("InstrumentationProcessor.vertxTracingOptions");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] methodParamArgs) {
        SmallRyeConfig config = (SmallRyeConfig) ConfigProvider.getConfig();
        InstrumentationRecorder recorder = new InstrumentationRecorder(config.getConfigMapping(OTelBuildConfig.class),
                new RuntimeValue(config.getConfigMapping(OTelRuntimeConfig.class)));
        // InstrumentationProcessor$setupVertx runs later in doStart and supplies the tracer for
        // these options once the OpenTelemetry bean can be obtained.
        context.putValue("proxykey27", recorder.getVertxTracingOptions());
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
