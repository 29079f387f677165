/*
 * Fragment that only inflates a fixed introduction layout.
 */
package com.garlanix.shop.ui.pricing;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garlanix.shop.R;

/**
 * 点价系统：点价介绍页面, 只显示布局里的介绍文字
 */
public class PricingIntroduceFragment extends Fragment {

    /**
     * Passes type through the arguments Bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static PricingIntroduceFragment newInstance(String type) {
        PricingIntroduceFragment fragment = new PricingIntroduceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_pricing_child_introduce, container, false);
    }
}
