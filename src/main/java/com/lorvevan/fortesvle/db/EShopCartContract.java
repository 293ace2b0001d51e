/*
 * Holds the URIs, MIME types, table name and column names that the cart provider and its callers
 * share. EShopCartEntry.CONTENT_URI is the base URI plus "eshop", and buildProductUri appends one
 * more path segment, which the provider reads as a product id.
 */
package com.lorvevan.fortesvle.db;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * Names of the e-shop cart provider: authority, table "eshop" and its columns.
 * A row is one product line of the cart; CONTENT_URI/&lt;product_id&gt; selects that product's rows.
 */
public final class EShopCartContract {

	public static final String CONTENT_AUTHORITY = "com.lorvevan.risvle";
	public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
	public static final String PATH_ESHOP = "eshop";

	private EShopCartContract() {
	}

	public static final class EShopCartEntry {

		public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_ESHOP).build();

		/**
		 * The directory and item types share the same suffix and differ only in the base type
		 * prefix, vnd.android.cursor.dir versus vnd.android.cursor.item.
		 */
		public static final String CONTENT_TYPE =
				ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + CONTENT_AUTHORITY + "/" + PATH_ESHOP;
		public static final String CONTENT_ITEM_TYPE =
				ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + CONTENT_AUTHORITY + "/" + PATH_ESHOP;

		public static final String TABLE_NAME = "eshop";

		// TEXT
		public static final String COLUMN_PRODUCT_ID = "product_id";
		public static final String COLUMN_NAME = "name";
		public static final String COLUMN_IMAGE_URL = "image_url";
		// INTEGER
		public static final String COLUMN_QUANTITY = "quantity";
		// REAL
		public static final String COLUMN_UNIT_PRICE = "unit_price";
		// TEXT
		public static final String COLUMN_UNIT_OF_ISSUE = "unit_of_issue";
		public static final String COLUMN_CHILD_ID = "child_id";
		public static final String COLUMN_PARENT_SIMS_ID = "parent_sims_id";
		public static final String COLUMN_STORE_ID = "store_id";
		public static final String COLUMN_STUDENT_CLASS = "student_class";
		public static final String COLUMN_STUDENT_NAME = "student_name";
		public static final String COLUMN_YEAR_GROUP = "year_group";
		public static final String COLUMN_SUBJECT = "subject";
		// REAL
		public static final String COLUMN_LINE_TOTAL = "line_total";

		private EShopCartEntry() {
		}

		/**
		 * appendPath encodes the product id as a single segment, so a slash or space inside it
		 * stays in that segment and still matches the provider's one-segment product pattern.
		 */
		public static Uri buildProductUri(String productId) {
			return CONTENT_URI.buildUpon().appendPath(productId).build();
		}
	}
}
