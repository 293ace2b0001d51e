/*
 * Shows the app version for two seconds, then closes the splash screen and opens either the login
 * screen or the dashboard, depending on whether a saved token exists. A push payload that came
 * with the launch intent is copied onto the intent of the next screen. Pressing back during the
 * wait stops the navigation.
 */
package com.lorvevan.fortesvle.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.managers.GCMManager;
import com.lorvevan.fortesvle.utils.Utils;

public class Activity_Splash extends FragmentActivity {

    /**
     * Delay in milliseconds before the timer's runnable runs.
     */
    private static final int SPLASH_DURATION = 2000;

    private Activity activity;
    private Context context;
    private TextView textView_appVersion;
    private String currentAppVersion;
    /**
     * Set by onBackPressed and read by the delayed runnable to decide whether to navigate.
     */
    private boolean isBackButtonPressed;
    private Intent notificationIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initContext();
        init();
        startTimer();
    }

    private void initContext() {
        this.activity = Activity_Splash.this;
        this.context = Activity_Splash.this;
    }

    private void init() {
        notificationIntent = getIntent();
        currentAppVersion = Utils.getAppVersion(activity);
        textView_appVersion = (TextView) findViewById(R.id.textview_version);
        textView_appVersion.setText(currentAppVersion);
    }

    private void startTimer() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // finish runs whether or not back was pressed, so the splash always closes when
                // the timer fires; the next screen opens only when back was not pressed.
                finish();
                if (!isBackButtonPressed) {
                    moveToNextScreen();
                }
            }
        }, SPLASH_DURATION);
    }

    private void moveToNextScreen() {
        String token = AppConstants.getUserCredentials().Token;
        // TextUtils.isEmpty treats a null token and "" alike, and both cases lead to the login
        // screen.
        if (TextUtils.isEmpty(token)) {
            openActivity(Activity_Login.class);
        } else {
            openActivity(Activity_Dashboard.class);
        }
    }

    private void openActivity(Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        // GCMManager.getInstance is called with this activity before isNotificationReceived checks
        // the saved launch intent.
        GCMManager.getInstance(activity, context);
        if (GCMManager.isNotificationReceived(notificationIntent)) {
            String data = notificationIntent.getStringExtra(AppConstants.PREF_KEY_PUSH_RESPONSE);
            intent.putExtra(AppConstants.PREF_KEY_PUSH_RESPONSE, data);
        }
        // Once the push payload has been copied onto the new intent, it is removed from this
        // activity's launch intent.
        getIntent().removeExtra(AppConstants.PREF_KEY_PUSH_RESPONSE);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        isBackButtonPressed = true;
        super.onBackPressed();
    }
}
