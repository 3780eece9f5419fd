/*
 * Binds saved-address rows, showing the choice mark and the default tag from each item's flags,
 * and colours the first occurrence of the item's match word red. The search looks in the name,
 * then the phone, then the merged area and street text, and marks only the first field that
 * contains the word. Taps on the row content, on the swipe menu's delete button and on the edit
 * view each pass the item and its current adapter position to the AdapterInterFace given at
 * construction, which does the actual work.
 */
package shop.much.yanwei.architecture.mine.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout
import shop.much.yanwei.R
import shop.much.yanwei.architecture.mine.bean.AddressBean
import shop.much.yanwei.widget.YanweiTextView

class AddressListAdapter(
    data: MutableList<AddressBean>,
    adapterInterface: AdapterInterFace
) :
    BaseQuickAdapter<AddressBean, BaseViewHolder>(R.layout.item_addressmanager, data) {
    private var mAdapterInterface: AdapterInterFace? = null

    init {
        mAdapterInterface = adapterInterface
    }

    override fun convert(helper: BaseViewHolder, item: AddressBean) {
        helper.setVisible(R.id.address_choice, item.isChoice)
        helper.setVisible(R.id.tv_default, item.isDefaultSetting)
        // String templates turn a null field into the text "null", so these values are never null;
        // area and street are joined with no separator.
        val name = "${item.name}"
        val mobile = "${item.mobile}"
        val address = "${item.areaMergedName}" + "${item.address}"
        val matchWord = "${item.matchWord}"
        val highWord =
            ForegroundColorSpan(ColorUtils.getColor(R.color.mall_red)) //红色高亮

        //关键字为空时不高亮
        if (item.matchWord.isNullOrEmpty()) {
            helper.setText(R.id.address_name, name)
            helper.setText(R.id.address_phone, mobile)
            helper.setText(R.id.address_txt, address)
        } else {

            try {
                if (name.contains(matchWord)) {
                    val mValue = SpannableString(name)
                    // Example: name "abcab" and word "ab" give fIndex 0 and eIndex 2, so only the
                    // first "ab" is coloured.
                    val fIndex = name.indexOf(matchWord)
                    val eIndex = fIndex + matchWord.length
                    mValue.setSpan(highWord, fIndex, eIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    helper.setText(R.id.address_phone, mobile)
                    helper.setText(R.id.address_txt, address)
                    helper.setText(R.id.address_name, mValue)
                } else if (mobile.contains(matchWord)) {
                    val mValue = SpannableString(mobile)
                    val fIndex = mobile.indexOf(matchWord)
                    val eIndex = fIndex + matchWord.length
                    mValue.setSpan(highWord, fIndex, eIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    helper.setText(R.id.address_name, name)
                    helper.setText(R.id.address_txt, address)
                    helper.setText(R.id.address_phone, mValue)
                } else if (address.contains(matchWord)) {
                    val mValue = SpannableString(address)
                    val fIndex = address.indexOf(matchWord)
                    val eIndex = fIndex + matchWord.length
                    mValue.setSpan(highWord, fIndex, eIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    helper.setText(R.id.address_name, name)
                    helper.setText(R.id.address_phone, mobile)
                    helper.setText(R.id.address_txt, mValue)
                } else {

                    helper.setText(R.id.address_name, name)
                    helper.setText(R.id.address_phone, mobile)
                    helper.setText(R.id.address_txt, address)
                }
            } catch (e: Exception) {
                // Any failure while building the span falls back to the three plain texts.
                e.printStackTrace()
                helper.setText(R.id.address_name, name)
                helper.setText(R.id.address_phone, mobile)
                helper.setText(R.id.address_txt, address)
            }
        }

        helper.getView<EasySwipeMenuLayout>(R.id.swipe_item)?.findViewById<LinearLayout>(R.id.ly_content)
            ?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // adapterPosition is read when the tap happens, not when the row is bound, so
                    // it follows later moves of the row.
                    mAdapterInterface?.onClickItemAddress(item, helper.adapterPosition)
                }
            })
        helper.getView<EasySwipeMenuLayout>(R.id.swipe_item)?.findViewById<TextView>(R.id.tv_delete)
            ?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    mAdapterInterface?.onDeleteAddress(item, helper.adapterPosition)
                }
            })
        helper.getView<YanweiTextView>(R.id.address_edit)?.apply {
            text = "\ue691"
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    mAdapterInterface?.onEditAddress(item, helper.adapterPosition)
                }
            })
        }

    }

    /**
     * Implemented by the screen that owns the list; each callback gets the bound item and the
     * adapter position at tap time.
     */
    interface AdapterInterFace {
        fun onClickItemAddress(item: AddressBean, position: Int)

        fun onDeleteAddress(item: AddressBean, position: Int)

        fun onEditAddress(item: AddressBean, position: Int)
    }
}
