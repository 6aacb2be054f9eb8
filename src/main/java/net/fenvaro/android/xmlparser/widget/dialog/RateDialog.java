/*
 * Shows a rating dialog with five tappable stars, a rate button, a close icon and, when a cached
 * promotion item and a gift name are both present, a gift card plus a feedback button.
 * showRateDialog builds or reuses the fragment under a tag derived from the gift name and adds it
 * through a transaction. onCreate reads the arguments, onViewCreated binds views and picks the
 * promoted item, and onClick handles every tap. A star tap stores the chosen index on the rate
 * button, and the rate-button branch later reads it back. The feedback branch composes a mailto
 * chooser with device details, and the gift branch opens a store link for the selected package.
 */
package net.fenvaro.android.xmlparser.widget.dialog;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.t_2;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.fenvaro.promotion.ads.widget.view.MarqueeButton;
import com.fenvaro.promotion.ads.widget.view.MarqueeTextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import anim.SmoothInterpolator;
import app.promotion.PromotionHelper;
import entity.PromotionItem;
import net.fenvaro.android.xmlparser.gift.GiftConfig;
import net.fenvaro.promotionsdk.R;
import promotion.GiftCache;
import utils.PackageUtils;

public class RateDialog extends DialogFragment implements View.OnClickListener {
    public AppCompatImageView starImageView;
    public AppCompatTextView rateTextView;
    public FrameLayout rateButtonLayout;
    public LottieAnimationView animationView;
    public AppCompatButton feedbackButton;
    public Group starGroup;
    public ConstraintLayout giftContainerLayout;
    public ConstraintLayout rateContentLayout;
    public SharedPreferences preferences;
    /**
     * Kept in one-to-five star order, so a star's list index is its star count minus one; onClick
     * relies on this for selection and for the rate decision.
     */
    public ArrayList<View> starViews;
    /**
     * Maps the same 0-based star index to the large image shown for that rating; keys 0 to 4 line
     * up with starViews.
     */
    public SparseIntArray starDrawables;
    public String giftName;
    public String email;
    /**
     * Stays null when no gift card is set up; the gift and install listeners are only attached
     * when it has been assigned.
     */
    public PromotionItem selectedGift;
    public final t_2 animationListener = new t_2(this, 2);
    /**
     * Sentinel returned by SparseIntArray lookups on a missing key, so it must never equal a real
     * drawable id.
     */
    public final static int ZERO_VALUE = 0;

