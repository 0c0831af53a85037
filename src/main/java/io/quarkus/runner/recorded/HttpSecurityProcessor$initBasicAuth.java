/*
 * Reads the run-time and the build-time HTTP config mappings, builds an HttpSecurityRecorder from
 * them and puts its basic-auth bean supplier into the StartupContext.
 */
package io.quarkus.runner.recorded;

import io.smallrye.config.SmallRyeConfig;
import org.eclipse.microprofile.config.ConfigProvider;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.vertx.http.runtime.VertxHttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.VertxHttpConfig;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Stores the basic authentication mechanism bean supplier under proxykey31.
 */
public class HttpSecurityProcessor$initBasicAuth implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("HttpSecurityProcessor.initBasicAuth");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] methodParamArgs) {
        SmallRyeConfig config = (SmallRyeConfig) ConfigProvider.getConfig();
        // The run-time mapping is wrapped in a RuntimeValue while the build-time one is passed
        // directly; both classes must be registered in ApplicationImpl's mapping list, as they
        // are.
        context.putValue("proxykey31", new HttpSecurityRecorder(new RuntimeValue(config.getConfigMapping(VertxHttpConfig.class)),
                config.getConfigMapping(VertxHttpBuildTimeConfig.class)).basicAuthenticationMechanismBean());
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
