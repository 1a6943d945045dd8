/*
 * A JavaScript-enabled web view that fetches banner HTML with HttpRequest, shows it and reports
 * the outcome through its listener's onFinish. Page script calls LogJs.expand with a JSON string,
 * and the call is moved to the UI thread as an ExpandTask. That task resets the MraidController,
 * builds or reuses an ExpandView for the JSON's url and lays it over the banner. The ExpandView's
 * events are relayed to the banner's listener. params supplies show_type and must be filled before
 * the first expand.
 */
package com.appflood.mraid;

import com.appflood.AFBannerView;
import com.appflood.http.HttpRequest;
import com.appflood.util.Logger;
import com.appflood.view.ExpandView;
import android.content.Context;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;

public class AFBannerWebView extends WebView {
    public HashMap<String, String> params = new HashMap<>();
    public AFBannerView.Listener listener;
    public int adType;
    /**
     * Holds the expanded flag and the view state that each expand resets.
     */
    MraidController controller = new MraidController();
    ExpandView expandView;

    public AFBannerWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new LogJs(), "LogJs");
    }

    /**
     * Returns at once; the result arrives later on the main thread through LoadCallback, either as
     * loaded content or as a failed onFinish.
     */
    public void load(String url) {
        new HttpRequest(url, new LoadCallback(this)).execute();
    }

    /**
     * With a null base URL the HTML is loaded as data, and success is reported as soon as the load
     * starts rather than when the page finishes rendering.
     */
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

    /**
     * Keeps the web view so the request result can be routed back to it.
     */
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

    /**
     * Registered under the name LogJs so page script can reach expand; webView points to the
     * enclosing banner so ExpandTask can reach it through this object.
     */
    class LogJs {
        AFBannerWebView webView = AFBannerWebView.this;

        @JavascriptInterface
        public void expand(String json) throws Exception {
            // JavaScript interface methods run off the UI thread, so the view work is posted to
            // it; invalid JSON throws here before anything is posted.
            post(new ExpandTask(this, new JSONObject(json)));
        }
    }

    /**
     * Runs on the UI thread with the parsed JSON and reaches the banner only through
     * logJs.webView.
     */
    static final class ExpandTask implements Runnable {
        private JSONObject json;
        final AFBannerWebView.LogJs logJs;

        ExpandTask(AFBannerWebView.LogJs logJs, JSONObject json) {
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
            // A fresh listener is set on every run. It can be set after the ExpandView constructor
            // has started its load because that result is delivered later on the same main thread
            // this task runs on.
            this.logJs.webView.expandView.setListener(new AFBannerView.Listener() {

                @Override
                public final void onClick() {
                }

                @Override
                public final void onClose() {
                    Logger.debug();
                    if (ExpandTask.this.logJs.webView.listener != null) {
                        ExpandTask.this.logJs.webView.listener.onClose();
                    }
                }

                @Override
                public final void onFinish(HashMap<String, Object> map) {
                    Logger.debug();
                    if (ExpandTask.this.logJs.webView.listener != null) {
                        // The ad type and resize=true are added to the map only when a listener exists
                        // to receive it.
                        map.put("type", ExpandTask.this.logJs.webView.adType);
                        map.put("resize", true);
                        ExpandTask.this.logJs.webView.listener.onFinish(map);
                    }
                }

                @Override
                public final void onComplete() {
                    Logger.debug();
                    if (ExpandTask.this.logJs.webView.listener != null) {
                        ExpandTask.this.logJs.webView.listener.onComplete();
                    }
                }
            });
            // The expand view fills the whole web view.
            this.logJs.webView.addView(this.logJs.webView.expandView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The banner stops taking clicks while the expanded view covers it.
            this.logJs.webView.setClickable(false);
        }
    }
}
