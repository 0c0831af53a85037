/*
 * Builds the REST deployment at startup from values other tasks left in the StartupContext. It
 * gathers factories and invokers from a fixed key range, indexes the classes they name with Jandex
 * and scans that index for resources. It then builds endpoints wired to the stored invokers and
 * assembles a DeploymentInfo. From that it creates the deployment and its handlers, each made from
 * the one stored before. It needs proxykey118, 132 and 322 and the scanned keys to be present
 * already.
 */
package io.quarkus.runner.recorded;

import com.fasterxml.jackson.databind.exc.MismatchedInputException;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.resteasy.reactive.jackson.runtime.mappers.BuiltinMismatchedInputExceptionMapper;
import io.quarkus.resteasy.reactive.server.runtime.ResteasyReactiveInitialiser;
import io.quarkus.resteasy.reactive.server.runtime.ResteasyReactiveRecorder;
import io.quarkus.resteasy.reactive.server.runtime.observability.ObservabilityCustomizer;
import io.quarkus.resteasy.reactive.server.runtime.security.SecurityContextOverrideHandler;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.VertxHttpBuildTimeConfig;
import io.smallrye.config.SmallRyeConfig;

import jakarta.ws.rs.Priorities;
import jakarta.ws.rs.core.Application;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.chorem.pollen.rest.api.ResourceInvoker;
import org.eclipse.microprofile.config.ConfigProvider;
import org.jboss.jandex.DotName;
import org.jboss.jandex.Index;
import org.jboss.jandex.Indexer;
import org.jboss.jandex.MethodInfo;
import org.jboss.resteasy.reactive.common.ResteasyReactiveConfig;
import org.jboss.resteasy.reactive.common.model.ResourceClass;
import org.jboss.resteasy.reactive.common.model.ResourceExceptionMapper;
import org.jboss.resteasy.reactive.common.model.ResourceInterceptors;
import org.jboss.resteasy.reactive.common.model.ResourceParamConverterProvider;
import org.jboss.resteasy.reactive.common.processor.AdditionalReaders;
import org.jboss.resteasy.reactive.common.processor.AdditionalWriters;
import org.jboss.resteasy.reactive.common.processor.scanning.ResourceScanningResult;
import org.jboss.resteasy.reactive.common.processor.scanning.ResteasyReactiveScanner;
import org.jboss.resteasy.reactive.server.core.DeploymentInfo;
import org.jboss.resteasy.reactive.server.core.ExceptionMapping;
import org.jboss.resteasy.reactive.server.core.ServerSerialisers;
import org.jboss.resteasy.reactive.server.core.parameters.converters.RuntimeResolvedConverter;
import org.jboss.resteasy.reactive.server.model.ContextResolvers;
import org.jboss.resteasy.reactive.server.model.DynamicFeatures;
import org.jboss.resteasy.reactive.server.model.Features;
import org.jboss.resteasy.reactive.server.model.ParamConverterProviders;
import org.jboss.resteasy.reactive.server.processor.ServerEndpointIndexer;
import org.jboss.resteasy.reactive.server.processor.ServerIndexedParameter;
import org.jboss.resteasy.reactive.spi.BeanFactory;

/**
 * Builds the REST deployment (proxykey396) and its handlers (proxykey397 to proxykey399). There is no build to
 * record the resource model, so the resource classes named by the setupEndpoints factories (proxykey133 to
 * proxykey320) are indexed here, each endpoint gets the invoker stored for its method, and the converter provider
 * of proxykey132 converts the endpoints' parameters, java.time ones included.
 */
