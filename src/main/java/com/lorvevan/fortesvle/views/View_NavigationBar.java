/*
 * A header bar view that inflates its layout into itself, attaches tooltips and one shared click
 * handler to its buttons, and reports taps to an INavBar callback as string ids. A screen must
 * call setCallback before the first tap, because onClick uses both the callback and the activity
 * without checking for null. Screens then call one or more of the set...Controls methods to reveal
 * extra buttons on top of the defaults applied at construction. Back and home also act on the host
 * activity directly, and the notification and cart badge counts are pushed in through setters.
 */
package com.lorvevan.fortesvle.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NavUtils;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.activities.Activity_Dashboard;
import com.lorvevan.fortesvle.activities.Activity_ReEnrollment_Payment;
import com.lorvevan.fortesvle.activities.Activity_TuitionFeeDetail;
import com.lorvevan.fortesvle.activities.Activity_WebView;
import com.lorvevan.fortesvle.custom_controls.NotificationBadge;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.utils.Tooltip;

import java.util.Locale;

public class View_NavigationBar extends RelativeLayout implements View.OnClickListener {

    /**
     * Set only by setCallback and null until then; the back and home branches of onClick use it as
     * the host to finish or navigate from.
     */
    private Activity activity;
    public TextView textView_header;
    /**
     * Public so host screens can change visibility themselves; each one is looked up in init, and
     * a null one would make its setOnClickListener call in init throw.
     */
    public Button button_back, button_close, button_drawer, button_refresh, button_notifications, button_radio, button_home, button_search, button_swipeHistory, button_print, button_reply, button_saveProfile, button_dots, button_addNewMessage, button_calendar, button_cart;
    public RelativeLayout relativeLayout_cart;

    public TextView textview_cartCount;// eshop cart badge

    private INavBar iNavBar;
    /**
     * These values are the second argument of notifyNavBar, so receivers match on the strings
     * themselves; changing a value changes what every callback receives.
     */
    public static final String NAVBAR_SEARCH_ID = "search", NAVBAR_DRAWER_ID = "drawer", NAVBAR_BACK_ID = "back", NAVBAR_REFRESH_ID = "refresh",
            NAVBAR_NOTIFICATIONS = "notifications", NAVBAR_RADIO = "radio", NAVBAR_DRAWER_HOME = "home", NAVBAR_SWIPE_HISTORY = "swipe_history", NAVBAR_PRINT = "print", NAVBAR_REPLY = "reply", NAVBAR_CLOSE = "close",
            NAVBAR_SAVE_PROFILE = "save_profile", NAVBAR_DOTS = "class_announcements", NAVBAR_ADD_NEW_MESSAGE = "add_new_message", NAVBAR_CALENDAR = "calendar", NAVBAR_CART = "eshop_cart";

    /**
     * Wraps the notification button together with its badge so both can be hidden as one unit, as
     * setDashboardControls does.
     */
    public FrameLayout frameLayout_notifications; // obj for badge
    public NotificationBadge mBadge; // obj for badge

    /**
     * All three constructors end in init, so the view is fully wired whether it is built in code
     * or inflated from XML.
     */
    public View_NavigationBar(Context context) {
        super(context);
        init();
    }

    public View_NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public View_NavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Passing this as the root attaches the layout's children to this view, which is why the
        // findViewById calls below can find them.
        inflate(getContext(), R.layout.layout_header, this);

        textView_header = (TextView) findViewById(R.id.textView_header);
        button_back = (Button) findViewById(R.id.button_back);
        button_close = (Button) findViewById(R.id.button_close);
        button_drawer = (Button) findViewById(R.id.button_drawer);
        button_refresh = (Button) findViewById(R.id.button_refresh);
        button_notifications = (Button) findViewById(R.id.button_notifications);
        button_radio = (Button) findViewById(R.id.button_radio);
        // notification badge
        mBadge = (NotificationBadge) findViewById(R.id.badge);
        frameLayout_notifications = (FrameLayout) findViewById(R.id.frameLayout_notifications);

