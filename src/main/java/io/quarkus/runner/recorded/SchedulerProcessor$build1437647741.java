/*
 * Creates the scheduler context from the "quarkus.scheduler" mapping and stores it under
 * "proxykey83". The runtime synthetic-bean task wraps that value as "proxykey110" and maps it to
 * the SchedulerContext entry.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.scheduler.runtime.SchedulerConfig;
import io.quarkus.scheduler.runtime.SchedulerRecorder;
import io.smallrye.config.SmallRyeConfig;

import java.util.ArrayList;

import org.eclipse.microprofile.config.ConfigProvider;

public class SchedulerProcessor$build1437647741 implements StartupTask {

    public SchedulerProcessor$build1437647741() {
    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SchedulerProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] methodParamArgs) {
        SchedulerConfig schedulerConfig = ((SmallRyeConfig) ConfigProvider.getConfig()).getConfigMapping(SchedulerConfig.class, "quarkus.scheduler");

        {
            // The list passed in is empty, and the string "QUARTZ" and the flag false are passed
            // as literals.
            context.putValue("proxykey83", new SchedulerRecorder(schedulerConfig).createContext(new ArrayList(), false, "QUARTZ"));
        }

    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
