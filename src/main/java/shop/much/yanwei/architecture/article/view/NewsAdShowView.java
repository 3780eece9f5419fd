/*
 * A LinearLayout that shows one advertisement: it inflates its own item layout, sizes and loads
 * the ad image according to styleType, fills in the title, ad name and call label, and wires up
 * taps. There are two entry points. initAd navigates as soon as the image is tapped, while initAd2
 * first asks the server through checkAd whether the ad is valid and navigates only on a positive
 * reply, reporting false through OnCheckResult otherwise. Navigation goes through the
 * ArticleClickListener passed to setItemClickListener. The call button either places a phone call
 * or requests the CALL_PHONE permission.
 */
package shop.much.yanwei.architecture.article.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;

import kr.co.namee.permissiongen.PermissionGen;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.article.entity.AdVertifyBean;
import shop.much.yanwei.callback.ArticleClickListener;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.DpUtil;
import shop.much.yanwei.util.UrlUtil;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.widget.RatioImageView;

public class NewsAdShowView extends LinearLayout {


    /**
     * While this is null, image taps that pass every other check do nothing.
     */
    private ArticleClickListener mItemClickListener;

    private Context context;
    private TextView tvCall, tvTitle, adName;
    private RatioImageView adPic;
    private TextView headerAdTitle;
    private ImageView mVideoICon;
    private View viewTop, viewBottom;
    /**
     * Both init methods share this field and it persists between calls; for a styleType other than
     * 0, 1 or 2, initAd reuses whatever an earlier call stored here.
     */
    private LayoutParams layoutParams;

    public void setItemClickListener(ArticleClickListener v) {
        mItemClickListener = v;
    }

