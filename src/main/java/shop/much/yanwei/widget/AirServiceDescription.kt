/*
 * Shows lounge service images and service tips from an AirInfoBean. After inflation, loadData
 * loads the serviceContent and usage images through GlideHelper.load750p, then joins the
 * serviceTips JSON array into the description text.
 */
package shop.much.yanwei.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import shop.much.yanwei.R
import shop.much.yanwei.bean.AirInfoBean
import shop.much.yanwei.util.image.GlideHelper

/**
 * 服务内容、使用方法和服务须知的说明view
 *
 */
class AirServiceDescription : FrameLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.air_support_detail_layout_2, this, true)
    }

    fun loadData(airInfo: AirInfoBean) {
        GlideHelper.load750p(this.context, airInfo.serviceContent, findViewById(R.id.iv_air_service))
        GlideHelper.load750p(this.context, airInfo.usage, findViewById(R.id.iv_air_use))
        // A JSONException while parsing serviceTips is caught and printed. This leaves
        // tv_support_des unchanged, while the image loads above still go ahead.
        try {
            val sb = StringBuilder()
            val jsonarr = JSONArray(airInfo.serviceTips)
            for (i in 0 until jsonarr.length()) {
                val o = jsonarr.get(i)
                val curJson = o as JSONObject
                sb.append(curJson.getString("serviceTips"))
                if (i != jsonarr.length() - 1) {
                    // Entries are separated by a blank line, with none after the last: tips A and
                    // B give A, an empty line, then B.
                    sb.append("\n\n")
                }
            }
            findViewById<TextView>(R.id.tv_support_des).text = sb.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }
}
