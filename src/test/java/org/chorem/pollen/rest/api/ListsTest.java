/*
 * Tests voter lists, invitations, favorite lists and imports through HTTP, while reading members
 * straight from Store.VOTER_LISTS to check tokens. call asserts the status and shows the body on
 * failure, and id posts JSON and returns the new item's id. The LDAP test runs its own in-memory
 * directory for the length of one import.
 */
package org.chorem.pollen.rest.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;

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
        String amy = Server.signIn("amy", false);
        String lists = "/v1/polls/" + Server.poll(amy, "plurality").id + "/voterLists";
        // The list is created with Bob as its one member, so the member added next is at index 1.
        String list = id(lists, "{\"name\":\"Staff\",\"members\":[{\"name\":\"Bob\",\"email\":\"bob@x.org\"}]}", amy);
        String member = id(lists + "/" + list + "/members", "{\"email\":\"cid@x.org\"}", amy);
        // The stored Member object is held, so the token change made in place by the PUT is
        // visible on it afterwards.
        Member cid = Store.VOTER_LISTS.get(list).members.get(1);
        String token = cid.token;
        call("PUT", lists + "/" + list + "/members/" + member, "{\"email\":\"cy@x.org\",\"weight\":3}", amy, 200);
        // Changing the e-mail address issues a new voter token.
        assertTrue(!token.equals(cid.token));
        // The weight is read back as 3.0 through the listing of all the poll's members.
        assertTrue(call("GET", lists + "/members", null, amy, 200).contains("\"weight\":3.0"));
        assertTrue(call("PUT", lists, "{\"id\":\"" + list + "\",\"weight\":2}", amy, 200).contains("\"weight\":2.0"));
        String fav = id("/v1/favoriteLists", "{\"members\":[{\"email\":\"dan@x.org\"}]}", amy);
        // The empty body is ignored because favoriteListId is given, so the list ends with the
        // favorite list's one member.
        assertEquals(1, Server.json(Server.call("PUT", lists + "/" + list + "/voters?favoriteListId=" + fav, "[]", amy)).path("members").size());
        // A signed-in user who is not the poll's admin gets 403.
        call("GET", lists, null, Server.signIn("eli", false), 403);
        call("DELETE", lists + "/" + list, null, amy, 204);
        // After the delete, the list's members answer 404.
        call("GET", lists + "/" + list + "/members", null, amy, 404);
    }

    @Test
    void invitationsAndInvalidEmails() throws Exception {
        String amy = Server.signIn("amy", false);
        Poll poll = Server.poll(amy, "plurality");
        String lists = "/v1/polls/" + poll.id + "/voterLists/";
        // The third member's address, bad, is stored but is not a valid address.
        String list = id(lists, "{\"members\":[{\"email\":\"gil@x.org\"},{\"email\":\"hal@x.org\"},{\"email\":\"bad\"}]}", amy);
        // Inviting the whole list still answers 200 with the bad address among the members.
        call("GET", lists + list + "/invitation", null, amy, 200);
        Member gil = Store.VOTER_LISTS.get(list).members.get(0);
        // Some received mail must contain gil's voter token.
        assertTrue(Arrays.stream(Server.MAIL.getReceivedMessages()).anyMatch(m -> GreenMailUtil.getBody(m).contains(gil.token)));
        // Only the bad address is reported as invalid.
        assertEquals("[\"bad\"]", call("GET", "/v1/polls/" + poll.id + "/invalidEmails", null, amy, 200));
        PollsTest.call(200, "POST", "/v1/polls/" + poll.id + "/votes", PollsTest.vote(poll, 0), "X-Token", gil.token);
        // A second vote with gil's token is refused with 409, even with the admin's bearer token
        // added.
        PollsTest.call(409, "POST", "/v1/polls/" + poll.id + "/votes", PollsTest.vote(poll, 0), "X-Token", gil.token, "Authorization", "Bearer " + amy);
        // With three members and gil having voted, the reminder goes to the other two.
        assertEquals(2, Server.json(Server.call("GET", lists + list + "/reminder", null, amy)).size());
    }

    @Test
    void favoriteTreeExportImport() {
        String kim = Server.signIn("kim", false);
        String fav = id("/v1/favoriteLists", "{\"name\":\"Club\"}", kim);
        String child = id("/v1/favoriteLists/" + fav + "/children", "{\"name\":\"Board\"}", kim);
        id("/v1/favoriteLists/" + child + "/children", "{\"name\":\"Chair\"}", kim);
        id("/v1/favoriteLists/" + child + "/members", "{\"email\":\"pam@x.org\"}", kim);
        assertEquals(2, Server.json(Server.call("GET", "/v1/favoriteLists/" + fav + "/tree", null, kim)).size());
        String lea = Server.signIn("lea", false);
        call("GET", "/v1/favoriteLists/" + child, null, lea, 403);
        String export = call("GET", "/v1/favoriteLists/export", null, kim, 200);
        JsonNode lists = Server.json(Server.call("POST", "/v1/favoriteLists/import", export, lea));
        // kim's export holds Club, Board and Chair, so importing it as lea creates 3 lists that
        // lea owns.
        assertEquals(3, lists.size());
        for (JsonNode list : lists) {
            String tree = call("GET", "/v1/favoriteLists/" + list.path("id").asText() + "/tree", null, lea, 200);
            assertTrue(!list.path("name").asText().equals("Club") || tree.contains("Chair") && tree.contains("pam@x.org"));
        }
    }

    @Test
    void csvAndLdapImports() throws Exception {
        String max = Server.signIn("max", false);
        String fav = "/v1/favoriteLists/" + id("/v1/favoriteLists", "{}", max);
        String csv = "Ann,ann@x.org\nnot an address\n";
        assertEquals("[\"Line 2: not an address\"]", Server.json(Server.call("POST", fav + "/csv", csv, max)).path("errors").toString());
        // The directory holds two people under dc=example,dc=org, and the filter sn=Staff must
        // select only Ned.
        InMemoryDirectoryServer ldap = new InMemoryDirectoryServer(new InMemoryDirectoryServerConfig("dc=example,dc=org"));
        ldap.add("dn: dc=example,dc=org", "objectClass: domain", "dc: example");
        ldap.add("dn: cn=Ned,dc=example,dc=org", "objectClass: inetOrgPerson", "cn: Ned", "sn: Staff", "mail: ned@x.org");
        ldap.add("dn: cn=Oli,dc=example,dc=org", "objectClass: inetOrgPerson", "cn: Oli", "sn: Guest", "mail: oli@x.org");
        ldap.startListening();
        String members = call("POST", fav + "/ldap", "{\"url\":\"ldap://localhost:" + ldap.getListenPort()
                + "\",\"base\":\"dc=example,dc=org\",\"filter\":\"(sn=Staff)\"}", max, 200);
        // The directory is shut down before the assertion, so a failing check does not leave it
        // listening.
        ldap.shutDown(true);
        assertTrue(members.contains("ned@x.org") && !members.contains("Oli"), members);
    }
}
