/*
 * A floating image button whose picture and click target come from remote settings. loadDataImg
 * requests two setting keys at once, retries up to three times on error, and passes a response
 * with code 200 and data to imageSetting and urlSetting. imageSetting loads the first image for
 * the page. It shows the view only when both the image URL and the page's link are non-empty, and
 * reports each outcome through OnImageVisible. urlSetting attaches a click listener that opens the
 * link in a WebViewFragment through the given fragment.
 */
package shop.much.yanwei.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import rx.Subscriber

import shop.much.yanwei.R
import shop.much.yanwei.architecture.WebViewFragment
import shop.much.yanwei.base.BaseFragment
import shop.much.yanwei.bean.Settingbean
import shop.much.yanwei.constant.AppConfig
import shop.much.yanwei.http.HttpUtil
import shop.much.yanwei.http.RxUtils
import shop.much.yanwei.util.image.GlideHelper

class FloatImageButton : FrameLayout
{

    // Told whenever imageSetting shows or hides the view; when it is null, nothing is notified.
    var onImageVisible:OnImageVisible?=null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    {
        LayoutInflater.from(context).inflate(R.layout.float_iamge_button, this,true)

    }

    fun loadDataImg( imageUrl:String, pathUrl:String,fragment:BaseFragment)
    {
        // The two keys are joined with a comma, so keys a and b send "a,b". imageUrl and pathUrl
        // also choose the branches in imageSetting and urlSetting.
        HttpUtil.getInstance().getMallInterface().getSetting(AppConfig.getInstance().channel,"$imageUrl,$pathUrl")
                .retry(3)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(object : Subscriber<Settingbean>()
                {
                    // Responses with another code or no data are ignored, which leaves visibility
                    // and click handling unchanged.
                    override fun onNext(t: Settingbean?)
                    {
                        if (t!=null&&t.code==200&&t.data!=null)
                        {
                            imageSetting(imageUrl,t)
                            urlSetting(pathUrl,t,fragment)
                        }
                    }

                    override fun onCompleted()
                    {

                    }

                    override fun onError(e: Throwable?)
                    {
                        e?.printStackTrace()
                    }

                })
    }

    private fun imageSetting(location:String, t: Settingbean?)
    {
        if (location==Settingbean.mallPage)
        {
            // A null list does not match size 0 and falls through. get(0) then yields null, and
            // the empty-URL check hides the view.
            if (t?.data?.MALL_HOMEPAGE_IMAGE_URL?.imageInfoVOS?.size==0)
            {
                visibility= View.GONE

                onImageVisible?.onInVisible()

                return
            }

            val url = t?.data?.MALL_HOMEPAGE_IMAGE_URL?.imageInfoVOS?.get(0)?.url
            // The image is requested before the visibility decision, so it may load into a view
            // that is then hidden.
            GlideHelper.load240p(context, url,findViewById<ImageView>(R.id.iv_float_button))

            if (!TextUtils.isEmpty(url)&& !TextUtils.isEmpty(t?.data?.MALL_HOMEPAGE_URL?.value))
            {
                visibility= View.VISIBLE
                onImageVisible?.onVisible()
            }
            else
            {
                visibility= View.GONE
                onImageVisible?.onInVisible()
            }
        }
        else if (location== Settingbean.goodsDetail)
        {

            if (t?.data?.PRODUCT_DETAIL_IMAGE_URL?.imageInfoVOS?.size==0)
            {
                visibility= View.GONE
                onImageVisible?.onInVisible()
                return
            }

            val url = t?.data?.PRODUCT_DETAIL_IMAGE_URL?.imageInfoVOS?.get(0)?.url

            GlideHelper.load240p(context, url,findViewById<ImageView>(R.id.iv_float_button))

            if (!TextUtils.isEmpty(url)&& !TextUtils.isEmpty(t?.data?.PRODUCT_DETAIL_URL?.value))
            {
                visibility= View.VISIBLE
                onImageVisible?.onVisible()
            }
            else
            {
                visibility= View.GONE
                onImageVisible?.onInVisible()
            }
        }
        else
        {
            // Any location other than the two page keys hides the button.
            visibility= View.GONE
            onImageVisible?.onInVisible()
        }
    }

    private fun urlSetting( location:String,t: Settingbean?,fragment:BaseFragment?)
    {
        if (location== Settingbean.mallPageUrl)
        {
            // The listener captures this response, and the link is read from it when the click
            // happens.
            setOnClickListener {
                fragment?.start(WebViewFragment.newInstance(t?.data?.MALL_HOMEPAGE_URL?.value))
            }
        }
        else if (location==Settingbean.goodsDetailUrl)
        {
            setOnClickListener {
                fragment?.start(WebViewFragment.newInstance(t?.data?.PRODUCT_DETAIL_URL?.value))
            }
        }
    }

    interface OnImageVisible
    {
        fun onVisible()
        fun onInVisible()
    }

}
