/*
 * Builds a CertificateRecorder from the TlsConfig mapping and validates the configured TLS
 * settings, using the value under proxykey84 and the shutdown context. It then stores the registry
 * supplier for later tasks.
 */
package io.quarkus.runner.recorded;

import io.smallrye.config.SmallRyeConfig;
import org.eclipse.microprofile.config.ConfigProvider;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.tls.runtime.CertificateRecorder;
import io.quarkus.tls.runtime.config.TlsConfig;
import java.util.Set;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Validates the TLS configurations and stores the registry supplier under proxykey85.
 */
public class CertificatesProcessor$initializeCertificate implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("CertificatesProcessor.initializeCertificate");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] methodParamArgs) {
        SmallRyeConfig config = (SmallRyeConfig) ConfigProvider.getConfig();
        CertificateRecorder recorder = new CertificateRecorder(new RuntimeValue(config.getConfigMapping(TlsConfig.class)));
        // No named certificates are passed, and proxykey84 must have been put by an earlier task.
        // Validation runs before the supplier is stored, so a validation failure leaves proxykey85
        // unset.
        recorder.validateCertificates(Set.of(), (RuntimeValue) context.getValue("proxykey84"),
                (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"));
        context.putValue("proxykey85", recorder.getSupplier());
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
