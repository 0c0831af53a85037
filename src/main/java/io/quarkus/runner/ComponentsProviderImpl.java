/*
 * Builds the bean list that the ArC container is given. For each synthetic identifier there is a
 * Bean whose type is parsed from the identifier and whose instance comes from
 * ArcRecorder.syntheticBeanProviders. Hand-written beans are added for readiness, Jackson, the
 * current Vert.x request and the tracer provider. Beans resolve their dependencies through
 * Arc.container() only when they are created, so the order in which they are added does not
 * matter. providers() and syntheticContext() build reflection proxies that put off their lookups
 * until call time.
 */
package io.quarkus.runner;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.opentelemetry.api.OpenTelemetry;
import io.quarkus.arc.All;
import io.quarkus.arc.Arc;
import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.CurrentContextFactory;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.SyntheticCreationalContext;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.jackson.ObjectMapperCustomizer;
import io.quarkus.jackson.runtime.ConfigurationCustomizer;
import io.quarkus.jackson.runtime.JacksonBuildTimeConfig;
import io.quarkus.jackson.runtime.JacksonSupport;
import io.quarkus.jackson.runtime.ObjectMapperProducer;
import io.quarkus.netty.BossEventLoopGroup;
import io.quarkus.netty.MainEventLoopGroup;
import io.quarkus.opentelemetry.OpenTelemetryDestroyer;
import io.quarkus.opentelemetry.runtime.AutoConfiguredOpenTelemetrySdkBuilderCustomizer;
import io.quarkus.opentelemetry.runtime.config.build.OTelBuildConfig;
import io.quarkus.opentelemetry.runtime.exporter.otlp.tracing.LateBoundSpanProcessor;
import io.quarkus.resteasy.reactive.jackson.runtime.serialisers.FullyFeaturedServerJacksonMessageBodyReader;
import io.quarkus.resteasy.reactive.jackson.runtime.serialisers.FullyFeaturedServerJacksonMessageBodyWriter;
import io.quarkus.resteasy.reactive.server.runtime.ResteasyReactiveRecorder;
import io.quarkus.runtime.annotations.CommandLineArguments;
import io.quarkus.smallrye.health.runtime.ShutdownReadinessCheck;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest;
import io.quarkus.virtual.threads.VirtualThreads;
import io.smallrye.config.SmallRyeConfig;
import io.vertx.ext.web.RoutingContext;

import jakarta.enterprise.context.BeforeDestroyed;
import jakarta.enterprise.context.ContextNotActiveException;
import jakarta.enterprise.context.Destroyed;
import jakarta.enterprise.context.Initialized;
import jakarta.enterprise.context.RequestScoped;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.Default;
import jakarta.enterprise.inject.Instance;
import jakarta.enterprise.inject.Intercepted;
import jakarta.enterprise.util.AnnotationLiteral;
import jakarta.enterprise.util.TypeLiteral;
import jakarta.inject.Named;
import jakarta.inject.Singleton;
import jakarta.ws.rs.ext.Providers;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.health.HealthCheck;
import org.eclipse.microprofile.health.Readiness;
import org.jboss.resteasy.reactive.server.jaxrs.ProvidersImpl;

/**
 * The beans that the build would generate for ArC: the synthetic beans that the initStatic and initRuntime tasks
 * register, served under their identifiers, the Jackson ObjectMapper and REST reader/writer, the readiness check
 * that the shutdown listener turns down, the request-scoped CurrentVertxRequest, and the OpenTelemetry customizer
 * that hands the OTLP span processor to the tracer provider.
 */
public class ComponentsProviderImpl implements ComponentsProvider {

    static final Set<Annotation> DEFAULT = Set.of(Default.Literal.INSTANCE, Any.Literal.INSTANCE);

    /**
     * Maps an identifier prefix to the qualifier its bean carries. Each identifier matches at most
     * one key, which matters because Map.of iterates in no fixed order and the lookup takes the
     * first match. The two EventLoopGroup keys include the first characters of the identifier
     * suffix, so each matches just one of the two EventLoopGroup identifiers.
     */
    static final Map<String, Annotation> SYNTHETIC_QUALIFIERS = Map.of(
            "java_lang_Object", new AnnotationLiteral<CommandLineArguments>() {},
            "java_util_concurrent_ExecutorService", new AnnotationLiteral<VirtualThreads>() {},
            "io_netty_channel_EventLoopGroup_06abb", new AnnotationLiteral<BossEventLoopGroup>() {},
            "io_netty_channel_EventLoopGroup_67c51", new AnnotationLiteral<MainEventLoopGroup>() {});

