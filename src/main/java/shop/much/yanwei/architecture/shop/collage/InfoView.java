/*
 * Fills a goods-detail info block that is inflated into a Fragment's container: title, subtitle,
 * activity label, overseas label, share strip, coupon row and airport service views. The
 * constructor inflates and binds the views. setCollageInfo then stores the DataBean in mDataBean,
 * restyles the share strip through showShareGroup, which always ends in groupHeadText, and fills
 * the text and visibility. mDataBean is shared state: setShareGroup, groupHeadText and
 * shareCollage read it, and each checks it for null. Taps on the share strip go either to a guest
 * reminder dialog or to the listener set with setOnClickListener.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.apshare.GoodShareActivity;
import shop.much.yanwei.apshare.ShareContentBean;
import shop.much.yanwei.architecture.goodClassify.base.BaseSubscriber;
import shop.much.yanwei.architecture.goodClassify.bean.YouhuiBean;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailBean;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.dialog.distribution.GuestRemindDialog;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.popup.PopCopy;
import shop.much.yanwei.price.LinePriceHelper;
import shop.much.yanwei.widget.AirLocationView;
import shop.much.yanwei.widget.AirServiceDescription;

public class InfoView {

    private ViewGroup container;
    private Context mContext;
    private View viewRoot;
    /**
     * Stored by initData and read by isDataEmpty, so it stays null until initData has run.
     */
    GoodsDetailBean entity;
    @BindView(R.id.collage_title)
    TextView collageTitle;
    @BindView(R.id.border_label) TextView borderLabel;

    @BindView(R.id.free_label)
    TextView tvFree;

    @BindView(R.id.collage_desc)
    TextView collageDesc;
    @BindView(R.id.share_collage_btn)
    ImageView shareBtn;

    @BindView(R.id.tv_share_or_coin)
    TextView tvShareOrCoin;
    @BindView(R.id.push_huidian)
    TextView mPushHuiDianTv;

    @BindView(R.id.ic_share)
    ImageView mSharePrefixImg;

    @BindView(R.id.become_pusher_btn)
    TextView mBecomePushBtn;
    @BindView(R.id.share_friend_btn)
    ImageView mShareFriendBtn;
    @BindView(R.id.share_circle_btn)
    ImageView mShareCircleBtn;

    @BindView(R.id.tv_activity)
    TextView tvActivity;

    @BindView(R.id.tv_employee_goods)
    FrameLayout flShare;
    @BindView(R.id.quan_card)
    View groupQuan;
    /**
     * Created once by the first successful coupon response and reused for later ones.
     */
    QuanDialog quanDialog;

    @BindView(R.id.air_location_view)
    AirLocationView mAirLocationView;
    /**
     * Not found in the inflated layout; it comes from loadAirServiceView, and setCollageInfo needs
     * it in both airport branches.
     */
    private AirServiceDescription mAirServiceView;
    @BindView(R.id.layout_support_2)
    View mLayoutSupport2;

    private GoodsDetailBean.DataBean mDataBean;

    private PopCopy mPopCopy;
    private Fragment mFragment;

    @BindView(R.id.quan_xian)
    View quanXian;
    @BindView(R.id.tv_quan1)
    TextView tvQuan1;
    @BindView(R.id.tv_quan2)
    TextView tvQuan2;
    @BindView(R.id.tv_quan3)
    TextView tvQuan3;

    /**
     * Passed as the "channel" extra to the share screen; it is null unless setChannel was called.
     */
    private String mChannel;
    public void setChannel(String channel) { mChannel = channel; }

    public InfoView(Fragment fragment, ViewGroup container) {
        mFragment = fragment;
        this.mContext = fragment.getContext();

        // Because container is given as the root, the layout is attached to it and inflate returns
        // the container itself, so viewRoot is the container.
        viewRoot = LayoutInflater.from(mContext).inflate(R.layout.collage_info_layout, container);
        // Binding must happen before any field is used, including the collageTitle listener right
        // below.
        ButterKnife.bind(this, viewRoot);

        // A long press creates the copy popup on first use, then reuses it; returning true
        // consumes the press, so no click follows.
        collageTitle.setOnLongClickListener(v -> {
            if (mPopCopy == null) {
                mPopCopy = new PopCopy(mContext);
            }
            mPopCopy.showUp2(collageTitle);
            return true;
        });

    }

    /**
     * Only stores the detail bean and hides the coupon card and its divider; the coupon row is
     * filled only by initQuan.
     */
    public void initData(GoodsDetailBean entity) {
        this.entity = entity;

        groupQuan.setVisibility(View.GONE);
        quanXian.setVisibility(View.GONE);
    }

    private void initQuan(YouhuiBean bean) {
        // A null bean or an empty list hides both the card and the divider.
        if (bean == null || bean.couponList.size() == 0) {

            groupQuan.setVisibility(View.GONE);
            quanXian.setVisibility(View.GONE);
            return;
        }

        List<YouhuiBean.CouponList> data = bean.couponList;

        // Shows one label per coupon in list order. For example, two coupons fill tvQuan1 and
        // tvQuan2. Sizes above three match no case and leave the labels as they were.
        switch (data.size()) {
            case 1:
                tvQuan1.setVisibility(View.VISIBLE);
                tvQuan1.setText(data.get(0).name + "");
                break;
            case 2:
                tvQuan1.setVisibility(View.VISIBLE);
                tvQuan1.setText(data.get(0).name + "");
                tvQuan2.setVisibility(View.VISIBLE);
                tvQuan2.setText(data.get(1).name + "");
                break;
            case 3:
                tvQuan1.setVisibility(View.VISIBLE);
                tvQuan1.setText(data.get(0).name + "");
                tvQuan2.setVisibility(View.VISIBLE);
                tvQuan2.setText(data.get(1).name + "");
                tvQuan3.setVisibility(View.VISIBLE);
                tvQuan3.setText(data.get(2).name + "");
                break;
        }
    }

    /**
     * Non-group, or a user identity other than 1, gets the generic share text; otherwise the text
     * carries the group header price once mDataBean is set. groupHeadText runs after either branch
     * and can overwrite this text.
     */
    public void setShareGroup(boolean isGroup) {

        if (!isGroup || AppConfig.getInstance().getUserIdentity() != 1) {
            tvShareOrCoin.setText("分享好友，共享超低福利价");
        }else {
            if (mDataBean != null) {
                tvShareOrCoin.setText("发给好友 让他" + mDataBean.getGroupHeaderPrice() + "元开团");

            }
        }

        groupHeadText();

    }

    /**
     * 拼团的文字显示
     */
    private void groupHeadText() {
        // The match is exact and case-sensitive: only a group style equal to "Group" restyles the
        // strip.
        if (mDataBean == null || TextUtils.isEmpty(mDataBean.getGroupStyle()) || !mDataBean.getGroupStyle().equals("Group")) {
            return;
        }


        tvShareOrCoin.setText("发给好友 让他" + mDataBean.getGroupHeaderPrice() + "元开团");

        // INVISIBLE keeps the amount's layout space, and shareGroup reads this visibility, so
        // after this taps go straight to the listener.
        mPushHuiDianTv.setVisibility(View.INVISIBLE);

        //图标selecter
        mSharePrefixImg.setImageResource(R.drawable.good_share_white);
        //背景selecter
        flShare.setBackgroundResource(R.drawable.bg_gray_yellow_corner);
        //字body
        tvShareOrCoin.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        //成为推客
        mBecomePushBtn.setVisibility(View.GONE);

        //朋友圈&好友
        mShareFriendBtn.setVisibility(View.VISIBLE);
        mShareCircleBtn.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.quan_card)
    void getCard() {
        if (isDataEmpty()) return;
    }

    /**
     * Reads entity, so it relies on initData having been called first.
     */
    private boolean isDataEmpty() {
        return entity.getData() == null;
    }

    /**
     * Does nothing until setCollageInfo has set mDataBean. Otherwise it wraps the bean into a
     * ShareContentBean and opens GoodShareActivity with it as the serializable "goods_post" extra
     * plus the channel.
     */
    @OnClick(R.id.share_collage_btn)
    void shareCollage() {
        if (mDataBean != null) {
            ShareContentBean build = new ShareBeanWrapper(mDataBean).build();

            Intent intent = new Intent(mContext, GoodShareActivity.class);
            Bundle bundle = new Bundle();

            bundle.putSerializable("goods_post", build);
            bundle.putString("channel", mChannel);

            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }

    }

    @OnClick(R.id.tv_employee_goods)
    void shareGroup() {
        // A visible commission amount means showShareGroup chose its earning branch and
        // groupHeadText did not hide it.
        if (mPushHuiDianTv.getVisibility() == View.VISIBLE) {
            String commissionType = AppConfig.getInstance().getCommissionType();
            // An empty or "CUSTOMER" commission type counts as a guest, the same test
            // showShareGroup uses.
            if (TextUtils.isEmpty(commissionType) || "CUSTOMER".equals(commissionType)) {

                GuestRemindDialog guestRemindDialog = new GuestRemindDialog();
                // After the guest becomes a pusher, the strip switches to the share layout and the
                // type is stored as "SALESMAN". The next tap then fails the guest test and reaches
                // the listener.
                guestRemindDialog.setBecomePushListener(() -> {
                    tvShareOrCoin.setText("立即分享，分享最高得：");
                    mBecomePushBtn.setVisibility(View.GONE);

                    mShareFriendBtn.setVisibility(View.VISIBLE);
                    mShareCircleBtn.setVisibility(View.VISIBLE);

                    AppConfig.getInstance().setCommissionType("SALESMAN");
                });
                guestRemindDialog.show(mFragment.getFragmentManager());

            }else {
                mOnClickListener.onShareClick();
            }

        }else {
            // Every non-guest path ends in the listener, so setOnClickListener must have been
            // called before the strip can be tapped.
            mOnClickListener.onShareClick();
        }
    }

    /**
     * Requests the coupons for a goods and shop id pair and acts only on code 200. A null list
     * becomes empty; otherwise each entry's item type is set to 1 before the dialog is shown.
     */
    private void coupons(String gid, String sid) {
        HttpUtil.getInstance().getMallInterface().goodsCoupons(gid, sid)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseSubscriber<ResponseBean<List<CouponEntity>>>() {
                    @Override
                    public void onNext(ResponseBean<List<CouponEntity>> listResponseBean) {
                        if (listResponseBean.getCode() == 200) {
                            List<CouponEntity> couponEntities = listResponseBean.getData();
                            if (couponEntities == null) {
                                couponEntities = new ArrayList<>();
                            }else {
                                for (CouponEntity entity : couponEntities) {
                                    entity.setItemType(1);
                                }
                            }
                            // Only the first successful response builds the dialog with its list;
                            // later responses reuse that dialog without handing it the new list.
                            if (quanDialog == null) {
                                quanDialog = new QuanDialog(mContext, couponEntities);
                            }

                            // Calling show is skipped while the dialog is already up.
                            if (!quanDialog.isShowing()) {
                                quanDialog.show();
                            }
                        }
                    }

                });
    }

    public interface OnClickListener {
        void onShareClick();
    }

    private OnClickListener mOnClickListener;
    public void setOnClickListener(OnClickListener clickListener) {
        this.mOnClickListener = clickListener;
    }

    /**
     * mDataBean is stored before showShareGroup runs, because that method and groupHeadText both
     * read it.
     */
    public void setCollageInfo(GoodsDetailBean.DataBean dataBean) {
        mDataBean = dataBean;
        showShareGroup();

        // The helper gets the selling price as the regular price, the employee price and discount
        // as the selling side, and all group price fields. init is called on the built helper and
        // no reference is kept.
        LinePriceHelper.Buider.newInstance()
                .withRegularPrice(mDataBean.getSellingPrice())
                .withSellingPrice(mDataBean.getEmployeePrice())
                .withDiscount(mDataBean.getEmployeeDiscount())

                .withGroupType(mDataBean.getGroupType())
                .withGroupStyle(mDataBean.getGroupStyle())
                .withGroupPeopleNumber(mDataBean.getGroupPeopleNumber())
                .withGroupPrice(mDataBean.getGroupPrice())
                .withGroupDiscount(mDataBean.getGroupDiscount())
                .withGroupHeaderPrice(mDataBean.getGroupHeaderPrice())
                .withGroupHeadDiscount(mDataBean.getGroupHeadDiscount())

                .build().init();

        if (!TextUtils.isEmpty(dataBean.getGroupActivityTitle())) {
            tvActivity.setVisibility(View.VISIBLE);
            tvActivity.setText(dataBean.getGroupActivityTitle());
        }else {
            tvActivity.setVisibility(View.GONE);
        }

        // Overseas goods show the border label and prefix the title with two full-width spaces;
        // the free label is hidden in both branches.
        if (dataBean.isOverseas()) {
            borderLabel.setVisibility(View.VISIBLE);
            tvFree.setVisibility(View.GONE);
            collageTitle.setText("　　" + dataBean.getTitle());
            mLayoutSupport2.setVisibility(View.VISIBLE);
        } else {
            tvFree.setVisibility(View.GONE);
            collageTitle.setText(dataBean.getTitle());
            borderLabel.setVisibility(View.GONE);
            mLayoutSupport2.setVisibility(View.GONE);
        }
        collageDesc.setText(dataBean.getSubTitle());

        // Airport goods hand the shop id and the external service view to the location view. Other
        // goods hide both, which needs loadAirServiceView to have run first.
        if (dataBean.isAirportVipCardV2()) {//机场免费服务
            mAirLocationView.loadAirLocation(dataBean.getSid(), mAirServiceView);
        }else {
            mAirLocationView.setVisibility(View.GONE);
            mAirServiceView.setVisibility(View.GONE);
        }

    }

    /**
     * Must be called before setCollageInfo, which uses this view in both airport branches.
     */
    public void loadAirServiceView(AirServiceDescription airService) {
        mAirServiceView = airService;
    }

    /**
     * Picks the share-strip style from the employee earn price, parsed as a BigDecimal. A positive
     * value selects the coin style; empty, zero or negative values select the plain style. For
     * example, "12.50" shows "￥12.50" with the coin icon, while "0.00" fails the > 0 test and
     * shows the plain style.
     */
    private void showShareGroup(){
        try {
            BigDecimal decimal;
            if (!TextUtils.isEmpty(mDataBean.getEmployeeEarnPrice())) {
                decimal  = new BigDecimal(mDataBean.getEmployeeEarnPrice());
            }else {
                decimal = null;
            }

            if (decimal != null && decimal.doubleValue() > 0) {

                String commissionType = AppConfig.getInstance().getCommissionType();
                // Guests get the become-pusher text and button with both share buttons hidden;
                // other users keep the share buttons and get the share-to-earn text.
                if (TextUtils.isEmpty(commissionType) || "CUSTOMER".equals(commissionType)) {//推客
                    tvShareOrCoin.setText("成为推客, 分享最高得: ");
                    mBecomePushBtn.setVisibility(View.VISIBLE);

                    mShareFriendBtn.setVisibility(View.GONE);
                    mShareCircleBtn.setVisibility(View.GONE);

                }else {//分享赚
                    tvShareOrCoin.setText("分享获客, 分享最高得: ");
                }
                //字selector
                tvShareOrCoin.setTextColor(ContextCompat.getColor(mContext, R.color.color_yellow2));
                //背景selector
                flShare.setBackgroundResource(R.drawable.goods_detail_push);
                //金币prefix
                mSharePrefixImg.setImageResource(R.drawable.golden);
                //充值与可分享文字
                mPushHuiDianTv.setVisibility(View.VISIBLE);
                // Shows the raw string as received, not the parsed value, so "12.50" stays
                // "12.50".
                mPushHuiDianTv.setText("￥" + mDataBean.getEmployeeEarnPrice());
            }else {
                tvShareOrCoin.setText("分享获客，共享超低福利价");

                //图标selecter
                mSharePrefixImg.setImageResource(R.drawable.good_share_white);
                //背景selecter
                flShare.setBackgroundResource(R.drawable.bg_gray_yellow_corner);
                //字body
                tvShareOrCoin.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                mPushHuiDianTv.setVisibility(View.INVISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            tvShareOrCoin.setText("分享获客，共享超低福利价");

            //图标selecter
            mSharePrefixImg.setImageResource(R.drawable.good_share_white);
            //背景selecter
            flShare.setBackgroundResource(R.drawable.bg_gray_yellow_corner);
            //字body
            tvShareOrCoin.setTextColor(ContextCompat.getColor(mContext, R.color.white));

            mPushHuiDianTv.setVisibility(View.INVISIBLE);
        }

        // Runs last, so a "Group" style overrides whatever style was chosen above.
        groupHeadText();

    }

    /**
     * Only dismisses the copy popup if a long press has created it; the owner calls this when
     * tearing down.
     */
    public void ondestory() {
        if (mPopCopy != null) {
            mPopCopy.dismiss();
        }
    }
}
