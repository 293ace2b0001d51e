/*
 * Shows the user's messages as a paged, pull-to-refresh list and opens a tapped message, or one
 * named by a push notification, in a web view. onCreate wires up the nav bar and the list, then
 * requests page 1. Each response appends to dataArray and rebuilds the adapter while keeping the
 * scroll position. The refresh handler, the scroll listener and the network callbacks share
 * pageNumber, loadingMore and totalDataCount, so only the newest page request changes the list.
 * Message taps and nav bar dialog choices come back through notify, which either builds the target
 * address or hands off to dashboard helpers.
 */
package com.lorvevan.fortesvle.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.adapters.Adapter_Messages;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.constants.ErrorText;
import com.lorvevan.fortesvle.dialogs.Dialog_AddMessages;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.managers.GCMManager;
import com.lorvevan.fortesvle.models.request.messages.Request_GetMessages;
import com.lorvevan.fortesvle.models.request.messages.Request_GetMessagesBody;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.dashboard.Response_GetDashboardInfo_MenuInfo_Menus;
import com.lorvevan.fortesvle.models.response.dashboard.Response_GetDashboardInfo_Siblings;
import com.lorvevan.fortesvle.models.response.gcm.Response_GCM_Message;
import com.lorvevan.fortesvle.models.response.messages.Response_GetMessagesBody;
import com.lorvevan.fortesvle.models.response.messages.Response_GetMessages_Data;
import com.lorvevan.fortesvle.models.response.messages.Response_GetVleMessages;
import com.lorvevan.fortesvle.models.response.messages.Response_GetVleMessages_Data;
import com.lorvevan.fortesvle.utils.Utils;
import com.lorvevan.fortesvle.views.View_NavigationBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as both the nav bar listener and the list and dialog callback, so the adapter and dialogs
 * report back into this same instance.
 */
public class Activity_Messages extends BaseActivity implements INavBar, ICallBack {
    // context
    private Activity activity;
    private Context context;

    // ui controls
    private SwipeRefreshLayout swipeContainer;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private DividerItemDecoration dividerItemDecoration;
    private Adapter_Messages adapter;
    private TextView textview_noRecordsFound, textView_note;

    // miscellaneous
    private ArrayList<Response_GetDashboardInfo_MenuInfo_Menus> menuHelpArray;
    /**
     * Every page loaded so far, in arrival order. A refresh replaces it with a new list, and each
     * new adapter is given it directly.
     */
    ArrayList<Response_GetVleMessages_Data> dataArray;
    private ArrayList<Response_GetDashboardInfo_Siblings> siblingsArray;
    /**
     * pageNumber is the last page requested and starts at 1. totalDataCount is the server's total,
     * used to stop paging. mScrollPosition is the adapter position to return to after the adapter
     * is rebuilt.
     */
    private int pageNumber = 1, totalDataCount = 0, mScrollPosition = 0;
    /**
     * url is the message address template from the intent. Its placeholders are filled in only
     * when a message is opened.
     */
    private String navbar_title = "Messages", url, notificationMessage;
    private String ref_id = "";
    /**
     * loadingMore is true while a next-page request started by scrolling is in flight. flinging is
     * true while the user drags the list or it settles.
     */
    private boolean loadingMore = false, flinging = false;

