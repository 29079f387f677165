/*
 * Supplies pager pages from a fragment list shared with the caller, with the page count and tab
 * titles taken from OptionLists.INTRO_TABS.
 */
package com.garlanix.shop.ui.goldproducemoney;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.garlanix.shop.config.OptionLists;

import java.util.List;

public class GoldProduceMoneyPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;

    public GoldProduceMoneyPagerAdapter(Context context, FragmentManager fMgr, List<Fragment> fragmentList) {
        super(fMgr);
        fragments = fragmentList;
        fragmentManager = fMgr;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return OptionLists.INTRO_TABS.length;
    }


    @Override
    public Fragment getItem(int position) {
        // Positions are wrapped onto the list, so the count may differ from the list size: with
        // two fragments, position 2 maps to 0 and 3 to 1. The list must not be empty, or the
        // modulo divides by zero.
        int curPosition = position % fragments.size();
        return fragments.get(curPosition);
    }

    /**
     * 此方法用来显示tab上的名字
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // position stays below INTRO_TABS.length because getCount returns that length.
        return OptionLists.INTRO_TABS[position];
    }
}
