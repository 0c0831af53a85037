/*
 * An account: its addresses with their validation state, external sign-in links, admin flag and
 * accepted terms version, with the password kept out of JSON answers.
 */
package org.chorem.pollen.rest.api;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class User {
    public String id;
    public String name;
    /** The default e-mail address. */
    public String email;
    /** Address -> validated. */
    public Map<String, Boolean> emails = new LinkedHashMap<>();
    public boolean admin;
    /** Stored file id of the avatar. */
    public String avatar;
    /** "loginProviderId:account" links to external sign-in accounts. */
    public Set<String> credentials = new LinkedHashSet<>();
    /** Version of the terms of use the user accepted. */
    public String gtu;
    @JsonIgnore
    public String password;
}
