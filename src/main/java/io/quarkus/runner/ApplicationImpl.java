/*
 * Boots the application in two phases that share one StartupContext. The class initializer builds
 * and installs the global config, then runs the static-init tasks. doStart records the
 * command-line arguments and runs the runtime tasks, and doStop closes the context. Tasks pass
 * results to later tasks only through that context, under string keys, so each task list's order
 * is its dependency order. Moving a task ahead of the one that puts the key it reads breaks
 * startup.
 */
package io.quarkus.runner;

import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.runner.recorded.*;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.smallrye.config.SmallRyeConfigBuilder;

import java.util.List;

/**
 * The application that Quarkus.run starts: the config and the static-init tasks in the class initializer, the
 * runtime tasks in doStart; doStop closes the StartupContext (shutdown tasks, then Vert.x).
 */
public class ApplicationImpl extends Application {

    /**
     * Created in the static initializer before the first task runs and never replaced, so
     * static-init tasks, runtime tasks and doStop all see the same stored values and the same
     * shutdown registrations.
     */
    static final StartupContext STARTUP_CONTEXT;

    static {
        Timing.staticInitStarted(false);
        SmallRyeConfigBuilder builder = ConfigUtils.configBuilder();
        // Every config mapping that a task later reads through getConfigMapping has to be
        // registered in this list; a task asking for a mapping class that is not listed fails when
        // it runs.
        for (Class<?> mapping : List.of(io.quarkus.runtime.ThreadPoolConfig.class, io.quarkus.vertx.core.runtime.config.VertxConfiguration.class,
                io.quarkus.scheduler.runtime.SchedulerConfig.class, io.quarkus.runtime.shutdown.ShutdownConfig.class,
                io.quarkus.quartz.runtime.QuartzBuildTimeConfig.class, io.quarkus.quartz.runtime.QuartzRuntimeConfig.class,
                io.quarkus.resteasy.reactive.server.runtime.ResteasyReactiveServerRuntimeConfig.class,
                io.quarkus.vertx.http.runtime.VertxHttpConfig.class, io.quarkus.vertx.http.runtime.VertxHttpBuildTimeConfig.class,
                io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig.class,
                io.quarkus.vertx.http.runtime.management.ManagementConfig.class, io.quarkus.runtime.LiveReloadConfig.class,
                io.quarkus.runtime.logging.LogBuildTimeConfig.class, io.quarkus.runtime.logging.LogRuntimeConfig.class,
                io.quarkus.runtime.console.ConsoleRuntimeConfig.class, io.quarkus.opentelemetry.runtime.config.build.OTelBuildConfig.class,
                io.quarkus.opentelemetry.runtime.config.runtime.OTelRuntimeConfig.class,
                io.quarkus.opentelemetry.runtime.config.runtime.exporter.OtlpExporterRuntimeConfig.class,
                io.quarkus.tls.runtime.config.TlsConfig.class, io.quarkus.virtual.threads.VirtualThreadsConfig.class,
                io.quarkus.jackson.runtime.JacksonBuildTimeConfig.class)) {
            builder.withMapping(mapping);
        }
        // Both of these act on the same builder, so they have to run before build() below.
        new io.quarkus.vertx.http.runtime.VertxConfigBuilder().configBuilder(builder);
        new io.quarkus.opentelemetry.runtime.config.runtime.exporter.OtlpExporterConfigBuilder().configBuilder(builder);
        // Unknown properties are not rejected, and the built config becomes the one
        // ConfigProvider.getConfig() returns, which is where every task gets its SmallRyeConfig.
        QuarkusConfigFactory.setConfig(builder.withValidateUnknown(false).build());
        // Assigned before run below, because run deploys every task against this field; any task
        // run earlier would get null.
        STARTUP_CONTEXT = new StartupContext();
        // JacksonProcessor$jacksonSupport puts proxykey74 before the SyntheticBeansProcessor task
        // runs, and ArcProcessor$initializeContainer puts proxykey118, which
        // InstrumentationProcessor$setupVertx reads in doStart. An exception here aborts class
        // initialization, so the class cannot be used afterwards.
        run(List.of(new VirtualThreadsProcessor$setup(), new SmallRyeContextPropagationProcessor$buildStatic(),
                new InstrumentationProcessor$vertxHttpMetricsOptions(), new JacksonProcessor$jacksonSupport(),
                new SyntheticBeansProcessor$initStatic1190120725(), new ArcProcessor$initializeContainer(),
                new ResteasyReactiveProcessor$serverSerializers1997124575(), new ResteasyReactiveProcessor$setupEndpoints239807676(),
                new ResteasyReactiveProcessor$setupDeployment(), new ResteasyReactiveProcessor$addDefaultAuthFailureHandler1048820038()));
    }

