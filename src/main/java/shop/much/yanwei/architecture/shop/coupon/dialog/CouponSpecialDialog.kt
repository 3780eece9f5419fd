/*
 * Shows a closable dialog that lists coupon lines, each built from one argument string. CouponData
 * splits each string on spaces into content and status for a CouponDialogBean and skips strings
 * with fewer than two parts. onCreate reads the strings, onViewCreated builds the adapter from the
 * parsed beans, and update replaces the stored strings in place and reparses them.
 */
package shop.much.yanwei.architecture.shop.coupon.dialog

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import shop.much.yanwei.R
import shop.much.yanwei.architecture.shop.coupon.bean.CouponDialogBean
import shop.much.yanwei.base.BaseDialogFragment

/**
 * 多优惠
 */
class CouponSpecialDialog : BaseDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(couponData: ArrayList<String>): CouponSpecialDialog {
            val args = Bundle()
            val fragment = CouponSpecialDialog()
            // Stored under "list", the same key onCreate reads back.
            args.putStringArrayList("list", couponData)
            fragment.arguments = args
            return fragment
        }
    }

    private var couponList: ArrayList<String>? = null;
    private var adapter: MyAdapter? = null;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            couponList = it.getStringArrayList("list")
        }
    }

    override fun getLayout(): Int = R.layout.dialog_special_layout

    override fun initView(rootView: View) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

        // Parses the strings read in onCreate; if update ran earlier, its strings are already in
        // couponList and show here.
        adapter = MyAdapter(CouponData())
        val manger = LinearLayoutManager(_mActivity)
        manger.isAutoMeasureEnabled = true
        view.findViewById<RecyclerView>(R.id.recycler).layoutManager = manger
        view.findViewById<RecyclerView>(R.id.recycler).adapter = adapter
    }

    fun update(couponList: ArrayList<String>) {
        // Mutates the list taken from the arguments; if the arguments had no list, both calls are
        // skipped and the adapter receives an empty list.
        this.couponList?.clear()
        this.couponList?.addAll(couponList)
        // the adapter holds parsed beans, so rebuild them from the new strings
        adapter?.setNewData(CouponData())
    }

    /**
     * 数据处理
     */
    private fun CouponData(): ArrayList<CouponDialogBean> {
        val list = ArrayList<CouponDialogBean>()
        couponList?.let {
            it.forEach { s ->
                val data = s.split(" ")
                if (data.size > 1) {
                    list.add(CouponDialogBean(data[0], data[1]))
                }
            }
        }
        return list;
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart, after the dialog window exists: 0.69 size, centered.
        overSize(0.69f, Gravity.CENTER)
    }

    // 适配器
    class MyAdapter(data: MutableList<CouponDialogBean>?) : BaseQuickAdapter<CouponDialogBean, BaseViewHolder>(R.layout.item_coupon_specoal_layout, data) {
        override fun convert(helper: BaseViewHolder?, item: CouponDialogBean?) {
            helper?.setText(R.id.tv_coupon_content, item?.couponContent);
            // Status is bound only for a non-null item; otherwise null text is set.
            helper?.setText(R.id.tv_status, if (item != null) item.couponStatus else null);
        }
    }

    override fun dialogStyle(): Int {
        // Style value passed to the base class.
        return 1;
    }

}
