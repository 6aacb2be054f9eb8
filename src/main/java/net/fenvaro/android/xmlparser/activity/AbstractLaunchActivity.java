/*
 * Launch screen that takes one of two paths: it shows a terms panel with start and exit buttons,
 * or it goes straight to a loading bar and countdown, and in the end it opens the main activity
 * that a subclass supplies. The value read in onCreate for is_splash_show_again picks the path. On
 * the panel path, the start button sends the consent update. On the other path, that update is
 * sent once, on the first focus change. countDownTimer is created by startCountdown, cancelled in
 * onPause and onDestroy, and recreated in onResume with a shorter delay. The static helpers
 * launchNext and shouldShowAd ask the same ads manager which ad, if any, goes with leaving.
 */
package net.fenvaro.android.xmlparser.activity;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.l_2;

import ads.promotion.ConsentFailureHandler;
import ads.promotion.ConsentUpdateHandler;
import ads.promotion.PromotionAdsManager;

import app.promotion.PromotionHelper;

import ads.AdsAppInterface;

import functions.ConsentParams;
import region.RegionChecker;

import launch.AdListener2;
import launch.AdSource;

import config.AdsConfigHolder;

import display.WindowLayoutHelper;

import common.CoroutineUtils;

import net.fenvaro.promotionsdk.R;

import com.google.android.ump.ConsentRequestParameters;

