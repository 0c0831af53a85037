/*
 * Creates the default authentication-failure handler from the value stored under "proxykey396" and
 * publishes it under "proxykey412". The task that stores "proxykey396" must therefore run before
 * this one.
 */
package io.quarkus.runner.recorded;

import io.quarkus.resteasy.reactive.server.runtime.ResteasyReactiveRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ResteasyReactiveProcessor$addDefaultAuthFailureHandler1048820038 implements StartupTask {

    public ResteasyReactiveProcessor$addDefaultAuthFailureHandler1048820038() {
    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyReactiveProcessor.addDefaultAuthFailureHandler");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] methodParamArgs) {
        // The RuntimeValue cast fails with ClassCastException if "proxykey396" holds any other
        // type.
        context.putValue("proxykey412", new ResteasyReactiveRecorder().defaultAuthFailureHandler((RuntimeValue)context.getValue("proxykey396"), true));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
