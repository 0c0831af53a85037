/*
 * Builds the OTLP exporter recorder from one build-time and two runtime config mappings, then
 * stores three exporter results in the StartupContext. All three are made from the same supplier
 * read from proxykey56, so this task must run after whichever task puts that key.
 */
package io.quarkus.runner.recorded;

import io.smallrye.config.SmallRyeConfig;
import org.eclipse.microprofile.config.ConfigProvider;
import io.quarkus.opentelemetry.runtime.config.build.OTelBuildConfig;
import io.quarkus.opentelemetry.runtime.config.runtime.OTelRuntimeConfig;
import io.quarkus.opentelemetry.runtime.config.runtime.exporter.OtlpExporterRuntimeConfig;
import io.quarkus.opentelemetry.runtime.exporter.otlp.OTelExporterRecorder;
import io.quarkus.runtime.RuntimeValue;
import java.util.function.Supplier;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Stores the OTLP span processor (proxykey90), metric exporter (proxykey93) and log record exporter
 * (proxykey94) bean functions.
 */
public class OtlpExporterProcessor$createExporters implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("OtlpExporterProcessor.createExporters");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] methodParamArgs) {
        SmallRyeConfig config = (SmallRyeConfig) ConfigProvider.getConfig();
        // OTelBuildConfig is passed as it is, while this constructor takes the two runtime
        // mappings wrapped in RuntimeValue.
        OTelExporterRecorder recorder = new OTelExporterRecorder(config.getConfigMapping(OTelBuildConfig.class),
                new RuntimeValue(config.getConfigMapping(OTelRuntimeConfig.class)), new RuntimeValue(config.getConfigMapping(OtlpExporterRuntimeConfig.class)));
        Supplier vertx = (Supplier) context.getValue("proxykey56");
        // Each key receives its own recorder result, and later tasks read them by these exact key
        // strings, so renaming one breaks the task that reads it.
        context.putValue("proxykey90", recorder.spanProcessorForOtlp(vertx));
        context.putValue("proxykey93", recorder.createMetricExporter(vertx));
        context.putValue("proxykey94", recorder.createLogRecordExporter(vertx));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
