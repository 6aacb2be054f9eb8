package com.fenvaro.soundrecorder2.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvaro.soundrecorder2.R;

import ads.promotion.PromotionAdsManager;

import app.common.AppUtils;

import coroutine.CoroutineUtils;

import display.WindowLayoutHelper;

import app.promotion.PromotionHelper;

import statusbar.StatusBarHelper;

//
// • onCreate() → system bar setup
// • onDestroy() → cleanup banner container
//
public class BaseActivity extends AppCompatActivity {

    /** Default shared preferences of the app */
    public SharedPreferences preferences = null;
    
    /** Banner container (null until a banner is loaded) */
    public FrameLayout adContainer;
    
    /** Flag for tracking lifecycle-based ad loading */
    public boolean useLifecycleAd = false;

    /**
     * Runs on every subclass's super.onCreate; subclasses read preferences after that call, so
     * preferences must be assigned here before returning.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // --- Initialize SharedPreferences ---
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        
        // --- Apply light status bar mode ---
        StatusBarHelper.reset(this);
        StatusBarHelper.applyLightMode(this);
        
        // --- Configure system bars ---
        Window window = getWindow();
        
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        
        // --- Apply system UI visibility flags ---
        // LIGHT_STATUS_BAR / LIGHT_NAVIGATION_BAR: dark icons
        // LAYOUT_FULLSCREEN: draw content behind the status bar
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | 
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | 
                View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        );

        // Allow status bar background drawing
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS clear, so the translucent flag added above is removed again
        // before the colour is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        
        // Make status bar transparent
        window.setStatusBarColor(Color.TRANSPARENT);

        // -----------------------------------------------------------
        // BACKWARD COMPATIBILITY FOR API < 26
        // -----------------------------------------------------------
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Simply set nav bar color for older devices
            window.setNavigationBarColor(
                getResources().getColor(R.color.selection_amplitude_line)
            );
        }

        // -----------------------------------------------------------
        // NOTCH / CUTOUT HANDLER
        // -----------------------------------------------------------
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            WindowLayoutHelper.enableCutoutMode(lp);
            // Changes to lp reach the window only through setAttributes.
            getWindow().setAttributes(lp);
        }
    }

    // -----------------------------------------------------------
    // ON DESTROY → remove ads cleanly
    // -----------------------------------------------------------
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when no banner was loaded, for example for premium users, so there is nothing to
        // release.
        if (adContainer == null) {
            return;
        }
        
        // The flag records which loader ran last, so the matching removal call is used for that
        // banner.
        if (useLifecycleAd) {
            // Removal of the lifecycle-based banner
            PromotionAdsManager appDatabase = 
                    PromotionHelper.getAdsManager(getApplication());
            appDatabase.removeBannerAd(adContainer, 205);
        } else {
            // Simple removal
            PromotionHelper.getAdsManager(getApplication())
                    .removeBanner(adContainer);
        }
        
        adContainer.removeAllViews();
        // Dropping the reference makes a repeated onDestroy call return early.
        adContainer = null;
    }
  
    /**
     * Loads a simple banner ad (no lifecycle binding).
     */
    public final void loadBannerAd() {
        // Set before the premium check; for premium users adContainer stays null, so onDestroy
        // returns early whatever the flag holds.
        useLifecycleAd = false;
        
        // Only load ads if user is NOT a premium customer
        if (AppUtils.isPremium(this)) {
            return;
        }
        
        // Find banner container
        adContainer = findViewById(R.id.fl_google_ad);
        
        // Load simple banner
        PromotionHelper.getAdsManager(getApplication())
                .showBanner(getApplicationContext(), adContainer);
    }

    /**
     * Loads a secondary banner ad bound to the activity lifecycle.
     */
    public final void showBannerAdWithLifecycle() {
        // Set before the premium check for the same reason as in loadBannerAd.
        useLifecycleAd = true;
        
        // Skip ads for premium users
        if (AppUtils.isPremium(this)) {
            return;
        }
        
        // findViewById returns null when the layout has no fl_google_ad view.
        adContainer = findViewById(R.id.fl_google_ad);

        PromotionAdsManager appDatabase =
                PromotionHelper.getAdsManager(getApplication());

        appDatabase.showSecondaryBanner(this, adContainer, null);

        // Bind the banner to the activity lifecycle
        CoroutineUtils.bindLifecycle(getLifecycle(), adContainer);
    }

}
