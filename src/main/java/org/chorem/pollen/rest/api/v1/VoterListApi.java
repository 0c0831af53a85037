/*
 * Manages a poll's voter lists and their members, kept in the Store.VOTER_LISTS map, for the
 * poll's admin. Every endpoint first goes through lists or list, which call PollApi.admin and, for
 * a single list, confirm that the list belongs to the poll; member lookups then go through find.
 * Members only ever enter through copy or copies, so the server always picks their id and voter
 * token, and edit keeps a token until the e-mail changes. invite mails that token and records
 * either success or the error on the member, and both the invitation and the reminder endpoints
 * return that result.
 */
package org.chorem.pollen.rest.api.v1;

import jakarta.ws.rs.*;

import java.util.ArrayList;
import java.util.List;

import org.chorem.pollen.rest.api.*;

/** A poll's voter lists, managed by its admin; members get their voter token by mail. */
@Path("/v1/polls/{pollId}/voterLists")
public class VoterListApi {

    static final String EMAIL = "[^@\\s]+@[^@\\s]+";

    static List<VoterList> lists(String pollId) {
        // The admin check runs before any list is read, so another user gets its failure rather
        // than data; ListsTest expects 403 for eli.
        PollApi.admin(pollId);
        return Store.VOTER_LISTS.values().stream().filter(l -> pollId.equals(l.pollId)).toList();
    }

    static VoterList list(String pollId, String id) {
        PollApi.admin(pollId);
        VoterList list = Store.get(Store.VOTER_LISTS, id);
        // A list id that exists under another poll answers 404 just like a missing one, so an
        // admin of one poll cannot reach another poll's lists by id.
        if (!pollId.equals(list.pollId)) {
            throw Store.fail(404, "Not found: " + id);
        }
        return list;
    }

    static Member find(List<Member> members, String id) {
        // The first member with that id wins, and no match fails with 404; ids are never null,
        // because copy always sets one.
        return members.stream().filter(m -> m.id.equals(id)).findFirst().orElseThrow(() -> Store.fail(404, "Not found: " + id));
    }

    /** A new member (id, voter token) like the given one. */
    static Member copy(Member from) {
        Member member = new Member();
        // The new member starts with a null e-mail, so edit always sees a change and issues a
        // fresh token with invited false; any id or token in the body is ignored.
        member.id = Store.id();
        return edit(member, from);
    }

    static List<Member> copies(List<Member> members) {
        // The stream's toList result is unmodifiable, so it is wrapped in an ArrayList, because
        // addMember appends to members and deleteMember removes from them.
        return new ArrayList<>(members.stream().map(VoterListApi::copy).toList());
    }

    static Member edit(Member member, Member from) {
        // The check fails before any field changes, so a body without an e-mail leaves the stored
        // member as it was.
        Store.check(from.email != null, "E-mail address required");
        if (!from.email.equals(member.email)) {
            member.token = Auth.newToken();
            member.invited = false;
        }
        // Name and weight are always overwritten, so a body that omits them sets them to null or
        // the default, and any earlier invitation error is cleared.
        member.name = from.name;
        member.email = from.email;
        member.weight = from.weight;
        member.error = null;
        return member;
    }

    /** Mails the voting link with the member's token; a failure is kept in member.error. */
    static Member invite(String pollId, Member member) {
        try {
            // The link starts with the app.base-url setting, or with nothing when it is unset, and
            // the token appears both in the query string and in plain text.
            Mail.send(member.email, "Invitation to vote: " + Store.POLLS.get(pollId).title, "Vote here: "
                    + Store.setting("app.base-url", "") + "/polls/" + pollId + "?token=" + member.token + "\nYour voter token: " + member.token);
            // Reached only when Mail.send returns normally, so a member is marked invited only
            // after the mail went out.
            member.invited = true;
            member.error = null;
        } catch (WebApplicationException e) {
            // Only a WebApplicationException is caught: invited keeps its earlier value, the
            // message goes into error, and the loops in the list-wide invitation and reminder go
            // on to the next member.
            member.error = e.getMessage();
        }
        return member;
    }

    @GET
    public List<VoterList> getVoterLists(@PathParam("pollId") String pollId) {
        return lists(pollId);
    }

    @GET
    @Path("{listId}")
    public VoterList getVoterList(@PathParam("pollId") String pollId, @PathParam("listId") String id) {
        return list(pollId, id);
    }

