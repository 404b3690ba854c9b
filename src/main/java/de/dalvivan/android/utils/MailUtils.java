/*
 * Builds a feedback email with device, app and account details and hands it to a mail app through
 * a mailto intent. When no mail app can take it, or a developer test setting forces that case, a
 * dialog offers to open the system settings instead. The mail body comes from
 * createMailFeedbackContent(), which is wrapped by a format string resource.
 */
package de.dalvivan.android.utils;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import de.dalvivan.android.R;
import de.dalvivan.android.network.oauth.AuthenticationController;
import de.dalvivan.android.settings.debug.DeveloperSettings;
import de.dalvivan.android.settings.user.UserSettings;

/**
 * Stellt Funktionen für E-Mail-Operationen zur Verfügung
 */
public class MailUtils {

    public static void createMailAndOpenMailClient(Context context) {
        // With the developer feedback test on and secondsFromCurrentSystemTime() above 30, the
        // no-mail-client dialog is shown without building or sending any mail.
        if (DeveloperSettings.getInstance(context).isFeedbackTestEnabled() && TimeValueUtils.secondsFromCurrentSystemTime() > 30) {
            Timber.w(ConstantsLog.UTILS, "createMailAndOpenMailClient() | feedback test enabled in debug settings; no mail client found");
            handleNoMailClient(context);
            return; // abort and do not send and create email
        }

        // The address and subject come from string resources, not from code.
        final String subject = context.getString(R.string.feedback_subject);
        final String email = context.getString(R.string.feedback_address);
        // The assembled details are the format argument of feedback_content, so that resource
        // decides where they appear in the body.
        final String content = context.getString(R.string.feedback_content, createMailFeedbackContent(context));

        Timber.v(ConstantsLog.UTILS, "createMailAndOpenMailClient() | email: %s, subject: %s", email, subject);

        // ACTION_SENDTO with a mailto URI only matches apps that handle mailto links; if none is
        // installed, startActivity throws ActivityNotFoundException, which is caught below.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.fromParts("mailto", email, null));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The failure is logged and reported through ExceptionUtils before the user sees the
            // dialog.
            ExceptionUtils.logAndSend("createMailAndOpenMailClient() | no mail client found");
            handleNoMailClient(context);
        }
    }

    /**
     * The negative button only dismisses the dialog, and the positive button opens the system
     * settings screen; the context must be able to host a dialog.
     */
    private static void handleNoMailClient(final Context context) {
        new AlertDialog.Builder(context).setTitle(R.string.feedback_error_title).setMessage(R.string.feedback_error_message).setNegativeButton(R.string.feedback_error_button_negative, (dialog, which) -> dialog.dismiss()).setPositiveButton(R.string.feedback_error_button_positive, (dialog, which) -> context.startActivity(new Intent(Settings.ACTION_SETTINGS))).show();
    }

    /**
     * The body holds two blank lines, then device model, SDK level and app version. After two more
     * blank lines come the Android ID, the user UUID (or the not-logged-in text), "***" for a held
     * access token (or "-"; the token itself never goes into the mail) and the stats line.
     */
    private static String createMailFeedbackContent(Context context) {
        StringBuilder sbContent = new StringBuilder();
        sbContent.append("\n").append("\n");
        sbContent.append(context.getString(R.string.feedback_content_label_device)).append(" ").append(Build.MODEL).append("\n");
        sbContent.append(context.getString(R.string.feedback_content_label_android_version)).append(" ").append(Build.VERSION.SDK_INT).append("\n");
        sbContent.append(context.getString(R.string.feedback_content_label_app_version)).append(" ").append("4.14.0.928").append("\n");
        sbContent.append("\n").append("\n");
        sbContent.append(context.getString(R.string.feedback_content_label_id)).append(" ").append(UserSettings.getInstance().getAndroidId(context)).append("\n");
        sbContent.append(context.getString(R.string.feedback_content_label_userservice_id)).append(" ");
        if (AuthenticationController.getInstance().isLoggedIn()) {
            sbContent.append(AuthenticationController.getInstance().getUserUuid());
        } else {
            sbContent.append(context.getString(R.string.feedback_content_label_userservice_not_logged_in));
        }
        sbContent.append("\n");
        sbContent.append(context.getString(R.string.feedback_content_label_userservice_token)).append(" ");
        if (AuthenticationController.getInstance().isLoggedIn()) {
            sbContent.append("***");
        } else {
            sbContent.append("-");
        }
        sbContent.append("\n");
        sbContent.append(context.getString(R.string.feedback_content_label_stats)).append(" ").append(getGeneralStats(context)).append("\n").append("\n");
        return sbContent.toString();
    }

    private static String getGeneralStats(Context context) {
        // Always returns "-", so the stats line ends in "-".
        return "-";
    }

}