    public NewsAdShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Because attachToRoot is true, the inflated children are added under this layout, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.item_article_ad_sub, this, true);
        mVideoICon = findViewById(R.id.iv_video);
        tvCall = findViewById(R.id.yijian_call);
        tvTitle = findViewById(R.id.tv_title);
        adName = findViewById(R.id.header_ad_name);
        adPic = findViewById(R.id.wenshou_gg_pic);
        viewTop = findViewById(R.id.view_top);
        viewBottom = findViewById(R.id.view_bottom);
        headerAdTitle = findViewById(R.id.header_ad_title);
    }


    public void showAdLabel(boolean show) {
        headerAdTitle.setVisibility(show ? VISIBLE : GONE);
    }

    public void setVideoVisible(int styleType) {
        // findViewById returns null when the layout has no view with this id.
        if (mVideoICon != null) {
            // style 3 is the video style
            if (3 == styleType) {
                mVideoICon.setVisibility(VISIBLE);
            } else {
                mVideoICon.setVisibility(GONE);
            }
        }
    }

    /**
     * The targets for image taps depend on detailType: 3 opens detailId as a web page titled with
     * title, 1 opens a goods detail, and any other value is ignored.
     */
    public void initAd(String title, String adPic, String detailId, String companyPhone, int detailType,
                       String adTitle, int styleType, String adStyle) {
        tvTitle.setText(title);
        switch (styleType) {
            case 0:
                int pddingValue = DpUtil.dp2px(context, 16);
                // The image keeps a 69:38 width-to-height ratio inside 16dp side margins. For
                // example, on a 1080px-wide screen where 16dp is 48px, the height is (1080 - 96) *
                // 38 / 69 = 541 after integer division.
                int imageSize = (ScreenUtils.getScreenWidth() - pddingValue * 2) * 38 / 69;
                layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageSize);
                layoutParams.setMargins(pddingValue, 0, pddingValue, 0);
                break;
            case 1:
                tvTitle.setVisibility(GONE);
                // The height is one third of the screen width, for example 360 on a 1080px screen.
                layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenWidth() / 3);
                break;
            case 2:
                tvTitle.setVisibility(GONE);
                // The height is 10/23 of the screen width, for example 1080 * 10 / 23 = 469.
                layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenWidth() * 10 / 23);
                break;
            default:
                break;
        }
        this.adPic.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // This is null only when no earlier call has set a style 0, 1 or 2 layout; in that case
        // the image keeps its inflated params.
        if (layoutParams != null) {
            this.adPic.setLayoutParams(layoutParams);
        }
        GlideHelper.load1080p(context, UrlUtil.checkUrl(adPic), this.adPic);
        // The label changes only when a phone number is given; otherwise the inflated text stays.
        if (!TextUtils.isEmpty(companyPhone)) {
            tvCall.setText("\ue683 一键拨号");
        }
        if (!TextUtils.isEmpty(adTitle)) {
            adName.setText(adTitle);
        }

        this.adPic.setOnClickListener(v -> {
            Log.i("tag", "outAddress=" + detailId);
            if (TextUtils.isEmpty(detailId)) {
                return;
            }
            switch (detailType) {
                case 3:
                    if (mItemClickListener != null) {
                        mItemClickListener.lauchWebPage(detailId, title);
                    }
                    break;
                case 1:
                    if (mItemClickListener != null) {
                        mItemClickListener.lauchGoodsDetail(detailId);
                    }
                    break;
            }
        });
        tvCall.setOnClickListener((v) -> {

            // The cast requires the context to be an Activity. When permission is missing, it is
            // requested with code 115 and no call is placed, so the user must tap again once it is
            // granted.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                PermissionGen.with((Activity) context)
                        .addRequestCode(115)
                        .permissions(Manifest.permission.CALL_PHONE)
                        .request();
            } else {
                context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + companyPhone)));
            }
        });
    }


    /**
     * Each image tap goes through checkAd instead of navigating directly.
     */
    public void initAd2(String id, String articleId, String moduleId, String title, String adPic,
                        String detailId, String companyPhone, int detailType, String adTitle,
                        int styleType, OnCheckResult onCheckResult) {
        tvTitle.setText(title);
        // Any other styleType loads no image and leaves the spacer views and the title as they
        // were.
        switch (styleType) {
            case 0:
                viewTop.setVisibility(View.GONE);
                viewBottom.setVisibility(View.GONE);
                int pddingValue = DpUtil.dp2px(context, 16);
                int imageSize = (ScreenUtils.getScreenWidth() - pddingValue * 2) * 38 / 69;
                GlideHelper.loadCrop(context, UrlUtil.checkUrl(adPic), this.adPic, ScreenUtils.getScreenWidth(), imageSize);
                layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageSize);
                layoutParams.setMargins(pddingValue, 0, pddingValue, 0);
                this.adPic.setLayoutParams(layoutParams);
                break;
            case 1:
                viewTop.setVisibility(View.GONE);
                viewBottom.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(GONE);
                // Styles 1 and 2 set a ratio instead of layout params. The ratios match their load
                // sizes: 3 for width / 3, and 2.3 for width * 10 / 23.
                this.adPic.setRatio(3F);
                GlideHelper.loadCrop1080(context, UrlUtil.checkUrl(adPic), this.adPic, ScreenUtils.getScreenWidth(),
                        ScreenUtils.getScreenWidth() / 3);
                break;
            case 2:
                viewTop.setVisibility(View.VISIBLE);
                viewBottom.setVisibility(View.GONE);
                tvTitle.setVisibility(GONE);
                this.adPic.setRatio(2.3F);
                GlideHelper.loadCrop1080(context, UrlUtil.checkUrl(adPic), this.adPic, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth() * 10 / 23);
                break;
        }

        if (!TextUtils.isEmpty(companyPhone)) {
            tvCall.setText("\ue683 一键拨号");
        }
        if (!TextUtils.isEmpty(adTitle)) {
            adName.setText(adTitle);
        }

        this.adPic.setOnClickListener(v -> {
            // articleId and moduleId fill the first two parameters of checkAd, and checkAd passes
            // those two values to vertifyAd.
            checkAd(articleId, moduleId, title, adPic, detailId, companyPhone, detailType,
                    adTitle, styleType, onCheckResult);
        });
        tvCall.setOnClickListener((v) -> {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                PermissionGen.with((Activity) context)
                        .addRequestCode(115)
                        .permissions(Manifest.permission.CALL_PHONE)
                        .request();
            } else {
                context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + companyPhone)));
            }
        });
    }

    String url2 = "https://api.adserver.example:20000/ad/app/adIsValid";
    String url = "https://api.adserver.example:20000/ad/app/setValue";

    /**
     * The reply decides the outcome. A code of 200 with data true runs the same detailType
     * navigation as initAd; data false or any other code reports false to onCheckResult, if one
     * was given.
     */
    private void checkAd(String id, String articleId, String title, String adPic,
                         String detailId, String companyPhone, int detailType,
                         String adTitle, int styleType, OnCheckResult onCheckResult) {
        HttpUtil.getInstance().getReadInterface()
                .vertifyAd(id, articleId).compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<AdVertifyBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(AdVertifyBean bean) {
                        if (bean.code == 200) {
                            if (bean.data) {
                                Log.i("tag", "outAddress22=" + detailId);
                                // A valid ad with no target id neither navigates nor reports a
                                // result.
                                if (TextUtils.isEmpty(detailId)) {
                                    return;
                                }
                                switch (detailType) {
                                    case 3:
                                        if (mItemClickListener != null) {
                                            mItemClickListener.lauchWebPage(detailId, title);
                                        }
                                        break;
                                    case 1:
                                        if (mItemClickListener != null) {
                                            mItemClickListener.lauchGoodsDetail(detailId);
                                        }
                                        break;
                                }
                            } else {
                                if (onCheckResult != null) {
                                    onCheckResult.onCheck(false);
                                }
                            }
                        } else {
                            if (onCheckResult != null) {
                                onCheckResult.onCheck(false);
                            }
                        }
                    }
                });
    }

    /**
     * Within this class the callback is only ever passed false.
     */
    public interface OnCheckResult {
        void onCheck(boolean result);
    }
}
