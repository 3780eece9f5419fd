/*
 * Connects MineFragment's view fields and click handling to a layout. The constructor looks up
 * each required id in source and casts the view wherever the fragment keeps it as a field. It
 * routes every clickable view to the single onViewClicked(View) on the fragment through a
 * debouncing listener, and keeps each clicked view in a view… field of this object. unbind may run
 * only once: it clears the fragment's fields first and then removes each listener, so the views
 * stop referring to the fragment.
 */
package shop.much.yanwei.architecture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import shop.much.yanwei.R;
import shop.much.yanwei.widget.ImagePointView;
import shop.much.yanwei.widget.RedPointViewOrder;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here means the bindings were already cleared.
     */
    private MineFragment target;

    /**
     * Each view… field keeps one clicked view for unbind. This includes views the fragment also
     * holds as fields, because those fragment fields are nulled before the listeners are removed.
     */
    private View view2131233352;

    private View view2131233349;

    private View view2131233350;

    private View view2131233374;

    private View view2131233361;

    private View view2131233363;

    private View view2131233362;

    private View view2131233354;

    private View view2131233358;

    private View view2131233381;

    private View view2131233391;

    private View view2131233393;

    private View view2131233395;

    private View view2131233379;

    private View view2131233355;

    private View view2131233389;

    private View view2131233348;

    private View view2131233378;

    private View view2131232949;

    private View view2131233384;

    private View view2131233347;

    private View view2131232780;

    private View view2131233078;

    private View view2131233376;

    private View view2131233375;

    private View view2131233382;

    private View view2131233386;

    private View view2131232499;

    private View view2131232653;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // One local is reused for every view that gets a listener; its value is copied to that
        // view's field before the next lookup overwrites it.
        View view;
        // The description names both the field and the method, so an error for a missing id says
        // which bindings need it.
        view = Utils.findRequiredView(source, R.id.tv_channel_name, "field 'tvChannelName' and method 'onViewClicked'");
        // castView checks that the found view is a TextView before storing it in tvChannelName.
        target.tvChannelName = Utils.castView(view, R.id.tv_channel_name, "field 'tvChannelName'", TextView.class);
        view2131232780 = view;
        // Each debouncing listener filters out rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All listeners call the same onViewClicked with the clicked view, so the fragment
                // tells them apart by id.
                target.onViewClicked(p0);
            }
        });
        // Plain lookups with no listener: only the fragment field holds these views.
        target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
        target.lyStatus1 = Utils.findRequiredViewAsType(source, R.id.layout_status_1, "field 'lyStatus1'", LinearLayout.class);
        // lyStatus2 must be a ConstraintLayout while lyStatus1 must be a LinearLayout; changing
        // either in the layout without changing the field type fails here.
        target.lyStatus2 = Utils.findRequiredViewAsType(source, R.id.layout_status_2, "field 'lyStatus2'", ConstraintLayout.class);
        // tv_collage is both kept as tvMineCollage and clickable; its listener is tracked through
        // view2131233378.
        view = Utils.findRequiredView(source, R.id.tv_collage, "field 'tvMineCollage' and method 'onViewClicked'");
        target.tvMineCollage = Utils.castView(view, R.id.tv_collage, "field 'tvMineCollage'", TextView.class);
        view2131233378 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_marketing_card is stored as tvMarketingCard and is clickable, tracked through
        // view2131233389.
        view = Utils.findRequiredView(source, R.id.tv_marketing_card, "field 'tvMarketingCard' and method 'onViewClicked'");
        target.tvMarketingCard = Utils.castView(view, R.id.tv_marketing_card, "field 'tvMarketingCard'", TextView.class);
        view2131233389 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // mRedPointFans, mLevelTv and mGroupValue are found by iv_red_point, tv_level and tv_grow;
        // the field names and id names differ.
        target.mRedPointFans = Utils.findRequiredViewAsType(source, R.id.iv_red_point, "field 'mRedPointFans'", ImageView.class);
        target.mLevelTv = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mLevelTv'", TextView.class);
        target.mGroupValue = Utils.findRequiredViewAsType(source, R.id.tv_grow, "field 'mGroupValue'", TextView.class);
        // tv_join_partner is stored as mPartnerTv and is clickable, tracked through
        // view2131233386.
        view = Utils.findRequiredView(source, R.id.tv_join_partner, "field 'mPartnerTv' and method 'onViewClicked'");
        target.mPartnerTv = Utils.castView(view, R.id.tv_join_partner, "field 'mPartnerTv'", TextView.class);
        view2131233386 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvCouponTop = Utils.findRequiredViewAsType(source, R.id.tv_coupon_top, "field 'mTvCouponTop'", TextView.class);
        target.frameGoods = Utils.findRequiredViewAsType(source, R.id.frame_goods, "field 'frameGoods'", FrameLayout.class);
        // mRefreshLayout must be a PtrClassicFrameLayout.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", PtrClassicFrameLayout.class);
        // iv_message_point must be an ImagePointView; it is both a field and clickable, tracked
        // through view2131233348.
        view = Utils.findRequiredView(source, R.id.iv_message_point, "field 'ivMessagePoint' and method 'onViewClicked'");
        target.ivMessagePoint = Utils.castView(view, R.id.iv_message_point, "field 'ivMessagePoint'", ImagePointView.class);
        view2131233348 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Six order-state badges, each a RedPointViewOrder; pointWaitPay is found by the id
        // point_wai_pay.
        target.pointWaitPay = Utils.findRequiredViewAsType(source, R.id.point_wai_pay, "field 'pointWaitPay'", RedPointViewOrder.class);
        target.pointWaitSend = Utils.findRequiredViewAsType(source, R.id.point_wait_send, "field 'pointWaitSend'", RedPointViewOrder.class);
        target.pointWaitAccept = Utils.findRequiredViewAsType(source, R.id.point_wait_accept, "field 'pointWaitAccept'", RedPointViewOrder.class);
        target.pointFinish = Utils.findRequiredViewAsType(source, R.id.point_finish, "field 'pointFinish'", RedPointViewOrder.class);
        target.pointSale = Utils.findRequiredViewAsType(source, R.id.point_sale, "field 'pointSale'", RedPointViewOrder.class);
        target.pointCollage = Utils.findRequiredViewAsType(source, R.id.point_collage, "field 'pointCollage'", RedPointViewOrder.class);
        // realNameLine is typed as View, so any widget at real_name_line passes the cast.
        target.realNameLine = Utils.findRequiredViewAsType(source, R.id.real_name_line, "field 'realNameLine'", View.class);
        target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
        target.mPushGuestContainer = Utils.findRequiredViewAsType(source, R.id.push_guest_container, "field 'mPushGuestContainer'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recy_user_discount, "field 'mRecyclerView'", RecyclerView.class);
        target.tvCoinTips = Utils.findRequiredViewAsType(source, R.id.tv_coin_tips, "field 'tvCoinTips'", TextView.class);
        target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFansCount'", TextView.class);
        // iv_channel_arrow is stored as ivChannelArrow and is clickable, tracked through
        // view2131233347; tv_channel_name above goes to the same handler.
        view = Utils.findRequiredView(source, R.id.iv_channel_arrow, "field 'ivChannelArrow' and method 'onViewClicked'");
        target.ivChannelArrow = Utils.castView(view, R.id.iv_channel_arrow, "field 'ivChannelArrow'", ImageView.class);
        view2131233347 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.relativeTitle = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relativeTitle'", RelativeLayout.class);
        target.layoutMineHelper = Utils.findRequiredViewAsType(source, R.id.layout_mine_helper, "field 'layoutMineHelper'", LinearLayout.class);
        target.rlExpensive = Utils.findRequiredViewAsType(source, R.id.layout_expensive, "field 'rlExpensive'", LinearLayout.class);
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
        target.tvRebateIn = Utils.findRequiredViewAsType(source, R.id.tv_rebate_in, "field 'tvRebateIn'", TextView.class);
        target.tvRebateOut = Utils.findRequiredViewAsType(source, R.id.tv_rebate_out, "field 'tvRebateOut'", TextView.class);
        target.tvTotalCoin = Utils.findRequiredViewAsType(source, R.id.tv_total_coin, "field 'tvTotalCoin'", TextView.class);
        // From here on the views are only clickable: the fragment keeps no field for them, and
        // only the view… field of this binding refers to each one.
        view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
        view2131233352 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_qr_code and iv_qr_code_layout both reach onViewClicked, so a tap on either goes
        // through the same handler.
        view = Utils.findRequiredView(source, R.id.iv_qr_code, "method 'onViewClicked'");
        view2131233349 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_qr_code_layout, "method 'onViewClicked'");
        view2131233350 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_all_order and the wait-accept, wait-send and wait-pay layouts are separate click
        // targets, so onViewClicked must check each id.
        view = Utils.findRequiredView(source, R.id.tv_all_order, "method 'onViewClicked'");
        view2131233374 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_wait_accept, "method 'onViewClicked'");
        view2131233361 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_wait_send, "method 'onViewClicked'");
        view2131233363 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_wait_pay, "method 'onViewClicked'");
        view2131233362 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // layout_comment and layout_sale are clickable layouts; the badge for sales was stored as
        // pointSale above.
        view = Utils.findRequiredView(source, R.id.layout_comment, "method 'onViewClicked'");
        view2131233354 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_sale, "method 'onViewClicked'");
        view2131233358 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_discounts, the rebate-in, rebate-out and total layouts and tv_coupon_layout are
        // click-only containers. The text views tvRebateIn, tvRebateOut and tvTotalCoin were bound
        // above without listeners.
        view = Utils.findRequiredView(source, R.id.tv_discounts, "method 'onViewClicked'");
        view2131233381 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rebate_in_layout, "method 'onViewClicked'");
        view2131233391 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rebate_out_layout, "method 'onViewClicked'");
        view2131233393 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_total_layout, "method 'onViewClicked'");
        view2131233395 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_coupon_layout, "method 'onViewClicked'");
        view2131233379 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // layout_discount_title and become_pusher_btn are click-only; mRecyclerView and
        // mPushGuestContainer, bound above, get no listener here.
        view = Utils.findRequiredView(source, R.id.layout_discount_title, "method 'onViewClicked'");
        view2131233355 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.become_pusher_btn, "method 'onViewClicked'");
        view2131232949 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_fans_layout is clickable, while tvFansCount was bound only for display.
        view = Utils.findRequiredView(source, R.id.tv_fans_layout, "method 'onViewClicked'");
        view2131233384 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_coupon is click-only and is a separate id from tv_coupon_layout and tv_coupon_top.
        view = Utils.findRequiredView(source, R.id.tv_coupon, "method 'onViewClicked'");
        view2131233078 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_author_attention, tv_article_collection and tv_expensive are click-only; rlExpensive
        // at layout_expensive above gets no listener.
        view = Utils.findRequiredView(source, R.id.tv_author_attention, "method 'onViewClicked'");
        view2131233376 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_article_collection, "method 'onViewClicked'");
        view2131233375 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_expensive, "method 'onViewClicked'");
        view2131233382 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This lookup and the next pass a literal int instead of an R.id constant; a view with
        // that id must still exist in source, or the constructor throws.
        view = Utils.findRequiredView(source, 2131232499, "method 'onViewClicked'");
        view2131232499 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131232653, "method 'onViewClicked'");
        view2131232653 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading and clearing target before anything else makes a second call throw instead of
        // nulling the fields twice.
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fragment's fields are cleared here; the views themselves stay in the layout.
        target.tvChannelName = null;
        target.ivUserIcon = null;
        target.tvUserName = null;
        target.tvUserId = null;
        target.lyStatus1 = null;
        target.lyStatus2 = null;
        target.tvMineCollage = null;
        target.tvMarketingCard = null;
        target.mRedPointFans = null;
        target.mLevelTv = null;
        target.mGroupValue = null;
        target.mPartnerTv = null;
        target.mTvCouponTop = null;
        target.frameGoods = null;
        target.mRefreshLayout = null;
        target.ivMessagePoint = null;
        target.pointWaitPay = null;
        target.pointWaitSend = null;
        target.pointWaitAccept = null;
        target.pointFinish = null;
        target.pointSale = null;
        target.pointCollage = null;
        target.realNameLine = null;
        target.tvRealName = null;
        target.mPushGuestContainer = null;
        target.mRecyclerView = null;
        target.tvCoinTips = null;
        target.tvFansCount = null;
        target.ivChannelArrow = null;
        target.relativeTitle = null;
        target.layoutMineHelper = null;
        target.rlExpensive = null;
        target.tvLabel = null;
        target.tvRebateIn = null;
        target.tvRebateOut = null;
        target.tvTotalCoin = null;

        // Removing each listener drops the view's reference to the anonymous listener, which holds
        // the final target parameter, so a view that outlives the fragment does not keep it.
        view2131233352.setOnClickListener(null);
        view2131233352 = null;
        view2131233349.setOnClickListener(null);
        view2131233349 = null;
        view2131233350.setOnClickListener(null);
        view2131233350 = null;
        view2131233374.setOnClickListener(null);
        view2131233374 = null;
        view2131233361.setOnClickListener(null);
        view2131233361 = null;
        view2131233363.setOnClickListener(null);
        view2131233363 = null;
        view2131233362.setOnClickListener(null);
        view2131233362 = null;
        view2131233354.setOnClickListener(null);
        view2131233354 = null;
        view2131233358.setOnClickListener(null);
        view2131233358 = null;
        view2131233381.setOnClickListener(null);
        view2131233381 = null;
        view2131233391.setOnClickListener(null);
        view2131233391 = null;
        view2131233393.setOnClickListener(null);
        view2131233393 = null;
        view2131233395.setOnClickListener(null);
        view2131233395 = null;
        view2131233379.setOnClickListener(null);
        view2131233379 = null;
        view2131233355.setOnClickListener(null);
        view2131233355 = null;
        view2131233389.setOnClickListener(null);
        view2131233389 = null;
        view2131233348.setOnClickListener(null);
        view2131233348 = null;
        view2131233378.setOnClickListener(null);
        view2131233378 = null;
        view2131232949.setOnClickListener(null);
        view2131232949 = null;
        view2131233384.setOnClickListener(null);
        view2131233384 = null;
        view2131233347.setOnClickListener(null);
        view2131233347 = null;
        // view2131232780 is the same view that was in tvChannelName; the fragment field is already
        // null, but this reference is still needed to detach the listener.
        view2131232780.setOnClickListener(null);
        view2131232780 = null;
        view2131233078.setOnClickListener(null);
        view2131233078 = null;
        view2131233376.setOnClickListener(null);
        view2131233376 = null;
        view2131233375.setOnClickListener(null);
        view2131233375 = null;
        view2131233382.setOnClickListener(null);
        view2131233382 = null;
        // view2131233386 is the view also stored as mPartnerTv.
        view2131233386.setOnClickListener(null);
        view2131233386 = null;
        // The two views found by literal id are detached last, the same way as the rest.
        view2131232499.setOnClickListener(null);
        view2131232499 = null;
        view2131232653.setOnClickListener(null);
        view2131232653 = null;
    }
}