        button_home = (Button) findViewById(R.id.button_home);
        button_search = (Button) findViewById(R.id.button_search);
        button_swipeHistory = (Button) findViewById(R.id.button_swipeHistory);
        button_print = (Button) findViewById(R.id.button_print);
        button_saveProfile = (Button) findViewById(R.id.button_saveProfile);
        button_reply = (Button) findViewById(R.id.button_reply);
        button_addNewMessage = (Button) findViewById(R.id.button_addNewMessage);
        button_calendar = (Button) findViewById(R.id.button_calendar);
        button_dots = (Button) findViewById(R.id.button_dots);
        // eshop cart
        relativeLayout_cart = (RelativeLayout) findViewById(R.id.relativelayout_cart);
        button_cart = (Button) findViewById(R.id.button_cart);
        // Holds the cart count text; its visibility and value are managed only through
        // updateCartCounter.
        textview_cartCount = (TextView) findViewById(R.id.textview_badge);

        //Tooltip the buttons
        Tooltip.setup(button_search);
        Tooltip.setup(button_drawer);
        Tooltip.setup(button_back);
        Tooltip.setup(button_close);
        Tooltip.setup(button_refresh);
        Tooltip.setup(button_notifications);
        Tooltip.setup(button_radio);
        Tooltip.setup(button_home);
        Tooltip.setup(button_cart);
        Tooltip.setup(button_swipeHistory);
        Tooltip.setup(button_print);
        Tooltip.setup(button_saveProfile);
        Tooltip.setup(button_reply);
        Tooltip.setup(button_addNewMessage);
        Tooltip.setup(button_calendar);
        Tooltip.setup(button_dots);

        // Every button shares this one listener, and onClick tells them apart by comparing the
        // view reference.
        button_search.setOnClickListener(this);
        button_drawer.setOnClickListener(this);
        button_back.setOnClickListener(this);
        button_close.setOnClickListener(this);
        button_refresh.setOnClickListener(this);
        button_notifications.setOnClickListener(this);
        button_radio.setOnClickListener(this);
        button_home.setOnClickListener(this);
        button_cart.setOnClickListener(this);
        button_swipeHistory.setOnClickListener(this);
        button_print.setOnClickListener(this);
        button_reply.setOnClickListener(this);
        button_saveProfile.setOnClickListener(this);
        button_addNewMessage.setOnClickListener(this);
        button_calendar.setOnClickListener(this);
        button_dots.setOnClickListener(this);

