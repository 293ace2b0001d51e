/*
 * Shows an addendum document in a web view and records the user's acceptance of it. On creation it
 * fetches the addendum, joins the response's two HTML templates, loads them into the web view and
 * reveals the bottom bar with the agreement checkbox and buttons. Accept sends the save request
 * only when the checkbox is ticked; otherwise a toast asks the user to agree. When the fetched
 * status is "1" or a save succeeds, the controls are locked, leaving only the relabelled cancel
 * button, which closes the screen.
 */
package com.lorvevan.fortesvle.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.constants.ErrorText;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.models.request.addendum.Request_GetAddendum;
import com.lorvevan.fortesvle.models.request.addendum.Request_SaveAddendum;
import com.lorvevan.fortesvle.models.response.addendum.Response_GetAddendum;
import com.lorvevan.fortesvle.models.response.addendum.Response_GetAddendum_Data;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_Save;
import com.lorvevan.fortesvle.views.View_NavigationBar;

import java.util.Locale;

public class Activity_Addendum extends BaseActivity  implements ICallBack,View.OnClickListener,INavBar{

    private Activity activity;
    private ICallBack iCallBack;
    private INavBar iNavBar;
    /**
     * Default title only; initNavbar replaces it with the intent extra.
     */
    private String navbar_title = "Addendum";
    private Context context;

    //controls
    private View_NavigationBar viewNavigationBar;
    private WebView webView;
    private CheckBox checkBox;
    private RelativeLayout relativeLayout_bottom;
    private Button button_accept;
    private Button button_cancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addendum);
        init();
        initNavbar();
        initControls();
        // Called after initControls because populateData uses the web view, checkbox and buttons.
        makeGetAddendumCall();
    }

    private void init()
    {
        activity = this;
        context = this;
        iCallBack = this;
    }

    private void initNavbar() {
        iNavBar = this;
        navbar_title = getIntent().getStringExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE);
        viewNavigationBar = (View_NavigationBar)findViewById(R.id.relativeLayout_navBar);
        viewNavigationBar.setCallback(this,iNavBar);
        viewNavigationBar.setHeaderText(navbar_title);
    }

    private void initControls()
    {
        webView = (WebView)findViewById(R.id.webview);
        relativeLayout_bottom = (RelativeLayout)findViewById(R.id.relativelayout_bottom);
        checkBox = (CheckBox)findViewById(R.id.checkbox);
        button_accept = (Button)findViewById(R.id.button_accept);
        button_cancel = (Button)findViewById(R.id.button_cancel);
        button_accept.setOnClickListener(this);
        button_cancel.setOnClickListener(this);
    }

/**
 * On the first pre-draw, fixes the web view to its measured width and height as explicit layout
 * params; returning false cancels that one draw so the next pass uses the new params.
 */
private void setupWebView()
{
    webView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            int height = webView.getMeasuredHeight();
            int width = webView.getMeasuredWidth();
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
            webView.setLayoutParams(lp);
            // Remove the listener after use, or multiple layouts are triggered, which can cause
            // errors if `measuredHeight` is different on successive calls
            webView.getViewTreeObserver().removeOnPreDrawListener(this);
            return false;
        }
    });
}

    private void makeGetAddendumCall()
    {
        Request_GetAddendum requestModel = RequestJsonFactory.getInstance(activity).populateGetAddendum();
        ApiManager.getInstance(activity,context).GetAddendum(requestModel, true, new INetworkCallBack() {
            @Override
            public void onResponse(Object object, String message) {
                // A successful response goes straight to populateData.
                Response_GetAddendum response = (Response_GetAddendum)object;
                populateData(response);
            }

            @Override
            public void onError(Object object, String message) {
                // Errors only show a toast; the controls stay as they are.
                Response_Error response_error = (Response_Error)object;
                Toast.makeText(activity, response_error.error_message, Toast.LENGTH_SHORT).show();
            }

            // No data does nothing, so the screen stays as laid out.
            @Override
            public void noDataAvailable(Object object, String message) {

            }
        });
    }
    private void makeSaveAddendumCall()
    {
        // The request carries no values from this screen; acceptButtonPressed has already checked
        // the checkbox before this call.
        Request_SaveAddendum requestModel = RequestJsonFactory.getInstance(activity).populateSaveAddendum();
        ApiManager.getInstance(activity,context).SaveAddendum(requestModel, true, new INetworkCallBack() {
            @Override
            public void onResponse(Object object, String message) {
                Response_Save response = (Response_Save)object;
                // Only a saved flag equal to KEY_1 locks the controls; the server message is shown
                // in either case.
                if(response.is_saved.equals(AppConstants.KEY_1))
                {
                    changeFieldStatus();
                }
                Toast.makeText(activity,response.message,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Object object, String message) {
                Response_Error response_error = (Response_Error)object;
                Toast.makeText(activity, response_error.error_message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void noDataAvailable(Object object, String message) {

            }
        });
    }
    private void populateData(Response_GetAddendum response)
    {
        relativeLayout_bottom.setVisibility(View.VISIBLE);
        // Status "1" puts the controls in the same locked state that a successful save does,
        // before the content loads.
        if(response.status.equals("1"))
        {
            changeFieldStatus();
        }
        Response_GetAddendum_Data response_data = response.data;
        // Locale.ENGLISH keeps formatting fixed; for example, note "A" and main "B" give
        // "A</br>B</br>".
        String data = String.format(Locale.ENGLISH,"%s</br>%s</br>",response_data.NoteTemplate,response_data.MainTemlate);
        // With a null base URL, the HTML string is loaded as an about:blank page.
        webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
    }
    /**
     * Locks the screen in the accepted state: the checkbox is ticked, disabled and greyed, accept
     * is hidden, and cancel becomes Ok, which still calls finish.
     */
    private void changeFieldStatus()
    {
        checkBox.setEnabled(false);
        checkBox.setChecked(true);
        checkBox.setTextColor(getResources().getColor(R.color.light_gray));
        button_accept.setVisibility(View.GONE);
        button_cancel.setText("Ok");
    }
    
    //validate fields
    private boolean verifyFields()
    {
        // The only condition checked is that the agreement checkbox is ticked.
        if(checkBox.isChecked())
        {
            return true;
        }
        return false;
    }
    //button pressd
    private void acceptButtonPressed()
    {
        // With the checkbox unticked, nothing is sent and the agree-terms error is shown instead.
        if(verifyFields())
        {
            makeSaveAddendumCall();
        }
        else
        {
            Toast.makeText(activity,ErrorText.ERRORSTRING_AGREE_TERMS,Toast.LENGTH_SHORT).show();
        }
    }
    //callbacks
    @Override
    public void notifyNavBar(Object object, String message, int type) {

    }

    @Override
    public void notify(Object object, String message, int type) {

    }
    @Override
    public void onClick(View view) {
        // Cancel closes the screen without saving; after acceptance it is the only visible button.
        if(view == button_accept)
        {
            acceptButtonPressed();
        }
        else if(view == button_cancel)
        {
            finish();
        }
    }
}
