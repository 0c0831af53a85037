/*
 * Takes a feedback message and mails it to the address in the app.admin-email setting, with the
 * sender's reply address in front when one is given.
 */
package org.chorem.pollen.rest.api.v1;

import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;

import java.util.Map;

import org.chorem.pollen.rest.api.Mail;
import org.chorem.pollen.rest.api.ResourceInvoker;
import org.chorem.pollen.rest.api.Store;

@Path("/v1/feedbacks")
public class FeedbackApi {

    /** Body: message, email (optional); mailed to app.admin-email. */
    @POST
    public void addFeedBack(Map<String, String> feedback) {
        // A null body is treated like a missing message, so both fail the check below instead of
        // failing on the map lookup.
        String message = feedback == null ? null : feedback.get("message");
        Store.check(message != null && !message.isBlank(), "Empty message");
        // The mail text is the message alone, or "Reply to: " plus the given email, a blank line
        // and then the message.
        Mail.send(Store.setting("app.admin-email", "admin@localhost"), "Feedback",
                (feedback.get("email") == null ? "" : "Reply to: " + feedback.get("email") + "\n\n") + message);
    }

    public static class quarkusrestinvoker$addFeedBack_2090bb1eadceeb8878fdf745b5bf7340925686b4 extends ResourceInvoker {}
}
