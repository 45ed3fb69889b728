/*
 * Opens a web page inside the app in a WebView and copies the title the page reports into the
 * title bar. toThis packs the address into the intent, and initView reads it back, turns on
 * JavaScript and loads it.
 */
package com.bellanix.agentliveapp.project.common.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.TitleActivity;

/**
 * Shows a web page in the app, with the page's title in the title bar.
 */
public class HtmlActivity extends TitleActivity {

    public static void toThis(Context context, String url, int type) {
        context.startActivity(new Intent(context, HtmlActivity.class).putExtra("INTENT_EXTRA_URL", url).putExtra("INTENT_EXTRA_TYPE", type));
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_html;
    }

    @Override
    protected String getTitleText() {
        // Starts blank; the WebChromeClient set in initView replaces the text once the page
        // reports its title.
        return "";
    }

    @Override
    protected void initView() {
        super.initView();
        final TextView titleTxt = findViewById(R.id.title_txt);
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps pages the user navigates to loading in this WebView instead
        // of in another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleTxt.setText(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("INTENT_EXTRA_URL"));
    }
}
