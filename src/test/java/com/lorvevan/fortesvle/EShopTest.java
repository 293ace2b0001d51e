/*
 * Exercises the parent shop reached from the dashboard: browsing products per child, filling the
 * cart, editing and paying it, reviewing order history, surviving a saved-state round trip, and
 * emptying the cart when the session expires or the user signs out. The cart lives in a local
 * store read through EShopDbManager, so tests check it directly as well as through the badge and
 * the cart screen. Screens are laid out at a fixed 1080 by 1920 so that RecyclerViews bind rows
 * the tests can click. Server-side results are checked in the Data tables, and SchoolServer is
 * used to replace or reset responses.
 */
package com.lorvevan.fortesvle;

import static com.lorvevan.fortesvle.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.lorvevan.fortesvle.activities.Activity_Dashboard;
import com.lorvevan.fortesvle.activities.Activity_EShop;
import com.lorvevan.fortesvle.activities.Activity_EShopCart;
import com.lorvevan.fortesvle.activities.Activity_EShopOrderHistory;
import com.lorvevan.fortesvle.activities.Activity_Login;
import com.lorvevan.fortesvle.adapters.Adapter_EShopOrderHistory;
import com.lorvevan.fortesvle.adapters.ViewPagerAdapter_EShop;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.fragments.Fragment_EShop;
import com.lorvevan.fortesvle.managers.EShopDbManager;
import com.lorvevan.fortesvle.models.response.eshop.Response_GetEShopCart_Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import stubserver.Data;
import stubserver.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class EShopTest {

    /**
     * The signed-in dashboard the helpers start from; the session-expiry test replaces it after
     * signing in again.
     */
    private Activity_Dashboard dashboard;

    @Before
    public void setUp() {
        startApp();
        dashboard = signIn();
    }

    /**
     * Measures the whole window at exactly 1080 by 1920 and lays it out; without a layout pass a
     * RecyclerView has no view holders and findViewHolderForAdapterPosition returns null.
     */
    private static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Opens the shop from the dashboard menu and waits for either result of loading: pages in the
     * pager, or the no-records message when the server sends no products.
     */
    private Activity_EShop openShop() {
        tapMenuItem(dashboard, AppConstants.MENUITEMID_ESHOP);
        Activity_EShop shop = next(dashboard, Activity_EShop.class);
        ViewPager pager = shop.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null || shop.findViewById(R.id.textview_noRecordsFound).getVisibility() == View.VISIBLE);
        layout(shop);
        return shop;
    }

    /** The product grid of a child's tab, laid out. */
    private static RecyclerView grid(Activity_EShop shop, int tab) {
        ViewPager pager = shop.findViewById(R.id.viewpager);
        // viewArray holds the pager adapter's page fragments in tab order, so index 0 is the first
        // child's products.
        Fragment_EShop page = (Fragment_EShop) ((ViewPagerAdapter_EShop) pager.getAdapter()).viewArray.get(tab);
        RecyclerView rv = page.getView().findViewById(R.id.recycler_view);
        // The shop is laid out again because the page may have received its data since the last
        // pass.
        layout(shop);
        return rv;
    }

    private static View row(RecyclerView rv, int position) {
        // Returns the bound row view; the caller must have laid the list out so that the position
        // has a holder.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void add(Activity_EShop shop, int tab, int position) {
        RecyclerView rv = grid(shop, tab);
        row(rv, position).findViewById(R.id.button_addToCart).performClick();
        // One second of looper time lets work posted by the add button finish, and the new layout
        // rebinds rows so their ticks are current.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        layout(shop);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private List<Response_GetEShopCart_Data> cart() {
        // Reads the cart rows straight from the local store instead of from a screen.
        return EShopDbManager.getInstance(dashboard, dashboard).getDataFromLocalDb();
    }

    @Test
    public void browsePerChildAddsToCartWithTicksAndBadge() {
        Activity_EShop shop = openShop();
        TabLayout tabs = shop.findViewById(R.id.sliding_tabs);
        // There is one tab per child, named after the child; the first child has three products
        // and the second has two.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Adam Carter", tabs.getTabAt(0).getText().toString());
        assertEquals(3, grid(shop, 0).getAdapter().getItemCount());
        assertEquals(2, grid(shop, 1).getAdapter().getItemCount());
        View first = row(grid(shop, 0), 0);
        // Prices show two decimals followed by the currency, and a product that is not yet in the
        // cart shows no tick.
        assertEquals("45.00 AED", text(first, R.id.textview_price));
        assertEquals(View.GONE, first.findViewById(R.id.imageview_tick).getVisibility());

        // Adding the same product twice raises its quantity and adds no row, so after these three
        // adds the cart holds two rows with quantities 2 and 1.
        add(shop, 0, 0);
        add(shop, 0, 0);
        add(shop, 1, 0);
        assertEquals(View.VISIBLE, row(grid(shop, 0), 0).findViewById(R.id.imageview_tick).getVisibility());
        // The badge counts cart rows (two), not items (three).
        assertEquals("2", text(shop.viewNavigationBar, R.id.textview_badge));
        List<Response_GetEShopCart_Data> rows = cart();
        assertEquals("P601", rows.get(0).ProductID);
        assertEquals("2", rows.get(0).Quantity);
        // LineTotal is quantity times price: 2 × 45.00 = 90.
        assertEquals(90.0, Double.parseDouble(rows.get(0).LineTotal), 0.001);
        // The row added from the second tab is stored with the second child's id.
        assertEquals("1002", rows.get(1).ChilID);

        // Updating by product id returns true and rewrites the stored quantity from 2 to 3.
        assertTrue(EShopDbManager.getInstance(dashboard, dashboard).updateQuantity("P601", 3));
        assertEquals("3", cart().get(0).Quantity);
    }

    @Test
    public void cartEditsDeletesAndChecksOutOneOrderPerChild() {
        Activity_EShop shop = openShop();
        add(shop, 0, 0);
        add(shop, 0, 1);
        add(shop, 1, 0);
        // The cart screen opens with three rows: two products of the first child and one of the
        // second.
        shop.viewNavigationBar.button_cart.performClick();
        Activity_EShopCart cart = next(shop, Activity_EShopCart.class);
        layout(cart);
        RecyclerView rv = cart.findViewById(R.id.recycler_view);
        assertEquals(3, rv.getAdapter().getItemCount());

        EditText quantity = row(rv, 0).findViewById(R.id.edittext_quantity);
        // The quantity is typed while the box has focus and focus is then cleared, as a user
        // leaving the box would do; the row total is expected to follow.
        quantity.requestFocus();
        quantity.setText("3");
        quantity.clearFocus();
        // Each check lays the cart out again because the row may be rebound later; 3 × 45.00 gives
        // the expected 135.00.
        waitFor(() -> {
            layout(cart);
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(0);
            return h != null && "135.00 AED".equals(text(h.itemView, R.id.textview_lineTotal));
        });

        // Deleting asks for confirmation, and the dialog's left button confirms it.
        row(rv, 1).findViewById(R.id.button_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_left).performClick();
        layout(cart);
        assertEquals(2, rv.getAdapter().getItemCount());
        // The remaining rows are 135.00 for the edited row and 25.00 for the second child's row,
        // 160.00 together; a 4.00 fee makes the grand total 164.00.
        assertEquals("160.00", text(cart.getWindow().getDecorView(), R.id.textview_subTotal));
        assertEquals("4.00", text(cart.getWindow().getDecorView(), R.id.textview_transactionFee));
        assertEquals("164.00", text(cart.getWindow().getDecorView(), R.id.textview_grandTotal));

        cart.findViewById(R.id.button_payNow).performClick();
        // Pay now is also confirmed in a dialog before the order is sent.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_left).performClick();
        // A one-element array holds the result because the lambda may only capture effectively
        // final locals.
        ShadowActivity.IntentForResult[] pay = new ShadowActivity.IntentForResult[1];
        // The peek leaves the started intent in place, and the test waits for one that carries a
        // web view address.
        waitFor(() -> (pay[0] = shadowOf(cart).peekNextStartedActivityForResult()) != null
                && pay[0].intent.hasExtra(AppConstants.INTENT_EXTRA_WEBVIEW_URL));
        String url = pay[0].intent.getStringExtra(AppConstants.INTENT_EXTRA_WEBVIEW_URL);
        // The checkout address carries batch id 4101, the batch the server recorded for this
        // order.
        assertTrue(url, url.startsWith("http://www.vle.example/ris/eshop/checkout?batchid=4101&"));
        // Placing the order empties the local cart.
        assertEquals(0, cart().size());
        JsonObject order = Data.find("eshop_orders", "batchid", "4101");
        List<JsonObject> lines = Data.objects(order.getAsJsonArray("lines"));
        // The stored batch holds both remaining lines: the edited product with quantity 3 first,
        // then the second child's line.
        assertEquals(2, lines.size());
        assertEquals("P601", Data.str(lines.get(0), "ProductID"));
        assertEquals("3", Data.str(lines.get(0), "Quantity"));
        assertEquals("1002", Data.str(lines.get(1), "ChilID"));

        // A RESULT_OK from the payment page moves the cart screen on to order history.
        shadowOf(cart).receiveResult(pay[0].intent, Activity.RESULT_OK, null);
        Activity_EShopOrderHistory history = next(cart, Activity_EShopOrderHistory.class);
        RecyclerView orders = history.findViewById(R.id.recycler_view);
        waitFor(() -> orders.getAdapter() != null);
        layout(history);
        // History lists two orders: the one just placed, under the header Today, and one the
        // server already held.
        assertEquals(2, orders.getAdapter().getItemCount());
        assertEquals("Today", ((Adapter_EShopOrderHistory) orders.getAdapter()).getItem(0).header);
        // Order totals have no space before the currency, unlike product prices.
        assertEquals("164.00AED", text(row(orders, 0), R.id.textview_total));

        // An unpaid past order reopens in the cart screen with its batch id, unpaid state and
        // total, and it can be paid again.
        row(orders, 0).performClick();
        Activity_EShopCart past = next(history, Activity_EShopCart.class);
        waitFor(() -> ((RecyclerView) past.findViewById(R.id.recycler_view)).getAdapter() != null);
        assertEquals("BatchId: 4101", text(past.getWindow().getDecorView(), R.id.textView_title));
        assertEquals("Paid: No", text(past.getWindow().getDecorView(), R.id.textview_paid));
        assertEquals("164.00", text(past.getWindow().getDecorView(), R.id.textview_grandTotal));
        past.findViewById(R.id.button_payNow).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_left).performClick();
        // The repeated payment reuses batch 4101 in its address.
        String payAgain = shadowOf(past).peekNextStartedActivityForResult().intent.getStringExtra(AppConstants.INTENT_EXTRA_WEBVIEW_URL);
        assertTrue(payAgain, payAgain.contains("?batchid=4101&"));

        // The second order is already paid, so its screen hides the pay button; the paid text is
        // filled in only after loading, hence the wait.
        row(orders, 1).performClick();
        Activity_EShopCart paid = next(history, Activity_EShopCart.class);
        waitFor(() -> ((TextView) paid.findViewById(R.id.textview_paid)).getText().length() > 0);
        assertEquals("Paid: Yes", text(paid.getWindow().getDecorView(), R.id.textview_paid));
        assertEquals(View.GONE, paid.findViewById(R.id.button_payNow).getVisibility());
    }

    @Test
    public void shopRecreatedFromItsSavedStateStillShowsProducts() {
        tapMenuItem(dashboard, AppConstants.MENUITEMID_ESHOP);
        // The intent the dashboard started is kept so that both the first shop and the recreated
        // one get the same extras.
        Intent started = nextIntent(dashboard, Activity_EShop.class);
        ActivityController<Activity_EShop> controller = Robolectric.buildActivity(Activity_EShop.class, started).setup();
        waitFor(() -> ((ViewPager) controller.get().findViewById(R.id.viewpager)).getAdapter() != null);

        // As at every stop on a device, the saved state goes through a Parcel; the system later
        // recreates the screen from it.
        controller.pause().stop();
        // The state is saved after the pause and stop above, at the point where the system saves
        // it.
        Bundle out = new Bundle();
        controller.saveInstanceState(out);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(out);
        // Reading must start at offset 0, where the bundle was written.
        parcel.setDataPosition(0);
        // The app's class loader lets the bundle rebuild any of the app's Parcelable values.
        Bundle restored = parcel.readBundle(Activity_EShop.class.getClassLoader());
        parcel.recycle();

        // A new activity is built from the same intent and the restored bundle, as when the system
        // recreates the screen.
        Activity_EShop again = Robolectric.buildActivity(Activity_EShop.class, started).setup(restored).get();
        waitFor(() -> ((ViewPager) again.findViewById(R.id.viewpager)).getAdapter() != null);
        layout(again);
        // The restored pages keep the pager's tags; page 0 is the first child's.
        Fragment_EShop first = (Fragment_EShop) again.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
        // The restored first page must still list the first child's three products at their
        // prices.
        RecyclerView rv = first.getView().findViewById(R.id.recycler_view);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("45.00 AED", text(row(rv, 0), R.id.textview_price));
    }

    @Test
    public void cartLastsAndShowsNoFeeWithoutARate() {
        Activity_EShop shop = openShop();
        add(shop, 0, 0);
        // The shop is finished with one item in the cart, to show the cart outlives the screen.
        shop.finish();
        // From here the shop data request returns an empty JSON object, which carries neither
        // products nor a fee rate.
        SchoolServer.override("api/GetEShopData", req -> new JsonObject());
        Activity_EShop again = openShop();
        assertEquals(View.VISIBLE, again.findViewById(R.id.textview_noRecordsFound).getVisibility());
        // The badge still counts the one row held in the local store.
        assertEquals("1", text(again.viewNavigationBar, R.id.textview_badge));
        again.viewNavigationBar.button_cart.performClick();
        Activity_EShopCart cart = next(again, Activity_EShopCart.class);
        assertEquals("45.00", text(cart.getWindow().getDecorView(), R.id.textview_subTotal));
        // With no rate sent, the fee is 0.00 on a subtotal of 45.00.
        assertEquals("0.00", text(cart.getWindow().getDecorView(), R.id.textview_transactionFee));
    }

    @Test
    public void cartIsEmptiedOnExpiredSessionAndOnSignOut() {
        add(openShop(), 0, 0);
        // SchoolServer is reset with an item in the cart; the test expects the next request, from
        // order history, to end on the login screen and the cart to be emptied.
        SchoolServer.reset();
        Activity_EShopOrderHistory history = Robolectric.buildActivity(Activity_EShopOrderHistory.class,
                new Intent().putExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE, "Order History")).setup().get();
        next(history, Activity_Login.class);
        assertEquals(0, cart().size());

        // Signing in again replaces the dashboard the helpers use.
        dashboard = signIn();
        add(openShop(), 1, 0);
        // Signing out through the confirmed dialog must also empty the cart.
        tapMenuItem(dashboard, AppConstants.MENUITEMID_SIGN_OUT);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_left).performClick();
        assertEquals(0, cart().size());
    }
}
