/*
 * Installs the shutdown listeners using the "quarkus.shutdown" mapping. The list holds a new
 * ShutdownReadinessListener followed by the objects stored under "proxykey130" and "proxykey414",
 * so earlier tasks must have filled those keys.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.runtime.shutdown.ShutdownRecorder;
import io.quarkus.smallrye.health.runtime.ShutdownReadinessListener;
import io.smallrye.config.SmallRyeConfig;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.microprofile.config.ConfigProvider;

public class ShutdownListenerBuildStep$setupShutdown1533204416 implements StartupTask {

    public ShutdownListenerBuildStep$setupShutdown1533204416() {
    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ShutdownListenerBuildStep.setupShutdown");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] methodParamArgs) {
        ShutdownConfig shutdownConfig = ((SmallRyeConfig) ConfigProvider.getConfig()).getConfigMapping(ShutdownConfig.class, "quarkus.shutdown");

        {
            ShutdownRecorder recorder = new ShutdownRecorder(new RuntimeValue(shutdownConfig));
            // The capacity of 3 matches the three listeners added below.
            List listeners = new ArrayList(3);
            listeners.add(new ShutdownReadinessListener());
            listeners.add(context.getValue("proxykey130"));
            listeners.add(context.getValue("proxykey414"));
            {
                // The whole list, built in the order readiness listener, "proxykey130",
                // "proxykey414", is handed over in a single call.
                recorder.setListeners(listeners, false);
            }
        }

    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
