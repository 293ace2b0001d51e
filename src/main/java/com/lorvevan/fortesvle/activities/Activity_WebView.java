/*
 * Shows either a web address or a raw HTML string in a WebView, set up from intent extras, under a
 * navigation bar whose buttons drive printing, a dates dropdown, back, close and a reply screen.
 * Links that look like documents are intercepted and passed to GetFileInfo, which reads a file
 * name off the main thread and then hands the URL to the download manager. For class-teacher
 * pages, the loaded page reports its body width through a JavaScript bridge, and the activity
 * answers by setting a zoom factor. For class announcements, a planning list is fetched; picking
 * an entry from the popup replaces url and reloads.
 */
package com.lorvevan.fortesvle.activities;

import static com.lorvevan.fortesvle.constants.AppConstants.CALLBACKID_DROPDOWN;
import static com.lorvevan.fortesvle.constants.AppConstants.INTENT_EXTRA_CLASS_TEACHER;
import static com.lorvevan.fortesvle.constants.AppConstants.INTENT_EXTRA_CONTACT_ADMISSIONS_SUBJECT;
import static com.lorvevan.fortesvle.constants.AppConstants.INTENT_EXTRA_FACEBOOK_NEWS;
import static com.lorvevan.fortesvle.constants.AppConstants.INTENT_EXTRA_FAQ_URL;
import static com.lorvevan.fortesvle.constants.AppConstants.INTENT_EXTRA_MESSAGE_OBJECT;
import static com.lorvevan.fortesvle.constants.AppConstants.INTENT_EXTRA_NAVBAR_TITLE;
import static com.lorvevan.fortesvle.constants.AppConstants.INTENT_EXTRA_WEBVIEW_CLEAR_DATA;
import static com.lorvevan.fortesvle.constants.AppConstants.INTENT_EXTRA_WEBVIEW_ESHOP_NI;
import static com.lorvevan.fortesvle.constants.AppConstants.INTENT_EXTRA_WEBVIEW_IS_BACK_ENABLED;
import static com.lorvevan.fortesvle.constants.AppConstants.INTENT_EXTRA_WEBVIEW_IS_CLASS_ANNOUNCEMENTS;
import static com.lorvevan.fortesvle.constants.AppConstants.INTENT_EXTRA_WEBVIEW_IS_FROM_STRING;
import static com.lorvevan.fortesvle.constants.AppConstants.INTENT_EXTRA_WEBVIEW_IS_PRINT_ENABLED;
import static com.lorvevan.fortesvle.constants.AppConstants.INTENT_EXTRA_WEBVIEW_IS_REPLY_ENABLED;
import static com.lorvevan.fortesvle.constants.AppConstants.INTENT_EXTRA_WEBVIEW_URL;
import static com.lorvevan.fortesvle.constants.AppConstants.getMapForWebViewUrls;
import static com.lorvevan.fortesvle.constants.AppConstants.vle_links;
import static com.lorvevan.fortesvle.views.View_NavigationBar.NAVBAR_BACK_ID;
import static com.lorvevan.fortesvle.views.View_NavigationBar.NAVBAR_CLOSE;
import static com.lorvevan.fortesvle.views.View_NavigationBar.NAVBAR_DOTS;
import static com.lorvevan.fortesvle.views.View_NavigationBar.NAVBAR_PRINT;
import static com.lorvevan.fortesvle.views.View_NavigationBar.NAVBAR_REPLY;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NavUtils;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.adapters.Adapter_PopupWindow;
import com.lorvevan.fortesvle.constants.ErrorText;
import com.lorvevan.fortesvle.custom_controls.CustomProgressDialog;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.managers.MyDownloadManager;
import com.lorvevan.fortesvle.models.request.class_announcements.Request_GetAllPlanning;
import com.lorvevan.fortesvle.models.response.class_announcements.Response_GetAllPlanning;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;
import com.lorvevan.fortesvle.models.response.dashboard.Response_GetDashboardInfo_Siblings;
import com.lorvevan.fortesvle.models.response.messages.Response_GetVleMessages_Data;
import com.lorvevan.fortesvle.utils.Utils;
import com.lorvevan.fortesvle.views.View_NavigationBar;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class Activity_WebView extends BaseActivity implements INavBar, ICallBack {

	private Context context;
	private Activity activity;
	private ICallBack iCallBack;
	private WebView webView;
	private String url;
	private TextView textview_noRecordsFound;
	/**
	 * Copied from intent extras in init; each defaults to false except clearData, which defaults
	 * to true.
	 */
	public boolean clearData, isBackEnabled, isReplyEnabled, isPrintEnabled, isClassAnnouncements;
	private ArrayList<Response_GetDashboardInfo_Siblings> siblingsArray;
	public String contactAdmissionSubject = "";
	public boolean isClassTeacher, isFacebookNews, isEShopNI;
	private boolean isFromString;
	/**
	 * Message passed in as an extra and forwarded unchanged to the reply screen; stays null when
	 * the extra is absent.
	 */
	public Response_GetVleMessages_Data data;


	/**
	 * Planning entries from the last GetAllPlanning response, filled at start for class
	 * announcements or on demand when the dots button finds the list empty.
	 */
	private List<Response_IdDesc> datesArray;
	/**
	 * The dropdown currently shown; notify dismisses it when an entry is picked.
	 */
	private PopupWindow popupWindow;


	private INavBar iNavBar;
	private View_NavigationBar viewNavigationBar;
	/**
	 * Replaced in initNavbar by the title extra, which may be null.
	 */
	private String navbar_title = "WebView";

	/**
	 * The order matters: initNavbar and initControls read the flags set by init, and
	 * populateWebView needs the settings and clients that initControls installs.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		init();
		initNavbar();
		initControls();
		populateWebView();
	}

	/**
	 * siblingsArray is read from a static field of Activity_Dashboard, so it holds whatever that
	 * screen last stored there.
	 */
	private void init() {
		activity = this;
		context = this;
		iCallBack = this;

		url = getIntent().getStringExtra(INTENT_EXTRA_WEBVIEW_URL);
		isFromString = getIntent().getBooleanExtra(INTENT_EXTRA_WEBVIEW_IS_FROM_STRING, false);
		isClassTeacher = getIntent().getBooleanExtra(INTENT_EXTRA_CLASS_TEACHER, false);
		isFacebookNews = getIntent().getBooleanExtra(INTENT_EXTRA_FACEBOOK_NEWS, false);
		isEShopNI = getIntent().getBooleanExtra(INTENT_EXTRA_WEBVIEW_ESHOP_NI, false);
		isBackEnabled = getIntent().getBooleanExtra(INTENT_EXTRA_WEBVIEW_IS_BACK_ENABLED, false);
		isReplyEnabled = getIntent().getBooleanExtra(INTENT_EXTRA_WEBVIEW_IS_REPLY_ENABLED, false);
		isPrintEnabled = getIntent().getBooleanExtra(INTENT_EXTRA_WEBVIEW_IS_PRINT_ENABLED, false);
		isClassAnnouncements = getIntent().getBooleanExtra(INTENT_EXTRA_WEBVIEW_IS_CLASS_ANNOUNCEMENTS, false);
		// Because the default is true, cache, history and cookies are wiped unless the caller
		// passes false.
		clearData = getIntent().getBooleanExtra(INTENT_EXTRA_WEBVIEW_CLEAR_DATA, true);
		contactAdmissionSubject = getIntent().getStringExtra(INTENT_EXTRA_CONTACT_ADMISSIONS_SUBJECT);
		siblingsArray = Activity_Dashboard.siblingsArray;
		if(getIntent().getExtras().containsKey(INTENT_EXTRA_MESSAGE_OBJECT)) {
			data = (Response_GetVleMessages_Data)getIntent().getExtras().get(INTENT_EXTRA_MESSAGE_OBJECT);
		}
		// Starts the planning request early, with no loader and no popup, so the list may already
		// be ready when the dots button is tapped.
		if (isClassAnnouncements) {
			doGetAllPlanningCall(false, false);
		}
	}

	private void initNavbar() {
		iNavBar = this;
		navbar_title = getIntent().getStringExtra(INTENT_EXTRA_NAVBAR_TITLE);

		viewNavigationBar = (View_NavigationBar) findViewById(R.id.relativeLayout_navBar);
		// Button presses on the bar come back through notifyNavBar.
		viewNavigationBar.setCallback(this, iNavBar);
		viewNavigationBar.setHeaderText(navbar_title);

		// Uses the reply, print and announcements flags, so this must run after init.
		viewNavigationBar.setWebViewControls(isReplyEnabled, isPrintEnabled, isClassAnnouncements);
	}

	private void initControls() {
		textview_noRecordsFound = (TextView) findViewById(R.id.textview_noRecordsFound);
		webView = (WebView) findViewById(R.id.webview);

		// Clearing runs before any page is loaded, so the first page starts with no cache and no
		// cookies.
		if(clearData){
			clearData();
		}

		// Wide viewport plus overview mode fit the page to the screen width; class-teacher pages
		// skip this because javascriptCallFinished zooms them instead.
		if (!isClassTeacher && !isEShopNI) {
			webView.getSettings().setUseWideViewPort(true);
			webView.getSettings().setLoadWithOverviewMode(true);
		}

		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setWebViewClient(new MyWebViewClient(url));
		webView.setWebChromeClient(new MyWebViewChromeClient(url));
		// Page scripts reach JavaScriptHandler as window.MyHandler; onPageFinished calls its
		// setResult.
		webView.addJavascriptInterface(new JavaScriptHandler(this), "MyHandler");
		initRendringOptions();
	}

	class JavaScriptHandler {
		Activity_WebView parentActivity;

		public JavaScriptHandler(Activity_WebView activity) {
			parentActivity = activity;
		}

		@JavascriptInterface
		public void setResult(float value) {
			parentActivity.javascriptCallFinished(value);
		}
	}

	/**
	 * Uses a hardware layer from KitKat on and a software layer before it; LOAD_NO_CACHE makes
	 * every load skip the cache.
	 */
	private void initRendringOptions() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
		} else {
			webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
		}
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
	}

	/**
	 * Clears the cache including disk files, then form data, find-in-page highlights, remembered
	 * SSL decisions, back history and every cookie.
	 */
	private void clearData() {
		webView.clearCache(true);
		webView.clearFormData();
		webView.clearMatches();
		webView.clearSslPreferences();
		webView.clearHistory();
		ClearCookies(context);
	}

	/**
	 * When isFromString is set, url holds HTML markup rather than an address and is rendered with
	 * a null base URL. When offline, only a toast appears and the current page stays as it is.
	 */
	private void populateWebView() {
		if(Utils.isInternetAvailable(context)) {
			if(isFromString){
				webView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
			}
			else {
				webView.loadUrl(url);
			}
		} else {
			Toast.makeText(context, ErrorText.MESSAGE_NETWORK_FAILURE, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * On success the list is stored in datesArray, and the popup opens under the dots button only
	 * when the call came from the dropdown. On error the server's message is shown. An empty
	 * result changes nothing.
	 */
	private void doGetAllPlanningCall(boolean showLoader, final boolean isCalledFromDropDown) {
		Request_GetAllPlanning request = RequestJsonFactory.getInstance(activity).populateGetAllPlanning();
		ApiManager.getInstance(activity, context).GetAllPlanning(request, showLoader, new INetworkCallBack() {
			@Override
			public void onResponse(Object data, String msg) {
				Response_GetAllPlanning response = (Response_GetAllPlanning) data;
				datesArray = response.data;
				if (isCalledFromDropDown) {
					showPopup(viewNavigationBar.button_dots, datesArray);
				}
			}

			@Override
			public void onError(Object data, String msg) {
				Response_Error response = (Response_Error) data;
				Toast.makeText(activity, response.error_message, Toast.LENGTH_LONG).show();
			}

			@Override
			public void noDataAvailable(Object data, String msg) {
			}
		});
	}

	/**
	 * When nothing has been loaded yet, fetches the list with a loader and opens the popup from
	 * the callback; otherwise shows the cached list at once.
	 */
	private void showDatesPopup() {
		if (Utils.isArrayEmpty(datesArray)) {
			doGetAllPlanningCall(true, true);
		} else {
			showPopup(viewNavigationBar.button_dots, datesArray);
		}
	}

	private void showPopup(View anchorView, List<Response_IdDesc> array) {
		popupWindow = getPopupWindow(array);
		if (popupWindow != null) {
			// Converts 150 dp to pixels, so the width scales with screen density.
			int dropDownWidth = Utils.dip2px(context, 150);
			popupWindow.setWidth(dropDownWidth);
			int[] location = new int[2];
			anchorView.getLocationOnScreen(location);
			int height = anchorView.getHeight();
			// A y offset equal to minus the anchor's height moves the dropdown up over the button:
			// for a 48 px button the popup's top lines up with the button's top instead of its
			// bottom.
			popupWindow.showAsDropDown(anchorView, -5, -height * 1);
		}
	}

	public PopupWindow getPopupWindow(List<Response_IdDesc> array) {
		ListView listView = new ListView(context);
		listView.setDivider(null);
		// The last argument makes the popup focusable, so it takes key input while shown.
		final PopupWindow popupWindow = new PopupWindow(listView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.dropdown_background_white));

		// The adapter receives iCallBack, so taps on an entry come back through notify with
		// CALLBACKID_DROPDOWN.
		Adapter_PopupWindow adapter = new Adapter_PopupWindow(activity, iCallBack, array);
		listView.setAdapter(adapter);
		popupWindow.setClippingEnabled(true);

		return popupWindow;
	}

	/**
	 * The picked entry's VIEW_PATH becomes the new url and loads through populateWebView, so the
	 * isFromString setting still applies to it.
	 */
	@Override
	public void notify(Object message, String callBackId, int position) {
		if (callBackId.equals(CALLBACKID_DROPDOWN)) {
			popupWindow.dismiss();
			url = ((Response_IdDesc) message).VIEW_PATH;
			populateWebView();
		}
	}

	@Override
	public void notifyNavBar (Object message, String callBackId, int position) {
		if (callBackId.equals(NAVBAR_PRINT)) {
			// API 19 is Android 4.4, the first release with the print framework and
			// WebView.createPrintDocumentAdapter.
			if (Build.VERSION.SDK_INT >= 19) {
				print();
			} else {
				Toast.makeText(context, "Print is available on Android 4.4 or above", Toast.LENGTH_SHORT).show();
			}
		} else if (callBackId.equals(NAVBAR_DOTS)) {
			showDatesPopup();
		} else if (callBackId.equals(NAVBAR_BACK_ID)) {
			goBack();
		} else if (callBackId.equals(NAVBAR_CLOSE)) {
			// With the e-shop flag set, close goes up to the dashboard instead of just finishing
			// this screen.
			if(isEShopNI) {

				NavUtils.navigateUpTo(activity, new Intent(activity, Activity_Dashboard.class)
				);
			}
			else{
				finish();
			}
		} else if (callBackId.equals(NAVBAR_REPLY)) {
			// A null or empty FAQ URL becomes "". Then every {{name}} token the pattern matches is
			// passed, with the map from getMapForWebViewUrls, to Utils.replacePlaceholderInString.
			String faqsUrl = vle_links.URL_FAQS;
			faqsUrl = (TextUtils.isEmpty(faqsUrl) ? "" : faqsUrl);
			faqsUrl = Utils.replacePlaceholderInString(faqsUrl, getMapForWebViewUrls(), "\\{\\{(\\w+)\\}\\}");

			Intent intent = new Intent(activity, Activity_FollowUp.class);
			intent.putExtra(INTENT_EXTRA_NAVBAR_TITLE, "Reply");
			intent.putExtra(INTENT_EXTRA_MESSAGE_OBJECT, data);
			intent.putExtra(INTENT_EXTRA_FAQ_URL, faqsUrl);
			startActivity(intent);
		}
	}

	@SuppressLint("NewApi")
	private void print() {
		// Get a PrintManager instance
		PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);

		// Prints whatever page the WebView shows at that moment.
		PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter();

		// Create a print job with name and adapter instance
		String jobName = getString(R.string.app_name) + " Print";
		printManager.print(jobName, printAdapter, new PrintAttributes.Builder().build());
	}

	/**
	 * From API 22, cookies are removed asynchronously and flush writes the removal to storage.
	 * Older versions go through CookieSyncManager, wrapping the removal in startSync and stopSync
	 * and forcing a sync.
	 */
	@SuppressWarnings("deprecation")
	public static void ClearCookies(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
			CookieManager.getInstance().removeAllCookies(null);
			CookieManager.getInstance().flush();
		} else {
			CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
			cookieSyncMngr.startSync();
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.removeAllCookie();
			cookieManager.removeSessionCookie();
			cookieSyncMngr.stopSync();
			cookieSyncMngr.sync();
		}
	}

	/**
	 * contentWidth is the body width the page reports. Adding 200 of padding and converting dp to
	 * pixels gives the width to fit. Example: width 800 at density 2 gives (800 + 200) × 2 = 2000
	 * px; on a 1080 px screen the scale is 0.54.
	 */
	public void javascriptCallFinished(float contentWidth) {
		double maxPagePadding = 200;
		// This will turn the body width dp value to pixels and inject it into the desired property
		final float webViewWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) (contentWidth + maxPagePadding), getResources().getDisplayMetrics());
		// And this scale is desired "zoom", which will employ built in zoom capabilities of the WebView element, to make content fit the screen
		final float scale = getResources().getDisplayMetrics().widthPixels / webViewWidth;
		// Run back on the UI thread to make changes to the WebView
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A javascript: URL runs the script inside the current page instead of navigating
				// away.
				webView.loadUrl("javascript:document.body.style.zoom = " + scale + ";");
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Called after super, as the last use of the WebView.
		webView.destroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	private class MyWebViewChromeClient extends WebChromeClient {

		@SuppressWarnings("unused")
		private String url;

		public MyWebViewChromeClient(String url) {
			this.url = url;
		}

		@Override
		public void onProgressChanged(WebView view, int progress) {
			super.onProgressChanged(view, progress);
			// Hides the shared progress dialog once loading passes 30%, so a partly loaded page is
			// already visible.
			if (progress > 30) {
				CustomProgressDialog.getInstance().hideDialog();
			}
		}
	}

	private class MyWebViewClient extends WebViewClient {

		private String url;

		public MyWebViewClient(String url) {
			this.url = url;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// These are plain substring checks on the whole URL, including the path and query, for
			// the document extensions or that one host. Returning true stops the WebView loading
			// the URL, and the file is downloaded instead.
			if (url.contains(".doc") || url.contains(".docx") || url.contains(".pdf") || url.contains(".xls") || url.contains(".xlsx") || url.contains("cdn.filestackcontent.com")) {
				new GetFileInfo(url).execute();
				return true;
			} else {
				return false;
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// The dialog shows at each page start and is hidden both at 30% progress and when the
			// page finishes.
			CustomProgressDialog.getInstance().showDialog(context);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			CustomProgressDialog.getInstance().hideDialog();

			if (isClassTeacher) {
				// The answer arrives through MyHandler.setResult and javascriptCallFinished.
				webView.loadUrl("javascript:window.MyHandler.setResult(document.body.offsetWidth)");
			}
		}

		/**
		 * This overload exists only from API 23. The error text replaces the WebView only when
		 * nothing has rendered yet, so a failing subresource on a visible page leaves the page
		 * shown.
		 */
		@SuppressLint("NewApi")
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			super.onReceivedError(view, request, error);
			if (webView.getContentHeight() == 0) {
				webView.setVisibility(View.GONE);
				textview_noRecordsFound.setVisibility(View.VISIBLE);
				textview_noRecordsFound.setText("Page Not Available");
			}
		}
	}

	/**
	 * Finds a name for the file on a background thread and starts the download on the UI thread in
	 * onPostExecute.
	 */
	class GetFileInfo extends AsyncTask<String, Integer, String> {

		private String stringUrl;

		public GetFileInfo(String stringUrl) {
			this.stringUrl = stringUrl;
		}

		@Override
		protected String doInBackground(String... params) {

			// Stays empty if the connection throws or the header has no name.
			String fileName = "";

			HttpURLConnection con = null;
			try {
				con = (HttpURLConnection) (new URL(stringUrl).openConnection());
				con.connect();

				con.setInstanceFollowRedirects(false);
				// Example: the header attachment; filename="report.pdf" yields report.pdf once the
				// surrounding quotes are stripped.
				String fieldValue = con.getHeaderField("Content-Disposition");
				if (!TextUtils.isEmpty(fieldValue)) {
					String fileNameSearchString = "filename=";
					int index = fieldValue.indexOf(fileNameSearchString);
					if (index > 0) {
						// strip the surrounding quotes when present
						fileName = fieldValue.substring(index + fileNameSearchString.length());
						if (fileName.length() >= 2 && fileName.startsWith("\"") && fileName.endsWith("\"")) {
							fileName = fileName.substring(1, fileName.length() - 1);
						}
					}
				} else {
					// With no header, the text after the URL's last slash is used, including any
					// query string: a URL ending in /files/a.pdf gives a.pdf.
					fileName = stringUrl.substring(stringUrl.lastIndexOf("/") + 1, stringUrl.length());
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
			} finally {
				if (con != null) {
					con.disconnect();
				}
			}

			// Every name found, from the header or from the URL, passes through baseName.
			return baseName(fileName);
		}

		/**
		 * Keeps only the text after the last / or \, so a name carrying a path yields its last
		 * segment; for example dir\x.xls gives x.xls. A result of "." or ".." becomes empty.
		 */
		private String baseName(String name) {
			int separator = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
			String base = name.substring(separator + 1);
			if (base.equals(".") || base.equals("..")) {
				return "";
			}
			return base;
		}

		@Override
		protected void onPostExecute(String fileName) {
			super.onPostExecute(fileName);

			MyDownloadManager manager = MyDownloadManager.getInstance(activity, activity);
			// the name found already carries its extension
			manager.downloadFile(stringUrl, fileName, "");
		}
	}

	@Override
	public void onBackPressed() {
		// Class announcements always close; otherwise back behaves like the navigation bar's back
		// button.
		if(isClassAnnouncements){
			finish();
		}else{
			goBack();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Passing pause and resume on lets the WebView suspend and restart its processing along
		// with the activity.
		webView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		webView.onResume();
	}

	/**
	 * Steps back through WebView history only when back is enabled and there is history; otherwise
	 * the activity closes.
	 */
	private void goBack() {
		if(isBackEnabled) {
			if (webView.canGoBack())
				webView.goBack();
			else
				finish();
		}else{
			finish();
		}
	}
}
