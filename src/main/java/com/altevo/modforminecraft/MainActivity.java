/*
 * Home screen that lists three entries, each opening its own detail activity, with a banner and
 * interstitial ads around the navigation. Ads start loading in onCreate. Each entry tap starts the
 * target activity and then shows the main interstitial only if one is ready. Back press is
 * replaced by a rate dialog: Rate Us opens the store listing and finishes this screen, while Exit
 * brings up StartActivity and tries the back interstitial.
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

public class MainActivity extends AppCompatActivity {
    TextView Mod1, Mod2, Mod3;
    private TMBannerAdView mBannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Mod1 = findViewById(R.id.Mod1);
        Mod2 = findViewById(R.id.Mod2);
        Mod3 = findViewById(R.id.Mod3);
        mBannerAd = findViewById(R.id.adBanner);


        // Auto-reload plus these loads fetch ads early, so a later isVideoReady check can pass
        // without waiting.
        Tapdaq.getInstance().config().setAutoReloadAds(true);
        Tapdaq.getInstance().loadVideo(this, getResources().getString(R.string.MainInterstitial), new VideoListener());
        mBannerAd.load(MainActivity.this,"banner", TMBannerAdSizes.STANDARD, new BannerListener());
        Tapdaq.getInstance().loadVideo(this, "backinterstitial", new VideoListener());

        Mod1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target activity is started before the ad is requested; if no interstitial is
                // loaded, navigation goes ahead without one.
                startActivity(new Intent(MainActivity.this, Mod1Activity.class));
                ShowTPVideoInterstitial();

            }
        });

        Mod2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, Mod2Activity.class));
                ShowTPVideoInterstitial();
            }
        });

        Mod3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, Mod3Activity.class));
                ShowTPVideoInterstitial();
            }
        });
    }


    /**
     * Displays the main placement only when it is already loaded and otherwise returns at once.
     */
    public void ShowTPVideoInterstitial() {
        if (Tapdaq.getInstance().isVideoReady(MainActivity.this, getResources().getString(R.string.MainInterstitial))) {
            Tapdaq.getInstance().showVideo(MainActivity.this, getResources().getString(R.string.MainInterstitial), new VideoListener());
            Log.d( "myTag","Video AD is SHOWED!!!!");
        }
    }

    /**
     * Same ready-check pattern for the back placement.
     */
    public void ShowInterstitialBack() {
        if (Tapdaq.getInstance().isVideoReady(MainActivity.this, getResources().getString(R.string.BackInterstitial))) {
            Tapdaq.getInstance().showVideo(MainActivity.this, getResources().getString(R.string.BackInterstitial), new VideoListener());
        }
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed is not called, so this screen stays open until a dialog button
        // closes or replaces it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Rate Us:");
        builder.setMessage("Thank You For Using Our Application Please Give Us Your Suggestions and Feedback ");
        // Rate Us sits on the negative button and Exit on the positive one, the reverse of the
        // detail screens' dialogs.
        builder.setNegativeButton("Rate Us",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The market scheme opens the store app; without one, ActivityNotFoundException
                // sends the user to the web listing instead.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(rateAppIntent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                // Unlike the detail screens, rating also closes this screen.
                dialog.dismiss();
                finish();
            }
        });
        builder.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(MainActivity.this, StartActivity.class);
                // With CLEAR_TOP and SINGLE_TOP, if StartActivity is already in the task, the
                // activities above it, this one included, are removed and the existing instance
                // receives the intent instead of a new one being created.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                ShowInterstitialBack();
            }
        });
        builder.create();
        builder.show();
    }

    /**
     * Logs banner load success or failure; the other callbacks are left empty.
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
     * Each closed video triggers a reload of the main interstitial placement with this same
     * listener, so that placement is ready again for the next tap.
     */
    public class VideoListener extends TMAdListener {
        @Override
        public void didClose() {
            Tapdaq.getInstance().loadVideo(MainActivity.this, getResources().getString(R.string.MainInterstitial), this);
        }

        @Override
        public void didLoad() {
        }
    }

}
