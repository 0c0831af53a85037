/*
 * Wraps the supplier stored under "proxykey74" into a function with ArcRecorder.createFunction and
 * stores it under "proxykey98". That function becomes the only entry of a map passed, with an
 * empty instance map, to initStaticSupplierBeans. The task that stores "proxykey74" must run
 * first.
 */
package io.quarkus.runner.recorded;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {

    public SyntheticBeansProcessor$initStatic1190120725() {
    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] methodParamArgs) {
        ArcRecorder recorder = new ArcRecorder();

        {
            {
                // The Supplier cast fails with ClassCastException if "proxykey74" holds any other
                // type.
                context.putValue("proxykey98", recorder.createFunction((Supplier)context.getValue("proxykey74")));
                {
                    Map instance = new HashMap();
                    Map map = new HashMap();
                    // This is the only entry, for the JacksonSupport key, and its value is the
                    // function just stored under "proxykey98".
                    map.put("io_quarkus_jackson_runtime_JacksonSupport_56c398dc3fd5ab91aef6017dac718758e82b45da", context.getValue("proxykey98"));
                    recorder.initStaticSupplierBeans(map, instance);
                }
            }
        }

    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