    /**
     * None of the creator functions below runs here; each runs later, when the container first
     * needs that bean.
     */
    public Components getComponents(CurrentContextFactory currentContextFactory) {
        List<InjectableBean<?>> beans = new ArrayList<>();
        for (String id : List.of("io_quarkus_jackson_runtime_JacksonSupport_56c398dc3fd5ab91aef6017dac718758e82b45da",
                "io_netty_channel_EventLoopGroup_06abb04b8d3bf6733527a55687d18606021e7fd3",
                "io_quarkus_tls_TlsConfigurationRegistry_c3690e7f4866a79befda78c4c24a5b11fe6d5e3a",
                "java_lang_Object_b49eef409da9bd88621c260e1a58c4aaaa2f771a",
                "io_vertx_ext_web_Router_c4b5b978284772a5145c279f1fc79bbfdf406675",
                "io_quarkus_opentelemetry_runtime_exporter_otlp_tracing_LateBoundSpanProcessor_ab5799f0259360341b998b71a964f1ed88a563f9",
                "java_util_concurrent_ExecutorService_5c890da2586422cd5c2dcc05d69bab75eda938b4",
                "io_opentelemetry_api_OpenTelemetry_4087e2c748253198bc7b05f31387f3f4492f0131",
                "io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_5d8cd432eb19b071245394468a24fceab684333e",
                "io_opentelemetry_sdk_metrics_export_MetricExporter_f156663ba0ce91ddcaad2029365d8521815b3cd7",
                "io_smallrye_context_SmallRyeManagedExecutor_c8a6ee336643116a9fee059a268fd28fbb8024a8",
                "io_netty_channel_EventLoopGroup_67c518110073b27accf75cf9340a9d4b218043d8",
                "java_util_concurrent_ScheduledExecutorService_1b99e1c346b34659814e428c17b35c11784b2a51",
                "io_quarkus_quartz_runtime_QuartzSupport_5ec548801e610fe151298de606d288aa0928bd1a",
                "io_vertx_mutiny_ext_web_Router_699a59409fb0af34fca1a238b17f88f025b00790",
                "io_opentelemetry_sdk_logs_export_LogRecordExporter_eb6b6c625c0f19a88e96d80475d2e8743efd04b5",
                "io_quarkus_opentelemetry_runtime_DelayedAttributes_1464ca46453d3fe57995d285b2a5479ceb54f567",
                "io_vertx_core_Vertx_74affa450965de1cd6a7217ce7ce0dbad2c16185",
                "io_quarkus_scheduler_common_runtime_SchedulerContext_13d0105025376204c07ded01863131f2c70f0ef5")) {
            // The type is everything before the last underscore, with the remaining underscores
            // turned into dots: io_vertx_core_Vertx_<suffix> gives io.vertx.core.Vertx. This holds
            // only while no listed package or class name itself contains an underscore.
            String type = id.substring(0, id.lastIndexOf('_')).replace('_', '.');
            // An identifier with no matching prefix keeps DEFAULT. A qualified one gets its
            // qualifier plus @Any but not @Default, so it is found only when that qualifier is
            // asked for: java_lang_Object_<suffix> resolves only with @CommandLineArguments.
            Annotation qualifier = SYNTHETIC_QUALIFIERS.entrySet().stream().filter(e -> id.startsWith(e.getKey()))
                    .map(Map.Entry::getValue).findFirst().orElse(null);
            // The provider is fetched from ArcRecorder.syntheticBeanProviders on every create, so
            // it only has to be registered by the time the bean is first created. load, by
            // contrast, throws right here if the type is not on the class path.
            beans.add(new Bean(id, Set.of(load(type)), qualifier == null ? DEFAULT : Set.of(qualifier, Any.Literal.INSTANCE),
                    context -> ArcRecorder.syntheticBeanProviders.get(id)
                            .apply(syntheticContext(context))));
        }
        // Qualified @Readiness and typed as HealthCheck, so it is found among the readiness health
        // checks; the singleton context creates it once.
        beans.add(new Bean("ShutdownReadinessCheck", Set.of(ShutdownReadinessCheck.class, HealthCheck.class),
                Set.of(Readiness.Literal.INSTANCE, Any.Literal.INSTANCE), context -> new ShutdownReadinessCheck()));
        beans.add(new Bean("ConfigurationCustomizer", Set.of(ObjectMapperCustomizer.class), DEFAULT, context -> {
            ConfigurationCustomizer customizer = new ConfigurationCustomizer();
            // The private fields are set by name through inject, so these strings must match the
            // field names of ConfigurationCustomizer exactly. The JacksonSupport instance is the
            // synthetic JacksonSupport bean from the identifier list above.
            inject(customizer, "jacksonBuildTimeConfig",
                    ((SmallRyeConfig) ConfigProvider.getConfig()).getConfigMapping(JacksonBuildTimeConfig.class));
            inject(customizer, "jacksonSupport", Arc.container().instance(JacksonSupport.class).get());
            return customizer;
        }));
        // stands for the customizer the build generates from the Jackson modules on the class path (java.time, Optional)
        beans.add(new Bean("ClassPathModulesCustomizer", Set.of(ObjectMapperCustomizer.class), DEFAULT,
                context -> (ObjectMapperCustomizer) ObjectMapper::findAndRegisterModules));
        // select returns every ObjectMapperCustomizer bean with the default qualifiers, here
        // ConfigurationCustomizer and ClassPathModulesCustomizer, and passes them to the producer
        // that builds the mapper.
        beans.add(new Bean("ObjectMapper", Set.of(ObjectMapper.class), DEFAULT,
                context -> new ObjectMapperProducer().objectMapper(Arc.container().select(ObjectMapperCustomizer.class))));
        // The reader and the writer both get the ObjectMapper as an Instance, resolved by the
        // container when used, together with the deferred providers() proxy.
        beans.add(new Bean("JacksonWriter", Set.of(FullyFeaturedServerJacksonMessageBodyWriter.class), DEFAULT,
                context -> new FullyFeaturedServerJacksonMessageBodyWriter(Arc.container().select(ObjectMapper.class),
                        providers())));
        beans.add(new Bean("JacksonReader", Set.of(FullyFeaturedServerJacksonMessageBodyReader.class), DEFAULT,
                context -> new FullyFeaturedServerJacksonMessageBodyReader(Arc.container().select(ObjectMapper.class),
                        providers())));
        beans.add(new CurrentVertxRequestBean());
        // The LateBoundSpanProcessor synthetic bean is the only span processor passed in; the
        // other list argument is empty.
        beans.add(new Bean("TracerProviderCustomizer", Set.of(AutoConfiguredOpenTelemetrySdkBuilderCustomizer.class), DEFAULT,
                context -> new AutoConfiguredOpenTelemetrySdkBuilderCustomizer.TracerProviderCustomizer(
                        ((SmallRyeConfig) ConfigProvider.getConfig()).getConfigMapping(OTelBuildConfig.class), List.of(),
                        List.of(Arc.container().instance(LateBoundSpanProcessor.class).get()))));
        // Covers the built-in CDI qualifiers and every qualifier attached to the beans above, from
        // @Readiness to both event-loop qualifiers.
        Set<String> qualifiers = Stream.of(Any.class, Default.class, Named.class, Initialized.class, BeforeDestroyed.class,
                Destroyed.class, Intercepted.class, All.class, Readiness.class, CommandLineArguments.class, VirtualThreads.class,
                BossEventLoopGroup.class, MainEventLoopGroup.class).map(Class::getName).collect(Collectors.toSet());
        return new Components(beans, List.of(), List.of(), Set.of(), Map.of(), List::of, Map.of(), qualifiers, Map.of());
    }

