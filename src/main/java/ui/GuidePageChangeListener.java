/*
 * Updates the guide screen each time the pager selects a page. The title and description come from
 * parallel arrays indexed by position, all four indicators are resized and marked selected or not,
 * and the button text changes on the last page. The scroll callbacks do nothing.
 */
package ui;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.activity.GuidePageActivity;

import utils.FileUtils;

/** Follows the guide's page: its title and text, the widened indicator, and the button's word. */
public final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * Both arrays hold four entries, one per page, in the same order as the indicators.
     */
    private static final int[] TITLES = {R.string.guide_pager_one, R.string.guide_pager_two,
            R.string.guide_pager_three, R.string.guide_pager_four};
    private static final int[] TEXTS = {R.string.guide_pager_one_des, R.string.guide_pager_two_des,
            R.string.guide_pager_three_des, R.string.guide_pager_four_des};

    public final GuidePageActivity activity;

    public GuidePageChangeListener(GuidePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.titleText.setText(TITLES[position]);
        activity.descriptionText.setText(TEXTS[position]);
        ImageView[] indicators = {activity.indicatorOne, activity.indicatorTwo, activity.indicatorThree, activity.indicatorFour};
        for (int i = 0; i < indicators.length; i++) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) indicators[i].getLayoutParams();
            // The current page's indicator is 12 dp wide and the others are 6 dp, converted to
            // pixels. For example, on page 1 only the second indicator is widened and selected.
            lp.width = FileUtils.dpToPx(activity, i == position ? 12.0F : 6.0F);
            indicators[i].setLayoutParams(lp);
            indicators[i].setSelected(i == position);
        }
        // With four indicators, page 3 is the last one, so it shows the start text in place of
        // next.
        activity.nextButton.setText(position == indicators.length - 1 ? R.string.guide_pager_start : R.string.next);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