    // callback
    private View_NavigationBar viewNavigationBar;
    private INavBar iNavBar;
    private ICallBack iCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messages);
        // The steps run in this order because init sets the callbacks the nav bar uses, and the
        // first response touches the views that initControls finds.
        init();
        initNavbar();
        initControls();
        addPullToRefresh();
        doMessagesCall(true, pageNumber);
        // Runs after the list request is sent, so a push opens its message on top of a list that
        // is already loading.
        checkIfNotificationReceived();
    }

    private void init() {
        activity = this;
        context = this;
        iCallBack = this;
        dataArray = new ArrayList<>();
    }


    private void initNavbar() {
        iNavBar = this;
        // The default title is replaced by this extra, which is null when the caller leaves it
        // out.
        navbar_title = getIntent().getStringExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE);
        url = getIntent().getStringExtra(AppConstants.INTENT_EXTRA_WEBVIEW_URL);
        // Reuses the dashboard's static sibling list instead of receiving it through the intent;
        // notify passes it on to the contact helpers.
        siblingsArray = Activity_Dashboard.siblingsArray;
        // getExtras() must be non-null here, so this screen has to be started with at least one
        // extra. menuHelpArray stays null when this key is absent.
        if(getIntent().getExtras().containsKey(AppConstants.INTENT_EXTRA_MENU_HELP_ARRAY)) {
            menuHelpArray = (ArrayList<Response_GetDashboardInfo_MenuInfo_Menus>) getIntent().getExtras().get(AppConstants.INTENT_EXTRA_MENU_HELP_ARRAY);
        }
        viewNavigationBar = findViewById(R.id.relativeLayout_navBar);
        viewNavigationBar.setCallback(this, iNavBar);
        viewNavigationBar.setHeaderText(navbar_title);
        viewNavigationBar.setMessagesControls();
    }

    private void initControls() {
        textView_note = findViewById(R.id.textView_note);
        textview_noRecordsFound = findViewById(R.id.textview_noRecordsFound);
        recyclerView = findViewById(R.id.recycler_view);
        linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        // The listener reads linearLayoutManager, set above, on every scroll.
        addScrollListener();
        Utils.setSpanText(activity, textView_note);
    }

    private void checkIfNotificationReceived() {
        if(getIntent() != null) {
            // Only an intent that GCMManager recognises as a push leads to the payload being read
            // below.
            if(GCMManager.getInstance(activity, context).isNotificationReceived(getIntent())) {
                notificationMessage = getIntent().getStringExtra(AppConstants.PREF_KEY_PUSH_RESPONSE);
                // After removing the extra, later reads of this intent no longer find the push
                // payload.
                getIntent().removeExtra(AppConstants.PREF_KEY_PUSH_RESPONSE);
                Response_GCM_Message notificationModel = GCMManager.getInstance(activity, context).getNotificationModel(notificationMessage);
                // redirect to inside message based on the ID
                Response_GetVleMessages_Data data = new Response_GetVleMessages_Data();
                // The notification fields are copied into a list-item model so that
                // openWebActivity treats it like a tapped row. DESC becomes the screen title and
                // ISREPLY decides whether replying is allowed.
                data.ID = notificationModel.extguid;
                data.DESC = notificationModel.title;
                data.SUBJECT = notificationModel.subject;
                data.AID = notificationModel.aid;
                data.BID = notificationModel.bid;
                data.ISREPLY = notificationModel.isreply;
                // The same address as a tap builds: placeholders replaced, then extguid appended
                // with no separator.
                String base_url = Utils.replacePlaceholderInString(url, AppConstants.getMapForWebViewUrls(), "\\{\\{(\\w+)\\}\\}");
                openWebActivity(String.format("%s%s", base_url, notificationModel.extguid), data);
            }
        }
    }

    private Response_GetMessages_Data getMessagesData(Response_GCM_Message notificationModel) {
        Response_GetMessages_Data data = new Response_GetMessages_Data();
        data.ID = notificationModel.bodyid;
        return data;
    }

    private void addPullToRefresh() {
        swipeContainer = findViewById(R.id.swipeContainer);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting pageNumber first means a response still in flight for a later page
                // fails the page check in doMessagesCall and is dropped.
                pageNumber = 1;
                loadingMore = false;
                dataArray = new ArrayList<>();
                // No progress dialog is shown, since the swipe indicator is already spinning. The
                // callbacks that handle the response stop it through hideRefreshing.
                doMessagesCall(false, pageNumber);
            }
        });
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    private void populateData(List<Response_GetVleMessages_Data> dataArray) {
        // Called after every page, so a new divider and adapter are made each time. onResponse
        // removes the previous divider first so dividers do not stack.
        dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);  // RecyclerView Divider
        adapter = new Adapter_Messages(activity, iCallBack, dataArray);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The pageNumber parameter records which page this call asked for, separate from the field of
     * the same name.
     */
    private void doMessagesCall(boolean showProgress, int pageNumber) {
        Request_GetMessages request = RequestJsonFactory.getInstance(activity).populateGetMessages(String.valueOf(pageNumber));
        ApiManager.getInstance(activity, context).GetVleMessages(request, showProgress, new INetworkCallBack() {
            @Override
            public void onResponse(Object response, String status) {
                // Drops stale replies. For example, scrolling requests page 3, then a
                // pull-to-refresh sets the field back to 1, so page 3's reply (3 != 1) is ignored.
                if(pageNumber != Activity_Messages.this.pageNumber) {
                    return;
                }
                removeDecoration();
                hideRefreshing();
                Response_GetVleMessages messages = (Response_GetVleMessages) response;
                // Recreates the list if it was emptied, so the appends below always have a target.
                if(Utils.isArrayEmpty(dataArray)) {
                    dataArray = new ArrayList<>();
                }
                // An empty page leaves the list visible when earlier pages are already shown. Only
                // an empty page with nothing loaded shows the no-records label.
                if(!Utils.isArrayEmpty(messages.data)) {
                    hideListView(false);
                    for(int i=0; i<messages.data.size(); i++) {
                        dataArray.add(messages.data.get(i));
                    }
                    // Set only from non-empty pages. The scroll listener stops paging once
                    // dataArray.size() equals it.
                    totalDataCount = messages.total_count;
                }
                else if(Utils.isArrayEmpty(dataArray)) {
                    hideListView(true);
                }

                // Rebuilds the adapter with the larger list and keeps the scroll position. It must
                // run before loadingMore is cleared, because saveScrollState reads that flag.
                restoreListState();
                // A successful response or onError clears loadingMore. After noDataAvailable,
                // the scroll listener starts no further page.
                loadingMore = false;
            }

            @Override
            public void noDataAvailable(Object response, String message) {
                hideListView(true);
                hideRefreshing();
            }

            @Override
            public void onError(Object response, String errorMessage) {
                if(pageNumber != Activity_Messages.this.pageNumber) {
                    return;
                }
                // A failed next-page request rolls the counter back. If page 2 fails, pageNumber
                // returns to 1, so the next fling asks for page 2 again.
                if(loadingMore) {
                    Activity_Messages.this.pageNumber = Activity_Messages.this.pageNumber - 1;
                    loadingMore = false;
                }
                hideRefreshing();
                Response_Error error = (Response_Error) response;
                Toast.makeText(activity, error.error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void doGetMessagesBodyCall(boolean showProgress, Response_GetMessages_Data response_getMessages_data, String title) {
        Request_GetMessagesBody request = RequestJsonFactory.getInstance(activity).populateGetMessagesBody(response_getMessages_data.ID, title);

        ApiManager.getInstance(activity, context).GetMessagesBody(request, showProgress, new INetworkCallBack() {
            @Override
            public void onResponse(Object response, String status) {
                final Response_GetMessagesBody response_getMessagesBody = (Response_GetMessagesBody) response;
            }

            @Override
            public void noDataAvailable(Object response, String message) {
                Toast.makeText(activity, ErrorText.NO_DATA_FOUND, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Object response, String errorMessage) {
                Response_Error error = (Response_Error) response;
                Toast.makeText(activity, error.error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The check is needed because the first response arrives before any divider has been added.
     */
    private void removeDecoration() {
        if(dividerItemDecoration != null) {
            recyclerView.removeItemDecoration(dividerItemDecoration);
        }
    }

    private void hideRefreshing() {
        swipeContainer.setRefreshing(false);
    }

    /**
     * Shows exactly one of the two views: the list or the no-records label.
     */
    private void hideListView(boolean hide) {
        if(hide) {
            recyclerView.setVisibility(View.GONE);
            textview_noRecordsFound.setVisibility(View.VISIBLE);
        }
        else {
            textview_noRecordsFound.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void notifyNavBar(Object apiRequest, String callbackId, int position) {
        if(callbackId.equals(View_NavigationBar.NAVBAR_ADD_NEW_MESSAGE)) {
            // The dialog gets the help menu items and iCallBack, which is this activity, as its
            // callback.
            Dialog_AddMessages dialog = new Dialog_AddMessages(activity, iCallBack, menuHelpArray, "Communication with School");
            dialog.showDialog();
        }
    }


    @Override
    public void notify(Object apiRequest, String callbackId, int position) {
        // For a row tap, {{name}} placeholders in url are replaced from the web view map, and the
        // message ID is appended with no separator. For example, a template ending in id= with ID
        // 42 ends in id=42.
        if(callbackId.equals(AppConstants.CALLBACKID_MESSAGES)) {
            Response_GetVleMessages_Data messageItem = (Response_GetVleMessages_Data) apiRequest;
            Map<String, String> map = AppConstants.getMapForWebViewUrls();
            String base_url = Utils.replacePlaceholderInString(url, map, "\\{\\{(\\w+)\\}\\}");
            openWebActivity(String.format("%s%s", base_url, messageItem.ID), messageItem);
        } else if(callbackId.equals(AppConstants.CALLBACKID_DIALOG_MENU)) {
            Response_GetDashboardInfo_MenuInfo_Menus menuitem = (Response_GetDashboardInfo_MenuInfo_Menus) apiRequest;
            // Prefix selects the action, and a prefix that matches none of the branches does
            // nothing.
            if(menuitem.Prefix.equals(AppConstants.MENUITEMID_CONTACT_SCHOOL)) {
                // TextUtils.isEmpty treats null as empty, so a missing FAQ link becomes "" rather
                // than null before the placeholders are replaced.
                String faqs_link = TextUtils.isEmpty(AppConstants.vle_links.URL_FAQS) ? "" : AppConstants.vle_links.URL_FAQS;
                Map<String, String> map = AppConstants.getMapForWebViewUrls();
                String base_url = Utils.replacePlaceholderInString(faqs_link, map, "\\{\\{(\\w+)\\}\\}");
                Activity_Dashboard.contactAdmissionMenuItemPressed(activity, menuitem.MenuName, siblingsArray, base_url);
            }
            else if(menuitem.Prefix.equals(AppConstants.MENUITEMID_REPORT_PROBLEM)) {
                openActivity(menuitem.MenuName, Activity_ReportProblem.class);
            }
            else if(menuitem.Prefix.equals(AppConstants.MENUITEMID_PARENT_TESTIMONIALS)) {
                openActivity(menuitem.MenuName, Activity_ParentTestimonials.class);
            }
            else if(menuitem.Prefix.equals(AppConstants.MENUITEMID_CONTACT_TEACHERS)) {
                Activity_Dashboard.contactTeachersMenuItemPressed(activity, menuitem.MenuName, siblingsArray);
            }
        }
    }

    /**
     * Passes only the title; the target screen gets no other extras.
     */
    private void openActivity(String title, Class target) {
        Intent intent = new Intent(activity, target);
        intent.putExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE, title);
        startActivity(intent);
    }

    private void openWebActivity(String url, Response_GetVleMessages_Data message) {
        // Nothing opens when the address is empty or the model is missing.
        if(TextUtils.isEmpty(url) || message == null) {
            return;
        }
        Intent i = new Intent(activity, Activity_WebView.class);
        i.putExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE, message.DESC);
        i.putExtra(AppConstants.INTENT_EXTRA_WEBVIEW_URL, url);
        i.putExtra(AppConstants.INTENT_EXTRA_WEBVIEW_IS_FROM_STRING, false);
        // Replies are allowed when ISREPLY is empty or equals KEY_1. Any other value turns them
        // off.
        i.putExtra(AppConstants.INTENT_EXTRA_WEBVIEW_IS_REPLY_ENABLED, TextUtils.isEmpty(message.ISREPLY) || message.ISREPLY.equals(AppConstants.KEY_1));
        i.putExtra(AppConstants.INTENT_EXTRA_CONTACT_ADMISSIONS_SUBJECT, message.SUBJECT);
        i.putExtra(AppConstants.INTENT_EXTRA_MESSAGE_OBJECT, message);
        startActivity(i);
    }

    private void restoreListState() {
        // The position is read from the current layout before the new adapter is set, then applied
        // again afterwards.
        saveScrollState();
        populateData(dataArray);
        restoreScrollState();
    }

    private void saveScrollState() {
        if (linearLayoutManager != null) {
            // While paging, the last visible row is kept, so the user stays at the bottom where
            // new rows appear. Otherwise the first visible row is kept.
            if(loadingMore) {
                mScrollPosition = linearLayoutManager.findLastVisibleItemPosition();
            } else {
                mScrollPosition = linearLayoutManager.findFirstVisibleItemPosition();
            }
        }
    }

    private void restoreScrollState() {
        int itemCount = dataArray.size();
        // Skips NO_POSITION (-1, when no row was visible) and positions past the end, such as
        // after a refresh shrinks the list.
        if(mScrollPosition != RecyclerView.NO_POSITION && mScrollPosition < itemCount) {
            linearLayoutManager.scrollToPosition(mScrollPosition);
        }
    }

    private void addScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) //check for scroll down
                {
                    int visibleItemCount = linearLayoutManager.getChildCount();
                    int totalItemCount = linearLayoutManager.getItemCount();
                    int pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();
                    // Loads the next page only when four things hold: the user is scrolling, the
                    // last row is on screen, no page is in flight, and not every row has been
                    // loaded. For example, 4 rows on screen from position 16 of 20 gives 4 + 16 =
                    // 20, so the next page is requested if totalDataCount is not 20.
                    if (flinging && (visibleItemCount + pastVisiblesItems) == totalItemCount && !loadingMore && dataArray.size() != totalDataCount) {
                        // The counter moves forward before the call, so the response's page check
                        // matches it.
                        pageNumber = pageNumber + 1;
                        loadingMore = true;
                        doMessagesCall(false, pageNumber);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // flinging is true only while the list is being dragged or is settling, so
                // reaching the bottom at rest does not start a load.
                if (newState != RecyclerView.SCROLL_STATE_DRAGGING && newState != RecyclerView.SCROLL_STATE_SETTLING) {
                    flinging = false;
                } else {
                    flinging = true;
                }
            }
        });
    }
}
