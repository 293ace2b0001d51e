/*
 * Serves the cart table through the ContentProvider calls. Each URI goes through a UriMatcher to
 * either the whole table or the rows of one product. For a product URI, the last path segment
 * becomes an extra bound "product_id = ?" condition placed after any selection from the caller.
 * Writes notify the content resolver with the request URI only when rows changed, and query
 * cursors are registered on that URI so observers of it can re-query. The database comes lazily
 * from the nested SQLiteOpenHelper, which creates the table on first open.
 */
package com.lorvevan.fortesvle.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvevan.fortesvle.db.EShopCartContract.EShopCartEntry;

/**
 * The e-shop cart: table "eshop" in a local SQLite database, under the authority
 * "com.lorvevan.risvle". content://com.lorvevan.risvle/eshop is the whole cart and
 * content://com.lorvevan.risvle/eshop/&lt;product_id&gt; the rows of one product. Selection
 * arguments are always bound as parameters.
 */
public class EShopCartProvider extends ContentProvider {

	private static final String DATABASE_NAME = "eshop_cart.db";
	private static final int DATABASE_VERSION = 1;

	private static final int CART = 100;
	private static final int CART_PRODUCT = 101;

	private static final UriMatcher uriMatcher = buildUriMatcher();

	private EShopCartDbHelper dbHelper;

	private static UriMatcher buildUriMatcher() {
		UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
		matcher.addURI(EShopCartContract.CONTENT_AUTHORITY, EShopCartContract.PATH_ESHOP, CART);
		matcher.addURI(EShopCartContract.CONTENT_AUTHORITY, EShopCartContract.PATH_ESHOP + "/*", CART_PRODUCT);
		return matcher;
	}

	@Override
	public boolean onCreate() {
		// Returns true without opening the database; the file is only created or opened on the
		// first getReadableDatabase or getWritableDatabase call.
		dbHelper = new EShopCartDbHelper(getContext());
		return true;
	}

	/**
	 * The provider's database for direct SQL (EShopDbManager).
	 */
	public SQLiteDatabase getWritableDbHandle() {
		return dbHelper.getWritableDatabase();
	}

