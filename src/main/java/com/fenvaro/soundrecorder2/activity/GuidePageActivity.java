/*
 * Shows a four-slide intro in a ViewPager with four page dots, a next button and, for non-premium
 * users, a native ad; pressing back on the first or last slide opens MainActivity. onCreate finds
 * the views, loads the ad, fills the image list and hands it to the adapter, then attaches a
 * page-change listener and a click listener that both receive this activity. Those helpers can
 * then reach the public view fields. onDestroy releases the ad through the same key, 302, that
 * onCreate passed to loadNativeAd.
 */
package com.fenvaro.soundrecorder2.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.l_2;
import androidx.viewpager.widget.ViewPager;

import com.fenvaro.soundrecorder2.R;

import java.util.ArrayList;

import slot.AdSlot;
import slot.NativeSlot;

import cache.SparseCache;

import ads.promotion.PromotionAdsManager;

import app.common.AppUtils;

import cutter.listeners.MultiActionClickListener;

import c6.NativeAdEntry;

import pager.GuidePageAdapter;

import app.promotion.PromotionHelper;

import ui.GuidePageChangeListener;

import utils.FileUtils;

// This Activity is using VIEW-PAGER + CUSTOM PAGE ADAPTER  
// 
// • First-time intro slideshow  
// • Ad support  
// • Page indicators  
// • Next screen → MainActivity
public class GuidePageActivity extends AppCompatActivity {

    // ▼▼▼ UI MEMBERS ▼▼▼
    public ViewPager viewPager;         // Slide container
    public TextView titleText;          // Title display
    public TextView descriptionText;    // Description display

    /**
     * One dot per slide; onCreate widens only the first to 12dp and marks it selected as the
     * starting state.
     */
    public ImageView indicatorOne, indicatorTwo, indicatorThree, indicatorFour;
    public TextView nextButton;         // Next or Done button

    /**
     * Stays null for premium users, and onDestroy uses that null to skip all ad cleanup.
     */
    public FrameLayout adContainer;     // Ad container

    // Resource list for images
    public final ArrayList<Integer> imageResIds = new ArrayList<>();

    public static final int startPage = 0;

