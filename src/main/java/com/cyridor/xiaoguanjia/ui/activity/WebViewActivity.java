/*
 * Loads the web address passed in the intent's "url" extra into a WebView, under the shared title
 * bar with a fixed title and a back button that finishes the screen. BaseActivity drives the setup
 * through getLayoutId and initsView; initPresenter returns null, so no presenter is used.
 */
package com.cyridor.xiaoguanjia.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.cyridor.xiaoguanjia.R;
import com.cyridor.xiaoguanjia.base.BaseActivity;
import com.cyridor.xiaoguanjia.base.BasePresenter;

/**
 * Shows the page of the "url" extra. No presenter.
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTitle, tvBack;
    private WebView wvWebView;

    @Override
    protected void onPrepare() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initsView() {
        tvBack = (TextView) findViewById(R.id.title_back);
        tvTitle = (TextView) findViewById(R.id.title_Title);
        wvWebView = (WebView) findViewById(R.id.wv_web_view);

        tvBack.setVisibility(View.VISIBLE);
        tvBack.setOnClickListener(this);
        tvTitle.setText("活动详情");

        // Links open inside this view instead of a browser.
        wvWebView.setWebViewClient(new WebViewClient());
        // JavaScript is turned on before loadUrl, so scripts on the first page can run.
        wvWebView.getSettings().setJavaScriptEnabled(true);
        wvWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            default:break;
        }
    }
}
