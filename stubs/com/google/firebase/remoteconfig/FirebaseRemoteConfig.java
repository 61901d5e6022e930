// Stand-in for Firebase Remote Config, which the registry doesn't serve. Its server side holds
// the values last published with publish(), as the Firebase console would; it starts empty.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    private static final Pattern TRUE = Pattern.compile("1|true|t|yes|y|on", Pattern.CASE_INSENSITIVE);
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();
    private static Map<String, String> published = new HashMap<>();

    private Map<String, String> fetched;
    private Map<String, String> active = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    /** Plays the console's publish: these values replace those on the server side. */
    public static void publish(Map<String, String> values) {
        published = new HashMap<>(values);
    }

    /**
     * Ignores cacheExpirationSeconds and completes at once; the real fetch may reuse cached
     * values.
     */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        fetched = published;
        return Tasks.forResult(null);
    }

    /** Makes the fetched values active; false when nothing was fetched since the last activation. */
    public boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active = fetched;
        fetched = null;
        return true;
    }

    public boolean getBoolean(String key) {
        String value = active.get(key);
        return value != null && TRUE.matcher(value).matches();
    }
}
