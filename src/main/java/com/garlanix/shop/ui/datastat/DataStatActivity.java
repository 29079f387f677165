/*
 * Shows a shop's statistics for a chosen period as text counts, a bound-fans count and three line
 * charts. onCreate binds views and calls initData, which takes the shop from the intent, a fetched
 * shop list or the ACache store, by user type, and then calls loadOrderCount, loadBindFans and
 * loadOrderStat. loadOrderStat keeps each period's series in parallel week, month or year lists
 * and passes them to the setup*Chart methods, whose fill helpers add entries and set y-axis bounds
 * through shared min/max fields. Callbacks post codes to uiHandler, which ends pull-to-refresh
 * and, on 100, resumes start-up once the shop list is in.
 */
package com.garlanix.shop.ui.datastat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.logic.callback.DataCallback;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.coupon.CouponLogic;
import com.garlanix.shop.logic.customview.CustomMarkerView;
import com.garlanix.shop.logic.customview.CustomMarkerViewOrderSell;
import com.garlanix.shop.logic.customview.CustomMarkerViewSingle;
import com.garlanix.shop.logic.customview.MyProgressDialog;
import com.garlanix.shop.logic.model.bean.ChartDataOrderStatItem;
import com.garlanix.shop.logic.model.bean.DataStatBindFans;
import com.garlanix.shop.logic.model.bean.DataStatOrder;
import com.garlanix.shop.logic.model.bean.RepResultListShopInfo;
import com.garlanix.shop.logic.model.bean.ReqShopParam;
import com.garlanix.shop.logic.model.bean.ShopInfo;
import com.garlanix.shop.logic.service.OrderService;
import com.garlanix.shop.logic.shop.ShopFactory;
import com.garlanix.shop.ui.shopmanage.BossSelectShopActivity;
import com.garlanix.shop.util.ACache;
import com.garlanix.shop.util.Util;
import com.garlanix.shop.util.zLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * 数据统计界面
 */

public class DataStatActivity extends Activity implements View.OnClickListener {
    private final String logTag = "DataStatActivity";
    /**
     * Period codes passed to the order and chart services and compared in switch statements; as
     * final fields set from literals they are constant expressions, which a switch on a String
     * needs for its case labels.
     */
    private final String periodToday = "T";
    private final String periodYesterday = "y";
    private final String periodWeek = "W";
    private final String periodMonth = "M";
    private final String periodYear = "Y";
    /**
     * Sentinel countDay that selects the year branch in the fill helpers; those branches loop over
     * the year lists' own size, so the year charts plot as many points as the server returns, not
     * 50. It works as a case label only because it is a constant expression.
     */
    private final int yearPointCount = 50;
    @Bind(R.id.mrl)
    MaterialRefreshLayout mMaterialRefreshLayout;

    @Bind(R.id.rl_shop_info)
    RelativeLayout rl_shop_info;
    @Bind(R.id.tv_shop_name)
    TextView tv_shop_name;
    @Bind(R.id.rb_today)
    RadioButton rb_today;
    @Bind(R.id.rb_yest)
    RadioButton rb_yest;
    @Bind(R.id.rb_7_days)
    RadioButton rb_7_days;
    @Bind(R.id.rb_30_days)
    RadioButton rb_30_days;
    @Bind(R.id.rb_this_year)
    RadioButton rb_this_year;
    @Bind(R.id.tv_no_verify_order_number)
    TextView tv_no_verify_order_number;
    @Bind(R.id.tv_verified_order_number)
    TextView tv_verified_order_number;
    @Bind(R.id.tv_order_number)
    TextView tv_order_number;
    @Bind(R.id.tv_sell_goods_number)
    TextView tv_sell_goods_number;
    @Bind(R.id.tv_sale)
    TextView tv_sale;
    @Bind(R.id.tv_buyer_menmber_num)
    TextView tv_buyer_menmber_num;
    @Bind(R.id.tv_bind_fans_num)
    TextView tv_bind_fans_num;
    @Bind(R.id.tv_visitor_num)
    TextView tv_visitor_num;
    @Bind(R.id.tv_menmber_num)
    TextView tv_menmber_num;
    /**
     * The member chart, styled by initChartStyle; the order and sale charts below get their own
     * style methods.
     */
    @Bind(R.id.lc_menmber_chart)
    LineChart lc_menmber_chart;

    @Bind(R.id.lc_order_num_chart)
    LineChart lc_order_num_chart;
    @Bind(R.id.lc_sell_chart)
    LineChart lc_sell_chart;

    /**
     * Set to this in onCreate before initData, which passes it to ACache, the progress dialog, the
     * services and the marker views.
     */
    private Context context;
    private ShopInfo shopInfo;
    /**
     * Read from the intent extra "position" and passed back to BossSelectShopActivity under the
     * same key when the shop row is tapped.
     */
    private int shopPosition;
    private ACache cache;
    /**
     * shopId feeds loadOrderStat while loadOrderCount reads shopInfo.sso_shopInfoID, so a change
     * of shop has to update both for the charts and the counts to describe the same shop. shopName
     * is shown by uiHandler case 100.
     */
    private String shopId, shopName;

    /**
     * Week series from the chart service, one element per label; loadOrderStat reverses all six
     * lists together so index i in each refers to weekLabels.get(i). The week fill branches read
     * indexes 0 to 6, so each list needs at least seven elements.
     */
    private List<String> weekLabels;
    private List<Integer> weekTodoQty;
    private List<Integer> weekQty;
    private List<Float> weekTodoAmount;
    private List<Float> weekAmount;
    private List<Integer> weekMembers;

    /**
     * Month series with the same parallel layout; the month fill branches read indexes 0 to 29.
     */
    private List<String> monthLabels;
    private List<Integer> monthTodoQty;
    private List<Integer> monthQty;
    private List<Float> monthTodoAmount;
    private List<Float> monthAmount;
    private List<Integer> monthMembers;

    /**
     * Year series with the same layout; the year fill branches loop over yearLabels.size(), so
     * every year list must be at least that long.
     */
    private List<String> yearLabels;
    private List<Integer> yearTodoQty;
    private List<Integer> yearQty;
    private List<Float> yearTodoAmount;
    private List<Float> yearAmount;
    private List<Integer> yearMembers;

    /**
     * Member y-axis bounds, reset from the first value on each call to fillWeekMemberData.
     */
    private int memberMinValue;
    private int memberMaxValue;

    /**
     * Order quantity bounds shared by fillWeekOrderData, which seeds them, and
     * fillWeekSellQtyData, which only widens them, so both series fit one axis.
     */
    private int orderMinValue;
    private int orderMaxValue;

    /**
     * Boxed Floats that stay null until fillTodoAmountData seeds them; fillSellAmountData unboxes
     * them in its comparisons and so must run after it.
     */
    private Float saleMinValue;
    private Float saleMaxValue;

    /**
     * The period a pull-to-refresh reloads; each period button in onClick sets it, and initData
     * starts it at today.
     */
    private String currentPeriod;

