/*
 * Shows an exit dialog that collects a one-to-five star rating, promotes a gift app and hosts a
 * banner ad, then closes or finishes the host activity depending on what the user taps. onCreate
 * reads the "is_rated" and "show" arguments, and onViewCreated binds the views, chooses the ad
 * path and builds either the rating mode or the cancel mode. It also registers a receiver for a
 * package-specific dismiss action, which onDestroy unregisters. onClick routes every click by view
 * id and shares state with the other methods through isRated, the star index stored as btnNext's
 * tag, and the parallel staViews and stars collections.
 */
package net.fenvaro.android.xmlparser.widget.dialog;

import android.app.Application;
import android.content.IntentFilter;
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
import android.widget.ImageSwitcher;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvaro.promotion.ads.widget.view.MarqueeButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import adapter.GiftListAdapter;
import app.recorder.ui.DialogActionHandler;
import app.promotion.PromotionHelper;
import promotion.GiftCache;
import utils.PackageUtils;
import support.AppUtils;
import cache.SparseCache;
import slot.AdSlot;
import slot.InterstitialSlot;
import entity.PromotionItem;
import callback.StarAnimationListener;
import ads.promotion.AdLoadedDispatcher;

import net.fenvaro.android.xmlparser.application.AbstractApplication;
import net.fenvaro.android.xmlparser.gift.GiftConfig;
import net.fenvaro.promotionsdk.R;

import ads.promotion.PromotionAdsManager;

public class ExitBottomDialog extends DialogFragment implements View.OnClickListener, AdLoadedRunnable.Host {
    public Group rateGroup;
    public LottieAnimationView animationView;
    public ConstraintLayout layoutLlucky;
    public ConstraintLayout rated_layout;
    public ConstraintLayout exitLayout;
    public ImageSwitcher ratingImageSwitcher;

    /**
     * Star image views in rating order; a view's position here is the index used as the key into
     * stars and stored as btnNext's tag.
     */
    public ArrayList<View> staViews;
    /**
     * Maps a star index 0..4 to the drawable shown in the image switcher, so index 0 gives
     * ic_rating_1_star and index 4 gives ic_rating_5_star.
     */
    public SparseIntArray stars;

    public PromotionItem gift;

    /**
     * Starts from the "is_rated" argument and becomes true once a star rating is submitted; when
     * true, btn_rate only dismisses.
     */
    public boolean isRated = false;

    /**
     * Orientation captured in onViewCreated and compared by onConfigurationChanged.
     */
    public int orientation;

    public SharedPreferences preferences;

    public ArrayList<PromotionItem> giftList;

    public ExitDialogReceiver dismissReceiver;
    public MarqueeButton btnNext;

