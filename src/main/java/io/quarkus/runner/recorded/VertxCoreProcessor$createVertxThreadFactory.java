/*
 * Builds a Vert.x core recorder from the Vert.x and thread pool config mappings. The thread
 * factory it creates for normal launch mode is stored under proxykey34, where a later task reads
 * it. deploy names the build step before deploy_0 does the work.
 */
package io.quarkus.runner.recorded;

import io.smallrye.config.SmallRyeConfig;
import org.eclipse.microprofile.config.ConfigProvider;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Stores the Vert.x worker thread factory under proxykey34 for the executor.
 */
public class VertxCoreProcessor$createVertxThreadFactory implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.createVertxThreadFactory");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] methodParamArgs) {
        SmallRyeConfig config = (SmallRyeConfig) ConfigProvider.getConfig();
        // The recorder is used for this one call only. LaunchMode.NORMAL is fixed, so dev or test
        // mode behaviour is never chosen here.
        context.putValue("proxykey34", new VertxCoreRecorder(new RuntimeValue(config.getConfigMapping(VertxConfiguration.class)),
                new RuntimeValue(config.getConfigMapping(ThreadPoolConfig.class))).createThreadFactory(LaunchMode.NORMAL));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