    /**
     * Chooses the shop and starts the first loads, then wires the buttons, styles the charts and
     * installs the refresh listener. It must be called after ButterKnife.bind and after context is
     * set, as onCreate does.
     */
    void initData() {
        cache = ACache.get(context);
        // User types 0 and 2 choose among shops; any other type uses the single shop stored in the
        // cache and has the shop row hidden.
        if (GCNShopApp.mUserInfo.getUserType() == 0 || GCNShopApp.mUserInfo.getUserType() == 2) {
            // A shop passed in as "item" is used directly; without one, the first shop of the
            // fetched list is used once uiHandler receives 100.
            shopInfo = (ShopInfo) getIntent().getSerializableExtra("item");
            if (shopInfo != null) {
                shopId = shopInfo.sso_shopInfoID;
                shopName = shopInfo.sso_shopName;
                tv_shop_name.setText(shopInfo.getSso_shopName());
                shopPosition = getIntent().getIntExtra("position", 0);
                // The summary and fans start on today, while the charts start on the week series,
                // because loadOrderStat draws nothing for today or yesterday.
                loadOrderCount(periodToday);
                loadBindFans(periodToday);
                loadOrderStat(periodWeek);
            } else {
                // No loads start here; they begin in uiHandler case 100 after the list arrives.
                loadShopListFromServer();
            }
        } else {
            rl_shop_info.setVisibility(View.GONE);
            // The cache keys "shopId", "shopName" and "shopLogo" supply the shop; loadOrderCount
            // needs shopInfo and loadOrderStat needs shopId, so both are set from the cache.
            shopInfo = new ShopInfo(cache.getAsString("shopId"), cache.getAsString("shopName"), cache.getAsString("shopLogo"));
            zLog.e(logTag, cache.getAsString("shopId"));
            shopId = cache.getAsString("shopId");
            loadOrderCount(periodToday);
            loadBindFans(periodToday);
            loadOrderStat(periodWeek);
        }

        // Both calls find views in the content view, so they depend on setContentView having run
        // in onCreate.
        setTitleText("数据管理");
        setupBackButton(true, 0, this);
        rb_today.setOnClickListener(this);
        rb_yest.setOnClickListener(this);
        rb_7_days.setOnClickListener(this);
        rb_30_days.setOnClickListener(this);
        rb_this_year.setOnClickListener(this);
        rl_shop_info.setOnClickListener(this);
        // Styling is done once here; the setup methods later replace only the data, the y-axis
        // bounds and the marker views.
        initChartStyle(lc_menmber_chart);
        initOrderChartStyle(lc_order_num_chart);
        initSellChartStyle(lc_sell_chart);

        //下拉刷新
        currentPeriod = periodToday;
        // A pull reloads only the summary counts and the fans count for currentPeriod; the charts
        // keep their data. Each request posts 0 or 1 to uiHandler, which ends the refresh
        // animation.
        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                loadOrderCount(currentPeriod);
                loadBindFans(currentPeriod);
                mMaterialRefreshLayout.setLoadMore(false);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
            }
        });
    }

    /**
     * Styles the member chart: circle legend below the left edge, x labels at the bottom, right
     * axis off, blank description and no-data text, dragging with deceleration but no scaling, and
     * a white background. Unlike the order and sale variants it sets no visible range here; the
     * setup methods set it after the data is added.
     */
    private void initChartStyle(LineChart chart) {
        //图表样式
        Legend mChartLegend = chart.getLegend();
        mChartLegend.setForm(Legend.LegendForm.CIRCLE);
        mChartLegend.setFormSize(14.0f);
        mChartLegend.setTextSize(14.0f);
        mChartLegend.setTextColor(Color.rgb(100, 100, 100));
        mChartLegend.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        XAxis xAxis = chart.getXAxis();
        // Zero skipped labels draws a label under every point, so longer series depend on the
        // seven-point visible range to keep the labels apart.
        xAxis.setLabelsToSkip(0);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setTextSize(12.0f);
        xAxis.setTextColor(Color.rgb(100, 100, 100));
        xAxis.enableGridDashedLine(100f, 1f, 1f);
        xAxis.setLabelRotationAngle(330f);
        xAxis.setDrawGridLines(false);
        chart.getAxisRight().setEnabled(false);
        // A blank description keeps the chart's default description text from being drawn.
        chart.setDescription("  ");
        chart.setNoDataText("");
        chart.setNoDataTextDescription("暂无数据");
        //触摸
        chart.setTouchEnabled(true);
        // 坐标轴缩放/拖拽
        chart.setDragDecelerationEnabled(true);
        // A coefficient just below 1 lets a fling keep scrolling for a long time before it stops.
        chart.setDragDecelerationFrictionCoef(0.99f);
        chart.setDragEnabled(true);
        //set scaling enabled
        chart.setScaleEnabled(false);
        chart.setHighlightPerDragEnabled(true);
        chart.setPinchZoom(true);
        //set an alternative background color
        chart.setBackgroundColor(getResources().getColor(R.color.white_bg));
        // The x-axis animation lasts 3000 ms and starts when the chart is styled.
        chart.animateX(3000);
    }

    /**
     * Draws the seven-day member series: fillWeekMemberData adds the entries and sets the
     * left-axis bounds, then the set is wrapped in LineData against weekLabels, whose label i
     * names x index i.
     */
    private void setupWeekMemberChart(LineChart chart, int countDay) {
        ArrayList<Entry> entries = new ArrayList<>();
        LineDataSet dataSet = new LineDataSet(entries, "会员");


        fillWeekMemberData(chart, dataSet, entries, countDay);

        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(dataSet);


        LineData data = new LineData(weekLabels, dataSets);
        data.setValueTextColor(Color.DKGRAY);
        data.setValueTextSize(10f);
        //显示一周的数据
        chart.setData(data);
        // Seven points fit the window at once; longer series are scrolled by dragging.
        chart.setVisibleXRange(7, 7);//可视范围显示一周的数据
        chart.invalidate();
        //设置自定义MarkView
        chart.setMarkerView(new CustomMarkerViewSingle(context, R.layout.line_chart_markerview_single, weekLabels));
    }


    /**
     * Adds one member entry per point for the chosen period and sets the left y axis from the
     * lowest value to the highest plus 10. countDay 7 reads weekMembers, 30 reads monthMembers and
     * yearPointCount reads all of yearMembers; any other value adds nothing and only styles the
     * set. Example: week values 3, 8, 5, 4, 6, 2, 7 give min 2 and max 8, so the axis spans 2 to
     * 18.
     */
    private void fillWeekMemberData(LineChart chart, LineDataSet dataSet, ArrayList<Entry> entries, int countDay) {
        switch (countDay) {
            case 7:
                // Seeding with the first value rather than 0 lets the axis start at the real
                // minimum; an empty list throws here.
                memberMinValue = weekMembers.get(0);
                memberMaxValue = weekMembers.get(0);
                for (int i = 0; i < countDay; i++) {
                    float val = weekMembers.get(i);
                    entries.add(new Entry(val, i));
                    //设置最大最小值
                    if (val > memberMaxValue) {
                        memberMaxValue = (int) val;
                    }
                    if (val < memberMinValue) {
                        memberMinValue = (int) val;
                    }
                }
                //设置y轴界限
                setYAxisRange(chart.getAxisLeft(), memberMaxValue + 10, memberMinValue);
                break;
            case 30:
                memberMinValue = monthMembers.get(0);
                memberMaxValue = monthMembers.get(0);
                for (int i = 0; i < countDay; i++) {
                    float val = monthMembers.get(i);
                    entries.add(new Entry(val, i));
                    //设置最大最小值
                    if (val > memberMaxValue) {
                        memberMaxValue = (int) val;
                    }
                    if (val < memberMinValue) {
                        memberMinValue = (int) val;
                    }
                }
                //设置y轴界限
                setYAxisRange(chart.getAxisLeft(), memberMaxValue + 10, memberMinValue);
                break;
            case yearPointCount:
                // Without year data the method returns before styling, leaving the set empty and
                // unstyled.
                if (yearMembers == null) return;
                memberMinValue = yearMembers.get(0);
                memberMaxValue = yearMembers.get(0);
                // The year branch plots every value the server sent rather than a fixed count.
                for (int i = 0; i < yearMembers.size(); i++) {
                    float val = yearMembers.get(i);
                    entries.add(new Entry(val, i));
                    //设置最大最小值
                    if (val > memberMaxValue) {
                        memberMaxValue = (int) val;
                    }
                    if (val < memberMinValue) {
                        memberMinValue = (int) val;
                    }
                }
                //设置y轴界限
                setYAxisRange(chart.getAxisLeft(), memberMaxValue + 10, memberMinValue);
                break;
        }
        // One line and fill colour, smoothed curves, small solid circles and no value labels,
        // applied whichever branch ran.
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataSet.setColor(Color.rgb(210, 147, 228));
        dataSet.setLineWidth(2f);
        dataSet.setDrawCircles(true);
        dataSet.setDrawCubic(true);
        dataSet.setDrawFilled(true);
        dataSet.setFillColor(Color.argb(20, 210, 147, 228));
        dataSet.setDrawValues(false);
        dataSet.setCircleSize(1f);
        dataSet.setDrawCircleHole(false);
    }


    /**
     * Applies grid styling and fixed bounds to a y axis, so the range no longer follows the data;
     * callers pass their maximum plus 10 so the highest point sits below the top edge.
     */
    private void setYAxisRange(YAxis yLeftAxis, int maxValue, int minValue) {
        yLeftAxis.setDrawGridLines(true);
        yLeftAxis.setGridLineWidth(1f);
        yLeftAxis.setGridColor(Color.rgb(200, 200, 200));
        yLeftAxis.setTextColor(Color.rgb(100, 100, 100));
        yLeftAxis.setAxisMaxValue(maxValue);//设置Y轴上限
        yLeftAxis.setAxisMinValue(minValue);
        yLeftAxis.setDrawLabels(true);
    }

    /**
     * Float counterpart for the amount charts; the Float arguments are unboxed, so a null bound
     * would throw.
     */
    private void setYAxisRangeFloat(YAxis yLeftAxis, Float maxValue, Float minValue) {
        yLeftAxis.setDrawGridLines(true);
        yLeftAxis.setGridLineWidth(1f);
        yLeftAxis.setGridColor(Color.rgb(200, 200, 200));
        yLeftAxis.setTextColor(Color.rgb(100, 100, 100));
        yLeftAxis.setAxisMaxValue(maxValue);//设置Y轴上限
        yLeftAxis.setAxisMinValue(minValue);
        yLeftAxis.setDrawLabels(true);
    }

    /**
     * Same styling as the member chart, plus a seven-point visible range set before any data; the
     * setup methods set it again after setData.
     */
    private void initOrderChartStyle(LineChart chart) {
        //图表样式
        Legend mChartLegend = chart.getLegend();
        mChartLegend.setForm(Legend.LegendForm.CIRCLE);
        mChartLegend.setFormSize(14.0f);
        mChartLegend.setTextSize(14.0f);
        mChartLegend.setTextColor(Color.rgb(100, 100, 100));
        mChartLegend.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        XAxis xAxis = chart.getXAxis();
        xAxis.setLabelsToSkip(0);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setTextSize(12.0f);
        xAxis.setTextColor(Color.rgb(100, 100, 100));
        xAxis.enableGridDashedLine(100f, 1f, 1f);
        xAxis.setLabelRotationAngle(330f);
        xAxis.setDrawGridLines(false);
        chart.getAxisRight().setEnabled(false);
        chart.setDescription("  ");
        chart.setNoDataText("");
        chart.setNoDataTextDescription("暂无数据");
        //触摸
        chart.setTouchEnabled(true);
        // 坐标轴缩放/拖拽
        chart.setDragDecelerationEnabled(true);
        chart.setDragDecelerationFrictionCoef(0.99f);
        chart.setDragEnabled(true);
        //set scaling enabled
        chart.setScaleEnabled(false);
        chart.setVisibleXRange(7, 7);//可视范围显示一周的数据
        chart.setHighlightPerDragEnabled(true);
        chart.setPinchZoom(true);
        //set an alternative background color
        chart.setBackgroundColor(getResources().getColor(R.color.white_bg));
        chart.animateX(3000);
    }

    /**
     * Draws the week order chart with two series on one axis, pending quantities then verified
     * quantities. The pending fill must run first because it seeds orderMinValue and
     * orderMaxValue, which the verified fill only widens; in the other order the verified values
     * would be compared against the bounds left by a previous draw.
     */
    private void setupWeekOrderChart(LineChart chart, int countDay) {//待销订单
        ArrayList<Entry> entries = new ArrayList<>();
        LineDataSet orderDataSet = new LineDataSet(entries, "待核销订单");
        fillWeekOrderData(chart, orderDataSet, entries, countDay);

        ArrayList<Entry> sellEntries = new ArrayList<>();
        LineDataSet sellDataSet = new LineDataSet(sellEntries, "已核销订单");
        fillWeekSellQtyData(chart, sellDataSet, sellEntries, countDay);


        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(orderDataSet);
        dataSets.add(sellDataSet);

        LineData data = new LineData(weekLabels, dataSets);
        data.setValueTextColor(Color.DKGRAY);
        data.setValueTextSize(10f);
        //显示一周的数据
        chart.setData(data);
        chart.setVisibleXRange(7, 7);//可视范围显示一周的数据
        //刷新
        chart.invalidate();
        // CustomMarkerView receives both data sets along with the labels.
        chart.setMarkerView(new CustomMarkerView(context, R.layout.line_chart_markerview, weekLabels, dataSets));
    }


    /**
     * Adds the pending-quantity entries for the period, seeds the shared order bounds from the
     * first value and sets the axis to min through max plus 10. Week reads indexes 0 to 6 of
     * weekTodoQty, month 0 to 29 of monthTodoQty and year every index of yearLabels;
     * fillWeekSellQtyData then widens these bounds with the verified series.
     */
    private void fillWeekOrderData(LineChart chart, LineDataSet dataSet, ArrayList<Entry> entries, int countDay) {
        switch (countDay) {
            case 7:
                orderMinValue = weekTodoQty.get(0);
                orderMaxValue = weekTodoQty.get(0);
                for (int i = 0; i < countDay; i++) {//每天中待核销销售数量
                    int val = weekTodoQty.get(i);//转变为整型
                    entries.add(new Entry(val, i));
                    //设置最大最小值
                    if (val > orderMaxValue) {
                        orderMaxValue = val;
                    }
                    if (val < orderMinValue) {
                        orderMinValue = val;
                    }
                }
                //设置y轴界限
                setYAxisRange(chart.getAxisLeft(), orderMaxValue + 10, orderMinValue);
                break;
            case 30:
                orderMinValue = monthTodoQty.get(0);
                orderMaxValue = monthTodoQty.get(0);
                for (int i = 0; i < countDay; i++) {//每天中待核销销售数量
                    int val = monthTodoQty.get(i);//转变为整型
                    entries.add(new Entry(val, i));
                    if (val > orderMaxValue) {
                        orderMaxValue = val;
                    }
                    if (val < orderMinValue) {
                        orderMinValue = val;
                    }
                }
                //设置y轴界限
                setYAxisRange(chart.getAxisLeft(), orderMaxValue + 10, orderMinValue);
                break;
            case yearPointCount:
                orderMinValue = yearTodoQty.get(0);
                orderMaxValue = yearTodoQty.get(0);
                // Looping over yearLabels.size() means yearTodoQty must be at least as long as
                // yearLabels.
                for (int i = 0; i < yearLabels.size(); i++) {//每天中待核销销售数量
                    int val = yearTodoQty.get(i);//转变为整型
                    entries.add(new Entry(val, i));
                    if (val > orderMaxValue) {
                        orderMaxValue = val;
                    }
                    if (val < orderMinValue) {
                        orderMinValue = val;
                    }
                }
                //设置y轴界限
                setYAxisRange(chart.getAxisLeft(), orderMaxValue + 10, orderMinValue);
                break;
        }
        // The reddish colour here and the bluish one in fillWeekSellQtyData tell the two series
        // apart.
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataSet.setColor(Color.rgb(234, 132, 132));
        dataSet.setLineWidth(2f);
        dataSet.setDrawCircles(true);
        dataSet.setDrawCubic(true);
        dataSet.setDrawFilled(true);
        dataSet.setFillColor(Color.argb(20, 234, 132, 132));
        dataSet.setDrawValues(false);
        dataSet.setCircleSize(1f);
        dataSet.setDrawCircleHole(false);
    }


    /**
     * Same styling as initOrderChartStyle, applied to the sale amount chart.
     */
    private void initSellChartStyle(LineChart chart) {
        //图表样式
        Legend mChartLegend = chart.getLegend();
        mChartLegend.setForm(Legend.LegendForm.CIRCLE);
        mChartLegend.setFormSize(14.0f);
        mChartLegend.setTextSize(14.0f);
        mChartLegend.setTextColor(Color.rgb(100, 100, 100));
        mChartLegend.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        XAxis xAxis = chart.getXAxis();
        xAxis.setLabelsToSkip(0);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setTextSize(12.0f);
        xAxis.setTextColor(Color.rgb(100, 100, 100));
        xAxis.enableGridDashedLine(100f, 1f, 1f);
        xAxis.setLabelRotationAngle(330f);
        xAxis.setDrawGridLines(false);
        chart.getAxisRight().setEnabled(false);
        chart.setDescription("  ");
        chart.setNoDataText("");
        chart.setNoDataTextDescription("暂无数据");
        //触摸
        chart.setTouchEnabled(true);
        // 坐标轴缩放/拖拽
        chart.setDragDecelerationEnabled(true);
        chart.setDragDecelerationFrictionCoef(0.99f);
        chart.setDragEnabled(true);
        //set scaling enabled
        chart.setScaleEnabled(false);
        chart.setVisibleXRange(7, 7);//可视范围显示一周的数据

        chart.setHighlightPerDragEnabled(true);
        chart.setPinchZoom(true);
        //set an alternative background color
        chart.setBackgroundColor(getResources().getColor(R.color.white_bg));
        chart.animateX(3000);
    }

    /**
     * Draws the week amount chart, pending amounts then verified amounts on one axis.
     * fillTodoAmountData must run first because it seeds saleMinValue and saleMaxValue, which are
     * null before the first call and are unboxed by fillSellAmountData.
     */
    private void setupWeekSellChart(LineChart chart, int countDay) {
        ArrayList<Entry> entries = new ArrayList<>();
        LineDataSet orderDataSet = new LineDataSet(entries, "待核销订单");
        fillTodoAmountData(chart, orderDataSet, entries, countDay);

        ArrayList<Entry> sellEntries = new ArrayList<>();
        LineDataSet sellDataSet = new LineDataSet(sellEntries, "已核销订单");
        fillSellAmountData(chart, sellDataSet, sellEntries, countDay);


        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(orderDataSet);
        dataSets.add(sellDataSet);

        LineData data = new LineData(weekLabels, dataSets);
        data.setValueTextColor(Color.DKGRAY);
        data.setValueTextSize(10f);
        //显示一周的数据
        chart.setData(data);
        chart.setVisibleXRange(7, 7);//可视范围显示一周的数据
        //刷新
        chart.invalidate();
        chart.setMarkerView(new CustomMarkerView(context, R.layout.line_chart_markerview, weekLabels, dataSets));
    }

    /**
     * Adds verified quantities without reseeding the bounds, so the axis covers both series.
     * Example: pending values from 2 to 6 give bounds 2 and 6; a verified peak of 12 raises the
     * max to 12 and the axis becomes 2 to 22. Any other countDay adds nothing.
     */
    private void fillWeekSellQtyData(LineChart chart, LineDataSet sellDataSet, ArrayList<Entry> sellEntries, int countDay) {
        switch (countDay) {
            case 7:
                for (int i = 0; i < countDay; i++) {//每天中已核销销售数量
                    int val = weekQty.get(i);//转变为整型
                    sellEntries.add(new Entry(val, i));
                    //设置最大最小值
                    if (val > orderMaxValue) {
                        orderMaxValue = val;
                    }
                    if (val < orderMinValue) {
                        orderMinValue = val;
                    }
                }
                //设置y轴界限
                setYAxisRange(chart.getAxisLeft(), orderMaxValue + 10, orderMinValue);
                break;
            case 30:
                for (int i = 0; i < countDay; i++) {//每天中已核销销售数量
                    int val = monthQty.get(i);//转变为整型
                    sellEntries.add(new Entry(val, i));
                    //设置最大最小值
                    if (val > orderMaxValue) {
                        orderMaxValue = val;
                    }
                    if (val < orderMinValue) {
                        orderMinValue = val;
                    }
                }
                //设置y轴界限
                setYAxisRange(chart.getAxisLeft(), orderMaxValue + 10, orderMinValue);
                break;
            case yearPointCount:
                // Same length rule as the pending series: yearQty must cover every index of
                // yearLabels.
                for (int i = 0; i < yearLabels.size(); i++) {//每天中已核销销售数量
                    int val = yearQty.get(i);//转变为整型
                    sellEntries.add(new Entry(val, i));
                    //设置最大最小值
                    if (val > orderMaxValue) {
                        orderMaxValue = val;
                    }
                    if (val < orderMinValue) {
                        orderMinValue = val;
                    }
                }
                //设置y轴界限
                setYAxisRange(chart.getAxisLeft(), orderMaxValue + 10, orderMinValue);
                break;
        }
        sellDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        sellDataSet.setColor(Color.rgb(132, 188, 234));
        sellDataSet.setLineWidth(2f);
        sellDataSet.setDrawCircles(true);
        sellDataSet.setDrawCubic(true);
        sellDataSet.setDrawFilled(true);
        sellDataSet.setFillColor(Color.argb(20, 132, 188, 234));
        sellDataSet.setDrawValues(false);
        sellDataSet.setCircleSize(1f);
        sellDataSet.setDrawCircleHole(false);
    }

    /**
     * Month version of the member chart: the same fill helper with countDay 30, labelled with
     * monthLabels. With 30 points and a seven-point visible range, the chart opens on a week-wide
     * window and the rest is reached by dragging.
     */
    private void setupMonthMemberChart(LineChart chart, int countDay) {
        ArrayList<Entry> entries = new ArrayList<>();
        LineDataSet dataSet = new LineDataSet(entries, "会员");
        fillWeekMemberData(chart, dataSet, entries, countDay);

        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(dataSet);


        LineData data = new LineData(monthLabels, dataSets);
        data.setValueTextColor(Color.DKGRAY);
        data.setValueTextSize(10f);
        chart.setData(data);
        chart.setVisibleXRange(7, 7);//可视范围显示一周的数据
        //刷新
        chart.invalidate();
        chart.setMarkerView(new CustomMarkerViewSingle(context, R.layout.line_chart_markerview_single, monthLabels));
    }

    /**
     * Adds verified amounts, widens the sale bounds seeded by fillTodoAmountData and then sets the
     * axis in every branch, which gives the final range for all three periods. Example: pending
     * amounts from 0 to 50.5 and a verified peak of 80.25 give an axis from 0 to 90.25.
     */
    private void fillSellAmountData(LineChart chart, LineDataSet dataSet, ArrayList<Entry> entries, int countDay) {
        switch (countDay) {
            case 7:
                for (int i = 0; i < countDay; i++) {//每天中销售数量和销售金额
                    float val = weekAmount.get(i);
                    entries.add(new Entry(val, i));
                    //设置最大最小值
                    if (val > saleMaxValue) {
                        saleMaxValue = val;
                    }
                    if (val < saleMinValue) {
                        saleMinValue = val;
                    }
                }
                //设置y轴界限
                setYAxisRangeFloat(chart.getAxisLeft(), saleMaxValue + 10, saleMinValue);
                break;
            case 30:
                for (int i = 0; i < countDay; i++) {//每天中销售数量和销售金额
                    float val = monthAmount.get(i);
                    entries.add(new Entry(val, i));
                    //设置最大最小值
                    if (val > saleMaxValue) {
                        saleMaxValue = val;
                    }
                    if (val < saleMinValue) {
                        saleMinValue = val;
                    }
                }
                //设置y轴界限
                setYAxisRangeFloat(chart.getAxisLeft(), saleMaxValue + 10, saleMinValue);
                break;
            case yearPointCount:
                for (int i = 0; i < yearLabels.size(); i++) {//每天中销售数量和销售金额
                    float val = yearAmount.get(i);
                    entries.add(new Entry(val, i));
                    //设置最大最小值
                    if (val > saleMaxValue) {
                        saleMaxValue = val;
                    }
                    if (val < saleMinValue) {
                        saleMinValue = val;
                    }
                }
                //设置y轴界限
                setYAxisRangeFloat(chart.getAxisLeft(), saleMaxValue + 10, saleMinValue);
                break;
        }
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataSet.setColor(Color.rgb(132, 188, 234));
        dataSet.setLineWidth(2f);
        dataSet.setDrawCircles(true);
        dataSet.setDrawCubic(true);
        dataSet.setDrawFilled(true);
        dataSet.setFillColor(Color.argb(20, 132, 188, 234));
        dataSet.setDrawValues(false);
        dataSet.setCircleSize(1f);
        dataSet.setDrawCircleHole(false);
    }

    /**
     * Month version of the order chart; fillWeekOrderData must run before fillWeekSellQtyData for
     * the shared bounds.
     */
    private void setupMonthOrderChart(LineChart chart, int countDay) {
        ArrayList<Entry> entries = new ArrayList<>();
        LineDataSet dataSet = new LineDataSet(entries, "待核销订单");
        fillWeekOrderData(chart, dataSet, entries, countDay);

        ArrayList<Entry> entries2 = new ArrayList<>();
        LineDataSet dataSet2 = new LineDataSet(entries2, "已核销订单");
        fillWeekSellQtyData(chart, dataSet2, entries2, countDay);


        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(dataSet);
        dataSets.add(dataSet2);

        LineData data = new LineData(monthLabels, dataSets);
        data.setValueTextColor(Color.DKGRAY);
        data.setValueTextSize(10f);
        chart.setData(data);
        chart.setVisibleXRange(7, 7);//可视范围显示一周的数据
        //刷新
        chart.invalidate();
        chart.setMarkerView(new CustomMarkerView(context, R.layout.line_chart_markerview, monthLabels, dataSets));

    }

    /**
     * In the 30 and year branches the axis is left to fillSellAmountData, which runs next.
     */
    private void fillTodoAmountData(LineChart chart, LineDataSet dataSet, ArrayList<Entry> entries, int countDay) {
        // countDay 7 picks the week list, 30 the month list and any other value the year list, so
        // the bounds are seeded for the year sentinel too.
        List<Float> drawn = countDay == 7 ? weekTodoAmount : countDay == 30 ? monthTodoAmount : yearTodoAmount;
        // Seeding from the first value replaces the bounds left by an earlier draw; an empty list
        // throws here.
        saleMinValue = drawn.get(0);
        saleMaxValue = drawn.get(0);
        switch (countDay) {//每天中待销售金额
            case 7:

                for (int i = 0; i < countDay; i++) {//每天中销售数量和销售金额
                    float val = weekTodoAmount.get(i);
                    entries.add(new Entry(val, i));
                    //设置最大最小值
                    if (val > saleMaxValue) {
                        saleMaxValue = val;
                    }
                    if (val < saleMinValue) {
                        saleMinValue = val;
                    }
                }
                //设置y轴界限
                setYAxisRangeFloat(chart.getAxisLeft(), saleMaxValue + 10, saleMinValue);
                break;
            case 30:
                for (int i = 0; i < countDay; i++) {//每天中销售数量和销售金额
                    float val = monthTodoAmount.get(i);
                    entries.add(new Entry(val, i));
                    if (val > saleMaxValue) {
                        saleMaxValue = val;
                    }
                    if (val < saleMinValue) {
                        saleMinValue = val;
                    }
                }
                break;
            case yearPointCount:
                for (int i = 0; i < yearLabels.size(); i++) {//每天中销售数量和销售金额
                    float val = yearTodoAmount.get(i);
                    entries.add(new Entry(val, i));
                    if (val > saleMaxValue) {
                        saleMaxValue = val;
                    }
                    if (val < saleMinValue) {
                        saleMinValue = val;
                    }
                }
                break;
        }
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataSet.setColor(Color.rgb(234, 132, 132));
        dataSet.setLineWidth(2f);
        dataSet.setDrawCircles(true);
        dataSet.setDrawCubic(true);
        dataSet.setDrawFilled(true);
        dataSet.setFillColor(Color.argb(20, 234, 132, 132));
        dataSet.setDrawValues(false);
        dataSet.setCircleSize(1f);
        dataSet.setDrawCircleHole(false);
    }

    /**
     * Month version of the amount chart, with the same required order of the two fills.
     */
    private void setupMonthSellChart(LineChart chart, int countDay) {//待销订单
        ArrayList<Entry> entries = new ArrayList<>();
        LineDataSet dataSet1 = new LineDataSet(entries, "待核销订单");
        //填充待销金额
        fillTodoAmountData(chart, dataSet1, entries, countDay);

        ArrayList<Entry> entries2 = new ArrayList<>();
        LineDataSet dataSet2 = new LineDataSet(entries2, "已核销订单");
        //填充已销金额
        fillSellAmountData(chart, dataSet2, entries2, countDay);

        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(dataSet1);
        dataSets.add(dataSet2);

        LineData data = new LineData(monthLabels, dataSets);
        data.setValueTextColor(Color.DKGRAY);
        data.setValueTextSize(10f);
        chart.setData(data);
        chart.setVisibleXRange(7, 7);//可视范围显示一周的数据
        //刷新
        chart.invalidate();
        chart.setMarkerView(new CustomMarkerView(context, R.layout.line_chart_markerview, monthLabels, dataSets));
    }


    /**
     * Year version of the member chart: fillWeekMemberData reads every yearMembers value and sets
     * the axis, and yearLabels supplies the x labels.
     */
    private void setupYearMemberChart(LineChart chart, int countDay) {
        setYAxisRange(chart.getAxisLeft(), memberMinValue, memberMaxValue);
        ArrayList<Entry> entries = new ArrayList<>();
        LineDataSet dataSet = new LineDataSet(entries, "会员");
        fillWeekMemberData(chart, dataSet, entries, countDay);

        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(dataSet);


        LineData data = new LineData(yearLabels, dataSets);
        data.setValueTextColor(Color.DKGRAY);
        data.setValueTextSize(10f);
        chart.setData(data);
        chart.setVisibleXRange(7, 7);//可视范围显示一周的数据
        //刷新
        chart.invalidate();

        chart.setMarkerView(new CustomMarkerViewSingle(context, R.layout.line_chart_markerview_single, yearLabels));
    }

    /**
     * Year version of the order chart; both quantity fills loop over yearLabels.size().
     */
    private void setupYearOrderChart(LineChart chart, int countDay) {
        ArrayList<Entry> entries = new ArrayList<>();
        LineDataSet dataSet = new LineDataSet(entries, "待核销订单");
        fillWeekOrderData(chart, dataSet, entries, countDay);

        ArrayList<Entry> entries2 = new ArrayList<>();
        LineDataSet dataSet2 = new LineDataSet(entries2, "已核销订单");
        fillWeekSellQtyData(chart, dataSet2, entries2, countDay);


        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(dataSet);
        dataSets.add(dataSet2);

        LineData data = new LineData(yearLabels, dataSets);
        data.setValueTextColor(Color.DKGRAY);
        data.setValueTextSize(10f);
        chart.setData(data);
        chart.setVisibleXRange(7, 7);//可视范围显示一周的数据
        //刷新
        chart.invalidate();
        chart.setMarkerView(new CustomMarkerView(context, R.layout.line_chart_markerview, yearLabels, dataSets));
    }


    /**
     * Year version of the amount chart, the only chart given a CustomMarkerViewOrderSell.
     */
    private void setupYearSellChart(LineChart chart, int countDay) {
        ArrayList<Entry> entries = new ArrayList<>();
        LineDataSet dataSet1 = new LineDataSet(entries, "待核销订单");
        //填充待销金额
        fillTodoAmountData(chart, dataSet1, entries, countDay);

        ArrayList<Entry> entries2 = new ArrayList<>();
        LineDataSet dataSet2 = new LineDataSet(entries2, "已核销订单");
        //填充已销金额
        fillSellAmountData(chart, dataSet2, entries2, countDay);

        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(dataSet1);
        dataSets.add(dataSet2);

        LineData data = new LineData(yearLabels, dataSets);
        data.setValueTextColor(Color.DKGRAY);
        data.setValueTextSize(10f);
        chart.setData(data);
        chart.setVisibleXRange(7, 7);//可视范围显示一周的数据
        //刷新
        chart.invalidate();
        chart.setMarkerView(new CustomMarkerViewOrderSell(context, R.layout.line_chart_markerview, yearLabels, dataSets));
    }

    /**
     * Created with no Looper argument, so it handles messages on the thread that constructed the
     * activity. sendUiMessage posts 0 after a failed request, 1 after a successful one and 100
     * after the shop list load; codes 0 and 1 only end the refresh and load-more animations.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    mMaterialRefreshLayout.finishRefresh();//关闭刷新
                    mMaterialRefreshLayout.finishRefreshLoadMore();//关闭加载更多
                    break;
                case 1:
                    mMaterialRefreshLayout.finishRefresh();//关闭刷新
                    mMaterialRefreshLayout.finishRefreshLoadMore();//关闭加载更多
                    break;
                // Reached from loadShopListFromServer after it stored the shop list and, when that
                // list was non-empty, set shopName and shopId from its first entry.
                case 100://加载本地shoplist
                    tv_shop_name.setText(shopName);
                    mMaterialRefreshLayout.finishRefresh();//关闭刷新
                    mMaterialRefreshLayout.finishRefreshLoadMore();//关闭加载更多
                    if (GCNShopApp.getShopInfoList().size() > 0) {
                        // The first shop becomes shopInfo, which loadOrderCount needs; shopId,
                        // which loadOrderStat needs, was set before this message was posted.
                        shopInfo = GCNShopApp.getShopInfoList().get(0);
                        loadOrderCount(periodToday);
                        loadBindFans(periodToday);
                        loadOrderStat(periodWeek);
                    } else {
                        // With no shops every count reads zero and the week charts are drawn from
                        // zero lists, so the screen still shows axes and labels.
                        tv_shop_name.setText("暂无店铺");
                        tv_no_verify_order_number.setText("0");
                        tv_verified_order_number.setText("0");
                        tv_order_number.setText("0");
                        tv_sell_goods_number.setText("0");
                        tv_sale.setText(Util.DoubleTwoDecimal(Double.valueOf(0)));
                        tv_buyer_menmber_num.setText("0");
                        tv_bind_fans_num.setText("0");
                        tv_visitor_num.setText("0");
                        tv_menmber_num.setText("0");
                        //显示为空的一周数据
                        List<Integer> valList = new ArrayList<>();
                        List<Float> valueList = new ArrayList<>();
                        for (int i = 0; i < 7; i++) {
                            valList.add(0);
                            valueList.add((float) 0);
                        }
                        // Util.getPassedDays(7) supplies the labels for the seven zero values that
                        // the week branches read.
                        weekLabels = Util.getPassedDays(7);
                        weekTodoQty = valList;
                        weekQty = valList;
                        weekTodoAmount = valueList;
                        weekAmount = valueList;
                        weekMembers = valList;
                        setupWeekMemberChart(lc_menmber_chart, 7);
                        setupWeekOrderChart(lc_order_num_chart, 7);
                        setupWeekSellChart(lc_sell_chart, 7);
                    }
                    break;
                // Any other code only ends the refresh.
                default:
                    mMaterialRefreshLayout.finishRefresh();//关闭刷新
                    break;
            }
        }
    };

    /**
     * Message.obtain takes a message from the shared pool; only what is set, so the handler
     * switches on the code alone.
     */
    void sendUiMessage(int type) {
        Message msg = Message.obtain();
        msg.what = type;
        uiHandler.sendMessage(msg);
    }

    /**
     * The title view comes from the content view, so this must run after setContentView.
     */
    public void setTitleText(String title) {
        ((TextView) findViewById(R.id.screen_title)).setText(title);
    }

    /**
     * Finds rl_back in the given activity, makes it call this activity's onBackPressed, and shows
     * or hides it according to showBackBtn.
     */
    public void setupBackButton(boolean showBackBtn, int backBtnImageId, Activity activity) {
        RelativeLayout backButton = (RelativeLayout) activity.findViewById(R.id.rl_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataStatActivity.this.onBackPressed();
            }
        });
        if (!showBackBtn) {
            backButton.setVisibility(View.GONE);
        } else {
            backButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the user's shops, converts them to ShopInfo, stores them with
     * GCNShopApp.setShopInfoList and posts 100 so uiHandler can pick the first shop and start the
     * loads. On failure it posts 0, which ends the refresh but starts no loads.
     */
    void loadShopListFromServer() {
        final ReqShopParam param = new ReqShopParam(GCNShopApp.mUserInfo.userID, 0);
        ShopFactory.getRepository().getShopList(param, new DataCallback<List<RepResultListShopInfo.DataEntity.ShopInfoB>, Integer>() {
            @Override
            public void onFailure(int errorCode, String msg) {
                MyProgressDialog.stopDialog();
                sendUiMessage(0);
            }

            @Override
            public void onSuccess(List<RepResultListShopInfo.DataEntity.ShopInfoB> shopInfoList, Integer count) {
                MyProgressDialog.stopDialog();
                // The first returned shop supplies the current name and id before the message is
                // posted.
                if (shopInfoList.size() > 0) {
                    shopName = shopInfoList.get(0).getSso_shopName();
                    shopId = shopInfoList.get(0).getSso_shopInfoID();

                    ArrayList<ShopInfo> shopLists = new ArrayList<>();
                    for (int i = 0; i < shopInfoList.size(); i++) {
                        ShopInfo shop = new ShopInfo();
                        shopInfoList.get(i);
                        // String fields are copied only when non-empty; otherwise the new ShopInfo
                        // keeps its own value.
                        if (!TextUtils.isEmpty(shopInfoList.get(i).sso_shopInfoID)) {
                            shop.sso_shopInfoID = shopInfoList.get(i).sso_shopInfoID;
                        }
                        if (!TextUtils.isEmpty(shopInfoList.get(i).sso_logo)) {
                            shop.sso_logo = shopInfoList.get(i).sso_logo;
                        }
                        if (!TextUtils.isEmpty(shopInfoList.get(i).sso_shopName)) {
                            shop.sso_shopName = shopInfoList.get(i).sso_shopName;
                        }
                        if (!TextUtils.isEmpty(shopInfoList.get(i).sso_name)) {
                            shop.sso_name = shopInfoList.get(i).sso_name;
                        }
                        if (!TextUtils.isEmpty(shopInfoList.get(i).sso_phone)) {
                            shop.sso_phone = shopInfoList.get(i).sso_phone;
                        }
                        // Prefixing "" turns the value into text such as "0" or "null", which is
                        // never empty, so these remaining fields are copied in every case.
                        if (!TextUtils.isEmpty("" + shopInfoList.get(i).sales)) {
                            shop.sales = shopInfoList.get(i).sales;
                        }
                        if (!TextUtils.isEmpty("" + shopInfoList.get(i).inventory)) {
                            shop.inventory = shopInfoList.get(i).inventory;
                        }
                        if (!TextUtils.isEmpty("" + shopInfoList.get(i).salesTotal)) {
                            shop.salesTotal = shopInfoList.get(i).salesTotal;
                        }
                        if (!TextUtils.isEmpty("" + shopInfoList.get(i).getSso_background())) {
                            shop.sso_background = shopInfoList.get(i).sso_background;
                        }
                        if (!TextUtils.isEmpty("" + shopInfoList.get(i).getSso_userID())) {
                            shop.sso_userID = shopInfoList.get(i).sso_userID;
                        }
                        if (!TextUtils.isEmpty("" + shopInfoList.get(i).getSso_isStop())) {
                            shop.sso_isStop = shopInfoList.get(i).sso_isStop;
                        }
                        shopLists.add(shop);
                    }
                    GCNShopApp.setShopInfoList(shopLists);
                } else {
                    // An empty result still replaces the stored list, so uiHandler case 100 sees
                    // size 0 and shows the zero screen.
                    GCNShopApp.setShopInfoList(new ArrayList<ShopInfo>());
                    tv_shop_name.setText("暂无店铺");
                }
                sendUiMessage(100);
            }
        });
    }

    /**
     * Fetches the chart series for period and, for week, month or year, stores them in the
     * matching lists and redraws all three charts; today and yesterday store and draw nothing.
     * Success posts 1 and failure 0 to end the refresh.
     */
    void loadOrderStat(final String period) {
        // The progress dialog is skipped when the activity is finishing.
        if (!isFinishing()) {
            MyProgressDialog.getDialogInstance(context, "加载中...");
        }
        zLog.e(logTag, shopId);
        // The request uses shopId, which at start-up comes from the intent, the first fetched shop
        // or the cache.
        OrderService.getInstance().loadOrderStatChart(context, shopId, period, new ResultCallback<ChartDataOrderStatItem>() {
            @Override
            public void onFailure(int errCode, String errStr) {
                // On failure the charts keep whatever they last showed.
                MyProgressDialog.stopDialog();
                sendUiMessage(0);
            }

            @Override
            public void onSuccess(ChartDataOrderStatItem data) {
                zLog.e(logTag, "onSuccessonSuccess");
                MyProgressDialog.stopDialog();
                switch (period) {
                    case periodToday:
                        break;
                    case periodYesterday:
                        break;
                    case periodWeek:
                        weekLabels = data.getKeyList();
                        for (int i = 0; i < weekLabels.size(); i++) {
                            // Each week label loses its first five characters; a key shorter than
                            // five characters would throw StringIndexOutOfBoundsException.
                            weekLabels.set(i, weekLabels.get(i).substring(5));
                        }

                        weekTodoQty = data.getQtyTodoValueList();
                        weekQty = data.getQtyValueList();
                        weekTodoAmount = data.getAmountTodoValueList();
                        weekAmount = data.getAmountValueList();
                        weekMembers = data.getMemberValueList();
                        /**
                         * 数值反转一下
                         */
                        Collections.reverse(weekLabels);
                        // Every series is reversed along with its labels so the lists stay
                        // index-aligned; reversing only some would pair values with the wrong
                        // labels.
                        Collections.reverse(weekTodoQty);
                        Collections.reverse(weekQty);
                        Collections.reverse(weekTodoAmount);
                        Collections.reverse(weekAmount);
                        Collections.reverse(weekMembers);
                        // 7 selects the week branch of each fill helper, which reads indexes 0 to
                        // 6.
                        setupWeekMemberChart(lc_menmber_chart, 7);
                        setupWeekOrderChart(lc_order_num_chart, 7);
                        setupWeekSellChart(lc_sell_chart, 7);
                        break;
                    case periodMonth:
                        monthLabels = data.getKeyList();
                        monthLabels = data.getKeyList();
                        for (int i = 0; i < monthLabels.size(); i++) {
                            monthLabels.set(i, monthLabels.get(i).substring(5));
                        }
                        monthTodoQty = data.getQtyTodoValueList();
                        monthQty = data.getQtyValueList();
                        monthTodoAmount = data.getAmountTodoValueList();
                        monthAmount = data.getAmountValueList();
                        monthMembers = data.getMemberValueList();
                        /**
                         * 数值反转一下
                         */
                        Collections.reverse(monthLabels);
                        // The same alignment rule applies to the month lists.
                        Collections.reverse(monthTodoQty);
                        Collections.reverse(monthQty);
                        Collections.reverse(monthTodoAmount);
                        Collections.reverse(monthAmount);
                        Collections.reverse(monthMembers);
                        // 30 selects the month branch, which reads indexes 0 to 29.
                        setupMonthMemberChart(lc_menmber_chart, 30);
                        setupMonthOrderChart(lc_order_num_chart, 30);
                        setupMonthSellChart(lc_sell_chart, 30);
                        break;
                    case periodYear://年:分多个点显示

                        // Year keys are used as they arrive, without the five-character trim that
                        // the week and month labels get.
                        yearLabels = data.getKeyList();
                        yearTodoQty = data.getQtyTodoValueList();
                        yearQty = data.getQtyValueList();
                        yearTodoAmount = data.getAmountTodoValueList();
                        yearAmount = data.getAmountValueList();
                        yearMembers = data.getMemberValueList();
                        /**
                         * 数值反转一下
                         */
                        Collections.reverse(yearLabels);
                        // The same alignment rule applies to the year lists.
                        Collections.reverse(yearTodoQty);
                        Collections.reverse(yearQty);
                        Collections.reverse(yearTodoAmount);
                        Collections.reverse(yearAmount);
                        Collections.reverse(yearMembers);
                        setupYearMemberChart(lc_menmber_chart, yearPointCount);
                        setupYearOrderChart(lc_order_num_chart, yearPointCount);
                        setupYearSellChart(lc_sell_chart, yearPointCount);
                        break;
                }
                // Posted for every period, including today and yesterday where nothing was drawn.
                sendUiMessage(1);
            }
        });
    }

    //今天 昨天 7天 30天 今年
    void loadOrderCount(final String period) {
        // Without a shop id no request is made; posting 0 still ends any running refresh.
        if (shopInfo == null || shopInfo.sso_shopInfoID == null) {
            sendUiMessage(0);
            return;
        }

        if (!isFinishing()) {
            MyProgressDialog.getDialogInstance(context, "加载中...");
        }
        // The summary request uses shopInfo's id and the same period code the buttons use.
        OrderService.getInstance().loadOrderStat(context, shopInfo.getSso_shopInfoID(), period, new ResultCallback<DataStatOrder>() {
            @Override
            public void onFailure(int errCode, String errStr) {
                // On failure every order summary field shows zero, so numbers from an earlier
                // period are not left on screen.
                MyProgressDialog.stopDialog();
                tv_no_verify_order_number.setText("0");
                tv_verified_order_number.setText("0");
                tv_order_number.setText("0");
                tv_sell_goods_number.setText("0");
                tv_sale.setText(Util.DoubleTwoDecimal(Double.valueOf(0)));
                tv_buyer_menmber_num.setText("0");
                tv_visitor_num.setText("0");//浏览量（浏览次数）
                tv_menmber_num.setText("0");
                sendUiMessage(0);
            }

            @Override
            public void onSuccess(DataStatOrder objectRsp) {
                MyProgressDialog.stopDialog();
                // Counts are shown as plain numbers through string concatenation; only the sale
                // amount is formatted.
                tv_no_verify_order_number.setText("" + objectRsp.todoVerify);
                tv_verified_order_number.setText("" + objectRsp.alreadyVerify);
                tv_order_number.setText("" + objectRsp.orderTotal);
                tv_sell_goods_number.setText("" + objectRsp.goodsQty);
                // goodsAmount is boxed as a Double and formatted by Util.DoubleTwoDecimal, the
                // same helper the zero paths use.
                tv_sale.setText(Util.DoubleTwoDecimal(Double.valueOf(objectRsp.goodsAmount)));
                tv_buyer_menmber_num.setText("" + objectRsp.buyMemberQty);
                tv_visitor_num.setText("" + objectRsp.visitorQty);//浏览量（浏览次数）
                tv_menmber_num.setText("" + objectRsp.memberQty);//会员
                sendUiMessage(1);
            }
        });
    }

    /**
     * Requests the bound-fans total for the user's businessId rather than the selected shop and
     * writes it to tv_bind_fans_num; the period code is first mapped to a day count.
     */
    void loadBindFans(final String period) {
        int date = 0;
        // Week maps to 7, month to 30, and today, yesterday and year to 1; an unknown code leaves
        // 0.
        switch (period) {
            case periodToday:
                date = 1;
                break;
            case periodYesterday:
                date = 1;
                break;
            case periodWeek:
                date = 7;
                break;
            case periodMonth:
                date = 30;
                break;
            case periodYear:
                date = 1;
                break;
        }
        // Without user info no request is sent and no message is posted, so this call does not end
        // a refresh.
        if (GCNShopApp.mUserInfo != null) {
            CouponLogic.getDataSource().getStatistics(context, GCNShopApp.mUserInfo.businessId, date, new ResultCallback<DataStatBindFans>() {
                @Override
                public void onFailure(int errCode, String errStr) {
                    zLog.e(logTag, "getDataStatBindFansonFailureonFailure");
                    // A failed request shows 0 rather than the previous count.
                    tv_bind_fans_num.setText("0");
                    sendUiMessage(0);
                }

                @Override
                public void onSuccess(DataStatBindFans objectRsp) {
                    tv_bind_fans_num.setText("" + objectRsp.getTotal_num());//绑定粉丝数
                    sendUiMessage(1);
                }
            });
        }
    }


    //点击事件
    @Override
    public void onClick(View v) {
        // Handles the shop row and the five period buttons. Each period button gives itself the
        // white_bg colour and the others goods_price_red, reloads the summary and fans for its
        // period, redraws the charts from stored lists or fetches them when none are stored, and
        // records its period for pull-to-refresh.
        switch (v.getId()) {
            case R.id.rl_shop_info:
                //选择店铺
                Intent intent = new Intent(context, BossSelectShopActivity.class);
                // The current position and type 2 are passed to BossSelectShopActivity.
                intent.putExtra("position", shopPosition);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.rb_today:
                rb_today.setTextColor(getResources().getColor(R.color.white_bg));
                rb_yest.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_7_days.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_30_days.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_this_year.setTextColor(getResources().getColor(R.color.goods_price_red));
                // For user types 0 and 2 an empty shop list means there is no shop to query, so
                // the counts are zeroed locally instead of loaded.
                if (GCNShopApp.mUserInfo.getUserType() == 0 || GCNShopApp.mUserInfo.getUserType() == 2) {
                    if (GCNShopApp.getShopInfoList().size() > 0) {
                        loadOrderCount(periodToday);
                        loadBindFans(periodToday);
                        // Today shows the week charts, since loadOrderStat draws nothing for
                        // today; an empty weekLabels triggers a week fetch instead.
                        if (weekLabels != null && weekLabels.size() > 0) {
                            setupWeekMemberChart(lc_menmber_chart, 7);
                            setupWeekOrderChart(lc_order_num_chart, 7);
                            setupWeekSellChart(lc_sell_chart, 7);
                        } else {//重新加载订单统计
                            loadOrderStat(periodWeek);

                        }
                    } else {
                        // In this branch the charts keep whatever they last showed.
                        tv_no_verify_order_number.setText("0");
                        tv_verified_order_number.setText("0");
                        tv_order_number.setText("0");
                        tv_sell_goods_number.setText("0");
                        tv_sale.setText(Util.DoubleTwoDecimal(Double.valueOf(0)));
                        tv_buyer_menmber_num.setText("0");
                        tv_bind_fans_num.setText("0");
                        tv_visitor_num.setText("0");
                        tv_menmber_num.setText("0");
                    }
                } else {
                    loadOrderCount(periodToday);
                    loadBindFans(periodToday);
                    if (weekLabels != null && weekLabels.size() > 0) {
                        setupWeekMemberChart(lc_menmber_chart, 7);
                        setupWeekOrderChart(lc_order_num_chart, 7);
                        setupWeekSellChart(lc_sell_chart, 7);
                    } else {
                        //重新加载订单统计
                        loadOrderStat(periodWeek);
                    }

                }
                // Recorded after the loads so the next pull-to-refresh repeats this period.
                currentPeriod = periodToday;
                break;
            case R.id.rb_yest:
                rb_today.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_yest.setTextColor(getResources().getColor(R.color.white_bg));
                rb_7_days.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_30_days.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_this_year.setTextColor(getResources().getColor(R.color.goods_price_red));
                if (GCNShopApp.mUserInfo.getUserType() == 0 || GCNShopApp.mUserInfo.getUserType() == 2) {
                    if (GCNShopApp.getShopInfoList().size() > 0) {
                        loadOrderCount(periodYesterday);
                        loadBindFans(periodYesterday);
                        // Yesterday shows the week charts as well.
                        if (weekLabels != null && weekLabels.size() > 0) {
                            setupWeekMemberChart(lc_menmber_chart, 7);
                            setupWeekOrderChart(lc_order_num_chart, 7);
                            setupWeekSellChart(lc_sell_chart, 7);
                        } else {//重新加载订单统计
                            loadOrderStat(periodWeek);

                        }
                    } else {
                        tv_no_verify_order_number.setText("0");
                        tv_verified_order_number.setText("0");
                        tv_order_number.setText("0");
                        tv_sell_goods_number.setText("0");
                        tv_sale.setText(Util.DoubleTwoDecimal(Double.valueOf(0)));
                        tv_buyer_menmber_num.setText("0");
                        tv_bind_fans_num.setText("0");
                        tv_visitor_num.setText("0");
                        tv_menmber_num.setText("0");
                    }
                } else {
                    loadOrderCount(periodYesterday);
                    loadBindFans(periodYesterday);
                    if (weekLabels != null && weekLabels.size() > 0) {
                        setupWeekMemberChart(lc_menmber_chart, 7);
                        setupWeekOrderChart(lc_order_num_chart, 7);
                        setupWeekSellChart(lc_sell_chart, 7);
                    } else {
                        //重新加载订单统计
                        loadOrderStat(periodWeek);
                    }

                }

                currentPeriod = periodYesterday;
                break;
            case R.id.rb_7_days:
                rb_today.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_yest.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_7_days.setTextColor(getResources().getColor(R.color.white_bg));
                rb_30_days.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_this_year.setTextColor(getResources().getColor(R.color.goods_price_red));
                if (GCNShopApp.mUserInfo.getUserType() == 0 || GCNShopApp.mUserInfo.getUserType() == 2) {
                    if (GCNShopApp.getShopInfoList().size() > 0) {
                        loadOrderCount(periodWeek);
                        loadBindFans(periodWeek);
                        // Stored week lists are redrawn without a request; only the summary and
                        // fans are reloaded.
                        if (weekLabels != null && weekLabels.size() > 0) {
                            setupWeekMemberChart(lc_menmber_chart, 7);
                            setupWeekOrderChart(lc_order_num_chart, 7);
                            setupWeekSellChart(lc_sell_chart, 7);
                        } else {//重新加载订单统计
                            loadOrderStat(periodWeek);

                        }
                    } else {
                        tv_no_verify_order_number.setText("0");
                        tv_verified_order_number.setText("0");
                        tv_order_number.setText("0");
                        tv_sell_goods_number.setText("0");
                        tv_sale.setText(Util.DoubleTwoDecimal(Double.valueOf(0)));
                        tv_buyer_menmber_num.setText("0");
                        tv_bind_fans_num.setText("0");
                        tv_visitor_num.setText("0");
                        tv_menmber_num.setText("0");
                        //显示为空
                        List<Integer> valList = new ArrayList<>();
                        List<Float> valueList = new ArrayList<>();
                        for (int i = 0; i < 7; i++) {
                            valList.add(0);
                            valueList.add((float) 0);
                        }
                        // Seven labels and seven zeros per list let the charts show an empty week.
                        weekLabels = Util.getPassedDays(7);
                        weekTodoQty = valList;
                        weekQty = valList;
                        weekTodoAmount = valueList;
                        weekAmount = valueList;
                        weekMembers = valList;
                        setupWeekMemberChart(lc_menmber_chart, 7);
                        setupWeekOrderChart(lc_order_num_chart, 7);
                        setupWeekSellChart(lc_sell_chart, 7);
                    }
                } else {
                    loadOrderCount(periodWeek);
                    loadBindFans(periodWeek);
                    if (weekLabels != null && weekLabels.size() > 0) {
                        setupWeekMemberChart(lc_menmber_chart, 7);
                        setupWeekOrderChart(lc_order_num_chart, 7);
                        setupWeekSellChart(lc_sell_chart, 7);
                    } else {
                        //重新加载订单统计
                        loadOrderStat(periodWeek);
                    }

                }

                currentPeriod = periodWeek;
                break;
            case R.id.rb_30_days:
                rb_today.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_yest.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_7_days.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_30_days.setTextColor(getResources().getColor(R.color.white_bg));
                rb_this_year.setTextColor(getResources().getColor(R.color.goods_price_red));
                if (GCNShopApp.mUserInfo.getUserType() == 0 || GCNShopApp.mUserInfo.getUserType() == 2) {
                    if (GCNShopApp.getShopInfoList().size() > 0) {
                        loadOrderCount(periodMonth);
                        loadBindFans(periodMonth);
                        // Month lists loaded earlier are redrawn; otherwise the month series is
                        // fetched.
                        if (monthLabels != null && monthLabels.size() > 0) {
                            setupMonthMemberChart(lc_menmber_chart, 30);
                            setupMonthOrderChart(lc_order_num_chart, 30);
                            setupMonthSellChart(lc_sell_chart, 30);
                        } else {//重新加载订单统计
                            loadOrderStat(periodMonth);

                        }
                    } else {
                        tv_no_verify_order_number.setText("0");
                        tv_verified_order_number.setText("0");
                        tv_order_number.setText("0");
                        tv_sell_goods_number.setText("0");
                        tv_sale.setText(Util.DoubleTwoDecimal(Double.valueOf(0)));
                        tv_buyer_menmber_num.setText("0");
                        tv_bind_fans_num.setText("0");
                        tv_visitor_num.setText("0");
                        tv_menmber_num.setText("0");
                        //显示为空
                        List<Integer> valList = new ArrayList<>();
                        List<Float> valueList = new ArrayList<>();
                        // Thirty zeros match the month branch, which reads indexes 0 to 29.
                        for (int i = 0; i < 30; i++) {
                            valList.add(0);
                            valueList.add((float) 0);
                        }
                        // Util.getPassedDays(30) supplies the labels for the thirty zero points.
                        monthLabels = Util.getPassedDays(30);
                        monthTodoQty = valList;
                        monthQty = valList;
                        monthTodoAmount = valueList;
                        monthAmount = valueList;
                        monthMembers = valList;
                        setupMonthMemberChart(lc_menmber_chart, 30);
                        setupMonthOrderChart(lc_order_num_chart, 30);
                        setupMonthSellChart(lc_sell_chart, 30);
                    }
                } else {
                    loadOrderCount(periodMonth);
                    loadBindFans(periodMonth);
                    //显示本地保存的折线图
                    if (monthLabels != null && monthLabels.size() > 0) {
                        // The month lists stay in memory after a month fetch, so later taps redraw
                        // them without a request.
                        setupMonthMemberChart(lc_menmber_chart, 30);
                        setupMonthOrderChart(lc_order_num_chart, 30);
                        setupMonthSellChart(lc_sell_chart, 30);
                    } else {
                        //重新加载订单统计
                        loadOrderStat(periodMonth);
                    }


                }

                currentPeriod = periodMonth;
                break;
            case R.id.rb_this_year:
                rb_today.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_yest.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_7_days.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_30_days.setTextColor(getResources().getColor(R.color.goods_price_red));
                rb_this_year.setTextColor(getResources().getColor(R.color.white_bg));
                if (GCNShopApp.mUserInfo.getUserType() == 0 || GCNShopApp.mUserInfo.getUserType() == 2) {
                    if (GCNShopApp.getShopInfoList().size() > 0) {
                        loadOrderCount(periodYear);
                        loadBindFans(periodYear);
                        // Stored year lists are reused only when yearLabels is non-empty.
                        if (yearLabels != null && yearLabels.size() > 0) {
                            setupYearMemberChart(lc_menmber_chart, yearPointCount);
                            setupYearOrderChart(lc_order_num_chart, yearPointCount);
                            setupYearSellChart(lc_sell_chart, yearPointCount);
                        } else {//重新加载订单统计
                            loadOrderStat(periodYear);

                        }
                    } else {
                        tv_no_verify_order_number.setText("0");
                        tv_verified_order_number.setText("0");
                        tv_order_number.setText("0");
                        tv_sell_goods_number.setText("0");
                        tv_sale.setText(Util.DoubleTwoDecimal(Double.valueOf(0)));
                        tv_buyer_menmber_num.setText("0");
                        tv_bind_fans_num.setText("0");
                        tv_visitor_num.setText("0");
                        tv_menmber_num.setText("0");
                        // Calendar.MONTH is zero-based, so one is added: in April this is 4 and
                        // four zero points are built.
                        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
                        //显示为空
                        List<Integer> valList = new ArrayList<>();
                        List<Float> valueList = new ArrayList<>();
                        // One zero point per month so far, matching the labels from
                        // Util.getPassedMonths(month); the year branches loop over
                        // yearLabels.size(), so both lengths must agree.
                        for (int i = 0; i < month; i++) {
                            valList.add(0);
                            valueList.add((float) 0);
                        }
                        yearLabels = Util.getPassedMonths(month);
                        yearTodoQty = valList;
                        yearQty = valList;
                        yearTodoAmount = valueList;
                        yearAmount = valueList;
                        yearMembers = valList;
                        // yearPointCount selects the year branch; the number of points comes from
                        // the lists.
                        setupYearMemberChart(lc_menmber_chart, yearPointCount);
                        setupYearOrderChart(lc_order_num_chart, yearPointCount);
                        setupYearSellChart(lc_sell_chart, yearPointCount);
                    }
                } else {
                    loadOrderCount(periodYear);
                    loadBindFans(periodYear);
                    if (yearLabels != null && yearLabels.size() > 0) {
                        setupYearMemberChart(lc_menmber_chart, yearPointCount);
                        setupYearOrderChart(lc_order_num_chart, yearPointCount);
                        setupYearSellChart(lc_sell_chart, yearPointCount);
                    } else {
                        //重新加载订单统计
                        loadOrderStat(periodYear);
                    }
                }
                currentPeriod = periodYear;
                break;
        }
    }

    /**
     * Layout, binding and context must be ready before initData: bind fills the view fields
     * initData uses, and initData passes context to ACache and the services.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_stat);
        // Must follow setContentView so the views exist; otherwise every required lookup in the
        // binder would fail.
        ButterKnife.bind(this);
        context = this;

        initData();
        GCNShopApp.getInstance().addActivity(this);
    }
}