    // ------------------------------------------------------
    // BACK BUTTON HANDLER → Move to Main or go previous slide
    // ------------------------------------------------------
    @Override
    public final void onBackPressed() {

        // If user is not on first or last page, go to the previous slide
        if (viewPager.getCurrentItem() != 0 && viewPager.getCurrentItem() != 3) {

            // Only pages 1 and 2 step back one page (page 2 goes to 1, page 1 goes to 0); pages 0
            // and 3 reach the else branch, and 3 is the last index because imageResIds holds four
            // entries.
            if (viewPager.getCurrentItem() == 1) {
                viewPager.setCurrentItem(0);
            } else if (viewPager.getCurrentItem() == 2) {
                viewPager.setCurrentItem(1);
            }

        } else {
            // First or last → move to Main Activity
            super.onBackPressed();

            // CLEAR_TOP closes any activities stacked above an existing MainActivity in the task,
            // so leaving the guide lands on a single main screen.
            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
            );

            startActivity(mainIntent);
            finish();
        }
    }
     // ------------------------------------------------------
     // ON CREATE — Setup UI + Ads + Page Adapter + Listeners
     // ------------------------------------------------------
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // -----------------------------------------------
        // SYSTEM BAR SETUP
        // -----------------------------------------------
        EdgeToEdge.enable(this, SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT));
        // Runs after EdgeToEdge.enable so this navigation bar color replaces the transparent one
        // chosen there; the null check covers a missing window.
        if (getWindow() != null) {
            getWindow().setNavigationBarColor(getColor(R.color.guide_bg_end));
        }
        super.onCreate(savedInstanceState);

        // -----------------------------------------------
        // MAIN UI SETUP
        // -----------------------------------------------
        setContentView(R.layout.activity_guide_page);

        // FIND UI VIEWS
        // ROOT VIEW -> LISTEN INSETS
        View rootView = findViewById(R.id.guide_page_root);

        // The root view gets a window-insets listener because edge-to-edge lets content draw under
        // the system bars.
        l_2 insetsListener = new l_2(10);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, insetsListener);

        viewPager = findViewById(R.id.guide_page_vp);
        titleText = findViewById(R.id.guide_page_tv);
        descriptionText = findViewById(R.id.guide_page_tv_des);
        indicatorOne = findViewById(R.id.guide_page_iv_one);
        indicatorTwo = findViewById(R.id.guide_page_iv_two);
        indicatorThree = findViewById(R.id.guide_page_iv_three);
        indicatorFour = findViewById(R.id.guide_page_iv_four);
        nextButton = findViewById(R.id.guide_page_tv_next);

        // -----------------------------------------------
        // PROMOTION AD
        // IF USER IS NOT PREMIUM
        // -----------------------------------------------
        if (!AppUtils.isPremium(this)) {
            adContainer = findViewById(R.id.fl_google_ad);

            PromotionAdsManager appDatabase =
                    PromotionHelper.getAdsManager(getApplication());

            // If no provider is registered, no ad is requested and the container stays empty; an
            // empty list still sets adContainer, so onDestroy still clears it.
            ArrayList sources = appDatabase.adProviders;
            if (!sources.isEmpty()) {
                // The key 302 must match the key onDestroy reads from each provider's entries, or
                // the ad would not be released.
                appDatabase.loadNativeAd(this, sources.listIterator(), adContainer, 302, "", 0, 0, null);
            }
        }

        // -----------------------------------------------
        // PAGER IMAGE LIST
        // -----------------------------------------------
        imageResIds.add(R.drawable.start_img01);
        // The slide count follows this list: four entries give pages 0 to 3, the first and last
        // pages that onBackPressed checks for.
        imageResIds.add(R.drawable.start_img02);
        imageResIds.add(R.drawable.start_img03);
        imageResIds.add(R.drawable.start_img04);

        // -----------------------------------------------
        // VIEWPAGER SETUP
        // -----------------------------------------------
        GuidePageAdapter adapter = new GuidePageAdapter();
        // The adapter's fields are set before setAdapter so it already has its images and activity
        // when the pager first builds pages.
        adapter.images = imageResIds;
        adapter.activity = this;

        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);

        // -----------------------------------------------
        // INDICATOR INITIAL STATE (highlight item #1)
        // -----------------------------------------------
        LinearLayout.LayoutParams lp =
                (LinearLayout.LayoutParams) indicatorOne.getLayoutParams();
        // Done by hand because no page-change callback fires for the starting page 0, so the first
        // dot would otherwise not look active.
        lp.width = FileUtils.dpToPx(this, 12.0F);
        indicatorOne.setLayoutParams(lp);
        indicatorOne.setSelected(true);

        // -----------------------------------------------
        // VIEWPAGER CHANGE LISTENER
        // -----------------------------------------------
        viewPager.addOnPageChangeListener(new GuidePageChangeListener(this));

        // NEXT BUTTON
        nextButton.setOnClickListener(new MultiActionClickListener(this, 3));
    }


    // ------------------------------------------------------
    // ON DESTROY — Safe cleanup of ads
    // ------------------------------------------------------
    @Override
    public final void onDestroy() {
        super.onDestroy();

        // For each provider, only a NativeSlot returned for item 2 holds placement entries; the
        // entry under 302, the key used in onCreate, is destroyed for this container, and
        // providers without it are skipped.
        if (adContainer != null) {
            PromotionAdsManager appDatabase =
                    PromotionHelper.getAdsManager(getApplication());

            // Release the native ad shown in this container by every source
            for (SparseCache source : appDatabase.adProviders) {
                AdSlot slot = source.createItem(2);
                NativeSlot nativeSlot;
                if (slot instanceof NativeSlot) {
                    nativeSlot = (NativeSlot) slot;
                } else {
                    nativeSlot = null;
                }
                if (nativeSlot != null) {
                    NativeAdEntry entry = (NativeAdEntry) nativeSlot.entries.get(302, null);
                    if (entry != null) {
                        entry.destroyAd(adContainer);
                    }
                }
            }

            // Clearing the views and nulling the field means a repeated call finds nothing to
            // release.
            adContainer.removeAllViews();
            adContainer = null;
        }
    }
}
