/*
 * Loads a fixed page into the WebView whose only content is an editable div, and keeps that div's
 * HTML in mContents. setHtml and setContentEditable store their values and push both to the page.
 * Pushes before onPageFinished are skipped, and the stored values are applied when the page
 * finishes loading. Each user edit calls the bridge, which updates mContents and notifies the
 * listener on the main thread. getHtml therefore returns the last pushed or typed HTML without
 * querying the page.
 */
package com.lorvevan.fortesvle.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView holding one contenteditable area. The page reports every edit through a JavaScript
 * interface, which keeps the current HTML and passes it to the OnTextChangeListener.
 */
public class RichEditor extends WebView {

    public interface OnTextChangeListener {
        void onTextChange(RichEditor editor, String text);
    }

    /**
     * The page script calls onTextChange on an object of this name, so the page and
     * addJavascriptInterface must use the same constant.
     */
    private static final String BRIDGE_NAME = "RichEditorBridge";
    /**
     * The page fires input events only on user edits, not when setHtml assigns innerHTML, so HTML
     * pushed from Java does not come back to the listener.
     */
    private static final String EDITOR_PAGE = "<!DOCTYPE html><html><head>"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
            + "<style>#editor{min-height:100px;outline:0;}</style></head><body>"
            + "<div id=\"editor\" contenteditable=\"true\"></div>"
            + "<script>var editor=document.getElementById('editor');"
            + "editor.addEventListener('input',function(){" + BRIDGE_NAME + ".onTextChange(editor.innerHTML);});"
            + "function setHtml(html){editor.innerHTML=html;}"
            + "function setEditable(value){editor.contentEditable=value;}</script>"
            + "</body></html>";

    private OnTextChangeListener mTextChangeListener;
    private String mContents = "";
    private boolean isReady;
    private boolean isEditable = true;

    public RichEditor(Context context) {
        super(context);
        init();
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDefaultTextEncodingName("UTF-8");
        // A JavaScript interface becomes visible to a page only from the next load, so it is added
        // before loadDataWithBaseURL.
        addJavascriptInterface(new EditorBridge(), BRIDGE_NAME);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                isReady = true;
                applyContents();
            }
        });
        loadDataWithBaseURL(null, EDITOR_PAGE, "text/html", "UTF-8", null);
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        mTextChangeListener = listener;
    }

    public void setHtml(String contents) {
        // A null value is stored as "", so applyContents and getHtml never deal with null.
        mContents = contents == null ? "" : contents;
        applyContents();
    }

    public String getHtml() {
        return mContents;
    }

    public void setContentEditable(boolean editable) {
        isEditable = editable;
        applyContents();
    }

    private void applyContents() {
        // Before the page has loaded, the values are kept and applied once it finishes.
        if (!isReady)
            return;
        // Makes the HTML safe inside a single-quoted script string. Backslashes are doubled first
        // so that the escapes added later are not doubled again. For example, it's becomes it\'s,
        // and a line break becomes \n.
        String html = mContents.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
        // Content and editability are always sent together, so setContentEditable also rewrites
        // the page's HTML from mContents; isEditable is printed as true or false.
        evaluateJavascript("setHtml('" + html + "');setEditable(" + isEditable + ");", null);
    }

    private class EditorBridge {
        @JavascriptInterface
        public void onTextChange(final String html) {
            // Called on the WebView's JavaScript thread; the listener runs on the main thread.
            post(new Runnable() {
                @Override
                public void run() {
                    mContents = html == null ? "" : html;
                    if (mTextChangeListener != null)
                        mTextChangeListener.onTextChange(RichEditor.this, mContents);
                }
            });
        }
    }
}
