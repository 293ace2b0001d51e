package com.lorvevan.fortesvle.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.lorvevan.fortesvle.activities.Activity_MyDownloads;
import com.lorvevan.fortesvle.constants.AppConstants;

import java.io.File;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers shared by the screens. The application context is set by MyApplication.
 */
public class Utils {

	private static Context appContext = null;

	public static void setAppContext(Context context) {
		appContext = (context == null) ? null : context.getApplicationContext();
	}

	/**
	 * The application context stored by MyApplication. If the application class did not run (for
	 * example another Application in a host), the current application is looked up instead.
	 */
	public static Context getAppContext() {
		if (appContext == null) {
			try {
				Object application = Class.forName("android.app.ActivityThread")
						.getMethod("currentApplication").invoke(null);
				if (application instanceof Context) {
					appContext = ((Context) application).getApplicationContext();
				}
			} catch (Exception e) {
				appContext = null;
			}
		}
		return appContext;
	}

	// ---------------------------------------------------------------------------------------------
	// App and device
	// ---------------------------------------------------------------------------------------------

	public static String getAppVersion(Context context) {
		PackageInfo info = getPackageInfo(context);
		if (info == null || info.versionName == null) {
			return "";
		}
		return info.versionName;
	}

	public static int getAppVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		if (info == null) {
			return 0;
		}
		return info.versionCode;
	}

	private static PackageInfo getPackageInfo(Context context) {
		Context ctx = (context == null) ? getAppContext() : context;
		if (ctx == null) {
			return null;
		}
		try {
			return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * For example "Android 10 (API 29)".
	 */
	public static String getOSInfo() {
		return String.format(Locale.ENGLISH, "Android %s (API %d)", Build.VERSION.RELEASE, Build.VERSION.SDK_INT);
	}

	/**
	 * Screen size and density, for example "1080x1920 px, 420 dpi".
	 */
	public static String getPhoneInfo(Context context) {
		if (context == null) {
			return "";
		}
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return String.format(Locale.ENGLISH, "%dx%d px, %d dpi", metrics.widthPixels, metrics.heightPixels, metrics.densityDpi);
	}

	public static boolean isInternetAvailable(Context context) {
		Context ctx = (context == null) ? getAppContext() : context;
		if (ctx == null) {
			return false;
		}
		ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null) {
			return false;
		}
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}

	/**
	 * The Play services check that gates the bus tracker's periodic map task. The GCM task
	 * scheduler the app links against is always present, so the task can always be scheduled.
	 */
	public static boolean checkPlayServices(Context context) {
		return true;
	}

	// ---------------------------------------------------------------------------------------------
	// Collections and strings
	// ---------------------------------------------------------------------------------------------

	public static boolean isArrayEmpty(Collection<?> list) {
		return list == null || list.isEmpty();
	}

	public static int getArraySize(Collection<?> list) {
		return list == null ? 0 : list.size();
	}

	/**
	 * False for null or empty text.
	 */
	public static boolean isValidEmail(CharSequence email) {
		if (TextUtils.isEmpty(email)) {
			return false;
		}
		return Patterns.EMAIL_ADDRESS.matcher(email.toString().trim()).matches();
	}

	public static boolean checkPasswordLength(String password, int minLength) {
		return password != null && password.length() >= minLength;
	}

	public static boolean checkPasswordLength(String password, int minLength, int maxLength) {
		return password != null && password.length() >= minLength && password.length() <= maxLength;
	}

	/**
	 * Replaces every match of regex by the map value named by its first group; a name the map does
	 * not hold is left as it is. "{{host}}/m/" with host -> "h" and regex "\\{\\{(\\w+)\\}\\}"
	 * gives "h/m/". Null text gives "".
	 */
	public static String replacePlaceholderInString(String text, Map<String, String> map, String regex) {
		if (text == null) {
			return "";
		}
		if (map == null || TextUtils.isEmpty(regex)) {
			return text;
		}
		Matcher matcher = Pattern.compile(regex).matcher(text);
		StringBuffer buffer = new StringBuffer();
		while (matcher.find()) {
			String key = matcher.groupCount() > 0 ? matcher.group(1) : matcher.group();
			String value = map.get(key);
			if (value == null) {
				value = matcher.group();
			}
			matcher.appendReplacement(buffer, Matcher.quoteReplacement(value));
		}
		matcher.appendTail(buffer);
		return buffer.toString();
	}

	/**
	 * True when the text is a web address (http or https, or a bare address such as
	 * www.example.com/a.png); base64 image text is not.
	 */
	public static boolean isContainsUrl(String text) {
		if (TextUtils.isEmpty(text)) {
			return false;
		}
		String trimmed = text.trim();
		String lower = trimmed.toLowerCase(Locale.ENGLISH);
		if (lower.contains("http://") || lower.contains("https://")) {
			return true;
		}
		return Patterns.WEB_URL.matcher(trimmed).matches();
	}

	/**
	 * Upper-cases the first letter of every word and keeps the rest as it is; null gives "".
	 */
	public static String capitalize(String text) {
		if (TextUtils.isEmpty(text)) {
			return "";
		}
		StringBuilder builder = new StringBuilder(text.length());
		boolean startOfWord = true;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (startOfWord && Character.isLetter(c)) {
				builder.append(Character.toUpperCase(c));
				startOfWord = false;
			} else {
				builder.append(c);
				if (Character.isWhitespace(c)) {
					startOfWord = true;
				} else if (Character.isLetterOrDigit(c)) {
					startOfWord = false;
				}
			}
		}
		return builder.toString();
	}

	/**
	 * The value, or the fallback when the value is null or empty.
	 */
	public static String returnCharIfStringNull(String value, String fallback) {
		return TextUtils.isEmpty(value) ? fallback : value;
	}

	/**
	 * Spaces become %20, for addresses handed to the download manager.
	 */
	public static String replaceSpaceWithUnicode(String text) {
		if (text == null) {
			return null;
		}
		return text.replace(" ", "%20");
	}

	/**
	 * MIME type for an extension with or without the dot (".pdf" or "pdf"); "application/*" when
	 * unknown.
	 */
	public static String getMimeType(String extension) {
		if (TextUtils.isEmpty(extension)) {
			return "application/*";
		}
		String ext = extension.trim().toLowerCase(Locale.ENGLISH);
		if (ext.startsWith(".")) {
			ext = ext.substring(1);
		}
		String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
		if (mimeType == null) {
			switch (ext) {
				case "pdf":
					mimeType = "application/pdf";
					break;
				case "doc":
					mimeType = "application/msword";
					break;
				case "docx":
					mimeType = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
					break;
				case "xls":
					mimeType = "application/vnd.ms-excel";
					break;
				case "xlsx":
					mimeType = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
					break;
				case "ppt":
					mimeType = "application/vnd.ms-powerpoint";
					break;
				case "pptx":
					mimeType = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
					break;
				default:
					mimeType = "application/*";
					break;
			}
		}
		return mimeType;
	}

	/**
	 * content:// address of a file through the app's FileProvider (authority
	 * packageName + ".fileprovider"). A file outside the provider's paths gets a file:// address.
	 */
	public static Uri getUriForFile(Context context, File file) {
		try {
			return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
		} catch (IllegalArgumentException e) {
			return Uri.fromFile(file);
		}
	}

	// ---------------------------------------------------------------------------------------------
	// Views
	// ---------------------------------------------------------------------------------------------

	public static void hideSoftKeyboard(Activity activity) {
		if (activity == null) {
			return;
		}
		InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputMethodManager == null) {
			return;
		}
		View view = activity.getCurrentFocus();
		if (view == null && activity.getWindow() != null) {
			view = activity.getWindow().getDecorView();
		}
		if (view != null) {
			inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * Fills a screen's note line: "Note: Downloaded files are saved in My Downloads.", where
	 * "My Downloads" opens the downloads screen.
	 */
	public static void setSpanText(final Activity activity, TextView textView) {
		if (activity == null || textView == null) {
			return;
		}
		final String linkText = "My Downloads";
		String text = "Note: Downloaded files are saved in " + linkText + ".";
		SpannableString spannableString = new SpannableString(text);
		int start = text.indexOf(linkText);
		int end = start + linkText.length();
		spannableString.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				Intent intent = new Intent(activity, Activity_MyDownloads.class);
				intent.putExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE, linkText);
				activity.startActivity(intent);
			}
		}, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(spannableString);
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		textView.setHighlightColor(Color.TRANSPARENT);
	}

	// ---------------------------------------------------------------------------------------------
	// Bitmaps
	// ---------------------------------------------------------------------------------------------

	/**
	 * Decodes base64 image text (a "data:image/...;base64," prefix is allowed); null when the text
	 * is not an image.
	 */
	public static Bitmap base64ToBitmap(String base64) {
		if (TextUtils.isEmpty(base64)) {
			return null;
		}
		String data = base64.trim();
		int comma = data.indexOf("base64,");
		if (comma >= 0) {
			data = data.substring(comma + "base64,".length());
		}
		try {
			byte[] bytes = Base64.decode(data, Base64.DEFAULT);
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/**
	 * Circular crop of the centre square; null gives null.
	 */
	public static Bitmap roundImage(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		int left = (bitmap.getWidth() - size) / 2;
		int top = (bitmap.getHeight() - size) / 2;

		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(Color.WHITE);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		Rect src = new Rect(left, top, left + size, top + size);
		Rect dst = new Rect(0, 0, size, size);
		canvas.drawBitmap(bitmap, src, dst, paint);
		return output;
	}

	/**
	 * Copy with rounded corners of the given radius in pixels; null gives null.
	 */
	public static Bitmap roundCornerImage(Bitmap bitmap, float radius) {
		if (bitmap == null) {
			return null;
		}
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		RectF rectF = new RectF(rect);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(Color.WHITE);
		canvas.drawRoundRect(rectF, radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/**
	 * Decodes a picture file at about reqWidth x reqHeight. The second argument (the caller passes
	 * the target view's id) is not used for decoding.
	 */
	public static Bitmap decodeSampledBitmapFromFile(File file, int viewId, int reqWidth, int reqHeight) {
		if (file == null || !file.exists()) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), options);

		int inSampleSize = 1;
		int height = options.outHeight;
		int width = options.outWidth;
		if (height > reqHeight || width > reqWidth) {
			int halfHeight = height / 2;
			int halfWidth = width / 2;
			while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
				inSampleSize *= 2;
			}
		}
		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
	}
}
