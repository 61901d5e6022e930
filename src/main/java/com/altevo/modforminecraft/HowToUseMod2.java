/*
 * Shows how-to instructions for the behaviour pack and mirrors HowToUseMod, apart from its layout
 * and download target. onCreate binds the views and preloads Tapdaq ads. onResume uses stored
 * preferences and a Remote Config flag to decide whether the unlock button is enabled and visible.
 * The button opens a popup where rating unlocks an install step, and the install step stores flags
 * that keep the unlock button disabled. Back presses show a rate dialog rather than closing.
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

public class HowToUseMod2 extends AppCompatActivity {
    Button GoDownload;
    /**
     * Gives inner listeners a reference to this activity for reaching the default shared
     * preferences.
     */
    Context context = this;
    ImageView closePopUp;
    /**
     * Reused for every popup opening; setContentView in ShowPositivePopup inflates fresh views, so
     * each button is found and bound again every time.
     */
    Dialog epicDialog;
    TextView titleText1, titleText2;
    Button RateAppBTN;
    Button  MoreappsBTN;

    Button gotoslotlocked;
    boolean flag=false;
    boolean isUnlocked=false;

    FirebaseRemoteConfig mFirebaseRemoteConfig;
    SharedPreferences.Editor editor;
    SharedPreferences pref;
    private TMBannerAdView mBannerAd;

    /**
     * Because this runs on each resume, returning from the store or browser refreshes the unlock
     * button's state.
     */
    public void onResume()
    {super.onResume();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Missing key means enabled. The false value comes only from the install click, and the
        // default preferences it lives in are shared with HowToUseMod.
        Boolean isEnabled = prefs.getBoolean("isEnabled",true);
        gotoslotlocked.setEnabled(isEnabled);


        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Zero-second expiration requests fresh values every resume; binding the listener to this
        // activity drops it if the activity stops first.
        mFirebaseRemoteConfig.fetch(0).addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful())
                {
                    // On success the fetched values become active; on failure the earlier active
                    // values remain.
                    mFirebaseRemoteConfig.activateFetched();
                } DisplaySlotLockedButton();
            }
            // Called after every fetch, successful or not. The button is hidden unless the flag is
            // true, and an unset boolean reads as false.
            private void DisplaySlotLockedButton()
            {
                Boolean showSlotLocked = mFirebaseRemoteConfig.getBoolean("amongusmod_minecraft");
                gotoslotlocked.setVisibility(View.GONE);
                if(showSlotLocked.equals(true))
                {   gotoslotlocked.setVisibility(View.VISIBLE); }
            }});
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_use_mod2);
        GoDownload = findViewById(R.id.GoDownload);mBannerAd = findViewById(R.id.adBanner);
        gotoslotlocked = findViewById(R.id.gotoslotlocked);
        // Opens the popup that walks through rating and then installing.
        gotoslotlocked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowPositivePopup();
            }
        });

        epicDialog = new Dialog(this);


        // The status bar colour API needs API 21 or later; below that the theme colour stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor("#0F136D"));

        }
        //Tapdaq Ads
        Tapdaq.getInstance().config().setAutoReloadAds(true);
        // Ads are requested early so the show methods can check readiness later without waiting
        // for a load.
        Tapdaq.getInstance().loadVideo(this, getResources().getString(R.string.HowtouseInter), new VideoListener());
        // Loads the banner; its listener only logs the result.
        mBannerAd.load(this, "banner" , TMBannerAdSizes.STANDARD ,new BannerListener());
        Tapdaq.getInstance().loadVideo(this, "backinterstitial", new VideoListener());
        GoDownload.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // If the first view intent throws, the catch opens the hosted behaviour pack file
                // instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("")));
                } catch (Exception e){
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.dropbox.com/s/53xp9eg1n3eblkw/Among%20Us%20BehaviorPack%20%281%29.mcpack?dl=1")));

                }
            }
        });



        SharedPreferences prefs1 = getSharedPreferences("prefs", MODE_PRIVATE);

        boolean firstStart = prefs1.getBoolean("firstStart", true);


    }

    /**
     * On close, this listener requests a new MainInterstitial ad so that the next readiness check
     * can succeed.
     */
    public class VideoListener extends TMAdListener {
        public void didLoad(){

        }
        public void didClose(){
            Tapdaq.getInstance().loadVideo(HowToUseMod2.this, getResources().getString(R.string.MainInterstitial),  this);
        }
    }
    /**
     * Shows the main interstitial only if ready; it never triggers a load itself.
     */
    public void ShowTPVideoInterstitial() {

        if (Tapdaq.getInstance().isVideoReady(this, getResources().getString(R.string.MainInterstitial))) {
            Tapdaq.getInstance().showVideo(this,  getResources().getString(R.string.MainInterstitial), new VideoListener());
            Log.d("myTag", "Video AD is SHOWED!!!!");
        }
    }
    /**
     * Shows the back interstitial when ready and silently skips it otherwise.
     */
    public void ShowInterstitialBack() {
        if (Tapdaq.getInstance().isVideoReady(this, getResources().getString(R.string.BackInterstitial))) {
            Tapdaq.getInstance().showVideo(HowToUseMod2.this, getResources().getString(R.string.BackInterstitial), new VideoListener());

        }
    }

    public class BannerListener extends TMAdListener {
        public void didLoad(){
            Log.d("myTag", "Banner is Ready To Go!!!!");
        }
        public void didFailToLoad(TMAdError error){
            Log.d("myTag", "Banner is Failed!!!!");
        }
        public void didFailToRefresh(TMAdError error){

        }
        public void didRefresh(){

        }
        public void didClick(){

        }


    }

    /**
     * Back never closes the screen directly; only the Exit choice in the rate dialog finishes it.
     */
    @Override
    public void onBackPressed() {

        showRateusDialog();

    }

    public void showRateusDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Rate Us:");
        builder.setMessage("Thank You For Using Our App Please Give Us Your Suggestion And Feedback!");
        builder.setPositiveButton("Rate us", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Tries the store app through the market scheme and falls back to the web store
                // page when no app handles it.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent rateApp = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(rateApp);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="
                                    + getPackageName())));
                }

            }
        });

        builder.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                // Finishes the screen, then attempts the back interstitial; with no ad ready, the
                // screen just closes.
                finish();
            ShowInterstitialBack();    }
        });


        AlertDialog ad = builder.create();
        ad.show();

    }

    /**
     * Each opening resets the install button to disabled, so rate must be pressed within that
     * opening to enable it.
     */
    public void ShowPositivePopup() {
        final SharedPreferences pref;

        epicDialog.setContentView(R.layout.epic_popup_positive);
        closePopUp = epicDialog.findViewById(R.id.closePopUp);
        RateAppBTN = epicDialog.findViewById(R.id.rateBTN);

        // MoreappsBTN is read only at click time, after the lookup below has already run, so the
        // reference is in place.
        RateAppBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_VIEW);
                i.addCategory(Intent.CATEGORY_BROWSABLE);
                i.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(i);
                MoreappsBTN.setEnabled(true);
                MoreappsBTN.setBackgroundResource(R.drawable.installapp);
                RateAppBTN.setEnabled(false);
                RateAppBTN.setBackgroundResource(R.drawable.rate_us_p);
            }
        });

        MoreappsBTN = epicDialog.findViewById(R.id.MoreappsBTN);
        MoreappsBTN.setEnabled(false);
        MoreappsBTN.setBackgroundResource(R.drawable.installapp_p);
        // This preferences file belongs to this activity class, so the RanBefore flag here is
        // independent of HowToUseMod's flag.
        pref=getPreferences(Context.MODE_PRIVATE);

        //Load pref settings
        boolean ranBefore=pref.getBoolean("RanBefore",false);

        // The install handler is bound only while RanBefore is false. Once it is true, the install
        // button is inflated without a handler and ignores clicks.
        if(ranBefore==false)
        {
            MoreappsBTN.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_VIEW);
                    i.addCategory(Intent.CATEGORY_BROWSABLE);
                    i.setData(Uri.parse("https://www.verifysuper.com/cl.php?id=YOUR_LOCKER_ID"));
                    startActivity(i);
                    SharedPreferences.Editor editor=pref.edit();
                    editor.putBoolean("RanBefore",true);
                    editor.commit();
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                    // Setting isEnabled to false disables the unlock button now, and onResume
                    // keeps it disabled on both how-to screens.
                    prefs.edit().putBoolean("isEnabled", false).commit();
                    gotoslotlocked.setEnabled(false);
                    epicDialog.dismiss();
                }
            });
        }
        titleText1 = epicDialog.findViewById(R.id.titleText1);
        titleText2 = epicDialog.findViewById(R.id.titleText2);
        closePopUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the popup and clears every key in the preferences file named RanBefore.
                epicDialog.dismiss();
                SharedPreferences prefs = getSharedPreferences("RanBefore", MODE_PRIVATE);
                prefs.edit().clear().apply();

            }
        });

        // Makes the dialog window transparent so only the popup layout's drawn shape shows.
        epicDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        epicDialog.show();
    }
}
