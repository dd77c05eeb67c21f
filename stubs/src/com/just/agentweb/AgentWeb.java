// Stand-in for AgentWeb (com.just.agentweb, not served by the registry): the builder chain puts a real
// android WebView (with a thin progress bar and an error view for main-frame failures) into the parent.
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {

    final WebView webView;

    AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public void clearWebCache() {
        webView.clearCache(true);
    }

    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean useIndicator;
        private int indicatorColor = Color.BLUE;
        private WebView webView;
        private int errorLayout = -1;
        private int errorClickId = -1;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public AgentBuilder useDefaultIndicator() {
            useIndicator = true;
            return this;
        }

        public AgentBuilder setIndicatorColor(int color) {
            indicatorColor = color;
            return this;
        }

        public AgentBuilder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public AgentBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            errorLayout = layoutRes;
            errorClickId = clickViewId;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            final WebView web = webView != null ? webView : new WebView(activity);
            // Only JavaScript and DOM storage are switched on here, while AgentWeb applies its own
            // fuller set of default WebView settings, such as cache mode and file access.
            web.getSettings().setJavaScriptEnabled(true);
            web.getSettings().setDomStorageEnabled(true);
            FrameLayout frame = new FrameLayout(activity);
            frame.addView(web, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            final ProgressBar indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setProgressTintList(ColorStateList.valueOf(indicatorColor));
            indicator.setVisibility(View.GONE);
            if (useIndicator) {
                int height = (int) (3 * activity.getResources().getDisplayMetrics().density);
                frame.addView(indicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
            }
            final View errorView = errorLayout == -1 ? null : LayoutInflater.from(activity).inflate(errorLayout, frame, false);
            if (errorView != null) {
                errorView.setVisibility(View.GONE);
                frame.addView(errorView);
                View clickView = errorClickId == -1 ? errorView : errorView.findViewById(errorClickId);
                clickView.setOnClickListener(v -> {
                    errorView.setVisibility(View.GONE);
                    web.reload();
                });
            }
            web.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    if (errorView != null && request.isForMainFrame()) {
                        errorView.setVisibility(View.VISIBLE);
                    }
                }
            });
            web.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    indicator.setProgress(newProgress);
                    indicator.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                }
            });
            parent.addView(frame, layoutParams);
            return new PreAgentWeb(new AgentWeb(web));
        }
    }
}
