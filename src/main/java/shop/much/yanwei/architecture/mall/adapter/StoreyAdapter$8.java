/*
 * Binds image-with-price rows of a StoreyAdapter: each StoreyImgTxtBean supplies a background
 * image, an optional price color and a price style. The style picks which extra view is shown and
 * which price helper fills the price text views; a missing style falls back to the discount helper
 * with its discount hidden. Once the image is laid out, a price overlay is placed at the bean's
 * coordinates, scaled from the bean's width and height to the image's drawn size. Taps on the
 * image go back to the StoreyAdapter.
 */
package shop.much.yanwei.architecture.mall.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mall.entity.StoreyImgTxtBean;
import shop.much.yanwei.price.PositionCoinPriceHelper;
import shop.much.yanwei.price.PositionDiscountPriceHelper;
import shop.much.yanwei.price.PositionLinePriceHelper;
import shop.much.yanwei.util.ClickProxy;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.widget.RatioRoundImageView;

class StoreyAdapter$8 extends ImageTextAdapter {
  /**
   * Owning adapter, used for the image ratio and for handling taps.
   */
  final StoreyAdapter storeyAdapter;

  StoreyAdapter$8(StoreyAdapter storeyAdapter, int layoutResId) {
    super(layoutResId);
    this.storeyAdapter = storeyAdapter;
  }

