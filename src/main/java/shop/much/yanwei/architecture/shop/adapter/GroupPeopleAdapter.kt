/*
 * Lists the members of a group purchase with avatar and nickname, and for some members also their
 * shipping name, phone and address. On those rows the address can be copied to the clipboard or
 * saved as one of the current user's addresses through the addAddress API. An order tracking entry
 * appears only when both a courier company and a tracking number are present. Saving uses one
 * lazily created LoadingDialog shared by all rows: save shows it, and the request's completion or
 * error closes it.
 */
package shop.much.yanwei.architecture.shop.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import org.json.JSONObject

import rx.Subscriber

import shop.much.yanwei.R
import shop.much.yanwei.architecture.shop.bean.GroupPeopleMessageBean
import shop.much.yanwei.bean.BaseResponseBean
import shop.much.yanwei.dialog.LoadingDialog
import shop.much.yanwei.http.HttpUtil
import shop.much.yanwei.http.RxUtils
import shop.much.yanwei.util.CryptoUtils
import shop.much.yanwei.util.image.GlideHelper
import shop.much.yanwei.util.toast.ToastUtil

class GroupPeopleAdapter(data: List<GroupPeopleMessageBean>) :
        BaseQuickAdapter<GroupPeopleMessageBean, BaseViewHolder>(R.layout.group_people_adapter_layout, data) {

    /**
     * Created on the first save and reused after that, so overlapping saves share one dialog, and
     * the first request to finish closes it.
     */
    private var loadingDialog: LoadingDialog? = null

    override fun convert(helper: BaseViewHolder, item: GroupPeopleMessageBean) {
        GlideHelper.loadMallAvator(mContext, item.avatarUrl, helper.itemView.findViewById<ImageView>(R.id.iv_people))
        helper.setText(R.id.tv_people_name, item.nickname.toString())
        // setGone(id, true) makes a view visible. userType 1 shows the name/phone and address
        // lines with the copy and save buttons and hides tv_empty; userType 2 does the reverse.
        // Any other value changes none of these views, so a recycled row keeps what the previous
        // item set.
        when (item.userType) {
            1 -> {
                helper.setGone(R.id.tv_copy_address, true)
                helper.setGone(R.id.tv_save_address, true)
                helper.setGone(R.id.tv_empty, false)
                helper.setGone(R.id.tv_name_phone_message, true)
                helper.setGone(R.id.tv_address_message, true)
            }
            2 -> {
                helper.setGone(R.id.tv_name_phone_message, false)
                helper.setGone(R.id.tv_address_message, false)
                helper.setGone(R.id.tv_copy_address, false)
                helper.setGone(R.id.tv_save_address, false)
                helper.setGone(R.id.tv_empty, true)
            }

        }
        //快递公司和快递单号都不为空才显示物流跟踪
        if (item.company.isNullOrEmpty() || item.transportId.isNullOrEmpty()) {
            // Passing false hides the view, so a row missing either value has no tracking entry.
            helper.setGone(R.id.tv_order_tracking, false)
        } else {
            helper.setGone(R.id.tv_order_tracking, true)
            // Registers the view as an item child click, so the tap goes to the adapter's
            // item-child click listener rather than to a handler in this class.
            helper.addOnClickListener(R.id.tv_order_tracking)
        }
        // These lines are filled for every row, even when userType hides them; name and phone are
        // joined by a single space.
        helper.setText(R.id.tv_name_phone_message, item.name + " " + item.phone)
        helper.setText(R.id.tv_address_message, item.fullAddress.toString())

        // The copy and save listeners are rebound on each bind so they capture the current item.
        helper.itemView.findViewById<TextView>(R.id.tv_copy_address).setOnClickListener {
            copy(item)
        }
        helper.itemView.findViewById<TextView>(R.id.tv_save_address).setOnClickListener {
            save(item)
        }
    }

    /**
     * Builds "name,phone,fullAddress" with commas and no spaces, puts it on the clipboard through
     * CryptoUtils, and confirms with a toast.
     */
    private fun copy(item: GroupPeopleMessageBean) {
        val sb = StringBuilder()
        sb.append(item.name)
        sb.append("," + item.phone)
        sb.append("," + item.fullAddress)
        CryptoUtils.copyToClipboard(sb.toString())
        ToastUtil.showBottom("已复制到剪切板")
    }

    /**
     * The dialog is shown before the request starts and is closed only by the callbacks in
     * saveAddress.
     */
    private fun save(item: GroupPeopleMessageBean) {
        if (null == loadingDialog) {
            loadingDialog = LoadingDialog(mContext)
        }
        if (loadingDialog != null && !loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
        saveAddress(item.name, item.phone, item.areaSid, item.address)
    }


    //保存同步地址
    private fun saveAddress(name: String, phone: String, places: String, address: String) {
        // The item's areaSid arrives as places and is sent as districtSid, and every request sends
        // defaultSetting as false.
        val parameters = JSONObject()
        parameters.put("districtSid", places)
        parameters.put("address", address)
        parameters.put("name", name)
        parameters.put("mobile", phone)
        parameters.put("defaultSetting", false)
        // This toast appears in addition to the loading dialog, before the request is issued.
        ToastUtil.showBottom("正在保存")
        HttpUtil.getInstance().apiService.addAddress(HttpUtil.createBody(parameters.toString()))
                .compose(RxUtils.rxSchedulerHelper<BaseResponseBean>())
                .subscribe(object : Subscriber<BaseResponseBean>() {
                    // In RxJava 1 a stream ends with either onCompleted or onError, so the dialog
                    // is closed on both paths.
                    override fun onCompleted() {
                        if (loadingDialog != null && loadingDialog!!.isShowing) {
                            loadingDialog!!.cancel()
                        }
                    }

                    override fun onError(e: Throwable?) {
                        e?.printStackTrace()
                        if (loadingDialog != null && loadingDialog!!.isShowing) {
                            loadingDialog!!.cancel()
                        }
                        ToastUtil.showBottom("网络异常，保存失败")
                    }

                    // Reaching onNext means a response arrived. Code 200 is treated as saved, and
                    // any other code shows the server's own message.
                    override fun onNext(responseBean: BaseResponseBean) {
                        if (responseBean.code != 200) {
                            ToastUtil.showBottom(responseBean.message)
                        } else {
                            ToastUtil.showBottom("保存成功")
                        }
                    }
                })

    }
}