        // Runs last because it needs the header, back and home references assigned above.
        setDefaultControls();
    }

    public void setHeaderText(String headerText) {
        textView_header.setText(headerText);
    }

    /**
     * The activity is kept for finishing and up navigation, and the callback receives every button
     * id except home's.
     */
    public void setCallback(Activity activity, INavBar callback) {
        this.activity = activity;
        this.iNavBar = callback;
    }

    @Override
    public void onClick(View v) {
        // This check stands outside the else-if chain, but since a view matches only one button, a
        // refresh tap still triggers nothing further below.
        if (v == button_refresh) {
            iNavBar.notifyNavBar(null, NAVBAR_REFRESH_ID, 0);
        }
        if (v == button_notifications) {
            iNavBar.notifyNavBar(null, NAVBAR_NOTIFICATIONS, 0);
        } else if (v == button_radio) {
            iNavBar.notifyNavBar(null, NAVBAR_RADIO, 0);
        } else if (v == button_drawer) {
            iNavBar.notifyNavBar(null, NAVBAR_DRAWER_ID, 0);
        } else if (v == button_search) {
            iNavBar.notifyNavBar(null, NAVBAR_SEARCH_ID, 0);
        }else if (v == button_cart) {
            iNavBar.notifyNavBar(null, NAVBAR_CART, 0);
        } else if (v == button_swipeHistory) {
            iNavBar.notifyNavBar(null, NAVBAR_SWIPE_HISTORY, 0);
        } else if (v == button_print) {
            iNavBar.notifyNavBar(null, NAVBAR_PRINT, 0);
        } else if (v == button_reply) {
            iNavBar.notifyNavBar(null, NAVBAR_REPLY, 0);
        } else if (v == button_saveProfile) {
            iNavBar.notifyNavBar(null, NAVBAR_SAVE_PROFILE, 0);
        } else if (v == button_addNewMessage) {
            iNavBar.notifyNavBar(null, NAVBAR_ADD_NEW_MESSAGE, 0);
        } else if (v == button_close) {
            iNavBar.notifyNavBar(null, NAVBAR_CLOSE, 0);
        } else if (v == button_dots) {
            iNavBar.notifyNavBar(null, NAVBAR_DOTS, 0);
        } else if (v == button_back)
        {
            // these screens handle back themselves instead of being finished here
            if (activity instanceof Activity_WebView || activity instanceof Activity_ReEnrollment_Payment || activity instanceof Activity_TuitionFeeDetail) {
                // These three screen types only get the back id and decide for themselves whether
                // to close; for any other activity the callback runs first and the activity is
                // then finished.
                iNavBar.notifyNavBar(null, NAVBAR_BACK_ID, 0);
            } else {
                iNavBar.notifyNavBar(null, NAVBAR_BACK_ID, 0);
                activity.finish();
            }
        } else if (v == button_home) {
            // Home skips the callback entirely and goes straight back to the dashboard through up
            // navigation.
            NavUtils.navigateUpTo(activity, new Intent(activity, Activity_Dashboard.class));
        }
        // navigate to the calendar view
        else if (v == button_calendar) {
            iNavBar.notifyNavBar(null, NAVBAR_CALENDAR, 0);
        }
    }


    /*
     *
     * --------------- CUSTOM METHODS ---------------
     *
     * */
    public void setDefaultControls() {
        // Only these three views are touched, so buttons revealed earlier by other set methods
        // stay visible; this does not reset the bar.
        textView_header.setVisibility(VISIBLE);
        button_back.setVisibility(VISIBLE);
        button_home.setVisibility(GONE);
    }

    public void setDashboardControls() {
        // On the dashboard there is nowhere to go back to, so back and home are hidden and the
        // whole notification group is hidden with its frame.
        button_back.setVisibility(GONE);
        button_home.setVisibility(GONE);
        button_refresh.setVisibility(VISIBLE);
        frameLayout_notifications.setVisibility(GONE);
        button_drawer.setVisibility(VISIBLE);
    }

    public void setMessagesControls() {
        // Like the other single-button setters below, this only reveals; nothing in this class
        // hides the button again.
        button_addNewMessage.setVisibility(VISIBLE);
    }

    //method for core resources screen
    public void setCoreResourcesControls() {
        button_search.setVisibility(VISIBLE);
    }

    // method used for eshop screen
    public void setEShopControls() {
        relativeLayout_cart.setVisibility(VISIBLE);
    }

    //method is called on the bus tracker screen
    public void setBusTrackerControls(){
        button_swipeHistory.setVisibility(VISIBLE);
    }

    /**
     * A false flag leaves that button as it was instead of hiding it; back is always swapped for
     * close, and close only sends its id without finishing the activity.
     */
    public void setWebViewControls(boolean isReplyVisible, boolean isPrintVisible, boolean isAssessmentSubmissionsVisible) {
        if (isPrintVisible) {
            button_print.setVisibility(VISIBLE);
        }
        if (isReplyVisible) {
            button_reply.setVisibility(VISIBLE);
        }
        if (isAssessmentSubmissionsVisible) {
            button_dots.setVisibility(VISIBLE);
        }
        button_back.setVisibility(GONE);
        button_close.setVisibility(VISIBLE);
    }

    public void setStudentProfile() {
        button_saveProfile.setVisibility(VISIBLE);
    }

    //method is called when the Calendar view is being initiated on NavigationBar
    public void setTimeTableCalendarView() {
        button_calendar.setVisibility(VISIBLE);
    }

    public void setNotificationCount(int count) {
        // The count goes straight to the badge with no range check here.
        mBadge.setNumber(count);
    }

    public void setAssessment() {
        button_dots.setVisibility(VISIBLE);
    }

    // updates the cart badge value
    public void updateCartCounter(long carItems){
        // Zero hides the badge; any other value, including a negative one, is shown, so -1
        // displays as "-1".
        if(carItems==0){
            textview_cartCount.setVisibility(GONE);
        }else{
            textview_cartCount.setVisibility(VISIBLE);
            // Locale.ENGLISH keeps ASCII digits whatever the device locale, so 12 items always
            // shows as "12".
            textview_cartCount.setText(String.format(Locale.ENGLISH,"%d",carItems));
        }

    }

}
