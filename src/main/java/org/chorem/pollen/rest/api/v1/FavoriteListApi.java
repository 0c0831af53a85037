/*
 * Serves the connected user's lists of people, kept in the shared Store.FAVORITE_LISTS map, where
 * each list holds members and the ids of its child lists. Every per-list endpoint goes through
 * own, which requires a signed-in user and refuses someone else's list with 403, so child, member
 * and import operations all get that check. Children are stored only as ids on the parent: tree
 * walks them recursively, and deletion removes the whole subtree and then strips the id from every
 * parent. Members are always stored as VoterListApi copies, whether they come from a body, CSV
 * lines, a directory search or a poll's voter list.
 */
package org.chorem.pollen.rest.api.v1;

import jakarta.ws.rs.*;

import java.util.*;

import javax.naming.*;
import javax.naming.directory.*;

import org.chorem.pollen.rest.api.*;

/** The connected user's own lists of people; a list's children are lists made under it. */
@Path("/v1/favoriteLists")
public class FavoriteListApi {

    /**
     * Requires a connected user before the lookup, then compares that user's id with the list's
     * owner; a list with a null owner fails the equals test and is refused with 403 like anyone
     * else's.
     */
    static FavoriteList own(String id) {
        String me = Auth.required().id;
        FavoriteList list = Store.get(Store.FAVORITE_LISTS, id);
        if (!me.equals(list.owner)) {
            throw Store.fail(403, "Not your list");
        }
        return list;
    }

    /**
     * Depth-first, parent before descendants: for A with children B (which has child D) and C,
     * tree(A) gives B, D, C, and A itself is never included. There is no visited set, so the
     * children links must form a tree.
     */
    static List<FavoriteList> tree(FavoriteList list) {
        List<FavoriteList> all = new ArrayList<>();
        for (String id : list.children) {
            FavoriteList child = Store.FAVORITE_LISTS.get(id);
            all.add(child);
            all.addAll(tree(child));
        }
        return all;
    }

    /**
     * Builds a member from the name and email, but stores and returns the copy made by
     * VoterListApi.copy, so callers get the object the list actually holds.
     */
    static Member add(FavoriteList list, String name, String email) {
        Member member = new Member();
        member.name = name;
        member.email = email;
        list.members.add(member = VoterListApi.copy(member));
        return member;
    }

    /**
     * Server fields override the body: a new id, the caller as owner, copied members and an empty
     * child list, so children sent in a body are always dropped here (importFavoriteLists saves
     * them first for that reason).
     */
    @POST
    public FavoriteList createFavoriteList(FavoriteList body) {
        body.id = Store.id();
        body.owner = Auth.required().id;
        body.members = VoterListApi.copies(body.members);
        body.children = new ArrayList<>();
        Store.FAVORITE_LISTS.put(body.id, body);
        return body;
    }

    @GET
    public List<FavoriteList> getFavoriteLists() {
        String me = Auth.required().id;
        // Scans every stored list and keeps only the caller's, in the map's iteration order; child
        // lists appear as separate entries too.
        return Store.FAVORITE_LISTS.values().stream().filter(l -> me.equals(l.owner)).toList();
    }

    @GET
    @Path("{id}")
    public FavoriteList getFavoriteList(@PathParam("id") String id) {
        return own(id);
    }

    @POST
    @Path("{id}")
    public FavoriteList editFavoriteListPost(@PathParam("id") String id, FavoriteList body) {
        // Only the name is taken from the body; members and children are left as they are.
        FavoriteList list = own(id);
        list.name = body.name;
        return list;
    }

    @PUT
    @Path("{id}")
    public FavoriteList editFavoriteListPut(@PathParam("id") String id, FavoriteList body) {
        return editFavoriteListPost(id, body);
    }

    /** Deletes the list and its children. */
    @DELETE
    @Path("{id}")
    public void deleteFavoriteList(@PathParam("id") String id) {
        // Order matters: the subtree is collected after own's check and removed first, then the
        // list itself, then its id is dropped from every remaining list's children so no parent
        // still points to it.
        tree(own(id)).forEach(l -> Store.FAVORITE_LISTS.remove(l.id));
        Store.FAVORITE_LISTS.remove(id);
        Store.FAVORITE_LISTS.values().forEach(l -> l.children.remove(id));
    }

