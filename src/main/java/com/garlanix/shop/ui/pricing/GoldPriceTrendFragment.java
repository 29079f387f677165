/*
 * Shows a gold price line chart with today's price and two derived prices, and opens the two gold
 * bar detail screens. onCreateView inflates and binds the views, styles the chart, then starts the
 * trend request. On success the callback stores the reversed date and price lists in fields, fills
 * the price labels and renders the chart. On failure it posts to the handler, which shows a toast.
 * renderChart, populateDataSet and the marker view all read the shared dateList and priceList, so
 * both must be set before rendering.
 */
package com.garlanix.shop.ui.pricing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.garlanix.shop.R;
import com.garlanix.shop.logic.customview.CustomMarkerViewGoldPrice;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.pricing.PricingTrendFactory;
import com.garlanix.shop.logic.model.bean.PricingTrendItem;
import com.garlanix.shop.util.Util;
import com.garlanix.shop.util.zToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoldPriceTrendFragment extends Fragment implements View.OnClickListener {
    @Bind(R.id.lc_gold_trend_chart)
    LineChart lc_gold_trend_chart;    //图表

    @Bind(R.id.tv_today_gold_price)
    TextView tv_today_gold_price;  //今日金价

    @Bind(R.id.tv_no_tax_gold_price)
    TextView tv_no_tax_gold_price;  //不含税金价

    @Bind(R.id.tv_tax_gold_price)
    TextView tv_tax_gold_price;  //含税金价

    @Bind(R.id.rl_trapezoid_gold_bar)
    RelativeLayout rl_trapezoid_gold_bar;  //梯形金砖

    @Bind(R.id.rl_wealth_gold_bar)
    RelativeLayout rl_wealth_gold_bar;  //富贵金砖


    private Context activity;
    /**
     * Extremes of the current price list, recomputed on every render and used to pad the left axis
     * range.
     */
    private float maxPrice;
    private float minPrice;
    private String TAG = GoldPriceTrendFragment.class.getSimpleName();

    /**
     * Dates in reversed response order; they serve as x axis labels and as the marker view's date
     * source.
     */
    private List<String> dateList;   //日期集合
    /**
     * Prices as strings, index-aligned with dateList; each must parse as a float.
     */
    private List<String> priceList;  //按照日期对应的金价集合


    /**
     * Stores the tab type under the "type" key of the fragment arguments, which the framework
     * keeps when it re-creates the fragment.
     */
    public static GoldPriceTrendFragment newInstance(String type) {

        Bundle args = new Bundle();
        args.putString("type", type);

        GoldPriceTrendFragment fragment = new GoldPriceTrendFragment();
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this.getActivity();

        ButterKnife.bind(this.getActivity());

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pricing_child_gold_trend, container, false);
        // Binds the fields to this inflated view; everything below uses them, so this call must
        // come first.
        ButterKnife.bind(this, view);

        setupChart(lc_gold_trend_chart);//加载图表

        // Every view creation starts a new request, and its result updates the views bound above.
        loadPriceTrend("W");


        return view;
    }


    void loadPriceTrend(String type) {

        PricingTrendFactory.getRepository().loadPricingTrend(activity, new ResultCallback() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                // Failures go through the handler so its handleMessage raises the toast; any
                // message code other than 1 counts as a failure, and 0 is sent here.
                handler.sendEmptyMessage(0);
            }

            private void handlePriceTrend(PricingTrendItem response) {

                // A null response leaves the labels and chart unchanged and shows no error.
                if (response != null) {
                    dateList = response.getDateList();
                    priceList = response.getPriceList();
                    // Both lists are reversed together so each date keeps the price at the same
                    // index.
                    Collections.reverse(dateList);
                    Collections.reverse(priceList);
                    tv_today_gold_price.setText(Util.DoubleTwoDecimal(Double.valueOf(response.getTodayPrice())));
                    // Derived prices add fixed offsets before formatting by Util.DoubleTwoDecimal:
                    // a today price of 280 gives 281.5 here and 282.5 on the next line.
                    tv_no_tax_gold_price.setText(Util.DoubleTwoDecimal(Double.valueOf(response.getTodayPrice()) + 1.5));
                    tv_tax_gold_price.setText(Util.DoubleTwoDecimal(Double.valueOf(response.getTodayPrice()) + 2.5));

                    // The point count is taken from the dates, so priceList must hold at least as
                    // many entries as dateList.
                    renderChart(lc_gold_trend_chart,dateList.size());

                }
            }

            @Override
            public void onSuccess(Object response) {
                handlePriceTrend((PricingTrendItem) response);


            }
        });

    }


    /**
     * onActivityCreated runs after onCreateView, so both bar rows are already bound when their
     * listeners are attached.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rl_trapezoid_gold_bar.setOnClickListener(this);
        rl_wealth_gold_bar.setOnClickListener(this);
    }


    //梯形金砖,富贵金砖 跳转
    @Override
    public void onClick(View v) {
        // Ids other than the two bar rows fall through the switch and do nothing.
        int view_id = v.getId();
        switch (view_id) {
            case R.id.rl_trapezoid_gold_bar:     //梯形金砖
                startActivity(new Intent(activity, TrapezoidGoldBarActivity.class));
                break;
            case R.id.rl_wealth_gold_bar:  //富贵金砖
                startActivity(new Intent(activity, WealthGoldBarActivity.class));
                break;
        }
    }


    /**
     * Styles the chart before any data arrives. The legend is configured but then hidden. X labels
     * sit at the bottom, every label is drawn and each is rotated 330 degrees. The right axis is
     * off, and dragging with deceleration is on while scaling is off. The x animation plays over
     * 3000 ms.
     */
    private void setupChart(LineChart chart) {

        Legend legend = chart.getLegend();
        // modify the legend ...
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setFormSize(14);
        legend.setTextSize(14);
        legend.setTextColor(Color.rgb(100, 100, 100));
        legend.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        legend.setEnabled(false); //set the bottom text legend


        //set the bottom label text style
        XAxis xAxis = chart.getXAxis();
        xAxis.setLabelsToSkip(0);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setTextSize(12);
        xAxis.setTextColor(Color.argb(90, 100, 100, 100));
        xAxis.enableGridDashedLine(100f, 1f, 1f);//set dashed grid line
        xAxis.setLabelRotationAngle(330f);
        xAxis.setDrawGridLines(false);//X轴网格线
        // x axis style end


        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);//右边Y轴不可用

        chart.setDescription("  ");
        chart.setNoDataText("");
        chart.setNoDataTextDescription("暂无数据");

        chart.setTouchEnabled(true);


        chart.setDragDecelerationEnabled(true);//惯性滑动
        chart.setDragDecelerationFrictionCoef(0.99f);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setHighlightPerDragEnabled(true);
        chart.setPinchZoom(true);

        //背景颜色
        chart.setBackgroundColor(this.getResources().getColor(R.color.white_bg));
        //动画
        chart.animateX(3000); //图表逐渐显示出来的时间
    }


    /**
     * Builds a single data set from priceList, attaches it with dateList as the x labels, and
     * shows a fixed window of positions so longer histories are scrolled by dragging.
     */
    private void renderChart(LineChart chart, int xAxisValCount) {
        ArrayList<Entry> entries = new ArrayList<Entry>();

        LineDataSet set1 = new LineDataSet(entries, "金价");

        //生成对应的数据
        populateDataSet(set1, entries, xAxisValCount);

        ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
        lineDataSets.add(set1);

        LineData data = new LineData(dateList, lineDataSets);
        data.setValueTextColor(Color.DKGRAY);
        data.setValueTextSize(10f);


        chart.setData(data);
        // Shows exactly seven x positions at a time; with 30 dates the user drags across the
        // remaining 23.
        chart.setVisibleXRange(7f, 7f);
        chart.invalidate();
        // The marker gets the same dateList so a highlighted point can show its date.
        chart.setMarkerView(new CustomMarkerViewGoldPrice(activity, R.layout.line_chart_markerview_gold_price, dateList));
    }


    //配置Y轴
    private void configureYAxis(YAxis yAxis, Float max, Float min) {
        yAxis.setDrawGridLines(true);
        yAxis.setGridLineWidth(1f);//网格线
        yAxis.setGridColor(Color.rgb(200, 200, 200));//网格线颜色
        yAxis.setTextColor(Color.argb(90, 100, 100, 100));//文字颜色
        yAxis.setAxisMaxValue(max);
        yAxis.setAxisMinValue(min);
        yAxis.setDrawLabels(true);
    }


    /**
     * Walks the first xAxisValCount prices, adding an Entry with the price as value and the index
     * as x position while tracking the minimum and maximum. An empty priceList makes the first
     * get(0) throw. The left axis is then padded 3 above the maximum and 4 below the minimum, so
     * prices from 280 to 290 give an axis from 276 to 293. The set is drawn as a smoothed, lightly
     * filled line with small dots and no value text.
     */
    private void populateDataSet(LineDataSet lineDataSet, ArrayList<Entry> entries, int xAxisValCount) {
        maxPrice = Float.valueOf(priceList.get(0));// 将最大值初始化为第一个数据
        minPrice = Float.valueOf(priceList.get(0));// 将最小值初始化为第一个数据

        for (int i = 0; i < xAxisValCount; i++) {
            Float price = Float.valueOf(priceList.get(i));

            entries.add(new Entry(price, i));
            if (price > maxPrice) { // 如果有比现在的最大值还大的数
                maxPrice = price; // 更新最大值
            }
            if (price < minPrice) { // 如果有比现在的最小值还小的数
                minPrice = price; // 更新最小值
            }
        }

        //加载Y轴
        configureYAxis(lc_gold_trend_chart.getAxisLeft(), maxPrice + 3f, minPrice - 4f);

        // 设置数据
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineDataSet.setColor(Color.rgb(234, 132, 132));  //线
        lineDataSet.setLineWidth(2f);
        lineDataSet.setDrawCircles(true);
        lineDataSet.setDrawCubic(true);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillColor(Color.argb(20, 234, 132, 132));//填充颜色
        lineDataSet.setDrawValues(false); //文本
        lineDataSet.setCircleColor(Color.BLACK);
        lineDataSet.setCircleColorHole(Color.LTGRAY);
        lineDataSet.setCircleSize(2f);
        lineDataSet.setDrawCircleHole(true);
    }


    /**
     * Message code 1 does nothing and every other code shows the failure toast. The default
     * constructor binds the handler to the looper of the thread that builds the fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    break;
                default:
                    zToast.showLong(activity, "获取数据失败");
                    break;
            }
            super.handleMessage(msg);
        }
    };


}