  /**
   * Views are fetched first, then the price color and tap handler are set. The image ratio comes
   * from StoreyAdapter.getImageRatio when the image is a RatioRoundImageView, and the style views
   * are reset before any helper runs.
   */
  protected void convert(BaseViewHolder helper, final StoreyImgTxtBean item) {
    super.convert(helper, item);
    ImageView positionBg = (ImageView)helper.getView(R.id.item_position_bg);
    View discountView = helper.getView(R.id.position_discount);
    View economView = helper.getView(R.id.position_econom_tv);
    View earnView = helper.getView(R.id.position_earn_view);
    View staffView = helper.getView(R.id.position_staff_view);
    // A null or empty color leaves the price view's color untouched; a string Color.parseColor
    // cannot read throws IllegalArgumentException.
    if(!TextUtils.isEmpty(item.getColor())) {
      int priceColor = Color.parseColor(item.getColor());
      ((TextView) helper.getView(R.id.position_price)).setTextColor(priceColor);
    }
    //点击事件
    positionBg.setOnClickListener(new ClickProxy((view) -> {
      // Runs on tap, passing this row's item to StoreyAdapter.handleClickEvent.
      this.storeyAdapter.handleClickEvent(item);
    }));
    //设置比率
    if(positionBg instanceof RatioRoundImageView) {
      ((RatioRoundImageView)positionBg).setRatio(this.storeyAdapter.getImageRatio(item));
    }
    //设置价格样式
    Integer imagePriceStyle = item.getImagePriceStyle();
    staffView.setVisibility(View.GONE);
    economView.setVisibility(View.GONE);
    earnView.setVisibility(View.GONE);
    discountView.setVisibility(View.GONE);
    // A style other than 1 to 4 matches no branch, so every extra view stays hidden and no helper
    // writes the price views.
    if(imagePriceStyle != null) {
      // Each style shows its own extra view. All of them are hidden above, so a recycled row keeps
      // no view shown by an earlier style.
      if(imagePriceStyle == 1) {
        staffView.setVisibility(View.VISIBLE);
        // Style 1 passes the selling price as the regular price and the employee price as the
        // selling price, together with the group and limit-buying values.
        PositionLinePriceHelper.Buider.newInstance().withRegularPrice(item.getSellingPrice()).withSellingPrice(item.getEmployeePrice()).withGroupType(item.getGroupType()).withGroupStyle(item.getGroupStyle()).withGroupPrice(item.getGroupPrice()).withGroupHeaderPrice(item.getGroupHeaderPrice()).withLimitBuyingState(item.getLimitBuyingState()).withLimitBuyingPrice(item.getLimitBuyingPrice()).withNormalPriceView((TextView)helper.getView(R.id.position_normal_price)).withSellingPriceView((TextView)helper.getView(R.id.position_price)).withPrePositionPriceView((TextView)helper.getView(R.id.pre_position_price)).withPrePositionNormalView((TextView)helper.getView(R.id.pre_position_normal_price)).withNormalPriceLayout(helper.getView(R.id.position_staff_view)).build().init();
      } else if(imagePriceStyle == 2) {
        //惠点
        economView.setVisibility(View.VISIBLE);
        // Style 2 passes the style number as the show type and writes the coin text into
        // position_econom_tv, the same view made visible above.
        PositionCoinPriceHelper.Buider.newInstance().withShowType(imagePriceStyle).withSellingPrice(item.getSellingPrice()).withEmployeePrice(item.getEmployeePrice()).withEmployeeEconomizePrice(item.getEmployeeEconomizePrice()).withActivityEconomizePrice(item.getActivityEconomizePrice()).withEmployeeEarnPrice(item.getEmployeeEarnPrice()).withGroupType(item.getGroupType()).withGroupStyle(item.getGroupStyle()).withGroupPrice(item.getGroupPrice()).withGroupHeaderPrice(item.getGroupHeaderPrice()).withLimitBuyingState(item.getLimitBuyingState()).withLimitBuyingPrice(item.getLimitBuyingPrice()).withPrePositionPriceView((TextView)helper.getView(R.id.pre_position_price)).withHuiDianView((TextView)helper.getView(R.id.position_econom_tv)).withSellingPriceView((TextView)helper.getView(R.id.position_price)).build().init();
      } else if(imagePriceStyle == 3) {
        //惠点分成
        earnView.setVisibility(View.VISIBLE);
        // Style 3 differs from style 2 by leaving out the activity economize price and writing
        // into position_earn_tv inside position_earn_view.
        PositionCoinPriceHelper.Buider.newInstance().withShowType(imagePriceStyle).withSellingPrice(item.getSellingPrice()).withEmployeePrice(item.getEmployeePrice()).withEmployeeEconomizePrice(item.getEmployeeEconomizePrice()).withEmployeeEarnPrice(item.getEmployeeEarnPrice()).withGroupType(item.getGroupType()).withGroupStyle(item.getGroupStyle()).withGroupPrice(item.getGroupPrice()).withGroupHeaderPrice(item.getGroupHeaderPrice()).withLimitBuyingState(item.getLimitBuyingState()).withLimitBuyingPrice(item.getLimitBuyingPrice()).withPrePositionPriceView((TextView)helper.getView(R.id.pre_position_price)).withHuiDianView((TextView)helper.getView(R.id.position_earn_tv)).withHuiDianLayout(helper.getView(R.id.position_earn_view)).withSellingPriceView((TextView)helper.getView(R.id.position_price)).build().init();
      } else if(imagePriceStyle == 4) {
        //折扣价
        discountView.setVisibility(View.VISIBLE);
        // Style 4 hands the discount helper the employee, group, group-head and limit-buying
        // discounts, shown in position_discount.
        PositionDiscountPriceHelper.Buider.newInstance().withRegularPrice(item.getSellingPrice()).withSellingPrice(item.getEmployeePrice()).withDiscount(item.getEmployeeDiscount()).withGroupType(item.getGroupType()).withGroupStyle(item.getGroupStyle()).withGroupPrice(item.getGroupPrice()).withGroupDiscount(item.getGroupDiscount()).withGroupHeaderPrice(item.getGroupHeaderPrice()).withGroupHeadDiscount(item.getGroupHeadDiscount()).withLimitBuyingState(item.getLimitBuyingState()).withLimitBuyingPrice(item.getLimitBuyingPrice()).withLimitBuyingDiscount(item.getLimitBuyingDiscount()).withDiscountView((TextView)helper.getView(R.id.position_discount)).withSellingPriceView((TextView)helper.getView(R.id.position_price)).withPrePositionPriceView((TextView)helper.getView(R.id.pre_position_price)).build().init();
      }
    } else {
      // With no style, the same discount helper runs with withHideDiscount(true), and discountView
      // stays GONE from the reset above.
      PositionDiscountPriceHelper.Buider.newInstance().withRegularPrice(item.getSellingPrice()).withSellingPrice(item.getEmployeePrice()).withDiscount(item.getEmployeeDiscount()).withGroupType(item.getGroupType()).withGroupStyle(item.getGroupStyle()).withGroupPrice(item.getGroupPrice()).withGroupDiscount(item.getGroupDiscount()).withGroupHeaderPrice(item.getGroupHeaderPrice()).withGroupHeadDiscount(item.getGroupHeadDiscount()).withLimitBuyingState(item.getLimitBuyingState()).withLimitBuyingPrice(item.getLimitBuyingPrice()).withLimitBuyingDiscount(item.getLimitBuyingDiscount()).withHideDiscount(true).withDiscountView((TextView)helper.getView(R.id.position_discount)).withSellingPriceView((TextView)helper.getView(R.id.position_price)).withPrePositionPriceView((TextView)helper.getView(R.id.pre_position_price)).build().init();
    }
    // Position the price overlay once the image has been laid out
    positionBg.post(() -> {
      // The image is loaded at 1080p inside the same posted task, after the row has been laid out.
      GlideHelper.load1080p(this.mContext, item.getLogoPath(), positionBg);
      float positionX = Float.valueOf(item.getPositionX());
      float positionY = Float.valueOf(item.getPositionY());
      View positionView = helper.getView(R.id.item_position_view);
      // Scaling example: x 540 in a bean width of 1080 on an image drawn 360 px wide gives 540 /
      // 1080 * 360 = 180; positionX is a float, so the division is never integer division.
      float x = positionX / item.getWidth() * (float)positionBg.getWidth();
      float y = positionY / item.getHeight() * (float)positionBg.getHeight();
      positionView.setX(x);
      positionView.setY(y);
      // The overlay is made visible only after x and y are applied.
      positionView.setVisibility(View.VISIBLE);
    });
  }
}
