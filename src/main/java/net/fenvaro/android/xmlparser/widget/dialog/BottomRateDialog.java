/*
 * Shows a bottom exit dialog that asks for a star rating and shows either the host's ad banner or
 * a promoted app below it. onViewCreated wires the five stars, their drawable map and the
 * animation listener. It then fills the promotion area: nothing once the app is rated, only a gift
 * for premium users, otherwise a banner, a gift, or a random pick when both exist. In onClick,
 * stars one to three select a rating that the rate button submits, while stars four and five open
 * the store at once. Both paths record APP_RATE in default shared preferences. Exit finishes the
 * host activity, and the dialog dismisses itself on restore or orientation change.
 */
package net.fenvaro.android.xmlparser.widget.dialog;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvaro.promotion.ads.widget.view.MarqueeButton;

import ads.promotion.PromotionAdsManager;
import app.promotion.PromotionHelper;
import callback.StarAnimationListener;
import config.AdsConfigHolder;
import app.cutter.BackPressDialog;
import entity.PromotionItem;
import promotion.GiftCache;
import utils.PackageUtils;
import support.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import net.fenvaro.android.xmlparser.gift.GiftConfig;
import net.fenvaro.promotionsdk.R;

public class BottomRateDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Orientation captured in onViewCreated for the check in onConfigurationChanged.
     */
    public int orientation;

    /**
     * Reference to cache.GiftCache.cachedGifts taken in onViewCreated, read again by bindGiftView.
     */
    public ArrayList<PromotionItem> gifts;


    /**
     * Kept as a field because bindGiftView switches its visibility.
     */
    public ConstraintLayout giftLayout;

    /**
     * First cached gift, set by bindGiftView; while it is null, taps on the gift row and install
     * button do nothing.
     */
    public PromotionItem giftItem;

    /**
     * Ad label, hidden or shown together with the promotion content.
     */
    public AppCompatTextView adTagTextView;
    public MarqueeButton rateButton;
    public Group rateGroup;
    public LottieAnimationView animationView;
    /**
     * Maps star index 0 to 4 to the drawable for that many stars; for example, index 2 maps to the
     * three-star image.
     */
    public SparseIntArray starDrawables;
    /**
     * The five star views in order; a view's index here is the position stored on rateButton.
     */
    public ArrayList<View> starViews;

    /**
     * Default shared preferences, where the rating flows write APP_RATE.
     */
    public SharedPreferences preferences;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        } else {
            setStyle(STYLE_NORMAL, R.style.Promotion_Dialog_Bottom_Exit);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Passes the theme resolved from the style set in onCreate.
        return new BackPressDialog(this, requireContext(), getTheme(), 2);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog is null when the fragment is not shown as a dialog; a tap outside the window
        // cancels it.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }
        View view = inflater.inflate(R.layout.layout_dialog_bottom_rate, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        orientation = getResources().getConfiguration().orientation;
        FrameLayout contentLayout = view.findViewById(R.id.layout_content);
        FrameLayout adsContentLayout = view.findViewById(R.id.ads_content_layout);
        adTagTextView = view.findViewById(R.id.ad_tag_text_view);
        rateGroup = view.findViewById(R.id.group_rate);
        Group starGroup = view.findViewById(R.id.group_star);
        AppCompatImageView iv1Star = view.findViewById(R.id.iv_1_star);
        AppCompatImageView iv2Star = view.findViewById(R.id.iv_2_star);
        AppCompatImageView iv3Star = view.findViewById(R.id.iv_3_star);
        AppCompatImageView iv4Star = view.findViewById(R.id.iv_4_star);
        AppCompatImageView iv5Star = view.findViewById(R.id.iv_5_star);
        animationView = view.findViewById(R.id.animation_view);

        giftLayout = view.findViewById(R.id.layout_gift);
        AppCompatTextView titleTextView = view.findViewById(R.id.tv_title);
        AppCompatTextView descriptionTextView = view.findViewById(R.id.tv_description);
        AppCompatImageView iconImageView = view.findViewById(R.id.iv_icon);
        rateButton = view.findViewById(R.id.btn_rate);
        MarqueeButton exitButton = view.findViewById(R.id.btn_exit);
        MarqueeButton installButton = view.findViewById(R.id.btn_install);
        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        // Checked before any promotion choice, because a rated user sees no gift and no ad.
        boolean isRated = GiftCache.isRated(requireContext());

        gifts = cache.GiftCache.cachedGifts;
        List<View> views = Arrays.asList(iv1Star, iv2Star, iv3Star, iv4Star, iv5Star);

        rateGroup.setVisibility(View.VISIBLE);

        // In right-to-left layouts the animation is mirrored horizontally.
        if (AppUtils.isRtl(requireContext())) {
            animationView.setScaleX(-1f);
        }
        starViews = new ArrayList<>(views);
        starDrawables = new SparseIntArray();
        starDrawables.put(0, R.drawable.ic_rating_1_star);
        starDrawables.put(1, R.drawable.ic_rating_2_star);
        starDrawables.put(2, R.drawable.ic_rating_3_star);
        starDrawables.put(3, R.drawable.ic_rating_4_star);
        starDrawables.put(4, R.drawable.ic_rating_5_star);
        animationView.addAnimatorListener(new StarAnimationListener(this, starGroup, 1));
        // Every star routes to onClick, which tells low and high ratings apart by view id.
        for (View v: starViews) {
            v.setOnClickListener(this);
        }


        if (isRated) {
            giftLayout.setVisibility(View.GONE);
            adsContentLayout.setVisibility(View.GONE);
            adTagTextView.setVisibility(View.GONE);
        } else {
            // Premium users get no banner but still see a gift when the cached list has entries.
            if (GiftCache.isPremium(requireContext())) {
                adsContentLayout.setVisibility(View.GONE);
                if (gifts != null && !gifts.isEmpty()) {
                    bindGiftView(titleTextView, descriptionTextView, iconImageView, installButton);
                } else {
                    giftLayout.setVisibility(View.GONE);
                    adTagTextView.setVisibility(View.GONE);
                }
            } else {
                AdsConfigHolder configHolder = PromotionAdsManager.DEFAULT_CONFIG;
                FrameLayout adsBanner = PromotionHelper.getAdsManager(requireActivity().getApplication()).bannerContainer;
                // A banner counts only when the container exists and holds at least one child.
                boolean hasBanner = adsBanner != null && adsBanner.getChildCount() > 0;
                boolean hasGifts = false;
                // hasGifts becomes true at the first cached gift that is not installed; with items
                // A installed and B not, the loop stops at index 1.
                if (gifts != null && !gifts.isEmpty()) {
                    for (int i = 0; i < gifts.size(); i++) {
                        PromotionItem item = gifts.get(i);
                        boolean installed = PackageUtils.isInstalled(requireActivity(), item.packageName);
                        if (!installed) {
                            hasGifts = true;
                            break;
                        }
                    }
                }
                if (hasGifts && hasBanner) {
                    // Show the banner in about 7 of 10 cases, the gift otherwise
                    Random r = new Random(System.currentTimeMillis());
                    // nextInt(10) + 1 gives 1 to 10, and 4 through 10 pick the banner; each time a
                    // new Random is seeded from the clock.
                    if (r.nextInt(10) + 1 > 3) {
                        moveAdLayout(adsBanner, adsContentLayout);
                        giftLayout.setVisibility(View.GONE);
                    } else {
                        adsContentLayout.setVisibility(View.GONE);
                        bindGiftView(titleTextView, descriptionTextView, iconImageView, installButton);
                    }
                } else if (hasBanner) {
                    moveAdLayout(adsBanner, adsContentLayout);
                    giftLayout.setVisibility(View.GONE);
                } else if (hasGifts) {
                    adsContentLayout.setVisibility(View.GONE);
                    bindGiftView(titleTextView, descriptionTextView, iconImageView, installButton);
                } else {
                    // With neither source available, the whole promotion area and its label are
                    // hidden.
                    giftLayout.setVisibility(View.GONE);
                    adsContentLayout.setVisibility(View.GONE);
                    adTagTextView.setVisibility(View.GONE);
                }
            }
        }
        view.findViewById(R.id.layout_exit).setOnClickListener(this);
        contentLayout.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
    }

    /**
     * Moves the shared banner container into this dialog. A view can have only one parent, so
     * every child of its current parent is removed first. The slot is then cleared so it holds
     * only the banner.
     */
    public final void moveAdLayout(@NonNull FrameLayout adsBanner, @NonNull FrameLayout adsContentLayout) {
        if (adsBanner.getParent() != null) {
            ((ViewGroup) adsBanner.getParent()).removeAllViews();
        }
        adsContentLayout.removeAllViews();
        adsContentLayout.addView(adsBanner);
    }

    /**
     * Shows the row only if at least one cached gift is not installed, while the text, icon and
     * giftItem come from the first entry. Example: with A installed and B not, the loop stops on B
     * with installed false. The row shows, filled with A's details. A null or empty list changes
     * nothing.
     */
    public final void bindGiftView(AppCompatTextView titleTextView,
                                   AppCompatTextView descriptionTextView,
                                   AppCompatImageView iconImageView,
                                   MarqueeButton installButton) {
        if (gifts != null && !gifts.isEmpty()) {
            boolean installed = false;
            for (PromotionItem item : gifts) {
                installed = PackageUtils.isInstalled(requireActivity(), item.packageName);
                if (!installed) {
                    break;
                }
            }
            if (installed) {
                giftLayout.setVisibility(View.GONE);
                adTagTextView.setVisibility(View.GONE);
            } else {
                giftLayout.setVisibility(View.VISIBLE);
                adTagTextView.setVisibility(View.VISIBLE);
            }
            giftItem = gifts.get(0);
            HashMap<String, String> titleMap = GiftConfig.getTitleMap(requireContext());
            GiftConfig.setTitle(titleTextView, titleMap, giftItem.title, giftItem.title);
            HashMap<String, String> descriptionMap = GiftConfig.getDescriptionMap(requireContext());
            GiftConfig.setDescription(descriptionTextView, descriptionMap, giftItem.descKey, giftItem.desc);
            // The bitmap is applied only when non-null; otherwise the view keeps its current
            // image.
            Bitmap bitmap = GiftCache.loadBitmap(iconImageView, giftItem.icon, PromotionHelper.path + giftItem.packageName);
            if (bitmap != null) {
                iconImageView.setImageBitmap(bitmap);
            }

            giftLayout.setOnClickListener(this);
            installButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_1_star
                || id == R.id.iv_2_star
                || id == R.id.iv_3_star) {
            // Stars one to three only record a choice: they enable the rate button and stop any
            // running animation.
            rateButton.setEnabled(true);
            if (animationView.isAnimating()) {
                animationView.setVisibility(View.INVISIBLE);
                animationView.cancelAnimation();
            }
            // Tapping the second star gives position 1, so stars 0 and 1 are selected and stars 2
            // to 4 are cleared.
            int position = starViews.indexOf(v);
            for (int i = 0; i < starViews.size(); i++) {
                View view = starViews.get(i);
                if (i <= position) {
                    view.setSelected(true);
                } else {
                    view.setSelected(false);
                }
            }
            rateButton.setTag(position);
        } else if (id == R.id.iv_4_star || id == R.id.iv_5_star) {
            // High ratings go straight to the store: rateApp when the application is an
            // AbstractApplication, otherwise the market page for this package.
            if (AppUtils.isAbstractApplication(requireActivity().getApplication())) {
                PackageUtils.rateApp(requireActivity());
            } else {
                PackageUtils.openStore(requireActivity(), "market://details?id=" + requireContext().getPackageName());
            }
            Toast.makeText(requireContext(), R.string.fenvaro_rate_feedback_message,
                    Toast.LENGTH_SHORT).show();
            // Records that the user rated; BottomExitDialog reads this flag to decide whether to
            // show its gift row next to the banner.
            preferences.edit().putBoolean("APP_RATE", true).apply();
            dismissAllowingStateLoss();
        } else if (id == R.id.btn_rate) {
            // A missing tag means no low star has been tapped yet, so a prompt toast appears and
            // the dialog stays open.
            if (rateButton.getTag() != null) {
                int position = (int) rateButton.getTag();
                // starViews.size() - 2 is 3, and only positions 0 to 2 are ever stored, so each
                // submit saves APP_RATE; for example, the third star gives 2 < 3.
                if (position < starViews.size() - 2) {
                    Toast.makeText(requireContext(), R.string.rate_submitted,
                            Toast.LENGTH_SHORT).show();
                    preferences.edit().putBoolean("APP_RATE", true).apply();
                }
                dismissAllowingStateLoss();
            } else {
                Toast.makeText(requireContext(), R.string.dialog_fivestar_sub, Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.layout_gift || id == R.id.btn_install) {
            if (this.giftItem != null) {
                FragmentActivity activity = requireActivity();
                // The store link is the gift package's market URI with a referrer query carrying
                // GiftCache's campaign name; the dialog stays open.
                StringBuilder append = new StringBuilder().append("&referrer=utm_source%3Dsamplevendor_exit_bottom_ad_")
                        .append(GiftCache.getCampaignName())
                        .append("%26utm_medium%3Dclick_download");
                PackageUtils.openStore(activity, "market://details?id=" + this.giftItem.packageName + append);
            }
        } else if (id == R.id.layout_content) {
            // A tap on the content area only dismisses the dialog.
            dismissAllowingStateLoss();
        } else if (id == R.id.btn_exit) {
            // Exit dismisses the dialog first and then finishes the host activity.
            dismissAllowingStateLoss();
            requireActivity().finish();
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
