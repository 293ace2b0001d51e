/*
 * Runs the parent's main screen: onCreate wires up the views and asks the server for dashboard
 * data, and each successful reply rebuilds the menu tiles, drawer and child list, then registers
 * the device for push, loads the notification log and runs any push command the screen was opened
 * with. Taps from the tile grid, the drawer and dialogs come back through notify, and navigation
 * bar buttons come back through notifyNavBar. Both paths end in openMenuItems, selectStudent or
 * signOut. State shared with other screens lives in the static siblingsArray and in AppConstants
 * fields for the selected child and the VLE links, so the order of steps in populateDashboard
 * matters.
 */
package com.lorvevan.fortesvle.activities;

import android.app.Activity;
import android.content.Context;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.adapters.Adapter_Dashboard;
import com.lorvevan.fortesvle.adapters.Adapter_Drawer;
import com.lorvevan.fortesvle.adapters.Adapter_NotificationsLog;
import com.lorvevan.fortesvle.activities.assessments.Activity_AssessmentReports;
import com.lorvevan.fortesvle.activities.assessments.Activity_AssessmentSubjects;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.google.gson.Gson;
import com.lorvevan.fortesvle.dialogs.Dialog_ChangePassword;
import com.lorvevan.fortesvle.dialogs.Dialog_OkCancel;
import com.lorvevan.fortesvle.dialogs.Dialog_PendingMessages;
import com.lorvevan.fortesvle.dialogs.Dialog_Planning;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.managers.EShopDbManager;
import com.lorvevan.fortesvle.managers.GCMManager;
import com.lorvevan.fortesvle.models.misc.Model_MenuItem;
import com.lorvevan.fortesvle.models.request.dashboard.Request_GetDashboardInfo;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.gcm.Response_GCM_Message;
import com.lorvevan.fortesvle.models.response.gcm.Response_GetPendingMessages;
import com.lorvevan.fortesvle.models.response.notifications_log.Response_GetNotificationsLog;
import com.lorvevan.fortesvle.models.response.notifications_log.Response_GetNotificationsLog_Data;
import com.lorvevan.fortesvle.models.response.dashboard.Response_GetDashboardInfo;
import com.lorvevan.fortesvle.models.response.dashboard.Response_GetDashboardInfo_MenuInfo;
import com.lorvevan.fortesvle.models.response.dashboard.Response_GetDashboardInfo_MenuInfo_Menus;
import com.lorvevan.fortesvle.models.response.dashboard.Response_GetDashboardInfo_Siblings;
import com.lorvevan.fortesvle.utils.PreferenceUtils;
import com.lorvevan.fortesvle.utils.Utils;
import com.lorvevan.fortesvle.views.View_NavigationBar;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The hub after sign-in: loads the parent's menu and children from the school server, shows the
 * menu as tiles and in the drawer, lets the parent choose a child, and opens every other screen
 * from a menu item by its Prefix.
 */
public class Activity_Dashboard extends BaseActivity implements INavBar, ICallBack {

    /**
     * The signed-in parent's children. Other screens keep a reference to this list, so it is
     * refilled in place and never replaced.
     */
    public static ArrayList<Response_GetDashboardInfo_Siblings> siblingsArray = new ArrayList<>();

    /**
     * These four fields all hold this activity, set in init. Anonymous network callbacks and
     * adapters use them to reach the activity without a qualified this.
     */
    private FragmentActivity activity;
    private Context context;
    private ICallBack iCallBack;
    private INavBar iNavBar;

    private View_NavigationBar viewNavigationBar;
    private DrawerLayout drawerLayout;
    private RecyclerView recyclerView_dashboard, recyclerView_siblings, recyclerView_drawer;
    private TextView textView_selectedStudent, textview_noRecordsFound;

