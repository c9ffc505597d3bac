package com.pridatec.cloudbrickcity.base;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

/**
 * Shows a web page in the app: the "url" extra, under the "title" extra (an advert's page, for
 * example). Links on the page open in the same view; back goes back in the page's history first.
 */
public class WebViewActivity extends BaseActivity {
    private WebView webView;

    @Override
    public void initView() {
        setContentView(R.layout.activity_web_view);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        webView = findViewById(R.id.web_view);
    }

    @Override
    public void setListener() {
        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title bar's arrow closes the page at once. The back key instead walks back
                // through the page's history first.
                finish();
            }
        });
    }

    @Override
    public void setOthers() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        webView.getSettings().setJavaScriptEnabled(true);
        // Without its own WebViewClient, a tapped link would be handed to another app. With it,
        // links load in this view.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page's history first. Only on the first page does it leave the
        // activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
