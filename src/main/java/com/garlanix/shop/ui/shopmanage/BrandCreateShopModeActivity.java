/*
 * Shows brand shop templates as swipeable pages, with indicator dots, a template name, a page
 * counter and a button that opens CreateShopActivity. onCreate binds the views and calls initView,
 * which loads the templates from the goods repository. On success the callback appends the
 * templates, builds one image view and one dot per template, and installs TemplatePagerAdapter and
 * TemplatePageChangeListener, which share templates, pageViews and currentPosition. Tapping a page
 * opens RecommendGoodsListActivity for that page's template, and tapping the description row opens
 * BrandTemplateGoodsListActivity for the template currently selected.
 */
package com.garlanix.shop.ui.shopmanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.garlanix.shop.app.base.BaseActivity;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.goods.GoodsLogic;
import com.garlanix.shop.logic.model.bean.BrandAndSupplyGoodsTemplateItem;

import java.util.ArrayList;
import java.util.List;

public class BrandCreateShopModeActivity extends BaseActivity implements View.OnClickListener{
	private String logTag = "BrandCreateShopModeActivity";
	@Bind(R.id.bt_apply)
	Button bt_apply;
	@Bind(R.id.rl_brand_des)
	RelativeLayout rl_brand_des;
	@Bind(R.id.tv_name)
	TextView tv_name;
	@Bind(R.id.tv_current_page)
	TextView tv_current_page;
	@Bind(R.id.vp_pager)
	ViewPager vp_pager;
	@Bind(R.id.ll_point_group)
	LinearLayout ll_point_group;

	private Context context;
	/**
	 * Filled only by the load callback; index i here matches pageViews index i and dot child i in
	 * ll_point_group.
	 */
	private List<BrandAndSupplyGoodsTemplateItem> templates = new ArrayList<BrandAndSupplyGoodsTemplateItem>();
	/**
	 * Index of the dot that is currently enabled; it starts at 0 to match the first dot, which is
	 * enabled after loading.
	 */
	private int currentPosition = 0;

	/**
	 * Holds one image view per template, which the pager adapter hands out by position.
	 */
	private List<View> pageViews = new ArrayList<>();

	void initView() {
		updateTitle("品牌开店");
		manageTitleBar(true, 0, this);
		bt_apply.setOnClickListener(this);
		loadTemplates();

	}

