/*
 * Shows an install-help screen with a download button, banner and interstitial ads, and an
 * optional button that opens a two-step popup. onCreate wires the views and starts the ad loads.
 * onResume then restores that button's enabled state from default preferences and fetches remote
 * config to decide whether the button is visible at all. Inside the popup, the second button is
 * enabled only after the first is tapped; its one-time action writes to two preference stores, so
 * the entry button stays disabled on later resumes. Back press goes through a rate dialog whose
 * Exit button finishes the activity and tries the back interstitial.
 */
package com.altevo.modforminecraft;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.tapdaq.sdk.TMBannerAdView;
import com.tapdaq.sdk.Tapdaq;
import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.common.TMBannerAdSizes;
import com.tapdaq.sdk.listeners.TMAdListener;

public class HowToUseMod3 extends AppCompatActivity {
    /**
     * Created once in onCreate and reused by every ShowPositivePopup call, which replaces its
     * content view each time.
     */
    Dialog epicDialog;
    SharedPreferences.Editor editor;
    FirebaseRemoteConfig mFirebaseRemoteConfig;
    TextView titleText1, titleText2;
    ImageView closePopUp;
    Button RateAppBTN,MoreappsBTN;
    Button GoDownload,gotoslotlocked;
    private TMBannerAdView mBannerAd;
    SharedPreferences pref;
    /**
     * The field initialiser runs at construction, so this holds the activity itself; onResume and
     * the popup handlers use it to reach default shared preferences.
     */
    Context context = this;
    boolean isShown = false;
    boolean isUnlocked = false;

