/*
 * Shows one web page inside an activity, taking the URL and an optional title from the launching
 * intent; the back image closes the screen. onCreate binds the views, sets the heading, and calls
 * loadUrl once. loadUrl shows the progress layout, configures the embedded WebView and starts
 * loading. The nested client keeps later link navigation inside the same view and hides the
 * progress layout whenever a page finishes.
 */
package net.pelvevel.isporty.onboarding.register;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.pelvevel.isporty.R;

public class WebView extends AppCompatActivity {

    @BindView(R.id.viewtitle)
    TextView viewtitle;

    @BindView(R.id.userback)
    ImageView backBtn;

    String url;

    android.webkit.WebView webView;

    RelativeLayout mProgrssView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Binding must come before the intent handling below, which writes to viewtitle.
        ButterKnife.bind(this);

        webView = findViewById(R.id.webv);
        mProgrssView = findViewById(R.id.progress_bar);


        url = getIntent().getStringExtra("url");
        if (getIntent().getStringExtra("title") != null) {
            viewtitle.setText(getIntent().getStringExtra("title"));
        } else {
            viewtitle.setText(getIntent().getStringExtra("url"));
        }
        loadUrl();


        backBtn.setOnClickListener(view -> {
            finish();
        });


    }

    private void loadUrl() {

        mProgrssView.setVisibility(View.VISIBLE);

        final WebSettings settings = webView.getSettings();

        // The client is set before loading so that the first page's finish already reaches
        // onPageFinished and hides the progress layout.
        webView.setWebViewClient(new MyBrowser());

        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        settings.setLoadsImagesAutomatically(true);
        // LOAD_NO_CACHE fetches from the network every time instead of reusing cached copies.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setUserAgentString("iSporty");
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.loadUrl(url);
    }

    private class MyBrowser extends WebViewClient {
        private int load = 0;

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            // Loading the URL here and returning true keeps navigation inside this view rather
            // than handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs for every finished page, including later navigations; the progress layout is
            // only shown again by loadUrl, not for link clicks.
            mProgrssView.setVisibility(View.GONE);
        }

    }
}
