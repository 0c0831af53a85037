/*
 * Runs first in doStart. It reads the build-time log, run-time log and console mappings,
 * initializes logging with empty component, map and list arguments, and stores the result for
 * later tasks.
 */
package io.quarkus.runner.recorded;

import io.smallrye.config.SmallRyeConfig;
import org.eclipse.microprofile.config.ConfigProvider;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.console.ConsoleRuntimeConfig;
import io.quarkus.runtime.logging.DiscoveredLogComponents;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogRuntimeConfig;
import io.quarkus.runtime.logging.LoggingSetupRecorder;
import java.util.List;
import java.util.Map;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Sets up run-time logging and stores its shutdown listener under proxykey130.
 */
public class LoggingResourceProcessor$setupLoggingRuntimeInit implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("LoggingResourceProcessor.setupLoggingRuntimeInit");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] methodParamArgs) {
        SmallRyeConfig config = (SmallRyeConfig) ConfigProvider.getConfig();
        LoggingSetupRecorder recorder = new LoggingSetupRecorder(config.getConfigMapping(LogBuildTimeConfig.class),
                new RuntimeValue(config.getConfigMapping(LogRuntimeConfig.class)), new RuntimeValue(config.getConfigMapping(ConsoleRuntimeConfig.class)));
        // The launch mode passed is always NORMAL, whatever profile is active.
        // ShutdownListenerBuildStep$setupShutdown runs later in the same list, after every other
        // task that can log during startup.
        context.putValue("proxykey130", recorder.initializeLogging(DiscoveredLogComponents.ofEmpty(), Map.of(), false, null,
                List.of(), List.of(), List.of(), List.of(), List.of(), List.of(), null, LaunchMode.NORMAL, true));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
