/*
 * Holds private helpers for a cart table named eshop, which is stored through EShopCartProvider.
 * One helper checks through the ContentResolver whether a product is already in the cart, one
 * raises a product's quantity by one with raw SQL, and one counts the rows. The two SQL helpers
 * reach the provider's SQLiteDatabase directly: they acquire a ContentProviderClient, cast its
 * local provider and release the client once done. onCreate only sets the layout.
 */
package com.lorvevan.fortesvle.activities;

import android.app.Activity;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.db.EShopCartContract;
import com.lorvevan.fortesvle.db.EShopCartProvider;

import java.util.Locale;

public class Activity_Test extends Activity {

    private Button button_test;
    private Button button_insert;
    private Button button_delete;
    private Button button_update;
    private Button button_totalCount;

    private int productCount = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }

    private boolean isProductAvailable(String product_id) {
        //Check whether the product is already in the cart
        ContentResolver resolver = getContentResolver();
        // The product id is appended as a path segment so the query targets that product; the loop
        // still compares each row's product_id column before answering true.
        Uri uri = EShopCartContract.EShopCartEntry.CONTENT_URI.buildUpon()
                .appendPath(product_id).build();
        Cursor cursor = resolver.query(uri,null,null,null,null);

        if(cursor.moveToFirst()) {
            do{
                int col_index = cursor.getColumnIndex("product_id");
                String product_id_cursor = cursor.getString(col_index);

                if(product_id_cursor.equals(product_id)) {
                    cursor.close();
                    return true;
                }
            } while (cursor.moveToNext());
        }

        cursor.close();
        return false;
    }

    private void updateQuantityByOne(String product_id) {
        //Update total product quantity and line total
        String SQL_UPDATE = String.format(Locale.ENGLISH,
                "UPDATE %s SET %s = %s + 1, %s = %s * (%s + 1) WHERE %s = ?",
                "eshop",
                "quantity",
                "quantity",
                "line_total",
                "unit_price",
                "quantity",
                "product_id"
        );

        ContentResolver contentProvider = getContentResolver();
        ContentProviderClient mCProviderClient = contentProvider.acquireContentProviderClient("com.lorvevan.risvle");
        EShopCartProvider provider = (EShopCartProvider)mCProviderClient.getLocalContentProvider();
        SQLiteDatabase db = provider.getWritableDbHandle();
        Cursor cursor = db.rawQuery(SQL_UPDATE,new String[] {product_id});
        // rawQuery only prepares the statement; stepping the cursor is what actually runs the
        // UPDATE.
        cursor.moveToFirst();
        cursor.close();
        mCProviderClient.release();
        Log.d("Tag","");
    }

    private String getCartItemCount() {
        long count = 0;
        String formatted = "";
        ContentResolver contentProvider = getContentResolver();
        ContentProviderClient mCProviderClient = contentProvider.acquireContentProviderClient("com.lorvevan.risvle");
        EShopCartProvider provider = (EShopCartProvider)mCProviderClient.getLocalContentProvider();
        SQLiteDatabase db = provider.getWritableDbHandle();

        count = DatabaseUtils.queryNumEntries(db,"eshop");
        mCProviderClient.release();

        // Formatting with Locale.ENGLISH keeps the digits ASCII, so a count of 3 is returned as
        // "3".
        formatted = String.format(Locale.ENGLISH,"%d",count);

        return formatted;

    }
}
