/*
 * Reads and writes e-shop cart rows stored in the local eshop table. Inserts, deletes and full
 * reads go through the content resolver at the cart contract's URI. Quantity updates, the
 * distinct-student query and the row count instead take the provider's SQLite handle directly,
 * through a client acquired by authority. getInstance builds a new manager on every call, holding
 * only the activity and context passed in. Each row pairs one product with the student, parent and
 * store it is bought for.
 */
package com.lorvevan.fortesvle.managers;

import android.app.Activity;
import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;

import com.lorvevan.fortesvle.db.EShopCartContract;
import com.lorvevan.fortesvle.db.EShopCartProvider;
import com.lorvevan.fortesvle.models.misc.Model_EShopStudents;
import com.lorvevan.fortesvle.models.response.dashboard.Response_GetDashboardInfo_Siblings;
import com.lorvevan.fortesvle.models.response.eshop.Response_GetEShopCart_Data;
import com.lorvevan.fortesvle.models.response.eshop.Response_GetEShopData_Data;

import java.util.ArrayList;
import java.util.Locale;

public class EShopDbManager {
	  
	private Activity activity = null;
	private Context context = null;	
	
	private EShopDbManager(Activity _activity, Context _context) {
		activity = _activity;
		context = _context;
	}
	
	public static EShopDbManager getInstance(Activity _activity, Context _context) {		
		EShopDbManager eshopDbManager = new EShopDbManager(_activity, _context);
		return eshopDbManager;
	}
	 
	/**
	 * Returns one mapped object per row in the table's order, or an empty list when the cart has
	 * no rows.
	 */
	public ArrayList<Response_GetEShopCart_Data> getDataFromLocalDb() {
		
		ArrayList<Response_GetEShopCart_Data> mainArray = new ArrayList<>();		
		
		Uri uri = EShopCartContract.EShopCartEntry.CONTENT_URI;
		Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);		
		
