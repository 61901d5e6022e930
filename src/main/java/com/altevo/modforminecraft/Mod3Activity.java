/*
 * Extends the second mod's screen and keeps everything its parent's onCreate sets up, changing
 * only what the install button opens.
 */
package com.altevo.modforminecraft;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

// The third mod's screen: Mod2Activity's, with "How to install" leading to HowToUseMod3.
public class Mod3Activity extends Mod2Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs after super.onCreate, which must already have bound howtoinstall. A view keeps
        // a single click listener, so this one replaces the parent's.
        howtoinstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Mod3Activity.this, HowToUseMod3.class));
                // The guide is requested before the inherited ShowTPVideoInterstitial runs.
                ShowTPVideoInterstitial();
            }
        });
    }
}
