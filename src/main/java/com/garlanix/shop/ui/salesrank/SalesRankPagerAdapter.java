/*
 * Backs the sales-rank ViewPager. The tab count and titles come from OptionLists.RANKING_TABS,
 * while the page fragments come from the list handed to the constructor.
 */
package com.garlanix.shop.ui.salesrank;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.garlanix.shop.config.OptionLists;

import java.util.List;

public class SalesRankPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;

    public SalesRankPagerAdapter(Context context, FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.fragmentManager = fm;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // The page count follows the tab titles rather than the fragment list, so getItem has to
        // wrap positions.
        return OptionLists.RANKING_TABS.length;
    }

    @Override
    public Fragment getItem(int position) {
        // The modulo maps surplus tabs back onto the list. For example, with 3 tabs and 2
        // fragments, position 2 returns fragment 0.
        return fragments.get(position % fragments.size());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return OptionLists.RANKING_TABS[position];
    }
}