    /** Creates the list (with its members) when it has no id, else updates its name and weight. */
    @POST
    public VoterList editVoterListPost(@PathParam("pollId") String pollId, VoterList body) {
        if (body.id != null) {
            // With an id, only the name and weight change, both possibly to null; any members in
            // the body are ignored, and ListsTest's PUT that sends just an id and weight reads
            // weight 2.0 back.
            VoterList list = list(pollId, body.id);
            list.name = body.name;
            list.weight = body.weight;
            return list;
        }
        // Called only for its admin check; the result is dropped.
        lists(pollId);
        body.id = Store.id();
        body.pollId = pollId;
        // Copying replaces whatever ids or tokens the client sent with ones the server made, and
        // it gives the list a mutable members list.
        body.members = copies(body.members);
        Store.VOTER_LISTS.put(body.id, body);
        return body;
    }

    @PUT
    public VoterList editVoterListPut(@PathParam("pollId") String pollId, VoterList body) {
        // PUT behaves exactly like POST: with an id it edits, without one it creates.
        return editVoterListPost(pollId, body);
    }

    @DELETE
    @Path("{listId}")
    public void deleteVoterList(@PathParam("pollId") String pollId, @PathParam("listId") String id) {
        // list checks the admin and the poll's ownership of the list before anything is removed.
        Store.VOTER_LISTS.remove(list(pollId, id).id);
    }

    @POST
    @Path("{listId}/members")
    public Member addMember(@PathParam("pollId") String pollId, @PathParam("listId") String id, Member body) {
        // The copy gets its own id and token, whatever the body carries, before it is appended to
        // the stored list.
        Member member = copy(body);
        list(pollId, id).members.add(member);
        return member;
    }

    @GET
    @Path("{listId}/members/{memberId}")
    public Member getMember(@PathParam("pollId") String pollId, @PathParam("listId") String id, @PathParam("memberId") String memberId) {
        return find(list(pollId, id).members, memberId);
    }

    @GET
    @Path("{listId}/members")
    public List<Member> getMembers(@PathParam("pollId") String pollId, @PathParam("listId") String id) {
        // Returns the stored list itself, not a snapshot.
        return list(pollId, id).members;
    }

    /** The members of all the poll's lists. */
    @GET
    @Path("members")
    public List<Member> getMembers(@PathParam("pollId") String pollId) {
        // Members come list by list in the order the Store's values yield them; a member who sits
        // on two lists appears twice.
        return lists(pollId).stream().flatMap(l -> l.members.stream()).toList();
    }

    @POST
    @Path("{listId}/members/{memberId}")
    public Member editMemberPost(@PathParam("pollId") String pollId, @PathParam("listId") String id, @PathParam("memberId") String memberId, Member body) {
        // The stored member is edited in place, so the change is visible to every later read
        // without any put.
        return edit(getMember(pollId, id, memberId), body);
    }

    @PUT
    @Path("{listId}/members/{memberId}")
    public Member editMemberPut(@PathParam("pollId") String pollId, @PathParam("listId") String id, @PathParam("memberId") String memberId, Member body) {
        return editMemberPost(pollId, id, memberId, body);
    }

    @DELETE
    @Path("{listId}/members/{memberId}")
    public void deleteMember(@PathParam("pollId") String pollId, @PathParam("listId") String id, @PathParam("memberId") String memberId) {
        // getMember returns the very object held in the list, so remove finds that same instance.
        list(pollId, id).members.remove(getMember(pollId, id, memberId));
    }

    /** Replaces the members by the given ones or by those of the caller's favorite list favoriteListId. */
    @PUT
    @Path("{listId}/voters")
    public VoterList saveVoters(@PathParam("pollId") String pollId, @PathParam("listId") String id,
            @QueryParam("favoriteListId") String favoriteListId, List<Member> members) {
        VoterList list = list(pollId, id);
        // Either source is enough; when favoriteListId is given, the body's members are ignored,
        // as ListsTest's call with an empty array and a one-member favorite list shows.
        Store.check(favoriteListId != null || members != null, "No members");
        // The new members are copies with new ids and tokens, so the tokens of the replaced
        // members are no longer on this list.
        list.members = copies(favoriteListId == null ? members : FavoriteListApi.own(favoriteListId).members);
        return list;
    }

    @GET
    @Path("{listId}/members/{memberId}/invitation")
    public Member sendInvitationMember(@PathParam("pollId") String pollId, @PathParam("listId") String id, @PathParam("memberId") String memberId) {
        return invite(pollId, getMember(pollId, id, memberId));
    }

    @GET
    @Path("{listId}/members/{memberId}/reminder")
    public Member resendInvitationMember(@PathParam("pollId") String pollId, @PathParam("listId") String id, @PathParam("memberId") String memberId) {
        // Unlike the list-wide reminder, the per-member reminder does not check whether the member
        // has voted; it simply invites again.
        return sendInvitationMember(pollId, id, memberId);
    }

