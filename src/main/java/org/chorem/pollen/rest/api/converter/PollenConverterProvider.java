/*
 * Lets JAX-RS turn path and query strings into java.time values by calling each type's static
 * parse(CharSequence) through reflection. Types outside java.time get no converter here. A value
 * that fails to parse becomes a 400 naming the type and the value.
 */
package org.chorem.pollen.rest.api.converter;

import jakarta.ws.rs.ext.ParamConverter;
import jakarta.ws.rs.ext.ParamConverterProvider;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.time.format.DateTimeParseException;
import java.time.temporal.Temporal;

import org.chorem.pollen.rest.api.Store;

/**
 * Converts ISO-8601 path and query values to the java.time type of the parameter (its static parse method);
 * a value that does not parse is a 400.
 */
public class PollenConverterProvider implements ParamConverterProvider {

    @Override
    @SuppressWarnings("unchecked")
    public <T> ParamConverter<T> getConverter(Class<T> rawType, Type genericType, Annotation[] annotations) {
        // Returning null leaves the type to other providers; the package check keeps out Temporal
        // types from other libraries.
        if (!Temporal.class.isAssignableFrom(rawType) || !rawType.getName().startsWith("java.time.")) {
            return null;
        }
        return new ParamConverter<>() {
            public T fromString(String value) {
                try {
                    // A null value stays null and never reaches parse.
                    return value == null ? null : (T) rawType.getMethod("parse", CharSequence.class).invoke(null, value);
                } catch (ReflectiveOperationException e) {
                    // Method.invoke wraps parse's exception in InvocationTargetException, so the
                    // cause is what tells a bad value apart from any other reflective failure.
                    if (e.getCause() instanceof DateTimeParseException) {
                        throw Store.fail(400, "Not an ISO-8601 " + rawType.getSimpleName() + ": " + value);
                    }
                    throw new IllegalStateException(e);
                }
            }

            public String toString(T value) {
                return value == null ? null : value.toString();
            }
        };
    }
}
