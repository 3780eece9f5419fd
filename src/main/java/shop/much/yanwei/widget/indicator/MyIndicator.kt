/*
 * Wires a ViewPager of fragments to a strip of clickable titles with an underline. Callers set the
 * pager, fragments, titles and optionally colours through the chained with* setters, then call one
 * init overload. That overload installs a FragmentAdapter on the pager and builds a
 * CommonNavigator whose adapter reads the same fields each time it creates a title or indicator.
 * init does nothing unless the pager, fragments and titles are all set, so the setters must come
 * first; notifyDataChange later redraws the strip from the current fields.
 */
package shop.much.yanwei.widget.indicator

import android.content.Context
import android.graphics.Color
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.view.ViewPager
import android.util.AttributeSet

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

import shop.much.yanwei.adapter.FragmentAdapter

/**
 * <自定义标签指示器>
 */
class MyIndicator : MagicIndicator {
    /**
     * Tab titles in page order, where title i labels fragment i.
     */
    var args: Array<out String>? = null
    var viewpage: ViewPager? = null
    var fragments: List<Fragment>? = null
    /**
     * Navigator adapter kept so notifyDataChange can refresh it; it stays null until initIndicator
     * runs, so an earlier refresh does nothing.
     */
    private var adapter: CommonNavigatorAdapter? = null
    //标题选中的颜色值
    var titleSelect: String? = "#E40000"
    //标题默认的颜色值
    var titleNormal: String? = "#000000"
    //直线默认的颜色值
    var lineColor: String? = "#E40000"
    //字体大小
    var textSize: Float? = 14.0f

    /**
     * When set, the fragment overload of init builds the strip with this activity instead of the
     * fragment's own activity.
     */
    var mActivity: FragmentActivity? = null

    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}

    fun withViewPaer(viewpage: ViewPager?): MyIndicator {
        this.viewpage = viewpage
        return this
    }

    fun withFragments(fragments: List<Fragment>?): MyIndicator {
        this.fragments = fragments
        return this
    }

    fun withTitles(vararg args: String): MyIndicator {
        this.args = args
        return this
    }

    /**
     * Replaces all four style values at once, so a null config leaves each of them null rather
     * than at its default.
     */
    fun withConfig(config: MyAdapterConfig?): MyIndicator {
        this.titleSelect = config?.titleSelectColor()
        this.titleNormal = config?.titleNormalColor()
        this.lineColor = config?.lineColor()
        this.textSize = config?.textSize()
        return this
    }

    fun withActivity(activity: FragmentActivity): MyIndicator {
        this.mActivity = activity
        return this
    }

    fun notifyDataChange() {
        adapter?.notifyDataSetChanged()
    }

    fun init(activity: FragmentActivity): MyIndicator {
        // Returns unchanged when any required field is missing; otherwise the pager gets its
        // adapter first, then the indicator that binds to it.
        if (this.viewpage == null || this.fragments == null || this.args == null) return this
        initViewPage(activity)
        initIndicator(activity)
        return this
    }

    fun init(fragment: Fragment): MyIndicator {
        if (this.viewpage == null || this.fragments == null || this.args == null) return this
        initViewPage(fragment)
        // Fragment pages go through the child fragment manager; the strip's context comes from
        // mActivity if set, else from the fragment's activity, so the fragment must then be
        // attached.
        if (mActivity != null) {
            initIndicator(mActivity!!)
        } else {
            initIndicator(fragment.activity!!)
        }
        return this
    }

    private fun initViewPage(fragment: Fragment) {
        this.viewpage?.adapter = FragmentAdapter(fragment.childFragmentManager, this.fragments)
        // A limit equal to the page count keeps every created page alive, e.g. 4 fragments give a
        // limit of 4, and no page is ever more than 3 away.
        this.viewpage?.offscreenPageLimit = fragments!!.size
    }

    private fun initViewPage(activity: FragmentActivity) {
        this.viewpage?.adapter = FragmentAdapter(activity.supportFragmentManager, this.fragments)
        this.viewpage?.offscreenPageLimit = fragments!!.size
    }

    private fun initIndicator(context: Context) {
        val commonNavigator = CommonNavigator(context).apply {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return fragments!!.size
                }

                override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                    val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                    simplePagerTitleView.normalColor = Color.parseColor(titleNormal)
                    simplePagerTitleView.selectedColor = Color.parseColor(titleSelect)
                    simplePagerTitleView.textSize = textSize!!
                    // The count comes from fragments, so args must hold a title for every index up
                    // to fragments.size - 1.
                    simplePagerTitleView.text = args?.get(index)
                    // Tapping a title switches the pager to that page; ViewPagerHelper.bind below
                    // handles the other direction, moving the highlight as pages scroll.
                    simplePagerTitleView.setOnClickListener { viewpage?.currentItem = index }
                    return simplePagerTitleView
                }

                // the indicator is built with the context passed to initIndicator
                override fun getIndicator(navigatorContext: Context?): IPagerIndicator {
                    val indicator = LinePagerIndicator(context)
                    indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                    indicator.setColors(Color.parseColor(lineColor))
                    return indicator
                }
            }
            isAdjustMode = true
        }
        // Inside apply the bare adapter assignment goes to the CommonNavigator, the innermost
        // receiver, so the reference is copied here for notifyDataChange.
        this@MyIndicator.adapter = commonNavigator.adapter
        this@MyIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(this, viewpage)
    }
}
