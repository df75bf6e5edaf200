/*
 * Shows an information page in a WebView and sends every link tapped on it to outside apps instead
 * of loading it in place. onCreate inflates the layout, wires the home and link buttons, hides the
 * toolbar title, then configures and loads the page. Script on the page can call back into the
 * activity through WebAppInterface, which is registered under the name Android.
 */
package com.zennedex.categorytherapy.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.databinding.ActivityInfoBinding;
import com.zennedex.categorytherapy.util.AppStoreUtil;
import com.zennedex.categorytherapy.util.AppUtil;

public class InfoActivity extends BaseTherapyActivity {
    private ActivityInfoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityInfoBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();

        // From API 35 the root view takes the system-bar insets as padding, so content is not
        // drawn under the bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            view.setFitsSystemWindows(true);
        }

        setContentView(view);

        bindView();

        setupToolbar();
        initWebView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void bindView(){
        binding.toolbar.actionHome.setOnClickListener(v -> {
            /* HOME button click */
            onHomeClick();
        });

        binding.textUrl.setOnClickListener(v -> {
            /* Open website link */
            onUrlClick();
        });
    }

    public void onHomeClick() {
        finish();
    }

    public void onUrlClick() {
        AppUtil.openBrowser("http://speechapps.example/", this);
    }

    private void setupToolbar() {
        binding.toolbar.title.setVisibility(View.INVISIBLE);
        setSupportActionBar((binding.toolbar.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void initWebView() {
        binding.contentWebview.getSettings().setJavaScriptEnabled(true);
        binding.contentWebview.addJavascriptInterface(new WebAppInterface(), "Android");
        binding.contentWebview.setWebViewClient(new WebViewClient() {
            // Every non-null URL is handled here and true is returned, so the WebView never
            // navigates away. The checks run in order, so a link that matches the social-page
            // check is handled there even if it also matches a later one. A null URL returns false
            // and leaves loading to the WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null) {
                    if (url.contains("http://www.facebook.com/speechapps")) {
                        handleFacebookUrl(url);
                    } else if (url.startsWith("mailto:")) {
                        openEmailIntent();
                    } else if (url.contains("http://speechapps.example/apps")) {
                        handleOtherApps(url);
                    } else {
                        handleOtherUrl(url);
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                getString(R.string.info_web_path).equals(url);
            }
        });
        // The page is loaded before the remaining settings are applied. The layout algorithm is
        // set twice, and the later NORMAL value is the one in effect. Pinch zoom stays on while
        // the on-screen zoom buttons are hidden.
        binding.contentWebview.loadUrl(getString(R.string.info_web_path));
        binding.contentWebview.setHorizontalScrollBarEnabled(false);
        binding.contentWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        binding.contentWebview.setHorizontalScrollBarEnabled(false);
        binding.contentWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        binding.contentWebview.getSettings().setBuiltInZoomControls(true);
        binding.contentWebview.getSettings().setDisplayZoomControls(false);
        binding.contentWebview.getSettings().setSupportZoom(true);
    }

    private void handleFacebookUrl(String url) {
        // Opens the installed app when its package is found; otherwise the same URL opens in a
        // browser.
        if (AppUtil.isAppInstalled("com.facebook.katana", this)) {
            AppUtil.openFacebookApp(this);
        } else {
            AppUtil.openBrowser(url, this);
        }
    }

    private void handleOtherApps(String url) {
        AppStoreUtil.openStoreAllApps(this);
    }

    private void handleOtherUrl(String url) {
        url.contains("http://speechapps.example/newsletter/");
        AppUtil.openBrowser(url, InfoActivity.this);
    }

    protected void openEmailIntent() {
        // The message/rfc822 type targets email clients, which open with the support address and
        // subject string filled in and an empty body.
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {"support@speechapps.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.info_email_subject));
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
        startActivity(Intent.createChooser(emailIntent, ""));
    }

    /**
     * The page's script reaches this through WebAppInterface; it does nothing here, and subclasses
     * may override it.
     */
    public void OnDataCollectionCheckedChange(boolean isChecked) {}

    public class WebAppInterface {
        WebAppInterface() {}

        @JavascriptInterface
        public void onDataCollectionChanged(boolean isChecked) {
            OnDataCollectionCheckedChange(isChecked);
        }

        @JavascriptInterface
        public String getYear() {
            return AppUtil.getCurrentYear();
        }
    }
}
