/*
 * TabPagerView whose pages come from a list of views. setViews installs a PagerAdapter over that
 * list and reports the current page, and every page change passes through onPageSelected to an
 * optional OnPageSelectListener.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zenbefen.android.community.base.HogeActionBar;
import com.zenbefen.android.community.constants.OnPageSelectListener;

import java.util.List;

/**
 * TabPagerView whose pages are a list of views.
 */
public class SimplePagerView extends TabPagerView {
    /**
     * The page list; the adapter uses this exact list, so changing it later changes the page
     * count.
     */
    protected List<View> views;
    protected Handler handler = new Handler();
    private OnPageSelectListener pageSelectListener;

    public SimplePagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimplePagerView(Context context, int tagPagerLayoutId, HogeActionBar actionBar) {
        super(context, tagPagerLayoutId, actionBar);
    }

    /**
     * Shows views as the pages, and selects the current page anew.
     */
    public void setViews(final List<View> views) {
        this.views = views;
        // Each page's view object is also its key, so isViewFromObject compares identity and a
        // view can show on only one page at a time.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A view added here must have no other parent yet.
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The pager reports no change for the page it already shows, so the current page is
        // selected by hand; an empty list skips this step.
        if (!views.isEmpty()) {
            onPageSelected(viewPager.getCurrentItem());
        }
    }

    public void setPageSelectListener(OnPageSelectListener pageSelectListener) {
        this.pageSelectListener = pageSelectListener;
    }

    /**
     * The base TabPagerView handling runs before the listener sees the position.
     */
    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        if (pageSelectListener != null) {
            pageSelectListener.onPageSelect(position);
        }
    }
}