    @POST
    @Path("{id}/children")
    public FavoriteList addChildList(@PathParam("id") String id, FavoriteList body) {
        FavoriteList list = own(id);
        // The child is made by createFavoriteList, so it gets a fresh id, the caller as owner and
        // its own top-level store entry; only its id is recorded on the parent. The body is
        // returned because createFavoriteList filled it in place.
        list.children.add(createFavoriteList(body).id);
        return body;
    }

    @GET
    @Path("{id}/children/{childId}")
    public FavoriteList getChildList(@PathParam("id") String id, @PathParam("childId") String childId) {
        // The parent must list the child id, and own then runs on the child as well, so both lists
        // must belong to the caller.
        Store.check(own(id).children.contains(childId), "Not a child list: " + childId);
        return own(childId);
    }

    @GET
    @Path("{id}/children")
    public List<FavoriteList> getChildrenLists(@PathParam("id") String id) {
        // One level only, resolved straight from the map; getAllChildren gives every depth.
        return own(id).children.stream().map(Store.FAVORITE_LISTS::get).toList();
    }

    /** The lists under this one, at every depth. */
    @GET
    @Path("{id}/tree")
    public List<FavoriteList> getAllChildren(@PathParam("id") String id) {
        return tree(own(id));
    }

    @POST
    @Path("{id}/children/{childId}")
    public FavoriteList editChildListPost(@PathParam("id") String id, @PathParam("childId") String childId, FavoriteList body) {
        // getChildList checks the parent, the link and the child's owner; the edit then repeats
        // the ownership check on the child id.
        return editFavoriteListPost(getChildList(id, childId).id, body);
    }

    @PUT
    @Path("{id}/children/{childId}")
    public FavoriteList editChildListPut(@PathParam("id") String id, @PathParam("childId") String childId, FavoriteList body) {
        return editChildListPost(id, childId, body);
    }

    @DELETE
    @Path("{id}/children/{childId}")
    public void removeChildList(@PathParam("id") String id, @PathParam("childId") String childId) {
        // Goes through deleteFavoriteList, so the child's own subtree is removed too and its id is
        // dropped from this parent's children.
        deleteFavoriteList(getChildList(id, childId).id);
    }

    @POST
    @Path("{id}/members")
    public Member addMember(@PathParam("id") String id, Member body) {
        // The stored and returned member is VoterListApi.copy's result, not the request body.
        own(id).members.add(body = VoterListApi.copy(body));
        return body;
    }

    @GET
    @Path("{id}/members/{memberId}")
    public Member getMember(@PathParam("id") String id, @PathParam("memberId") String memberId) {
        // The lookup by member id is done by VoterListApi.find over this list's members only.
        return VoterListApi.find(own(id).members, memberId);
    }

    @GET
    @Path("{id}/members")
    public List<Member> getMembers(@PathParam("id") String id) {
        // Returns the live members list of the stored list.
        return own(id).members;
    }

    @POST
    @Path("{id}/members/{memberId}")
    public Member editMemberPost(@PathParam("id") String id, @PathParam("memberId") String memberId, Member body) {
        // Finds the member in the caller's list first, then returns whatever VoterListApi.edit
        // makes of it with the body.
        return VoterListApi.edit(getMember(id, memberId), body);
    }

    @PUT
    @Path("{id}/members/{memberId}")
    public Member editMemberPut(@PathParam("id") String id, @PathParam("memberId") String memberId, Member body) {
        return editMemberPost(id, memberId, body);
    }

    @DELETE
    @Path("{id}/members/{memberId}")
    public void removeMember(@PathParam("id") String id, @PathParam("memberId") String memberId) {
        // getMember repeats the ownership check and finds the member; remove then drops the first
        // element equal to it.
        own(id).members.remove(getMember(id, memberId));
    }

