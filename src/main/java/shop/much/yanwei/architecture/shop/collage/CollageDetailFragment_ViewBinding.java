/*
 * Connects a collage detail fragment's fields to the views inside its inflated layout, and wires
 * that fragment's click handlers. The constructor looks up each required view in the source view
 * by resource id and assigns it to a field on the fragment. It also attaches debounced click
 * listeners to three views and reads two tab colours from the source view's context. unbind
 * reverses this by clearing the fields, detaching the listeners and dropping its own references.
 * It may run only once, after construction; a second call throws.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import shop.much.yanwei.R;
import shop.much.yanwei.widget.YanweiTextView;

public class CollageDetailFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind. unbind sets this to null, and a null value is how a
     * repeated unbind is detected.
     */
    private CollageDetailFragment target;
    /**
     * Kept only so unbind can remove the click listener it set on this view; the same holds for
     * the two fields below.
     */
    private View leftBtnLayoutView;
    private View rightBtnLayoutView;
    private View serviceBtnView;

    @UiThread
    public CollageDetailFragment_ViewBinding(final CollageDetailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error that quotes the description string if the id
        // is missing from the layout or the view has a different type. A layout change therefore
        // breaks binding at once instead of leaving a null field.
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        View view;
        // This description names both a field and a method because this one view is stored on the
        // fragment and is also its click target. It is looked up once and then cast separately.
        view = Utils.findRequiredView(source, R.id.left_btn_layout, "field 'mBuySelfLayout' and method 'buySelf'");
        target.mBuySelfLayout = Utils.castView(view, R.id.left_btn_layout, "field 'mBuySelfLayout'", FrameLayout.class);
        leftBtnLayoutView = view;
        // The debouncing listener suppresses rapid repeat clicks, so a double tap does not start
        // two buySelf flows.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buySelf();
            }
        });

        target.mBuySelfPrice = Utils.findRequiredViewAsType(source, R.id.buy_self_price, "field 'mBuySelfPrice'", TextView.class);

        view = Utils.findRequiredView(source, R.id.right_btn_layout, "field 'mBuyGroupLayout' and method 'buyGroup'");
        target.mBuyGroupLayout = Utils.castView(view, R.id.right_btn_layout, "field 'mBuyGroupLayout'", FrameLayout.class);
        rightBtnLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buyGroup();
            }
        });

        target.mBuyGroupPrice = Utils.findRequiredViewAsType(source, R.id.buy_group_price, "field 'mBuyGroupPrice'", TextView.class);
        target.mNeedGroupNum = Utils.findRequiredViewAsType(source, R.id.need_group_num, "field 'mNeedGroupNum'", TextView.class);
        // Bound as a plain View with no cast, so any view type in the layout is accepted for this
        // id.
        target.mRedPoint = Utils.findRequiredView(source, R.id.red_point, "field 'mRedPoint'");
        target.ivDaoHang = Utils.findRequiredViewAsType(source, R.id.iv_daohang, "field 'ivDaoHang'", ImageView.class);
        target.llDaoHang = Utils.findRequiredViewAsType(source, R.id.ll_daohang, "field 'llDaoHang'", LinearLayout.class);
        target.ivShouQi = Utils.findRequiredViewAsType(source, R.id.iv_shouqi, "field 'ivShouQi'", ImageView.class);
        target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
        target.ivAddOrDel = Utils.findRequiredViewAsType(source, R.id.iv_add_or_del, "field 'ivAddOrDel'", ImageView.class);

        target.mLeftSellOverView = Utils.findRequiredViewAsType(source, R.id.left_sellover_view, "field 'mLeftSellOverView'", RelativeLayout.class);
        target.mLeftSellOverTV = Utils.findRequiredViewAsType(source, R.id.left_sellover_tv, "field 'mLeftSellOverTV'", TextView.class);
        target.mRightSellOverView = Utils.findRequiredViewAsType(source, R.id.right_sellover_view, "field 'mRightSellOverView'", RelativeLayout.class);
        target.mTotalSellOverView = Utils.findRequiredViewAsType(source, R.id.total_sellover_view, "field 'mTotalSellOverView'", RelativeLayout.class);
        target.mSellOverFlow = Utils.findRequiredViewAsType(source, R.id.sell_over_layout, "field 'mSellOverFlow'", TextView.class);
        target.topShare = Utils.findRequiredViewAsType(source, R.id.iv_top_share, "field 'topShare'", ImageView.class);

        target.tvBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'tvBack'", YanweiTextView.class);

        // The service button has no field on the fragment, so serviceBtnView is the only reference
        // to it and is needed to clear its listener later.
        view = Utils.findRequiredView(source, R.id.service_btn, "method 'startCustomerService'");
        serviceBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startCustomerService();
            }
        });
        // The colours are resolved once, from the layout's context, at bind time. unbind leaves
        // them alone because they are plain ints that hold no view.
        Context context = source.getContext();
        target.tabSelectColor = ContextCompat.getColor(context, R.color.jia_ge);
        target.tabNormalColor = ContextCompat.getColor(context, R.color.mall_black);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollageDetailFragment target = this.target;
        // Guards against a second unbind, which would otherwise call methods on listener views
        // that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMagicIndicator = null;
        target.mViewPager = null;
        target.mBuySelfLayout = null;
        target.mBuySelfPrice = null;
        target.mBuyGroupLayout = null;
        target.mBuyGroupPrice = null;
        target.mNeedGroupNum = null;
        target.mRedPoint = null;
        target.ivDaoHang = null;
        target.llDaoHang = null;
        target.ivShouQi = null;
        target.ivHome = null;
        target.ivAddOrDel = null;
        target.mLeftSellOverView = null;
        target.mLeftSellOverTV = null;
        target.mRightSellOverView = null;
        target.mTotalSellOverView = null;
        target.mSellOverFlow = null;
        target.topShare = null;
        target.tvBack = null;

        // Removing the listeners matters because each anonymous listener captures the fragment.
        // Leaving them attached would keep the fragment reachable through its views after unbind.
        leftBtnLayoutView.setOnClickListener(null);
        leftBtnLayoutView = null;
        rightBtnLayoutView.setOnClickListener(null);
        rightBtnLayoutView = null;
        serviceBtnView.setOnClickListener(null);
        serviceBtnView = null;
    }
}