public abstract class AbstractLaunchActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int DEFAULT_FLAGS = 0;

    /**
     * True only on the path without the terms panel; onResume and onPause manage the timer only
     * while it is set.
     */
    public boolean splashSkipped = false;
    /**
     * Keeps onWindowFocusChanged from calling requestConsentAndLoadAds more than once per activity
     * instance.
     */
    public boolean consentRequested = false;

    /**
     * resumeDuration is the short countdown used after a pause, and splashDuration is the first
     * countdown on the path without the panel; both are handed to AdListener2.
     */
    public final long resumeDuration = 200L;
    public long splashDuration = 8000L;

    /**
     * Holds the value read in onCreate; while it is true, no consent request is sent on focus
     * change.
     */
    public boolean showSplash = false;
    /**
     * Set only after canShowAds has passed and preloadAds has been called.
     */
    public boolean adsReady = false;

    public AdListener2 countDownTimer;
    public RelativeLayout containerLayout;
    public ScrollView termOfServiceScrollView;
    public TextView termOfServiceTextView;
    public Button startButton;
    public Button exitButton;

    /**
     * Subclasses supply the activity class that openMainActivity starts.
     */
    public abstract Class getMainActivityClass();

    public abstract void onLaunchFinished();

    @Override
    public void onCreate(@Nullable Bundle currentState) {
        super.onCreate(currentState);

        int majorVer = Build.VERSION.SDK_INT;
        Window w = getWindow();
        // Clearing translucent navigation and laying out behind the navigation bar lets content
        // reach the screen edges, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS makes the window paint the
        // bar backgrounds itself.
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Cutout settings exist only from Android P on, so they are changed on the attributes
        // object and then written back with setAttributes.
        if (majorVer >= Build.VERSION_CODES.P) {
            final WindowManager.LayoutParams attributes = w.getAttributes();
            WindowLayoutHelper.enableCutoutMode(attributes);
            getWindow().setAttributes(attributes);
        }

        // On the panel path, the start button later writes false under this same key.
        showSplash = (Boolean) CoroutineUtils.getPreference(this, true, "is_splash_show_again");

        if (!showSplash) {
            showLoadingBar(); // Hiện hiệu ứng chờ
            // splashSkipped is set after the timer exists, so the onResume that follows onCreate
            // sees a non-null timer and starts no second countdown.
            startCountdown(splashDuration);
            splashSkipped = true;
        } else {
            setContentView(R.layout.activity_launcher);
            containerLayout = (RelativeLayout) findViewById(R.id.container_layout);
            termOfServiceScrollView = (ScrollView) findViewById(R.id.term_of_service_scroll_view);
            termOfServiceTextView = (TextView) findViewById(R.id.term_of_service_content_text_view);
            startButton = (Button) findViewById(R.id.start_button);
            exitButton = (Button) findViewById(R.id.exit_button);

            support.AppUtils.setPrivacyLinks(new cutter.listeners.MultiActionClickListener(this, 10), termOfServiceTextView);
            // Posting the scroll defers it until the scroll view has been laid out, so the terms
            // text opens at its top.
            termOfServiceScrollView.post(() -> termOfServiceScrollView.scrollTo(0, 0));

            startButton.setOnClickListener(this);
            exitButton.setOnClickListener(this);

            // The translate animation plays only if the layout left the panel hidden.
            if (containerLayout.getVisibility() != View.VISIBLE) {
                containerLayout.setVisibility(View.VISIBLE);
                final Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_translate);
                containerLayout.startAnimation(loadAnimation);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.start_button) {
            // Disabling the button stops repeated taps from sending more consent requests.
            view.setClickable(false);
            SharedPreferences.Editor editor = getSharedPreferences("music_share_date", 0).edit();
            editor.putBoolean("is_splash_show_again", false);
            // apply() writes the preference asynchronously, so the UI is not blocked.
            editor.apply();

            // The panel is hidden, and showLoadingBar then replaces the whole content view with
            // the progress bar.
            containerLayout.setVisibility(View.GONE);
            showLoadingBar();

            AdsConfigHolder config = PromotionAdsManager.DEFAULT_CONFIG;
            PromotionAdsManager promotionAdsManager = PromotionHelper.getAdsManager(getApplication());
            AdSource adSource = new AdSource(this, 0);
            ConsentParams params = new ConsentParams();
            Application application = promotionAdsManager.application;
            // When the application implements AdsAppInterface, personalizedAds is turned off
            // before the params reach ConsentUpdateHandler.
            if (application instanceof AdsAppInterface) {
                params.personalizedAds = false;
            }

            ConsentRequestParameters request = RegionChecker.buildConsentRequest(application);
            ConsentUpdateHandler option = new ConsentUpdateHandler(promotionAdsManager, params, this, adSource);
            ConsentFailureHandler options = new ConsentFailureHandler(adSource, 0);
            // The result goes to ConsentUpdateHandler on success or to ConsentFailureHandler on
            // failure; both hold the same AdSource built around this activity.
            promotionAdsManager.consentInformation.requestConsentInfoUpdate(this, request, option, options);
        } else if (view.getId() == R.id.exit_button) {
            // The exit button finishes the activity and calls resetState on the ads manager.
            finish();
            AdsConfigHolder config = PromotionAdsManager.DEFAULT_CONFIG;
            PromotionHelper.getAdsManager(getApplication()).resetState();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A fresh countdown of resumeDuration starts only on the panel-less path, and only after
        // onPause has dropped the timer.
        if (splashSkipped && countDownTimer == null) {
            startCountdown(resumeDuration);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Nulling the timer is what tells onResume that it must start a new one.
        if (splashSkipped && countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Logic UI ẩn navigation bar
        if (hasFocus) {
            // The flags are applied again on every focus gain, not just once.
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }

        // On the panel-less path, the consent request waits for the first focus change, after the
        // window is shown.
        if (!showSplash && !consentRequested) {
            requestConsentAndLoadAds();
            consentRequested = true;
        }
    }

    // Cập nhật trạng thái đồng ý rồi tải quảng cáo
    public final void requestConsentAndLoadAds() {
        AdsConfigHolder config = PromotionAdsManager.DEFAULT_CONFIG;
        PromotionAdsManager manager = PromotionHelper.getAdsManager(getApplication());
        ConsentRequestParameters request = RegionChecker.buildConsentRequest(manager.application);

        // The update is sent without waiting for its result, so the canShowAds check that follows
        // sees the state the manager holds at that moment.
        manager.consentInformation.requestConsentInfoUpdate(this, request, new l_2(8), new l_2(9));

        // Ads are preloaded and shown only when canShowAds allows it; otherwise adsReady stays
        // false.
        if (manager.canShowAds()) {
            PromotionHelper.getAdsManager(getApplication()).preloadAds();
            adsReady = true;

            if (!PromotionHelper.getAdsManager(getApplication()).isInterstitialReady(100) && !PromotionHelper.getAdsManager(getApplication()).hasPendingInterstitial()) {
                PromotionHelper.getAdsManager(getApplication()).showInterstitial(this);
            }
            PromotionHelper.getAdsManager(getApplication()).showAppOpen();
        }
    }

    // Mở màn hình chính, kèm quảng cáo nếu có sẵn
    public static void launchNext(AbstractLaunchActivity activity) {
        AdsConfigHolder config = PromotionAdsManager.DEFAULT_CONFIG;
        // The checks run in order: an available app-open ad comes first, then a ready interstitial
        // checked with 100; otherwise the main activity opens with no ad.
        if (PromotionHelper.getAdsManager(activity.getApplication()).isAppOpenAvailable(activity)) {
            activity.openMainActivity();
            if (PromotionHelper.getAdsManager(activity.getApplication()).isAppOpenAvailable(activity)) {
                PromotionHelper.getAdsManager(activity.getApplication());
            }
            // The main activity is started before launchAppOpenActivity, and this activity
            // finishes after both calls.
            PromotionHelper.getAdsManager(activity.getApplication()).launchAppOpenActivity(activity);
            activity.finish();
        } else if (PromotionHelper.getAdsManager(activity.getApplication()).isInterstitialReady(100)) {
            activity.openMainActivity();
            activity.finish();
            if (PromotionHelper.getAdsManager(activity.getApplication()).showPromotionInterstitial(activity, "", true, null)) {
                PromotionHelper.getAdsManager(activity.getApplication());
            }
        } else {
            activity.openMainActivity();
            activity.finish();
        }
    }

    public final void startCountdown(long duration) {
        // Each call replaces countDownTimer without cancelling any earlier timer, so onResume
        // first checks that the field is null.
        countDownTimer = new AdListener2(this, duration);
        countDownTimer.start();
    }

    public final void openMainActivity() {
        Intent intent = new Intent(this, getMainActivityClass());
        startActivity(intent);
        // Zero transition animations make the switch to the main activity immediate.
        overridePendingTransition(0, 0);
    }

    public final void showLoadingBar() {
        // setContentView replaces whatever layout was shown, including the terms panel.
        ProgressBar progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.promotion_launch_loading_tint_color)));
        progressBar.setIndeterminate(true);
        // The bar is full width (-1 is MATCH_PARENT); its height and margins come from dimension
        // resources.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, getResources().getDimensionPixelSize(R.dimen.promotion_loading_progress_bar_height));
        params.gravity = 80;
        params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.promotion_loading_view_margin_bottom);
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.promotion_loading_view_margin_horizontal);
        params.setMarginStart(dimensionPixelSize);
        params.setMarginEnd(dimensionPixelSize);
        setContentView(progressBar, params);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result for request code 4369 moves on to the main activity; all other
        // results are ignored.
        if (requestCode == 4369 && resultCode == RESULT_OK) {
            openMainActivity();
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The timer can be null here, either because onPause cleared it or because no countdown
        // was ever started.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * When b is true, either a ready interstitial or an available app-open ad is enough; when b is
     * false, only the app-open ad counts.
     */
    public static boolean shouldShowAd(final AbstractLaunchActivity launchActivity, final boolean b) {
        if (b) {
            return PromotionHelper.getAdsManager(launchActivity.getApplication()).isInterstitialReady(100) || PromotionHelper.getAdsManager(launchActivity.getApplication()).isAppOpenAvailable(launchActivity);
        }
        return PromotionHelper.getAdsManager(launchActivity.getApplication()).isAppOpenAvailable(launchActivity);
    }
}
