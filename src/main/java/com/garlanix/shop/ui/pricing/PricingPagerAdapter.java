/*
 * Pager adapter whose page count and titles come from GOLD_PRICE_TABS, while the pages come from
 * the fragment list passed in.
 */
package com.garlanix.shop.ui.pricing;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.garlanix.shop.config.OptionLists;

import java.util.List;

/**
 * 点价系统的分页adapter: 页面来自activity的列表, 标签来自GOLD_PRICE_TABS
 */
public class PricingPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public PricingPagerAdapter(Context context, FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // Count follows the tab array, not the fragment list, so the two can differ in length.
        return OptionLists.GOLD_PRICE_TABS.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Wraps with modulo: with 3 tabs and 2 fragments, position 2 reuses fragment 0; an empty
        // list throws ArithmeticException.
        return fragments.get(position % fragments.size());
    }

    /**
     * 标签上显示的名字
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return OptionLists.GOLD_PRICE_TABS[position];
    }
}
