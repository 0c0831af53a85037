/*
 * Lets anyone file a report with a reason against a poll, one of its choices or one of its votes,
 * and lets the poll's admin list the reports on a target or mark one handled. Each endpoint
 * variant first confirms that its target belongs to the poll, through choice or vote, and then
 * passes the target id to add, save or list. Reports live in Store.REPORTS, keyed by id, with the
 * target id and a kind of poll, choice or vote.
 */
package org.chorem.pollen.rest.api.v1;

import jakarta.ws.rs.*;

import java.util.Comparator;
import java.util.List;

import org.chorem.pollen.rest.api.*;

/** Anyone reports a poll, a choice or a vote with a reason; the poll's owner or an admin lists and handles the reports. */
@Path("/v1/reports")
public class ReportApi {

    /**
     * CHOICE and VOTE both extend POLL, so every report path begins with the poll id.
     */
    static final String POLL = "polls/{pollId}", CHOICE = POLL + "/questions/{questionId}/choices/{choiceId}", VOTE = POLL + "/votes/{voteId}";

    @POST @Path(POLL)
    public Report addReport(String pollId, Report report) { return add(pollId, "poll", Store.get(Store.POLLS, pollId).id, report); }

    @POST @Path(CHOICE)
    public Report addReport(String pollId, String questionId, String choiceId, Report report) { return add(pollId, "choice", choice(pollId, questionId, choiceId), report); }

    @POST @Path(VOTE)
    public Report addReport(String pollId, String voteId, Report report) { return add(pollId, "vote", vote(pollId, voteId), report); }

    @POST @Path(POLL + "/{reportId}")
    public Report saveReport(String pollId, String reportId, Report report) { return save(pollId, pollId, reportId, report); }

    @POST @Path(CHOICE + "/{reportId}")
    public Report saveReport(String pollId, String questionId, String choiceId, String reportId, Report report) { return save(pollId, choice(pollId, questionId, choiceId), reportId, report); }

    @POST @Path(VOTE + "/{reportId}")
    public Report saveReport(String pollId, String voteId, String reportId, Report report) { return save(pollId, vote(pollId, voteId), reportId, report); }

    @GET @Path(POLL)
    public List<Report> getReports(String pollId) { return list(pollId, pollId); }

    @GET @Path(CHOICE)
    public List<Report> getReports(String pollId, String questionId, String choiceId) { return list(pollId, choice(pollId, questionId, choiceId)); }

    @GET @Path(VOTE)
    public List<Report> getReports(String pollId, String voteId) { return list(pollId, vote(pollId, voteId)); }

    static String choice(String pollId, String questionId, String choiceId) {
        // The choice must sit under that very question of that poll; a choice id taken from
        // another question gives a 404.
        if (Store.get(Store.POLLS, pollId).questions.stream()
                .noneMatch(q -> q.id.equals(questionId) && q.choices.stream().anyMatch(c -> c.id.equals(choiceId)))) {
            throw Store.fail(404, "Not found: " + choiceId);
        }
        return choiceId;
    }

    static String vote(String pollId, String voteId) {
        // The vote must exist and belong to this poll.
        Store.check(Store.get(Store.VOTES, voteId).pollId.equals(pollId), "Not a vote of this poll");
        return voteId;
    }

    static Report add(String pollId, String kind, String target, Report report) {
        // A reason made only of spaces counts as missing.
        Store.check(report != null && report.reason != null && !report.reason.isBlank(), "Give a reason");
        // Reports may be anonymous, in which case author stays null.
        User user = Auth.user();
        // A fresh Report is built and only the reason is copied, so a client cannot set the id,
        // target, author or handled flag.
        Report added = new Report();
        added.id = Store.id();
        added.pollId = pollId;
        added.kind = kind;
        added.target = target;
        added.reason = report.reason;
        added.author = user == null ? null : user.id;
        Store.REPORTS.put(added.id, added);
        return added;
    }

    static List<Report> list(String pollId, String target) {
        PollApi.admin(pollId);
        // Reports are matched on target alone and ordered by created.
        return Store.REPORTS.values().stream().filter(r -> r.target.equals(target)).sorted(Comparator.comparing(r -> r.created)).toList();
    }

    /** Marks the report handled or not; a reason given replaces the reason. */
    static Report save(String pollId, String target, String reportId, Report report) {
        PollApi.admin(pollId);
        Report saved = Store.get(Store.REPORTS, reportId);
        // A report id filed against a different target is rejected, even when both belong to this
        // poll.
        Store.check(saved.target.equals(target), "Not a report on this");
        saved.handled = report.handled;
        // handled is always taken from the body, but a null or blank reason keeps the stored one.
        saved.reason = report.reason == null || report.reason.isBlank() ? saved.reason : report.reason;
        return saved;
    }

    public static class quarkusrestinvoker$addReport_dd2f2677cff1819ce28bf5ee685475e789b1c065 extends ResourceInvoker { public quarkusrestinvoker$addReport_dd2f2677cff1819ce28bf5ee685475e789b1c065() { super(String.class, Report.class); } }
    public static class quarkusrestinvoker$addReport_a1a1b494a08c8420a4f7d558673807c028572343 extends ResourceInvoker { public quarkusrestinvoker$addReport_a1a1b494a08c8420a4f7d558673807c028572343() { super(String.class, String.class, String.class, Report.class); } }
    public static class quarkusrestinvoker$addReport_24c063719212d514aa06f676d3e90526fdea2f0a extends ResourceInvoker { public quarkusrestinvoker$addReport_24c063719212d514aa06f676d3e90526fdea2f0a() { super(String.class, String.class, Report.class); } }
    public static class quarkusrestinvoker$saveReport_dcab3283abb676c6b879149d92dd65f67adb8263 extends ResourceInvoker { public quarkusrestinvoker$saveReport_dcab3283abb676c6b879149d92dd65f67adb8263() { super(String.class, String.class, Report.class); } }
    public static class quarkusrestinvoker$saveReport_7c9baf131f6fa9d23f325cd4ea174774fc7b4228 extends ResourceInvoker { public quarkusrestinvoker$saveReport_7c9baf131f6fa9d23f325cd4ea174774fc7b4228() { super(String.class, String.class, String.class, String.class, Report.class); } }
    public static class quarkusrestinvoker$saveReport_38242bb9f2ef5390e16e7d1603170856d58639b1 extends ResourceInvoker { public quarkusrestinvoker$saveReport_38242bb9f2ef5390e16e7d1603170856d58639b1() { super(String.class, String.class, String.class, Report.class); } }
    public static class quarkusrestinvoker$getReports_8e74bc9709d4a06269f1c2f3865d95fa006b2bbc extends ResourceInvoker { public quarkusrestinvoker$getReports_8e74bc9709d4a06269f1c2f3865d95fa006b2bbc() { super(String.class); } }
    public static class quarkusrestinvoker$getReports_5581d5e15a76a77cde19046af9618b65c33d4082 extends ResourceInvoker { public quarkusrestinvoker$getReports_5581d5e15a76a77cde19046af9618b65c33d4082() { super(String.class, String.class, String.class); } }
    public static class quarkusrestinvoker$getReports_f239d40bc2181db639e3421d7d4779c1f4515b3b extends ResourceInvoker { public quarkusrestinvoker$getReports_f239d40bc2181db639e3421d7d4779c1f4515b3b() { super(String.class, String.class); } }
}
