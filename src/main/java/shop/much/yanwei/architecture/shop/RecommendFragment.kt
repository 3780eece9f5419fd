/*
 * Shows two product-list pages in a swipeable pager with a tab strip above it. onActivityCreated
 * fills the page list, attaches it to the pager, then builds the tab strip. Tab index i selects
 * page i, so the titles array and the page list must keep the same length and order.
 * ViewPagerHelper links the strip and the pager so that swipes move the indicator.
 */
package shop.much.yanwei.architecture.shop

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import kotlinx.android.synthetic.main.fragment_recommend.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import shop.much.yanwei.R
import shop.much.yanwei.adapter.FragmentAdapter
import shop.much.yanwei.base.BaseMainFragment

class RecommendFragment : BaseMainFragment() {
    /**
     * Entry i is the page shown for tab i; entries are appended only in onActivityCreated.
     */
    private val mFragments = mutableListOf<Fragment>()

    override fun getLayout(): Int {
        return R.layout.fragment_recommend
    }

    override fun initView() {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mFragments.add(GoodsItemFragment.newInstance(0))
        mFragments.add(GoodsItemFragment.newInstance(1))
        // Uses the child fragment manager because the pages are nested inside this fragment.
        view_pager.adapter = FragmentAdapter(childFragmentManager, mFragments)
        initIndicator()
    }

    private fun initIndicator() {
        val titles = arrayOf("大家都在看", "24小时推荐")
        val commonNavigator = CommonNavigator(_mActivity).apply {
            // Adjust mode spreads the titles evenly across the strip's width instead of letting it
            // scroll.
            isAdjustMode = true
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int = titles.size
                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    // The title colour blends between normalColor and selectedColor as the pager
                    // scrolls toward or away from this tab.
                    var commonPagerTitleView = ColorTransitionPagerTitleView(context).apply {
                        selectedColor = _mActivity.resources.getColor(R.color.red_gray)
                        normalColor = _mActivity.resources.getColor(R.color.mall_black)
                        text = titles[index]
                        textSize = 14f
                        setOnClickListener {
                            // A tap moves the pager to the page with the same index as the tab.
                            view_pager.currentItem = index
                        }
                    }
                    return commonPagerTitleView
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    var indicator = LinePagerIndicator(context).apply {
                        // The underline's width follows the title text rather than the full tab
                        // cell.
                        mode = LinePagerIndicator.MODE_WRAP_CONTENT
                        setColors(_mActivity.resources.getColor(R.color.red_gray))
                    }
                    return indicator
                }
            }
        }

        title_indicator.apply {
            navigator = commonNavigator
        }

        // Forwards the pager's scroll and page-selection events to the indicator.
        ViewPagerHelper.bind(title_indicator, view_pager)
    }

    companion object {
        @JvmStatic
        fun newInstance() = RecommendFragment()
    }
}