		if (cursor.moveToFirst()) {
		    do {		    	
		    	Response_GetEShopCart_Data mappedObject = getMappedObject(cursor);
		    	mainArray.add(mappedObject);
		    } while(cursor.moveToNext());
		}
		return mainArray;
	}
	
	public boolean updateQuantity(String productId, int quantity) {
		
		ContentProviderClient providerClient = context.getContentResolver().acquireContentProviderClient("com.lorvevan.risvle");
	    // Casting to the local provider only works when the provider runs in this process, which
	    // is what lets it hand over its database handle.
	    EShopCartProvider localContentProvider = (EShopCartProvider) providerClient.getLocalContentProvider();
	    SQLiteDatabase dbHandle = localContentProvider.getWritableDbHandle();
		
	    // product id is bound as an argument rather than formatted into the SQL
	    String strSQL = String.format(Locale.ENGLISH, 
	    		"UPDATE %s SET %s = %d, %s = %s * %d WHERE %s = ?",
	    		"eshop",	    		
	    		"quantity", quantity,
	    		"line_total", 
	    		"unit_price", quantity,
	    		"product_id"	    		
    		);
		
		// The quantity is written into the SQL as an integer literal. line_total becomes
		// unit_price times quantity, so 2.5 at quantity 3 gives 7.5. An UPDATE returns no rows, so
		// success is the count of rows it changed.
		SQLiteStatement statement = dbHandle.compileStatement(strSQL);
		statement.bindString(1, productId);
		
		// Every row with the matching product id is updated, and the result is true when at least
		// one row changed.
		if (statement.executeUpdateDelete() > 0) {
			return true;
		}
		return false;
	}
	
	public void updateQuantityByOne(String productId) {
		
		ContentProviderClient providerClient = context.getContentResolver().acquireContentProviderClient("com.lorvevan.risvle");
	    EShopCartProvider localContentProvider = (EShopCartProvider) providerClient.getLocalContentProvider();
	    SQLiteDatabase dbHandle = localContentProvider.getWritableDbHandle();
		
	    // SQLite evaluates each SET expression against the row as it was before the update. Both
	    // expressions therefore see the old quantity, so quantity 2 at unit price 3 becomes
	    // quantity 3 with a line total of 9.
	    String strSQL = String.format(Locale.ENGLISH, 
	    		"UPDATE %s SET %s = %s + 1, %s = %s * (%s + 1) WHERE %s = ?",
	    		"eshop",	    		
	    		"quantity", 
	    		"quantity", 
	    		
	    		"line_total", 
	    		"unit_price", 
	    		"quantity",	    		
	    				
	    		"product_id"	    		
    		);
		
		Cursor cursor = dbHandle.rawQuery(strSQL, new String[]{productId});
		// A raw query's statement runs only when its cursor is first moved, so this call is what
		// actually applies the update.
		cursor.moveToFirst();
		cursor.close();
		providerClient.release();
		
	}
	
	public boolean deleteRow(String productId) {
		
		Uri uri = EShopCartContract.EShopCartEntry.CONTENT_URI;		
		int affectedRows = context.getContentResolver().delete(uri, "product_id = ? ", new String[]{productId});
		
		// False when no row had that product id.
		return affectedRows > 0;
	}	

	public ArrayList<Model_EShopStudents> getDistinctStudentArray() {
		 
		ContentProviderClient providerClient = context.getContentResolver().acquireContentProviderClient("com.lorvevan.risvle");
	    EShopCartProvider localContentProvider = (EShopCartProvider) providerClient.getLocalContentProvider();
	    SQLiteDatabase dbHandle = localContentProvider.getWritableDbHandle();
	    
	    // Yields one entry per distinct combination of all five columns. Two rows for the same
	    // child with different class values therefore give two entries.
	    String strSQL = String.format(Locale.ENGLISH, 
	    		"SELECT DISTINCT %s, %s, %s, %s, %s FROM %s",
	    		
	    		"child_id", 
	    		"student_name", 
	    		"year_group",
	    		"student_class",
	    		"parent_sims_id",
	    		
	    		"eshop"	    		
    		);
	    
		Cursor cursor = dbHandle.rawQuery(strSQL, null);
		
		ArrayList<Model_EShopStudents> mainArray = new ArrayList<>();
		
		if (cursor.moveToFirst()) {
		    do {
		    	
		    	Model_EShopStudents object = new Model_EShopStudents();
		    	
		    	object.child_id = cursor.getString(
		    			cursor.getColumnIndex("child_id"));
		    	object.student_name = cursor.getString(
		    			cursor.getColumnIndex("student_name"));
		    	object.year_group = cursor.getString(
		    			cursor.getColumnIndex("year_group"));
		    	object.student_class = cursor.getString(
		    			cursor.getColumnIndex("student_class"));
		    	object.parent_sims_id = cursor.getString(
		    			cursor.getColumnIndex("parent_sims_id"));
		    	
		    	mainArray.add(object);
		    	
		    } while(cursor.moveToNext());
		}
		return mainArray;
	}	 

	/**
	 * Counts rows, not units, so two products at quantity 3 each give 2.
	 */
	public long getCartItemsCount() {
		
		ContentProviderClient providerClient = context.getContentResolver().acquireContentProviderClient("com.lorvevan.risvle");
	    EShopCartProvider localContentProvider = (EShopCartProvider) providerClient.getLocalContentProvider();
	    SQLiteDatabase dbHandle = localContentProvider.getReadableDbHandle();
		
	    long count = DatabaseUtils.queryNumEntries(dbHandle, "eshop");
	    providerClient.release();
	    return count;
	}
	
	private Response_GetEShopCart_Data getMappedObject(Cursor cursor) {
		
		Response_GetEShopCart_Data object = new Response_GetEShopCart_Data();
		
		object.ProductID = cursor.getString(
				cursor.getColumnIndex("product_id"));
		
		object.Name = cursor.getString(
				cursor.getColumnIndex("name"));
		
		object.Image = cursor.getString(
				cursor.getColumnIndex("image_url"));
		
		// Quantity is read as an integer and turned back into a decimal string, while every other
		// field is copied as stored text.
		object.Quantity = String.format(Locale.ENGLISH, "%d",
				cursor.getInt(cursor.getColumnIndex("quantity")));
		
		object.UnitPrice = cursor.getString(
				cursor.getColumnIndex("unit_price"));
		
		object.UnitOfIssue = cursor.getString(
				cursor.getColumnIndex("unit_of_issue"));
		
		object.ChilID = cursor.getString(
				cursor.getColumnIndex("child_id"));
		
		object.ParentID = cursor.getString(
				cursor.getColumnIndex("parent_sims_id"));
		
		object.StoreID = cursor.getString(
				cursor.getColumnIndex("store_id"));
		
		object.Studentclass = cursor.getString(
				cursor.getColumnIndex("student_class"));
		
		object.StudentName = cursor.getString(
				cursor.getColumnIndex("student_name"));
		
		object.YearGroup = cursor.getString(
				cursor.getColumnIndex("year_group"));
		
		object.Subject = cursor.getString(
				cursor.getColumnIndex("subject"));
		
		object.LineTotal = cursor.getString(
				cursor.getColumnIndex("line_total"));
		
		return object;
	}
	
	public boolean isProductAvailable(String productId) {
		
		Uri uri = 
				EShopCartContract.EShopCartEntry.CONTENT_URI.
				buildUpon().appendPath(productId).build();
		
		// The id is appended to the URI path to select the row. The loop still compares product_id
		// to confirm the match and closes the cursor on both the found and the not-found path.
		Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
		
		if (cursor.moveToFirst()) {
		    do {
		    	String availableId = cursor.getString(cursor.getColumnIndex(
		    			"product_id"));
		    			    	
		    	if (availableId.equals(productId)) {
					cursor.close();
					return true;
				}
		    	
		    } while(cursor.moveToNext());
		}
		cursor.close();
		return false;
	}
	 
	public void addItem(Response_GetEShopData_Data item_data,
			Response_GetDashboardInfo_Siblings selectedStudent, String parentSimsId) {
		
		ContentValues values = new ContentValues();
		
		values.put("product_id", item_data.PID);
		values.put("name", item_data.PNAME);
		values.put("image_url", item_data.ImageURL);		
		// A new row starts at quantity one, so its line total is simply the unit price.
		values.put("quantity", "1");
		
		values.put("unit_price", item_data.price);		
		values.put("unit_of_issue", item_data.UNIT);		
		values.put("child_id", selectedStudent.STDID);		
		values.put("parent_sims_id", parentSimsId);		
		values.put("store_id", item_data.LOCID);		
 
		// Class and student name come from the selected sibling, while year group and subject come
		// from the product data.
		values.put("student_class", selectedStudent.current_reg);
		values.put("student_name", selectedStudent.StdName);		
		values.put("year_group", item_data.YG);		
		values.put("subject", item_data.SUBJECT);
		
		values.put("line_total", item_data.price);		
		
		context.getContentResolver().insert(EShopCartContract.EShopCartEntry.CONTENT_URI, values);
	}	

	public boolean emptyCart() {
		
		Uri uri = EShopCartContract.EShopCartEntry.CONTENT_URI;		
		int affectedRows = context.getContentResolver().delete(uri, null, null);		
		// Deletes every row, and returns false when the cart was already empty.
		return affectedRows > 0;
	}

}
