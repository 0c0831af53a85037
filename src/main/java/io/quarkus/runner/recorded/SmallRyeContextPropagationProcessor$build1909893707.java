/*
 * Configures context propagation for runtime using the executor that the thread-pool task stored
 * under "proxykey49" and the shutdown context. It then stores a managed executor built on that
 * same executor under "proxykey61", which the runtime synthetic-bean task wraps as "proxykey106".
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.concurrent.ExecutorService;

public class SmallRyeContextPropagationProcessor$build1909893707 implements StartupTask {

    public SmallRyeContextPropagationProcessor$build1909893707() {
    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] methodParamArgs) {
        SmallRyeContextPropagationRecorder recorder = new SmallRyeContextPropagationRecorder();

        {
            {
                // The shutdown context is looked up by its class-name key rather than a numbered
                // key. configureRuntime is called before the managed executor is created from the
                // same executor.
                recorder.configureRuntime(((ExecutorService)context.getValue("proxykey49")), (ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext"));
                context.putValue("proxykey61", recorder.initializeManagedExecutor((ExecutorService)context.getValue("proxykey49")));
            }
        }

    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
