/*
 * Full-screen pager of images: the URL list comes from the "msgOPicUrls" extra and the first page
 * from "index", default 0. Each page inflates a PhotoView and loads its URL with Universal Image
 * Loader, using one placeholder for loading, empty URI and failure and caching in memory and on
 * disk, while a progress dialog is opened on start and closed when a load ends. The title shows
 * the 1-based position over the count and follows page changes. onDestroy empties the URL list,
 * which the adapter shares.
 */
package com.garlanix.shop.ui.applyjoin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.logic.customview.MyProgressDialog;
import com.garlanix.shop.logic.photoview.PhotoView;
import com.garlanix.shop.logic.viewpagerindicator.HackyViewPager;
import com.garlanix.shop.util.ScreenSwitch;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

public class ViewImagesActivity extends Activity {
    private String tag = "ViewImagesActivity";
    private ViewPager viewPager;
    private LayoutInflater inflater;
    /**
     * The adapter keeps this same list object, so clearing it in onDestroy empties the adapter's
     * data as well.
     */
    private ArrayList<String> imageUrls;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    private Context context;
    /**
     * Created once in onCreate on the main looper.
     */
    private ToggleHandler toggleHandler;
    private RelativeLayout toolbar;
    private ImagePagerAdapter pagerAdapter;
    /**
     * 0-based page to open first, shown as index + 1 in the title.
     */
    private int index;
    private TextView titleView;
    private ImageView imageView;
    private View view;

    /**
     * Needs imageUrls and index already read, which onCreate does before calling it.
     */
    private void initViews() {
        titleView = (TextView) this.findViewById(R.id.screen_title);
        // E.g. index 2 with five URLs shows "3/5".
        titleView.setText((index + 1) + "/" + imageUrls.size());

        viewPager = (HackyViewPager) findViewById(R.id.img_pager);
        pagerAdapter = new ImagePagerAdapter(context, imageUrls);
        viewPager.setAdapter(pagerAdapter);
        Log.e("index", index + "");
        // Using the list size as the limit keeps every page in memory, so all pages are created
        // and start their image loads, not just neighbours of the current one.
        viewPager.setOffscreenPageLimit(imageUrls.size());
        // Set after the adapter, since ViewPager limits the position to the adapter's count.
        viewPager.setCurrentItem(index);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                titleView.setText((i + 1) + "/" + imageUrls.size());
            }

            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        setupBackButton();
    }

    private void setupBackButton() {
        RelativeLayout rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewImagesActivity.this.onBackPressed();
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView; requesting a window feature after content is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_apply_state_pics);
        context = this;
        imageLoader = ImageLoader.getInstance();
        //初始化options
        displayOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnLoading(R.mipmap.icon_pic_bg) //设置下载间显示的图片
                .showImageForEmptyUri(R.mipmap.icon_pic_bg) // 导入图片为空时显示的图片
                .showImageOnFail(R.mipmap.icon_pic_bg)   //设置下载失败显示的图片
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();

        inflater = LayoutInflater.from(context);
        // Both extras come from the caller; when the intent has no extras, getExtras() returns
        // null and this line throws.
        imageUrls = getIntent().getExtras().getStringArrayList("msgOPicUrls");
        index = getIntent().getIntExtra("index", 0);
        initViews();

        // The null check keeps an existing handler rather than replacing it.
        if (toggleHandler == null) {
            toggleHandler = new ToggleHandler(Looper.getMainLooper());
        }

        GCNShopApp.getInstance().addActivity(ViewImagesActivity.this);
    }

    @Override
    protected void onDestroy() {
        // Clearing before nulling also empties the adapter's list, since both refer to the same
        // object.
        if (null != imageUrls) {
            imageUrls.clear();
        }
        if (null != imageUrls) {
            imageUrls = null;
        }
        if (null != viewPager) {
            viewPager = null;
        }
        if (null != pagerAdapter) {
            pagerAdapter = null;
        }
        if (null != imageView) {
            imageView = null;
        }

        if (null != view) {
            view = null;
        }
        super.onDestroy();
    }

    /**
     * Back leaves through ScreenSwitch.finish instead of the default back handling; other keys get
     * no action here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // 用户按下返回键
            case KeyEvent.KEYCODE_BACK:
                ScreenSwitch.finish(this);
                break;
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item finishes the activity, and the item is still passed to the superclass
        // afterwards.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("HandlerLeak")
    public class ToggleHandler extends Handler {
        public ToggleHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (toolbar.isShown()) {
                toolbar.setVisibility(View.GONE);
                Animation ant = AnimationUtils.loadAnimation(context, R.anim.photo_exit_01);
                ant.setAnimationListener(exitListener);
                toolbar.startAnimation(ant);
            } else {
                toolbar.setVisibility(View.VISIBLE);
                Animation ant = AnimationUtils.loadAnimation(context, R.anim.photo_enter_01);
                ant.setAnimationListener(enterListener);
                toolbar.startAnimation(ant);
            }
        }
    }

    /**
     * Exit and enter listeners are attached to the toolbar animations and take no action on any
     * event.
     */
    private Animation.AnimationListener exitListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationEnd(Animation arg0) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    };
    private Animation.AnimationListener enterListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationEnd(Animation arg0) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    };

    /**
     * Uses each inflated page view as its own key, so isViewFromObject only compares identity and
     * destroyItem removes that same view.
     */
    class ImagePagerAdapter extends PagerAdapter {
        /**
         * Last page inflated, which need not be the visible page, since pages are created ahead of
         * the current one.
         */
        private View currentView;
        private ArrayList<String> imageUrls;

        public ImagePagerAdapter(Context context, ArrayList<String> urls) {
            this.imageUrls = urls;
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflated without attaching, then added to the container below, so the page is added
            // once.
            currentView = inflater.inflate(R.layout.view_images, container, false);
            final PhotoView photoView = (PhotoView) currentView.findViewById(R.id.originalimg_view);
            photoView.setVisibility(View.VISIBLE);
            // The progress dialog opens when the load starts and closes on failure, completion or
            // cancel, so each outcome ends it.
            imageLoader.displayImage(imageUrls.get(position), photoView, displayOptions,
                    new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(final String imageUri, final View view) {
                            MyProgressDialog.getDialogInstance(context, "正在获取");
                        }

                        @Override
                        public void onLoadingFailed(final String imageUri, final View view,
                                                    final FailReason failReason) {
                            MyProgressDialog.stopDialog();
                        }

                        @Override
                        public void onLoadingComplete(final String imageUri, final View view,
                                                      final Bitmap loadedImage) {
                            MyProgressDialog.stopDialog();
                            photoView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadingCancelled(final String imageUri, final View view) {
                            MyProgressDialog.stopDialog();
                        }
                    });
            photoView.setAdjustViewBounds(true);
            container.addView(currentView);
            pagerAdapter.notifyDataSetChanged();
            return currentView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the view returned by instantiateItem, so removing it undoes the add.
            container.removeView((View) object);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
