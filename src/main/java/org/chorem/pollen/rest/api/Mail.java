/*
 * Builds one plain-text mail and sends it through the configured SMTP server, turning each failure
 * into an HTTP answer through Store.fail.
 */
package org.chorem.pollen.rest.api;

import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

import java.util.Properties;

/**
 * Sends the API's mails to the SMTP server of the settings (app.mail.host, app.mail.port, app.mail.from).
 */
public final class Mail {

    private Mail() {
    }

    /** Sends a text mail; a 400 for a bad address, a 502 when the SMTP server refuses it or cannot be reached. */
    public static void send(String to, String subject, String text) {
        Properties properties = new Properties();
        properties.put("mail.smtp.host", Store.setting("app.mail.host", "localhost"));
        properties.put("mail.smtp.port", Store.setting("app.mail.port", "25"));
        // A new session is built from the current settings on every call, so a changed host or
        // port applies to the next mail.
        MimeMessage message = new MimeMessage(Session.getInstance(properties));
        try {
            message.setFrom(Store.setting("app.mail.from", "noreply@localhost"));
            // The true flag parses the address strictly, so a malformed recipient fails here,
            // before any connection is tried.
            message.setRecipient(Message.RecipientType.TO, new InternetAddress(to, true));
        } catch (MessagingException e) {
            throw Store.fail(400, "Not a valid e-mail address: " + to);
        }
        try {
            message.setSubject(subject);
            message.setText(text);
            Transport.send(message);
        } catch (MessagingException e) {
            // Covers both a message the server refuses and a server that cannot be reached; the
            // mail is not retried.
            throw Store.fail(502, "Mail to " + to + " not sent: " + e.getMessage());
        }
    }
}
