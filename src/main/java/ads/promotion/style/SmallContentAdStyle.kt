/*
 * Binds a Google Mobile Ads native ad into a small content layout, as one concrete style of
 * BaseNativeAdLoader. The three key getters each pass a fixed code of this style to the inherited
 * getAdsKey, and getLayoutId names the layout that bindNativeAdViews then fills. Binding runs in
 * one pass: it places a fresh MediaView in the media frame, registers the asset views on the
 * NativeAdView, shows or hides each view by whether its asset is present, rearranges the tag and
 * headline constraints by whether media content exists, and hands the ad to the view last.
 */
package ads.promotion.style

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvaro.promotion.ads.admob.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class SmallContentAdStyle : BaseNativeAdLoader() {
    /**
     * Forwards the caller's resourceId with this style's own code; getAdsKeySecondary differs only
     * in the code it passes.
     */
    override fun getAdsKeyPrimary(resourceId: Int, context: Context): String {
        return getAdsKey(context, resourceId, 6319)
    }

    /**
     * Unlike the two methods around it, this takes no resource from the caller and passes only
     * fixed values to getAdsKey.
     */
    override fun getAdUnitId(context: Context): String {
        return getAdsKey(context, 4628, 6320)
    }

    override fun getAdsKeySecondary(resourceId: Int, context: Context): String {
        return getAdsKey(context, resourceId, 6318)
    }

    /**
     * topMargin is ignored, so every call returns the same layout.
     */
    override fun getLayoutId(topMargin: Float): Int {
        return R.layout.promotion_ads_layout_native_content_small_type
    }

    override fun bindNativeAdViews(nativeAd: NativeAd, nativeAdView: NativeAdView) {
        // The frame is optional: when the layout lacks it, no MediaView is created here.
        val media_view_layout = nativeAdView.findViewById<FrameLayout>(R.id.ads_media_view_layout)
        if (media_view_layout != null) {
            val mediaView = MediaView(nativeAdView.context)
            // Clearing first keeps a rebind of the same view from stacking a second MediaView in
            // the frame.
            media_view_layout.removeAllViews();
            media_view_layout.addView(mediaView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            nativeAdView.mediaView = mediaView
        }

        val headline_text_view = nativeAdView.findViewById<TextView>(R.id.ads_headline_text_view);
        val body_text_view = nativeAdView.findViewById<TextView>(R.id.ads_body_text_view)
        val call_to_action_button = nativeAdView.findViewById<View>(R.id.ads_call_to_action_button)
        val advertiser_text_view = nativeAdView.findViewById<TextView>(R.id.ads_advertiser_text_view)
        val app_icon_image_view = nativeAdView.findViewById<ImageView>(R.id.ads_app_icon_image_view)

        // The layout must contain this tag view, because the non-null assertion throws otherwise,
        // while every other lookup here tolerates a missing view.
        val tag_text_view: TextView = nativeAdView.findViewById<TextView>(R.id.ads_text_view)!!;

        // Asset views are assigned before setNativeAd at the end, so the ad is attached to views
        // that are already registered.
        nativeAdView.headlineView = headline_text_view
        nativeAdView.bodyView = body_text_view
        nativeAdView.callToActionView = call_to_action_button
        nativeAdView.iconView = app_icon_image_view
        nativeAdView.advertiserView = advertiser_text_view

        nativeAdView.headlineView?.apply {
            if (nativeAd.headline != null) {
                visibility = View.VISIBLE
                (this as TextView).text = nativeAd.headline;
            } else {
                visibility = View.GONE

            }
        }

        nativeAdView.mediaView?.apply {
            if (nativeAd.mediaContent != null) {

                media_view_layout?.visibility = View.VISIBLE;
                imageScaleType = ImageView.ScaleType.CENTER_CROP;
                setMediaContent(nativeAd.mediaContent!!)

                // With media: the tag sits in the top-end corner of the media, the headline follows the media
                val mediaParams = tag_text_view.layoutParams
                // Each branch sets all three tag constraints, so rebinding a recycled view with
                // the other kind of ad replaces the earlier constraints instead of mixing with
                // them.
                if (mediaParams is ConstraintLayout.LayoutParams) {

                    mediaParams.apply {
                        topToTop = R.id.ads_media_view_layout
                        endToEnd = R.id.ads_media_view_layout
                        startToEnd = ConstraintLayout.LayoutParams.UNSET
                    }

                    val margin = tag_text_view.resources.getDimensionPixelOffset(R.dimen.promotion_native_ads_tag_margin)

                    mediaParams.setMargins(margin, margin, margin, margin)
                    // Reassigning the mutated params makes the view request a new layout, and the
                    // same holds for the headline below.
                    tag_text_view.layoutParams = mediaParams
                }

                val titleParam = headline_text_view?.layoutParams
                if (titleParam is ConstraintLayout.LayoutParams) {
                    titleParam.apply {
                        startToEnd = R.id.ads_media_view_layout
                    }
                    headline_text_view.layoutParams = titleParam
                }


            } else {
                // The frame stays in the hierarchy as GONE, which ConstraintLayout collapses to
                // zero size, so the constraints below that point at it still resolve.
                media_view_layout?.visibility = View.GONE

                // Without media: the tag is aligned with the headline, the headline follows the tag
                val mediaParams = tag_text_view.layoutParams
                if (mediaParams is ConstraintLayout.LayoutParams) {
                    mediaParams.apply {
                        topToTop = R.id.ads_headline_text_view
                        endToEnd = ConstraintLayout.LayoutParams.UNSET
                        startToEnd = R.id.ads_media_view_layout
                    }

                    // Margins are zeroed because the media branch may have set them on these same
                    // params during an earlier bind.
                    mediaParams.setMargins(0, 0, 0, 0)
                    tag_text_view.layoutParams = mediaParams
                }

                val titleParam = headline_text_view?.layoutParams
                if (titleParam is ConstraintLayout.LayoutParams) {
                    titleParam.apply {
                        // With no media, the row runs from the collapsed frame to the tag and then
                        // the headline. With media, it runs from the frame to the headline, and
                        // the tag sits over the frame's top-end corner.
                        startToEnd = R.id.ads_text_view
                    }
                    headline_text_view.layoutParams = titleParam
                }

            }

        }


        nativeAdView.bodyView?.apply {
            if (nativeAd.body != null) {
                visibility = View.VISIBLE
                (this as TextView).text = nativeAd.body;
            } else {
                visibility = View.GONE;
            }
        }

        nativeAdView.callToActionView?.apply {


            // The view is looked up as a plain View but written through a TextView cast, so the
            // layout's button must be a TextView or a subclass of it. INVISIBLE keeps its space,
            // unlike the GONE used for headline and body.
            if (nativeAd.callToAction != null) {
                visibility = View.VISIBLE
                (this as TextView).text = nativeAd.callToAction
            } else {
                visibility = View.INVISIBLE;
            }
        }

        nativeAdView.iconView?.apply {
            val icon = nativeAd.icon
            val drawable = icon?.drawable
            // Both the image wrapper and its drawable must be non-null, so an icon with no
            // drawable is hidden like a missing one.
            if (icon != null && drawable != null) {
                visibility = View.VISIBLE;
                (this as ImageView).setImageDrawable(drawable)
            } else {
                visibility = View.GONE;
            }
        }

        nativeAdView.starRatingView?.apply {
            if (nativeAd.starRating != null) {
                visibility = View.VISIBLE;
                (this as RatingBar).rating = nativeAd.starRating!!.toFloat()
            } else {
                visibility = View.GONE;
            }
        }

        nativeAdView.advertiserView?.apply {
            if (nativeAd.advertiser != null) {
                visibility = View.VISIBLE;
                (this as TextView).text = nativeAd.advertiser
            } else {
                visibility = View.INVISIBLE;
            }
        }

        // Runs after all asset views are assigned and tells the SDK which ad this view displays.
        nativeAdView.setNativeAd(nativeAd);
    }

}
