/*
 * Builds the member section of a detail page. It inflates a layout into the given container, binds
 * its views, and shows a horizontal member list above a coupon strip. Tapping a list item opens a
 * bottom confirm dialog for that member. A confirmed join comes back through onJoinClickListener
 * and is handed to the owning CollageDetailFragment, which also reloads member data and opens the
 * explanation web page. Callers feed data through setMemberData and loadCoupon, and should call
 * ondestory when the host goes away so the adapter's timers stop.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.architecture.shop.coupon.dialog.CouponGetDialog;
import shop.much.yanwei.base.MuchApplication;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.dialog.BottomDialogHelper;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.AirServiceDescription;
import shop.much.yanwei.widget.GoodDetailCouponView;
import shop.much.yanwei.widget.divider.DividerItemDecoration;

/**
 * Serves as the bottom dialog's join listener, so a confirmed join from any list item returns here
 * through onJoinClickListener.
 */
public class MemberView implements BottomDialogHelper.OnJoinClickListener {

    @BindView(R.id.member_top_layout)
    LinearLayout mMemberTopLayout;

    @BindView(R.id.collage_total_num)
    TextView mTotalNum;

    @BindView(R.id.collage_member_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.air_service_description)
    AirServiceDescription mAirServiceView;

    @BindView(R.id.coupon_view)
    GoodDetailCouponView mCouponView;

    @BindView(R.id.member_line)
    View lineMember;

    private CollageMemberAdapter mAdapter;
    private Activity mContext;
    private View viewRoot;

    private CollageDetailFragment baseFragment;

    public MemberView(Activity context, ViewGroup container, CollageDetailFragment baseFragment) {
        this.mContext = context;

        this.baseFragment = baseFragment;

        // With a non-null container, the two-argument inflate attaches the layout to it and
        // returns the container itself, so viewRoot is the caller's container and the bound views
        // live inside it.
        viewRoot = LayoutInflater.from(mContext).inflate(R.layout.collage_member_layout, container);

        ButterKnife.bind(this, viewRoot);

        // Must run after binding, because initView uses mRecyclerView.
        initView();
    }

    public void loadCoupon(FragmentActivity activity, String skuId, String pitchOn) {
        if (mCouponView != null) {
            mCouponView.loadCoupon(skuId);

            // The dialog opens only while getCouponList holds at least one entry; when it is null
            // or empty, taps do nothing. pitchOn goes to the dialog, while skuId is used only for
            // the coupon load.
            mCouponView.setOnClickListener(v->{
                if (mCouponView.getCouponList() != null && mCouponView.getCouponList().size() > 0) {
                    CouponGetDialog dialog = CouponGetDialog.newInstance(pitchOn);
                    dialog.show(activity);
                }
            });
        }
    }

    private void initView() {
        mAdapter = new CollageMemberAdapter(mContext);
        // Members scroll sideways in normal order, with a horizontal divider between items.
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.HORIZONTAL));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnitemClickListener(new CollageMemberAdapter.OnitemClickListener() {
            @Override
            public void onItemClickListener(CollageMemberEntity.Member member, long stamp) {
                // A member without users cannot fill the dialog, so only a centered toast is
                // shown.
                if (member == null || member.getUsers() == null) {
                    ToastUtil.showCenter("信息不足");
                } else {
                    // The shared helper is attached to this activity and given the member, the
                    // stamp from the adapter and this view as join listener, in that order, before
                    // the confirm dialog opens.
                    BottomDialogHelper.getInstance().attach(mContext).setData(member)
                            .setStamp(stamp).setJoinListener(MemberView.this).showConfirmDialog();
                }
            }

            @Override
            public void updateMember() {
                // Closes any open dialog first, then asks the fragment to fetch member data again.
                BottomDialogHelper.getInstance().dismissDialog();
                if (baseFragment != null) {
                    baseFragment.getMemberData();
                }
            }
        });
    }

    @Override
    public void onJoinClickListener(String id, boolean isSingle, int buyCount) {
        // Drops the join if the view has no activity or no fragment; otherwise the fragment gets
        // the same three arguments.
        if (mContext == null || baseFragment == null) {
            return;
        }

        baseFragment.joinGroup(id, isSingle, buyCount);

    }

    @OnClick(R.id.collage_intro_web)
    void startWebPage() {
        // The address is the configured HTML host, then the explanation path, then the app channel
        // as a query value; without a fragment nothing opens.
        String webUrl = MuchApplication.getInstanse().getDomainStragety().getHtmlHost() + "pintuan-explain/?channel=" + AppConfig.getInstance().getChannel();

        if (baseFragment != null) {
            baseFragment.start(WebViewFragment.newInstance(webUrl, "拼团说明"));
        }
    }


    /**
     * data must not be null. The adapter gets the list in both branches, and only the header
     * depends on the count: a count of 3 shows the header with the count text, while 0 hides it.
     */
    public void setMemberData(CollageMemberEntity data) {
        if (data.getAddPeopleNumber() > 0) {
            mMemberTopLayout.setVisibility(View.VISIBLE);
            mTotalNum.setText(data.getAddPeopleNumber() + "人正在开团,可直接参与");
            mAdapter.setDatas(data.getVos());
        }else {
            mAdapter.setDatas(data.getVos());
            mMemberTopLayout.setVisibility(View.GONE);
        }
    }

    public AirServiceDescription getAirServiceView() {
        return mAirServiceView;
    }

    /**
     * Stops the adapter's timers; call it when the host is destroyed so they do not keep running.
     */
    public void ondestory() {
        if (mAdapter != null) {
            mAdapter.cancelTimers();
        }
    }
}
