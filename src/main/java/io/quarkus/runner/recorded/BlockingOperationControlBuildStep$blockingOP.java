/*
 * Registers the I/O thread detector stored under proxykey18 with
 * BlockingOperationRecorder.control, as a one-element list.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.BlockingOperationRecorder;
import io.quarkus.runtime.IOThreadDetector;
import java.util.List;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Hands the I/O thread detector (proxykey18) to the blocking-operation control.
 */
public class BlockingOperationControlBuildStep$blockingOP implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("BlockingOperationControlBuildStep.blockingOP");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] methodParamArgs) {
        // proxykey18 must already be in the context; in doStart this task runs after
        // VertxCoreProcessor$ioThreadDetector.
        new BlockingOperationRecorder().control(List.of((IOThreadDetector) context.getValue("proxykey18")));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
