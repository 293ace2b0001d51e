/*
 * Screen where a parent types a testimonial and sends it to the server. onCreate sets the layout,
 * then stores the activity and context, titles the navigation bar from the launching intent and
 * wires the save button. A save click trims the text and shows a toast if nothing is left.
 * Otherwise it URL-encodes the text as UTF-8 and sends it through ApiManager. On success it shows
 * the server's message, clears the field and closes the screen; on error it shows the error
 * message and keeps the text for another try.
 */
package com.lorvevan.fortesvle.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.models.request.parent_testimonials.Request_SaveParentTestimonials;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_Save;
import com.lorvevan.fortesvle.utils.Utils;
import com.lorvevan.fortesvle.views.View_NavigationBar;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

// ---------------------------------------------------
// Class
// ---------------------------------------------------

public class Activity_ParentTestimonials extends BaseActivity implements INavBar, ICallBack, View.OnClickListener {


    // ---------------------------------------------------
    // Members
    // ---------------------------------------------------

    private INavBar iNavBar;
    private View_NavigationBar viewNavigationBar;
    /**
     * Only a default: initNavbar overwrites it with the intent extra, which is null when the
     * caller sent none.
     */
    private String navbar_title = "Parent Testimonials";

    private EditText editText_remarks;
    private Button button_save;

    private Context context;
    private Activity activity;

    // ---------------------------------------------------
    // Life cycle
    // ---------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before initNavbar and initControls, whose findViewById lookups need this
        // layout to be inflated.
        setContentView(R.layout.activity_parent_testimonials);

        // init runs first so activity and context are set before the save call and the toasts read
        // them.
        init();
        initNavbar();
        initControls();
    }

    // ---------------------------------------------------
    // Init
    // ---------------------------------------------------

    private void init() {
        activity = this;
        context = this;
    }

    private void initNavbar() {
        iNavBar = this;

        // Title passed in by the caller
        Intent intent = getIntent();
        navbar_title = intent.getStringExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE);

        // NavBar
        viewNavigationBar = (View_NavigationBar) findViewById(R.id.relativeLayout_navBar);
        // The second argument is this activity too, so nav bar events arrive in notifyNavBar
        // below.
        viewNavigationBar.setCallback(this, iNavBar);
        viewNavigationBar.setHeaderText(navbar_title);
    }

    private void initControls() {
        editText_remarks = (EditText) findViewById(R.id.editText_remarks);
        button_save = (Button) findViewById(R.id.button_save);

        button_save.setOnClickListener(this);
    }


    // ---------------------------------------------------
    // API
    // ---------------------------------------------------

    private void doSaveParentTestimonialsCall(boolean progress_flag, final String encoded_comments) {
        // The comments arrive already URL-encoded, and the first field is sent as an empty string.
        Request_SaveParentTestimonials request = RequestJsonFactory.getInstance(activity).populateSaveParentTestimonials(
                "",
                encoded_comments
        );
        // progress_flag is passed straight through, and saveButtonPressed always passes true. Each
        // callback casts data to the response type it expects.
        ApiManager.getInstance(activity, context).SaveParentTestimonials(request, progress_flag, new INetworkCallBack() {
            @Override
            public void onResponse(Object data, String url) {
                Response_Save response_ = (Response_Save) data;
                Toast.makeText(context, response_.message, Toast.LENGTH_SHORT).show();
                // The field is cleared before finish() so no text is left in it once the screen
                // closes.
                editText_remarks.setText("");
                finish();
            }

            @Override
            public void onError(Object data, String url) {
                Response_Error response_ = (Response_Error) data;
                Toast.makeText(activity, response_.error_message, Toast.LENGTH_SHORT).show();
            }

            // Leaves the screen unchanged, so no message is shown and the typed text stays.
            @Override
            public void noDataAvailable(Object data, String url) {

            }
        });
    }

    // ---------------------------------------------------
    // Utility
    // ---------------------------------------------------

    private void saveButtonPressed() {
        // Trimming makes text of only spaces count as empty. For example, "   " becomes "" with
        // length 0 and reaches the toast branch.
        String comments = editText_remarks.getText().toString().trim();

        if(comments.length() > 0) {
            Utils.hideSoftKeyboard(activity);

            try {
                // Spaces become '+' and reserved characters become percent escapes. For example,
                // "Great school!" becomes "Great+school%21".
                String encoded_comments = URLEncoder.encode(comments, "UTF-8");

                doSaveParentTestimonialsCall(true, encoded_comments);

            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support, so this branch only prints
                // a stack trace and sends nothing.
                e.printStackTrace();
            }
        }else {
            Toast.makeText(context, "Please enter remarks.", Toast.LENGTH_SHORT).show();
        }

    }

    // ---------------------------------------------------
    // Callbacks
    // ---------------------------------------------------

    @Override
    public void notifyNavBar(Object data, String function_name, int return_id) {

    }

    /**
     * Empty, so callbacks sent through ICallBack have no effect on this screen.
     */
    @Override
    public void notify(Object data, String function_name, int return_id) {

    }

    // ---------------------------------------------------
    // Overriding View.OnClickListener
    // ---------------------------------------------------

    @Override
    public void onClick(View v) {
        // Compares the view by reference with the button kept by initControls, so clicks from
        // other views are ignored.
        if(v == button_save) {
            saveButtonPressed();
        }
    }

}
