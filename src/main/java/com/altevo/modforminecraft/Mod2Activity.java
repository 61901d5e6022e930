/*
 * Detail screen for the second entry, built on the same activity_mod1 layout as the first. It
 * shows a banner, preloads interstitials and has an install-help button that opens HowToUseMod2,
 * followed by the main interstitial when one is ready. Back press shows a rate dialog whose Exit
 * button finishes the activity without requesting any ad, unlike the first entry's screen.
 */
package com.altevo.modforminecraft;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tapdaq.sdk.TMBannerAdView;
import com.tapdaq.sdk.Tapdaq;
import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.common.TMBannerAdSizes;
import com.tapdaq.sdk.listeners.TMAdListener;

public class Mod2Activity extends AppCompatActivity{
    TextView howtoinstall;
    private TMBannerAdView mBannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the activity_mod1 layout, so adBanner and howtoinstall must keep the same ids for
        // both screens.
        setContentView(R.layout.activity_mod1);
        mBannerAd = findViewById(R.id.adBanner);
        howtoinstall = findViewById(R.id.howtoinstall);

        // Ads start loading at creation; the show method only displays a placement that already
        // reports ready.
        Tapdaq.getInstance().config().setAutoReloadAds(true);
        Tapdaq.getInstance().loadVideo(this, getResources().getString(R.string.ModsInterstitial), new VideoListener());
        mBannerAd.load(Mod2Activity.this,"ModsBanner", TMBannerAdSizes.STANDARD, new BannerListener());
        Tapdaq.getInstance().loadVideo(this, "backinterstitial", new VideoListener());



        howtoinstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // HowToUseMod2 starts before the ad is requested, so navigation happens whether or
                // not an interstitial is loaded.
                startActivity(new Intent(Mod2Activity.this, HowToUseMod2.class));
                ShowTPVideoInterstitial();

            }
        });

    }

    /**
     * Checks readiness first and otherwise returns, so a tap never waits on an ad.
     */
    public void ShowTPVideoInterstitial() {
        if (Tapdaq.getInstance().isVideoReady(Mod2Activity.this, getResources().getString(R.string.MainInterstitial))) {
            Tapdaq.getInstance().showVideo(Mod2Activity.this, getResources().getString(R.string.MainInterstitial), new VideoListener());
            Log.d( "myTag","Video AD is SHOWED!!!!");
        }
    }

    /**
     * No code in this class calls this method; Exit below finishes without it.
     */
    public void ShowInterstitialBack() {
        if (Tapdaq.getInstance().isVideoReady(Mod2Activity.this, getResources().getString(R.string.BackInterstitial))) {
            Tapdaq.getInstance().showVideo(Mod2Activity.this, getResources().getString(R.string.BackInterstitial), new VideoListener());
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back alone never leaves this screen.
        showRateusDialog();
    }

    public void showRateusDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Rate Us:");
        builder.setMessage("Thank You For Using Our App Please Give Us Your Suggestion And Feedback!");
        builder.setPositiveButton("Rate us", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Tries the store app first; if no activity handles the market scheme, the catch
                // opens the web listing.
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
                // Closes the dialog and the activity; no back interstitial is requested here.
                dialog.dismiss();
                finish();
            }
        });


        builder.create();
        builder.show();
    }




    /**
     * Logs banner load success or failure; the refresh and click callbacks are empty.
     */
    public class BannerListener extends TMAdListener {

        @Override
        public void didLoad() {
            Log.d( "myTag","Banner is Ready To Go!!!!");

        }

        @Override
        public void didFailToLoad(TMAdError error) {
            Log.d( "myTag","Banner is Failed!!!!");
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
     * Reloads the main interstitial placement with this same listener after each closed video.
     */
    public class VideoListener extends TMAdListener {
        @Override
        public void didClose() {
            Tapdaq.getInstance().loadVideo(Mod2Activity.this, getResources().getString(R.string.MainInterstitial), this);
        }

        @Override
        public void didLoad() {


        }
    }



}
