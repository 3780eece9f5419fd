/*
 * Shows the fan count passed in through newInstance and an underlined link that opens the
 * lost-fans page. It embeds a fans view and a fans list, handing each the tag constant from the
 * companion.
 */
package shop.much.yanwei.architecture.mine

import android.graphics.Paint
import android.os.Bundle
import android.widget.TextView

import shop.much.yanwei.R
import shop.much.yanwei.base.BaseMainFragment

/**
 * The bundle key that newInstance writes and onCreate reads back.
 */
private const val KEY_NUMBER = "number"

class MyFansFragment : BaseMainFragment(){

    companion object {
        /**
         * These tag strings are passed as arguments to FansViewFragment and FansListFragment when
         * they are mounted.
         */
        const val FANS_FRAGMENT = "fans_activity"
        const val HAS_FANS = "HAS_FANS"

        @JvmStatic
        fun newInstance(number: String): MyFansFragment {
            val fragment = MyFansFragment()
            val bundle = Bundle()
            bundle.putString(KEY_NUMBER, number)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var number: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, number stays null.
        if (arguments != null) {
            number = arguments!!.getString(KEY_NUMBER)
        }
    }

    override fun getLayout(): Int {
        return R.layout.fragment_my_fans
    }

    override fun initView() {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle("我的粉丝")
        init()
        requetData()
    }

    private fun init() {
        // The count is placed into the text unchanged, for example "12" gives "我的粉丝（12人）".
        view!!.findViewById<TextView>(R.id.tv_my_fans).text = "我的粉丝（${number}人）"
        view!!.findViewById<TextView>(R.id.tv_out_fans).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        view!!.findViewById<TextView>(R.id.tv_out_fans).setOnClickListener {
            start(MyFansOutFragment.newInstance())
        }
        loadRootFragment(R.id.fl_fans_view, FansViewFragment.newInstance(FANS_FRAGMENT))
        loadRootFragment(R.id.fl_fans_list, FansListFragment.newInstance(HAS_FANS))
    }

    private fun requetData() {

    }

}
