/*
 * Runs in doStart after VertxCoreProcessor$build and OtlpExporterProcessor$createExporters. It
 * reads both OpenTelemetry config mappings and the bean container that
 * ArcProcessor$initializeContainer stored under proxykey118 during static init.
 */
package io.quarkus.runner.recorded;

import io.smallrye.config.SmallRyeConfig;
import org.eclipse.microprofile.config.ConfigProvider;
import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.opentelemetry.runtime.config.build.OTelBuildConfig;
import io.quarkus.opentelemetry.runtime.config.runtime.OTelRuntimeConfig;
import io.quarkus.opentelemetry.runtime.tracing.intrumentation.InstrumentationRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Gives the Vert.x tracing options of proxykey27 their tracer, from the OpenTelemetry bean.
 */
public class InstrumentationProcessor$setupVertx implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("InstrumentationProcessor.setupVertx");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] methodParamArgs) {
        SmallRyeConfig config = (SmallRyeConfig) ConfigProvider.getConfig();
        // The bean container lets the recorder reach the OpenTelemetry bean at this point, which
        // is why this task has to follow the static initialization that starts the container.
        new InstrumentationRecorder(config.getConfigMapping(OTelBuildConfig.class), new RuntimeValue(config.getConfigMapping(OTelRuntimeConfig.class)))
                .setupVertxTracer((BeanContainer) context.getValue("proxykey118"), false, false);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
