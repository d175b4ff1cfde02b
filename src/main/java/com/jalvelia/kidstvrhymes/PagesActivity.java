/*
 * Loads the page named by the intent's "url" extra into the web view and puts the "title" extra
 * above it. The web view's page-start and page-finish callbacks show and hide the progress bar,
 * and the close button goes back.
 */
package com.jalvelia.kidstvrhymes;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Shows one of the app's pages (policy, terms, help): the "title" extra above, the "url" extra in
 * the web view, and the progress bar while it loads.
 */
public class PagesActivity extends AppCompatActivity {

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.progressBar)
    ProgressBar mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pages);
        // Binding must come after setContentView so the annotated views exist; the fields stay
        // null until then.
        ButterKnife.bind(this);
        mTitle.setText(getIntent().getStringExtra("title"));
        // The client is set before loadUrl so the first page's start callback already shows the
        // progress bar.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgress.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @OnClick(R.id.btn_close)
    void onClose() {
        onBackPressed();
    }
}
