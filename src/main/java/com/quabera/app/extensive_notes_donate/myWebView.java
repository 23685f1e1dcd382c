/*
 * Displays an HTML body passed in the launching intent's EXTRA_SUBJECT extra, using a layout
 * chosen by the same "general_font_size" preference as the other screens. JavaScript is off and
 * built-in zoom is on, and HelloWebViewClient loads tapped links in this same WebView.
 */
package com.quabera.app.extensive_notes_donate;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class myWebView extends Activity {

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        SharedPreferences preferences = getSharedPreferences("PrefFile", MODE_PRIVATE);
		String fontSize = preferences.getString("general_font_size", "Default");
        if (fontSize.equals("large")){
        	setContentView(R.layout.webview_large);
		}
        else if (fontSize.equals("dark")) {
        	setContentView(R.layout.webview_ambient);
		}
        else {
        setContentView(R.layout.webview);
        }
        
        // getExtras returns null when the intent carries no extras, so the caller must always
        // supply EXTRA_SUBJECT.
        final Bundle extras = getIntent().getExtras();
        
        
      //Load the passed HTML body into the webview
        final String myBody = extras.getString(Intent.EXTRA_SUBJECT);
        WebView webview;
        webview = (WebView) findViewById(R.id.webview);
        webview.setBackgroundColor(0xffe6e3de);
        webview.getSettings().setJavaScriptEnabled(false);
        webview.getSettings().setBuiltInZoomControls(true);
        // The body is loaded as UTF-8 HTML with a file base URL, against which relative links and
        // images in it are resolved.
        webview.loadDataWithBaseURL("file:///sdcard/data/data/com.youproject.example/", myBody, "text/html", "utf-8", "");
        webview.setWebViewClient(new HelloWebViewClient());
    }

    public class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loadUrl keeps navigation inside this view instead of handing
            // the URL to another app.
            view.loadUrl(url);
            return true;
        }
    }
}
