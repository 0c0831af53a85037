/*
 * Configures virtual threads from the VirtualThreadsConfig mapping, registering them with the
 * shutdown context. The recorder's current supplier is then stored under proxykey29 for later
 * tasks.
 */
package io.quarkus.runner.recorded;

import io.smallrye.config.SmallRyeConfig;
import org.eclipse.microprofile.config.ConfigProvider;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.virtual.threads.VirtualThreadsConfig;
import io.quarkus.virtual.threads.VirtualThreadsRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Sets up the virtual-thread executor and stores its supplier under proxykey29.
 */
public class VirtualThreadsProcessor$setup implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VirtualThreadsProcessor.setup");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] methodParamArgs) {
        SmallRyeConfig config = (SmallRyeConfig) ConfigProvider.getConfig();
        // The recorder is built from the config mapping alone. The shutdown context is looked up
        // below under its class name key rather than a proxykey.
        VirtualThreadsRecorder recorder = new VirtualThreadsRecorder(config.getConfigMapping(VirtualThreadsConfig.class));
        // setupVirtualThreads is called before getCurrentSupplier on the same recorder, so the
        // supplier is read only after setup has run.
        recorder.setupVirtualThreads((ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"), LaunchMode.NORMAL);
        context.putValue("proxykey29", recorder.getCurrentSupplier());
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