public class ResteasyReactiveProcessor$setupDeployment implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyReactiveProcessor.setupDeployment");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] methodParamArgs) {
        Map<String, BeanFactory> factories = new HashMap<>();
        Map<Method, Supplier> invokers = new HashMap<>();
        Indexer indexer = new Indexer();
        // Each key in the range is checked in turn. A key with no value is skipped, and a
        // BeanFactory names a resource class. Any other value must be an invoker Supplier, or the
        // casts below throw ClassCastException.
        for (int key = 133; key <= 320; key++) {
            Object value = context.getValue("proxykey" + key);
            if (value instanceof BeanFactory) {
                // The greedy pattern keeps the text between the last '[' and the closing ']', e.g.
                // "Factory[org.x.Res]" gives "org.x.Res". A string with no brackets is kept whole.
                String name = value.toString().replaceAll(".*\\[(.*)]", "$1");
                factories.put(name, (BeanFactory) value);
                index(indexer, name);
            } else if (value != null) {
                // get() is called here only to learn which Java method the invoker serves; the map
                // stores the supplier itself.
                Method method = ((ResourceInvoker) ((Supplier) value).get()).method();
                invokers.put(method, (Supplier) value);
                // For a method declared on an interface, that interface is indexed too, so the
                // index also holds the type that declares it.
                if (method.getDeclaringClass().isInterface()) {
                    index(indexer, method.getDeclaringClass().getName());
                }
            }
        }
        Index index = indexer.complete();
        ResourceScanningResult resources = ResteasyReactiveScanner.scanResources(index, Map.of(), Map.of());
        // One default ResteasyReactiveConfig is shared by the endpoint indexer and the
        // DeploymentInfo below.
        ResteasyReactiveConfig rrConfig = new ResteasyReactiveConfig();
        // The same index serves as both the full index and the application index. The invoker
        // factory takes the first stored invoker whose method matches the endpoint's by class,
        // name and parameter type names. An endpoint with no match makes orElseThrow throw
        // NoSuchElementException.
        ServerEndpointIndexer.Builder builder = new ServerEndpointIndexer.Builder().setIndex(index).setApplicationIndex(index)
                .setScannedResourcePaths(resources.getScannedResourcePaths()).setClassLevelExceptionMappers(new HashMap<>())
                .setAdditionalReaders(new AdditionalReaders()).setAdditionalWriters(new AdditionalWriters())
                .setInjectableBeans(new HashMap<>()).setConfig(rrConfig)
                .setHttpAnnotationToMethod(resources.getHttpAnnotationToMethod())
                .setApplicationScanningResult(ResteasyReactiveScanner.scanForApplicationClass(index, java.util.Set.of()))
                .setEndpointInvokerFactory((method, currentClass, currentMethod) -> invokers.entrySet().stream()
                        .filter(e -> matches(e.getKey(), currentMethod)).findFirst().orElseThrow().getValue());
        ServerEndpointIndexer endpointIndexer = new ServerEndpointIndexer(builder) {
            @Override
            protected void handleTemporalParam(ServerIndexedParameter parameter, DotName paramType,
                    Map annotations, MethodInfo currentMethod) {
                super.handleTemporalParam(parameter, paramType, annotations, currentMethod);
                // The converter that super set becomes the delegate of a
                // RuntimeResolvedConverter.Supplier, which then replaces it on the parameter.
                // super must run first, or there would be no delegate.
                parameter.setConverter(new RuntimeResolvedConverter.Supplier().setDelegate(parameter.getConverter()));
            }
        };
        List<ResourceClass> resourceClasses = new ArrayList<>();
        for (var scanned : resources.getScannedResources().values()) {
            // createEndpoints answers empty for a scanned class that yields no resource class, and
            // that class is left out. The factory is looked up by class name and is null where no
            // factory was collected under that name.
            endpointIndexer.createEndpoints(scanned, true).ifPresent(resourceClass -> {
                resourceClass.setFactory(factories.get(resourceClass.getClassName()));
                resourceClasses.add(resourceClass);
            });
        }
        ResourceParamConverterProvider converterProvider = new ResourceParamConverterProvider();
        converterProvider.setFactory((BeanFactory) context.getValue("proxykey132"));
        converterProvider.setPriority(Priorities.USER);
        ParamConverterProviders converterProviders = new ParamConverterProviders();
        converterProviders.addParamConverterProviders(converterProvider.setClassName("org.chorem.pollen.rest.api.converter.PollenConverterProvider"));

        ResteasyReactiveRecorder recorder = new ResteasyReactiveRecorder();
        // The bean container from proxykey118 serves the exception mapper factory, the factory
        // creator and createDeployment.
        BeanContainer beanContainer = (BeanContainer) context.getValue("proxykey118");
        // quarkus-rest-jackson's mapper: a JSON value of the wrong type is a 400
        ExceptionMapping exceptionMapping = new ExceptionMapping();
        ResourceExceptionMapper mismatched = new ResourceExceptionMapper().setClassName(BuiltinMismatchedInputExceptionMapper.class.getName());
        // The mapper instance comes from the recorder's factory over the bean container, and it is
        // registered for MismatchedInputException by class name.
        mismatched.setFactory(recorder.factory(mismatched.getClassName(), beanContainer));
        recorder.registerExceptionMapper(exceptionMapping, MismatchedInputException.class.getName(), mismatched);
        // Interceptors, context resolvers, features and dynamic features start empty, the
        // serialisers come from proxykey322, and the application path is "/", the same as the
        // deployment's.
        DeploymentInfo info = new DeploymentInfo().setInterceptors(new ResourceInterceptors()).setResteasyReactiveConfig(rrConfig)
                .setExceptionMapping(exceptionMapping).setCtxResolvers(new ContextResolvers()).setFeatures(new Features())
                .setClientProxyUnwrapper(recorder.clientProxyUnwrapper())
                .setApplicationSupplier(recorder.handleApplication(Application.class, true))
                .setFactoryCreator(recorder.factoryCreator(beanContainer)).setDynamicFeatures(new DynamicFeatures())
                .setSerialisers((ServerSerialisers) context.getValue("proxykey322")).setApplicationPath("/")
                .setGlobalHandlerCustomizers(List.of(new SecurityContextOverrideHandler.Customizer(), new ObservabilityCustomizer()))
                .setResourceClasses(resourceClasses).setLocatableResourceClasses(new ArrayList<>())
                .setParamConverterProviders(converterProviders);
        // the build generates the application's initialiser class; there is nothing for it to do here
        BeanFactory<ResteasyReactiveInitialiser> initialiser = () -> new BeanFactory.BeanInstance<>() {
            public ResteasyReactiveInitialiser getInstance() {
                return deployment -> {
                };
            }

            public void close() {
            }
        };
        // The build-time HTTP config feeds both createDeployment and the proactive auth flag
        // below.
        VertxHttpBuildTimeConfig httpConfig = ((SmallRyeConfig) ConfigProvider.getConfig()).getConfigMapping(VertxHttpBuildTimeConfig.class);
        context.putValue("proxykey396", recorder.createDeployment("/", info, beanContainer,
                (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"), httpConfig, null, initialiser, LaunchMode.NORMAL, false));
        // Each put reads back the value put just before it, so these lines must keep their order:
        // 396 feeds 397, and 397 feeds both 398 and 399.
        context.putValue("proxykey397", recorder.restInitialHandler((RuntimeValue) context.getValue("proxykey396")));
        context.putValue("proxykey398", recorder.handler((RuntimeValue) context.getValue("proxykey397")));
        boolean proactive = httpConfig.auth().proactive();
        // The one proactive setting is passed for all four boolean arguments.
        context.putValue("proxykey399", recorder.failureHandler((RuntimeValue) context.getValue("proxykey397"), proactive, proactive, proactive, proactive));
    }

    static void index(Indexer indexer, String className) {
        // The class file is read as a resource of the context class loader, its path made from the
        // dotted name, e.g. org.x.Res becomes org/x/Res.class. The stream is closed after
        // indexing.
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(className.replace('.', '/') + ".class")) {
            indexer.index(in);
        } catch (IOException e) {
            // Read failures are rethrown unchecked, so callers need no throws clause.
            throw new UncheckedIOException(e);
        }
    }

    static boolean matches(Method method, MethodInfo info) {
        // Matches a reflective Method to a Jandex MethodInfo by declaring class name, method name
        // and the parameter type names in order; return types are not compared.
        return method.getDeclaringClass().getName().equals(info.declaringClass().name().toString()) && method.getName().equals(info.name())
                && Arrays.equals(Arrays.stream(method.getParameterTypes()).map(Class::getName).toArray(),
                        info.parameterTypes().stream().map(t -> t.name().toString()).toArray());
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
