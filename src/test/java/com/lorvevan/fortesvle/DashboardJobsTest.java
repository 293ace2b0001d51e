/*
 * Drives the signed-in dashboard through its account and push jobs under Robolectric: changing the
 * password, registering and dropping the device, handling pushed commands, the notification log
 * and a menu refresh. Each test starts the app through the shared support helpers, signs in, acts
 * on real views or dialogs, and then checks the screens that follow and the records held in the
 * Data tables. Steps that finish asynchronously are awaited with waitFor before anything is
 * asserted. Push tests reach the dashboard by opening the splash screen with the intent saved in
 * the notification.
 */
package com.lorvevan.fortesvle;

import static com.lorvevan.fortesvle.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.gcm.GcmListenerService;
import com.lorvevan.fortesvle.activities.Activity_Dashboard;
import com.lorvevan.fortesvle.activities.Activity_Login;
import com.lorvevan.fortesvle.activities.Activity_Messages;
import com.lorvevan.fortesvle.activities.Activity_WebView;
import com.lorvevan.fortesvle.activities.Activity_Splash;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.custom_controls.NotificationBadge;
import com.lorvevan.fortesvle.gcm.MyGcmListenerService;
import com.lorvevan.fortesvle.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.Data;

@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest {

    /**
     * The Robolectric application is the context for the notification manager and for handing push
     * bundles to the listener service.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Every test begins from a freshly started app; each test signs in for itself and keeps
        // the returned dashboard when it needs one.
        startApp();
    }

    /**
     * Types the three password fields of the change-password dialog and presses its submit button,
     * so one call is one complete attempt; the same dialog is reused between attempts.
     */
    private static void fillPasswords(Dialog dialog, String old, String next, String confirm) {
        ((EditText) dialog.findViewById(R.id.edittext_oldPassword)).setText(old);
        ((EditText) dialog.findViewById(R.id.edittext_newPassword)).setText(next);
        ((EditText) dialog.findViewById(R.id.edittext_confirmPassword)).setText(confirm);
        dialog.findViewById(R.id.button_retrivePassword).performClick();
    }

    @Test
    public void changePasswordChecksFieldsAndNextSignInNeedsNewOne() {
        Activity_Dashboard dashboard = signIn();
        tapMenuItem(dashboard, AppConstants.MENUITEMID_CHANGE_PASSWORD);
        Dialog dialog = ShadowDialog.getLatestDialog();

        // Two attempts that must fail: a new password of two characters, then a confirmation that
        // differs from the new password.
        fillPasswords(dialog, PARENT_PASSWORD, "ab", "ab");
        fillPasswords(dialog, PARENT_PASSWORD, "NewPass1!", "Other1!");
        // The looper is idled so that any toast posted by those attempts would be recorded; the
        // test requires that there is none.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());

        fillPasswords(dialog, PARENT_PASSWORD, "NewPass1!", "NewPass1!");
        // Only a matching, acceptable pair is expected to close the dialog, and that happens
        // asynchronously.
        waitFor(() -> !dialog.isShowing());

        // A fresh login screen shows that the change reached the server, because the new password
        // must lead to the dashboard.
        Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        fillLogin(login, PARENT_EMAIL, "NewPass1!", PARENT_SCHOOL_POSITION);
        nextIntent(login, Activity_Dashboard.class);
    }

    @Test
    public void deviceIsRegisteredAfterLoadAndUnregisteredOnSignOut() {
        Activity_Dashboard dashboard = signIn();
        // The mobile id saved in preferences is the key of the device's registration record, so it
        // is read before sign-out empties it.
        String mobileId = PreferenceUtils.getStringPrefrences(AppConstants.PREF_KEY_MOBILE_ID);
        assertNotNull(Data.find("device_registrations", "mobile_id", mobileId));

        tapMenuItem(dashboard, AppConstants.MENUITEMID_SIGN_OUT);
        // The left button of the sign-out dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_left).performClick();
        // An empty stored mobile id marks the end of sign-out; only then is the registration
        // record checked to be gone.
        waitFor(() -> PreferenceUtils.getStringPrefrences(AppConstants.PREF_KEY_MOBILE_ID).isEmpty());
        assertEquals(null, Data.find("device_registrations", "mobile_id", mobileId));
    }

    /**
     * Wraps a JSON payload under the key "message" and hands it to MyGcmListenerService, the way
     * an incoming push arrives.
     */
    private void deliver(String payload) {
        Bundle data = new Bundle();
        data.putString("message", payload);
        GcmListenerService.deliver(context, MyGcmListenerService.class, "vle-push", data);
    }

    /** Taps the notification a push message showed and follows the app to the dashboard. */
    private Activity_Dashboard tapNotification() throws Exception {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the first posted notification and the intent saved in its content PendingIntent,
        // which is what a tap would launch.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class, intent).setup().get();
        // Two seconds of main-looper time let work scheduled by the splash screen run before the
        // dashboard it starts is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return next(splash, Activity_Dashboard.class);
    }

    @Test
    public void popupPushShowsPendingMessagesFromTheServer() throws Exception {
        signIn();
        // A well-formed POPUP command with an id, a title and an HTML body.
        deliver("{\"command_typeID\":\"POPUP\",\"command_id\":\"7\",\"command\":\"New messages\",\"body\":\"<p>Hello</p>\"}");
        // From Android 8 a notification is shown only on a channel the manager knows.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channel = shadowOf(manager).getAllNotifications().get(0).getChannelId();
        assertNotNull(channel);
        assertNotNull(manager.getNotificationChannel(channel));

        Activity_Dashboard dashboard = tapNotification();
        // The dashboard lists pending messages in a dialog, so both the dialog and its list must
        // exist before the list is read.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.listview) != null);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        // The server holds two pending pushes, so the list shows two rows.
        assertEquals(2, list.getAdapter().getCount());

        // Each row is a push: a tap opens its message
        list.getAdapter().getView(1, null, list).performClick();
        // Row 1 opens message 5005 of student 1001; the address also carries the signed-in token
        // and the school code RIS.
        assertTrue(openedMessage(dashboard).endsWith("sid=1001&id=" + AppConstants.getUserCredentials().Token + "&cid=RIS&mid=5005"));
    }

    /** Follows the dashboard to the messages screen and its web view, and gives the web view's address. */
    private static String openedMessage(Activity_Dashboard dashboard) {
        // Each hop takes the next activity the previous screen started, so the dashboard must have
        // started the messages screen and that screen the web view.
        Activity_Messages messages = next(dashboard, Activity_Messages.class);
        Activity_WebView web = next(messages, Activity_WebView.class);
        return shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void logoutPushSignsOutAndBadPayloadIsAnsweredToServer() throws Exception {
        signIn();
        // This POPUP has no title or body, and the app must answer the server with a response
        // whose text starts with "Json Error".
        deliver("{\"command_typeID\":\"POPUP\",\"command_id\":\"8\",\"refid\":\"R1\"}");
        // Exactly one response record must reach the server before its text is checked.
        waitFor(() -> Data.array("notification_responses").size() == 1);
        assertTrue(Data.str(Data.array("notification_responses").get(0).getAsJsonObject(), "command_response").startsWith("Json Error"));

        // A LOGOUT command: opening its notification goes through the dashboard to the login
        // screen and empties the stored login token.
        deliver("{\"command_typeID\":\"LOGOUT\",\"command_id\":\"9\"}");
        Activity_Dashboard dashboard = tapNotification();
        next(dashboard, Activity_Login.class);
        assertTrue(PreferenceUtils.getStringPrefrences(AppConstants.PREF_KEY_USER_LOGGED_IN_TOKEN).isEmpty());
    }

    @Test
    public void notificationLogShowsUnreadCountAndOpeningMarksRead() {
        Activity_Dashboard dashboard = signIn();
        NotificationBadge badge = dashboard.findViewById(R.id.badge);
        // The badge shows the server's count of unread log entries, which is two here.
        waitFor(() -> "2".equals(badge.getText().toString()));

        dashboard.findViewById(R.id.button_notifications).performClick();
        // Opening the log hides the badge and marks the entries read on the server, entry N1 among
        // them.
        waitFor(() -> badge.getVisibility() != android.view.View.VISIBLE);
        assertEquals("true", Data.str(Data.find("notification_log", "ID", "N1"), "IS_READ"));
        assertFalse(ShadowDialog.getLatestDialog() == null);

        // A row keeps its push: the tap opens its message, for its child
        RecyclerView log = (RecyclerView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // Zero measure specs (unspecified, size 0) followed by a 980 by 1920 layout make the list
        // bind rows, so position 0 has a view holder.
        log.measure(0, 0);
        log.layout(0, 0, 980, 1920);
        log.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The first log entry keeps the push it came from, so it opens message 5101 for student
        // 1002.
        assertTrue(openedMessage(dashboard).endsWith("sid=1002&id=" + AppConstants.getUserCredentials().Token + "&cid=RIS&mid=5101"));
    }

    @Test
    public void refreshReloadsMenuFromServer() {
        Activity_Dashboard dashboard = signIn();
        // Removing the first menu item on the server makes a refetched menu one entry shorter than
        // the one loaded at sign-in.
        Data.array("menu_items").remove(0);
        int before = ((RecyclerView) dashboard.findViewById(R.id.recyclerView_dashboard)).getAdapter().getItemCount();
        dashboard.findViewById(R.id.button_refresh).performClick();
        waitFor(() -> ((RecyclerView) dashboard.findViewById(R.id.recyclerView_dashboard)).getAdapter().getItemCount() == before - 1);
    }
}