    /**
     * Holds the last successful dashboard reply. It is null until the first call succeeds, which
     * is why the Messages branch checks it before reading help.
     */
    private Response_GetDashboardInfo dashboardInfo;
    /**
     * Holds one item per submenu across all menu groups, in server order. The grid and the drawer
     * adapters both show this list.
     */
    private List<Model_MenuItem> menuItems = new ArrayList<>();
    /**
     * Holds one item per child, built in siblingsArray order, so position i here is child i there.
     * notify relies on this when it turns a tap position into a child.
     */
    private List<Model_MenuItem> siblingItems = new ArrayList<>();
    /**
     * Holds the entries from the last log call, and stays empty until that call succeeds. The
     * unread badge count is derived from their IS_READ values.
     */
    private List<Response_GetNotificationsLog_Data> notificationsLog = new ArrayList<>();
    /** The push payload this screen was opened with, handed on to the screen its command opens. */
    private String pushResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        // init must run before initNavbar, because setCallback receives the activity and iNavBar
        // fields and would get nulls otherwise.
        init();
        initNavbar();
        initControls();
        // The views must exist before this call, since the reply handlers write to
        // textview_noRecordsFound and the recycler views; true shows a progress dialog, as a
        // refresh also does.
        doGetDashboardInfoCall(true);
    }

    private void init() {
        this.activity = this;
        this.context = this;
        this.iCallBack = this;
        this.iNavBar = this;
    }

    private void initNavbar() {
        viewNavigationBar = findViewById(R.id.relativeLayout_navBar);
        viewNavigationBar.setCallback(activity, iNavBar);
        viewNavigationBar.setHeaderText(getString(R.string.app_name));
        viewNavigationBar.setDashboardControls();
    }

    private void initControls() {
        drawerLayout = findViewById(R.id.drawerLayout);
        textView_selectedStudent = findViewById(R.id.textView_selectedStudent);
        textview_noRecordsFound = findViewById(R.id.textview_noRecordsFound);

        recyclerView_dashboard = findViewById(R.id.recyclerView_dashboard);
        recyclerView_dashboard.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView_siblings = findViewById(R.id.recyclerView_siblings);
        recyclerView_siblings.setLayoutManager(new LinearLayoutManager(context));
        recyclerView_drawer = findViewById(R.id.recyclerView_drawer);
        recyclerView_drawer.setLayoutManager(new LinearLayoutManager(context));
    }

    private void doGetDashboardInfoCall(boolean showProgressDialog) {
        Request_GetDashboardInfo request = RequestJsonFactory.getInstance(activity).populateGetDashboardInfo();

        ApiManager.getInstance(activity, context).GetDashboardInfo(request, showProgressDialog, new INetworkCallBack() {
            @Override
            public void onResponse(Object object, String callFrom) {
                // Hides the no-records label that an earlier empty reply may have shown.
                textview_noRecordsFound.setVisibility(View.GONE);
                // populateDashboard runs first so that siblingsArray, the selected child,
                // dashboardInfo and vle_links are filled in; runPushCommand comes last because it
                // matches the push's child against siblingsArray and may open a screen that reads
                // those values.
                populateDashboard((Response_GetDashboardInfo) object);
                registerForPush();
                doGetNotificationsLogCall();
                runPushCommand();
            }

            @Override
            public void onError(Object object, String callFrom) {
                // The error callback carries a Response_Error, and its message is shown as a short
                // toast.
                Toast.makeText(activity, ((Response_Error) object).error_message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void noDataAvailable(Object object, String callFrom) {
                // An empty reply only shows the label; tiles from an earlier load stay in place.
                textview_noRecordsFound.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Asks the push service for this device's token, as the GCM client hands it over, and
     * registers it with the school server. The token call blocks, so it runs off the main thread;
     * without a token, registerDevice sends nothing.
     */
    private void registerForPush() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A token is fetched only when none is stored yet; with a stored one the thread
                // goes straight to the registration step, so each reload re-registers the same
                // token.
                if (TextUtils.isEmpty(PreferenceUtils.getStringPrefrences(AppConstants.PREF_KEY_DEVICE_TOKEN))) {
                    try {
                        // The sender id together with INSTANCE_ID_SCOPE asks for a token for this
                        // app's push sender; the result is cached in preferences for later loads.
                        String token = InstanceID.getInstance(context).getToken(AppConstants.GCM_SENDER_ID, GoogleCloudMessaging.INSTANCE_ID_SCOPE);
                        PreferenceUtils.savePrefrences(AppConstants.PREF_KEY_DEVICE_TOKEN, token);
                    } catch (IOException e) {
                        // On failure nothing is saved, so the next dashboard load tries the fetch
                        // again.
                        Log.e("Activity_Dashboard", "push token", e);
                    }
                }
                // The registration runs on the main thread and happens even after a failed fetch.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        GCMManager.getInstance(activity, context).registerDevice();
                    }
                });
            }
        }).start();
    }

    /** Runs the command of the push message this screen was opened with. */
    private void runPushCommand() {
        // Returns at once when the screen was opened normally rather than from a notification.
        if (!GCMManager.isNotificationReceived(getIntent()))
            return;
        String payload = getIntent().getStringExtra(AppConstants.PREF_KEY_PUSH_RESPONSE);
        // The payload is removed from the intent so that a later reload, which calls this method
        // again through the dashboard reply, does not find it and run the command twice.
        getIntent().removeExtra(AppConstants.PREF_KEY_PUSH_RESPONSE);
        runPushCommand(payload);
    }

    /**
     * Runs the command of a push payload: the method that GCMManager.getFunctionName names,
     * called with the menu item when it takes one.
     */
    private void runPushCommand(String payload) {
        // The payload is kept so that the Messages branch of openMenuItems can pass it on once and
        // then clear it.
        pushResponse = payload;
        GCMManager gcmManager = GCMManager.getInstance(activity, context);
        Response_GCM_Message message = gcmManager.getNotificationModel(pushResponse);
        // Switches to the child the message is about. Because the loop has no break, a second
        // match would overwrite the first, and when no child matches the current selection stays.
        for (Response_GetDashboardInfo_Siblings sibling : siblingsArray) {
            if (sibling.STDID.equals(message.stdid))
                selectStudent(sibling);
        }
        // The command type id is mapped to a menu item whose method_name must be the name of a
        // method of this class.
        Model_MenuItem menuItem = gcmManager.getFunctionName(message.command_typeID);
        // getMethods lists only public methods, including inherited ones. A command can therefore
        // reach openMenuItems, showPendingMessagesDialogWhenNotification, refreshButtonPressed or
        // signOut, but never private methods such as showNotificationsLog. If no name matches,
        // nothing happens.
        for (Method method : Activity_Dashboard.class.getMethods()) {
            if (method.getName().equals(menuItem.method_name)) {
                try {
                    // A method with exactly one parameter receives the menu item, for example
                    // openMenuItems(menuItem); any other method is invoked with no arguments.
                    if (method.getParameterTypes().length == 1)
                        method.invoke(activity, menuItem);
                    else
                        method.invoke(activity);
                } catch (ReflectiveOperationException e) {
                    // This also catches InvocationTargetException, which wraps anything thrown
                    // inside the invoked method; the command is logged and dropped.
                    Log.e("Activity_Dashboard", "push command " + menuItem.method_name, e);
                }
                // Only the first method with a matching name is tried, whether or not the call
                // succeeded.
                return;
            }
        }
    }

    /**
     * This method is public so that runPushCommand can reach it by reflection. It fetches the
     * messages waiting for the stored mobile id and lists them in a dialog titled with the menu
     * name.
     */
    public void showPendingMessagesDialogWhenNotification(final Model_MenuItem menuItem) {
        String mobileId = PreferenceUtils.getStringPrefrences(AppConstants.PREF_KEY_MOBILE_ID);
        ApiManager.getInstance(activity, context).GetPendingMessages(RequestJsonFactory.getInstance(activity).populateGetPendingMessages(mobileId), true, new INetworkCallBack() {
            @Override
            public void onResponse(Object object, String callFrom) {
                Response_GetPendingMessages response = (Response_GetPendingMessages) object;
                // The dialog receives its own ArrayList copied from the reply data.
                new Dialog_PendingMessages(activity, iCallBack, new ArrayList<>(response.data), menuItem.menu_name).showDialog();
            }

            @Override
            public void onError(Object object, String callFrom) {
                Toast.makeText(activity, ((Response_Error) object).error_message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void noDataAvailable(Object object, String callFrom) {
                // An empty reply still opens the dialog with an empty list, so the command always
                // shows something.
                new Dialog_PendingMessages(activity, iCallBack, new ArrayList<Response_GCM_Message>(), menuItem.menu_name).showDialog();
            }
        });
    }

    private void doGetNotificationsLogCall() {
        // Runs without a progress dialog, after the dashboard has loaded.
        ApiManager.getInstance(activity, context).GetNotificationsLog(RequestJsonFactory.getInstance(activity).populateGetNotificationsLog(AppConstants.APP_TYPE), false, new INetworkCallBack() {
            @Override
            public void onResponse(Object object, String callFrom) {
                // The list is replaced rather than merged, and the bell becomes visible only once
                // a log has arrived.
                notificationsLog = ((Response_GetNotificationsLog) object).data;
                viewNavigationBar.frameLayout_notifications.setVisibility(View.VISIBLE);
                viewNavigationBar.setNotificationCount(getUnreadNotificationIds().size());
            }

            // On an error, the bell and badge keep their earlier state.
            @Override
            public void onError(Object object, String callFrom) {
            }

            // An empty log also leaves the bell and badge as they were.
            @Override
            public void noDataAvailable(Object object, String callFrom) {
            }
        });
    }

    /**
     * Builds the ids of the entries whose IS_READ differs from KEY_TRUE. Because the comparison
     * starts from the constant, a null IS_READ counts as unread rather than throwing.
     */
    private List<String> getUnreadNotificationIds() {
        List<String> ids = new ArrayList<>();
        for (Response_GetNotificationsLog_Data data : notificationsLog) {
            if (!AppConstants.KEY_TRUE.equals(data.IS_READ))
                ids.add(data.ID);
        }
        return ids;
    }

    /**
     * Shows the notification log and marks its unread entries read.
     */
    private void showNotificationsLog() {
        // The dialog's content is a recycler view built in code, with the same log list and
        // callback that the log rows use to send taps back to notify.
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new Adapter_NotificationsLog(activity, iCallBack, notificationsLog));
        recyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        Dialog dialog = new Dialog(activity);
        // requestFeature must come before setContentView, or Android throws an exception.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(recyclerView);
        // Makes the dialog 100 px narrower than the screen, e.g. 980 px on a 1080 px wide display,
        // with its height wrapping the list.
        dialog.getWindow().setLayout(getResources().getDisplayMetrics().widthPixels - 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // Unread ids are gathered after the dialog is built. Entries are changed to read only once
        // the server confirms, so rows that are still unread are shown as unread.
        List<String> unreadIds = getUnreadNotificationIds();
        if (unreadIds.isEmpty())
            return;
        // The ids are sent as one comma-separated string, e.g. ids 12 and 15 become "12,15", with
        // no progress dialog.
        ApiManager.getInstance(activity, context).MarkNotificationsRead(RequestJsonFactory.getInstance(activity).populateMarkNotificationsRead(TextUtils.join(",", unreadIds)), false, new INetworkCallBack() {
            @Override
            public void onResponse(Object object, String callFrom) {
                // Every entry is set read, which matches what was sent, because the ids covered
                // every unread entry; the badge then drops to zero.
                for (Response_GetNotificationsLog_Data data : notificationsLog)
                    data.IS_READ = AppConstants.KEY_TRUE;
                viewNavigationBar.setNotificationCount(0);
            }

            @Override
            public void onError(Object object, String callFrom) {
            }

            @Override
            public void noDataAvailable(Object object, String callFrom) {
            }
        });
    }

    private void populateDashboard(Response_GetDashboardInfo response) {
        // Kept for the Messages branch, which passes on its help list.
        dashboardInfo = response;

        siblingsArray.clear();
        siblingsArray.addAll(response.siblings);
        // When links are present, the first entry becomes the global link set that Messages and
        // class announcements read; otherwise links from an earlier load stay.
        if (!Utils.isArrayEmpty(response.vle_links)) {
            AppConstants.vle_links = response.vle_links.get(0);
        }

        // A new list is built on each load, and groups without a SubMenu are skipped. For example,
        // groups holding 3 and 2 submenus plus one group with none give 5 tiles.
        menuItems = new ArrayList<>();
        if (response.menu_info != null) {
            for (Response_GetDashboardInfo_MenuInfo group : response.menu_info) {
                if (group.SubMenu == null)
                    continue;
                for (Response_GetDashboardInfo_MenuInfo_Menus menu : group.SubMenu) {
                    menuItems.add(getMenuItem(menu));
                }
            }
        }

        siblingItems = new ArrayList<>();
        for (Response_GetDashboardInfo_Siblings sibling : siblingsArray) {
            Model_MenuItem item = new Model_MenuItem();
            item.menu_id = sibling.STDID;
            item.menu_name = sibling.StdName;
            // Child items set image_type 0 with the photo in imageString, while menu items set 1
            // with image_url; the shared drawer adapter receives both kinds.
            item.image_type = 0;
            item.imageString = sibling.photo;
            siblingItems.add(item);
        }

        // The child is selected before the adapters are set, and it keeps the earlier choice
        // across refreshes.
        selectStudent(getStudentToSelect());

        // Fresh adapters are set on every load. The grid and the drawer show the same menuItems
        // list, and the children list reuses Adapter_Drawer.
        recyclerView_dashboard.setAdapter(new Adapter_Dashboard(activity, iCallBack, menuItems));
        recyclerView_siblings.setAdapter(new Adapter_Drawer(activity, iCallBack, siblingItems));
        recyclerView_drawer.setAdapter(new Adapter_Drawer(activity, iCallBack, menuItems));
    }

    private Model_MenuItem getMenuItem(Response_GetDashboardInfo_MenuInfo_Menus menu) {
        Model_MenuItem item = new Model_MenuItem();
        // Prefix becomes menu_id, which openMenuItems compares against the MENUITEMID constants.
        item.menu_id = menu.Prefix;
        item.menu_name = menu.MenuName;
        item.image_type = 1;
        item.image_url = menu.mImgURL;
        // MLINK is the web address used when the Prefix matches no known screen.
        item.url = menu.MLINK;
        return item;
    }

    /**
     * Keeps the child chosen before a reload when it is still listed, else the main child, else
     * the first one.
     */
    private Response_GetDashboardInfo_Siblings getStudentToSelect() {
        // The list must hold at least one child, since get(0) throws on an empty list. Inside the
        // loop, the previously selected id wins at once; otherwise the last child marked as main
        // is kept. For example, with children A, B (main) and C: if C was selected, C is returned;
        // if no child was selected, B is; with no main child, A is.
        Response_GetDashboardInfo_Siblings mainChild = siblingsArray.get(0);
        for (Response_GetDashboardInfo_Siblings sibling : siblingsArray) {
            if (sibling.STDID.equals(AppConstants.selected_student_id))
                return sibling;
            if (AppConstants.KEY_1.equals(sibling.isMainChild))
                mainChild = sibling;
        }
        return mainChild;
    }

    private void selectStudent(Response_GetDashboardInfo_Siblings sibling) {
        // These static fields are the app-wide selection that other screens and the web view
        // placeholders read.
        AppConstants.selected_student_id = sibling.STDID;
        AppConstants.selected_student_name = sibling.StdName;
        AppConstants.selected_student_current_reg = sibling.current_reg;
        textView_selectedStudent.setText(sibling.StdName);
    }

    /**
     * This method is public, so a push command can also trigger a reload through reflection.
     */
    public void refreshButtonPressed() {
        doGetDashboardInfoCall(true);
    }

    /**
     * Opens the screen of a menu item by its Prefix.
     */
    public void openMenuItems(Model_MenuItem menuItem) {
        // menu_id must not be null, because each branch calls equals on it; the first matching
        // branch wins.
        String menuId = menuItem.menu_id;

        if (menuId.equals(AppConstants.MENUITEMID_SIGN_OUT)) {
            // The answer from this dialog comes back through notify as DIALOG_KEY_YES.
            new Dialog_OkCancel(activity, iCallBack, Dialog_OkCancel.SIGNOUT, 0).showDialog();
        } else if (menuId.equals(AppConstants.MENUITEMID_CHANGE_PASSWORD)) {
            new Dialog_ChangePassword(activity, iCallBack).showDialog();
        } else if (menuId.equals(AppConstants.MENUITEMID_QUIZ)) {
            openActivity(Activity_Quiz.class, menuItem);
        } else if (menuId.equals(AppConstants.MENUITEMID_ESHOP)) {
            openActivity(Activity_EShop.class, menuItem);
        } else if (menuId.equals(AppConstants.MENUITEMID_PLANNING)) {
            // The planning views come from a local list, and the one picked comes back through
            // notify.
            new Dialog_Planning(activity, iCallBack, getPlanningMenuItems(), menuItem.menu_name).showDialog();
        } else if (menuId.equals(AppConstants.MENUITEMID_CORE_RESOURCES)) {
            openActivity(Activity_CoreResources.class, menuItem);
        } else if (menuId.equals(AppConstants.MENUITEMID_EBOOKS)) {
            openActivity(Activity_Ebooks.class, menuItem);
        } else if (menuId.equals(AppConstants.MENUITEMID_ONLINE_RESOURCES)) {
            openActivity(Activity_SuggestedOnlineResources.class, menuItem);
        } else if (menuId.equals(AppConstants.MENUITEMID_MY_DOWNLOADS)) {
            openActivity(Activity_MyDownloads.class, menuItem);
        } else if (menuId.equals(AppConstants.MENUITEMID_TRANSPORT)) {
            openActivity(Activity_Transport.class, menuItem);
        } else if (menuId.equals(AppConstants.MENUITEMID_BUS_DETAILS)) {
            openActivity(Activity_BusDetails.class, menuItem);
        } else if (menuId.equals(AppConstants.MENUITEMID_BUS_TRACKER)) {
            openActivity(Activity_BusTracker.class, menuItem);
        } else if (menuId.equals(AppConstants.MENUITEMID_ATTENDANCE)) {
            openActivity(Activity_Attendance.class, menuItem);
        } else if (menuId.equals(AppConstants.MENUITEMID_PLANNED_ABSENCE)) {
            openActivity(Activity_PlannedAbsence.class, menuItem);
        } else if (menuId.equals(AppConstants.MENUITEMID_ADDENDUM)) {
            openActivity(Activity_Addendum.class, menuItem);
        } else if (menuId.equals(AppConstants.MENUITEMID_TIMETABLE)) {
            openActivity(Activity_TimeTable.class, menuItem);
        } else if (menuId.equals(AppConstants.MENUITEMID_TIMETABLE_CALENDAR)) {
            openActivity(Activity_TimeTable_CalendarView.class, menuItem);
        } else if (menuId.equals(AppConstants.MENUITEMID_MESSAGES)) {
            Intent intent = new Intent(activity, Activity_Messages.class);
            intent.putExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE, menuItem.menu_name);
            // Reads the links stored by populateDashboard, so a load that supplied links must have
            // happened first.
            intent.putExtra(AppConstants.INTENT_EXTRA_WEBVIEW_URL, AppConstants.vle_links.URL_MESSAGES);
            // The help list is passed only when a dashboard reply exists and carries one.
            if (dashboardInfo != null && dashboardInfo.help != null)
                intent.putParcelableArrayListExtra(AppConstants.INTENT_EXTRA_MENU_HELP_ARRAY, new ArrayList<>(dashboardInfo.help));
            // The push message the dashboard was opened with, if any, goes on once to open it.
            intent.putExtra(AppConstants.PREF_KEY_PUSH_RESPONSE, pushResponse);
            pushResponse = null;
            startActivity(intent);
        } else if (menuId.equals(AppConstants.MENUITEMID_CONTACT_US)) {
            openActivity(Activity_ContactUs.class, menuItem);
        } else if (menuId.equals(AppConstants.MENUITEMID_STUDENT_PROFILE)) {
            openActivity(Activity_StudentProfile.class, menuItem);
        } else if (menuId.equals(AppConstants.MENUITEMID_VLE_REPORTS)) {
            openActivity(Activity_VleReports.class, menuItem);
        } else if (menuId.equals(AppConstants.MENUITEMID_ASSESSMENTS)) {
            openActivity(Activity_AssessmentSubjects.class, menuItem);
        } else if (menuId.equals(AppConstants.MENUITEMID_ASSESSMENT_REPORTS)) {
            openActivity(Activity_AssessmentReports.class, menuItem);
        } else if (menuId.equals(AppConstants.MENUITEMID_FEES_INFO)) {
            openActivity(Activity_FeesInfo.class, menuItem);
        } else if (menuId.equals(AppConstants.MENUITEMID_TUITION_FEE)) {
            openActivity(Activity_TuitionFee.class, menuItem);
        } else if (menuId.equals(AppConstants.MENUITEMID_RE_ENROLMENT)) {
            openActivity(Activity_ReEnrollment.class, menuItem);
        } else if (menuId.equals(AppConstants.MENUITEMID_SAVING_PLANS)) {
            openActivity(Activity_SavingPlans.class, menuItem);
        } else if (menuId.equals(AppConstants.MENUITEMID_YEAR_BOOK)) {
            Intent intent = new Intent(activity, Activity_Announcements.class);
            intent.putExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE, menuItem.menu_name);
            // The year book reuses the announcements screen, told apart by its news type.
            intent.putExtra(AppConstants.INTENT_EXTRA_NEWS_TYPE, AppConstants.REQUESTKEYWORD_NEWSTYPE_YEAR_BOOK);
            startActivity(intent);
        } else if (menuId.equals(AppConstants.MENUITEMID_SCHOOL_ANNOUNCEMENTS)) {
            openActivity(Activity_SchoolAnnoucements.class, menuItem);
        } else if (menuId.equals(AppConstants.MENUITEMID_CLASS_ANNOUNCEMENTS)) {
            Intent intent = getWebViewIntent(AppConstants.vle_links.URL_CLASS_ANNOUCEMENTS, menuItem);
            // The flag tells the web view that this page is the class announcements.
            intent.putExtra(AppConstants.INTENT_EXTRA_WEBVIEW_IS_CLASS_ANNOUNCEMENTS, true);
            startActivity(intent);
        } else if (menuId.equals(AppConstants.MENUITEMID_SCHOOL_FORMS)) {
            openActivity(Activity_SchoolForms.class, menuItem);
        } else if (menuId.equals(AppConstants.MENUITEMID_REGISTRATION_INFO)) {
            openActivity(Activity_RegisterationInfo.class, menuItem);
        } else if (menuId.equals(AppConstants.MENUITEMID_DINING)) {
            openActivity(Activity_Dining.class, menuItem);
        } else if (menuId.equals(AppConstants.MENUITEMID_STAR_STUDENTS)) {
            openActivity(Activity_StarStudents.class, menuItem);
        } else if (menuId.equals(AppConstants.MENUITEMID_HOUSE_POINTS)) {
            openActivity(Activity_HousePoints.class, menuItem);
        } else if (URLUtil.isNetworkUrl(menuItem.url)) {
            // Any other item that links to a web page opens it in the web view
            startActivity(getWebViewIntent(menuItem.url, menuItem));
        }
    }

    /**
     * The web view at the url with its {{name}} placeholders filled in.
     */
    private Intent getWebViewIntent(String url, Model_MenuItem menuItem) {
        // The title and the filled-in url are the only extras.
        Intent intent = new Intent(activity, Activity_WebView.class);
        intent.putExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE, menuItem.menu_name);
        intent.putExtra(AppConstants.INTENT_EXTRA_WEBVIEW_URL,
                Utils.replacePlaceholderInString(url, AppConstants.getMapForWebViewUrls(), "\\{\\{(\\w+)\\}\\}"));
        return intent;
    }

    /**
     * Starts a screen that reads only its title from the intent.
     */
    private void openActivity(Class<?> activityClass, Model_MenuItem menuItem) {
        // Sets only the title as an extra; screens that need more get their own branch in
        // openMenuItems.
        Intent intent = new Intent(activity, activityClass);
        intent.putExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE, menuItem.menu_name);
        startActivity(intent);
    }

    /**
     * The planning views Dialog_Planning offers; menu_id is the view type Activity_Planning asks
     * the server for.
     */
    private List<Model_MenuItem> getPlanningMenuItems() {
        List<Model_MenuItem> items = new ArrayList<>();
        // Each row pairs the request keyword with the name shown, and the row order is the order
        // the dialog lists them in.
        String[][] views = {{AppConstants.REQUESTKEYWORD_HOMEWORK, "Homework"},
                {AppConstants.REQUESTKEYWORD_MEDIUMTERMPLAN, "Medium Term Plans"},
                {AppConstants.REQUESTKEYWORD_CURRICULUM, "Curriculum"}};
        for (String[] view : views) {
            Model_MenuItem item = new Model_MenuItem();
            item.menu_id = view[0];
            item.menu_name = view[1];
            items.add(item);
        }
        return items;
    }

    /**
     * Opens the admission enquiry form for the selected child, with the FAQ link shown under it.
     */
    public static void contactAdmissionMenuItemPressed(Activity activity, String title, ArrayList<Response_GetDashboardInfo_Siblings> siblings, String faqUrl) {
        // This method is static so other screens can call it with their own activity. The student
        // id comes from the global selection, not from the siblings argument.
        Intent intent = new Intent(activity, Activity_ContactAdmissionEnquiry.class);
        intent.putExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE, title);
        intent.putExtra(AppConstants.INTENT_EXTRA_FAQ_URL, faqUrl);
        intent.putExtra(AppConstants.INTENT_EXTRA_SELECTED_STUDENT_ID, AppConstants.selected_student_id);
        activity.startActivity(intent);
    }

    /**
     * Opens the list of the selected child's teachers.
     */
    public static void contactTeachersMenuItemPressed(Activity activity, String title, ArrayList<Response_GetDashboardInfo_Siblings> siblings) {
        // Only the title goes in the intent.
        Intent intent = new Intent(activity, Activity_ContactTeachers.class);
        intent.putExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE, title);
        activity.startActivity(intent);
    }

    /**
     * Unregisters the device, clears the stored login and the cart, and goes back to sign-in.
     */
    public void signOut() {
        // Unregistration runs before the stored login and token flag are cleared.
        GCMManager.getInstance(activity, context).unregisterDevice();
        // The token is marked as not sent, so a later sign-in does not find it recorded as
        // registered.
        PreferenceUtils.savePrefrences(AppConstants.PREF_KEY_IS_GCM_TOKEN_SENT_TO_SERVER, AppConstants.KEY_FALSE);
        PreferenceUtils.savePrefrences(AppConstants.PREF_KEY_USER_CREDENTIALS_JSON, "");
        PreferenceUtils.savePrefrences(AppConstants.PREF_KEY_USER_LOGGED_IN_TOKEN, "");
        // Empties the cart held in the local database.
        EShopDbManager.getInstance(activity, context).emptyCart();

        // This screen finishes first. CLEAR_TOP then closes any activities above an existing login
        // screen in the task, and SINGLE_TOP reuses that login screen instead of creating a new
        // one.
        finish();
        Intent loginIntent = new Intent(activity, Activity_Login.class);
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(loginIntent);
    }

    @Override
    public void notify(Object object, String callBackID, int functionID) {
        // Taps from the grid and the drawer share one path, and the drawer is closed even when the
        // tap came from the grid.
        if (callBackID.equals(AppConstants.CALLBACKID_DASBOARD_GRIDVIEW) || callBackID.equals(AppConstants.CALLBACKID_DRAWER)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            // contains uses equals, so a tapped child item is found in siblingItems. functionID is
            // then read as that child's index in siblingsArray, which lines up because both lists
            // share the same order.
            if (siblingItems.contains(object)) {
                selectStudent(siblingsArray.get(functionID));
            } else {
                openMenuItems((Model_MenuItem) object);
            }
        } else if (callBackID.equals(AppConstants.DIALOG_KEY_YES)) {
            // Only the sign-out dialog is opened here with a yes callback, so a yes answer always
            // signs out.
            signOut();
        } else if (callBackID.equals(AppConstants.CALLBACKID_DIALOG_MENU)) {
            // A view picked in Dialog_Planning
            Model_MenuItem item = (Model_MenuItem) object;
            // The chosen view type and its name go to the planning screen.
            Intent intent = new Intent(activity, Activity_Planning.class);
            intent.putExtra(AppConstants.INTENT_EXTRA_PLANNING_VIEW_TYPE, item.menu_id);
            intent.putExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE, item.menu_name);
            startActivity(intent);
        } else if (callBackID.equals(AppConstants.CALLBACKID_NOTIFICATIONS_LOG)) {
            // A log row keeps the push it told of
            runPushCommand(((Response_GetNotificationsLog_Data) object).JSON);
        } else if (callBackID.equals(AppConstants.CALLBACKID_PENDING_MESSAGES)) {
            // The pending message object is turned back into JSON, so it takes the same path as a
            // push payload.
            runPushCommand(new Gson().toJson(object));
        }
    }

    @Override
    public void notifyNavBar(Object object, String callBackID, int functionID) {
        // The drawer button toggles the drawer: it closes when open and opens when closed.
        if (callBackID.equals(View_NavigationBar.NAVBAR_DRAWER_ID)) {
            if (drawerLayout.isDrawerOpen(GravityCompat.START))
                drawerLayout.closeDrawer(GravityCompat.START);
            else
                drawerLayout.openDrawer(GravityCompat.START);
        } else if (callBackID.equals(View_NavigationBar.NAVBAR_REFRESH_ID)) {
            // Reloads the dashboard with a progress dialog, which also reruns push registration
            // and the log call.
            refreshButtonPressed();
        } else if (callBackID.equals(View_NavigationBar.NAVBAR_NOTIFICATIONS)) {
            // Opens the log dialog, which also marks the unread entries read.
            showNotificationsLog();
        }
    }
}