    /**
     * The tag includes the gift name, so each gift gets its own fragment instance, while a null
     * gift name shares the plain class-name tag.
     */
    public static void showRateDialog(FragmentManager fragmentManager, String email, String giftName) {
        String tag;
        if (giftName == null) {
            tag = RateDialog.class.getName();
        } else {
            tag = RateDialog.class.getName() + "_" + giftName;
        }
        // An existing fragment under the same tag is reused as is, and its arguments are only
        // written when a new instance is created.
        RateDialog rateDialog = (RateDialog) fragmentManager.findFragmentByTag(tag);
        if (rateDialog == null) {
            rateDialog = new RateDialog();
            Bundle bundle = new Bundle();
            bundle.putString("gift_name", giftName);
            bundle.putString("email", email);
            rateDialog.setArguments(bundle);
        }
        // Marks the dialog as shown and commits allowing state loss, bypassing show()
        try {
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(rateDialog, false);
            Field shownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            shownByMe.setAccessible(true);
            shownByMe.set(rateDialog, true);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(rateDialog, tag);
            // Committing allowing state loss works even after the host has saved its state, so the
            // dialog can be shown from late callbacks without throwing.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            // Reflection or transaction failures are only printed, so in that case the dialog is
            // simply not shown and the caller is not told.
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // An explicit null default keeps giftName null when the key is absent; the null check
            // in onViewCreated then hides the gift card.
            giftName = bundle.getString("gift_name", null);
            email = bundle.getString("email");
        }
        setStyle(STYLE_NORMAL, R.style.Promotion_Dialog_Rate);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            // Taps outside the window no longer dismiss the dialog, so it closes only through the
            // close icon, the rate button or the dialog's normal cancel path.
            getDialog().setCanceledOnTouchOutside(false);
        }
        return inflater.inflate(R.layout.promotion_layout_dialog_rate, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the listener added in onViewCreated keeps the animation view from holding this
        // fragment after it is destroyed.
        if (animationView != null) animationView.removeAnimatorListener(animationListener);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        starGroup = view.findViewById(R.id.star_group);
        starImageView = view.findViewById(R.id.star_image_view);
        AppCompatImageView oneStarImageView = view.findViewById(R.id.one_star_image_view);
        AppCompatImageView twoStarImageView = view.findViewById(R.id.two_star_image_view);
        AppCompatImageView threeStarImageView = view.findViewById(R.id.three_star_image_view);
        AppCompatImageView fourStarImageView = view.findViewById(R.id.four_star_image_view);
        AppCompatImageView fiveStarImageView = view.findViewById(R.id.five_star_image_view);
        AppCompatImageView closeImageView = view.findViewById(R.id.close_image_view);
        animationView = view.findViewById(R.id.animation_view);
        feedbackButton = view.findViewById(R.id.feedback_button);
        rateButtonLayout = view.findViewById(R.id.rate_button_layout);
        rateTextView = view.findViewById(R.id.rate_text_view);
        giftContainerLayout = view.findViewById(R.id.gift_container_layout);
        rateContentLayout = view.findViewById(R.id.rate_content_layout);
        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        // The rate button starts disabled and is only enabled by a star tap, so a rating index is
        // normally set before it can be pressed.
        rateButtonLayout.setEnabled(false);
        starViews = new ArrayList<>(Arrays.asList(oneStarImageView, twoStarImageView, threeStarImageView, fourStarImageView, fiveStarImageView));
        starDrawables = new SparseIntArray();
        starDrawables.put(0, R.drawable.ic_rating_1_star);
        starDrawables.put(1, R.drawable.ic_rating_2_star);
        starDrawables.put(2, R.drawable.ic_rating_3_star);
        starDrawables.put(3, R.drawable.ic_rating_4_star);
        starDrawables.put(4, R.drawable.ic_rating_5_star);
        animationView.addAnimatorListener(animationListener);
        List<PromotionItem> promotionItems = GiftCache.promotionItems;
        // The gift card needs cached items and a gift name together; failing either, both the card
        // and the feedback button are hidden.
        if (promotionItems != null && !promotionItems.isEmpty() && giftName != null) {
            AppCompatImageView giftIconImageView = giftContainerLayout.findViewById(R.id.gift_icon_image_view);
            MarqueeTextView giftTitleTextView = giftContainerLayout.findViewById(R.id.gift_title_text_view);
            MarqueeTextView giftDescTextView = giftContainerLayout.findViewById(R.id.gift_desc_text_view);
            MarqueeButton giftInstallButton = giftContainerLayout.findViewById(R.id.gift_install_button);
            for (PromotionItem promotionItem : promotionItems) {
                // The gift is matched by its package; with no match the first cached item is used.
                if (TextUtils.equals(promotionItem.packageName, giftName)) {
                    selectedGift = promotionItem;
                    break;
                }
            }
            // Falls back to the first cached item, which exists because the list was checked
            // non-empty above.
            if (selectedGift == null) selectedGift = promotionItems.get(0);
            HashMap titleHash = GiftConfig.getTitleMap(requireContext());
            GiftConfig.setTitle(giftTitleTextView, titleHash, selectedGift.title, selectedGift.title);
            HashMap hash = GiftConfig.getDescriptionMap(requireContext());
            GiftConfig.setDescription(giftDescTextView, hash, selectedGift.descKey, selectedGift.desc);
            // The second argument joins the helper's path prefix with the package name, giving
            // each gift its own image location.
            GiftCache.loadImage(giftIconImageView, selectedGift.icon, PromotionHelper.path + selectedGift.packageName);
            giftContainerLayout.findViewById(R.id.rate_gift_bg_view).setOnClickListener(this);
            giftInstallButton.setOnClickListener(this);
        } else {
            feedbackButton.setVisibility(View.GONE);
            giftContainerLayout.setVisibility(View.GONE);
        }
        // Every star, the close icon, the rate and feedback buttons, and the gift views when
        // present, route to the single onClick below.
        for (View starView : starViews) starView.setOnClickListener(this);
        closeImageView.setOnClickListener(this);
        rateButtonLayout.setOnClickListener(this);
        feedbackButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.one_star_image_view ||
                id == R.id.two_star_image_view ||
                id == R.id.three_star_image_view ||
                id == R.id.four_star_image_view ||
                id == R.id.five_star_image_view) {
            rateButtonLayout.setEnabled(true);
            rateTextView.setEnabled(true);
            // For example, tapping the third star gives index 2: stars 0 to 2 are selected, stars
            // 3 and 4 cleared, and tag 2 is stored for the rate button.
            int index = starViews.indexOf(v);
            for (int i = 0; i < starViews.size(); i++) starViews.get(i).setSelected(i <= index);
            rateButtonLayout.setTag(index);
            // A missing key yields ZERO_VALUE, for example index -1 if the view were not in
            // starViews, and the big star image is then left unchanged.
            int res = starDrawables.get(index, ZERO_VALUE);
            if (res != ZERO_VALUE) starImageView.setImageResource(res);
            List<PromotionItem> promotionItems = GiftCache.promotionItems;
            // Below five stars, reveal the gift promotion and the feedback button
            if (!GiftCache.isInstalled(requireContext())
                    && promotionItems != null && !promotionItems.isEmpty()
                    && giftName != null && id != R.id.five_star_image_view
                    && giftContainerLayout.getVisibility() != View.VISIBLE) {
                Transition transition = new AutoTransition();
                transition.setDuration(300L);
                transition.setInterpolator(new SmoothInterpolator());
                // The delayed transition must start before the visibility changes so that
                // AutoTransition captures both states and animates them over 300 ms.
                TransitionManager.beginDelayedTransition(rateContentLayout, transition);
                giftContainerLayout.setVisibility(View.VISIBLE);
                feedbackButton.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.rate_button_layout) {
            // With no stored index the rating is not recorded, and the dialog is still dismissed
            // below.
            if (rateButtonLayout.getTag() != null) {
                // starDrawables.size() - 1 is 4, so indices 0 to 3 (one to four stars) only show a
                // toast, and index 4 (five stars) also opens the app's rating page.
                if ((int) rateButtonLayout.getTag() < starDrawables.size() - 1) {
                    Toast.makeText(requireContext(), R.string.rate_submitted, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(requireContext(), R.string.dialog_fivestar_sub, Toast.LENGTH_SHORT).show();
                    PackageUtils.rateApp(requireActivity());
                }
                // The APP_RATE flag is saved for any submitted rating, low or high, in the default
                // shared preferences.
                preferences.edit().putBoolean("APP_RATE", true).apply();
            }
            dismissAllowingStateLoss();
        } else if (id == R.id.feedback_button) {
            // Without an address the feedback tap does nothing and the dialog stays open.
            if (TextUtils.isEmpty(email)) return;
            StringBuilder subject = new StringBuilder("Feedback");
            // Leading blank lines leave room at the top of the message for the user's own text
            // above the device details.
            StringBuilder body = new StringBuilder("\n\n\n\n\n");
            try {
                PackageInfo pi = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0);
                subject.append(" to ").append(getString(pi.applicationInfo.labelRes)).append(" v").append(pi.versionName);
                body.append(getString(pi.applicationInfo.labelRes)).append(" v").append(pi.versionName).append("\n\n");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            ActivityManager activityManager = (ActivityManager) requireContext().getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            body.append("Package Name: ").append(requireContext().getPackageName()).append("\n")
                    .append("Model: ").append(Build.MODEL)
                    .append("\nOS: Android ").append(Build.VERSION.RELEASE)
                    .append("\nCPU: ").append(Build.HARDWARE).append(", ").append(Arrays.toString(Build.SUPPORTED_ABIS))
                    .append("\nScreen Size: ").append(displayMetrics.widthPixels).append("×").append(displayMetrics.heightPixels)
                    .append("\nScreen Density: ").append(displayMetrics.densityDpi)
                    .append("\nTotal Memory: ").append(memoryInfo.totalMem / 1024 / 1024).append("M")
                    .append("\nFree Memory: ").append(memoryInfo.availMem / 1024 / 1024).append("M")
                    .append("\n").append(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));
            // ACTION_SENDTO with a bare mailto URI limits the choice to email apps, and the
            // address, subject and body travel as extras.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            intent.putExtra(Intent.EXTRA_SUBJECT, subject.toString());
            intent.putExtra(Intent.EXTRA_TEXT, body.toString());
            startActivity(Intent.createChooser(intent, "Choose Email Client..."));
        } else if (id == R.id.close_image_view) {
            // Closing stores no rating and writes no preference.
            dismissAllowingStateLoss();
        } else if (id == R.id.rate_gift_bg_view || id == R.id.gift_install_button) {
            if (selectedGift != null) {
                // The referrer query is percent-encoded inside the market URL and carries the
                // campaign name from GiftCache, so store installs can be attributed to this
                // dialog.
                PackageUtils.openStore(requireActivity(), "market://details?id=" + selectedGift.packageName + "&referrer=" + "utm_source%3Dexamplesoft_exit_rate_ad_" + GiftCache.getCampaignName() + "%26utm_medium%3Dclick_download");
            }
        }
    }
}
