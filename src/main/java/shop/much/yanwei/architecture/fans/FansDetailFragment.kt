/*
 * Shows one fan's details from the FansBeanNew that newInstance stores in the arguments bundle and
 * onCreate reads back into mFans. The view setup in initView runs fansHint, initFansInfo and
 * initIndicator in that order, and all three read the shared mFans field. initIndicator
 * dereferences mFans with !!, so the fragment must be built through newInstance. The pager below
 * the header holds two tabs, a dynamic list and an order list, both keyed by the fan's userId.
 */
package shop.much.yanwei.architecture.fans

import android.os.Bundle

import kotlinx.android.synthetic.main.fragment_fans_detail.*

import shop.much.yanwei.R
import shop.much.yanwei.architecture.mine.bean.FansBeanNew
import shop.much.yanwei.base.BaseMainFragment
import shop.much.yanwei.http.HttpUtil
import shop.much.yanwei.http.RxUtils
import shop.much.yanwei.util.CryptoUtils
import shop.much.yanwei.util.TimeUtils
import shop.much.yanwei.util.image.GlideHelper
import shop.much.yanwei.util.toast.ToastUtil
import shop.much.yanwei.widget.indicator.MyAdapterConfig

private const val ARG_FANS = "fans"

class  FansDetailFragment:BaseMainFragment() {

    companion object {
        /**
         * Puts the bean in the bundle as a Serializable so it is restored along with the
         * fragment's arguments.
         */
        @JvmStatic
        fun newInstance(item: FansBeanNew) = FansDetailFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_FANS, item)
            }
        }
    }

    private var mFans: FansBeanNew? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mFans stays null when no arguments were set, and initIndicator then cannot build its
        // tabs.
        arguments?.let {
            mFans = it.getSerializable(ARG_FANS) as FansBeanNew
        }
    }
    override fun initView() {
        setTitle("客户详情")
        fansHint()
        initFansInfo()
        initIndicator()
    }

    private fun initFansInfo() {
        GlideHelper.loadHeadPic(_mActivity,mFans?.userHead,iv_circle)
        tv_name.text = mFans?.userName.toString()
        tv_phone.text = mFans?.mobilePlain.toString()
        // Formats the fan's creation time as year-month-day and appends a fixed label after it.
        tv_time.text = TimeUtils.formatBySimpleDate(mFans?.createdTime,"yyyy-MM-dd")+" 成为你的粉丝"
        tv_copy.setOnClickListener {
            //复制粉丝手机号
            if (mFans?.mobilePlain!=null) {
                CryptoUtils.copyToClipboard(_mActivity, mFans?.mobilePlain)
                ToastUtil.showBottom("手机号码已复制")
            }
        }
    }


    private fun initIndicator() {
        // The titles match the fragments by position. The dynamic tab also gets createdTime, which
        // it shows as its default entry.
        indicator.withViewPaer(viewpager)
                .withFragments(arrayListOf(
                        FansDynamicFragment.newInstance(mFans!!.userId.toString(), mFans?.createdTime.toString()),
                        FansOrderFragment.newInstance(mFans!!.userId.toString())))
                .withTitles("动态","订单")
                .withConfig(object : MyAdapterConfig(){
                    // Unselected titles are gray, while the selected title and the indicator line
                    // share one blue, with 14f titles.
                    override fun titleNormalColor(): String {
                      return "#666666"
                    }

                    override fun titleSelectColor(): String {
                        return "#28A1F7"
                    }

                    override fun textSize(): Float {
                      return 14f
                    }

                    override fun lineColor(): String {
                        return "#28A1F7"
                    }

                })
                .init(this)
    }


    /**
     * 粉丝含 有最新足迹提醒
     */
    private fun fansHint() {
        val fans = mFans
        // The fresh-track request is sent only when the fan is flagged; its result and any error
        // are ignored.
        if (fans != null && fans.isHasFreshTrack) {
            val apiService = HttpUtil.getInstance().getApiService()
            apiService.querFans(fans.userId.toString())
                    .compose(RxUtils.ioSchedulerHelper())
                    .subscribe({ }, { })
        }
    }
    /**
     * Inflated by BaseMainFragment as this page's layout.
     */
    override fun getLayout(): Int {
        return R.layout.fragment_fans_detail
    }
}