	void loadTemplates(){
		// Nothing is shown until this callback succeeds; onFailure does nothing, so on failure the
		// pager never gets an adapter.
		GoodsLogic.getRepository().loadTemplateList(context,1,new ResultCallback(){

			@Override
			public void onFailure(int code, String errorMsg) {

			}

			@Override
			public void onSuccess(Object o) {
				// The result is cast on the assumption that the repository delivers a list of
				// template items.
				showTemplates((List<BrandAndSupplyGoodsTemplateItem>) o);
			}

			public void showTemplates(List<BrandAndSupplyGoodsTemplateItem> data) {
				if(data!=null&&data.size()>0) {

					for(int i=0;i<data.size();i++){
						templates.add(data.get(i));
					}
					// The counter starts on the first page, so three templates give "(1/3)".
					tv_current_page.setText("(1/" + templates.size() + ")");
				}
				ImageView imageView = null;
				for (int i = 0; i < templates.size(); i++) {
					// Each image is loaded from a fixed base address followed by the template's
					// image name.
					View vpItemView = LayoutInflater.from(context).inflate(R.layout.vp_template_item, null,false);
					imageView = (ImageView) vpItemView.findViewById(R.id.iv_brand_template);
					GCNShopApp.imageLoader.displayImage("http://files.example/file/"+templates.get(i).getTemplateImg(), imageView);
					pageViews.add(imageView);
					View pointkTemplate = new View(context);
					pointkTemplate.setBackgroundResource(R.drawable.point_background);
					// Dots are 14 by 14 pixels with a 10-pixel left margin; they start disabled,
					// and the enabled state marks the selected page.
					LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(14,14);
					pointParams.leftMargin = 10;
					pointkTemplate.setLayoutParams(pointParams);
					pointkTemplate.setEnabled(false);
					ll_point_group.addView(pointkTemplate);
				}

				if(templates.size()>0) {
					// The first page is shown first, so its dot, its name and the description
					// row's target are set for template 0.
					ll_point_group.getChildAt(0).setEnabled(true);
					tv_name.setText(templates.get(0).getTemplateName());
					rl_brand_des.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent recommendIntent = new Intent(context, BrandTemplateGoodsListActivity.class);
							recommendIntent.putExtra("template",templates.get(0));
							startActivity(recommendIntent);
						}
					});
				}
				// Setting the offscreen limit to the template count keeps every page attached
				// instead of having the pager rebuild pages while swiping.
				vp_pager.setOffscreenPageLimit(templates.size());
				vp_pager.addOnPageChangeListener(new TemplatePageChangeListener());

				final TemplatePagerAdapter pagerAdapter = new TemplatePagerAdapter();
				vp_pager.setAdapter(pagerAdapter);
				pagerAdapter.notifyDataSetChanged();
			}

		});
	}

	private class TemplatePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return templates.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object o) {
			return view == o;
		}

		@Override
		public Object instantiateItem(ViewGroup viewGroup, final int position) {
			// A view can have only one parent, so the cached view is detached from any earlier
			// container before it is added again.
			ImageView pageView = (ImageView) pageViews.get(position % pageViews.size());
			ViewGroup parent = (ViewGroup) pageView.getParent();
			if (parent != null) {
				parent.removeView(pageView);
			}
			// position is final and captured, so each page opens the template at its own index.
			pageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent recommendIntent = new Intent(context,RecommendGoodsListActivity.class);
					recommendIntent.putExtra("template",templates.get(position));
					startActivity(recommendIntent);
				}
			});
			viewGroup.addView(pageView, 0);
			return pageView;
		}

		/**
		 * Pages are never removed here; instantiateItem's detach step lets the same views be added
		 * again later.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

		}

	}

	  private class TemplatePageChangeListener implements ViewPager.OnPageChangeListener {

          @Override
          public void onPageScrollStateChanged(int arg0) {
          }

          @Override
          public void onPageScrolled(int position, float arg1, int arg2) {

          }

          @Override
          public void onPageSelected(final int position) {
				// Maps the pager position onto the template list; with three templates, position 2
				// stays 2.
				final int newPosition = position % templates.size();

				tv_name.setText(templates.get(newPosition).getTemplateName());

				// Turns off the previously selected dot, then turns on the new one; the null
				// checks skip indexes that have no dot.
				if (ll_point_group.getChildAt(currentPosition) != null) {
					ll_point_group.getChildAt(currentPosition).setEnabled(false);
				}//取消上一个选择

				if (ll_point_group.getChildAt(newPosition) != null) {
					ll_point_group.getChildAt(newPosition).setEnabled(true);
				}//选择当前position

				// The description row is bound again so that it always opens the template on
				// screen.
				rl_brand_des.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent recommendIntent = new Intent(context, BrandTemplateGoodsListActivity.class);
						recommendIntent.putExtra("template",templates.get(newPosition));
						startActivity(recommendIntent);
					}
				});

				currentPosition = newPosition;

				// The counter is 1-based, so position 1 of 3 shows "(2/3)".
				tv_current_page.setText("(" + (position + 1) + "/" + templates.size() + ")");
          }

      }

	@Override
	public void onClick(View v) {
		// Only bt_apply is handled; clicks from any other view registered with this listener fall
		// through and do nothing.
		switch (v.getId()) {
			case R.id.bt_apply:
				startActivity(new Intent(context, CreateShopActivity.class));
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_brand_create_shop);
		ButterKnife.bind(this);
		// context is set after binding and before initView, because loadTemplates and the
		// callback's view building use it.
		context = this;
		initView();
	}

}
