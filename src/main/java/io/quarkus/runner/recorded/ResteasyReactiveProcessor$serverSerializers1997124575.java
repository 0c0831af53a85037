/*
 * Registers the server's built-in body writers and readers with one Serialisers registry at
 * startup. deploy makes a two-slot array and runs deploy_0 and then deploy_1 with it. For each
 * payload type, deploy_0 gets a bean factory from the recorder, backed by the BeanContainer under
 * proxykey118, and stores it under its own proxykey. It reads the factory back into a
 * ResourceWriter or ResourceReader and registers that against a class name in the registry stored
 * under proxykey322. The last reader is started in deploy_0 and finished and registered in
 * deploy_1.
 */
package io.quarkus.runner.recorded;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.resteasy.reactive.server.runtime.ResteasyReactiveRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import jakarta.ws.rs.Priorities;
import jakarta.ws.rs.RuntimeType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jboss.resteasy.reactive.common.core.Serialisers;
import org.jboss.resteasy.reactive.common.model.ResourceReader;
import org.jboss.resteasy.reactive.common.model.ResourceWriter;
import org.jboss.resteasy.reactive.spi.BeanFactory;

/**
 * Runs as a startup task. All of its state passes through the StartupContext key/value store and
 * the stash array; the class keeps no fields of its own.
 */
public class ResteasyReactiveProcessor$serverSerializers1997124575 implements StartupTask {

    /**
     * Entry point called with the shared startup context. It names the step, then runs the two
     * halves in order on one stash.
     */
    @Override
    public void deploy(StartupContext context) {
        // Sets the build step name on the context before any value is read or written, so the name
        // is in place for everything that follows.
        context.setCurrentBuildStepName(
                "ResteasyReactiveProcessor.serverSerializers");
        // the same array carries the last reader and the recorder from deploy_0 over to deploy_1
        Object[] stash = $quarkus$createArray();
        deploy_0(context, stash);
        deploy_1(context, stash);

    }