    @GET
    @Path("{listId}/invitation")
    public List<Member> sendInvitationVoterList(@PathParam("pollId") String pollId, @PathParam("listId") String id) {
        // Every member is mailed in list order, and each one's invited and error fields are
        // updated in the stored list.
        return list(pollId, id).members.stream().map(m -> invite(pollId, m)).toList();
    }

    /** Invites again the members who have not voted yet. */
    @GET
    @Path("{listId}/reminder")
    public List<Member> resendInvitationVoterList(@PathParam("pollId") String pollId, @PathParam("listId") String id) {
        // A member counts as having voted when any vote in Store.VOTES names their id. In
        // ListsTest, 3 members with one voter give 2 reminders.
        return list(pollId, id).members.stream().filter(m -> Store.VOTES.values().stream().noneMatch(v -> m.id.equals(v.member)))
                .map(m -> invite(pollId, m)).toList();
    }

    /** The poll's voter lists as favorite lists, in the format FavoriteListApi.importFavoriteLists reads. */
    @GET
    @Path("export")
    public List<FavoriteList> exportFavoriteLists(@PathParam("pollId") String pollId) {
        return lists(pollId).stream().map(l -> {
            FavoriteList list = new FavoriteList();
            list.name = l.name;
            // The exported list shares the same members list object, not a copy, and carries only
            // the name and the members.
            list.members = l.members;
            return list;
        }).toList();
    }

    public static class quarkusrestinvoker$addMember_355eb4ac9c34bc4f2ec95efbcaa63964ad277c8e extends ResourceInvoker {}
    public static class quarkusrestinvoker$editMemberPost_9e47c13d0295c287baab392269a4e3fa66fdcc6d extends ResourceInvoker {}
    public static class quarkusrestinvoker$editVoterListPost_f61776353744e1e87ae12fe1dca2764426fd4b63 extends ResourceInvoker {}
    public static class quarkusrestinvoker$exportFavoriteLists_8108a57d7947b1eb2f233bebea9994e072ac9933 extends ResourceInvoker {}
    public static class quarkusrestinvoker$getMember_26b814d03195c94488ac55aca2bbb9454b6bef2f extends ResourceInvoker {}
    /**
     * The two invokers for the overloaded getMembers differ from the rest: they pass the parameter
     * types to the ResourceInvoker constructor, two Strings for one list's members and one String
     * for the whole poll.
     */
    public static class quarkusrestinvoker$getMembers_53a4b14e32b603d6b02059063865b2b1c6a8559e extends ResourceInvoker {
        public quarkusrestinvoker$getMembers_53a4b14e32b603d6b02059063865b2b1c6a8559e() { super(String.class, String.class); }
    }
    public static class quarkusrestinvoker$getMembers_4bdb195ffc7353efb6ea2972e472d1c76a1c22c2 extends ResourceInvoker {
        public quarkusrestinvoker$getMembers_4bdb195ffc7353efb6ea2972e472d1c76a1c22c2() { super(String.class); }
    }
    public static class quarkusrestinvoker$getVoterList_b240654e2bd518d1f198a30d00f218ad795c30e4 extends ResourceInvoker {}
    public static class quarkusrestinvoker$getVoterLists_9716ffe0ce1ce16555844778cea5c22f55eb8b9b extends ResourceInvoker {}
    public static class quarkusrestinvoker$resendInvitationMember_6a2ed30f324f466ab7de7e3445dae888b7074a92 extends ResourceInvoker {}
    public static class quarkusrestinvoker$resendInvitationVoterList_d4d04eca057fa6a425edb4a998f13010512a9982 extends ResourceInvoker {}
    public static class quarkusrestinvoker$sendInvitationMember_9e76d5df38fc382681a4d7c5535032e8d74b12ea extends ResourceInvoker {}
    public static class quarkusrestinvoker$sendInvitationVoterList_fae1556d2b3b4cb1d606fb1aaeb3952c9bb4ef5f extends ResourceInvoker {}
    public static class quarkusrestinvoker$deleteMember_634c514eb1548417557789bbbf696e3c1b554c54 extends ResourceInvoker {}
    public static class quarkusrestinvoker$deleteVoterList_483bbdd9bafd6cb31568057e1e3dddb5cc7eda56 extends ResourceInvoker {}
    public static class quarkusrestinvoker$editMemberPut_77dc50f38e4903d308ca513da601bbd55aa3a895 extends ResourceInvoker {}
    public static class quarkusrestinvoker$editVoterListPut_36961cf130ec52569be30da60a74afe4f0167679 extends ResourceInvoker {}
    public static class quarkusrestinvoker$saveVoters_28ede3fb594e43244e475195f1a209fd84818349 extends ResourceInvoker {}
}
