/*
 * Connects each annotated view field of GoodsFragment to its view in the inflated layout and
 * clears those fields again. The constructor looks up eleven views by id; each lookup fails with
 * an exception naming the field if the view is missing or has the wrong type. The WebView and the
 * top view inside the recycler header are not bound here, because GoodsFragment finds them itself.
 * unbind can run only once: it clears target first, so a second call throws instead of touching a
 * released fragment.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.shop.GoodsDetailShopView;
import shop.much.yanwei.widget.FloatImageButton;
import shop.much.yanwei.widget.GoodsJDCatView2;
import shop.much.yanwei.widget.SlideDetailsLayout;

public class GoodsFragment_ViewBinding implements Unbinder {
    private GoodsFragment target;

    @UiThread
    public GoodsFragment_ViewBinding(GoodsFragment target, View source) {
        this.target = target;

        target.mSlideDetailsLayout = Utils.findRequiredViewAsType(source, R.id.slide_layout, "field 'mSlideDetailsLayout'", SlideDetailsLayout.class);
        target.mBannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mBannerContainer'", FrameLayout.class);
        target.mInfoContainer = Utils.findRequiredViewAsType(source, R.id.info_container, "field 'mInfoContainer'", FrameLayout.class);
        target.mIntroContainer = Utils.findRequiredViewAsType(source, R.id.intro_container, "field 'mIntroContainer'", FrameLayout.class);
        target.mMemberContainer = Utils.findRequiredViewAsType(source, R.id.collage_member_container, "field 'mMemberContainer'", FrameLayout.class);
        target.mCommentContainer = Utils.findRequiredViewAsType(source, R.id.comment_container, "field 'mCommentContainer'", FrameLayout.class);
        target.mFloatButton = Utils.findRequiredViewAsType(source, R.id.float_button, "field 'mFloatButton'", FloatImageButton.class);
        target.mShopView = Utils.findRequiredViewAsType(source, R.id.shop_view, "field 'mShopView'", GoodsDetailShopView.class);
        target.mGroupContentView = Utils.findRequiredViewAsType(source, R.id.group_content_view, "field 'mGroupContentView'", GroupContentView.class);
        target.mGoodsJDCatView = Utils.findRequiredViewAsType(source, R.id.frame_jd_cat, "field 'mGoodsJDCatView'", GoodsJDCatView2.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottom_collage_rv, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsFragment target = this.target;
        // A second unbind call reaches this check and throws, because target was cleared on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSlideDetailsLayout = null;
        target.mBannerContainer = null;
        target.mInfoContainer = null;
        target.mIntroContainer = null;
        target.mMemberContainer = null;
        target.mCommentContainer = null;
        target.mFloatButton = null;
        target.mShopView = null;
        target.mGroupContentView = null;
        target.mGoodsJDCatView = null;
        target.mRecyclerView = null;
    }
}
