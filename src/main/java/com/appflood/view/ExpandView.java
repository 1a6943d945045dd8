/*
 * A second banner web view laid over an existing banner. It loads the JSON's url at construction,
 * and its page signals completion or closing through the ExpandView interface.
 */
package com.appflood.view;

import com.appflood.AFBannerView;
import com.appflood.mraid.AFBannerWebView;
import android.content.Context;
import android.webkit.JavascriptInterface;
import org.json.JSONObject;

public class ExpandView extends AFBannerWebView {
    AFBannerWebView banner;

    public ExpandView(Context context, AFBannerWebView banner, JSONObject json) {
        super(context);
        this.banner = banner;
        addJavascriptInterface(this, "ExpandView");
        load(json.optString("url"));
    }

    public void setListener(AFBannerView.Listener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void complete() {
        listener.onComplete();
    }

    @JavascriptInterface
    public void close() {
        // Removal is posted to the UI thread, then onClose runs; the instance stays in the
        // banner's expandView and is reused on the next expand.
        post(() -> {
            banner.removeView(this);
            listener.onClose();
        });
    }
}
