/*
 * A ViewPager adapter that makes one page per drawable id in images. It inflates each page with
 * the activity, adds it to the container and removes it again on destroy.
 */
package pager;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.fenvaro.soundrecorder2.R;

import java.util.ArrayList;

/** The guide's pages: one image each. */
public final class GuidePageAdapter extends PagerAdapter {
    public ArrayList<Integer> images = new ArrayList<>();
    public Activity activity;

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the page view itself, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // activity must be set before the pager asks for its first page.
        View page = LayoutInflater.from(activity).inflate(R.layout.item_guide_page, container, false);
        ((ImageView) page.findViewById(R.id.guide_item_iv)).setImageResource(images.get(position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
