package com.appflood.mraid;

import com.appflood.AFBannerView;
import com.appflood.http.HttpRequest;
import com.appflood.util.Logger;
import com.appflood.view.ExpandView;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import java.util.HashMap;
import org.json.JSONObject;

public class AFBannerWebView extends WebView {
    public HashMap<String, String> params = new HashMap<>();
    public AFBannerView.Listener listener;
    public int adType;
    MraidController controller = new MraidController();
    ExpandView expandView;

    public AFBannerWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new LogJs(), "LogJs");
    }

    public void load(String url) {
        new HttpRequest(url, new LoadCallback(this)).execute();
    }

    void loadContent(String html) {
        loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        notifyLoadResult(true);
    }

    void notifyLoadResult(boolean success) {
        if (listener != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("success", success);
            listener.onFinish(map);
        }
    }

    static final class LoadCallback implements HttpRequest.Callback {
        private AFBannerWebView webView;

        LoadCallback(AFBannerWebView webView) {
            this.webView = webView;
        }

        @Override
        public final void openUrl(HttpRequest request) {
            String response = request.getResponse();
            Logger.debug();
            // The fetched response body becomes the banner content.
            this.webView.loadContent(response);
        }

        @Override
        public final void onError(HttpRequest request, int errorCode) {
            // A failed request is reported as an unsuccessful load, and the error code is not used.
            this.webView.notifyLoadResult(false);
        }
    }

    class LogJs {
        AFBannerWebView webView = AFBannerWebView.this;

        @JavascriptInterface
        public void expand(String json) throws Exception {
            post(new AFBannerWebView$LogJs$1(this, new JSONObject(json)));
        }
    }
}
