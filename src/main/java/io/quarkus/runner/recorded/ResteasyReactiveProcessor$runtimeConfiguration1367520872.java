/*
 * Builds the REST server runtime configuration from the "quarkus.rest" and "quarkus.http" mappings
 * and the value under "proxykey396", then stores the result under "proxykey405". The
 * configureHandlers task reads "proxykey405" as its RuntimeConfiguration entry, so this task must
 * run before it.
 */
package io.quarkus.runner.recorded;

import io.quarkus.resteasy.reactive.server.runtime.ResteasyReactiveRuntimeRecorder;
import io.quarkus.resteasy.reactive.server.runtime.ResteasyReactiveServerRuntimeConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.VertxHttpConfig;
import io.smallrye.config.SmallRyeConfig;

import org.eclipse.microprofile.config.ConfigProvider;

public class ResteasyReactiveProcessor$runtimeConfiguration1367520872 implements StartupTask {

    public ResteasyReactiveProcessor$runtimeConfiguration1367520872() {
    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyReactiveProcessor.runtimeConfiguration");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] methodParamArgs) {
        ResteasyReactiveServerRuntimeConfig restConfig = ((SmallRyeConfig) ConfigProvider.getConfig()).getConfigMapping(ResteasyReactiveServerRuntimeConfig.class, "quarkus.rest");
        VertxHttpConfig httpConfig = ((SmallRyeConfig) ConfigProvider.getConfig()).getConfigMapping(VertxHttpConfig.class, "quarkus.http");

        {
            // This recorder is a separate instance from the one in configureHandlers. Only the
            // stored result links the two tasks.
            context.putValue("proxykey405", new ResteasyReactiveRuntimeRecorder(new RuntimeValue(restConfig), new RuntimeValue(httpConfig)).runtimeConfiguration((RuntimeValue)context.getValue("proxykey396")));
        }

    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
