/*
 * Shows the screen after a payment, built from an order id and a system order id passed as
 * arguments. When the system order id is present, initView starts two separate loads. A points
 * view reports a value that chooses between a coin layout and the plain order button. A coupon
 * request fills an inline list and opens a coupon dialog. The list adapter and the dialog share
 * callBack2, so tapping any coupon opens its detail page. Back, by key or button, starts the main
 * fragment instead of popping the stack.
 */
package shop.much.yanwei.architecture.pay;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

import shop.much.yanwei.MainFragment;
import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.MyServantFragment;
import shop.much.yanwei.architecture.order.OrderMainFragment;
import shop.much.yanwei.architecture.pay.bean.PayCouponBean;
import shop.much.yanwei.architecture.shop.GoodsRecommendFragment;
import shop.much.yanwei.architecture.shop.coupon.fragment.CouponDetailFragment;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.callback.CallBack2;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;

/**
 * 支付成功
 */
public class PaySuccessFragment extends BaseMainFragment {
    /**
     * Argument keys: newInstance writes the first two, and onCreate reads all three.
     */
    private static final String KET_SYS_ORDER = "sys_order";
    private static final String KEY_ORDER_ID = "order_id";
    private static final String KEY_SYS_ORDER_STR = "sys_order_str";

    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.pay_encourage)
    PayEncouragePointView payEncourageView;
    @BindView(R.id.layout_coin_btn)
    LinearLayout mLayoutCoinBtn;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    // 提示文案 是否检索全部
    @BindView(R.id.view_top)
    View mViewTop;
    @BindView(R.id.layout_coupon_all)
    View mViewQueryAll;
    // 优惠券
    @BindView(R.id.recycler_coupon)
    RecyclerView mRecyclerCoupon;
    /**
     * Recreated on each coupon response and given couponList itself, so changing that list and
     * then calling notifyDataSetChanged changes what is shown.
     */
    PayResultCouponAdapter mCouponAdapter;
    List<PayCouponBean> couponList = new ArrayList<>();

    private String orderId;
    private String sysOrderId;
    private String sysOrderIdStr;

    /**
     * loadCoupon, showCouponDialog and onSupportInvisible each dismiss this dialog if it is
     * showing, so only one is open at a time.
     */
    private DialogPayResultCoupon mDialog;

    public static PaySuccessFragment newInstance(String orderId, String sysOrderId) {
        PaySuccessFragment fragment = new PaySuccessFragment();
        Bundle args = new Bundle();
        args.putString(KEY_ORDER_ID, orderId);
        args.putString(KET_SYS_ORDER, sysOrderId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderId = getArguments().getString(KEY_ORDER_ID);
            sysOrderId = getArguments().getString(KET_SYS_ORDER);
            sysOrderIdStr = getArguments().getString(KEY_SYS_ORDER_STR);
        }
    }

    // 利是红包接口
    private void loadCoupon(String sysOrderId) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        HttpUtil.getInstance().getApiService()
                .getCouponPayResult(sysOrderId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<PayCouponBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mViewTop.setVisibility(View.GONE);
                        mViewQueryAll.setVisibility(View.GONE);
                        mRecyclerCoupon.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(ResponseBean<List<PayCouponBean>> listResponseBean) {
                        // 隐藏 构造数据
                        mViewTop.setVisibility(View.GONE);
                        mViewQueryAll.setVisibility(View.GONE);
                        mRecyclerCoupon.setVisibility(View.GONE);
                        // The views were hidden just above, so returning on a null response, null
                        // data or an empty list leaves the coupon section hidden.
                        if(listResponseBean==null){
                            return;
                        }
                        if(listResponseBean.getData()==null){
                            return;
                        }
                        if(listResponseBean.getData().size()==0){
                            return;
                        }
                        // The list is cleared before the new adapter is bound, so coupons from an
                        // earlier response do not stay.
                        couponList.clear();
                        mCouponAdapter = new PayResultCouponAdapter(callBack2, couponList);
                        mRecyclerCoupon.setLayoutManager(new LinearLayoutManager(_mActivity));
                        // 重构数据
                        mViewTop.setVisibility(View.VISIBLE);
                        mRecyclerCoupon.setVisibility(View.VISIBLE);
                        // With more than one coupon, only the first is listed and the show-all row
                        // appears. For example, 3 coupons show 1 row; tapping the row lists all 3
                        // and hides it. With exactly one coupon, it is listed and the row stays
                        // hidden.
                        if (listResponseBean.getData().size() > 1) {
                            mViewQueryAll.setVisibility(View.VISIBLE);
                            couponList.add(listResponseBean.getData().get(0));
                        } else {
                            mViewQueryAll.setVisibility(View.GONE);
                            couponList.addAll(listResponseBean.getData());
                        }
                        mRecyclerCoupon.setAdapter(mCouponAdapter);
                        // Each response sets a new listener that keeps that response's data, so
                        // show-all expands to the latest response's coupons.
                        mViewQueryAll.setOnClickListener(v -> {
                            couponList.clear();
                            couponList.addAll(listResponseBean.getData());
                            mCouponAdapter.notifyDataSetChanged();
                            mViewQueryAll.setVisibility(View.GONE);
                        });
                        showCouponDialog(listResponseBean.getData());
                    }
                });
    }

    final void showCouponDialog(List<PayCouponBean> couponList) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if(couponList==null){
            return;
        }
        if(couponList.size()==0){
            return;
        }
        // No dialog opens while the fragment is not visible to the user, for example when the
        // response arrives after another fragment was started on top.
        if (!isSupportVisible()) {
            return;
        }
        mDialog = DialogPayResultCoupon.newInstance();
        mDialog.show(getChildFragmentManager());
        mDialog.update(couponList, callBack2);
    }

    /**
     * Shared by the inline adapter and the dialog; the id it receives is passed to
     * CouponDetailFragment.
     */
    CallBack2 callBack2 = new CallBack2() {
        @Override
        public void callBack(String id) {
            startCoupon(id);
        }
    };

    private void startCoupon(String id) {
        start(CouponDetailFragment.newInstance(id));
    }

    @Override
    public void initView() {
        // Without a system order id, neither the points view nor the coupons load, so those views
        // keep their layout defaults. The recommendation fragment loads either way.
        if (!TextUtils.isEmpty(sysOrderId)) {
            showCoinUi(sysOrderId);
            loadCoupon(sysOrderId);
        }
        loadRootFragment(R.id.frame_recommend, GoodsRecommendFragment.newInstance());
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
    // 展示积分loading
    private void showCoinUi(String sysOrderId) {
        // A value above zero shows the points view and the coin buttons and hides tvOrder; zero or
        // less does the opposite. showCoin and showNormal mirror each other, so after the callback
        // only one of the two button sets is visible.
        payEncourageView.loadData(sysOrderId, value -> {
            if (value > 0) {
                showCoin();
            } else {
                showNormal();
            }
        });
    }

    private void showCoin() {
        payEncourageView.setVisibility(View.VISIBLE);
        tvOrder.setVisibility(View.GONE);
        mLayoutCoinBtn.setVisibility(View.VISIBLE);
    }

    private void showNormal() {
        payEncourageView.setVisibility(View.GONE);
        tvOrder.setVisibility(View.VISIBLE);
        mLayoutCoinBtn.setVisibility(View.GONE);
    }

    /**
     * These ids match the click listeners set in PaySuccessFragment_ViewBinding. Both order
     * buttons open the order list with the same argument, 0.
     */
    @OnClick({R.id.iv_back, R.id.tv_order, R.id.tv_point, R.id.tv_order_black})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                backMain();
                break;
            case R.id.tv_order:
            case R.id.tv_order_black:
                //我的订单
                start(OrderMainFragment.newInstance(0));
                break;
            case R.id.tv_point:
                //点击我的利是
                start(MyServantFragment.newInstance());
                break;
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        backMain();
        return true;
    }


    private void backMain() {
        // launch mode 2: single task
        start(MainFragment.newInstance(), 2);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_pay_success;
    }
}
