/*
 * Wires a GoodsDetailFragment to its inflated layout in the ButterKnife style. The constructor
 * finds each required view under source by resource id, casts it to the field's type and stores it
 * on the fragment. It also installs debounced click listeners, and every one of them forwards to
 * the fragment's single onViewClicked method. The seven clickable views are also kept in this
 * object's own fields so that unbind can detach their listeners. unbind nulls every fragment field
 * the constructor set, and calling it a second time throws.
 */
package shop.much.yanwei.architecture.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shop.much.yanwei.R;
import shop.much.yanwei.widget.AirLocationView;
import shop.much.yanwei.widget.AirServiceDescription;
import shop.much.yanwei.widget.FloatImageButton;
import shop.much.yanwei.widget.GoodDetailCouponView;
import shop.much.yanwei.widget.GoodsJDCatView2;
import shop.much.yanwei.widget.ItemWebView;
import shop.much.yanwei.widget.SlideDetailsLayout;
import shop.much.yanwei.widget.TextOverseasView;
import shop.much.yanwei.widget.YanweiTextView;

public class GoodsDetailFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound/unbound marker: it is non-null from construction until the first unbind,
   * and unbind tests it to reject repeated calls.
   */
  private GoodsDetailFragment target;

  /**
   * This and the six View fields below each hold one view that got a click listener, so unbind can
   * remove that listener. backTopView and priceIntroView are the only references to their views,
   * because the fragment has no field for them.
   */
  private View employeeGoodsShareView;

  private View skuLayoutView;

  private View couponView;

  private View preAddressLayoutView;

  private View layoutSupport1View;

  private View backTopView;

  private View priceIntroView;

  /**
   * Must run on the UI thread with source being the already inflated layout. Every lookup is
   * required: if an id is missing from source, ButterKnife's Utils throws an IllegalStateException
   * that quotes the description string, e.g. "field 'svSwitch'". A layout lacking any of these ids
   * therefore fails here instead of leaving a null field behind.
   */
  @UiThread
  public GoodsDetailFragment_ViewBinding(final GoodsDetailFragment target, View source) {
    this.target = target;

    // Scratch reference reused for the two views that are bound only for their click handler
    // (iv_back_top and price_intro_layout), which have no fragment field to hold them.
    View view;
    // findRequiredViewAsType combines the lookup and the cast, so a view of the wrong class also
    // fails here with a message naming the field rather than with a bare ClassCastException later.
    target.svSwitch = Utils.findRequiredViewAsType(source, R.id.sv_switch, "field 'svSwitch'", SlideDetailsLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_goods_main, "field 'webView'", ItemWebView.class);
    // Kept as a plain View because the field needs no specific type; the description mentions both
    // the field and onViewClicked so an error names every binding that depends on this id.
    target.tvEmployeeGoodsShare = Utils.findRequiredView(source, R.id.tv_employee_goods, "field 'tvEmployeeGoodsShare' and method 'onViewClicked'");
    employeeGoodsShareView = target.tvEmployeeGoodsShare;
    // DebouncingOnClickListener uses one enabled flag shared by all its instances and re-enables
    // it by posting to the main thread. A second tap on any of these views that arrives before
    // that post runs is dropped, so only the first of two near-simultaneous taps reaches
    // onViewClicked.
    employeeGoodsShareView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through unchanged, which lets one fragment method serve all
        // seven clickable views.
        target.onViewClicked(v);
      }
    });
    target.mShareLayout = Utils.findRequiredView(source, R.id.share_layout, "field 'mShareLayout'");
    target.tvMostEarn = Utils.findRequiredViewAsType(source, R.id.tv_most_earn, "field 'tvMostEarn'", TextView.class);
    target.tvLeast = Utils.findRequiredViewAsType(source, R.id.tv_least, "field 'tvLeast'", TextView.class);
    target.tvShareOrCoin = Utils.findRequiredViewAsType(source, R.id.tv_share_or_coin, "field 'tvShareOrCoin'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_goods_info, "field 'scrollView'", ScrollView.class);
    target.goodsBanner = Utils.findRequiredViewAsType(source, R.id.goods_banner, "field 'goodsBanner'", ViewPager.class);
    target.tvDetailsImageTxt = Utils.findRequiredViewAsType(source, R.id.tv_details_img_txt, "field 'tvDetailsImageTxt'", TextView.class);
    target.tvDetailsGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_details_goods_price, "field 'tvDetailsGoodsPrice'", TextView.class);
    target.tvDetailsGoodsPrice_ = Utils.findRequiredViewAsType(source, R.id.tv_details_goods_price_, "field 'tvDetailsGoodsPrice_'", TextView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextOverseasView.class);
    target.tvActionTitle = Utils.findRequiredViewAsType(source, R.id.activity_txt, "field 'tvActionTitle'", TextView.class);
    target.tvDetailsGoodsSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_details_goods_subtitle, "field 'tvDetailsGoodsSubtitle'", TextView.class);
    target.tvSkuSpecificationName = Utils.findRequiredViewAsType(source, R.id.sku_group_name, "field 'tvSkuSpecificationName'", TextView.class);
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", RelativeLayout.class);
    target.ryHead = Utils.findRequiredViewAsType(source, R.id.ry_head, "field 'ryHead'", RecyclerView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tv_first_name, "field 'tvFirstName'", TextView.class);
    target.tvCommentsNumber = Utils.findRequiredViewAsType(source, R.id.tv_comments_number, "field 'tvCommentsNumber'", TextView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvComment'", RecyclerView.class);
    target.layoutHasComment = Utils.findRequiredViewAsType(source, R.id.ll_has_comment, "field 'layoutHasComment'", LinearLayout.class);
    target.layoutNoComment = Utils.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'layoutNoComment'", RelativeLayout.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.tvGoodCommentRate = Utils.findRequiredViewAsType(source, R.id.tv_good_comment_rate, "field 'tvGoodCommentRate'", TextView.class);
    target.tvArrow = Utils.findRequiredViewAsType(source, R.id.goodsdetails_comment_go, "field 'tvArrow'", YanweiTextView.class);
    target.llGoComment = Utils.findRequiredViewAsType(source, R.id.ll_go_comment, "field 'llGoComment'", LinearLayout.class);
    target.preAddressTv = Utils.findRequiredViewAsType(source, R.id.pre_address_tv, "field 'preAddressTv'", TextView.class);
    target.supportDeliverTv = Utils.findRequiredViewAsType(source, R.id.support_deliver_tv, "field 'supportDeliverTv'", TextView.class);
    target.mFreightTv = Utils.findRequiredViewAsType(source, R.id.freight_tv, "field 'mFreightTv'", TextView.class);
    // Because this view carries a method binding as well, it is first fetched as a plain View and
    // then cast with castView. castView throws an IllegalStateException naming mSkuLayout if the
    // view is not a RelativeLayout.
    target.mSkuLayout = Utils.castView(Utils.findRequiredView(source, R.id.layout_good_specification, "field 'mSkuLayout' and method 'onViewClicked'"), R.id.layout_good_specification, "field 'mSkuLayout'", RelativeLayout.class);
    // The reference is copied here, not read back from the fragment during unbind, because unbind
    // nulls the fragment's fields before it detaches the listeners.
    skuLayoutView = target.mSkuLayout;
    skuLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.frameAction = Utils.findRequiredViewAsType(source, R.id.frame_action, "field 'frameAction'", FrameLayout.class);
    target.frameRecommendLayout = Utils.findRequiredViewAsType(source, R.id.frame_recommend_layout, "field 'frameRecommendLayout'", FrameLayout.class);
    target.ivGoGroup = Utils.findRequiredViewAsType(source, R.id.iv_go_group_, "field 'ivGoGroup'", ImageView.class);
    target.rlExpensive = Utils.findRequiredViewAsType(source, R.id.rl_expensive, "field 'rlExpensive'", RelativeLayout.class);
    // Same fetch-then-cast pattern as mSkuLayout, with a GoodDetailCouponView as the target type.
    target.mCouponView = Utils.castView(Utils.findRequiredView(source, R.id.coupon_view, "field 'mCouponView' and method 'onViewClicked'"), R.id.coupon_view, "field 'mCouponView'", GoodDetailCouponView.class);
    couponView = target.mCouponView;
    couponView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPushHuiDianTv = Utils.findRequiredViewAsType(source, R.id.push_huidian, "field 'mPushHuiDianTv'", TextView.class);
    target.mSharePrefixImg = Utils.findRequiredViewAsType(source, R.id.ic_share, "field 'mSharePrefixImg'", ImageView.class);
    target.mBecomePushBtn = Utils.findRequiredViewAsType(source, R.id.become_pusher_btn, "field 'mBecomePushBtn'", TextView.class);
    target.mShareFriendBtn = Utils.findRequiredViewAsType(source, R.id.share_friend_btn, "field 'mShareFriendBtn'", ImageView.class);
    target.mShareCircleBtn = Utils.findRequiredViewAsType(source, R.id.share_circle_btn, "field 'mShareCircleBtn'", ImageView.class);
    target.layoutSupport = Utils.findRequiredViewAsType(source, R.id.ll_support, "field 'layoutSupport'", LinearLayout.class);
    target.layoutNoSupport = Utils.findRequiredViewAsType(source, R.id.ll_no_support, "field 'layoutNoSupport'", LinearLayout.class);
    target.mAirLocationView = Utils.findRequiredViewAsType(source, R.id.air_location, "field 'mAirLocationView'", AirLocationView.class);
    target.mAirServiceView = Utils.findRequiredViewAsType(source, R.id.air_service_description, "field 'mAirServiceView'", AirServiceDescription.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    // The pre_address_layout view is stored on the fragment as lyAddress and is also clickable.
    target.lyAddress = Utils.castView(Utils.findRequiredView(source, R.id.pre_address_layout, "field 'lyAddress' and method 'onViewClicked'"), R.id.pre_address_layout, "field 'lyAddress'", LinearLayout.class);
    preAddressLayoutView = target.lyAddress;
    preAddressLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lyFee = Utils.findRequiredViewAsType(source, R.id.layout_fee, "field 'lyFee'", LinearLayout.class);
    target.lineFee = Utils.findRequiredView(source, R.id.line_fee, "field 'lineFee'");
    target.mFloatButton = Utils.findRequiredViewAsType(source, R.id.float_button, "field 'mFloatButton'", FloatImageButton.class);
    target.mShopView = Utils.findRequiredViewAsType(source, R.id.goods_detail_shop, "field 'mShopView'", GoodsDetailShopView.class);
    target.mGoodsJDCatView = Utils.findRequiredViewAsType(source, R.id.frame_jd_cat, "field 'mGoodsJDCatView'", GoodsJDCatView2.class);
    target.mLineNormal = Utils.findRequiredView(source, R.id.line_normal, "field 'mLineNormal'");
    target.mNormalView = Utils.findRequiredView(source, R.id.normal_price_view, "field 'mNormalView'");
    // The view with id iv_advertisement is stored as mLayoutSupport1. It is typed only as View, so
    // no cast is involved, and it also routes clicks to onViewClicked.
    target.mLayoutSupport1 = Utils.findRequiredView(source, R.id.iv_advertisement, "field 'mLayoutSupport1' and method 'onViewClicked'");
    layoutSupport1View = target.mLayoutSupport1;
    layoutSupport1View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLayoutSupport2 = Utils.findRequiredView(source, R.id.layout_support_2, "field 'mLayoutSupport2'");
    // Bound only for its click; the fragment never receives a reference to this view.
    view = Utils.findRequiredView(source, R.id.iv_back_top, "method 'onViewClicked'");
    backTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same click-only binding as iv_back_top. It is the last listener installed, and unbind
    // detaches the listeners in this same order.
    view = Utils.findRequiredView(source, R.id.price_intro_layout, "method 'onViewClicked'");
    priceIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared before any other work. A second
    // unbind then sees null at the check and throws, instead of running the clearing steps again
    // or failing on the already nulled listener fields.
    GoodsDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fields in the same order as the constructor set them, so after unbind the
    // fragment holds no reference into the old view hierarchy.
    target.svSwitch = null;
    target.webView = null;
    target.tvEmployeeGoodsShare = null;
    target.mShareLayout = null;
    target.tvMostEarn = null;
    target.tvLeast = null;
    target.tvShareOrCoin = null;
    target.viewLine = null;
    target.scrollView = null;
    target.goodsBanner = null;
    target.tvDetailsImageTxt = null;
    target.tvDetailsGoodsPrice = null;
    target.tvDetailsGoodsPrice_ = null;
    target.tvGoodsTitle = null;
    target.tvActionTitle = null;
    target.tvDetailsGoodsSubtitle = null;
    target.tvSkuSpecificationName = null;
    target.layoutHead = null;
    target.ryHead = null;
    target.tvPercent = null;
    target.tvFirstName = null;
    target.tvCommentsNumber = null;
    target.rvComment = null;
    target.layoutHasComment = null;
    target.layoutNoComment = null;
    target.tvCommentCount = null;
    target.tvGoodCommentRate = null;
    target.tvArrow = null;
    target.llGoComment = null;
    target.preAddressTv = null;
    target.supportDeliverTv = null;
    target.mFreightTv = null;
    target.mSkuLayout = null;
    target.frameAction = null;
    target.frameRecommendLayout = null;
    target.ivGoGroup = null;
    target.rlExpensive = null;
    target.mCouponView = null;
    target.mPushHuiDianTv = null;
    target.mSharePrefixImg = null;
    target.mBecomePushBtn = null;
    target.mShareFriendBtn = null;
    target.mShareCircleBtn = null;
    target.layoutSupport = null;
    target.layoutNoSupport = null;
    target.mAirLocationView = null;
    target.mAirServiceView = null;
    target.ivArrow = null;
    target.lyAddress = null;
    target.lyFee = null;
    target.lineFee = null;
    target.mFloatButton = null;
    target.mShopView = null;
    target.mGoodsJDCatView = null;
    target.mLineNormal = null;
    target.mNormalView = null;
    target.mLayoutSupport1 = null;
    target.mLayoutSupport2 = null;

    // Each anonymous listener captured target, so removing the listeners breaks the link from
    // these views back to the fragment. Nulling the private fields then drops this binder's own
    // references too. Because these fields are non-null until this point, reaching here twice
    // would fail, which the check at the top prevents.
    employeeGoodsShareView.setOnClickListener(null);
    employeeGoodsShareView = null;
    skuLayoutView.setOnClickListener(null);
    skuLayoutView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    preAddressLayoutView.setOnClickListener(null);
    preAddressLayoutView = null;
    layoutSupport1View.setOnClickListener(null);
    layoutSupport1View = null;
    backTopView.setOnClickListener(null);
    backTopView = null;
    priceIntroView.setOnClickListener(null);
    priceIntroView = null;
  }
}
