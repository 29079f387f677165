/*
 * Shows a statistics page with five period radio buttons and six TextViews of figures.
 * onCreateView inflates the layout and binds the views. onActivityCreated then fills the figures
 * with fixed text and makes this fragment the click listener of every period button. onClick
 * recolours the buttons and records the selected period in selectedCode.
 */
package com.garlanix.shop.ui.goldproducemoney;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class GPMDataStatFragment extends Fragment implements View.OnClickListener {

    private Context context;
    private String tag = "GPMIntroduceFragment";

    @Bind(R.id.rb_today)
    RadioButton rb_today;// 今天
    @Bind(R.id.rb_yest)
    RadioButton rb_yest;
    @Bind(R.id.rb_7_days)
    RadioButton rb_7_days;
    @Bind(R.id.rb_30_days)
    RadioButton rb_30_days;
    @Bind(R.id.rb_this_year)
    RadioButton rb_this_year;
    @Bind(R.id.tv_registered_number)
    TextView tv_registered_number;
    @Bind(R.id.tv_real_name_number)
    TextView tv_real_name_number;
    @Bind(R.id.tv_user_order_weight)
    TextView tv_user_order_weight;
    @Bind(R.id.tv_user_order_amount)
    TextView tv_user_order_amount;
    @Bind(R.id.tv_no_remit_order_weight)
    TextView tv_no_remit_order_weight;
    @Bind(R.id.tv_no_remit_order_amount)
    TextView tv_no_remit_order_amount;
    /**
     * Code of the selected period, null until the first button click; each button maps to one of
     * the constants below.
     */
    private String selectedCode;
    private final String codeToday = "T";
    /**
     * Codes are case-sensitive: yesterday uses lower-case y while this year uses upper-case Y, so
     * comparisons must not ignore case.
     */
    private final String codeYesterday = "y";
    private final String codeWeek = "W";
    private final String codeMonth = "M";
    private final String codeYear = "Y";

    /**
     * Builds the fragment with the given type stored under the key type in its arguments Bundle,
     * which the framework keeps and restores if the fragment is recreated; the activity passes the
     * second INTRO_TABS label.
     */
    public static GPMDataStatFragment newInstance(String type) {
        GPMDataStatFragment fragment = new GPMDataStatFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs after onCreateView, so the bound views are non-null here. The six figures get fixed
     * text, and the fragment becomes the listener of all five period buttons, which routes every
     * tap to onClick.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tv_registered_number.setText("100");
        tv_real_name_number.setText("88");
        tv_user_order_weight.setText("119.00");
        tv_user_order_amount.setText("38888.00");
        tv_no_remit_order_weight.setText("259.00");
        tv_no_remit_order_amount.setText("78888.00");

        rb_today.setOnClickListener(this);
        rb_yest.setOnClickListener(this);
        rb_7_days.setOnClickListener(this);
        rb_30_days.setOnClickListener(this);
        rb_this_year.setOnClickListener(this);

    }

    /**
     * Highlights the tapped period by giving its button the white_bg colour and the other four
     * goods_price_red, then stores its code. For example, tapping rb_30_days leaves only
     * rb_30_days white and sets selectedCode to M. Each case recolours all five buttons, so the
     * result does not depend on which button was selected before; a view id outside the five cases
     * changes nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_today:
                rb_today.setTextColor(getResources().getColor(R.color.white_bg));
                rb_yest.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_7_days.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_30_days.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_this_year.setTextColor(getResources().getColor(R.color.goods_price_red));
                selectedCode = codeToday;

                break;
            case R.id.rb_yest:
                rb_today.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_yest.setTextColor(getResources().getColor(R.color.white_bg));
                rb_7_days.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_30_days.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_this_year.setTextColor(getResources().getColor(R.color.goods_price_red));
                selectedCode = codeYesterday;

                break;
            case R.id.rb_7_days:
                rb_today.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_yest.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_7_days.setTextColor(getResources().getColor(R.color.white_bg));
                rb_30_days.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_this_year.setTextColor(getResources().getColor(R.color.goods_price_red));
                selectedCode = codeWeek;

                break;
            case R.id.rb_30_days:
                rb_today.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_yest.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_7_days.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_30_days.setTextColor(getResources().getColor(R.color.white_bg));
                rb_this_year.setTextColor(getResources().getColor(R.color.goods_price_red));
                selectedCode = codeMonth;

                break;
            case R.id.rb_this_year:
                rb_today.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_yest.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_7_days.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_30_days.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_this_year.setTextColor(getResources().getColor(R.color.white_bg));
                selectedCode = codeYear;

                break;
        }
    }

    /**
     * Keeps the hosting activity as context; the fragment's own views do not exist yet at this
     * point, since onCreateView runs later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        ButterKnife.bind(getActivity());
    }

    /**
     * Inflates the layout without attaching it to container, since the FragmentManager attaches
     * the returned view itself, and binds the annotated fields to it before returning.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goldproducemoney_child_datastat, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


}