    @Override
    public void onResume() {
        super.onResume();
        // The isEnabled key defaults to true and is set to false only by the popup's second
        // button, so after that tap the entry button stays disabled across resumes and restarts.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean isEnabled = sharedPreferences.getBoolean("isEnabled", true);
        gotoslotlocked.setEnabled(isEnabled);
        // This local shadows the field of the same name, and the anonymous listener below captures
        // the local.
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // fetch(0) asks for values with zero cache expiry, so each resume goes to the server; the
        // listener is bound to this activity, so it is dropped if the activity stops first.
        mFirebaseRemoteConfig.fetch(0).addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful())
                    mFirebaseRemoteConfig.activateFetched();
                // Runs even when the fetch failed, and then reads whatever values were already
                // active, or the defaults.
                DisplaySlotLockedButton();

            }

            // Remote config decides whether the locked button is shown
            private void DisplaySlotLockedButton() {
                Boolean showSlotLocked = mFirebaseRemoteConfig.getBoolean("amongusmod_minecraft");
                // The button is hidden first and shown only when the flag is true, so a missing
                // key (false by default) leaves it gone.
                gotoslotlocked.setVisibility(View.GONE);
                if (showSlotLocked.equals(true)) {
                    gotoslotlocked.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view looked up below must exist in this layout, including gotoslotlocked, which
        // onResume dereferences without a null check.
        setContentView(R.layout.activity_how_to_use_mod2);
        GoDownload = findViewById(R.id.GoDownload);
        mBannerAd = findViewById(R.id.adBanner);


        gotoslotlocked= findViewById(R.id.gotoslotlocked);
        gotoslotlocked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowPositivePopup();
            }
        });
        epicDialog = new Dialog(this);
        // setStatusBarColor exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(Color.parseColor("#0F136D"));
        }

        // Auto-reload plus the loads below start fetching ads early; the show methods later
        // display a placement only if isVideoReady reports it loaded.
        Tapdaq.getInstance().config().setAutoReloadAds(true);
        Tapdaq.getInstance().loadVideo(this, getResources().getString(R.string.HowtouseInter), new VideoListener());

        // The banner loads into the adBanner view under the "banner" placement; BannerListener
        // only logs the outcome.
        mBannerAd.load(HowToUseMod3.this,"banner", TMBannerAdSizes.STANDARD, new BannerListener());

        Tapdaq.getInstance().loadVideo(this, "backinterstitial", new VideoListener());

        GoDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If the first startActivity throws any exception, the catch opens the download
                // address in a browser instead; an exception from that second call is not caught.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(""));
                    startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://files.example/texturepack.mcpack?dl=1"));
                    startActivity(intent);
                }

            }
        });
        SharedPreferences prefs = getSharedPreferences("prefs", MODE_PRIVATE);
        boolean firstStart = prefs.getBoolean("firstStart", true);
    }


    /**
     * Shows the main interstitial only when it is already loaded and otherwise does nothing, so
     * callers never wait on an ad.
     */
    public void ShowTPVideoInterstitial() {
        if (Tapdaq.getInstance().isVideoReady(HowToUseMod3.this, getResources().getString(R.string.MainInterstitial))) {
            Tapdaq.getInstance().showVideo(HowToUseMod3.this, getResources().getString(R.string.MainInterstitial), new VideoListener());
            Log.d("myTag", "Video AD is SHOWED!!!!");
        }
    }

    /**
     * Same ready-check pattern for the back placement, without logging.
     */
    public void ShowInterstitialBack() {
        if (Tapdaq.getInstance().isVideoReady(HowToUseMod3.this, getResources().getString(R.string.BackInterstitial))) {
            Tapdaq.getInstance().showVideo(HowToUseMod3.this, getResources().getString(R.string.BackInterstitial), new VideoListener());
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes this screen directly; it closes only through
        // the dialog's Exit button.
        showRateusDialog();
    }

    public void showRateusDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Rate Us:");
        builder.setMessage("Thank You For Using Our App Please Give Us Your Suggestion And Feedback!");
        builder.setPositiveButton("Rate us", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Tries the store app's market scheme first; if no activity handles it, the catch
                // opens the web listing for the same package id.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(rateAppIntent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });
        builder.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // finish runs before the ad request, so the back interstitial is asked for while
                // this activity is closing, and nothing shows if it has not loaded.
                dialog.dismiss();
                finish();
                ShowInterstitialBack();
            }
        });


        builder.create();
        builder.show();
    }

    /**
     * Only logs load success or failure; click and refresh callbacks are left empty.
     */
    public class BannerListener extends TMAdListener {

        @Override
        public void didLoad() {
            Log.d("myTag", "Banner is Ready To Go!!!!");

        }

        @Override
        public void didFailToLoad(TMAdError error) {
            Log.d("myTag", "Banner is Failed!!!!");
        }

        @Override
        public void didClick() {
        }

        @Override
        public void didRefresh() {
        }

        @Override
        public void didFailToRefresh(TMAdError error) {
        }
    }

    /**
     * On close it reloads the main interstitial placement with this same listener, whatever
     * placement was closed, so each closed ad triggers one more load of that placement.
     */
    public class VideoListener extends TMAdListener {
        @Override
        public void didClose() {
            Tapdaq.getInstance().loadVideo(HowToUseMod3.this, getResources().getString(R.string.MainInterstitial), this);
        }

        @Override
        public void didLoad() {
        }
    }
   /**
    * Rebuilds the popup on every call: sets the content view, finds the views again, attaches
    * listeners and shows the dialog.
    */
   public void ShowPositivePopup() {
        epicDialog.setContentView(R.layout.epic_popup_positive);
        closePopUp = epicDialog.findViewById(R.id.closePopUp);
       RateAppBTN = epicDialog.findViewById(R.id.rateBTN);
        // Opens the store page, then swaps which button is active: MoreappsBTN becomes enabled
        // with its active background and this button is disabled. MoreappsBTN is assigned below,
        // before the dialog is shown, so it is set by the time this runs.
        RateAppBTN.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(intent);
                MoreappsBTN.setEnabled(true);
                MoreappsBTN.setBackgroundResource(R.drawable.installapp);
                RateAppBTN.setEnabled(false);
                RateAppBTN.setBackgroundResource(R.drawable.rate_us_p);

            }
        });
        MoreappsBTN = epicDialog.findViewById(R.id.MoreappsBTN);
        // The button starts disabled on every showing, so the rate step must be repeated each time
        // the popup opens.
        MoreappsBTN.setEnabled(false);
        MoreappsBTN.setBackgroundResource(R.drawable.installapp_p);


        // getPreferences opens this activity's own private preference file; RanBefore stays false
        // there until the second button's action has run once.
        SharedPreferences pref = getPreferences(MODE_PRIVATE);
        boolean ranBefore = pref.getBoolean("RanBefore", false);

        // The content view is inflated fresh on each call, so when RanBefore is true the new
        // MoreappsBTN gets no listener and does nothing even once enabled.
        if(ranBefore == false) {
            MoreappsBTN.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);

                    intent.setData(Uri.parse("https://www.verifysuper.com/cl.php?id=YOUR_LOCKER_ID"));
                    startActivity(intent);
                    // Records use in two places: RanBefore in the activity preferences, which
                    // stops this listener from being attached again, and isEnabled=false in
                    // default preferences, which onResume reads; commit writes synchronously
                    // before the dialog closes.
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putBoolean("RanBefore", true);
                    editor.commit();
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                    sharedPreferences.edit().putBoolean("isEnabled", false).commit();
                    gotoslotlocked.setEnabled(false);

                    epicDialog.dismiss();
                }
            });
        }
        titleText1 = epicDialog.findViewById(R.id.titleText1);
        titleText2 = epicDialog.findViewById(R.id.titleText2);
        closePopUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                epicDialog.dismiss();
                // Clears every key in the preference file named "RanBefore", applied
                // asynchronously.
                SharedPreferences prefs = getSharedPreferences("RanBefore", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.clear().apply();

            }
        });
        // Makes the dialog window's background transparent so only the inflated layout is drawn.
        epicDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        epicDialog.show();
    }
}
