/*
 * Robolectric tests for app start and account flows: splash routing, login field checks and server
 * errors, the forgot-password dialog, choosing among sibling students, and signing out. Each test
 * runs startApp first. runSplash builds the splash screen, checks its version label and advances
 * the main looper two seconds, after which next checks which screen was started. Login state is
 * read back through PreferenceUtils and AppConstants. Because of that, signing in earlier in a
 * test changes what a later splash run opens.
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
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.activities.Activity_Dashboard;
import com.lorvevan.fortesvle.activities.Activity_Login;
import com.lorvevan.fortesvle.activities.Activity_Splash;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartAndSignInTest {

    @Before
    public void setUp() {
        startApp();
    }

    /**
     * Advancing the paused main looper's clock by two seconds runs any main-thread tasks posted
     * with delays up to that long. Only after that does the caller check the started activity.
     */
    private Activity_Splash runSplash() {
        Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
        TextView version = splash.findViewById(R.id.textview_version);
        assertEquals("1.0", version.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return splash;
    }

    /**
     * With nothing saved, the first splash run goes to login. After signIn, the dashboard shows
     * tiles and two siblings, and a second splash run goes straight to the dashboard, so the login
     * is remembered.
     */
    @Test
    public void startOpensSignInThenDashboardOnceSignedIn() {
        next(runSplash(), Activity_Login.class);

        Activity_Dashboard dashboard = signIn();
        RecyclerView tiles = dashboard.findViewById(R.id.recyclerView_dashboard);
        assertTrue(tiles.getAdapter().getItemCount() > 0);
        assertEquals(2, Activity_Dashboard.siblingsArray.size());

        next(runSplash(), Activity_Dashboard.class);
    }

    /**
     * The server's refusal message is shown as a toast, no activity is started and the stored
     * login token stays empty.
     */
    @Test
    public void wrongPasswordShowsServerMessageAndStays() {
        Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        fillLogin(login, PARENT_EMAIL, "WrongPass1", PARENT_SCHOOL_POSITION);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid username or password.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(PreferenceUtils.getStringPrefrences(AppConstants.PREF_KEY_USER_LOGGED_IN_TOKEN).isEmpty());
    }

    /**
     * Each bad input sets an error on a field: an empty email, a two-character password, then an
     * email without the expected form. After the looper is idled, no screen has been started and
     * no toast has been shown.
     */
    @Test
    public void emptyOrShortFieldsAreRefusedBeforeAnyCall() {
        Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        fillLogin(login, "", PARENT_PASSWORD, PARENT_SCHOOL_POSITION);
        assertNotNull(((EditText) login.findViewById(R.id.edittext_email)).getError());

        fillLogin(login, PARENT_EMAIL, "ab", PARENT_SCHOOL_POSITION);
        assertNotNull(((EditText) login.findViewById(R.id.edittext_password)).getError());

        fillLogin(login, "not-an-email", PARENT_PASSWORD, PARENT_SCHOOL_POSITION);
        assertNotNull(((EditText) login.findViewById(R.id.edittext_email)).getError());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /**
     * The school selection is idled so any selection callback posted to the main looper runs
     * before the button is used. An invalid address puts an error on the field. A known address
     * yields a toast that contains it, while the dialog stays open.
     */
    @Test
    public void forgotPasswordAnswersKnownEmailAndRefusesInvalidOne() {
        Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        login.findViewById(R.id.textview_forgotPassword).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText email = dialog.findViewById(R.id.edittext_emailAddress);
        ((Spinner) dialog.findViewById(R.id.spinner_school)).setSelection(PARENT_SCHOOL_POSITION);
        shadowOf(Looper.getMainLooper()).idle();

        email.setText("nobody");
        dialog.findViewById(R.id.button_retrivePassword).performClick();
        assertNotNull(email.getError());

        email.setText(PARENT_EMAIL);
        dialog.findViewById(R.id.button_retrivePassword).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains(PARENT_EMAIL));
        assertTrue(dialog.isShowing());
    }

    /**
     * The sibling list is laid out at 500 by 1000 so position 1 has a view holder to click.
     * Selecting it sets AppConstants.selected_student_id to that sibling's STDID and shows the
     * sibling's name in the selected-student label.
     */
    @Test
    public void choosingChildMakesLaterRequestsCarryItsId() {
        Activity_Dashboard dashboard = signIn();
        String second = Activity_Dashboard.siblingsArray.get(1).STDID;
        RecyclerView siblings = dashboard.findViewById(R.id.recyclerView_siblings);
        siblings.measure(0, 0);
        siblings.layout(0, 0, 500, 1000);
        siblings.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals(second, AppConstants.selected_student_id);
        assertEquals(Activity_Dashboard.siblingsArray.get(1).StdName,
                ((TextView) dashboard.findViewById(R.id.textView_selectedStudent)).getText().toString());
    }

    /**
     * In the confirm dialog, button_left is the choice that signs out. The dashboard finishes,
     * both the stored token and the in-memory credentials' token are empty, and a fresh splash run
     * opens login again.
     */
    @Test
    public void signOutClearsLoginAndNextStartShowsSignIn() {
        Activity_Dashboard dashboard = signIn();
        tapMenuItem(dashboard, AppConstants.MENUITEMID_SIGN_OUT);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_left).performClick();

        next(dashboard, Activity_Login.class);
        assertTrue(dashboard.isFinishing());
        assertTrue(PreferenceUtils.getStringPrefrences(AppConstants.PREF_KEY_USER_LOGGED_IN_TOKEN).isEmpty());
        // Passes when Token is either null or empty.
        assertFalse(AppConstants.getUserCredentials().Token != null && !AppConstants.getUserCredentials().Token.isEmpty());

        next(runSplash(), Activity_Login.class);
    }
}
