package com.appflood.mraid;

import com.appflood.AFBannerView;
import com.appflood.util.Logger;
import com.appflood.view.ExpandView;

import android.view.ViewGroup;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

final class AFBannerWebView$LogJs$1 implements Runnable {
    private JSONObject json;
    final AFBannerWebView.LogJs logJs;

    AFBannerWebView$LogJs$1(AFBannerWebView.LogJs logJs, JSONObject json) {
        this.logJs = logJs;
        this.json = json;
    }

    public final void run() {
        // Before the expand view is shown, the controller is reset to not expanded and its state
        // to DEFAULT.
        this.logJs.webView.controller.setExpanded(false);
        this.logJs.webView.controller.updateState(false, ViewState.DEFAULT);
        // The expand view is built only once and reused on later runs. show_type is copied into
        // the JSON first, and a JSONException is ignored so the view is still built.
        if (this.logJs.webView.expandView == null) {
            try {
                this.json.put("show_type", this.logJs.webView.params.get("show_type"));
            } catch (JSONException e) {
            }
            this.logJs.webView.expandView = new ExpandView(this.logJs.webView.getContext(), this.logJs.webView, this.json);
        }
        this.logJs.webView.expandView.setListener(new AFBannerView.Listener() {

            @Override
            public final void onClick() {
            }

            @Override
            public final void onClose() {
                Logger.debug();
                if (AFBannerWebView$LogJs$1.this.logJs.webView.listener != null) {
                    AFBannerWebView$LogJs$1.this.logJs.webView.listener.onClose();
                }
            }

            @Override
            public final void onFinish(HashMap<String, Object> map) {
                Logger.debug();
                if (AFBannerWebView$LogJs$1.this.logJs.webView.listener != null) {
                    // The ad type and resize=true are added to the map only when a listener exists
                    // to receive it.
                    map.put("type", AFBannerWebView$LogJs$1.this.logJs.webView.adType);
                    map.put("resize", true);
                    AFBannerWebView$LogJs$1.this.logJs.webView.listener.onFinish(map);
                }
            }

            @Override
            public final void onComplete() {
                Logger.debug();
                if (AFBannerWebView$LogJs$1.this.logJs.webView.listener != null) {
                    AFBannerWebView$LogJs$1.this.logJs.webView.listener.onComplete();
                }
            }
        });
        // -1 is MATCH_PARENT, so the expand view fills the whole web view.
        this.logJs.webView.addView(this.logJs.webView.expandView, new ViewGroup.LayoutParams(-1, -1));
        this.logJs.webView.setClickable(false);
    }
}
