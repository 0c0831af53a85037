/*
 * Builds the Quartz support supplier during startup and stores it in the shared StartupContext
 * under "proxykey78". The runtime synthetic-bean task later reads that key. deploy records the
 * current build step name and then calls deploy_0 with an empty argument array.
 */
package io.quarkus.runner.recorded;

import io.quarkus.quartz.runtime.QuartzBuildTimeConfig;
import io.quarkus.quartz.runtime.QuartzRecorder;
import io.quarkus.quartz.runtime.QuartzRuntimeConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.smallrye.config.SmallRyeConfig;

import java.util.HashSet;
import java.util.Optional;

import org.eclipse.microprofile.config.ConfigProvider;

public class QuartzProcessor$quartzSupportBean959612641 implements StartupTask {

    public QuartzProcessor$quartzSupportBean959612641() {
    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("QuartzProcessor.quartzSupportBean");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] methodParamArgs) {
        // Both mappings are read from the same "quarkus.quartz" prefix. The cast to SmallRyeConfig
        // throws ClassCastException if another Config implementation is active.
        QuartzBuildTimeConfig buildTimeConfig = ((SmallRyeConfig) ConfigProvider.getConfig()).getConfigMapping(QuartzBuildTimeConfig.class, "quarkus.quartz");
        QuartzRuntimeConfig runtimeConfig = ((SmallRyeConfig) ConfigProvider.getConfig()).getConfigMapping(QuartzRuntimeConfig.class, "quarkus.quartz");

        {
            // The build-time config is passed as is, while the runtime config is wrapped in a
            // RuntimeValue. The other arguments are an empty Optional, a null and an empty
            // HashSet.
            context.putValue("proxykey78", new QuartzRecorder(buildTimeConfig, new RuntimeValue(runtimeConfig)).quartzSupportSupplier(Optional.empty(), null, new HashSet()));
        }

    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
