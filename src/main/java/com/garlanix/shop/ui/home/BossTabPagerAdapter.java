/*
 * Feeds the boss home screen's ViewPager with fragments from a list supplied by the caller. The
 * page count is the length of OptionLists.FIRST_SECOND_THIRD_OPTIONS, not the list size, and
 * getItem wraps positions around the list.
 */
package com.garlanix.shop.ui.home;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.garlanix.shop.config.OptionLists;

import java.util.List;

/**
 * <p/>
 * FragmentPagerAdapter适合固定的、少量的页面切换
 */
public class BossTabPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;

    public BossTabPagerAdapter(Context context, FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // The page count follows the option array, so adding an option adds a page even if no
        // fragment is added.
        return OptionLists.FIRST_SECOND_THIRD_OPTIONS.length;
    }

    @Override
    public Fragment getItem(int position) {
        // The modulo maps the page index into the list: with 3 pages and 2 fragments, position 2
        // gives index 0. An empty list makes it throw ArithmeticException.
        int realPosition = position % fragments.size();
        return fragments.get(realPosition);
    }

}
