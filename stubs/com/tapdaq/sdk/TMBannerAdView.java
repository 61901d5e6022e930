// Stand-in for the Tapdaq SDK's banner view: an empty view whose load reports the banner loaded.
package com.tapdaq.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tapdaq.sdk.common.TMBannerAdSizes;
import com.tapdaq.sdk.listeners.TMAdListener;

public class TMBannerAdView extends View {
    public TMBannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void load(Activity activity, String placement, TMBannerAdSizes size, TMAdListener listener) {
        // Always reports loaded; no ad is requested.
        listener.didLoad();
    }
}
