/*
 * Shows either a remote page or inline HTML in a WebView, based on launch extras. showType 1
 * treats content as a URL; any other value treats content as HTML body text.
 */
package com.user.model.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.user.model.R;
import com.user.model.base.activity.BaseActivity;
import com.user.model.utils.always.StringUtils;

/**
 * 网页/富文本展示：title 标题，showType 0 富文本 1 链接，content 内容
 */
public class WebActivity extends BaseActivity {

    private int showType;
    private String content;
    private WebView webView;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        String title = extras.getString("title");
        if (title != null) {
            setTitle(title);
        }
        // getInt gives 0 when the key is absent, which selects the inline HTML branch.
        showType = extras.getInt("showType");
        content = extras.getString("content");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViewsAndEvents() {
        webView = (WebView) findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        // JavaScript and DOM storage are switched on only for remote pages; inline HTML keeps the
        // WebView defaults.
        if (showType == 1) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            if (!StringUtils.isEmpty(content)) {
                webView.loadUrl(content.trim());
            }
        } else {
            // getHtmlData wraps the body so images fit the screen width; null content gives an
            // empty page.
            webView.loadDataWithBaseURL(null, StringUtils.getHtmlData(content), "text/html", "utf-8", null);
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
