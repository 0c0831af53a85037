/*
 * Finds, once per invoker class, the resource method that an endpoint runs, by reading the method
 * name out of the invoker's own class name, then calls that method by reflection for each request.
 * The constructor looks among the enclosing class's public methods, so a name with no matching
 * method fails with IllegalStateException when the invoker is built rather than at the first
 * request.
 */
package org.chorem.pollen.rest.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Comparator;

import org.jboss.resteasy.reactive.server.spi.EndpointInvoker;

/**
 * Base of the invokers that setupEndpoints names: each is nested in its resource class or interface, and calls the
 * method its name gives (up to the last '_'), the overload with the given parameter types where there are several
 * (none given: the one with the fewest parameters).
 */
public abstract class ResourceInvoker implements EndpointInvoker {

    final Method method;

    protected ResourceInvoker(Class<?>... parameterTypes) {
        String name = getClass().getSimpleName();
        // For a class named quarkusrestinvoker$editChoicePost_x this yields editChoicePost;
        // whatever follows the last '_' plays no part in the lookup.
        String methodName = name.substring(name.indexOf('$') + 1, name.lastIndexOf('_'));
        Class<?> target = getClass().getEnclosingClass();
        try {
            method = parameterTypes.length > 0 ? target.getMethod(methodName, parameterTypes)
                    : Arrays.stream(target.getMethods()).filter(m -> m.getName().equals(methodName)).min(Comparator.comparingInt(Method::getParameterCount))
                            .orElseThrow(() -> new NoSuchMethodException(target.getName() + "." + methodName));
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    public Method method() {
        return method;
    }

    @Override
    public Object invoke(Object instance, Object[] parameters) throws Exception {
        try {
            // Unwraps the method's own exception so callers see it as thrown: an Error is rethrown
            // as it is, and anything else is rethrown as its cause.
            return method.invoke(instance, parameters);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Error error) {
                throw error;
            }
            throw (Exception) e.getCause();
        }
    }
}