    public static final int DEFAULT_VALUE;
    public static final int L = 0;


    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotating the device closes the dialog instead of relaying it out; a change that keeps
        // the orientation leaves it open.
        if (newConfig.orientation != orientation) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An instance restored from saved state is dismissed at once and skips argument parsing
        // and styling, so a recreated dialog never reappears.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
            return;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            isRated = bundle.getBoolean("is_rated");
            showExit = bundle.getBoolean("show");
        }
        setStyle(STYLE_NORMAL, R.style.Promotion_Dialog_Bottom_Exit);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }
        return inflater.inflate(R.layout.layout_dialog_bottom_exit_rate, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FrameLayout layout_content = view.findViewById(R.id.layout_content);

        exitLayout = view.findViewById(R.id.layout_exit);
        Group rate_group = view.findViewById(R.id.group_rate);
        this.rateGroup = rate_group;
        Group starGroup = view.findViewById(R.id.group_star);

        ratingImageSwitcher = view.findViewById(R.id.is_star);
        AppCompatImageView one = view.findViewById(R.id.iv_1_star);
        AppCompatImageView two = view.findViewById(R.id.iv_2_star);
        AppCompatImageView three = view.findViewById(R.id.iv_3_star);
        AppCompatImageView four = view.findViewById(R.id.iv_4_star);
        AppCompatImageView five = view.findViewById(R.id.iv_5_star);

        animationView = view.findViewById(R.id.animation_view);
        layoutLlucky = view.findViewById(R.id.layout_gift);
        AppCompatTextView tv_title = view.findViewById(R.id.tv_title);
        AppCompatTextView tv_description = view.findViewById(R.id.tv_description);
        AppCompatImageView iv_icon = view.findViewById(R.id.iv_icon);
        MarqueeButton btn_install = view.findViewById(R.id.btn_install);
        btnNext = view.findViewById(R.id.btn_rate);
        MarqueeButton btnExit = view.findViewById(R.id.btn_exit);
        ConstraintLayout lucky_ed = view.findViewById(R.id.layout_rated_gift);
        rated_layout = lucky_ed;
        RecyclerView recyclerView = view.findViewById(R.id.rv_gift);

        orientation = getResources().getConfiguration().orientation;

        // Whether a rating is already recorded; this hides the gift panel and skips loading ads.
        boolean isOpen = GiftCache.isRated(requireContext());

        Application app = requireActivity().getApplication();
        // Ads are only shown for non-premium users who have not rated. An existing banner
        // container is reused, otherwise a new banner is requested and AdLoadedDispatcher is
        // handed this dialog as its host.
        if (!GiftCache.isPremium(requireContext()) && !isOpen) {
            PromotionAdsManager adsManager = PromotionHelper.getAdsManager(app);
            if (adsManager.bannerContainer != null) {
                showCachedAd(app);
            } else {
                if (app instanceof AbstractApplication) {
                    AbstractApplication abstractApplication = (AbstractApplication) app;
                }
                adsManager.showExitRateBanner(requireActivity(), "", -1, new AdLoadedDispatcher(this, app));
            }
        }
        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        giftList = cache.GiftCache.cachedGifts;
        // The factory must be set before setImageResource, because the switcher creates its child
        // image views through it.
        ratingImageSwitcher.setFactory(() -> new AppCompatImageView(requireContext()));
        ratingImageSwitcher.setImageResource(R.drawable.ic_rating_5_star);
        ratingImageSwitcher.setInAnimation(requireContext(), R.anim.anim_exit_dialog_enter_switch_image);
        ratingImageSwitcher.setOutAnimation(requireContext(), R.anim.anim_exit_dialog_exit_switch_image);
        // Already rated: the dialog opens directly in cancel mode and none of the star or gift
        // listeners below are attached.
        if (isRated) {
            showCancelMode();
        } else {
            rateGroup.setVisibility(View.VISIBLE);
            rated_layout.setVisibility(View.GONE);
            if (AppUtils.isRtl(requireContext())) {
                animationView.setScaleX(-1.0f);
            }
            // The gift panel shows only when no rating is stored and at least one cached gift
            // exists.
            layoutLlucky.setVisibility(isOpen || giftList == null || giftList.isEmpty() ? View.GONE : View.VISIBLE);
            List<AppCompatImageView> starList = Arrays.asList(one, two, three, four, five);
            staViews = new ArrayList<>(starList);
            stars = new SparseIntArray();
            stars.put(0, R.drawable.ic_rating_1_star);
            stars.put(1, R.drawable.ic_rating_2_star);
            stars.put(2, R.drawable.ic_rating_3_star);
            stars.put(3, R.drawable.ic_rating_4_star);
            stars.put(4, R.drawable.ic_rating_5_star);
            // Only the first cached gift fills the panel; its title and description are resolved
            // through the GiftConfig maps, and the raw values are passed along with the keys.
            if (giftList != null && !giftList.isEmpty()) {
                gift = giftList.get(0);
                final HashMap titlemap = GiftConfig.getTitleMap(requireContext());
                final String title = gift.title;
                GiftConfig.setTitle(tv_title, titlemap, title, title);
                final HashMap descmap = GiftConfig.getDescriptionMap(requireContext());
                final String desc = gift.descKey;
                final String desc_m = gift.desc;
                GiftConfig.setDescription(tv_description, descmap, desc, desc_m);
                // The icon is looked up under PromotionHelper.path followed by the gift's package
                // name.
                Bitmap bitmap = GiftCache.loadBitmap(iv_icon, gift.icon, PromotionHelper.path + gift.packageName);
                // A bitmap returned here is shown at once; otherwise the image is loaded into iv_icon.
                if (bitmap != null) {
                    iv_icon.setImageBitmap(bitmap);
                }
            }
            animationView.addAnimatorListener(new StarAnimationListener(this, starGroup, 2));
            for (View iv : staViews) {
                iv.setOnClickListener(this);
            }
            layoutLlucky.setOnClickListener(this);
            btn_install.setOnClickListener(this);
        }
        // Keeps the horizontal list's height from changing when its items change.
        recyclerView.setHasFixedSize(true);//保证高度不会因为子项变动而改变
        requireContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        GiftListAdapter adapter = new GiftListAdapter(requireContext(), giftList, R.layout.item_exit_fullscreen_gift, true);
        recyclerView.setAdapter(adapter);

        adapter.actionListener = new DialogActionHandler(this, 0);

        layout_content.setOnClickListener(this);
        exitLayout.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        btnExit.setOnClickListener(this);

        // For a package named a.b the action is "a.b.DISMISS_RATE". The receiver is not exported,
        // so broadcasts from other apps cannot close the dialog.
        String action = requireContext().getPackageName() + ".DISMISS_RATE";
        dismissReceiver = new ExitDialogReceiver(this, action, 0);
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        ContextCompat.registerReceiver(requireContext(), dismissReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Moves the ads manager's shared banner container into the exit layout, below layout_rate, and
     * tints the layout's background.
     */
    public final void showCachedAd(Application application) {
        // The fragment may already be detached when this runs, so it returns before touching
        // resources.
        if (getContext() == null) return;
        PromotionAdsManager adsManager = PromotionHelper.getAdsManager(application);
        FrameLayout bannerContainer = adsManager.bannerContainer;
        // The banner is attached only when the container holds a loaded ad view. It is removed
        // from its previous parent first, because a view with a parent cannot be added again.
        if (bannerContainer != null && bannerContainer.getChildCount() != 0) {
            if (bannerContainer.getParent() != null) {
                ((ViewGroup) bannerContainer.getParent()).removeView(bannerContainer);
            }
            // Width 0 with start and end constrained to the parent makes the banner span the full
            // width of exitLayout.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topToBottom = R.id.layout_rate;
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            exitLayout.addView(bannerContainer, layoutParams);
            exitLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.promotion_exit_dialog_background_color));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The receiver is cleared after unregistering so that a second onDestroy does not
        // unregister it twice.
        if (dismissReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(dismissReceiver);
            dismissReceiver = null;
        }

        // Removing all children also detaches the shared banner container, so showCachedAd can
        // attach it to the next dialog.
        if (exitLayout != null) {
            exitLayout.removeAllViews();
        }
    }

    /**
     * Turns the dialog into its post-rating state: the rating and gift areas become INVISIBLE and
     * keep their space, the rated layout appears, and btnNext is restyled as an enabled Cancel
     * button.
     */
    public final void showCancelMode() {
        layoutLlucky.setVisibility(View.INVISIBLE);
        rateGroup.setVisibility(View.INVISIBLE);
        rated_layout.setVisibility(View.VISIBLE);
        btnNext.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.drawable_bg_exit_activity_exit_btn));
        btnNext.setTextColor(ContextCompat.getColor(requireContext(), R.color.promotion_exit_dialog_text_color_secondary));
        btnNext.setText(android.R.string.cancel);
        btnNext.setContentDescription(getString(android.R.string.cancel));
        btnNext.setEnabled(true);
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();

        // A star tap selects every star up to and including the tapped one. Tapping the fourth
        // star gives index 3, selects stars 0 to 3, shows ic_rating_4_star and stores 3 as
        // btnNext's tag.
        if (id == R.id.iv_1_star || id == R.id.iv_2_star || id == R.id.iv_3_star || id == R.id.iv_4_star || id == R.id.iv_5_star) {
            btnNext.setEnabled(true);

            // A running hint animation is hidden and cancelled as soon as the user picks a star.
            if (animationView.isAnimating()) {
                animationView.setVisibility(View.INVISIBLE);
                animationView.cancelAnimation();
            }
            int index = staViews.indexOf(view);
            for (int i = 0; i < staViews.size(); i++) {
                View image = staViews.get(i);
                image.setSelected(i <= index);
            }
            ratingImageSwitcher.setImageResource(stars.get(index));
            btnNext.setTag(index);
            return;
        }

        if (id == R.id.layout_gift || id == R.id.btn_install) {
            // Opens the store page for the gift. The referrer is URL-encoded, with %3D for '=' and
            // %26 for '&', and embeds the campaign name between the source and the medium.
            if (gift != null)
                PackageUtils.openStore(requireActivity(), "market://details?id=" + gift.packageName + "&referrer=" + "utm_source%3Dacme_exit_bottom_ad"
                        + "_" + GiftCache.getCampaignName() + "%26utm_medium%3Dclick_download");
            return;
        }

        if (id == R.id.btn_rate) {
            if (isRated) {
                dismissAllowingStateLoss();
                return;
            }
            // With five stars, indexes 0 to 3 only record the rating and show a toast, while index
            // 4 also opens the app's store rating. Both paths set isRated and persist APP_RATE.
            // Without a tag nothing is recorded.
            if (btnNext.getTag() != null) {
                int index = (int) btnNext.getTag();
                if (index < staViews.size() - 1) {
                    isRated = true;
                    Toast.makeText(requireContext(), R.string.rate_submitted, Toast.LENGTH_SHORT).show();
                    preferences.edit().putBoolean("APP_RATE", true).apply();
                } else if (index == staViews.size() - 1) {
                    isRated = true;
                    PackageUtils.rateApp(requireActivity());
                    Toast.makeText(requireContext(), R.string.fenvaro_rate_feedback_message, Toast.LENGTH_SHORT).show();
                    preferences.edit().putBoolean("APP_RATE", true).apply();
                }
            }
            // With no gifts to promote, the dialog and the host activity both close.
            if (giftList == null || giftList.isEmpty()) {
                dismissAllowingStateLoss();
                requireActivity().finish();
                return;
            }
            // If a rating is stored the activity finishes; otherwise cancel mode shows the rated
            // gift list instead.
            if (GiftCache.isRated(requireContext())) {
                dismissAllowingStateLoss();
                requireActivity().finish();
            } else {
                showCancelMode();
            }

            return;
        }

        if (id == R.id.layout_content) {
            dismissAllowingStateLoss();
            return;
        }

        // The dialog is dismissed first. When showExit is set and slot 102 is ready, the first
        // provider whose item is an InterstitialSlot and whose showAd returns true leaves the
        // activity open; in every other case the activity finishes.
        if (id == R.id.btn_exit) {
            dismissAllowingStateLoss();
            Application application = requireActivity().getApplication();

            final PromotionAdsManager adsManager = PromotionHelper.getAdsManager(application);
            if (showExit && adsManager.isInterstitialReady(102)) {
                FragmentActivity activity = requireActivity();
                if (adsManager.isInterstitialReady(102)) {
                    for (SparseCache adProvider : adsManager.adProviders) {
                        final AdSlot adItem = adProvider.createItem(1);
                        if (!(adItem instanceof InterstitialSlot)) continue;
                        final InterstitialSlot interstitialItem = (InterstitialSlot) adItem;
                        if (interstitialItem.showAd(activity, 102, "", null)) {
                            return;
                        }
                    }
                }
            }
            requireActivity().finish();
        }
    }

    /**
     * Taken from the "show" argument; only when it is true may btn_exit try to show an
     * interstitial.
     */
    public boolean showExit = false;
}
