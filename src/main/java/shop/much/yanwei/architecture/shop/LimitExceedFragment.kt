/*
 * Dialog that lists goods which have hit their purchase limit, built from a JSON list passed in as
 * an argument. newInstance stores the JSON under "json", and onCreate parses it into datas before
 * any view exists. onActivityCreated gives datas to LimitExceedAdapter, caps the list height once
 * layout is done and makes the close icon dismiss the dialog.
 */
package shop.much.yanwei.architecture.shop

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.blankj.utilcode.util.ScreenUtils

import org.apache.commons.lang3.StringEscapeUtils

import shop.much.yanwei.R
import shop.much.yanwei.architecture.shop.adapter.LimitExceedAdapter
import shop.much.yanwei.architecture.shop.bean.LimitExceedBean
import shop.much.yanwei.base.BaseDialogFragment
import shop.much.yanwei.util.GsonUtil

/**
 * 到达限购
 */
class LimitExceedFragment: BaseDialogFragment() {

    /**
     * Filled in onCreate and read in onActivityCreated; it stays null if there are no arguments.
     */
    private var datas: List<LimitExceedBean>? = null

    companion object {

        @JvmStatic
        fun newInstance(param: String) =
            LimitExceedFragment().apply {
                arguments = Bundle().apply {
                    putString("json", param)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.run {
            val json = getString("json")
            StringEscapeUtils.unescapeJava(json)
            datas = GsonUtil.jsonToList(json, LimitExceedBean::class.java)
        }
    }

    override fun dialogStyle(): Int  = 1

    override fun getLayout(): Int = R.layout.fragment_limit_exceed

    override fun initView(rootView: View) {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        view!!.findViewById<RecyclerView>(R.id.recycler).layoutManager = LinearLayoutManager(_mActivity)
        view!!.findViewById<RecyclerView>(R.id.recycler).adapter = LimitExceedAdapter(datas)

        // Posted so it runs after layout, when the recycler's measured height is known.
        view!!.findViewById<RecyclerView>(R.id.recycler).post(object: Runnable {

            override fun run() {
                // Caps the list at 46% of the screen height, e.g. on a 2000 px screen a list
                // taller than 920 px is set to 920 px and scrolls inside the dialog.
                if (view!!.findViewById<RecyclerView>(R.id.recycler).height > ScreenUtils.getScreenHeight() * 0.46) {
                    val h = (ScreenUtils.getScreenHeight() * 0.46).toInt()
                    val layoutParams: ViewGroup.LayoutParams = view!!.findViewById<RecyclerView>(R.id.recycler).layoutParams
                    layoutParams.height = h

                    view!!.findViewById<RecyclerView>(R.id.recycler).layoutParams = layoutParams
                }
            }

        })

        // The close icon is the dialog's own way out; it calls dismiss.
        view!!.findViewById<ImageView>(R.id.iv_close).setOnClickListener(object: View.OnClickListener {

            override fun onClick(v: View?) {
                dismiss()
            }

        })

    }
}