    /** The REST providers, looked up when used: the reader and writer are made before the deployment exists. */
    static Providers providers() {
        // Every call builds a new ProvidersImpl from the deployment that is current at that moment
        // and invokes the same method on it. An exception it throws reaches the caller wrapped
        // twice: first in InvocationTargetException, then, from the proxy, in
        // UndeclaredThrowableException.
        return (Providers) Proxy.newProxyInstance(Providers.class.getClassLoader(), new Class<?>[] { Providers.class },
                (proxy, method, args) -> method.invoke(new ProvidersImpl(ResteasyReactiveRecorder.getCurrentDeployment()), args));
    }

    /** The context a synthetic bean's creator gets: no parameters, its injection points resolved by the container. */
    static SyntheticCreationalContext<?> syntheticContext(CreationalContext<Object> context) {
        // Only getParams and getInjectedReference are answered here; every other call goes to the
        // container's context passed in.
        return (SyntheticCreationalContext<?>) Proxy.newProxyInstance(SyntheticCreationalContext.class.getClassLoader(),
                new Class<?>[] { SyntheticCreationalContext.class }, (proxy, method, args) -> switch (method.getName()) {
                    case "getParams" -> Map.of();
                    case "getInjectedReference" -> {
                        // The requested type may arrive as a TypeLiteral, for generic types, or as
                        // a plain Type.
                        Type type = args[0] instanceof TypeLiteral<?> literal ? literal.getType() : (Type) args[0];
                        Annotation[] qualifiers = (Annotation[]) args[1];
                        // Instance<ObjectMapper> resolves to
                        // Arc.container().select(ObjectMapper.class, qualifiers), a lazy handle,
                        // while ObjectMapper.class resolves to the instance itself. Any other type
                        // must be a plain Class, or the cast fails.
                        yield type instanceof ParameterizedType instance && instance.getRawType() == Instance.class
                                ? Arc.container().select((Class<?>) instance.getActualTypeArguments()[0], qualifiers)
                                : Arc.container().instance((Class<?>) type, qualifiers).get();
                    }
                    // A reflective call on the creational context passed in, such as release or
                    // push.
                    default -> method.invoke(context, args);
                });
    }

