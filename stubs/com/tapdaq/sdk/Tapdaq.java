// Stand-in for the Tapdaq ad SDK, which the registry doesn't serve: no ad network is
// reached and nothing is drawn. A loaded interstitial waits until it is shown once.
package com.tapdaq.sdk;

import android.app.Activity;

import com.tapdaq.sdk.listeners.TMAdListener;

import java.util.HashSet;
import java.util.Set;

public class Tapdaq {
    private static final Tapdaq instance = new Tapdaq();

    private final Config config = new Config();
    private final Set<String> loaded = new HashSet<>();

    public static Tapdaq getInstance() {
        return instance;
    }

    public Config config() {
        return config;
    }

    public void loadVideo(Activity activity, String placement, TMAdListener listener) {
        loaded.add(placement);
        listener.didLoad();
    }

    public boolean isVideoReady(Activity activity, String placement) {
        return loaded.contains(placement);
    }

    public void showVideo(Activity activity, String placement, TMAdListener listener) {
        if (loaded.remove(placement)) {
            listener.didClose();
        }
    }

    public static class Config {
        /**
         * Stored but unused: unlike the real SDK, shown videos are never reloaded.
         */
        private boolean autoReloadAds;

        public void setAutoReloadAds(boolean autoReloadAds) {
            this.autoReloadAds = autoReloadAds;
        }
    }
}
