/*
 * A native ad placement whose key is 301 plus the variant. It always uses the medium content
 * layout, whatever the aspect ratio. Its ad unit id and its primary and secondary keys are looked
 * up through getAdsKey, with a type and a fixed second number for each role.
 */
package ads.promotion.style;

import com.fenvaro.promotion.ads.admob.R;

/** A native placement 301 + variant, shown in the medium content layout. */
public final class IndexedAdsEntry extends BaseNativeAdLoader {
    public final int variant;

    public IndexedAdsEntry(int variant) {
        this.variant = variant;
    }

    public int getAdKey() {
        // Variant 2 gives key 303.
        return 301 + variant;
    }

    @Override
    public String getAdUnitId(android.content.Context context) {
        return getAdsKey(context, 4628, 6320);
    }

    @Override
    public String getAdsKeyPrimary(int type, android.content.Context context) {
        return getAdsKey(context, type, 6319);
    }

    @Override
    public String getAdsKeySecondary(int type, android.content.Context context) {
        return getAdsKey(context, type, 6318);
    }

    @Override
    public int getLayoutId(float aspectRatio) {
        return R.layout.promotion_ads_layout_native_content_medium_type;
    }
}