	public SQLiteDatabase getReadableDbHandle() {
		return dbHelper.getReadableDatabase();
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		builder.setTables(EShopCartEntry.TABLE_NAME);

		switch (uriMatcher.match(uri)) {
			case CART:
				break;
			case CART_PRODUCT:
				selection = addProductSelection(selection);
				selectionArgs = addProductArgument(selectionArgs, uri.getLastPathSegment());
				break;
			default:
				throw new IllegalArgumentException("Unknown URI: " + uri);
		}

		// No groupBy or having clause; a null projection returns all columns.
		Cursor cursor = builder.query(getReadableDbHandle(), projection, selection, selectionArgs, null, null, sortOrder);
		Context context = getContext();
		if (context != null) {
			cursor.setNotificationUri(context.getContentResolver(), uri);
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		switch (uriMatcher.match(uri)) {
			case CART:
				return EShopCartEntry.CONTENT_TYPE;
			case CART_PRODUCT:
				return EShopCartEntry.CONTENT_ITEM_TYPE;
			default:
				// Unknown URIs give null here instead of throwing as the other operations do.
				return null;
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Only the collection URI accepts inserts; a product URI throws.
		if (uriMatcher.match(uri) != CART) {
			throw new IllegalArgumentException("Insert not supported for URI: " + uri);
		}
		if (values == null) {
			values = new ContentValues();
		}

		long rowId = getWritableDbHandle().insert(EShopCartEntry.TABLE_NAME, null, values);
		// SQLiteDatabase.insert returns -1 on failure; null is returned then and no change is
		// notified.
		if (rowId < 0) {
			return null;
		}

		notifyChange(uri);
		// The returned URI names the product rather than the new row, so it selects every row with
		// that product id. Without a product id, the collection URI is returned.
		String productId = values.getAsString(EShopCartEntry.COLUMN_PRODUCT_ID);
		if (TextUtils.isEmpty(productId)) {
			return uri;
		}
		return EShopCartEntry.buildProductUri(productId);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		switch (uriMatcher.match(uri)) {
			case CART:
				break;
			case CART_PRODUCT:
				selection = addProductSelection(selection);
				selectionArgs = addProductArgument(selectionArgs, uri.getLastPathSegment());
				break;
			default:
				throw new IllegalArgumentException("Unknown URI: " + uri);
		}

		// A null selection deletes every row; "1" makes SQLite report how many went.
		int count = getWritableDbHandle().delete(EShopCartEntry.TABLE_NAME,
				TextUtils.isEmpty(selection) ? "1" : selection, selectionArgs);
		if (count > 0) {
			notifyChange(uri);
		}
		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		switch (uriMatcher.match(uri)) {
			case CART:
				break;
			case CART_PRODUCT:
				selection = addProductSelection(selection);
				selectionArgs = addProductArgument(selectionArgs, uri.getLastPathSegment());
				break;
			default:
				throw new IllegalArgumentException("Unknown URI: " + uri);
		}
		// The URI is matched first, so an unknown URI still throws even when there is nothing to
		// update. Empty values then return 0 without touching the database.
		if (values == null || values.size() == 0) {
			return 0;
		}

		int count = getWritableDbHandle().update(EShopCartEntry.TABLE_NAME, values, selection, selectionArgs);
		if (count > 0) {
			notifyChange(uri);
		}
		return count;
	}

	/**
	 * "product_id = ?" joined to the caller's selection; its argument goes last.
	 */
	private String addProductSelection(String selection) {
		String productSelection = EShopCartEntry.COLUMN_PRODUCT_ID + " = ?";
		if (TextUtils.isEmpty(selection)) {
			return productSelection;
		}
		// The parentheses stop an OR in the caller's selection from binding to the product test:
		// "a=? OR b=?" becomes "(a=? OR b=?) AND product_id = ?".
		return "(" + selection + ") AND " + productSelection;
	}

	/**
	 * Copies the caller's arguments into an array one longer and puts the product id last,
	 * matching the trailing "?" from addProductSelection. Example: {"x"} with "p7" gives {"x",
	 * "p7"}; null with "p7" gives {"p7"}.
	 */
	private String[] addProductArgument(String[] selectionArgs, String productId) {
		int length = (selectionArgs == null) ? 0 : selectionArgs.length;
		String[] args = new String[length + 1];
		if (length > 0) {
			System.arraycopy(selectionArgs, 0, args, 0, length);
		}
		args[length] = productId;
		return args;
	}

	private void notifyChange(Uri uri) {
		Context context = getContext();
		if (context != null) {
			// With a null observer, every observer registered for the URI is told.
			context.getContentResolver().notifyChange(uri, null);
		}
	}

	/**
	 * Creates the "eshop" table.
	 */
	static class EShopCartDbHelper extends SQLiteOpenHelper {

		private static final String SQL_CREATE_ESHOP = "CREATE TABLE " + EShopCartEntry.TABLE_NAME + " ("
				+ EShopCartEntry.COLUMN_PRODUCT_ID + " TEXT, "
				+ EShopCartEntry.COLUMN_NAME + " TEXT, "
				+ EShopCartEntry.COLUMN_IMAGE_URL + " TEXT, "
				+ EShopCartEntry.COLUMN_QUANTITY + " INTEGER DEFAULT 1, "
				+ EShopCartEntry.COLUMN_UNIT_PRICE + " REAL, "
				+ EShopCartEntry.COLUMN_UNIT_OF_ISSUE + " TEXT, "
				+ EShopCartEntry.COLUMN_CHILD_ID + " TEXT, "
				+ EShopCartEntry.COLUMN_PARENT_SIMS_ID + " TEXT, "
				+ EShopCartEntry.COLUMN_STORE_ID + " TEXT, "
				+ EShopCartEntry.COLUMN_STUDENT_CLASS + " TEXT, "
				+ EShopCartEntry.COLUMN_STUDENT_NAME + " TEXT, "
				+ EShopCartEntry.COLUMN_YEAR_GROUP + " TEXT, "
				+ EShopCartEntry.COLUMN_SUBJECT + " TEXT, "
				+ EShopCartEntry.COLUMN_LINE_TOTAL + " REAL"
				+ ")";

		private static final String SQL_DROP_ESHOP = "DROP TABLE IF EXISTS " + EShopCartEntry.TABLE_NAME;

		EShopCartDbHelper(Context context) {
			// Raising DATABASE_VERSION makes onUpgrade run on the next open, and onUpgrade drops
			// and recreates the cart table.
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(SQL_CREATE_ESHOP);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// The cart is a local scratch list, so an upgrade starts it empty.
			db.execSQL(SQL_DROP_ESHOP);
			onCreate(db);
		}
	}
}