    /**
     * Creates the registry and 23 writers and 12 complete readers, then starts the 13th reader and
     * leaves it in the stash. Each registration is a pair of blocks: the first stores a factory
     * under a fresh key and the second reads it back. Keys 324 to 358 are used, one per
     * registration and never reused.
     */
    public void deploy_0(StartupContext context, Object[] stash) {
        // One recorder instance serves every factory and register call in both halves; deploy_1
        // reaches it through stash[1].
        ResteasyReactiveRecorder recorder = new ResteasyReactiveRecorder();
        // Stores the new registry under proxykey322. Every later register call reads it back from
        // the context by that key instead of holding a local, so any value put under that key
        // before a register call is what receives the registration.
        context.putValue("proxykey322", recorder.createServerSerialisers());

        {
            // The BeanContainer must already be stored under proxykey118 by an earlier task.
            // Anything of another type there makes this cast throw ClassCastException at startup.
            BeanContainer bc = (BeanContainer) context.getValue("proxykey118");
            // The factory is named by the fully qualified handler class as a string, with the
            // container passed along. Its result is stored under proxykey324 so that the next
            // block can fetch it by that key.
            context.putValue("proxykey324", (recorder
                    .factory("org.jboss.resteasy.reactive.server.vertx.serializers.ServerVertxBufferMessageBodyWriter",
                            bc)));
        }

        {
            // A fresh ResourceWriter for each registration; no writer object is shared between
            // type names.
            ResourceWriter resourceWriter = new ResourceWriter();
            resourceWriter.setBuiltin(true);
            // RuntimeType.valueOf maps the exact enum name to RuntimeType.SERVER. A misspelled
            // name would throw IllegalArgumentException here.
            resourceWriter.setConstraint((RuntimeType.valueOf("SERVER")));
            // The cast expects the object stored under proxykey324 just above. If the two blocks
            // were reordered, getValue would run before the key was written.
            resourceWriter.setFactory((BeanFactory) context.getValue("proxykey324"));
            resourceWriter.setMediaTypeStrings(Collections
                    .singletonList("*/*"));
            // Every registration in this task uses Priorities.USER. Priority alone therefore never
            // ranks one of these built-ins above another.
            resourceWriter.setPriority(Priorities.USER);
            // The type is passed as a class name string rather than a Class. The handler for
            // io.vertx.core.buffer.Buffer is paired with that exact name.
            recorder.registerWriter((Serialisers) context.getValue("proxykey322"),
                    "io.vertx.core.buffer.Buffer", resourceWriter);
        }

        {
            // Same pattern for the Mutiny Buffer, under its own key proxykey325.
            BeanContainer bc = (BeanContainer) context.getValue("proxykey118");
            context.putValue("proxykey325", (recorder
                    .factory("org.jboss.resteasy.reactive.server.vertx.serializers.ServerMutinyBufferMessageBodyWriter",
                            bc)));
        }

        {
            ResourceWriter resourceWriter = new ResourceWriter();
            resourceWriter.setBuiltin(true);
            resourceWriter.setConstraint((RuntimeType.valueOf("SERVER")));
            resourceWriter.setFactory((BeanFactory) context.getValue("proxykey325"));
            resourceWriter.setMediaTypeStrings(Collections
                    .singletonList("*/*"));
            resourceWriter.setPriority(Priorities.USER);
            // Registered under the Mutiny package name, io.vertx.mutiny.core.buffer.Buffer, which
            // is a different name from the core Buffer registered above.
            recorder.registerWriter((Serialisers) context.getValue("proxykey322"),
                    "io.vertx.mutiny.core.buffer.Buffer", resourceWriter);
        }

        {
            // Factory for the core Vert.x AsyncFile writer, kept under proxykey326.
            BeanContainer bc = (BeanContainer) context.getValue("proxykey118");
            context.putValue("proxykey326", (recorder
                    .factory("org.jboss.resteasy.reactive.server.vertx.serializers.ServerVertxAsyncFileMessageBodyWriter",
                            bc)));
        }

        {
            ResourceWriter resourceWriter = new ResourceWriter();
            resourceWriter.setBuiltin(true);
            resourceWriter.setConstraint((RuntimeType.valueOf("SERVER")));
            resourceWriter.setFactory((BeanFactory) context.getValue("proxykey326"));
            resourceWriter.setMediaTypeStrings(Collections
                    .singletonList("*/*"));
            resourceWriter.setPriority(Priorities.USER);
            recorder.registerWriter((Serialisers) context.getValue("proxykey322"),
                    "io.vertx.core.file.AsyncFile", resourceWriter);
        }

        {
            // Factory for the Mutiny AsyncFile writer, kept under proxykey327; its registration
            // follows the same wildcard pattern.
            BeanContainer bc = (BeanContainer) context.getValue("proxykey118");
            context.putValue("proxykey327", (recorder
                    .factory("org.jboss.resteasy.reactive.server.vertx.serializers.ServerMutinyAsyncFileMessageBodyWriter",
                            bc)));
        }

        {
            ResourceWriter resourceWriter = new ResourceWriter();
            resourceWriter.setBuiltin(true);
            resourceWriter.setConstraint((RuntimeType.valueOf("SERVER")));
            resourceWriter.setFactory((BeanFactory) context.getValue("proxykey327"));
            resourceWriter.setMediaTypeStrings(Collections
                    .singletonList("*/*"));
            resourceWriter.setPriority(Priorities.USER);
            recorder.registerWriter((Serialisers) context.getValue("proxykey322"),
                    "io.vertx.mutiny.core.file.AsyncFile", resourceWriter);
        }

        {
            // Factory for the Jackson writer that the next block registers for java.lang.Object
            // with the JSON media types.
            BeanContainer bc = (BeanContainer) context.getValue("proxykey118");
            context.putValue("proxykey328", (recorder.factory(
                    "io.quarkus.resteasy.reactive.jackson.runtime.serialisers.FullyFeaturedServerJacksonMessageBodyWriter",
                    bc)));
        }

        // one list shared by all the JSON writers and readers below
        List<String> jsonMediaTypes = new ArrayList<>(3);

        {
            ResourceWriter resourceWriter = new ResourceWriter();
            resourceWriter.setBuiltin(true);
            resourceWriter.setConstraint((RuntimeType.valueOf("SERVER")));
            resourceWriter.setFactory((BeanFactory) context.getValue("proxykey328"));
            // The list is filled only here, with three entries that match the capacity of 3 passed
            // to its constructor. Every later JSON block receives the list after this block has
            // run, so this block has to stay ahead of them.
            jsonMediaTypes.add("application/json");
            jsonMediaTypes.add("application/x-ndjson");
            jsonMediaTypes.add("application/stream+json");
            // The writer is given the shared list itself, not a singletonList. Each later JSON
            // writer and reader gets the same list object.
            resourceWriter.setMediaTypeStrings(jsonMediaTypes);
            resourceWriter.setPriority(Priorities.USER);
            recorder.registerWriter((Serialisers) context.getValue("proxykey322"), "java.lang.Object",
                    resourceWriter);
        }

        {
            // Factory for the Vert.x JsonArray writer, stored under proxykey329.
            BeanContainer bc = (BeanContainer) context.getValue("proxykey118");
            context.putValue("proxykey329",
                    (recorder.factory("io.quarkus.resteasy.reactive.jackson.runtime.serialisers.vertx.VertxJsonArrayMessageBodyWriter", bc)));
        }

        {
            ResourceWriter resourceWriter = new ResourceWriter();
            resourceWriter.setBuiltin(true);
            resourceWriter.setConstraint((RuntimeType.valueOf("SERVER")));
            resourceWriter.setFactory((BeanFactory) context.getValue("proxykey329"));
            resourceWriter.setMediaTypeStrings(jsonMediaTypes);
            resourceWriter.setPriority(Priorities.USER);
            recorder.registerWriter((Serialisers) context.getValue("proxykey322"), "io.vertx.core.json.JsonArray",
                    resourceWriter);
        }

        {
            BeanContainer bc = (BeanContainer) context.getValue("proxykey118");
            // Factory for the Vert.x JsonObject writer, stored under proxykey330. It is registered
            // just below with the same JSON media types.
            context.putValue("proxykey330", (recorder.factory("io.quarkus.resteasy.reactive.jackson.runtime.serialisers.vertx.VertxJsonObjectMessageBodyWriter", bc)));
        }

        {
            ResourceWriter resourceWriter = new ResourceWriter();
            resourceWriter.setBuiltin(true);
            resourceWriter.setConstraint((RuntimeType.valueOf("SERVER")));
            resourceWriter.setFactory((BeanFactory) context.getValue("proxykey330"));
            resourceWriter.setMediaTypeStrings(jsonMediaTypes);
            resourceWriter.setPriority(Priorities.USER);
            recorder.registerWriter((Serialisers) context.getValue("proxykey322"), "io.vertx.core.json.JsonObject",
                    resourceWriter);
        }

        {
            // The first reader's factory. The Path reader uses QuarkusServerPathBodyHandler, while
            // the Path writer further down uses ServerPathBodyHandler, so reading and writing a
            // Path go through different classes.
            BeanContainer bc = (BeanContainer) context.getValue("proxykey118");
            context.putValue("proxykey331",
                    (recorder.factory("io.quarkus.resteasy.reactive.server.runtime.QuarkusServerPathBodyHandler", bc)));
        }

        {
            // Readers are built like writers, as a ResourceReader with the same builtin,
            // constraint, factory, media type and priority fields. They are passed to
            // registerReader instead.
            ResourceReader resourceReader = new ResourceReader();
            resourceReader.setBuiltin(true);
            resourceReader.setConstraint((RuntimeType.valueOf("SERVER")));
            resourceReader.setFactory((BeanFactory) context.getValue("proxykey331"));
            resourceReader.setMediaTypeStrings(Collections
                    .singletonList("*/*"));
            resourceReader.setPriority(Priorities.USER);
            recorder.registerReader((Serialisers) context.getValue("proxykey322"), "java.nio.file.Path",
                    resourceReader);
        }

        {
            // Factory for the Jackson reader. It is registered for java.lang.Object and limited to
            // the shared JSON media types.
            BeanContainer bc = (BeanContainer) context.getValue("proxykey118");
            context.putValue("proxykey332", (recorder.factory(
                    "io.quarkus.resteasy.reactive.jackson.runtime.serialisers.FullyFeaturedServerJacksonMessageBodyReader",
                    bc)));
        }

        {
            ResourceReader resourceReader = new ResourceReader();
            resourceReader.setBuiltin(true);
            resourceReader.setConstraint((RuntimeType.valueOf("SERVER")));
            resourceReader.setFactory((BeanFactory) context.getValue("proxykey332"));
            resourceReader.setMediaTypeStrings(jsonMediaTypes);
            resourceReader.setPriority(Priorities.USER);
            // There are two readers for java.lang.Object: this one for the three JSON types and
            // the one finished in deploy_1 for text/plain. Their type and priority match, so the
            // media types are what separate them.
            recorder.registerReader((Serialisers) context.getValue("proxykey322"), "java.lang.Object",
                    resourceReader);
        }

        {
            // Factory for the Vert.x JsonArray reader, paired with the JsonArray writer registered
            // above.
            BeanContainer bc = (BeanContainer) context.getValue("proxykey118");
            context.putValue("proxykey333",
                    (recorder.factory("io.quarkus.resteasy.reactive.jackson.runtime.serialisers.vertx.VertxJsonArrayMessageBodyReader", bc)));
        }

        {
            ResourceReader resourceReader = new ResourceReader();
            resourceReader.setBuiltin(true);
            resourceReader.setConstraint((RuntimeType.valueOf("SERVER")));
            resourceReader.setFactory((BeanFactory) context.getValue("proxykey333"));
            resourceReader.setMediaTypeStrings(jsonMediaTypes);
            resourceReader.setPriority(Priorities.USER);
            recorder.registerReader((Serialisers) context.getValue("proxykey322"), "io.vertx.core.json.JsonArray",
                    resourceReader);
        }

        {
            // Factory for the Vert.x JsonObject reader. It is the last registration to reuse the
            // shared JSON list.
            BeanContainer bc = (BeanContainer) context.getValue("proxykey118");
            context.putValue("proxykey334", (recorder.factory(
                    "io.quarkus.resteasy.reactive.jackson.runtime.serialisers.vertx.VertxJsonObjectMessageBodyReader",
                    bc)));
        }

        {
            ResourceReader resourceReader = new ResourceReader();
            resourceReader.setBuiltin(true);
            resourceReader.setConstraint((RuntimeType.valueOf("SERVER")));
            resourceReader.setFactory((BeanFactory) context.getValue("proxykey334"));
            resourceReader.setMediaTypeStrings(jsonMediaTypes);
            resourceReader.setPriority(Priorities.USER);
            recorder.registerReader((Serialisers) context.getValue("proxykey322"), "io.vertx.core.json.JsonObject",
                    resourceReader);
        }

        {
            // ServerStringMessageBodyHandler is requested five times in a row, under keys 335 to
            // 339, for String, Number, Boolean, Character and Object writers. Each registration
            // gets its own factory call and key even though the class name repeats.
            BeanContainer bc = (BeanContainer) context.getValue("proxykey118");
            context.putValue("proxykey335", (recorder.factory(
                    "org.jboss.resteasy.reactive.server.providers.serialisers.ServerStringMessageBodyHandler", bc)));
        }

        {
            // From this block until the reader finished in deploy_1, no block calls setConstraint.
            // These writers and readers keep whatever constraint value the object already holds.
            ResourceWriter resourceWriter = new ResourceWriter();
            resourceWriter.setBuiltin(true);
            resourceWriter.setFactory((BeanFactory) context.getValue("proxykey335"));
            resourceWriter.setMediaTypeStrings(Collections
                    .singletonList("text/plain"));
            resourceWriter.setPriority(Priorities.USER);
            recorder.registerWriter((Serialisers) context.getValue("proxykey322"), "java.lang.String",
                    resourceWriter);
        }

        {
            BeanContainer bc = (BeanContainer) context.getValue("proxykey118");
            context.putValue("proxykey336", (recorder.factory(
                    "org.jboss.resteasy.reactive.server.providers.serialisers.ServerStringMessageBodyHandler", bc)));
        }

        {
            ResourceWriter resourceWriter = new ResourceWriter();
            resourceWriter.setBuiltin(true);
            resourceWriter.setFactory((BeanFactory) context.getValue("proxykey336"));
            resourceWriter.setMediaTypeStrings(Collections
                    .singletonList("text/plain"));
            resourceWriter.setPriority(Priorities.USER);
            // Number values are written by the string handler, again only as text/plain. The
            // Number reader further down uses ServerNumberMessageBodyHandler instead.
            recorder.registerWriter((Serialisers) context.getValue("proxykey322"), "java.lang.Number",
                    resourceWriter);
        }

        {
            BeanContainer bc = (BeanContainer) context.getValue("proxykey118");
            context.putValue("proxykey337", (recorder.factory(
                    "org.jboss.resteasy.reactive.server.providers.serialisers.ServerStringMessageBodyHandler", bc)));
        }

        {
            ResourceWriter resourceWriter = new ResourceWriter();
            resourceWriter.setBuiltin(true);
            resourceWriter.setFactory((BeanFactory) context.getValue("proxykey337"));
            resourceWriter.setMediaTypeStrings(Collections
                    .singletonList("text/plain"));
            resourceWriter.setPriority(Priorities.USER);
            // Boolean values are written by the string handler. Reading a Boolean uses
            // ServerBooleanMessageBodyHandler, registered later.
            recorder.registerWriter((Serialisers) context.getValue("proxykey322"), "java.lang.Boolean",
                    resourceWriter);
        }

        {
            BeanContainer bc = (BeanContainer) context.getValue("proxykey118");
            context.putValue("proxykey338", (recorder.factory(
                    "org.jboss.resteasy.reactive.server.providers.serialisers.ServerStringMessageBodyHandler", bc)));
        }

        {
            ResourceWriter resourceWriter = new ResourceWriter();
            resourceWriter.setBuiltin(true);
            resourceWriter.setFactory((BeanFactory) context.getValue("proxykey338"));
            resourceWriter.setMediaTypeStrings(Collections
                    .singletonList("text/plain"));
            resourceWriter.setPriority(Priorities.USER);
            // Character values are written by the same string handler, limited to text/plain.
            recorder.registerWriter((Serialisers) context.getValue("proxykey322"), "java.lang.Character",
                    resourceWriter);
        }

        {
            BeanContainer bc = (BeanContainer) context.getValue("proxykey118");
            context.putValue("proxykey339", (recorder.factory(
                    "org.jboss.resteasy.reactive.server.providers.serialisers.ServerStringMessageBodyHandler", bc)));
        }

        {
            ResourceWriter resourceWriter = new ResourceWriter();
            resourceWriter.setBuiltin(true);
            resourceWriter.setFactory((BeanFactory) context.getValue("proxykey339"));
            resourceWriter.setMediaTypeStrings(Collections
                    .singletonList("*/*"));
            resourceWriter.setPriority(Priorities.USER);
            recorder.registerWriter((Serialisers) context.getValue("proxykey322"), "java.lang.Object",
                    resourceWriter);
        }

        {
            // Factory for the char array handler, used by the next block.
            BeanContainer bc = (BeanContainer) context.getValue("proxykey118");
            context.putValue("proxykey340", (recorder.factory(
                    "org.jboss.resteasy.reactive.server.providers.serialisers.ServerCharArrayMessageBodyHandler", bc)));
        }

        {
            ResourceWriter resourceWriter = new ResourceWriter();
            resourceWriter.setBuiltin(true);
            resourceWriter.setFactory((BeanFactory) context.getValue("proxykey340"));
            resourceWriter.setMediaTypeStrings(Collections
                    .singletonList("text/plain"));
            resourceWriter.setPriority(Priorities.USER);
            // "[C" is the JVM class name for char[]; the registry is keyed by that form, not by
            // "char[]".
            recorder.registerWriter((Serialisers) context.getValue("proxykey322"), "[C", resourceWriter);
        }

        {
            // Factory for the byte array handler. It is requested again further down under
            // proxykey358 for the byte[] reader.
            BeanContainer bc = (BeanContainer) context.getValue("proxykey118");
            context.putValue("proxykey341", (recorder.factory(
                    "org.jboss.resteasy.reactive.server.providers.serialisers.ServerByteArrayMessageBodyHandler", bc)));
        }

        {
            ResourceWriter resourceWriter = new ResourceWriter();
            resourceWriter.setBuiltin(true);
            resourceWriter.setFactory((BeanFactory) context.getValue("proxykey341"));
            resourceWriter.setMediaTypeStrings(Collections
                    .singletonList("*/*"));
            resourceWriter.setPriority(Priorities.USER);
            recorder.registerWriter((Serialisers) context.getValue("proxykey322"), "[B", resourceWriter);
        }

        {
            // Factory for the form writer. It is tied to MultivaluedMap just below.
            BeanContainer bc = (BeanContainer) context.getValue("proxykey118");
            context.putValue("proxykey342", (recorder.factory(
                    "org.jboss.resteasy.reactive.server.providers.serialisers.ServerFormUrlEncodedProvider", bc)));
        }

        {
            ResourceWriter resourceWriter = new ResourceWriter();
            resourceWriter.setBuiltin(true);
            resourceWriter.setFactory((BeanFactory) context.getValue("proxykey342"));
            resourceWriter.setMediaTypeStrings(Collections
                    .singletonList("application/x-www-form-urlencoded"));
            resourceWriter.setPriority(Priorities.USER);
            recorder.registerWriter((Serialisers) context.getValue("proxykey322"),
                    "jakarta.ws.rs.core.MultivaluedMap", resourceWriter);
        }

        {
            // Factory for the InputStream writer. The same handler class is requested again under
            // proxykey355 for the InputStream reader.
            BeanContainer bc = (BeanContainer) context.getValue("proxykey118");
            context.putValue("proxykey343", (recorder.factory(
                    "org.jboss.resteasy.reactive.server.providers.serialisers.ServerInputStreamMessageBodyHandler",
                    bc)));
        }

        {
            ResourceWriter resourceWriter = new ResourceWriter();
            resourceWriter.setBuiltin(true);
            resourceWriter.setFactory((BeanFactory) context.getValue("proxykey343"));
            resourceWriter.setMediaTypeStrings(Collections
                    .singletonList("*/*"));
            resourceWriter.setPriority(Priorities.USER);
            recorder.registerWriter((Serialisers) context.getValue("proxykey322"), "java.io.InputStream",
                    resourceWriter);
        }

        {
            // Factory for the StreamingOutput writer, the only handler here whose class name ends
            // in MessageBodyWriter among the plain providers.
            BeanContainer bc = (BeanContainer) context.getValue("proxykey118");
            context.putValue("proxykey344", (recorder.factory(
                    "org.jboss.resteasy.reactive.server.providers.serialisers.StreamingOutputMessageBodyWriter",
                    bc)));
        }

        {
            ResourceWriter resourceWriter = new ResourceWriter();
            resourceWriter.setBuiltin(true);
            resourceWriter.setFactory((BeanFactory) context.getValue("proxykey344"));
            resourceWriter.setMediaTypeStrings(Collections
                    .singletonList("*/*"));
            resourceWriter.setPriority(Priorities.USER);
            recorder.registerWriter((Serialisers) context.getValue("proxykey322"),
                    "jakarta.ws.rs.core.StreamingOutput", resourceWriter);
        }

        {
            // Factory for the Reader writer; its reader counterpart comes later under proxykey356.
            BeanContainer bc = (BeanContainer) context.getValue("proxykey118");
            context.putValue("proxykey345", (recorder.factory(
                    "org.jboss.resteasy.reactive.server.providers.serialisers.ServerReaderBodyHandler", bc)));
        }

        {
            ResourceWriter resourceWriter = new ResourceWriter();
            resourceWriter.setBuiltin(true);
            resourceWriter.setFactory((BeanFactory) context.getValue("proxykey345"));
            resourceWriter.setMediaTypeStrings(Collections
                    .singletonList("*/*"));
            resourceWriter.setPriority(Priorities.USER);
            recorder.registerWriter((Serialisers) context.getValue("proxykey322"), "java.io.Reader",
                    resourceWriter);
        }

        {
            // The File writer uses ServerFileBodyHandler. The File reader later uses
            // QuarkusServerFileBodyHandler, a different class.
            BeanContainer bc = (BeanContainer) context.getValue("proxykey118");
            context.putValue("proxykey346", (recorder.factory(
                    "org.jboss.resteasy.reactive.server.providers.serialisers.ServerFileBodyHandler", bc)));
        }

        {
            ResourceWriter resourceWriter = new ResourceWriter();
            resourceWriter.setBuiltin(true);
            resourceWriter.setFactory((BeanFactory) context.getValue("proxykey346"));
            resourceWriter.setMediaTypeStrings(Collections
                    .singletonList("*/*"));
            resourceWriter.setPriority(Priorities.USER);
            recorder.registerWriter((Serialisers) context.getValue("proxykey322"), "java.io.File",
                    resourceWriter);
        }

        {
            BeanContainer bc = (BeanContainer) context.getValue("proxykey118");
            context.putValue("proxykey347", (recorder.factory(
                    "org.jboss.resteasy.reactive.server.providers.serialisers.ServerFilePartBodyHandler", bc)));
        }

        {
            ResourceWriter resourceWriter = new ResourceWriter();
            resourceWriter.setBuiltin(true);
            resourceWriter.setFactory((BeanFactory) context.getValue("proxykey347"));
            resourceWriter.setMediaTypeStrings(Collections
                    .singletonList("*/*"));
            resourceWriter.setPriority(Priorities.USER);
            recorder.registerWriter((Serialisers) context.getValue("proxykey322"),
                    "org.jboss.resteasy.reactive.FilePart", resourceWriter);
        }

        {
            // Factory for the multipart writer. It is the only writer here limited to
            // multipart/form-data.
            BeanContainer bc = (BeanContainer) context.getValue("proxykey118");
            context.putValue("proxykey348", (recorder.factory(
                    "org.jboss.resteasy.reactive.server.core.multipart.MultipartMessageBodyWriter", bc)));
        }

        {
            ResourceWriter resourceWriter = new ResourceWriter();
            resourceWriter.setBuiltin(true);
            resourceWriter.setFactory((BeanFactory) context.getValue("proxykey348"));
            resourceWriter.setMediaTypeStrings(Collections
                    .singletonList("multipart/form-data"));
            resourceWriter.setPriority(Priorities.USER);
            recorder.registerWriter((Serialisers) context.getValue("proxykey322"),
                    "org.jboss.resteasy.reactive.server.multipart.MultipartFormDataOutput", resourceWriter);
        }

        {
            // Factory for the Path writer, a different class from the QuarkusServerPathBodyHandler
            // used for the Path reader.
            BeanContainer bc = (BeanContainer) context.getValue("proxykey118");
            context.putValue("proxykey349", (recorder.factory(
                    "org.jboss.resteasy.reactive.server.providers.serialisers.ServerPathBodyHandler", bc)));
        }

        {
            ResourceWriter resourceWriter = new ResourceWriter();
            resourceWriter.setBuiltin(true);
            resourceWriter.setFactory((BeanFactory) context.getValue("proxykey349"));
            resourceWriter.setMediaTypeStrings(Collections
                    .singletonList("*/*"));
            resourceWriter.setPriority(Priorities.USER);
            recorder.registerWriter((Serialisers) context.getValue("proxykey322"), "java.nio.file.Path",
                    resourceWriter);
        }

        {
            // Factory for the PathPart writer, the last writer registered in this task.
            BeanContainer bc = (BeanContainer) context.getValue("proxykey118");
            context.putValue("proxykey350", (recorder.factory(
                    "org.jboss.resteasy.reactive.server.providers.serialisers.ServerPathPartBodyHandler", bc)));
        }

        {
            ResourceWriter resourceWriter = new ResourceWriter();
            resourceWriter.setBuiltin(true);
            resourceWriter.setFactory((BeanFactory) context.getValue("proxykey350"));
            resourceWriter.setMediaTypeStrings(Collections
                    .singletonList("*/*"));
            resourceWriter.setPriority(Priorities.USER);
            recorder.registerWriter((Serialisers) context.getValue("proxykey322"),
                    "org.jboss.resteasy.reactive.PathPart", resourceWriter);
        }

        {
            // The string handler is requested a sixth time, here as the factory for the String
            // reader.
            BeanContainer bc = (BeanContainer) context.getValue("proxykey118");
            context.putValue("proxykey351", (recorder.factory(
                    "org.jboss.resteasy.reactive.server.providers.serialisers.ServerStringMessageBodyHandler", bc)));
        }

        {
            ResourceReader resourceReader = new ResourceReader();
            resourceReader.setBuiltin(true);
            resourceReader.setFactory((BeanFactory) context.getValue("proxykey351"));
            resourceReader.setMediaTypeStrings(Collections
                    .singletonList("*/*"));
            resourceReader.setPriority(Priorities.USER);
            recorder.registerReader((Serialisers) context.getValue("proxykey322"), "java.lang.String",
                    resourceReader);
        }

        {
            BeanContainer bc = (BeanContainer) context.getValue("proxykey118");
            context.putValue("proxykey352", (recorder.factory(
                    "org.jboss.resteasy.reactive.server.providers.serialisers.ServerBooleanMessageBodyHandler", bc)));
        }

        {
            // Boolean bodies are read only when the media type is text/plain.
            ResourceReader resourceReader = new ResourceReader();
            resourceReader.setBuiltin(true);
            resourceReader.setFactory((BeanFactory) context.getValue("proxykey352"));
            resourceReader.setMediaTypeStrings(Collections
                    .singletonList("text/plain"));
            resourceReader.setPriority(Priorities.USER);
            recorder.registerReader((Serialisers) context.getValue("proxykey322"), "java.lang.Boolean",
                    resourceReader);
        }

        {
            BeanContainer bc = (BeanContainer) context.getValue("proxykey118");
            // Factory for the Character reader, also limited to text/plain.
            context.putValue("proxykey353", (recorder.factory(
                    "org.jboss.resteasy.reactive.server.providers.serialisers.ServerCharacterMessageBodyHandler", bc)));
        }

        {
            ResourceReader resourceReader = new ResourceReader();
            resourceReader.setBuiltin(true);
            resourceReader.setFactory((BeanFactory) context.getValue("proxykey353"));
            resourceReader.setMediaTypeStrings(Collections
                    .singletonList("text/plain"));
            resourceReader.setPriority(Priorities.USER);
            recorder.registerReader((Serialisers) context.getValue("proxykey322"), "java.lang.Character",
                    resourceReader);
        }

        {
            BeanContainer bc = (BeanContainer) context.getValue("proxykey118");
            // Factory for the Number reader, a dedicated handler rather than the string handler
            // used for writing numbers.
            context.putValue("proxykey354", (recorder.factory(
                    "org.jboss.resteasy.reactive.server.providers.serialisers.ServerNumberMessageBodyHandler", bc)));
        }

        {
            ResourceReader resourceReader = new ResourceReader();
            resourceReader.setBuiltin(true);
            resourceReader.setFactory((BeanFactory) context.getValue("proxykey354"));
            resourceReader.setMediaTypeStrings(Collections
                    .singletonList("text/plain"));
            resourceReader.setPriority(Priorities.USER);
            recorder.registerReader((Serialisers) context.getValue("proxykey322"), "java.lang.Number",
                    resourceReader);
        }

        {
            BeanContainer bc = (BeanContainer) context.getValue("proxykey118");
            context.putValue("proxykey355", (recorder.factory(
                    "org.jboss.resteasy.reactive.server.providers.serialisers.ServerInputStreamMessageBodyHandler",
                    bc)));
        }

        {
            ResourceReader resourceReader = new ResourceReader();
            resourceReader.setBuiltin(true);
            resourceReader.setFactory((BeanFactory) context.getValue("proxykey355"));
            resourceReader.setMediaTypeStrings(Collections
                    .singletonList("*/*"));
            resourceReader.setPriority(Priorities.USER);
            recorder.registerReader((Serialisers) context.getValue("proxykey322"),
                    "java.io.InputStream", resourceReader);
        }

        {
            BeanContainer bc = (BeanContainer) context.getValue("proxykey118");
            context.putValue("proxykey356", (recorder.factory(
                    "org.jboss.resteasy.reactive.server.providers.serialisers.ServerReaderBodyHandler", bc)));
        }

        {
            ResourceReader resourceReader = new ResourceReader();
            resourceReader.setBuiltin(true);
            resourceReader.setFactory((BeanFactory) context.getValue("proxykey356"));
            resourceReader.setMediaTypeStrings(Collections
                    .singletonList("*/*"));
            resourceReader.setPriority(Priorities.USER);
            recorder.registerReader((Serialisers) context.getValue("proxykey322"), "java.io.Reader",
                    resourceReader);
        }

        {
            BeanContainer bc = (BeanContainer) context.getValue("proxykey118");
            context.putValue("proxykey357", (recorder.factory(
                    "io.quarkus.resteasy.reactive.server.runtime.QuarkusServerFileBodyHandler", bc)));
        }

        {
            ResourceReader resourceReader = new ResourceReader();
            resourceReader.setBuiltin(true);
            resourceReader.setFactory((BeanFactory) context.getValue("proxykey357"));
            resourceReader.setMediaTypeStrings(Collections
                    .singletonList("*/*"));
            resourceReader.setPriority(Priorities.USER);
            recorder.registerReader((Serialisers) context.getValue("proxykey322"), "java.io.File",
                    resourceReader);
        }

        {
            // A second factory for ServerByteArrayMessageBodyHandler, separate from proxykey341,
            // used for the byte[] reader.
            BeanContainer bc = (BeanContainer) context.getValue("proxykey118");
            context.putValue("proxykey358", (recorder.factory(
                    "org.jboss.resteasy.reactive.server.providers.serialisers.ServerByteArrayMessageBodyHandler", bc)));
        }

        {
            ResourceReader resourceReader = new ResourceReader();
            resourceReader.setBuiltin(true);
            resourceReader.setFactory((BeanFactory) context.getValue("proxykey358"));
            resourceReader.setMediaTypeStrings(Collections
                    .singletonList("*/*"));
            resourceReader.setPriority(Priorities.USER);
            // Registered as "[B", the same JVM name used for the byte[] writer.
            recorder.registerReader((Serialisers) context.getValue("proxykey322"), "[B",
                    resourceReader);
        }

        {
            // This factory goes under proxykey359 here, but it is read only in deploy_1. The
            // context carries it across, while the stash carries the reader and recorder.
            BeanContainer bc = (BeanContainer) context.getValue("proxykey118");
            context.putValue("proxykey359", (recorder.factory(
                    "org.jboss.resteasy.reactive.server.providers.serialisers.ServerDefaultTextPlainBodyHandler", bc)));
        }

        {
            // Only setBuiltin is applied before the method ends. The remaining fields and the
            // registration happen in deploy_1 on this same object.
            ResourceReader resourceReader = new ResourceReader();

            resourceReader.setBuiltin(true);
            // Slot 0 holds the half-built reader. deploy_1 casts it back to ResourceReader.
            stash[0] = resourceReader;
            // Slot 1 holds the recorder, so deploy_1 registers through the same instance that made
            // every factory.
            stash[1] = recorder;
        }

    }

    /**
     * Completes the reader left in stash[0] and registers it for java.lang.Object with text/plain.
     * If deploy_0 has not filled the stash, both slots are null and the first method call throws
     * NullPointerException.
     */
    public void deploy_1(StartupContext context, Object[] stash) {

        {
            ((ResourceReader) stash[0]).setConstraint((RuntimeType.valueOf("SERVER")));
            ((ResourceReader) stash[0]).setFactory((BeanFactory) context.getValue("proxykey359"));
            ((ResourceReader) stash[0]).setMediaTypeStrings(Collections
                    .singletonList("text/plain"));
            ((ResourceReader) stash[0]).setPriority(Priorities.USER);
            ((ResteasyReactiveRecorder) stash[1]).registerReader((Serialisers) context.getValue("proxykey322"),
                    "java.lang.Object", ((ResourceReader) stash[0]));
        }
    }

    /**
     * Sized for exactly the two slots deploy_0 fills: index 0 for the reader, index 1 for the
     * recorder. A new array is made per deploy call, so separate runs share no stash.
     */
    public Object[] $quarkus$createArray() {
        return new Object[2];
    }
}
