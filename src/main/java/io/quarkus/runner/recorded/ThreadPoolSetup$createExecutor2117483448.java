/*
 * Creates the main executor from the "quarkus.thread-pool" mapping, the shutdown context, the
 * thread factory under "proxykey34" and the context handler under "proxykey20". It stores the
 * executor under "proxykey49". The context-propagation and runtime synthetic-bean tasks read
 * "proxykey49", so this task runs before both.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;
import io.smallrye.config.SmallRyeConfig;

import java.util.concurrent.ThreadFactory;

import org.eclipse.microprofile.config.ConfigProvider;
import org.jboss.threads.ContextHandler;

public class ThreadPoolSetup$createExecutor2117483448 implements StartupTask {

    public ThreadPoolSetup$createExecutor2117483448() {
    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] methodParamArgs) {
        ThreadPoolConfig threadPoolConfig = ((SmallRyeConfig) ConfigProvider.getConfig()).getConfigMapping(ThreadPoolConfig.class, "quarkus.thread-pool");

        {
            ExecutorRecorder recorder = new ExecutorRecorder(new RuntimeValue(threadPoolConfig));
            // The launch mode is resolved by name with valueOf, which throws
            // IllegalArgumentException for a name that matches no constant.
            LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
            // The casts throw ClassCastException if "proxykey34" or "proxykey20" hold other types.
            context.putValue("proxykey49", recorder.setupRunTime((ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext"), launchMode, ((ThreadFactory)context.getValue("proxykey34")), ((ContextHandler)context.getValue("proxykey20"))));
        }

    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
