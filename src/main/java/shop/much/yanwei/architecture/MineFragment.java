/*
 * Runs a user-centre screen. Each time it becomes visible, it asks UserPresenter, CoinPresenter
 * and several HTTP services for profile, commission, coin, fans, order-count and coupon data, and
 * fills its bound views from the listener callbacks those calls reach. Clicks open other screens
 * through the parent MainFragment. The channel selector merges incoming channel lists into one
 * shared list that the popup also holds. A successful channel switch is saved to AppConfig and the
 * app relaunches two seconds later. The fragment is registered on EventBus only between onStart
 * and onStop, so load-more and refresh events reach it only in that window.
 */
package shop.much.yanwei.architecture;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

import rx.Subscriber;

import shop.much.yanwei.MainFragment;
import shop.much.yanwei.R;
import shop.much.yanwei.architecture.article.MyArticleCollectFragment;
import shop.much.yanwei.architecture.article.MyAttentAuthorFragment;
import shop.much.yanwei.architecture.fans.FansHintBean;
import shop.much.yanwei.architecture.fans.MyFansFragmentNew;
import shop.much.yanwei.architecture.mall.entity.StoreyGoodsBean;
import shop.much.yanwei.architecture.message.MessageFragment;
import shop.much.yanwei.architecture.mine.ExpensiveFragment;
import shop.much.yanwei.architecture.mine.MemberGoodsFragment;
import shop.much.yanwei.architecture.mine.MyCommentsFragment;
import shop.much.yanwei.architecture.mine.MyServantFragment;
import shop.much.yanwei.architecture.mine.SettingFragment;
import shop.much.yanwei.architecture.mine.adapter.UserDiscountGoodsAdapter;
import shop.much.yanwei.architecture.mine.bean.CoinTipsBean;
import shop.much.yanwei.architecture.mine.bean.LimitRebateBean;
import shop.much.yanwei.architecture.mine.bean.MineInfoBean;
import shop.much.yanwei.architecture.mine.bean.WaitCommentNumberBean;
import shop.much.yanwei.architecture.mine.business.CardBusinessFragment;
import shop.much.yanwei.architecture.mine.presenter.UserPresenter;
import shop.much.yanwei.architecture.order.OrderMainFragment;
import shop.much.yanwei.architecture.order.OrderSaleMainFragment;
import shop.much.yanwei.architecture.order.bean.OrderCountBean;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.architecture.shop.collage.CollageDetailFragment;
import shop.much.yanwei.architecture.shop.collage.MyCollageFragment;
import shop.much.yanwei.architecture.shop.coupon.bean.CouponCountBean;
import shop.much.yanwei.architecture.shop.coupon.fragment.MineCouponFragment;
import shop.much.yanwei.architecture.wallet.bean.CoinStatusBean;
import shop.much.yanwei.architecture.wallet.persenter.CoinPresenter;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.bean.PusherBean;
import shop.much.yanwei.channel.ChannelBean;
import shop.much.yanwei.channel.ChannelChangeBean;
import shop.much.yanwei.channel.ChannelLoginDialog;
import shop.much.yanwei.channel.ChannelView;
import shop.much.yanwei.channel.EventChannelLoadMore;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.constant.C;
import shop.much.yanwei.dialog.distribution.GuestAddWeChatDialog;
import shop.much.yanwei.dialog.distribution.GuestBecomePartnerDialog;
import shop.much.yanwei.dialog.distribution.GuestRemindDialog;
import shop.much.yanwei.event.EventRefresh;
import shop.much.yanwei.helper.RefreshHelper;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.system.AppStartPresenterHelper;
import shop.much.yanwei.util.MobclickHelper;
import shop.much.yanwei.util.SharedPreferenceImp;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.ImagePointView;
import shop.much.yanwei.widget.RedPointViewOrder;

