/*
 * Lets the user reply to a message. It reads the FAQ link, an optional message object and the
 * header title from the launching intent, prefills the subject, and on Save sends the URL-encoded
 * subject and remarks to the server. onCreate calls init, initNavbar, initControls and
 * populateData in that order, because populateData writes into the views found by initControls and
 * reads the extras read by init. A tap on Save goes through saveButtonPressed into
 * doSaveFollowUpCall. That call's callback shows the server message and closes the screen once the
 * save is confirmed.
 */
package com.lorvevan.fortesvle.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.models.request.contact_admission.Request_SaveFollowUp;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_Save;
import com.lorvevan.fortesvle.models.response.messages.Response_GetVleMessages_Data;
import com.lorvevan.fortesvle.utils.Utils;
import com.lorvevan.fortesvle.views.View_NavigationBar;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Activity_FollowUp extends BaseActivity implements INavBar, ICallBack, View.OnClickListener
{
    private Activity activity;
    private Context context;

    private INavBar iNavBar;

    private String navbar_title = "Follow Up";
    private View_NavigationBar viewNavigationBar;

    private EditText editText_subject;
    private EditText editText_remarks;
    private Button button_save;
    private TextView textView_note;

    /**
     * Read from the intent in init; populateData uses it both as the link target and as the
     * visible link text.
     */
    public String faqUrl = "";
    /**
     * Set only when the intent carries the message object extra, otherwise null; it supplies the
     * identifiers sent with the reply.
     */
    Response_GetVleMessages_Data data;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_up);

        // init must come first: the later steps read the intent extras and the activity and
        // context fields it sets.
        init();
        initNavbar();
        initControls();
        populateData();
    }

    private void init()
    {
        this.activity = this;
        this.context = this;

        faqUrl = getIntent().getStringExtra(AppConstants.INTENT_EXTRA_FAQ_URL);

        // The key check leaves data null when no message object was passed; the cast expects the
        // extra to be stored as a Response_GetVleMessages_Data.
        if(getIntent().getExtras().containsKey(AppConstants.INTENT_EXTRA_MESSAGE_OBJECT))
            data = (Response_GetVleMessages_Data)getIntent().getExtras().get(AppConstants.INTENT_EXTRA_MESSAGE_OBJECT);
    }

    private void initNavbar()
    {
        iNavBar = this;
        // Replaces the default title with the intent value as is.
        navbar_title = getIntent().getStringExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE);

        viewNavigationBar = findViewById(R.id.relativeLayout_navBar);
        viewNavigationBar.setCallback(activity, iNavBar);
        viewNavigationBar.setHeaderText(navbar_title);
    }

    private void initControls()
    {
        editText_subject = findViewById(R.id.editText_subject);
        editText_remarks = findViewById(R.id.editText_remarks);
        textView_note = findViewById(R.id.textView_note);
        button_save = findViewById(R.id.button_save);

        button_save.setOnClickListener(this);

    }

    private void populateData()
    {
        // The subject is prefilled only when the original subject is non-empty (a message from a
        // push may have none). For example, "Fees" becomes "Re: Fees".
        if(data != null && !TextUtils.isEmpty(data.SUBJECT)) {
            editText_subject.setText(String.format("Re: %s", data.SUBJECT));
        }

        // Html.fromHtml turns the anchor into a link span, so the note shows the FAQ address as a
        // link.
        textView_note.setText(Html.fromHtml(String.format("For answers to frequently asked questions (FAQs), please refer to our FAQs page on our website: <a href=\"%s\">%s</a>",faqUrl,faqUrl)));
    }


    private void doSaveFollowUpCall(boolean showProgressDialog, String message,String subject)
    {
        // AID, ID and BID come from the message being answered, so data has to be set before a
        // save.
        Request_SaveFollowUp request_SaveFollowUp = RequestJsonFactory.getInstance(activity).populateSaveFollowUp(data.AID,data.ID,subject,message,data.BID);

        ApiManager.getInstance(activity, context).SaveFollowUp(request_SaveFollowUp, showProgressDialog, new INetworkCallBack() {
            @Override
            public void onResponse(Object object, String headerText)
            {
                Response_Save response = (Response_Save) object;

                Toast.makeText(context, response.message,Toast.LENGTH_SHORT).show();

                // Only the value AppConstants.KEY_1 counts as saved. Any other value leaves the
                // form filled after the toast, so the user can send again.
                if(response.is_saved.equals(AppConstants.KEY_1))
                {
                    // The fields are cleared before finish closes the screen.
                    clearData();
                    finish();
                }
            }

            @Override
            public void onError(Object object, String errorMessage)
            {
                Response_Error response = (Response_Error) object;
                Toast.makeText(activity, response.error_message,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void noDataAvailable(Object object, String errorMessage) {

            }
        });
    }

    private void clearData()
    {
        editText_remarks.setText("");
        editText_subject.setText("");
    }

    private void saveButtonPressed()
    {
        // Only the remarks are trimmed; the subject is sent exactly as typed, even when empty.
        String message = editText_remarks.getText().toString().trim();
        String subject = editText_subject.getText().toString();

        // Remarks made only of spaces trim to length zero, so they get the toast and no request is
        // sent.
        if(message.length()>0)
        {
            Utils.hideSoftKeyboard(activity);
            try {
                // Both texts are URL-encoded as UTF-8 before they enter the request; for example
                // "Fees due?" becomes "Fees+due%3F".
                doSaveFollowUpCall(true, URLEncoder.encode(message,"UTF-8"),URLEncoder.encode(subject,"UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support. If this branch ran, nothing
                // would be sent and no message would be shown.
                e.printStackTrace();
            }
        }
        else
        {
            Toast.makeText(context, "Please enter your message.",Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * No action is taken on these callbacks in this screen.
     */
    @Override
    public void notify(Object object, String errorMessage, int identifierText) {

    }

    @Override
    public void notifyNavBar(Object object, String errorMessage, int identifierText) {

    }

    @Override
    public void onClick(View v)
    {
        // Compares by reference with the Save button, so clicks from any other view are ignored.
        if(v==button_save)
        {
            saveButtonPressed();
        }
    }
}
