/*
 * Shows a single web page with a title bar and a progress bar. onCreate picks the url from intent
 * extras and loads it: either a bundled privacy or user agreement page with a fixed title, or the
 * url passed as _open_url. While loading, the progress bar tracks progress and the title follows
 * the page's own title. Once a page finishes, the bar hides and the page's getAppName function is
 * called with this app's name.
 */
package com.app.learning.english.web.ui;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.app.learning.english.R;
import com.wg.common.util.AppInfoUtils;
import com.wg.common.util.StatusBarHelper;

import java.util.regex.Pattern;

public class WebClientActivity extends BaseWebActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;

    private String url;
    @BindView(R.id.appBar)
    View appBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.getInstance().setLightMode(this, true);
        if (getIntent().getExtras() != null) {
            // Only the presence of these keys matters, not their values, and the privacy key wins
            // when both are present.
            if (getIntent().getExtras().containsKey("_private_protocol")) {
                title.setText("隐私协议");
                url = "file:///android_asset/private.html";
            } else if (getIntent().getExtras().containsKey("_user_protocol")) {
                title.setText("用户协议");
                url = "file:///android_asset/user.html";
            } else {
                url = getIntent().getStringExtra("_open_url");
            }
        }
        webView.loadUrl(url);
    }

    @Override
    protected void onProgressChanged(int progress) {
        progressBar.setProgress(progress);
        // On every progress step the page title replaces any fixed title set in onCreate. A title
        // that starts with http:// or https:// (a bare url) is shown as blank.
        String title = webView.getTitle();
        if (!TextUtils.isEmpty(title) && (Pattern.compile("^https?://").matcher
                (title).find())) {
            title = "";
        }
        this.title.setText(title);
    }

    @Override
    protected void onPageStarted(String url) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPageFinished(String url) {
        super.onPageFinished(url);
        progressBar.setVisibility(View.GONE);
        // Loading a javascript: url runs the call in the current page, so only pages that define
        // getAppName react to it.
        String script = String.format("javascript:getAppName('%s');", AppInfoUtils.getAppName(this));
        webView.loadUrl(script);
    }

    @Override
    protected void applyStatusBarHeight(int statusBarHeight) {
        // The cast requires appBar to sit in a ConstraintLayout, and the top margin pushes the bar
        // below the status bar.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) appBar.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        appBar.setLayoutParams(layoutParams);
    }

    @Override
    protected boolean shouldOverrideUrl(String url) {

        // Always false, so every http or https link, and every non-web link that no app can open,
        // loads inside this WebView.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webclient;
    }
}
