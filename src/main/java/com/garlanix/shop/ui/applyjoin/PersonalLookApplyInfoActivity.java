/*
 * Shows the signed-in user's stored shop-join application: its type, audit state, review time,
 * names, ID number and up to three uploaded document images. onCreate inflates the layout and
 * calls initViews, which binds the views, sets up the title bar, and requests the application from
 * ShopFactory's repository. The success callback chooses click behaviour per audit state, and for
 * personal applications it hides the company rows. It then fills the text fields, loads each
 * present image, and builds viewImagesIntent carrying the image URL list. The image click
 * listeners read viewImagesIntent and the selection field only when clicked, so they depend on the
 * callback having run to its end first.
 */
package com.garlanix.shop.ui.applyjoin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.app.base.BaseActivity;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.model.bean.RespApplyJoin;
import com.garlanix.shop.logic.shop.ShopFactory;
import com.garlanix.shop.ui.login.LoginActivity;
import com.garlanix.shop.util.LongToDate;
import com.garlanix.shop.util.zToast;

import java.util.ArrayList;

public class PersonalLookApplyInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Not read anywhere in this class.
     */
    private String logTag = "PersonalLookApplyInfoActivity";
    private Context context;
    //Intent to view pictures
    private Intent viewImagesIntent;
    /**
     * Holds the "from" extra of the launching intent. The back button uses it to decide between
     * opening the login screen and a plain back navigation.
     */
    private String fromSource;

    @Bind(R.id.tv_apply_type)
    TextView tv_apply_type;
    @Bind(R.id.rl_review_time)
    RelativeLayout rl_review_time;
    @Bind(R.id.rl_company_name)
    RelativeLayout rl_company_name;
    @Bind(R.id.tv_review_time)
    TextView tv_review_time;
    @Bind(R.id.rl_review_type)
    RelativeLayout rl_review_type;
    @Bind(R.id.tv_review_state)
    TextView tv_review_state;
    @Bind(R.id.tv_company_name)
    TextView tv_company_name;
    @Bind(R.id.tv_legal_name)
    TextView tv_legal_name;
    @Bind(R.id.tv_legal_id)
    TextView tv_legal_id;
    @Bind(R.id.rl_bus_lisence_pic)
    RelativeLayout rl_bus_lisence_pic;
    /**
     * Matches the optional lookup in the binder, so this field may be null when the layout has no
     * business-licence image.
     */
    @Nullable
    @Bind(R.id.iv_bus_lisence)
    ImageView iv_bus_lisence;
    @Bind(R.id.iv_legal_id_positive)
    ImageView iv_legal_id_positive;
    @Bind(R.id.iv_legal_id_opposite)
    ImageView iv_legal_id_opposite;
    @Bind(R.id.rl_flag_lis)
    RelativeLayout rl_flag_lis;
    @Bind(R.id.rl_flag_pos)
    RelativeLayout rl_flag_pos;
    @Bind(R.id.rl_flag_opp)
    RelativeLayout rl_flag_opp;
    /**
     * Field initializers run before ButterKnife.bind assigns the views, so this starts as null.
     * Only the click listeners registered for the "审核失败" state change it.
     */
    private ImageView selectedImageView = iv_legal_id_positive;

    /**
     * Binding must come first, because every later line here touches a bound view. The title bar
     * setup also needs the rl_back view from the layout set in onCreate.
     */
    void initViews() {
        ButterKnife.bind(this);
        manageTitleBar(true, View.VISIBLE, this);
        updateTitle("入驻信息");
        // The company text is the default. It is replaced with the personal text later only if the
        // loaded application's type is "个人入驻".
        tv_apply_type.setText(R.string.apply_type_company);
        context = this;
        // These register the activity itself, whose onClick is empty. A view keeps a single
        // OnClickListener, so the listeners the load callback registers later replace these.
        iv_bus_lisence.setOnClickListener(this);
        iv_legal_id_positive.setOnClickListener(this);
        iv_legal_id_opposite.setOnClickListener(this);
        loadApplyInfo();

        // Read after the load has been started. The back-button listener only reads fromSource
        // when clicked, so this order does not affect it.
        fromSource = getIntent().getStringExtra("from");
    }

    /**
     * Load apply information
     */
    void loadApplyInfo() {
        // The request is keyed by the user ID stored on the application object, so a user must
        // already be signed in. The result or error comes back through the callback below.
        ShopFactory.getRepository().getApplyJoinInfo(context, GCNShopApp.mUserInfo.userID,
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        RespApplyJoin result = (RespApplyJoin) o;
                        // A missing response or missing audit state leaves every view at its
                        // layout default, including the image click listeners set in initViews.
                        if (result == null || result.getAudit() == null) {
                        } else {

                            // Chooses the review-row visibility and the per-image click action
                            // from the audit state. A state other than the three strings matched
                            // here sets no new listeners, but the fields below are still filled.
                            switch (result.getAudit()) {
                                case "审核中":
                                    tv_review_state.setText(result.getAudit());
                                    rl_review_time.setVisibility(View.GONE);
                                    // A personal application has only the two ID images, so their
                                    // indexes start at 0. Other types put the licence first. For
                                    // example, when all three images are present, picUrls ends up
                                    // as licence, front, back, and the front image opens at index
                                    // 1.
                                    if(result.getType().equals("个人入驻")){
                                        iv_legal_id_positive.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // viewImagesIntent is read when the image is
                                                // clicked, not when the listener is created. By then
                                                // it has been assigned further down in this same
                                                // callback and has received the URL list.
                                                viewImagesIntent.putExtra("index",0);
                                                startActivity(viewImagesIntent);

                                            }
                                        });
                                        iv_legal_id_opposite.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                viewImagesIntent.putExtra("index",1);
                                                startActivity(viewImagesIntent);
                                            }
                                        });
                                    }else{
                                        iv_bus_lisence.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                viewImagesIntent.putExtra("index",0);
                                                startActivity(viewImagesIntent);
                                            }
                                        });
                                        iv_legal_id_positive.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                viewImagesIntent.putExtra("index",1);
                                                startActivity(viewImagesIntent);
                                            }
                                        });
                                        iv_legal_id_opposite.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                viewImagesIntent.putExtra("index",2);
                                                startActivity(viewImagesIntent);
                                            }
                                        });
                                    }
                                    break;
                                // In this state the images do not open the viewer. Clicking one
                                // only records it in selectedImageView.
                                case "审核失败":
                                    rl_review_time.setVisibility(View.VISIBLE);
                                    if ("" + result.getCreatTime() != null)
                                        tv_review_time.setText("" + LongToDate.longToDate(result.getCreatTime()));

                                    // This case checks the type for null before comparing, so an
                                    // absent type registers no listeners here.
                                    if (result.getType() != null) {
                                        if(result.getType().equals("个人入驻")){
                                            iv_legal_id_positive.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    selectedImageView = iv_legal_id_positive;

                                                }
                                            });
                                            iv_legal_id_opposite.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    selectedImageView = iv_legal_id_opposite;
                                                }
                                            });

                                        }else{
                                            iv_bus_lisence.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    selectedImageView = iv_bus_lisence;
                                                }
                                            });
                                            iv_legal_id_positive.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    selectedImageView = iv_legal_id_positive;

                                                }
                                            });
                                            iv_legal_id_opposite.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    selectedImageView = iv_legal_id_opposite;

                                                }
                                            });


                                        }
                                    }
                                    break;
                                // For an approved application the audit-state row is hidden and
                                // the review time is shown. The image indexes follow the same
                                // scheme as the "审核中" case.
                                case "审核通过":
                                    rl_review_type.setVisibility(View.GONE);
                                    rl_review_time.setVisibility(View.VISIBLE);

                                    if ("" + result.getCreatTime() != null)

                                        tv_review_time.setText("" + LongToDate.longToDate(result.getCreatTime()));
                                    if(result.getType().equals("个人入驻")){
                                        iv_legal_id_positive.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                viewImagesIntent.putExtra("index",0);
                                                startActivity(viewImagesIntent);
                                            }
                                        });
                                        iv_legal_id_opposite.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                viewImagesIntent.putExtra("index",1);
                                                startActivity(viewImagesIntent);

                                            }
                                        });


                                    }else{
                                        iv_bus_lisence.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                viewImagesIntent.putExtra("index",0);
                                                startActivity(viewImagesIntent);
                                            }
                                        });
                                        iv_legal_id_positive.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                viewImagesIntent.putExtra("index",1);
                                                startActivity(viewImagesIntent);
                                            }
                                        });
                                        iv_legal_id_opposite.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                viewImagesIntent.putExtra("index",2);
                                                startActivity(viewImagesIntent);
                                            }
                                        });
                                    }

                                    break;
                            }
                            // Runs for every audit state. It turns the screen into the personal
                            // layout by hiding the company-name and licence rows that the company
                            // default shows.
                            if (result.getType() != null) {

                                if(result.getType().equals("个人入驻")){
                                    tv_apply_type.setText(R.string.apply_type_personal);
                                    rl_company_name.setVisibility(View.GONE);
                                    rl_bus_lisence_pic.setVisibility(View.GONE);
                                }
                            }

                            // Each text field is set only when its value is present, otherwise the
                            // layout's text stays.
                            if (result.getShortName() != null)
                                tv_company_name.setText(result.getShortName());

                            if (result.getLegalName() != null)
                                tv_legal_name.setText(result.getLegalName());

                            if (result.getIdCard() != null)
                                tv_legal_id.setText(result.getIdCard());
                             // Created after the switch, so listeners registered above open this
                             // instance. Each load replaces the intent together with its URL list.
                             viewImagesIntent = new Intent(PersonalLookApplyInfoActivity.this, ViewImagesActivity.class);
                            // URLs are appended in a fixed order, licence then front then back,
                            // and only for present images. The list length is therefore between
                            // zero and three.
                            ArrayList<String> picUrls = new ArrayList<String>();
                            if (result.getLicense() != null) {
                                GCNShopApp.imageLoader.displayImage("http://files.example/file/" + result.getLicense(), iv_bus_lisence);
                                //For add picture to available image
                                picUrls.add("http://files.example/file/" + result.getLicense());
                                // Each marker overlay is made INVISIBLE rather than GONE once its
                                // image exists, so the surrounding layout keeps its spacing.
                                rl_flag_lis.setVisibility(View.INVISIBLE);
                            }

                            if (result.getFrontUrl() != null) {
                                GCNShopApp.imageLoader.displayImage("http://files.example/file/" + result.getFrontUrl(), iv_legal_id_positive);
                                picUrls.add("http://files.example/file/" + result.getFrontUrl());
                                rl_flag_pos.setVisibility(View.INVISIBLE);
                            }

                            if (result.getInverseUrl() != null) {
                                GCNShopApp.imageLoader.displayImage("http://files.example/file/" + result.getInverseUrl(), iv_legal_id_opposite);
                                picUrls.add("http://files.example/file/" + result.getInverseUrl());
                                rl_flag_opp.setVisibility(View.INVISIBLE);
                            }

                            // The viewer receives the whole list under "msgOPicUrls" and picks its
                            // starting image from the "index" extra each click listener adds.
                            viewImagesIntent.putStringArrayListExtra("msgOPicUrls", picUrls);

                        }
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        if (!TextUtils.isEmpty(errMsg))
                            zToast.showLong(context, errMsg);
                        else
                            zToast.showLong(context, "获取入驻状态失败");
                    }
                });
    }


    /**
     * Hooks up the back button in the shared title bar. tvRightVisible is not used by this version
     * of the method.
     */
    @Override
    public void manageTitleBar(boolean showBackBtn, int tvRightVisible, Activity act) {
        RelativeLayout ibBack = (RelativeLayout) act.findViewById(R.id.rl_back);

        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the screen was opened with "from" equal to "StartAppActivity", back opens
                // the login screen instead of returning to the previous one.
                if (fromSource != null && fromSource.equals("StartAppActivity")) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                } else {
                    onBackPressed();
                }

                // Runs on both paths, so this activity is always closed after the back button is
                // pressed.
                finish();

            }
        });

        if (showBackBtn) {
            ibBack.setVisibility(View.VISIBLE);
        } else {
            ibBack.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initViews, because binding and the title-bar lookup
        // search this layout.
        setContentView(R.layout.activity_personal_apply_info);

        initViews();
    }

    /**
     * Receives clicks only from the listeners set in initViews, and does nothing with them.
     */
    @Override
    public void onClick(View v) {
    }
}