    public ApplicationImpl() {
        super(false);
    }

    /**
     * Deploys the tasks one at a time, in list order, against the shared context; the first
     * exception stops the loop, so the tasks after it never run.
     */
    static void run(List<StartupTask> tasks) {
        for (StartupTask task : tasks) {
            task.deploy(STARTUP_CONTEXT);
        }
    }

    @Override
    protected void doStart(String[] args) {
        // Set before the runtime tasks run, so any of them that reads the arguments from the
        // context finds them.
        STARTUP_CONTEXT.setCommandLineArguments(args);
        // Logging is set up first. InstrumentationProcessor$vertxTracingOptions puts proxykey27
        // before VertxCoreProcessor$build runs, and BlockingOperationControlBuildStep$blockingOP
        // follows VertxCoreProcessor$ioThreadDetector. VertxHttpProcessor$openSocket comes last,
        // after finalizeRouter.
        run(List.of(new LoggingResourceProcessor$setupLoggingRuntimeInit(), new VertxCoreProcessor$dontPropagateCdiContext731300267(),
                new VertxCoreProcessor$createVertxContextHandlers911410617(), new VertxCoreProcessor$ioThreadDetector1463825589(),
                new BlockingOperationControlBuildStep$blockingOP(), new VertxCoreProcessor$eventLoopCount141325562(),
                new VertxCoreProcessor$createVertxThreadFactory(), new ThreadPoolSetup$createExecutor2117483448(),
                new SmallRyeContextPropagationProcessor$build1909893707(), new InstrumentationProcessor$vertxTracingOptions(),
                new VertxCoreProcessor$build1560925021(), new VertxHttpProcessor$initializeRouter(),
                new QuartzProcessor$quartzSupportBean959612641(), new SchedulerProcessor$build1437647741(),
                new HttpSecurityProcessor$initBasicAuth(), new OpenTelemetryProcessor$openTelemetryBean(), new VertxProcessor$build(),
                new CertificatesProcessor$initializeCertificate(), new OtlpExporterProcessor$createExporters(),
                new SyntheticBeansProcessor$initRuntime975230615(), new InstrumentationProcessor$setupVertx(),
                new ResteasyReactiveProcessor$runtimeConfiguration1367520872(),
                new ResteasyReactiveProcessor$configureHandlers184057458(), new VertxHttpProcessor$finalizeRouter(),
                new ShutdownListenerBuildStep$setupShutdown1533204416(), new VertxHttpProcessor$openSocket()));
        // Reached only after every runtime task has succeeded; it reports the name from getName,
        // the prod profile and the listed features.
        Timing.printStartupTime(getName(), "1.0-SNAPSHOT", "3.27.0", "rest-jackson, quartz, smallrye-health, opentelemetry",
                List.of("prod"), false, false);
    }

    @Override
    protected void doStop() {
        // Closes the context created in the static initializer, so what both the static and the
        // runtime tasks registered on it is shut down.
        STARTUP_CONTEXT.close();
    }

    @Override
    public String getName() {
        return "poll-server";
    }
}
