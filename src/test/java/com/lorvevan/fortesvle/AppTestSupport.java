package com.lorvevan.fortesvle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.activities.Activity_Dashboard;
import com.lorvevan.fortesvle.activities.Activity_Login;
import com.lorvevan.fortesvle.adapters.Adapter_Dashboard;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.db.EShopCartProvider;
import com.lorvevan.fortesvle.utils.PreferenceUtils;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.SchoolServer;

/**
 * Does the device's and the user's part for the tests: starts the school-server stand-in, creates
 * the manifest's content providers, signs in through the sign-in screen and follows the screens
 * the app opens.
 */
public final class AppTestSupport {

    public static final String PARENT_EMAIL = "parent1@example.com";
    public static final String PARENT_PASSWORD = "Passw0rd!";
    /** Position of the parent's school in the sign-in screen's school list. */
    public static final int PARENT_SCHOOL_POSITION = 1;

    private AppTestSupport() {
    }

    /** Starts the stand-in with fresh data and creates the content providers. */
    public static void startApp() {
        // A new process starts with no child chosen; Robolectric keeps statics between tests.
        AppConstants.selected_student_id = "";
        deliverRetrofitAnswersOnMainThread();
        SchoolServer.start();
        SchoolServer.reset();
        Robolectric.setupContentProvider(PicassoProvider.class, "com.lorvevan.fortesvle.com.squareup.picasso");
        Robolectric.setupContentProvider(EShopCartProvider.class, "com.lorvevan.risvle");
    }

    /**
     * On a device Retrofit sees the Dalvik VM and hands its answers to the main thread; on the
     * JVM it would call back on its worker threads. Its platform is chosen once, when it loads.
     */
    private static void deliverRetrofitAnswersOnMainThread() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /**
     * Runs the main looper, moving its clock on so that layout passes and delayed posts run too,
     * until the condition holds, for at most ten seconds.
     */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                if (condition.call())
                    return;
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not reached in time");
    }

    /** Waits for the intent with which {@code from} starts the expected activity. */
    public static Intent nextIntent(Activity from, Class<? extends Activity> expected) {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** Waits for the activity that {@code from} starts and creates it as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        return Robolectric.buildActivity(expected, nextIntent(from, expected)).setup().get();
    }

    /** Fills the sign-in screen and taps sign in. */
    public static void fillLogin(Activity_Login login, String email, String password, int schoolPosition) {
        ((EditText) login.findViewById(R.id.edittext_email)).setText(email);
        ((EditText) login.findViewById(R.id.edittext_password)).setText(password);
        ((Spinner) login.findViewById(R.id.spinner_school)).setSelection(schoolPosition);
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.button_save).performClick();
    }

    /**
     * Signs the first parent in and returns the dashboard once it shows the menu and has
     * registered the device for push, so that no registration is still under way when a test ends.
     */
    public static Activity_Dashboard signIn() {
        Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        fillLogin(login, PARENT_EMAIL, PARENT_PASSWORD, PARENT_SCHOOL_POSITION);
        Activity_Dashboard dashboard = next(login, Activity_Dashboard.class);
        RecyclerView tiles = dashboard.findViewById(R.id.recyclerView_dashboard);
        waitFor(() -> tiles.getAdapter() != null && !PreferenceUtils.getStringPrefrences(AppConstants.PREF_KEY_MOBILE_ID).isEmpty());
        assertNotNull(dashboard);
        return dashboard;
    }

    /** Taps the dashboard tile whose menu item has the given Prefix. */
    public static void tapMenuItem(Activity_Dashboard dashboard, String prefix) {
        RecyclerView tiles = dashboard.findViewById(R.id.recyclerView_dashboard);
        Adapter_Dashboard adapter = (Adapter_Dashboard) tiles.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (prefix.equals(adapter.getItem(i).menu_id)) {
                tiles.scrollToPosition(i);
                tiles.measure(0, 0);
                tiles.layout(0, 0, 1080, 1920);
                tiles.findViewHolderForAdapterPosition(i).itemView.performClick();
                return;
            }
        }
        fail("no menu item " + prefix);
    }

    /** As on a device, a download may go to a folder inside a standard directory (Download/x). */
    @Implements(DownloadManager.Request.class)
    public static class DeviceDownloadRequest extends ShadowDownloadManager.ShadowRequest {
        @RealObject DownloadManager.Request request;

        @Implementation
        protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
            File dir = Environment.getExternalStoragePublicDirectory(dirType);
            dir.mkdirs();
            return request.setDestinationUri(Uri.fromFile(new File(dir, subPath)));
        }
    }
}
