/*
 * Puts the views of a StoreyFragement layout into the fragment's fields, and clears those fields
 * again in unbind. The constructor finds each view by id inside the source view and checks its
 * type. It then reads two colors from the source view's context. Each binding instance supports
 * one unbind call; a second call throws.
 */
package shop.much.yanwei.architecture.mall;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mall.sticky.StickyHeadContainer;
import shop.much.yanwei.system.MultipleStatusView;

public class StoreyFragement_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind. Null afterwards, which is how unbind detects a repeat call.
     */
    private StoreyFragement target;

    @UiThread
    public StoreyFragement_ViewBinding(StoreyFragement target, View source) {
        this.target = target;

        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.map_refresh_view, "field 'mRefreshView'", PtrClassicFrameLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mStickyHeadContainer = Utils.findRequiredViewAsType(source, R.id.sticky_head_container, "field 'mStickyHeadContainer'", StickyHeadContainer.class);
        target.mStickyMagicIndicator = Utils.findRequiredViewAsType(source, R.id.sticky_magic_indicator, "field 'mStickyMagicIndicator'", MagicIndicator.class);
        target.mStickyNaviLayout = Utils.findRequiredViewAsType(source, R.id.sticky_navi_head, "field 'mStickyNaviLayout'", LinearLayout.class);
        target.mRecommendView = Utils.findRequiredViewAsType(source, R.id.tab_recommend_btn, "field 'mRecommendView'", TextView.class);
        target.mPriceView = Utils.findRequiredViewAsType(source, R.id.tab_price_btn, "field 'mPriceView'", TextView.class);
        target.mPriceIcon = Utils.findRequiredViewAsType(source, R.id.price_arrow, "field 'mPriceIcon'", ImageView.class);
        target.mSaleView = Utils.findRequiredViewAsType(source, R.id.tab_sale_btn, "field 'mSaleView'", TextView.class);
        target.mFiltView = Utils.findRequiredViewAsType(source, R.id.tab_filter_btn, "field 'mFiltView'", LinearLayout.class);

        // The colors are resolved once from the source view's context and stored as ints. They are
        // not looked up again each time they are used.
        Context context = source.getContext();
        // selectColor and normalColor are plain color values, not views, so unbind leaves them as
        // they are.
        target.selectColor = ContextCompat.getColor(context, R.color.jia_ge);
        target.normalColor = ContextCompat.getColor(context, R.color.mall_black);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The binding's own reference is copied and nulled before any field is cleared. A second
        // unbind then finds null and throws IllegalStateException instead of running the clearing
        // again.
        StoreyFragement target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view fields are reset, which drops the fragment's references to the old view
        // tree.
        target.multipleStatusView = null;
        target.mRefreshView = null;
        target.mRecyclerView = null;
        target.mStickyHeadContainer = null;
        target.mStickyMagicIndicator = null;
        target.mStickyNaviLayout = null;
        target.mRecommendView = null;
        target.mPriceView = null;
        target.mPriceIcon = null;
        target.mSaleView = null;
        target.mFiltView = null;
    }
}
