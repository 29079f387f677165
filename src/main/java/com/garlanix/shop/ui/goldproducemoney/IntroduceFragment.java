/*
 * Shows the introduction page as the pager's first tab. onCreateView inflates its layout
 * unattached, since the FragmentManager adds the view itself, and binds it. onActivityCreated does
 * nothing beyond the base class.
 */
package com.garlanix.shop.ui.goldproducemoney;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class IntroduceFragment extends Fragment {

    private Context context;
    private String tag = "GPMIntroduceFragment";

    /**
     * Same as GPMDataStatFragment.newInstance: the type label goes into the arguments under the
     * key type, which survive recreation of the fragment.
     */
    public static IntroduceFragment newInstance(String type) {
        IntroduceFragment fragment = new IntroduceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        ButterKnife.bind(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goldproducemoney_child_introduce, container, false);
        ButterKnife.bind(this, view);
        return view;
    }



}
