/*
 * Shows a school shop cart in one of two modes chosen by the batch id extra: a new order read from
 * the local cart database, or an existing batch fetched from the server in view mode. onCreate
 * calls init, initNavbar, initControls and initData in that order, since initData needs both
 * batchId and the looked-up views. Rows render in a RecyclerView with sticky headers, and the
 * footer totals come from the rows' line totals and a fee rate. Adapter and dialog events all
 * return through notify, which updates the database and rebuilds the list. Checkout confirms
 * through a dialog, creates the order on the server for new carts, opens a payment web view, and
 * closes this screen when that returns.
 */
package com.lorvevan.fortesvle.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.adapters.AdapterHeader_EShopCart;
import com.lorvevan.fortesvle.adapters.Adapter_EShopCart;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.custom_controls.stickyheaders.StickyHeadersBuilder;
import com.lorvevan.fortesvle.custom_controls.stickyheaders.StickyHeadersItemDecoration;
import com.lorvevan.fortesvle.dialogs.Dialog_OkCancel;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.factories.XmlRequests;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.managers.EShopDbManager;
import com.lorvevan.fortesvle.models.misc.Model_EShopStudents;
import com.lorvevan.fortesvle.models.request.eshop.Request_CreateEShopOrder;
import com.lorvevan.fortesvle.models.request.eshop.Request_GetEShopCart;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.eshop.Response_CreateEShopOrder;
import com.lorvevan.fortesvle.models.response.eshop.Response_GetEShopCart;
import com.lorvevan.fortesvle.models.response.eshop.Response_GetEShopCart_Data;
import com.lorvevan.fortesvle.models.response.eshop.Response_GetEShopCart_Status;
import com.lorvevan.fortesvle.models.xml.AllOrders;
import com.lorvevan.fortesvle.models.xml.LineItem;
import com.lorvevan.fortesvle.models.xml.Order;
import com.lorvevan.fortesvle.models.xml.OrderInfo;
import com.lorvevan.fortesvle.utils.PreferenceUtils;
import com.lorvevan.fortesvle.utils.Utils;
import com.lorvevan.fortesvle.views.View_NavigationBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Activity_EShopCart extends FragmentActivity implements INavBar, ICallBack, View.OnClickListener {
    private FragmentActivity activity;
    private Context context;
    private INavBar iNavBar;
    private ICallBack iCallBack;
    private View_NavigationBar viewNavigationBar;
    private RecyclerView recyclerView;
    private Adapter_EShopCart adapter;
    private LinearLayoutManager linearLayoutManager;
    private DividerItemDecoration dividerItemDecoration;
    private StickyHeadersItemDecoration headersItemDecoration;
    private AllOrders xmlObject;
    /**
     * Rows currently shown; adapter callback positions index into it, and getOrderXml reads it, so
     * it must match what the adapter was given.
     */
    ArrayList<Response_GetEShopCart_Data> dataList;
    private Button button_payNow;
    private TextView textview_noRecordsFound;
    private Parcelable listState;
    private TextView textview_batch_id, textview_date, textview_paid, textview_paymentDate;
    private TextView textview_subTotal, textview_transactionFee, textview_grandTotal;
    private RelativeLayout relativeLayout_top, relativeLayout_bottom;
    // extras variables
    private String batchId;
    private String transcationFees;
    /**
     * Sentinel compared with batchId; a batch id of "-1" means an unsaved cart from the local
     * database rather than a server batch.
     */
    private String isNewOrder = "-1";
    private String navbar_title = "My Shopping Cart";
    /**
     * The two request codes let onActivityResult tell a plain payment apart from a payment that
     * should be followed by order history.
     */
    private int REQUESET_CODE_NI = 1000;// Payment Open Order
    private int REQUESET_CODE_NI_OPEN_ORDER_HISTORY = 1001;// Payment  and Open Order History

    /**
     * Passed to the adapter; true for server batches, false for the editable local cart.
     */
    private boolean isViewMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eshop_cart);
        init();
        initNavbar();
        initControls();
        initData();
    }

    /**
     * batchId must be read here, before initData compares it with isNewOrder.
     */
    private void init() {
        activity = this;
        context = this;
        iCallBack = this;
        batchId = this.getIntent().getStringExtra(AppConstants.INTENT_EXTRA_BATCH_ID);
    }

    private void initNavbar() {
        iNavBar = this;
        // The title always comes from the intent extra, replacing the field's initial text.
        navbar_title = getIntent().getStringExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE);
        viewNavigationBar = findViewById(R.id.relativeLayout_navBar);
        viewNavigationBar.setCallback(activity, iNavBar);
        viewNavigationBar.setHeaderText(navbar_title);
    }

    private void initControls() {
        textview_noRecordsFound = findViewById(R.id.textview_noRecordsFound);
        recyclerView = findViewById(R.id.recycler_view);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        // Header
        relativeLayout_top = findViewById(R.id.relativelayout_top);
        textview_batch_id = findViewById(R.id.textView_title);
        textview_date = findViewById(R.id.textview_subject);
        textview_paid = findViewById(R.id.textview_paid);
        textview_paymentDate = findViewById(R.id.textview_paymentDate);
        // Footer
        relativeLayout_bottom = findViewById(R.id.relativelayout_bottom);
        textview_subTotal = findViewById(R.id.textview_subTotal);
        textview_transactionFee = findViewById(R.id.textview_transactionFee);
        textview_grandTotal = findViewById(R.id.textview_grandTotal);
        button_payNow = findViewById(R.id.button_payNow);
        // listeners
        button_payNow.setOnClickListener(this);
        // Tapping the footer only clears focus from any quantity field, so a pending edit is not
        // left open.
        relativeLayout_bottom.setOnClickListener(this);
    }

    /**
     * A new order takes its fee rate from the intent and hides the batch header; an existing batch
     * shows the header and loads from the server, where the fee rate comes in the response
     * instead.
     */
    private void initData() {
        if (batchId.equals(isNewOrder)) {
            transcationFees = getIntent().getStringExtra(AppConstants.INTENT_EXTRA_TRANSACTION_FEES);
            isViewMode = false;
            relativeLayout_top.setVisibility(View.GONE);
            populateDataFromDb(true);
        } else {
            isViewMode = true;
            relativeLayout_top.setVisibility(View.VISIBLE);
            doGetEShopCartCall(true);
        }
    }

    /**
     * Scroll position is saved before and restored after the rebuild, because populateData sets a
     * fresh adapter, which would otherwise put the list back at the top.
     */
    private void populateDataFromDb(boolean showProgress) {
        saveScrollState();
        dataList = EShopDbManager.getInstance(activity, context).getDataFromLocalDb();

        // An empty cart shows the no-records text and hides the list, footer and pay button.
        if (dataList.size() > 0) {
            hideListView(false);
            populateData(dataList);
            // A local cart is never paid, so false keeps the pay button visible.
            populateFooter(dataList, transcationFees, false);
            restoreScrollState();
        } else {
            hideListView(true);
        }
    }

    /**
     * Each call builds a new adapter and new header and divider decorations, so callers that
     * reload must call removeDecoration first or decorations stack on the RecyclerView. The cast
     * requires the list passed in to be an ArrayList.
     */
    private void populateData(List<Response_GetEShopCart_Data> array) {
        dataList = (ArrayList<Response_GetEShopCart_Data>) array;
        adapter = new Adapter_EShopCart(activity, iCallBack, array, isViewMode);
        headersItemDecoration = new StickyHeadersBuilder()
                .setOnHeaderClickListener(null)
                .setAdapter(adapter)
                .setRecyclerView(recyclerView)
                .setStickyHeadersAdapter(new AdapterHeader_EShopCart(array))
                .build();

        dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);

        recyclerView.addItemDecoration(headersItemDecoration);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Only the first status entry is read, so the response must carry at least one.
     */
    private void populateHeader(Response_GetEShopCart response) {
        Response_GetEShopCart_Status status = response.status.get(0);
        String strBatchId = status.batchid;
        String strDate = status.ORDERDATE;
        String strPaid = status.ispaid;
        String strPaymentDate = status.PAYDATE;

        textview_batch_id.setText(String.format(Locale.ENGLISH, "BatchId: %s", strBatchId));
        textview_date.setText(String.format(Locale.ENGLISH, "Date: %s", strDate));
        // Shows "Yes" only when ispaid equals KEY_TRUE exactly; any other value shows "No".
        textview_paid.setText(String.format(Locale.ENGLISH, "Paid: %s", strPaid.equals(AppConstants.KEY_TRUE) ? "Yes" : "No"));
        // A null or empty payment date shows "--".
        textview_paymentDate.setText(String.format(Locale.ENGLISH, "Payment Date: %s", TextUtils.isEmpty(strPaymentDate) ? "--" : strPaymentDate));
    }

    private void populateFooter(List<Response_GetEShopCart_Data> array, String feeRate, boolean isPaid) {
        double subTotal = getSubTotal(array); // LineTotal
        // The fee is the rate times the subtotal, e.g. a rate of "0.025" on a 200.00 subtotal
        // gives 5.00 and a grand total of 205.00. A null or empty rate counts as no fee.
        double transactionFee = (TextUtils.isEmpty(feeRate) ? 0 : Double.parseDouble(feeRate) * subTotal);
        double grandTotal = subTotal + transactionFee;
        textview_subTotal.setText(String.format(Locale.ENGLISH, "%.2f", subTotal));
        textview_transactionFee.setText(String.format(Locale.ENGLISH, "%.2f", transactionFee));
        textview_grandTotal.setText(String.format(Locale.ENGLISH, "%.2f", grandTotal));

        // Runs after hideListView(false) has made the button visible, so for a paid batch the hide
        // here is what takes effect.
        if (isPaid) {
            button_payNow.setVisibility(View.GONE);
        } else {
            button_payNow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sums each row's LineTotal parsed as a double, e.g. "12.50" and "7.50" give 20.0. An empty
     * list gives 0, and a LineTotal that is not a number throws NumberFormatException.
     */
    private double getSubTotal(List<Response_GetEShopCart_Data> array) {
        double subTotal = 0;
        int size = array.size();
        for (int i = 0; i < size; i++) {
            Response_GetEShopCart_Data model = array.get(i);
            subTotal = subTotal + Double.parseDouble(model.LineTotal);
        }
        return subTotal;
    }

    /**
     * The confirmation comes back through notify as DIALOG_KEY_CART_CHECKOUT_AGREE, which calls
     * proceedToPayment.
     */
    private void payNowButtonPressed() {
        Dialog_OkCancel dialog_okCancel = new Dialog_OkCancel(activity, iCallBack, Dialog_OkCancel.CART_CHECKOUT, 0);
        dialog_okCancel.showDialog();
    }

    /**
     * A local cart has no batch yet, so the order is created on the server first and payment opens
     * from that callback; an existing batch goes straight to payment.
     */
    private void proceedToPayment() {
        if (batchId.equals(isNewOrder)) {
            String strOrderXml = getOrderXml();
            doCreateEShopOrderCall(true, strOrderXml);// create order call

        } else {
            openNIPaymentWebView(batchId, REQUESET_CODE_NI);// open payment page for the given batchId
        }
    }

    private void openNIPaymentWebView(String batchId, int requesetCODE) {
        String selectedSchoolId = PreferenceUtils.getStringPrefrences(AppConstants.PREF_KEY_SCHOOL_SELECTED);
        // The query carries the batch, the selected student id, the user's token and the selected
        // school id, inserted as plain text without URL encoding, plus fixed sandbox and dtype
        // values.
        String url = String.format(Locale.ENGLISH, "%s?batchid=%s&sid=%s&id=%s&sandbox=1&dtype=M&cid=%s",
                AppConstants.vle_links.URL_ESHOP_NI,
                batchId,
                AppConstants.selected_student_id,
                AppConstants.getUserCredentials().Token,
                selectedSchoolId
        );
        Intent intent = new Intent(activity, Activity_WebView.class);
        intent.putExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE, "Checkout");
        intent.putExtra(AppConstants.INTENT_EXTRA_WEBVIEW_URL, url);
        intent.putExtra(AppConstants.INTENT_EXTRA_WEBVIEW_ESHOP_NI, true);
        // The request code decides in onActivityResult whether order history opens after this
        // screen closes.
        startActivityForResult(intent, requesetCODE);
    }

    private void openOrderHistory() {
        Intent intent = new Intent(activity, Activity_EShopOrderHistory.class);
        intent.putExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE, "Order History");
        startActivity(intent);
    }

    private String getOrderXml() {
        // Each distinct student from the local database becomes one OrderInfo entry in the
        // request, holding only that student's lines.
        xmlObject = new AllOrders();
        ArrayList<OrderInfo> m_orderInfo_arylst = new ArrayList<>();
        EShopDbManager dbManager = EShopDbManager.getInstance(activity, context);
        // A student present here but with no rows in dataList still gets an OrderInfo, with an
        // empty line item list.
        ArrayList<Model_EShopStudents> distinctParentsArray = dbManager.getDistinctStudentArray();

        int distinctSize = distinctParentsArray.size();
        for (int i = 0; i < distinctSize; i++) {
            Model_EShopStudents distinctStudentModel = distinctParentsArray.get(i);
            OrderInfo orderInfo_xmlObj = new OrderInfo();
            Order order_xmlObj = new Order();

            ArrayList<LineItem> mLineItem_arylst = new ArrayList<>();

            // dataList must already hold the local cart rows loaded by populateDataFromDb. For two
            // students, where rows A and B belong to the first and C to the second, this inner
            // scan yields two OrderInfo entries with two and one line items.
            int size = dataList.size();
            for (int j = 0; j < size; j++) {
                Response_GetEShopCart_Data dataModel = dataList.get(j);
                if (!distinctStudentModel.child_id.equals(dataModel.ChilID)) continue;
                LineItem lineItem_xmlObj = new LineItem();
                lineItem_xmlObj.PRODUCTID = dataModel.ProductID;
                lineItem_xmlObj.NAME = dataModel.Name;
                lineItem_xmlObj.SALEDESCRIPTION = dataModel.Subject;
                lineItem_xmlObj.QUANTITY = dataModel.Quantity;
                lineItem_xmlObj.UNITPRICE = dataModel.UnitPrice;
                lineItem_xmlObj.UNITOFISSUE = dataModel.UnitOfIssue;
                // UOM and UNITOFISSUE both take the row's UnitOfIssue.
                lineItem_xmlObj.UOM = dataModel.UnitOfIssue;
                lineItem_xmlObj.LOCID = dataModel.StoreID;

                mLineItem_arylst.add(lineItem_xmlObj);
            }

            order_xmlObj.LineItem = mLineItem_arylst;

            orderInfo_xmlObj.Order = order_xmlObj;
            orderInfo_xmlObj.STUDENTID = distinctStudentModel.child_id;
            orderInfo_xmlObj.STUDENTNAME = distinctStudentModel.student_name;
            orderInfo_xmlObj.CLASS = distinctStudentModel.year_group;
            orderInfo_xmlObj.PARENTID = distinctStudentModel.parent_sims_id;

            m_orderInfo_arylst.add(orderInfo_xmlObj);
        }

        xmlObject.AllOrders = m_orderInfo_arylst;

        XmlRequests xmlRequests = new XmlRequests();
        String strXml = xmlRequests.createEShopOrder(xmlObject);

        return strXml;
    }

    private void doGetEShopCartCall(final boolean showProgress) {
        // The server cart is looked up by this screen's batchId.
        Request_GetEShopCart request_model = (Request_GetEShopCart) RequestJsonFactory.getInstance(activity).populateGetEShopCart(batchId, AppConstants.ACTION_ESHOP_CART);
        ApiManager apiManager = ApiManager.getInstance(activity, context);
        apiManager.GetEShopCart(request_model, showProgress, new INetworkCallBack() {
            @Override
            public void onResponse(Object response, String message) {
                // Old decorations are removed first because populateData adds a new pair on each
                // call.
                removeDecoration();
                hideListView(false);
                Response_GetEShopCart cartModel = (Response_GetEShopCart) response;
                populateData(cartModel.data);
                populateHeader(cartModel);
                Response_GetEShopCart_Status status = cartModel.status.get(0);
                // ispaid is parsed with Boolean.parseBoolean here, so only "true", ignoring case,
                // hides the pay button.
                populateFooter(cartModel.data, cartModel.transaction_fees, Boolean.parseBoolean(status.ispaid));
            }

            @Override
            public void noDataAvailable(Object model, String message) {
                // The server reported no rows for this batch, so the empty-state text replaces the
                // list.
                hideListView(true);
            }

            @Override
            public void onError(Object model, String message) {
                // The error model is cast to Response_Error, so the API layer must pass that type
                // to onError.
                Response_Error errorModel = (Response_Error) model;
                Toast.makeText(activity, errorModel.error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void doCreateEShopOrderCall(boolean showProgress, String strOrderXml) {
        Request_CreateEShopOrder request_model = (Request_CreateEShopOrder) RequestJsonFactory.getInstance(activity).populateCreateEShopOrder(AppConstants.ACTION_ESHOP_CREATE_ORDER, strOrderXml);
        ApiManager apiManager = ApiManager.getInstance(activity, context);
        apiManager.CreateEShopOrder(request_model, showProgress, new INetworkCallBack() {
            @Override
            public void onResponse(Object response, String message) {
                Response_CreateEShopOrder responseModel = (Response_CreateEShopOrder) response;
                // The new batch id is read from the first data entry of the response.
                String batchId = responseModel.data.get(0).batchid;
                // On an empty batch id the local cart is left untouched, so the user can retry
                // checkout.
                if (TextUtils.isEmpty(batchId)) {
                    Toast.makeText(context, "Problem creating order. Please try again", Toast.LENGTH_SHORT).show();
                } else {
                    // The cart is emptied only once the server has returned a batch id, before the
                    // payment page opens.
                    EShopDbManager.getInstance(activity, context).emptyCart();// empty shopping cart now
                    // This code makes the return from payment open order history, since the
                    // emptied cart no longer exists locally.
                    openNIPaymentWebView(batchId, REQUESET_CODE_NI_OPEN_ORDER_HISTORY);
                }
            }

            @Override
            public void noDataAvailable(Object model, String message) {
                hideListView(true);
            }

            @Override
            public void onError(Object model, String message) {
                Response_Error errorModel = (Response_Error) model;
                Toast.makeText(activity, errorModel.error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * The row position travels with the dialog and returns in notify as DIALOG_KEY_YES with the
     * same position.
     */
    private void showAlertToDelete(final int pos) {
        Dialog_OkCancel dialog_okCancel = new Dialog_OkCancel(activity, this, Dialog_OkCancel.DELETE, pos);
        dialog_okCancel.showDialog();
    }

    /**
     * Both decorations are null before the first populateData, so the checks let the first load
     * call this safely.
     */
    private void removeDecoration() {
        if (headersItemDecoration != null)
            recyclerView.removeItemDecoration(headersItemDecoration);
        if (dividerItemDecoration != null)
            recyclerView.removeItemDecoration(dividerItemDecoration);
    }

    private void saveScrollState() {
        listState = linearLayoutManager.onSaveInstanceState();
    }

    private void restoreScrollState() {
        linearLayoutManager.onRestoreInstanceState(listState);
    }

    /**
     * true shows only the empty-state text; false shows the list, footer and pay button but leaves
     * the top header as initData set it.
     */
    private void hideListView(boolean flag) {
        if (flag) {
            // hide
            relativeLayout_top.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            relativeLayout_bottom.setVisibility(View.GONE);
            button_payNow.setVisibility(View.GONE);
            textview_noRecordsFound.setVisibility(View.VISIBLE);
        } else {
            textview_noRecordsFound.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            relativeLayout_bottom.setVisibility(View.VISIBLE);
            button_payNow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void notifyNavBar(Object model, String strCallbackName, int position) {
    }

    /**
     * The single dispatcher for adapter events (quantity update, row delete, focus clear) and
     * dialog answers (delete confirmed, checkout agreed), matched by callback name.
     */
    @Override
    public void notify(Object model, String strCallbackName, int position) {
        if (strCallbackName.equals(AppConstants.CALLBACKID_ESHOP_UPDATE_CART)) {
            Response_GetEShopCart_Data dataModel = (Response_GetEShopCart_Data) model;
            String strProductId = dataModel.ProductID;
            // Integer.parseInt throws on a quantity that is not a whole number, e.g. "" or "1.5".
            int quantity = Integer.parseInt(dataModel.Quantity);
            EShopDbManager.getInstance(activity, context).updateQuantity(strProductId, quantity);
            // update the UI with updated data from the DB
            Window w = activity.getWindow();
            // The rebuild is posted to the window's handler so it runs after the current adapter
            // callback finishes, rather than replacing the adapter while it is still dispatching
            // the event.
            w.getDecorView().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    removeDecoration();
                    populateDataFromDb(false);
                    Utils.hideSoftKeyboard(activity);
                }
            });
        } else if (strCallbackName.equals(AppConstants.CALLBACKID_ESHOP_DELETE_CART_ROW)) {
            showAlertToDelete(position);
        } else if (strCallbackName.equals(AppConstants.DIALOG_KEY_YES)) {
            // delete row
            Response_GetEShopCart_Data dataModel = dataList.get(position);
            boolean isDeleted = EShopDbManager.getInstance(activity, context).deleteRow(dataModel.ProductID);
            // The list is rebuilt only when the database reports that the row was removed.
            if (isDeleted) {
                removeDecoration();
                populateDataFromDb(false);
            }
        } else if (strCallbackName.equals(AppConstants.DIALOG_KEY_CART_CHECKOUT_AGREE)) {
            proceedToPayment();
        } else if (strCallbackName.equals(AppConstants.CALLBACKID_ESHOP_CLEAR_FOCUS)) {
            clearRecyclerViewFocus();
        }
    }

    /**
     * Only attached child views are checked, and every holder is cast to
     * Adapter_EShopCart.ViewHolder, so all rows must use that holder type.
     */
    private void clearRecyclerViewFocus() {
        int count = recyclerView.getChildCount();
        for (int i = 0; i < count; i++) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (holder != null) {
                Adapter_EShopCart.ViewHolder myHolder = (Adapter_EShopCart.ViewHolder) holder;
                boolean hasFocus = myHolder.editText_quantity.hasFocus();
                if (hasFocus) {
                    myHolder.editText_quantity.clearFocus();
                    myHolder.imageView_product.requestFocus();// move focus away from the quantity field
                    Utils.hideSoftKeyboard(activity);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Focus is cleared before checkout, so a quantity being edited is committed through the
        // adapter's callbacks before the confirmation dialog appears.
        if (v == button_payNow) {
            clearRecyclerViewFocus();
            payNowButtonPressed();
        } else if (v == relativeLayout_bottom) {
            clearRecyclerViewFocus();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESET_CODE_NI) {
            finish();
        } else if (requestCode == REQUESET_CODE_NI_OPEN_ORDER_HISTORY) {
            finish();
            openOrderHistory();
        }
    }
}
