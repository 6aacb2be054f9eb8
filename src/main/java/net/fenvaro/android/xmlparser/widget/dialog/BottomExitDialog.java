/*
 * Shows a bottom exit dialog that lets the user either leave the host activity or cancel, with a
 * promotion area in the middle. When the app's ad banner holds content, that banner is moved into
 * the dialog. Otherwise a promoted app is shown instead. onViewCreated picks which of the gift,
 * inside-ads gift and ads layouts are visible, binds them, and stores the chosen items in giftItem
 * and secondaryGiftItem. onClick later reads those fields to open the store page for the tapped
 * item. The dialog dismisses itself when recreated from saved state or when the screen orientation
 * changes.
 */
package net.fenvaro.android.xmlparser.widget.dialog;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.fenvaro.promotion.ads.widget.view.MarqueeButton;
import com.fenvaro.promotion.ads.widget.view.MarqueeTextView;

import ads.promotion.PromotionAdsManager;
import app.promotion.PromotionHelper;
import config.AdsConfigHolder;
import app.cutter.BackPressDialog;
import entity.PromotionItem;
import promotion.GiftCache;
import utils.PackageUtils;

import java.util.ArrayList;
import java.util.HashMap;

import net.fenvaro.android.xmlparser.application.AbstractApplication;
import net.fenvaro.android.xmlparser.gift.GiftConfig;
import net.fenvaro.promotionsdk.R;

public class BottomExitDialog extends DialogFragment implements View.OnClickListener {

    /**
     * First entry of cache.GiftCache.cachedGifts, set only by bindGiftView when that list is
     * non-empty; while it is null, taps on layout_gift and btn_icon_install do nothing.
     */
    public PromotionItem giftItem;

    /**
     * Item for the inside-ads gift card, used when no banner is loaded; taken from
     * PromotionHelper.promotionList at PromotionHelper.index.
     */
    public PromotionItem secondaryGiftItem;

