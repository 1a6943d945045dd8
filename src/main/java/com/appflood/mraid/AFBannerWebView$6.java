package com.appflood.mraid;

import com.appflood.http.HttpRequest;
import com.appflood.util.Logger;

final class AFBannerWebView$6 implements HttpRequest.Callback {
    private AFBannerWebView webView;

    AFBannerWebView$6(AFBannerWebView webViewNew) {
        this.webView = webViewNew;
    }

    @Override
    public final void openUrl(HttpRequest url) {
        String wstr = url.getResponse();
        Logger.debug();
        // The fetched response body becomes the banner content.
        this.webView.loadContent(wstr);
    }

    @Override
    public final void onError(HttpRequest url, int nError) {
        // A failed request is reported as an unsuccessful load, and the error code is not used.
        this.webView.notifyLoadResult(false);
    }
}
