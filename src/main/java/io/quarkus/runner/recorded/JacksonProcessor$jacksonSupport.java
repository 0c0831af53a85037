/*
 * Puts a JacksonSupport supplier into the StartupContext during static init, before the static
 * synthetic-bean task runs.
 */
package io.quarkus.runner.recorded;

import io.quarkus.jackson.runtime.JacksonSupportRecorder;
import java.util.Optional;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Stores the JacksonSupport supplier under proxykey74 for the static synthetic beans.
 */
public class JacksonProcessor$jacksonSupport implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("JacksonProcessor.jacksonSupport");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] methodParamArgs) {
        // The only argument is Optional.empty(); no configuration is read here.
        context.putValue("proxykey74", new JacksonSupportRecorder().supplier(Optional.empty()));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
