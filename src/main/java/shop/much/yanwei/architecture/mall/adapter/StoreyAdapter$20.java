/*
 * Supplies MagicIndicator titles for a list of StoreyImgTxtBean entries: one color-changing title
 * per entry and no indicator drawable. Tapping a title moves the indicator to that index, then
 * reports the change to the owning StoreyAdapter's listener through onElevatorChange with the
 * index and the entry's display line count.
 */
package shop.much.yanwei.architecture.mall.adapter;

import android.content.Context;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import shop.much.yanwei.architecture.mall.entity.StoreyImgTxtBean;

class StoreyAdapter$20 extends CommonNavigatorAdapter {
  final StoreyAdapter storeyAdapter;
  /**
   * Raw list; every element must be a StoreyImgTxtBean, because titles and taps cast each one.
   */
  final List storeyImgTxtBeans;
  final int normalColor;
  final int selectColor;
  final MagicIndicator magicIndicator;

  StoreyAdapter$20(StoreyAdapter storeyAdapter, List storeyImgTxtBeans, int normalColor, int selectColor, MagicIndicator magicIndicator) {
    this.storeyAdapter = storeyAdapter;
    this.storeyImgTxtBeans = storeyImgTxtBeans;
    this.normalColor = normalColor;
    this.selectColor = selectColor;
    this.magicIndicator = magicIndicator;
  }

  public int getCount() {
    return this.storeyImgTxtBeans.size();
  }

  /**
   * Each title shows the entry name at size 15, drawn in normalColor and shifting to selectColor
   * when selected.
   */
  public IPagerTitleView getTitleView(Context context, final int index) {
    ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
    titleView.setNormalColor(this.normalColor);
    titleView.setSelectedColor(this.selectColor);
    titleView.setText(((StoreyImgTxtBean)this.storeyImgTxtBeans.get(index)).getName());
    titleView.setTextSize(15.0F);
    titleView.setOnClickListener((view) -> {
      // Selecting and then scrolling with zero offset snaps the indicator straight to the tapped
      // title before the listener runs.
      this.magicIndicator.onPageSelected(index);
      this.magicIndicator.onPageScrolled(index, 0.0F, 0);
      int displayLines = ((StoreyImgTxtBean)this.storeyImgTxtBeans.get(index)).getDisplayLines();
      // mOnItemClickListener on the StoreyAdapter must be set before any title is tapped; the
      // display line count is read at tap time.
      this.storeyAdapter.mOnItemClickListener.onElevatorChange(index, displayLines);
    });
    return titleView;
  }

  /**
   * Returning null supplies no indicator, so selection shows only through title color.
   */
  public IPagerIndicator getIndicator(Context context) {
    return null;
  }
}