public class MineFragment extends BaseMainFragment implements UserPresenter.OnUserInfoListener,
        CoinPresenter.OnCoinStatusListener, CoinPresenter.OnMemberListener, ChannelView {
    @BindView(R.id.tv_channel_name)
    TextView tvChannelName;
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    @BindView(R.id.tv_user_id)
    TextView tvUserId;


    /**
     * Exactly one of the two status layouts is visible at a time; updatePushUI chooses which one
     * from the commission type.
     */
    @BindView(R.id.layout_status_1)
    LinearLayout lyStatus1;
    @BindView(R.id.layout_status_2)
    ConstraintLayout lyStatus2;

    //拼团、折扣卡、权益
    @BindView(R.id.tv_collage)
    TextView tvMineCollage;
    @BindView(R.id.tv_marketing_card)
    TextView tvMarketingCard;

    /**
     * Fans red dot, set from the stored hint in initView and from the fresh hint in
     * onSupportVisible.
     */
    @BindView(R.id.iv_red_point)
    ImageView mRedPointFans;

    @BindView(R.id.tv_level)
    TextView mLevelTv;
    @BindView(R.id.tv_grow)
    TextView mGroupValue;
    @BindView(R.id.tv_join_partner)
    TextView mPartnerTv;
    @BindView(R.id.tv_coupon_top)
    TextView mTvCouponTop;

    /**
     * Null until onPushInfoSuccee stores it; the join-partner click sends 0 in the meantime.
     */
    private Integer mGrowupVal;
    /**
     * Filled by onPushInfoSuccee; while it is null or empty, the QR code clicks do nothing.
     */
    private String mQrCode;

    @BindView(R.id.frame_goods)
    FrameLayout frameGoods;
    @BindView(R.id.refresh_layout)
    PtrClassicFrameLayout mRefreshLayout;
    /**
     * Created in onLazyInitView, so onSupportVisible refreshes it only after that has run.
     */
    private MemberGoodsFragment mMemberGoodsFragment;

    //订单，待付款，待发货等
    @BindView(R.id.iv_message_point)
    ImagePointView ivMessagePoint;
    @BindView(R.id.point_wai_pay)
    RedPointViewOrder pointWaitPay;
    @BindView(R.id.point_wait_send)
    RedPointViewOrder pointWaitSend;
    @BindView(R.id.point_wait_accept)
    RedPointViewOrder pointWaitAccept;
    @BindView(R.id.point_finish)
    RedPointViewOrder pointFinish;
    @BindView(R.id.point_sale)
    RedPointViewOrder pointSale;
    @BindView(R.id.point_collage)
    RedPointViewOrder pointCollage;

    /**
     * The line and the name text are shown or hidden together, only when the user record has a
     * non-empty name.
     */
    @BindView(R.id.real_name_line)
    View realNameLine;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;

    //私享折扣
    @BindView(R.id.push_guest_container)
    LinearLayout mPushGuestContainer;
    @BindView(R.id.recy_user_discount)
    RecyclerView mRecyclerView;
    /**
     * Adapter for the horizontal discount strip; besides goods, it is the adapter that
     * channelAdapterUpdate notifies.
     */
    private UserDiscountGoodsAdapter mAdapter;
    /**
     * Inflated on the first non-empty discount result and reused afterwards.
     */
    private View footerView;

    //佣金tips
    @BindView(R.id.tv_coin_tips)
    TextView tvCoinTips;

    @BindView(R.id.tv_fans)
    TextView tvFansCount;
    /**
     * Last fans count from onMemberSuccess, passed to the fans screen; a failed load leaves the
     * old value here.
     */
    private int mFansCount = 0;
    //渠道
    @BindView(R.id.iv_channel_arrow)
    ImageView ivChannelArrow;
    /**
     * Built lazily on the first showChannelPop and then reused, so its callbacks are set only
     * once.
     */
    private ChannelLoginDialog mChannelDialog;
    /**
     * Read from AppConfig in initView and replaced by onCurrentChannel; the merge marks the entry
     * with this name as checked.
     */
    private String currentChannelName;

    /**
     * One list instance shared with the presenter and the channel popup; channelAdapterUpdate
     * clears and refills it in place, so they all keep seeing the same object.
     */
    private List<ChannelBean> channels = new ArrayList<>();

    @BindView(R.id.relative_title)
    RelativeLayout relativeTitle;
    @BindView(R.id.layout_mine_helper)
    LinearLayout layoutMineHelper;

    private UserPresenter userPresenter;
    private CoinPresenter coinPresenter;

    /**
     * Null until onUserInfoSucceed; requestChannelList does nothing until then, and the settings
     * screen receives whatever value is here when clicked.
     */
    private MineInfoBean.DataBean userInfo;

    /**
     * Presenters are made here, before any lifecycle callback, so every later call finds them in
     * place. This fragment is the user-info and channel listener of UserPresenter, and it is
     * passed twice to CoinPresenter, once for coin status and once for member data.
     */
    public MineFragment() {
        if (userPresenter == null) {
            userPresenter = new UserPresenter();
            userPresenter.setOnUserInfoListener(this);
            userPresenter.setOnChannelListener(this);
        }
        if (coinPresenter == null) {
            coinPresenter = new CoinPresenter(this, this);
        }
    }

    /**
     * Gives the fragment an empty argument bundle.
     */
    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_mine;
    }

    /**
     * Runs before any data arrives: it wires the discount strip, shows the stored channel name and
     * fans hint, and installs the pull-to-refresh layout. The layout is then disabled and gets an
     * empty callback, so the indicator only moves through autoRefresh in onRefreshEvent and
     * refreshComplete in the callbacks.
     */
    @Override
    public void initView() {
        mAdapter = new UserDiscountGoodsAdapter();
        // Group type 5 opens the collage detail screen; a null or any other value opens the plain
        // goods detail screen. The null check comes first because comparing a null Integer with 5
        // would throw on unboxing.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            StoreyGoodsBean bean = mAdapter.getData().get(position);

            //拼团特殊处理(5:拼团)
            if (bean.getGroupType() != null && bean.getGroupType() == 5) {
                goTargetFragment(CollageDetailFragment.newInstance(bean.getSpuSid()));
            } else {
                goTargetFragment(GoodsDetailMainFragment.newInstance(bean.getSpuSid()));
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        currentChannelName = AppConfig.getInstance().getChannelName();
        tvChannelName.setText(currentChannelName);
        mRedPointFans.setVisibility(SharedPreferenceImp.getFansHint() ?
                View.VISIBLE : View.GONE);
        RefreshHelper.initRefresh(_mActivity, mRefreshLayout, () -> {
        });
        mRefreshLayout.setEnabled(false);
    }

    /**
     * The member goods child is created and attached to frame_goods on first lazy init, which
     * keeps later onSupportVisible calls from refreshing a fragment that does not exist yet.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        mMemberGoodsFragment = MemberGoodsFragment.newInstance(1);
        loadRootFragment(R.id.frame_goods, mMemberGoodsFragment);
        setTitle("消息中心");
    }

    /**
     * Stores the record before calling requestChannelList, because that method needs userInfo to
     * be set. The user type is written to AppConfig even when it is null. CUSTOMER and MEMBER hide
     * the label and the expensive section but leave the helper layout as it was. EMPLOYEE shows
     * all three and logs a view event. Any other value hides all three. A null type hides only the
     * helper layout.
     */
    @Override
    public void onUserInfoSucceed(MineInfoBean.DataBean bean) {
        userInfo = bean;
        mRefreshLayout.refreshComplete();

        tvUserName.setText(bean.getNickname());
        tvUserId.setText("ID : " + AppConfig.getInstance().getUserSid());
        updatePushUI(bean.getCommissionType());

        requestChannelList(true);
        if (!TextUtils.isEmpty(bean.getName())) {
            tvRealName.setVisibility(View.VISIBLE);
            realNameLine.setVisibility(View.VISIBLE);
            tvRealName.setText("姓名：" + bean.getName());
        } else {
            realNameLine.setVisibility(View.GONE);
            tvRealName.setVisibility(View.GONE);
        }
        GlideHelper.loadMallAvator(_mActivity, bean.getAvatarImagePath(), ivUserIcon);

        AppConfig.getInstance().setUserType(bean.getUserType());
        if (bean.getUserType() != null) {
            switch (bean.getUserType()) {
                case CUSTOMER:
                    tvLabel.setVisibility(View.GONE);
                    rlExpensive.setVisibility(View.GONE);
                    break;
                case EMPLOYEE:
                    tvLabel.setVisibility(View.VISIBLE);
                    layoutMineHelper.setVisibility(View.VISIBLE);
                    rlExpensive.setVisibility(View.VISIBLE);
                    MobclickHelper.getInstance().onPensiveMineCenterView(_mActivity);
                    break;
                case MEMBER:
                    tvLabel.setVisibility(View.GONE);
                    rlExpensive.setVisibility(View.GONE);
                    break;
                default:
                    tvLabel.setVisibility(View.GONE);
                    layoutMineHelper.setVisibility(View.GONE);
                    rlExpensive.setVisibility(View.GONE);
                    break;
            }
        }else{
            layoutMineHelper.setVisibility(View.GONE);
        }
    }

    /**
     * SALESMAN shows status 2 with the join-partner button, and PARTNER shows status 2 without it.
     * Any other value, including null, shows status 1 and leaves the button's visibility
     * untouched.
     */
    private void updatePushUI(String type) {
        if ("SALESMAN".equals(type)) {
            lyStatus2.setVisibility(View.VISIBLE);//状态2
            lyStatus1.setVisibility(View.GONE);
            mPartnerTv.setVisibility(View.VISIBLE);
        } else if ("PARTNER".equals(type)) {
            lyStatus2.setVisibility(View.VISIBLE);//状态2
            lyStatus1.setVisibility(View.GONE);
            mPartnerTv.setVisibility(View.GONE);
        } else {
            lyStatus1.setVisibility(View.VISIBLE);//状态1
            lyStatus2.setVisibility(View.GONE);
        }
    }

    /**
     * Also ends any refresh animation started by onRefreshEvent, so a failed load does not leave
     * the indicator spinning.
     */
    @Override
    public void onUserInfoFailed(String msg) {
        ToastUtil.showBottom(msg);
        mRefreshLayout.refreshComplete();
    }

    /**
     * Saves the QR code and growth value for later clicks. The growth text is value over limit: a
     * growth value of 30 and a limit of 100 give 30/100. The join-partner button is hidden only
     * for PARTNER and is otherwise shown.
     */
    @Override
    public void onPushInfoSuccee(PusherBean pusherBean) {
        mRefreshLayout.refreshComplete();
        mQrCode = pusherBean.getQrCode();
        mGrowupVal = pusherBean.getGrowupVal();
        mLevelTv.setText("等级：" + pusherBean.getCommissionTypeName());
        mGroupValue.setText("成长值：" + pusherBean.getGrowupVal() + "/" + pusherBean.getApplyLimit());
        if ("PARTNER".equals(pusherBean.getCommissionType())) {
            mPartnerTv.setVisibility(View.GONE);
        } else {
            mPartnerTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ends the refresh indicator even on failure, as every presenter callback that loads user or
     * pusher info does.
     */
    @Override
    public void onPushInfoFailed() {
        mRefreshLayout.refreshComplete();
        ToastUtil.showBottom("获取推手信息失败");
    }

    /**
     * The message dot is shown only for a positive count; zero hides it.
     */
    @Override
    public void onMessageCallBack(int count) {
        ivMessagePoint.showPoint(count > 0);
    }


    /**
     * One handler serves every listed view id by switching on the clicked id; an id that matches
     * no case falls to default and does nothing.
     */
    @OnClick({R.id.iv_setting, R.id.iv_qr_code,
            R.id.iv_qr_code_layout, R.id.tv_all_order, R.id.layout_wait_accept, R.id.layout_wait_send,
            R.id.layout_wait_pay, R.id.layout_comment, R.id.layout_sale,
            R.id.tv_discounts, R.id.tv_rebate_in_layout, R.id.tv_rebate_out_layout,
            R.id.tv_total_layout, R.id.tv_coupon_layout, R.id.layout_discount_title, R.id.tv_marketing_card,
            R.id.iv_message_point, R.id.tv_collage, R.id.become_pusher_btn, R.id.tv_fans_layout,
            R.id.iv_channel_arrow, R.id.tv_channel_name, R.id.tv_coupon, R.id.tv_author_attention,
            R.id.tv_article_collection, R.id.tv_expensive, R.id.tv_join_partner, 2131232499, 2131232653})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.become_pusher_btn:
                // On confirm, the commission type becomes SALESMAN both in AppConfig and on screen
                // at once. Pusher info and discount goods are then reloaded so the new role's data
                // appears without waiting for the next onSupportVisible.
                GuestRemindDialog dialog = new GuestRemindDialog();
                dialog.setBecomePushListener(() -> {
                    AppConfig.getInstance().setCommissionType("SALESMAN");
                    updatePushUI("SALESMAN");
                    if (userPresenter != null) {
                        userPresenter.getPusherInfo();
                        coinPresenter.getPushGuestData();//推手领取私享折扣
                    }
                });
                dialog.show(getFragmentManager());
                break;
            case R.id.tv_marketing_card://营销卡
                goTargetFragment(CardBusinessFragment.newInstance());
                break;
            case R.id.iv_qr_code://加推手
            case R.id.iv_qr_code_layout:
                // Without a loaded QR code the click is ignored; otherwise the code is handed to
                // the dialog under the qrcode key.
                if (!TextUtils.isEmpty(mQrCode)) {
                    GuestAddWeChatDialog addWeChatDialog = new GuestAddWeChatDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("qrcode", mQrCode);
                    addWeChatDialog.setArguments(bundle);
                    addWeChatDialog.show(getFragmentManager());
                }
                break;
            // Both the arrow and the channel name open the same popup.
            case R.id.iv_channel_arrow://选择渠道
            case R.id.tv_channel_name:
                showChannelPop();
                break;
            case R.id.iv_message_point:
                goTargetFragment(MessageFragment.newInstance());
                break;
            case R.id.iv_setting:
                goTargetFragment(SettingFragment.newInstance(userInfo));
                break;
            case R.id.tv_expensive:
                MobclickHelper.getInstance().onPensiveMineCenterClick(_mActivity);
                goTargetFragment(ExpensiveFragment.newInstance());
                break;
            // The order list index follows the clicked entry: all orders 0, waiting payment 1,
            // waiting delivery 2, waiting receipt 3.
            case R.id.tv_all_order:
                goTargetFragment(OrderMainFragment.newInstance(0));
                break;
            case R.id.tv_fans_layout:
                goTargetFragment(MyFansFragmentNew.newInstance(mFansCount));
                break;
            case R.id.tv_coupon_layout:
            case R.id.tv_coupon:
                goTargetFragment(MineCouponFragment.newInstance());
                break;
            case R.id.layout_discount_title:
                goTargetFragment(WebViewFragment.newInstance(C.FANS_EXPLAIN));
                break;
            case R.id.tv_discounts:
                goTargetFragment(MyServantFragment.newInstance());
                break;
            // The three reward figures all open the same screen as the discounts entry.
            case R.id.tv_rebate_in_layout:
            case R.id.tv_rebate_out_layout:
            case R.id.tv_total_layout:
                goTargetFragment(MyServantFragment.newInstance());
                break;
            case R.id.layout_wait_pay:
                goTargetFragment(OrderMainFragment.newInstance(1));
                break;
            case R.id.layout_wait_send:
                goTargetFragment(OrderMainFragment.newInstance(2));
                break;
            case R.id.layout_wait_accept:
                goTargetFragment(OrderMainFragment.newInstance(3));
                break;
            case R.id.layout_comment:
                goTargetFragment(MyCommentsFragment.newInstance());
                break;
            case R.id.layout_sale:
                goTargetFragment(OrderSaleMainFragment.newInstance());
                break;
            case R.id.tv_collage://我的拼团
                goTargetFragment(MyCollageFragment.newInstance(0, "pt"));
                break;
            case R.id.tv_author_attention:
                goTargetFragment(new MyAttentAuthorFragment());
                break;
            case R.id.tv_article_collection:
                goTargetFragment(new MyArticleCollectFragment());
                break;
            case R.id.tv_join_partner: {//升级为合伙人
                GuestBecomePartnerDialog becomePartnerDialog = new GuestBecomePartnerDialog();
                Bundle bundle = new Bundle();
                // growth value is only known once the pusher info has loaded
                bundle.putInt("growupVal", mGrowupVal == null ? 0 : mGrowupVal);
                becomePartnerDialog.setArguments(bundle);
                becomePartnerDialog.show(getFragmentManager());
            }
            break;
            default:
                break;
        }
    }

    /**
     * The popup is built once. Picking a channel shows a loading dialog and asks the presenter to
     * switch; onCurrentChannel, onCurrentChannelError or onChannelError close that dialog. The
     * channel list is requested again on every opening. The arrow turns to 180 degrees in 300 ms
     * on open and back to 0 on dismiss.
     */
    private void showChannelPop() {
        if (mChannelDialog == null) {
            mChannelDialog = new ChannelLoginDialog(_mActivity, bean -> {
                showDialogLoading();
                userPresenter.currentChannel(bean.getChannelSid());
            }, channels);
            mChannelDialog.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ivChannelArrow.animate().setDuration(300).rotation(0).start();
                }
            });
        }
        requestChannelList(true);
        mChannelDialog.showPopupWindow(relativeTitle);
        ivChannelArrow.animate().setDuration(300).rotation(180).start();
    }


    /**
     * Both overloads need this fragment to sit inside a MainFragment, since the parent is cast to
     * it; they open the target as a sibling screen of MainFragment rather than inside this
     * fragment.
     */
    private void goTargetFragment(BaseMainFragment targetFragment) {
        ((MainFragment) getParentFragment()).startBrotherFragment(targetFragment);
    }

    /**
     * Same as the overload above, for targets that extend BaseFragment instead of
     * BaseMainFragment.
     */
    private void goTargetFragment(BaseFragment targetFragment) {
        ((MainFragment) getParentFragment()).startBrotherFragment(targetFragment);
    }

    /**
     * Starts three requests that do not wait for each other, so the badges may update in any
     * order. Order counts go through only on code 200. The collage badge is set only for a
     * positive count, so a zero leaves the previous badge as it was. The coupon text falls back to
     * "0" on a non-200 code or null data, but keeps its old value when the request errors.
     */
    private void getOrderCount() {
        //获取订单
        HttpUtil.getInstance().getIndexService()
                .getOrderCount()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<OrderCountBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(OrderCountBean bean) {
                        if (bean.getCode() == 200) {
                            updateOrderCount(bean);
                        }
                    }
                });

        //拼团数量
        HttpUtil.getInstance().getMallInterface()
                .getCollageCount()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<Integer>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ResponseBean<Integer> bean) {
                        if (bean.getCode() == 200 && bean.getData() > 0) {
                            pointCollage.show(bean.getData());
                        }
                    }
                });
        //获取优惠券数量
        HttpUtil.getInstance().getMallInterface()
                .getCouponCount()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<CouponCountBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ResponseBean<CouponCountBean> bean) {
                        if (bean.getCode() == 200 && bean.getData() != null) {
                            mTvCouponTop.setText(bean.getData().getNotUsedCount() + "");
                        } else {
                            mTvCouponTop.setText("0");
                        }
                    }
                });
    }

    /**
     * Sets four badges from the counts. It then hides the tip and resets the finished badge to 0
     * before getCoinTips decides which of the two to show, so a stale value from a previous visit
     * never stays.
     */
    private void updateOrderCount(OrderCountBean countBean) {
        pointWaitPay.show(countBean.getData().getWaitingPay());
        pointWaitSend.show(countBean.getData().getWaitingDelivery());
        pointWaitAccept.show(countBean.getData().getWaitingReceive());
        pointSale.show(countBean.getData().getRefund());
        tvCoinTips.setVisibility(View.GONE);
        pointFinish.show(0);

        getCoinTips();
    }

    /**
     * The query uses the current channel code. When the response carries data with an id above 0,
     * the tip text is shown and the wait-comment count is skipped. A non-200 code, null data, an
     * id of 0 or below, or an error all hide the tip and fetch that count instead, so the tip and
     * the finished badge count never fill together in one pass.
     */
    private void getCoinTips() {
        HttpUtil.getInstance().getTaipingInterface()
                .getCoinTips(AppConfig.getInstance().getChannelCode())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<CoinTipsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        tvCoinTips.setVisibility(View.GONE);
                        getWaitCommentNumber();
                    }

                    @Override
                    public void onNext(CoinTipsBean itemBean) {
                        if (itemBean.getCode() == 200) {
                            if (itemBean.getData() != null) {
                                if(itemBean.getData().getId()>0){
                                    tvCoinTips.setVisibility(View.VISIBLE);
                                    tvCoinTips.setText("评价得惠点");
                                }else{
                                    tvCoinTips.setVisibility(View.GONE);
                                    getWaitCommentNumber();
                                }
                            } else {
                                tvCoinTips.setVisibility(View.GONE);
                                getWaitCommentNumber();
                            }
                        } else {
                            tvCoinTips.setVisibility(View.GONE);
                            getWaitCommentNumber();
                        }
                    }
                });
    }

    /**
     * Fills the finished badge only on code 200; an error leaves the badge at the 0 set by
     * updateOrderCount.
     */
    private void getWaitCommentNumber() {
        HttpUtil.getInstance().getMallInterface()
                .getWaitCommentNumber()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<WaitCommentNumberBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.getMessage();
                    }

                    @Override
                    public void onNext(WaitCommentNumberBean numberBean) {
                        if (numberBean.getCode() == 200) {
                            pointFinish.show(numberBean.getData());
                        }
                    }
                });

    }

    /**
     * Reloads everything on each visible call, which is also how onRefreshEvent refreshes. The
     * fans hint callback updates the dot here and posts a FansHintBean so other subscribers
     * follow.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        AppStartPresenterHelper.getInstance().initFansHint(hasHint-> {
                mRedPointFans.setVisibility(hasHint ? View.VISIBLE : View.GONE);
                EventBus.getDefault().post(new FansHintBean(hasHint));
        });


        //获取我的用户信息
        if (userPresenter != null) {
            userPresenter.getCustomerInfo();
            userPresenter.getMessageCount(_mActivity);
            // Pusher info is fetched only for a non-empty type other than CUSTOMER; getOrderCount
            // sits inside this same presenter check.
            String type = AppConfig.getInstance().getCommissionType();
            if (!TextUtils.isEmpty(type) && !"CUSTOMER".equals(type)) {
                userPresenter.getPusherInfo();
            }
            getOrderCount();
        }
        //获取积分和返利信息
        if (coinPresenter != null) {
            coinPresenter.getCoinData();
            // The discount goods request uses the same type rule as the pusher info above.
            String type = AppConfig.getInstance().getCommissionType();
            if (!TextUtils.isEmpty(type) && !"CUSTOMER".equals(type)) {
                coinPresenter.getPushGuestData();//推手领取私享折扣
            }
            coinPresenter.getMemberCarInfo();
        }
        if (mMemberGoodsFragment != null) {
            mMemberGoodsFragment.refresh();
        }
    }

    /**
     * Each of the three reward texts falls back to "0.00" when its value is null or empty.
     */
    @Override
    public void onCoinSucceed(CoinStatusBean bean) {    //累计奖励
        if(!TextUtils.isEmpty(bean.getBalance())){
            tvRebateIn.setText(bean.getBalance());
        }else{
            tvRebateIn.setText("0.00");
        }//已奖励

        if(!TextUtils.isEmpty(bean.getPreSettlementBalance())){
            tvRebateOut.setText(bean.getPreSettlementBalance());
        }else{
            tvRebateOut.setText("0.00");
        }//预奖励

        if(!TextUtils.isEmpty(bean.getTotalIncome())){
            tvTotalCoin.setText(bean.getTotalIncome());
        }else{
            tvTotalCoin.setText("0.00");
        }//累计获得
    }

    /**
     * On failure all three reward texts show zero instead of keeping older figures.
     */
    @Override
    public void onCoinFailed(String msg) {
        tvRebateIn.setText("0.00");
        tvRebateOut.setText("0.00");
        tvTotalCoin.setText("0.00");
    }

    /**
     * Visibility of the next two views is set by the user type switch in onUserInfoSucceed.
     */
    @BindView(R.id.layout_expensive)
    LinearLayout rlExpensive;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_rebate_in)
    TextView tvRebateIn;
    @BindView(R.id.tv_rebate_out)
    TextView tvRebateOut;
    @BindView(R.id.tv_total_coin)
    TextView tvTotalCoin;

    /**
     * Keeps the count for the fans screen as well as showing it.
     */
    @Override
    public void onMemberSuccess(int fanCount) {
        mFansCount = fanCount;
        tvFansCount.setText(String.valueOf(fanCount));
    }

    /**
     * Only the text is reset; mFansCount keeps its last good value.
     */
    @Override
    public void onMemberFailed() {
        tvFansCount.setText("0");
    }


    @Override
    public void onPushGuestSuccess(LimitRebateBean bean) {
        List<StoreyGoodsBean> goods = bean.getSpus();
        // The discount strip is shown only when at least one item exists. The footer view is
        // inflated once and reused on later results; its click follows the latest result's code.
        if (goods != null && goods.size() > 0) {
            mPushGuestContainer.setVisibility(View.VISIBLE);
            mAdapter.setNewData(goods);
            if (footerView == null) {
                footerView = LayoutInflater.from(_mActivity).inflate(R.layout.item_footer_user_discount_layout, null);
            }
            // The listener is set again on each result, so it uses the latest bean. With a code of
            // 12, the URL is the SPECIAL_URL prefix followed by 12&isEmployee=1&channel= and the
            // current channel; a code of 0 or below makes the click do nothing.
            footerView.setOnClickListener(v -> {
                if(bean.getCode()>0){
                    goTargetFragment(WebViewFragment.newInstance(C.SPECIAL_URL +bean.getCode()+ "&isEmployee=1"+"&channel="+ AppConfig.getInstance().getChannel()));
                }
            });
            mAdapter.setFooterView(footerView, 0, LinearLayout.HORIZONTAL);
        } else {
            mPushGuestContainer.setVisibility(View.GONE);
        }
    }

    /**
     * A failed load hides the whole discount strip.
     */
    @Override
    public void onPushGuestFailed() {
        mPushGuestContainer.setVisibility(View.GONE);
    }

    /**
     * Does nothing until user info has loaded, because the request needs the mobile number.
     * Callers pass true when the user info arrives or the popup opens, and false for a load-more
     * event; the flag and the shared channels list go to the presenter unchanged.
     */
    public void requestChannelList(boolean isFrist) {
        if (userPresenter != null && userInfo != null) {
            userPresenter.getChannelData(userInfo.getMobile(), isFrist, channels);
        }
    }

    /**
     * Same merge as onChannelEnd; the two differ only in the flag passed to the popup's
     * updateChannels.
     */
    @Override
    public void onChannelList(List<ChannelBean> list) {
        channelAdapterUpdate(list);
        if (mChannelDialog != null) {
            mChannelDialog.updateChannels(false);
        }
    }

    @Override
    public void onChannelEnd(List<ChannelBean> list) {
        channelAdapterUpdate(list);
        if (mChannelDialog != null) {
            mChannelDialog.updateChannels(true);
        }
    }

    /**
     * Incoming entries replace existing ones with the same channel name, and new names are
     * appended. With [A, B] held and [B', C] arriving, temp starts as [A, B], loses B and becomes
     * [A, B', C]. The removal runs on a copy because removing from channels while looping over it
     * would throw ConcurrentModificationException. Entries matching currentChannelName are marked
     * checked, and no entry is unchecked here. The name and arrow are shown only when more than
     * one channel exists, a check that also runs for an empty or null list.
     */
    private void channelAdapterUpdate(List<ChannelBean> list) {
        List<ChannelBean> temp = new ArrayList<>(channels);
        if (list != null && list.size() > 0) {
            for (ChannelBean bean : channels) {
                for (int i = 0; i < list.size(); i++) {
                    if (bean.getChannelName().equals(list.get(i).getChannelName())) {
                        temp.remove(bean);
                    }
                }
            }
            temp.addAll(list);
            channels.clear();
            channels.addAll(temp);

            for (ChannelBean bean : channels) {
                if (bean.getChannelName().equals(currentChannelName)) {
                    bean.setCheck(true);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
        if (channels.size() > 1) {
            tvChannelName.setVisibility(View.VISIBLE);
            ivChannelArrow.setVisibility(View.VISIBLE);
        } else {
            tvChannelName.setVisibility(View.GONE);
            ivChannelArrow.setVisibility(View.GONE);
        }
    }


    @Override
    public void onChannelError(String msg) {
        dismissDialogLoading();
        ToastUtil.showBottom(msg);
    }

    /**
     * Any open popup is closed first. With a non-null result, the new channel name, sid, token and
     * mini id are saved to AppConfig and a log is posted. The app then relaunches after 2000 ms,
     * so every screen restarts under the new channel; the toast tells the user in the meantime.
     */
    @Override
    public void onCurrentChannel(ChannelChangeBean bean) {
        if (mChannelDialog != null && mChannelDialog.isShowing()) {
            mChannelDialog.dismiss();
        }
        if (bean != null) {
            ToastUtil.showBottom("正在切换，请稍后");
            currentChannelName = bean.getChannelName();

            dismissDialogLoading();
            tvChannelName.setText(bean.getChannelName());
            AppConfig.getInstance().setChannelCurrent(bean.getChannelName(), bean.getChannelSid(), bean.getToken(), bean.getMiniOriginalId());
            MobclickHelper.getInstance().postAppLog();
            Utils.runOnUiThreadDelayed(() -> {
                AppUtils.relaunchApp();
            }, 2000);
        }
    }

    /**
     * Closes the popup and the loading dialog opened by the channel pick, then shows the message.
     */
    @Override
    public void onCurrentChannelError(String msg) {
        if (mChannelDialog != null && mChannelDialog.isShowing()) {
            mChannelDialog.dismiss();
        }
        dismissDialogLoading();
        ToastUtil.showBottom(msg);
    }

    /**
     * Runs on the main thread; asks for further channels with isFrist false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void channelLoadMore(EventChannelLoadMore bean) {
        requestChannelList(false);
    }

    /**
     * Acts only while this fragment is visible and the event's position is 4. It starts the
     * indicator animation after 500 ms and reloads through onSupportVisible; the load callbacks
     * then call refreshComplete.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(EventRefresh event) {
        if (!isSupportVisible() || event.getPosition() != 4) {
            return;
        }
        mRefreshLayout.autoRefresh(false, 500);
        onSupportVisible();
    }

    /**
     * Paired with the unregister in onStop, so events arrive only while the fragment is started
     * and are not delivered twice.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * Unregisters in onStop so a stopped fragment no longer receives events or updates its views.
     */
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
