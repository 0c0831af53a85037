package org.chorem.pollen.rest.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;

import java.net.URI;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class ListsTest {

    static String call(String method, String path, String json, String token, int status) {
        HttpResponse<String> response = Server.call(method, path, json, token);
        assertEquals(status, response.statusCode(), response.body());
        return response.body();
    }

    static String id(String path, String json, String token) {
        return Server.json(Server.call("POST", path, json, token)).path("id").asText();
    }

    @Test
    void voterListsAndMembers() {
        String ann = Server.signIn("ann", false);
        String lists = "/v1/polls/" + Server.poll(ann, "plurality").id + "/voterLists";
        String list = id(lists, "{\"name\":\"Staff\",\"members\":[{\"name\":\"Bob\",\"email\":\"bob@example.org\"}]}", ann);
        String member = id(lists + "/" + list + "/members", "{\"email\":\"cid@example.org\"}", ann);
        call("PUT", lists + "/" + list + "/members/" + member, "{\"email\":\"cy@example.org\",\"weight\":3}", ann, 200);
        assertTrue(call("GET", lists + "/members", null, ann, 200).contains("\"weight\":3.0"));
        call("PUT", lists, "{\"id\":\"" + list + "\",\"name\":\"All\",\"weight\":2}", ann, 200);
        String fav = id("/v1/favoriteLists", "{\"members\":[{\"email\":\"dan@example.org\"}]}", ann);
        assertEquals(1, Server.json(Server.call("PUT", lists + "/" + list + "/voters?favoriteListId=" + fav, "[]", ann)).path("members").size());
        assertTrue(call("GET", lists, null, ann, 200).contains("\"All\""));
        call("GET", lists, null, Server.signIn("eve", false), 403);
        call("DELETE", lists + "/" + list, null, ann, 204);
        call("GET", lists + "/" + list + "/members", null, ann, 404);
    }

    @Test
    void invitationsAndInvalidEmails() {
        String ann = Server.signIn("ann", false);
        Poll poll = Server.poll(ann, "plurality");
        String lists = "/v1/polls/" + poll.id + "/voterLists/";
        String list = id(lists, "{\"members\":[{\"email\":\"gil@example.org\"},{\"email\":\"hal@example.org\"},{\"email\":\"bad\"}]}", ann);
        call("GET", lists + list + "/invitation", null, ann, 200);
        Member gil = Store.VOTER_LISTS.get(list).members.get(0);
        assertTrue(Arrays.stream(Server.MAIL.getReceivedMessages()).anyMatch(m -> GreenMailUtil.getBody(m).contains(gil.token)));
        assertEquals("[\"bad\"]", call("GET", "/v1/polls/" + poll.id + "/invalidEmails", null, ann, 200));
        Vote vote = new Vote();
        vote.id = Store.id();
        vote.member = gil.id;
        Store.VOTES.put(vote.id, vote);
        assertEquals(2, Server.json(Server.call("GET", lists + list + "/reminder", null, ann)).size());
    }

    @Test
    void favoriteTreeExportImport() {
        String kim = Server.signIn("kim", false);
        String fav = id("/v1/favoriteLists", "{\"name\":\"Club\"}", kim);
        String child = id("/v1/favoriteLists/" + fav + "/children", "{\"name\":\"Board\"}", kim);
        id("/v1/favoriteLists/" + child + "/children", "{\"name\":\"Chair\"}", kim);
        id("/v1/favoriteLists/" + child + "/members", "{\"email\":\"pam@example.org\"}", kim);
        assertEquals(2, Server.json(Server.call("GET", "/v1/favoriteLists/" + fav + "/tree", null, kim)).size());
        String lea = Server.signIn("lea", false);
        call("GET", "/v1/favoriteLists/" + child, null, lea, 403);
        call("POST", "/v1/favoriteLists/import", call("GET", "/v1/favoriteLists/export", null, kim, 200), lea, 200);
        for (JsonNode list : Server.json(Server.call("GET", "/v1/favoriteLists", null, lea))) {
            if (list.path("name").asText().equals("Club")) {
                JsonNode tree = Server.json(Server.call("GET", "/v1/favoriteLists/" + list.path("id").asText() + "/tree", null, lea));
                assertTrue(tree.toString().contains("pam@example.org") && tree.toString().contains("Chair"), tree.toString());
                return;
            }
        }
        throw new AssertionError("not imported");
    }

    @Test
    void csvAndLdapImports() throws Exception {
        String max = Server.signIn("max", false);
        String fav = "/v1/favoriteLists/" + id("/v1/favoriteLists", "{}", max);
        HttpResponse<String> csv = Server.CLIENT.send(HttpRequest.newBuilder(URI.create("http://localhost:" + Server.PORT + fav + "/csv"))
                .header("Authorization", "Bearer " + max).header("Content-Type", "text/csv")
                .POST(HttpRequest.BodyPublishers.ofString("Ann,ann@example.org\nnot an address\n")).build(), HttpResponse.BodyHandlers.ofString());
        assertEquals("[\"Line 2: not an address\"]", Server.json(csv).path("errors").toString());
        InMemoryDirectoryServer ldap = new InMemoryDirectoryServer(new InMemoryDirectoryServerConfig("dc=example,dc=org"));
        ldap.add("dn: dc=example,dc=org", "objectClass: domain", "dc: example");
        ldap.add("dn: cn=Ned,dc=example,dc=org", "objectClass: inetOrgPerson", "cn: Ned", "sn: Staff", "mail: ned@example.org");
        ldap.add("dn: cn=Oli,dc=example,dc=org", "objectClass: inetOrgPerson", "cn: Oli", "sn: Guest", "mail: oli@example.org");
        ldap.startListening();
        String members = call("POST", fav + "/ldap", "{\"url\":\"ldap://localhost:" + ldap.getListenPort()
                + "\",\"base\":\"dc=example,dc=org\",\"filter\":\"(sn=Staff)\"}", max, 200);
        ldap.shutDown(true);
        assertTrue(members.contains("ned@example.org") && !members.contains("Oli"), members);
    }
}
