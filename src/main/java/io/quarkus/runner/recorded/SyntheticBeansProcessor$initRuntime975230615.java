/*
 * Turns values that earlier startup tasks left in the StartupContext into functions with
 * ArcRecorder.createFunction, storing each under a new key. It then builds a map from bean
 * identifier strings to these values and passes it, with an empty instance map, to
 * initRuntimeSupplierBeans. Every source key must already be filled, so this task runs after the
 * thread-pool, context-propagation, Quartz and scheduler tasks, among others.
 */
package io.quarkus.runner.recorded;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class SyntheticBeansProcessor$initRuntime975230615 implements StartupTask {

    public SyntheticBeansProcessor$initRuntime975230615() {
    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] methodParamArgs) {
        ArcRecorder recorder = new ArcRecorder();

        {
            {
                // The command-line argument supplier uses a class-name key. Its wrapped form,
                // "proxykey97", ends up under the java.lang.Object entry.
                context.putValue("proxykey97", recorder.createFunction((Supplier)context.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args")));
                // Each numbered source maps to one new key. For example, "proxykey29" becomes
                // "proxykey99", which is mapped to the ExecutorService entry.
                context.putValue("proxykey99", recorder.createFunction((Supplier)context.getValue("proxykey29")));
                context.putValue("proxykey100", recorder.createFunction((Supplier)context.getValue("proxykey31")));
                context.putValue("proxykey101", recorder.createFunction((Supplier)context.getValue("proxykey41")));
                // Unlike the lines around it, "proxykey49" is passed without a Supplier cast,
                // because that key holds the executor itself (other tasks cast it to
                // ExecutorService). Java therefore picks the createFunction overload for a static
                // type of Object. The result, "proxykey102", goes to the ScheduledExecutorService
                // entry.
                context.putValue("proxykey102", recorder.createFunction(context.getValue("proxykey49")));
                context.putValue("proxykey103", recorder.createFunction((Supplier)context.getValue("proxykey56")));
                context.putValue("proxykey104", recorder.createFunction((Supplier)context.getValue("proxykey58")));
                context.putValue("proxykey105", recorder.createFunction((Supplier)context.getValue("proxykey57")));
                // "proxykey61" holds the managed executor from the context-propagation task. Its
                // wrapped form, "proxykey106", is mapped to the SmallRyeManagedExecutor entry.
                context.putValue("proxykey106", recorder.createFunction((Supplier)context.getValue("proxykey61")));
                // "proxykey68" and "proxykey69" are cast to RuntimeValue rather than Supplier, so
                // the overload for that type is chosen. Their results, "proxykey107" and
                // "proxykey108", go to the two Router entries.
                context.putValue("proxykey107", recorder.createFunction(((RuntimeValue)context.getValue("proxykey68"))));
                context.putValue("proxykey108", recorder.createFunction(((RuntimeValue)context.getValue("proxykey69"))));
                // Quartz support flows as "proxykey78" to "proxykey109" and then to the
                // QuartzSupport entry. Scheduler context flows as "proxykey83" to "proxykey110"
                // and then to the SchedulerContext entry.
                context.putValue("proxykey109", recorder.createFunction((Supplier)context.getValue("proxykey78")));
                context.putValue("proxykey110", recorder.createFunction((Supplier)context.getValue("proxykey83")));
                context.putValue("proxykey111", recorder.createFunction((Supplier)context.getValue("proxykey85")));
                {
                    // Both maps are declared as Object, so each use below casts to Map. The
                    // instance map is left empty.
                    Object instance = new HashMap();
                    // The map gets 18 entries. Fourteen values are the functions created above,
                    // each used once. Four, "proxykey35", "proxykey90", "proxykey93" and
                    // "proxykey94", are read directly as other tasks stored them.
                    Object map = new HashMap();
                    ((Map)map).put("io_netty_channel_EventLoopGroup_06abb04b8d3bf6733527a55687d18606021e7fd3", context.getValue("proxykey104"));
                    ((Map)map).put("io_quarkus_tls_TlsConfigurationRegistry_c3690e7f4866a79befda78c4c24a5b11fe6d5e3a", context.getValue("proxykey111"));
                    ((Map)map).put("java_lang_Object_b49eef409da9bd88621c260e1a58c4aaaa2f771a", context.getValue("proxykey97"));
                    ((Map)map).put("io_vertx_ext_web_Router_c4b5b978284772a5145c279f1fc79bbfdf406675", context.getValue("proxykey107"));
                    ((Map)map).put("io_quarkus_opentelemetry_runtime_exporter_otlp_tracing_LateBoundSpanProcessor_ab5799f0259360341b998b71a964f1ed88a563f9", context.getValue("proxykey90"));
                    ((Map)map).put("java_util_concurrent_ExecutorService_5c890da2586422cd5c2dcc05d69bab75eda938b4", context.getValue("proxykey99"));
                    ((Map)map).put("io_opentelemetry_api_OpenTelemetry_4087e2c748253198bc7b05f31387f3f4492f0131", context.getValue("proxykey35"));
                    ((Map)map).put("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_5d8cd432eb19b071245394468a24fceab684333e", context.getValue("proxykey100"));
                    ((Map)map).put("io_opentelemetry_sdk_metrics_export_MetricExporter_f156663ba0ce91ddcaad2029365d8521815b3cd7", context.getValue("proxykey93"));
                    ((Map)map).put("io_smallrye_context_SmallRyeManagedExecutor_c8a6ee336643116a9fee059a268fd28fbb8024a8", context.getValue("proxykey106"));
                    ((Map)map).put("io_netty_channel_EventLoopGroup_67c518110073b27accf75cf9340a9d4b218043d8", context.getValue("proxykey105"));
                    ((Map)map).put("java_util_concurrent_ScheduledExecutorService_1b99e1c346b34659814e428c17b35c11784b2a51", context.getValue("proxykey102"));
                    ((Map)map).put("io_quarkus_quartz_runtime_QuartzSupport_5ec548801e610fe151298de606d288aa0928bd1a", context.getValue("proxykey109"));
                    ((Map)map).put("io_vertx_mutiny_ext_web_Router_699a59409fb0af34fca1a238b17f88f025b00790", context.getValue("proxykey108"));
                    ((Map)map).put("io_opentelemetry_sdk_logs_export_LogRecordExporter_eb6b6c625c0f19a88e96d80475d2e8743efd04b5", context.getValue("proxykey94"));
                    ((Map)map).put("io_quarkus_opentelemetry_runtime_DelayedAttributes_1464ca46453d3fe57995d285b2a5479ceb54f567", context.getValue("proxykey101"));
                    ((Map)map).put("io_vertx_core_Vertx_74affa450965de1cd6a7217ce7ce0dbad2c16185", context.getValue("proxykey103"));
                    ((Map)map).put("io_quarkus_scheduler_common_runtime_SchedulerContext_13d0105025376204c07ded01863131f2c70f0ef5", context.getValue("proxykey110"));
                    // HashMap keeps no insertion order, so the order of the puts above has no
                    // effect on the map passed here.
                    recorder.initRuntimeSupplierBeans((Map)(map), ((Map)instance));
                }
            }
        }

    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