    /**
     * Orientation captured in onViewCreated and compared in onConfigurationChanged.
     */
    public int orientation;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the system is recreating the fragment, so the dialog dismisses
        // itself rather than showing again with item fields that were never restored.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        } else {
            setStyle(STYLE_NORMAL, R.style.Promotion_Dialog_Bottom_Exit);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Passes the theme resolved from the style set in onCreate, so the bottom-exit style
        // applies to the dialog window.
        return new BackPressDialog(this, requireContext(), getTheme(), 1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog is null when the fragment is not shown as a dialog, hence the check; a tap
        // outside the window cancels the dialog.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }
        return inflater.inflate(R.layout.layout_dialog_bottom_exit, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        orientation = getResources().getConfiguration().orientation;
        FrameLayout contentLayout = view.findViewById(R.id.content_layout);
        View adsLayout = view.findViewById(R.id.ads_layout);
        FrameLayout adsContentLayout = view.findViewById(R.id.ads_content_layout);
        ConstraintLayout insideAdsGiftLayout = view.findViewById(R.id.inside_ads_gift_layout);
        AppCompatImageView insideAdsGiftCover = view.findViewById(R.id.inside_ads_gift_cover);
        AppCompatImageView insideAdsGiftIcon = view.findViewById(R.id.inside_ads_gift_icon);
        MarqueeTextView insideAdsGiftTitle = view.findViewById(R.id.inside_ads_gift_title);
        MarqueeTextView insideAdsGiftDescriptionTextView = view.findViewById(R.id.inside_ads_gift_description_text_view);
        MarqueeButton insideAdsGiftInstallButton = view.findViewById(R.id.inside_ads_gift_install_button);
        MarqueeTextView cancelButton = view.findViewById(R.id.cancel_button);
        MarqueeTextView exitButton = view.findViewById(R.id.exit_button);
        ConstraintLayout giftLayout = view.findViewById(R.id.layout_gift);
        AppCompatTextView titleTextView = view.findViewById(R.id.tv_title);
        AppCompatTextView descriptionTextView = view.findViewById(R.id.tv_description);
        AppCompatImageView iconImageView = view.findViewById(R.id.iv_icon);
        AppCompatImageView installImageView = view.findViewById(R.id.btn_icon_install);
        FragmentActivity activity = requireActivity();
        // Premium users see neither gift nor ads, only the cancel and exit controls.
        if (GiftCache.isPremium(requireContext())) {
            giftLayout.setVisibility(View.GONE);
            adsLayout.setVisibility(View.GONE);
        } else {
            AbstractApplication application = (AbstractApplication) activity.getApplication();
            AdsConfigHolder configHolder = PromotionAdsManager.DEFAULT_CONFIG;
            FrameLayout adsBanner = PromotionHelper.getAdsManager(activity.getApplication()).bannerContainer;
            // A missing or childless banner container means no ad is loaded, so the ad slot is
            // hidden and a gift fills the space.
            if (adsBanner == null || adsBanner.getChildCount() == 0) {
                adsContentLayout.setVisibility(View.GONE);
                ArrayList<PromotionItem> gifts = PromotionHelper.promotionList;
                // With a promotion list, the inside-ads card replaces the plain gift row; without
                // one, the plain row from bindGiftView is used.
                if (gifts != null && !gifts.isEmpty()) {
                    giftLayout.setVisibility(View.GONE);
                    insideAdsGiftLayout.setVisibility(View.VISIBLE);
                    adsLayout.setVisibility(View.VISIBLE);
                    int index = PromotionHelper.index;
                    // Out-of-range indexes fall back to the first item: with 3 items, index 3
                    // picks gifts.get(0) and index 1 picks gifts.get(1).
                    if (gifts.size() <= index) {
                        secondaryGiftItem = gifts.get(0);
                    } else {
                        secondaryGiftItem = gifts.get(index);
                    }
                    HashMap<String, String> titleMap = GiftConfig.getTitleMap(requireActivity());
                    GiftConfig.setTitle(insideAdsGiftTitle, titleMap, secondaryGiftItem.title, secondaryGiftItem.title);
                    HashMap<String, String> descriptionMap = GiftConfig.getDescriptionMap(requireActivity());
                    GiftConfig.setDescription(insideAdsGiftDescriptionTextView, descriptionMap, secondaryGiftItem.descKey, secondaryGiftItem.desc);
                    // Icon and cover images are keyed by PromotionHelper.path plus the package
                    // name, and the cover adds a suffix so the two images keep separate keys.
                    GiftCache.loadImage(insideAdsGiftIcon, secondaryGiftItem.icon, PromotionHelper.path + secondaryGiftItem.packageName);
                    GiftCache.loadImage(insideAdsGiftCover, secondaryGiftItem.banner, PromotionHelper.path + secondaryGiftItem.packageName + ".icon_bannerPath");
                    insideAdsGiftInstallButton.setOnClickListener(this);
                } else {
                    giftLayout.setVisibility(View.VISIBLE);
                    insideAdsGiftLayout.setVisibility(View.GONE);
                    adsLayout.setVisibility(View.VISIBLE);
                    bindGiftView(titleTextView, descriptionTextView, iconImageView, installImageView, giftLayout);
                }
            } else {
                // APP_RATE is the flag BottomRateDialog writes after a rating; when it is set, the
                // gift row appears alongside the banner, otherwise only the banner shows.
                if (PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("APP_RATE", false)) {
                    insideAdsGiftLayout.setVisibility(View.GONE);
                    giftLayout.setVisibility(View.VISIBLE);
                    adsLayout.setVisibility(View.VISIBLE);
                } else {
                    giftLayout.setVisibility(View.GONE);
                    insideAdsGiftLayout.setVisibility(View.GONE);
                    adsLayout.setVisibility(View.VISIBLE);
                }
                adsContentLayout.setVisibility(View.VISIBLE);
                // A view can have only one parent, so every child of the banner's current parent
                // is removed before the banner is added here; addView would throw otherwise.
                if (adsBanner.getParent() != null) {
                    ((ViewGroup) adsBanner.getParent()).removeAllViews();
                }
                adsContentLayout.removeAllViews();
                adsContentLayout.addView(adsBanner);
                // bindGiftView hides giftLayout again when the cached list is empty, overriding
                // the visibility set above.
                bindGiftView(titleTextView, descriptionTextView, iconImageView, installImageView, giftLayout);
            }
        }
        // exit_layout has no branch in onClick, so a tap on it triggers no action.
        view.findViewById(R.id.exit_layout).setOnClickListener(this);
        contentLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
    }

    /**
     * Fills the plain gift row from the first cached gift and wires both of its click targets; a
     * null or empty list hides the row and leaves giftItem as it was.
     */
    public final void bindGiftView(AppCompatTextView titleTextView,
                                   AppCompatTextView descriptionTextView,
                                   AppCompatImageView iconImageView,
                                   AppCompatImageView installImageView,
                                   ConstraintLayout giftLayout) {
        ArrayList<PromotionItem> gifts = cache.GiftCache.cachedGifts;
        if (gifts != null && !gifts.isEmpty()) {
            giftItem = gifts.get(0);
            HashMap<String, String> titleMap = GiftConfig.getTitleMap(requireContext());
            GiftConfig.setTitle(titleTextView, titleMap, giftItem.title, giftItem.title);
            HashMap<String, String> descriptionMap = GiftConfig.getDescriptionMap(requireContext());
            GiftConfig.setDescription(descriptionTextView, descriptionMap, giftItem.descKey, giftItem.desc);
            // The bitmap is applied only when non-null, so on a miss the view keeps whatever it
            // already shows.
            Bitmap bitmap = GiftCache.loadBitmap(iconImageView, giftItem.icon, PromotionHelper.path + giftItem.packageName);
            if (bitmap != null) {
                iconImageView.setImageBitmap(bitmap);
            }

            giftLayout.setOnClickListener(this);
            installImageView.setOnClickListener(this);
        } else {
            giftLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Exit dismisses the dialog first and then finishes the host activity.
        int id = v.getId();
        if (id == R.id.exit_button) {
            dismissAllowingStateLoss();
            requireActivity().finish();
            return;
        }
        if (id == R.id.layout_gift || id == R.id.btn_icon_install) {
            if (this.giftItem != null) {
                FragmentActivity activity = requireActivity();
                // The store link is the package's market URI with a referrer query that carries
                // GiftCache's campaign name; the dialog stays open after the store opens.
                StringBuilder append = new StringBuilder().append("&referrer=utm_source%3Dsamplevendor_exit_bottom_ad_")
                        .append(GiftCache.getCampaignName())
                        .append("%26utm_medium%3Dclick_download");
                PackageUtils.openStore(activity, "market://details?id=" + this.giftItem.packageName + append);
            }
        } else if (id == R.id.inside_ads_gift_install_button) {
            // Uses the same link form as the gift row, but for the inside-ads card item.
            if (secondaryGiftItem != null) {
                FragmentActivity activity = requireActivity();
                StringBuilder append = new StringBuilder().append("&referrer=utm_source%3Dsamplevendor_exit_bottom_ad_")
                        .append(GiftCache.getCampaignName())
                        .append("%26utm_medium%3Dclick_download");
                PackageUtils.openStore(activity, "market://details?id=" + this.secondaryGiftItem.packageName + append);
            }
        } else if (id == R.id.cancel_button || id == R.id.content_layout) {
            // Cancel and a tap on the content area close only the dialog, leaving the activity
            // running.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only an orientation change closes the dialog; other configuration changes leave it open.
        if (newConfig.orientation != orientation) {
            dismissAllowingStateLoss();
        }
    }
}
