/*
 * Shows the lost-fans list by mounting a FansListFragment tagged "LOST_FANS" under the same title
 * as the fans page.
 */
package shop.much.yanwei.architecture.mine

import android.os.Bundle

import shop.much.yanwei.R
import shop.much.yanwei.base.BaseMainFragment

class MyFansOutFragment : BaseMainFragment(){

    companion object {
        @JvmStatic
        fun newInstance(): MyFansOutFragment {
            val fragment = MyFansOutFragment()
            return fragment
        }
    }

    /**
     * This tag is passed to the embedded list fragment.
     */
    private var keyTag = "LOST_FANS"

    override fun getLayout(): Int {
        return R.layout.fans_out_layout
    }

    override fun initView() {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle("我的粉丝")
        //粉丝列表
        loadRootFragment(R.id.fl_fans_list, FansListFragment.newInstance(keyTag))
    }

}
