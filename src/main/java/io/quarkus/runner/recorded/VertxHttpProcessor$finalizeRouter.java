/*
 * Completes the HTTP router that initializeRouter stored under proxykey68. It routes the root
 * paths to the REST handler, creates the graceful shutdown handler and finalizes the router with
 * two filters. It reads proxykey56, 68, 69, 398, 399, 412 and 49, so it must run after the tasks
 * that put them.
 */
package io.quarkus.runner.recorded;

import io.smallrye.config.SmallRyeConfig;
import org.eclipse.microprofile.config.ConfigProvider;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.RouteConstants;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filter;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.quarkus.vertx.http.runtime.security.SecurityHandlerPriorities;
import io.vertx.core.Handler;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Adds the REST routes (proxykey398), stores the graceful shutdown handler under proxykey414 and finalizes
 * the router with the auth failure handlers (proxykey412, proxykey399) as filters.
 */
public class VertxHttpProcessor$finalizeRouter implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] methodParamArgs) {
        SmallRyeConfig config = (SmallRyeConfig) ConfigProvider.getConfig();
        VertxHttpRecorder recorder = VertxHttpProcessor$initializeRouter.recorder();
        RuntimeValue router = (RuntimeValue) context.getValue("proxykey68");
        for (String path : List.of("/", "/*")) {
            recorder.addRoute(router, r -> r.route(path).order(RouteConstants.ROUTE_ORDER_AFTER_DEFAULT + 500),
                    (Handler) context.getValue("proxykey398"), HandlerType.NORMAL);
        }
        // The handler is stored first and read back for finalizeRouter, so proxykey414 is both
        // kept for other tasks and passed in.
        context.putValue("proxykey414", recorder.createGracefulShutdownHandler());
        // The proxykey412 handler runs just before authentication (AUTHENTICATION - 1). The
        // proxykey399 handler runs at the auth failure handler priority with the extra flag set to
        // true.
        List<Filter> filters = new ArrayList<>(List.of(new Filters.SimpleFilter((Handler) context.getValue("proxykey412"), SecurityHandlerPriorities.AUTHENTICATION - 1),
                new Filters.SimpleFilter((Handler) context.getValue("proxykey399"), SecurityHandlerPriorities.AUTH_FAILURE_HANDLER, true)));
        recorder.finalizeRouter(null, filters, new ArrayList<>(), (Supplier) context.getValue("proxykey56"), config.getConfigMapping(LiveReloadConfig.class),
                Optional.empty(), router, (RuntimeValue) context.getValue("proxykey69"), null, null, "/", "/q/", LaunchMode.NORMAL,
                new BooleanSupplier[0], null, (GracefulShutdownFilter) context.getValue("proxykey414"), (Executor) context.getValue("proxykey49"),
                config.getConfigMapping(LogBuildTimeConfig.class), null, List.of(), List.of(), Optional.empty());
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
