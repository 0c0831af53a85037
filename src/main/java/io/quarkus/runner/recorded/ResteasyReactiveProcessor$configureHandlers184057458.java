/*
 * Registers the REST request handlers on the value stored under "proxykey396". The recorder
 * receives a map from the RuntimeConfiguration class to the object that the runtimeConfiguration
 * task stored under "proxykey405", so that task must run first. The "quarkus.rest" and
 * "quarkus.http" mappings are each wrapped in a RuntimeValue. Nothing is written back to the
 * context.
 */
package io.quarkus.runner.recorded;

import io.quarkus.resteasy.reactive.server.runtime.ResteasyReactiveRuntimeRecorder;
import io.quarkus.resteasy.reactive.server.runtime.ResteasyReactiveServerRuntimeConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.VertxHttpConfig;
import io.smallrye.config.SmallRyeConfig;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.microprofile.config.ConfigProvider;

public class ResteasyReactiveProcessor$configureHandlers184057458 implements StartupTask {

    public ResteasyReactiveProcessor$configureHandlers184057458() {
    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyReactiveProcessor.configureHandlers");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] methodParamArgs) {
        // The try exists because Class.forName throws the checked ClassNotFoundException, which
        // deploy_0 does not declare.
        try {
            ResteasyReactiveServerRuntimeConfig restConfig = ((SmallRyeConfig) ConfigProvider.getConfig()).getConfigMapping(ResteasyReactiveServerRuntimeConfig.class, "quarkus.rest");
            VertxHttpConfig httpConfig = ((SmallRyeConfig) ConfigProvider.getConfig()).getConfigMapping(VertxHttpConfig.class, "quarkus.http");

            {
                ResteasyReactiveRuntimeRecorder recorder = new ResteasyReactiveRuntimeRecorder(new RuntimeValue(restConfig), new RuntimeValue(httpConfig));
                Map map = new HashMap();

                {
                    // The class is loaded through the thread's context class loader with
                    // initialization enabled. The map key is therefore the class as that loader
                    // sees it.
                    ClassLoader cl = Thread.currentThread().getContextClassLoader();
                    map.put(Class.forName("org.jboss.resteasy.reactive.server.spi.RuntimeConfiguration", true, cl), context.getValue("proxykey405"));
                }

                // The map holds exactly one entry: RuntimeConfiguration mapped to the value under
                // "proxykey405".
                recorder.configureHandlers((RuntimeValue)context.getValue("proxykey396"), map);
            }
        } catch (Throwable undeclared$) {
            // Any throwable, checked or not, leaves unwrapped through rethrow$ instead of being
            // wrapped in a RuntimeException.
            throw rethrow$(undeclared$);
        }

    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The method never returns normally. Its RuntimeException return type only lets callers
        // write "throw rethrow$(...)" so that the compiler sees the path end.
        throw (T) thrown;
    }
}
