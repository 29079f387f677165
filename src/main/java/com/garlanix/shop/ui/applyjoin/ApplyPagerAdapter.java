/*
 * Feeds a ViewPager with application-form fragments. The page count and tab titles come from
 * OptionLists.ENTRY_TYPES, while the pages themselves come from the supplied fragment list.
 */
package com.garlanix.shop.ui.applyjoin;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

import com.garlanix.shop.config.OptionLists;

public class ApplyPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;             // 每个Fragment对应一个Page
    private FragmentManager fragmentManager;

    public ApplyPagerAdapter(Context context, FragmentManager fm, List<Fragment> fragments) {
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
        return OptionLists.ENTRY_TYPES.length;
    }


    @Override
    public Fragment getItem(int position) {
        // The modulo wraps positions back onto the list when there are more titles than fragments.
        // With 3 titles and 2 fragments, page 2 gets fragment 0. An empty list throws
        // ArithmeticException here.
        return fragments.get(position % fragments.size());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Safe indexing depends on position staying below ENTRY_TYPES.length, which getCount sets
        // as the page count.
        return OptionLists.ENTRY_TYPES[position];
    }

}