    /** Adds the members of "name,email" lines; answers the members and the bad lines. */
    @POST
    @Path("{id}/csv")
    public Map<String, Object> importFavoriteListMembersFromCsv(@PathParam("id") String id, String csv) {
        FavoriteList list = own(id);
        List<String> errors = new ArrayList<>();
        // Splits on LF or CRLF line endings.
        String[] lines = csv.split("\r?\n");
        for (int i = 0; i < lines.length; i++) {
            // Accepted only as exactly two comma-separated fields whose trimmed second field
            // matches VoterListApi.EMAIL. split drops trailing empty fields, so "Ann," gives one
            // field and is reported, as is a line with three fields.
            String[] fields = lines[i].split(",");
            if (fields.length == 2 && fields[1].trim().matches(VoterListApi.EMAIL)) {
                add(list, fields[0].trim(), fields[1].trim());
            } else if (!lines[i].isBlank()) {
                errors.add("Line " + (i + 1) + ": " + lines[i]);
            }
        }
        // Good lines are added even when others fail, and the answer carries the whole members
        // list, not only the new ones.
        return Map.of("members", list.members, "errors", errors);
    }

    /** Adds the entries (cn, mail) that the filter selects under the base, in the directory at url. */
    @POST
    @Path("{id}/ldap")
    public List<Member> importFavoriteListMembersFromLdap(@PathParam("id") String id, Map<String, String> query) {
        FavoriteList list = own(id);
        // Only the JDK's LDAP context factory and the url from the body are put in the
        // environment.
        Hashtable<String, String> env = new Hashtable<>(Map.of(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory",
                Context.PROVIDER_URL, query.get("url")));
        SearchControls controls = new SearchControls();
        // Subtree scope searches the base entry and everything beneath it.
        controls.setSearchScope(SearchControls.SUBTREE_SCOPE);
        try {
            InitialDirContext context = new InitialDirContext(env);
            NamingEnumeration<SearchResult> results = context.search(query.getOrDefault("base", ""), query.get("filter"), controls);
            while (results.hasMore()) {
                Attributes entry = results.next().getAttributes();
                // Entries without a mail attribute are skipped; the others become members named by
                // the first cn value, with the first mail value.
                if (entry.get("mail") != null) {
                    add(list, (String) entry.get("cn").get(), (String) entry.get("mail").get());
                }
            }
            context.close();
        } catch (NamingException e) {
            // Any naming failure during connection, search or iteration becomes a 502 that
            // includes the exception text; members added before the failure stay in the list.
            throw Store.fail(502, "Directory search failed: " + e);
        }
        return list.members;
    }

    /** Adds the members of a voter list of a poll the caller manages. */
    @POST
    @Path("{id}/voterLists/{voterListId}")
    public List<Member> importFavoriteListMembersFromVoterList(@PathParam("id") String id, @PathParam("voterListId") String voterListId) {
        FavoriteList list = own(id);
        // The voter list is read from the store to learn its poll id, which VoterListApi.list
        // needs together with the list id; its members are then copied in with
        // VoterListApi.copies.
        VoterList voters = Store.get(Store.VOTER_LISTS, voterListId);
        list.members.addAll(VoterListApi.copies(VoterListApi.list(voters.pollId, voterListId).members));
        return list.members;
    }

    @GET
    @Path("export")
    public List<FavoriteList> exportFavoriteLists() {
        // Same as getFavoriteLists: every list the caller owns as a flat array, with each list's
        // child ids.
        return getFavoriteLists();
    }

    /** Adds the lists of an export as new lists of the caller, children kept. */
    @POST
    @Path("import")
    public List<FavoriteList> importFavoriteLists(List<FavoriteList> lists) {
        Map<String, String> ids = new HashMap<>();
        // Child ids are saved before createFavoriteList empties each list's children; the saved
        // entries keep the old ids.
        List<List<String>> children = lists.stream().map(l -> l.children).toList();
        // Maps each old id to the new id given when that list is created; if the export repeats an
        // old id, the last new id wins.
        lists.forEach(l -> ids.put(l.id, createFavoriteList(l).id));
        for (int i = 0; i < lists.size(); i++) {
            // Second pass, run once every new id exists. Old child ids are translated, and ids not
            // among the imported lists map to null and are dropped. For example, A (id a, children
            // [b]) and B (id b) become A with id x and B with id y, and A's children become [y].
            lists.get(i).children.addAll(children.get(i).stream().map(ids::get).filter(c -> c != null).toList());
        }
        // Returns the same objects that were stored, now carrying their new ids and children.
        return lists;
    }

