/*
 * Supplies one page per entry of OptionLists.DELIVERY_TYPES, titled by that entry, and fills the
 * pages from a fixed fragment list.
 */
package com.garlanix.shop.ui.shopmanage;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.garlanix.shop.config.OptionLists;

import java.util.List;

public class ShopFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;

    public ShopFragmentPagerAdapter(Context context, FragmentManager fm,List<Fragment> fragment) {
        super(fm);
        this.fragments = fragment;
        this.fragmentManager = fm;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
    @Override
    public int getCount() {
        // The count follows the titles, not the fragment list, so the two may differ in length.
        return OptionLists.DELIVERY_TYPES.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions wrap around the list: with three titles and two fragments, position 2 gets
        // fragment 0. An empty list throws ArithmeticException on the modulo.
        return fragments.get(position % fragments.size());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return OptionLists.DELIVERY_TYPES[position];
    }
}
