/*
 * Callbacks for a banner's click, close, load result and completion events.
 */
package com.appflood;

import java.util.HashMap;

public class AFBannerView {
    public interface Listener {
        void onClick();
        void onClose();
        void onFinish(HashMap<String, Object> map);
        void onComplete();
    }
}
