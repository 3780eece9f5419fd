/*
 * Fills MyFansFragmentNew's view fields and sends clicks on three views to its
 * onViewClickListener. References to the clicked views are kept so that unbind can remove their
 * listeners.
 */
package shop.much.yanwei.architecture.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shop.much.yanwei.R;

public class MyFansFragmentNew_ViewBinding implements Unbinder {
    private MyFansFragmentNew target;

    /**
     * These three views are held only so unbind can detach their click listeners.
     */
    private View allFansBtnView;
    private View moreBtnView;
    private View strategyView;

    @UiThread
    public MyFansFragmentNew_ViewBinding(MyFansFragmentNew target, View source) {
        this.target = target;

        target.mFansCountTv = Utils.findRequiredViewAsType(source, R.id.fans_count_tv, "field 'mFansCountTv'", TextView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", RelativeLayout.class);
        // The view is found first and then cast, so the same instance can be stored in the field
        // and also given a listener. The description names both uses, for the error message.
        View viewBtn = Utils.findRequiredView(source, R.id.all_fans_btn, "field 'allFansBtn' and method 'onViewClickListener'");
        target.allFansBtn = Utils.castView(viewBtn, R.id.all_fans_btn, "field 'allFansBtn'", TextView.class);
        allFansBtnView = viewBtn;
        // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before calling
        // doClick.
        viewBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClickListener(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        View qryFans = Utils.findRequiredView(source, R.id.ly_query_fans, "field 'mMoreBtn' and method 'onViewClickListener'");
        target.mMoreBtn = Utils.castView(qryFans, R.id.ly_query_fans, "field 'mMoreBtn'", LinearLayout.class);
        moreBtnView = qryFans;
        qryFans.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClickListener(p0);
            }
        });
        // tv_strategy has no field in the fragment, so this reference is the only one held.
        strategyView = Utils.findRequiredView(source, R.id.tv_strategy, "method 'onViewClickListener'");
        strategyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClickListener(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFansFragmentNew target = this.target;
        // Reading and nulling target first makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFansCountTv = null;
        target.mEmptyView = null;
        target.allFansBtn = null;
        target.mRecyclerView = null;
        target.mMoreBtn = null;

        // The anonymous listeners capture the fragment. Clearing them stops the views from keeping
        // the fragment reachable.
        allFansBtnView.setOnClickListener(null);
        allFansBtnView = null;
        moreBtnView.setOnClickListener(null);
        moreBtnView = null;
        strategyView.setOnClickListener(null);
        strategyView = null;
    }
}
