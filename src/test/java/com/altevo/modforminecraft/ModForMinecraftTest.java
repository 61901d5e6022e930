/*
 * Robolectric tests that walk the app's navigation by clicking real views and reading the intents
 * each screen starts. They also check the locked-slot popup against remote config and default
 * shared preferences, and the dialog shown on back. The start, opened and back helpers idle the
 * main looper and pop the next started intent, so each call sees only what its own click caused.
 * Loops run several screens in one test, so every iteration clears the preferences it wrote before
 * the next screen starts.
 */
package com.altevo.modforminecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ModForMinecraftTest {
    /**
     * The store page as an http link. A screen is expected to open it when a market: link has no
     * handler, because registerBrowser only claims http and https.
     */
    private static final String PLAY_PAGE = "http://play.google.com/store/apps/details?id=com.altevo.modforminecraft";
    /**
     * The three guide screens share the download button and the locked-slot popup, so several
     * tests loop over them.
     */
    private static final List<Class<? extends Activity>> HOW_TO_SCREENS =
            List.of(HowToUseMod.class, HowToUseMod2.class, HowToUseMod3.class);

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Registers one browser-like activity for VIEW on http and https links with the DEFAULT and
     * BROWSABLE categories. Once checkActivities(true) is on, web links resolve and market: links
     * do not.
     */
    @Before
    public void registerBrowser() {
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    @Test
    public void launcherStartsTheModList() {
        // The launch intent comes from the manifest's launcher entry, so this checks the manifest
        // rather than any code.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());

        assertEquals(MainActivity.class.getName(), opened(StartActivity.class, R.id.start).getComponent().getClassName());
    }

    @Test
    public void modListOpensEachMod() {
        assertEquals(Mod1Activity.class.getName(), opened(MainActivity.class, R.id.Mod1).getComponent().getClassName());
        assertEquals(Mod2Activity.class.getName(), opened(MainActivity.class, R.id.Mod2).getComponent().getClassName());
        assertEquals(Mod3Activity.class.getName(), opened(MainActivity.class, R.id.Mod3).getComponent().getClassName());
    }

    @Test
    public void modScreensOpenTheirHowTo() {
        assertEquals(HowToUseMod.class.getName(), opened(Mod1Activity.class, R.id.howtoinstall).getComponent().getClassName());
        assertEquals(HowToUseMod2.class.getName(), opened(Mod2Activity.class, R.id.howtoinstall).getComponent().getClassName());
        assertEquals(HowToUseMod3.class.getName(), opened(Mod3Activity.class, R.id.howtoinstall).getComponent().getClassName());
    }

    @Test
    public void downloadOpensThePackWhenNoAppTakesTheEmptyLink() {
        // With checking on, Robolectric refuses intents that no activity resolves. Each pack link
        // here is https, so the registered browser can take it.
        shadowOf(app).checkActivities(true);
        assertEquals("https://www.dropbox.com/s/ljdm8h3b5826564/Among%20Us%20ResourcePack%20%281%29.mcpack?dl=1",
                opened(HowToUseMod.class, R.id.GoDownload).getDataString());
        assertEquals("https://www.dropbox.com/s/53xp9eg1n3eblkw/Among%20Us%20BehaviorPack%20%281%29.mcpack?dl=1",
                opened(HowToUseMod2.class, R.id.GoDownload).getDataString());
        assertEquals("https://files.example/texturepack.mcpack?dl=1",
                opened(HowToUseMod3.class, R.id.GoDownload).getDataString());
    }

    @Test
    public void lockedSlotFollowsRemoteConfigAndPreferences() {
        for (Class<? extends Activity> screen : HOW_TO_SCREENS) {
            // Values are published before the screen starts so that its fetch and activation pick
            // them up during start.
            FirebaseRemoteConfig.publish(Collections.singletonMap("amongusmod_minecraft", "true"));
            View button = start(screen).findViewById(R.id.gotoslotlocked);
            assertEquals(View.VISIBLE, button.getVisibility());
            assertTrue(button.isEnabled());

            // Nothing is published, so the config flag reads false, and isEnabled is false too.
            // The slot must then be both hidden and disabled.
            FirebaseRemoteConfig.publish(Collections.emptyMap());
            PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isEnabled", false).commit();
            button = start(screen).findViewById(R.id.gotoslotlocked);
            assertEquals(View.GONE, button.getVisibility());
            assertFalse(button.isEnabled());
            // Cleared so that the next screen in the loop sees default preferences again.
            PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        }
    }

    @Test
    public void lockedSlotPopupRatesThenOpensTheLocker() {
        for (Class<? extends Activity> screen : HOW_TO_SCREENS) {
            Activity activity = start(screen);
            View slot = activity.findViewById(R.id.gotoslotlocked);
            slot.performClick();
            Dialog popup = ShadowDialog.getLatestDialog();
            View more = popup.findViewById(R.id.MoreappsBTN);
            // More apps stays disabled until the rate button has been pressed.
            assertFalse(more.isEnabled());

            popup.findViewById(R.id.rateBTN).performClick();
            assertEquals(PLAY_PAGE, shadowOf(activity).getNextStartedActivity().getDataString());
            assertTrue(more.isEnabled());

            // One click must open the locker link, set isEnabled false in the default preferences,
            // set RanBefore in the activity's own preferences, disable the slot and dismiss the
            // popup.
            more.performClick();
            assertEquals("https://www.verifysuper.com/cl.php?id=YOUR_LOCKER_ID",
                    shadowOf(activity).getNextStartedActivity().getDataString());
            assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("isEnabled", true));
            assertTrue(activity.getPreferences(Activity.MODE_PRIVATE).getBoolean("RanBefore", false));
            assertFalse(slot.isEnabled());
            assertFalse(popup.isShowing());

            slot.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.closePopUp).performClick();
            // This checks the first popup object, which must still be dismissed after the second
            // popup is closed.
            assertFalse(popup.isShowing());
            PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        }
    }

    @Test
    public void backOffersRatingThenExit() {
        for (Class<? extends Activity> screen : List.of(Mod1Activity.class, Mod2Activity.class, Mod3Activity.class,
                HowToUseMod.class, HowToUseMod2.class, HowToUseMod3.class)) {
            Activity activity = start(screen);
            // Checking is off here, so the market: link is recorded even though nothing handles
            // it.
            assertEquals("market://details?id=com.altevo.modforminecraft",
                    back(activity, AlertDialog.BUTTON_POSITIVE).getDataString());
            // With checking on, the market: link no longer resolves, so the screen must fall back
            // to the http store page.
            shadowOf(app).checkActivities(true);
            assertEquals(PLAY_PAGE, back(activity, AlertDialog.BUTTON_POSITIVE).getDataString());
            // Turned off again so that the next screen in the loop starts with the first branch.
            shadowOf(app).checkActivities(false);

            back(activity, AlertDialog.BUTTON_NEGATIVE);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void backOnTheModListExitsToTheStart() {
        Intent exit = back(start(MainActivity.class), AlertDialog.BUTTON_POSITIVE);
        assertEquals(StartActivity.class.getName(), exit.getComponent().getClassName());
        // assertEquals on the whole flags value also rules out any extra flag.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, exit.getFlags());

        // The negative button on the list also opens the store page, and only the browser can take
        // it.
        shadowOf(app).checkActivities(true);
        Activity modList = start(MainActivity.class);
        assertEquals(PLAY_PAGE, back(modList, AlertDialog.BUTTON_NEGATIVE).getDataString());
        assertTrue(modList.isFinishing());
    }

    /**
     * setup() drives create, start and resume. Idling the main looper then runs any work those
     * steps posted before a test reads views.
     */
    private static Activity start(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Returns null when the click started nothing, and callers then fail on getComponent.
     */
    private static Intent opened(Class<? extends Activity> screen, int viewId) {
        Activity activity = start(screen);
        activity.findViewById(viewId).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent back(Activity activity, int button) {
        activity.onBackPressed();
        // Assumes onBackPressed showed an AlertDialog. Otherwise the latest dialog may be null or
        // stale.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }
}
