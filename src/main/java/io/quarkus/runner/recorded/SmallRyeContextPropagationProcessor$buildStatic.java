/*
 * Assembles the thread-context providers and context-manager extensions and hands them to the
 * context propagation recorder for static init. The ArC and OpenTelemetry providers always come
 * first in the list, followed by any the class path declares. Nothing is stored in the
 * StartupContext.
 */
package io.quarkus.runner.recorded;

import io.quarkus.arc.runtime.context.ArcContextProvider;
import io.quarkus.opentelemetry.runtime.propagation.OpenTelemetryMpContextPropagationProvider;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;
import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;
import org.eclipse.microprofile.context.spi.ContextManagerExtension;
import org.eclipse.microprofile.context.spi.ThreadContextProvider;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Configures context propagation at static init with the ArC and OpenTelemetry providers and those the
 * class path declares; the runtime task build1909893707 needs it.
 */
public class SmallRyeContextPropagationProcessor$buildStatic implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.buildStatic");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] methodParamArgs) {
        List<ThreadContextProvider> providers = new ArrayList<>(List.of(new ArcContextProvider(), new OpenTelemetryMpContextPropagationProvider()));
        // Providers found here are appended after the two fixed ones, in the order ServiceLoader
        // returns them, using the thread context class loader.
        ServiceLoader.load(ThreadContextProvider.class).forEach(providers::add);
        List<ContextManagerExtension> extensions = new ArrayList<>();
        // With no declared extensions, the list stays empty and is passed as it is.
        ServiceLoader.load(ContextManagerExtension.class).forEach(extensions::add);
        new SmallRyeContextPropagationRecorder().configureStaticInit(providers, extensions);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