    public static class quarkusrestinvoker$addChildList_a5630d48f1e6d25640ac9272d07837fd01daa82f extends ResourceInvoker {}
    public static class quarkusrestinvoker$addMember_dbd69ea8ede95859d93eb24f257d711a3995ec03 extends ResourceInvoker {}
    public static class quarkusrestinvoker$createFavoriteList_847d51850030ed7a7df2946ba28971a10052413a extends ResourceInvoker {}
    public static class quarkusrestinvoker$editChildListPost_1204580a8e68cf127122452e2ad59e84c302064e extends ResourceInvoker {}
    public static class quarkusrestinvoker$editFavoriteListPost_2ba178c23d6c6cf2ce8cecd5cf76e96877d13bdd extends ResourceInvoker {}
    public static class quarkusrestinvoker$editMemberPost_de6742d818b1dc7f99529c3008a58785916dcbb8 extends ResourceInvoker {}
    public static class quarkusrestinvoker$importFavoriteListMembersFromCsv_d72bc361811c8930786f8280c0169526561648c1 extends ResourceInvoker {}
    public static class quarkusrestinvoker$importFavoriteListMembersFromLdap_700336999cad64255a85f22148d04a0ebb5e8566 extends ResourceInvoker {}
    public static class quarkusrestinvoker$importFavoriteListMembersFromVoterList_d3f640fa8a341b4ba3c03cfaa8d266484883d670 extends ResourceInvoker {}
    public static class quarkusrestinvoker$importFavoriteLists_91c43046e5f20f4f7b7db7c6e7127fa4e960ba56 extends ResourceInvoker {}
    public static class quarkusrestinvoker$exportFavoriteLists_97a866f08a6732aab9ea46251f957aea7593f143 extends ResourceInvoker {}
    public static class quarkusrestinvoker$getAllChildren_3a4e6a708e63115bf3024c2f1edfc9d4fcf6367b extends ResourceInvoker {}
    public static class quarkusrestinvoker$getChildList_90bd6db58e582afb126263d1d6d1fd9c61461e3c extends ResourceInvoker {}
    public static class quarkusrestinvoker$getChildrenLists_7a15514cd60904e203113b5b1894e42d777194f8 extends ResourceInvoker {}
    public static class quarkusrestinvoker$getFavoriteList_08fe3084b47e8a42f57e9566c144337387c9d685 extends ResourceInvoker {}
    public static class quarkusrestinvoker$getFavoriteLists_62f7a5b465771ab5236b9fdbf82133fae9f14a42 extends ResourceInvoker {}
    public static class quarkusrestinvoker$getMember_cfb9f46b8566f41a719f7392de1aa26b1d5bd64a extends ResourceInvoker {}
    public static class quarkusrestinvoker$getMembers_87cf79358eff7fa5f798c9cf66d0f858939eb6ab extends ResourceInvoker {}
    public static class quarkusrestinvoker$deleteFavoriteList_4c8973cb26fcf647df9ba3e3054ee5fb0c9960e5 extends ResourceInvoker {}
    public static class quarkusrestinvoker$removeChildList_06e32460f85acd7786260945502f2b7b02038cb7 extends ResourceInvoker {}
    public static class quarkusrestinvoker$removeMember_7a64b99ba15100282e8ecb03f0a08ff512948937 extends ResourceInvoker {}
    public static class quarkusrestinvoker$editChildListPut_66e51303a4cdf1214f361d23d44d4cb773efa9fb extends ResourceInvoker {}
    public static class quarkusrestinvoker$editFavoriteListPut_4de9c5fd2b80e33dd487685dd3f98e6a9582a2b3 extends ResourceInvoker {}
    public static class quarkusrestinvoker$editMemberPut_7855e8154cee25901b12788ce2910c91e5f551b4 extends ResourceInvoker {}
}
