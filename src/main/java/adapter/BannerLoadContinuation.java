package adapter;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * Pages of banners for a swipeable pager (CstViewPager): one page per item; the subclass builds each
 * page's view.
 */
public abstract class BannerLoadContinuation extends PagerAdapter {
    public final ArrayList items = new ArrayList();

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
