/*
 * Drives a banner under Robolectric through a failed load, an expand from a test resource,
 * completion and close, and records each listener event as text.
 */
package com.appflood.mraid;

import static org.junit.Assert.assertEquals;
import com.appflood.AFBannerView;
import android.app.Activity;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class AFBannerWebViewTest implements AFBannerView.Listener {
    String events = "";

    public void onClick() {
    }

    public void onClose() {
        events += "close";
    }

    public void onFinish(HashMap<String, Object> map) {
        events += map;
    }

    public void onComplete() {
        events += "complete";
    }

    @Test
    public void loadsExpandsAndClosesBanner() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AFBannerWebView banner = new AFBannerWebView(activity);
        activity.setContentView(banner);
        banner.listener = this;
        // Background work runs inline, so each result is delivered once the main looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // "x" is not a valid URL, so this load fails and yields {success=false}.
        banner.load("x");
        // The url points at robolectric.properties on the test classpath, so the ExpandView loads
        // that file's text.
        banner.new LogJs().expand("{url:'" + getClass().getResource("/robolectric.properties") + "'}");
        ShadowLooper.idleMainLooper();
        banner.expandView.complete();
        banner.expandView.close();
        ShadowLooper.idleMainLooper();
        assertEquals("sdk=35\n", Shadows.shadowOf(banner.expandView).getLastLoadDataWithBaseURL().data);
        // The expand load reports type=0 because adType was never set.
        assertEquals("{success=false}{success=true, resize=true, type=0}completeclose", events);
        assertEquals(0, banner.getChildCount());
    }
}
