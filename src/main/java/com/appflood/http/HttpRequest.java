/*
 * Fetches a URL's whole body off the main thread, then reports to the Callback on the main thread:
 * openUrl on success, or onError with -1 on any failure.
 */
package com.appflood.http;

import android.os.AsyncTask;
import java.net.URL;
import java.util.Scanner;

public class HttpRequest extends AsyncTask<Object, Object, String> {
    public interface Callback {
        void openUrl(HttpRequest request);
        void onError(HttpRequest request, int errorCode);
    }

    String url;
    Callback callback;
    String response;

    public HttpRequest(String url, Callback callback) {
        this.url = url;
        this.callback = callback;
    }

    public String getResponse() {
        return response;
    }

    protected String doInBackground(Object... params) {
        // The \A delimiter makes next() return the entire stream as one token; an empty body
        // throws, so it is reported as an error like any other exception.
        try (Scanner scanner = new Scanner(new URL(url).openStream()).useDelimiter("\\A")) {
            return scanner.next();
        } catch (Exception e) {
            return null;
        }
    }

    protected void onPostExecute(String body) {
        response = body;
        if (body != null) {
            callback.openUrl(this);
        } else {
            callback.onError(this, -1);
        }
    }
}