    /**
     * Uses this class's loader. A missing class becomes an IllegalStateException, so getComponents
     * fails rather than registering a bean with no type.
     */
    static Class<?> load(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static void inject(Object target, String field, Object value) {
        try {
            // getDeclaredField searches only the target's own class, not its superclasses, and
            // setAccessible lets private fields be written. A missing field or refused access
            // becomes an IllegalStateException.
            Field f = target.getClass().getDeclaredField(field);
            f.setAccessible(true);
            f.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A singleton bean whose instance the given function creates. */
    static class Bean implements InjectableBean<Object> {
        final String id;
        final Set<Type> types;
        final Set<Annotation> qualifiers;
        final Function<CreationalContext<Object>, Object> creator;

        Bean(String id, Set<Type> types, Set<Annotation> qualifiers, Function<CreationalContext<Object>, Object> creator) {
            this.id = id;
            // Copied into a mutable set so that Object can be added; every bean is thus also typed
            // as Object, as CDI requires.
            this.types = new HashSet<>(types);
            this.types.add(Object.class);
            this.qualifiers = qualifiers;
            this.creator = creator;
        }

        public String getIdentifier() {
            return id;
        }

        public Set<Type> getTypes() {
            return types;
        }

        public Set<Annotation> getQualifiers() {
            return qualifiers;
        }

        /**
         * With singleton scope, the container's singleton context creates the instance once, on
         * the first get, and reuses it after that.
         */
        public Class<? extends Annotation> getScope() {
            return Singleton.class;
        }

        public Class<?> getBeanClass() {
            // The first type other than Object, or Object itself for a bean typed only as Object,
            // such as the java.lang.Object synthetic bean.
            return (Class<?>) types.stream().filter(t -> t != Object.class).findFirst().orElse(Object.class);
        }

        /**
         * Runs the creator given to the constructor; for synthetic beans, that is the lookup in
         * ArcRecorder.syntheticBeanProviders.
         */
        public Object create(CreationalContext<Object> context) {
            return creator.apply(context);
        }

        public Object get(CreationalContext<Object> context) {
            // Asks the active singleton context, which calls create only when it holds no instance
            // for this bean yet.
            return Arc.container().getActiveContext(getScope()).get(this, context);
        }

        /** At shutdown the OpenTelemetry SDK sends what it holds and stops, as the build's destroyer does it. */
        public void destroy(Object instance, CreationalContext<Object> context) {
            // Only the OpenTelemetry instance gets this extra step; every bean then releases its
            // creational context, which destroys the dependent objects created with it.
            if (instance instanceof OpenTelemetry openTelemetry) {
                new OpenTelemetryDestroyer().destroy(openTelemetry, null, Map.of());
            }
            context.release();
        }
    }

    /** The request-scoped CurrentVertxRequest; its client proxy calls the instance of the active request. */
    static class CurrentVertxRequestBean extends Bean {
        /**
         * One proxy per bean, created along with it. Every call looks up the request context anew,
         * so the same proxy serves all requests and each call reaches that request's own instance.
         */
        final CurrentVertxRequest proxy = new CurrentVertxRequest() {
            CurrentVertxRequest current() {
                var context = Arc.container().getActiveContext(RequestScoped.class);
                // Outside an active request, every call through the proxy throws
                // ContextNotActiveException.
                if (context == null) {
                    throw new ContextNotActiveException();
                }
                // The request context creates the instance through this bean's create on first use
                // within the request, then returns that same instance until the request ends.
                return (CurrentVertxRequest) context.get(CurrentVertxRequestBean.this, new CreationalContextImpl<>(CurrentVertxRequestBean.this));
            }

            public RoutingContext getCurrent() {
                return current().getCurrent();
            }

            public CurrentVertxRequest setCurrent(RoutingContext routingContext) {
                return current().setCurrent(routingContext);
            }

            public CurrentVertxRequest setCurrent(RoutingContext routingContext, Object other) {
                return current().setCurrent(routingContext, other);
            }

            public Object getOtherHttpContextObject() {
                return current().getOtherHttpContextObject();
            }

            public void setOtherHttpContextObject(Object other) {
                current().setOtherHttpContextObject(other);
            }
        };

        CurrentVertxRequestBean() {
            // The creator makes the real per-request instance; only get is overridden, so that it
            // hands out the proxy instead.
            super("CurrentVertxRequest", Set.of(CurrentVertxRequest.class), DEFAULT, context -> new CurrentVertxRequest());
        }

        public Class<? extends Annotation> getScope() {
            return RequestScoped.class;
        }

        /**
         * Injection gets the proxy and never an instance, so a reference kept across requests
         * still reaches the instance of whichever request is active.
         */
        public Object get(CreationalContext<Object> context) {
            return proxy;
        }
    }
}
