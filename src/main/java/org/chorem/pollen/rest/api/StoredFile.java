/*
 * An uploaded file with its name, type, size and owner; the bytes themselves stay out of JSON
 * answers.
 */
package org.chorem.pollen.rest.api;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.time.Instant;

public class StoredFile {
    public String id;
    public String name;
    public String contentType;
    public long size;
    /** Owner's user id, null for an anonymous upload. */
    public String owner;
    public Instant created = Instant.now();
    @JsonIgnore
    public byte[] data;
}
