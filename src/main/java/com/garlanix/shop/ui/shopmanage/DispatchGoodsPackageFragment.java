/*
 * Shows a swipeable strip of template images, with a dot indicator and a name label, and reports
 * the page count to its host. onActivityCreated starts loadTemplates. Its success callback fills
 * templateItems, builds one image page and one dot per item, and installs PackagePagerAdapter and
 * PackagePageChangeListener on vp_pager. The adapter and the listener share templateItems,
 * pageViews and currentPosition, and the listener keeps the dot, the name, the description click
 * target and the count in step with the selected page. countListener is called unconditionally, so
 * setCountListener must run before data arrives.
 */
package com.garlanix.shop.ui.shopmanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.goods.GoodsLogic;
import com.garlanix.shop.logic.model.bean.BrandAndSupplyGoodsTemplateItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DispatchGoodsPackageFragment extends Fragment implements View.OnClickListener {


    private String TAG = "DispatchGoodsPackageFragment";
    private Context context;

    @Bind(R.id.bt_apply)
    Button bt_apply;
    @Bind(R.id.rl_brand_des)
    RelativeLayout rl_brand_des;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.vp_pager)
    ViewPager vp_pager;
    @Bind(R.id.ll_point_group)
    LinearLayout ll_point_group;

    private TextView tvCurrentPage;
    public CountListener countListener;
    /**
     * Index of the dot that is currently enabled. onPageSelected disables it before enabling the
     * new one, and each reload resets it to 0.
     */
    private int currentPosition = 0;
    /**
     * Holds the ImageView found inside each inflated page, not the page root, in the same order as
     * templateItems.
     */
    private List<View> pageViews = new ArrayList<>();
    private List<BrandAndSupplyGoodsTemplateItem> templateItems = new ArrayList<>();

    /**
     * The delivery type is stored under the "type" argument; the count listener still has to be
     * set separately through setCountListener.
     */
    public static DispatchGoodsPackageFragment newInstance(String type) {
        DispatchGoodsPackageFragment fragment = new DispatchGoodsPackageFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * onSuccess replaces templateItems when data is present and rebuilds pageViews and
     * ll_point_group. On failure nothing is shown.
     */
    void loadTemplates() {

        // The result arrives through the callback below and is inflated with the context taken in
        // onCreate.
        GoodsLogic.getRepository().loadTemplateList(context, 2, new ResultCallback<List<BrandAndSupplyGoodsTemplateItem>>() {

            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }

            @Override
            public void onSuccess(List<BrandAndSupplyGoodsTemplateItem> data) {
                // A null ll_point_group means onDestroyView has already unbound the views before
                // the response came back, so nothing is touched.
                if (ll_point_group == null) {
                    return;
                }

                // Null or empty data keeps the previous templateItems, so the pages below are
                // rebuilt from the old list.
                if (data != null && data.size() > 0) {
                    templateItems.clear();
                    for (int i = 0; i < data.size(); i++) {
                        templateItems.add(data.get(i));
                        // Called once per item with the same arguments; for example, 3 items give
                        // three calls of (1, 3).
                        countListener.onCountChanged(1, data.size());
                    }
                }

                // Clearing first makes a second load replace the pages and dots instead of adding
                // to them.
                pageViews.clear();
                ll_point_group.removeAllViews();
                currentPosition = 0;
                //添加viewpager的view
                for (int i = 0; i < templateItems.size(); i++) {
                    // The page is inflated without a parent, and only its ImageView is kept;
                    // instantiateItem later detaches that view from whatever parent it has.
                    View view = LayoutInflater.from(context).inflate(R.layout.vp_template_item, null, false);
                    ImageView imageView = (ImageView) view.findViewById(R.id.iv_brand_template);
                    BrandAndSupplyGoodsTemplateItem model = templateItems.get(i);
                    // The URL is the template's image name appended to a fixed base address.
                    String imageUrl = "http://img.shop.example/file/" + model.getTemplateImg();
                    GCNShopApp.imageLoader.displayImage(imageUrl, imageView);
                    pageViews.add(imageView);
                    View point = new View(context);
                    point.setBackgroundResource(R.drawable.point_background);
                    // The dot is 14 by 14 with a left margin of 10, all in raw pixels because no
                    // dp conversion is applied.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(14, 14);
                    params.leftMargin = 10;
                    // 设置每个小圆点距离左边的间距
                    point.setLayoutParams(params);
                    // All dots start disabled, and the current page is marked by enabling its dot.
                    point.setEnabled(false);
                    ll_point_group.addView(point);
                }

                if (templateItems.size() > 0) {
                    // Page 0 is shown first, so its dot, name and description click are set up
                    // here. After that, onPageSelected updates them on each page change.
                    ll_point_group.getChildAt(0).setEnabled(true);
                    tv_name.setText(templateItems.get(0).getTemplateName());
                    rl_brand_des.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, SupplyGoodsTemplateGoodsListActivity.class);
                            // The item must implement Serializable for this cast to succeed.
                            intent.putExtra("template", (Serializable) templateItems.get(0));
                            startActivity(intent);
                        }
                    });
                }


                //设置viewpager的缓存数量为templateItems.size()
                vp_pager.setOffscreenPageLimit(templateItems.size());


                vp_pager.addOnPageChangeListener(new PackagePageChangeListener());
                PackagePagerAdapter packagePagerAdapter = new PackagePagerAdapter();
                // A new adapter is made on each load; getCount reads templateItems live, so the
                // adapter reflects the list just rebuilt.
                vp_pager.setAdapter(packagePagerAdapter);
                packagePagerAdapter.notifyDataSetChanged();
            }

        });
    }

    public void setCountListener(CountListener countListener) {
        this.countListener = countListener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // bt_apply was bound in onCreateView, which runs before onActivityCreated.
        bt_apply.setOnClickListener(this);

        // Loading starts only once the view exists, because the callback writes into the bound
        // views.
        loadTemplates();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity serves as context for inflation, image pages and the intents this
        // fragment starts.
        this.context = getActivity();

        ButterKnife.bind(getActivity());

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // tvCurrentPage is looked up only when the host is DispatchGoodsActivity; with any other
        // host it stays null.
        if (context instanceof DispatchGoodsActivity) {
            tvCurrentPage = (TextView) (TextView) ((DispatchGoodsActivity) context).findViewById(R.id.tv_current_page);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brand_create_shop, container, false);
        // Fills the bound fields from this fragment's own layout; onDestroyView clears them again.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // bt_apply is the only view given this listener, and it opens CreateShopActivity.
            case R.id.bt_apply:
                startActivity(new Intent(context, CreateShopActivity.class));
                break;
        }
    }

    /**
     * index is 1-based: the load reports 1, and onPageSelected reports position + 1.
     */
    public interface CountListener {
        public void onCountChanged(int index, int total);
    }

    private class PackagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // There is one page per template item. pageViews has the same size after a load,
            // because both lists are filled in the same pass.
            return templateItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the ImageView itself, so identity is the whole test.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Because getCount equals pageViews.size(), the modulo leaves position unchanged; for
            // example, position 2 of 3 pages stays 2.
            final ImageView image = (ImageView) pageViews.get(position % pageViews.size());
            // A view can have only one parent, so the image is removed from its inflated wrapper
            // or from an earlier container before it is added.
            ViewGroup parent = (ViewGroup) image.getParent();
            if (parent != null) {
                parent.removeView(image);
            }
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, RecommendGoodsListActivity.class);
                    // The listener captures the adapter position, so a tap opens the template
                    // shown on that page.
                    intent.putExtra("template", (Serializable) templateItems.get(position));
                    startActivity(intent);
                }
            });
            container.addView(image, 0);
            return image;
        }

        /**
         * Nothing is removed here; instantiateItem detaches a reused view from its old parent
         * before adding it again.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object o) {

        }
    }

    private class PackagePageChangeListener implements ViewPager.OnPageChangeListener {


        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(final int position) {
            // The modulo keeps index inside templateItems. With getCount equal to its size, index
            // equals position; for example, position 1 of 4 items gives 1.
            final int index = position % templateItems.size();
            String name = templateItems.get(index).getTemplateName();
            tv_name.setText(name);
            // 取消上一个位置的选定状态
            if (ll_point_group.getChildAt(currentPosition) != null) {
                ll_point_group.getChildAt(currentPosition).setEnabled(false);
            }
            // 选择指示位置的点
            if (ll_point_group.getChildAt(index) != null) {
                ll_point_group.getChildAt(index).setEnabled(true);
            }
            // The description click is replaced so that it opens the goods list of the newly
            // selected template.
            rl_brand_des.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SupplyGoodsTemplateGoodsListActivity.class);
                    intent.putExtra("template", (Serializable) templateItems.get(index));
                    startActivity(intent);
                }
            });
            // Remembered so that the next selection can disable this dot.
            currentPosition = index;

            // Reports the 1-based page; for example, the third page of 5 gives (3, 5), which
            // DispatchGoodsActivity shows in its second tab label.
            countListener.onCountChanged(position + 1, templateItems.size());
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
