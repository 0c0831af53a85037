/*
 * Entry point: sets the JBoss log manager, then hands the arguments to Quarkus.run.
 */
package io.quarkus.runner;

import io.quarkus.runtime.Quarkus;

/**
 * Starts the server: Quarkus.run loads {@link ApplicationImpl} by its name.
 */
public class GeneratedMain {

    public static void main(String... args) {
        // Must come before any java.util.logging use, because the log manager reads this property
        // only once.
        System.setProperty("java.util.logging.manager", "org.jboss.logmanager.LogManager");
        Quarkus.run(args);
    }
}
