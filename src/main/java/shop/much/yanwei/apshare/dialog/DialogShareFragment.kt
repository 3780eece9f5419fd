/*
 * Bottom sharing panel that sends content to WeChat friends or to WeChat Moments. Callers set
 * either raw image bytes with updateImage or link data with updateUrl before the user taps a
 * button. With bytes, both buttons share the image directly. Without bytes, the friend button
 * builds a mini-program card and the Moments button asks the server to render an image and then
 * shares that. Every share reports to shareListener, which closes the loading dialog, shows a
 * toast and dismisses the panel.
 */
package shop.much.yanwei.apshare.dialog

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import rx.Subscriber
import okhttp3.ResponseBody
import shop.much.yanwei.R
import shop.much.yanwei.base.MuchApplication
import shop.much.yanwei.bean.SpecialScen
import shop.much.yanwei.constant.AppConfig
import shop.much.yanwei.dialog.LoadingDialog
import shop.much.yanwei.http.HttpUtil
import shop.much.yanwei.http.RxUtils
import shop.much.yanwei.util.GsonUtil
import shop.much.yanwei.util.toast.ToastUtil

/**
 * 分享面板
 */

class DialogShareFragment : BaseDialogFragment() {

    /**
     * When non-null, both buttons share these bytes and ignore all URL fields.
     */
    var imageArray: ByteArray? = null
    var friendImgUrl: String? = null
    var circleImgUrl: String? = null
    var title: String? = null
    var topicUrl: String? = null
    var specialCode: String? = null
    /**
     * Used as a fallback: it becomes the card title when title is empty, and it is sent as
     * specialTitle in the Moments request.
     */
    var specialName = ""
    var homePageSpecialType: Int = 0
    /**
     * "poster_detail" and "special_detail" each add their own cardSourceEnum. Any other value,
     * including null, adds none.
     */
    var shareType: String? = null
    private var mLoadingDialog: LoadingDialog? = null

    /**
     * The loader opened on each tap is closed by shareListener, by the Moments request's failure
     * branches, or by onResume.
     */
    override fun initView(rootView: View) {
        mLoadingDialog = LoadingDialog(activity)
        rootView.findViewById<TextView>(R.id.tv_share_wx).setOnClickListener {
            mLoadingDialog!!.show()
            if (imageArray != null) {
                shareFriend()
            } else {
                // topicUrl!! throws if updateUrl was never called, so the URL path needs updateUrl
                // first.
                shareFriend(friendImgUrl, title, topicUrl!!)
            }
        }
        rootView.findViewById<TextView>(R.id.tv_share_friend_circle).setOnClickListener {
            mLoadingDialog!!.show()
            if (imageArray != null) {
                shareCircle()
            } else {
                shareCircle(circleImgUrl, topicUrl)
            }
        }
        rootView.findViewById<TextView>(R.id.center_button_down_text).setOnClickListener { dismiss() }
    }

    override fun getLayout(): Int {
        return R.layout.fragment_share
    }

    override fun dialogStyle(): Int {
        return POPUPWINDOW
    }

    companion object {
        fun newInstance(): DialogShareFragment {
            return DialogShareFragment()
        }
    }

    fun updateImage(imageArray: ByteArray) {
        this.imageArray = imageArray
    }

    /**
     * Leaves imageArray untouched, so if updateImage was also called, the image path still wins.
     */
    fun updateUrl(friendImgUrl: String?, circleImgUrl: String?, message: String?, topicUrl: String, specialCode: String, specialName: String) {
        this.friendImgUrl = friendImgUrl
        this.circleImgUrl = circleImgUrl
        this.title = message
        this.topicUrl = topicUrl
        this.specialCode = specialCode
        this.specialName = specialName
    }

    private fun shareFriend() {
        val umImage: UMImage = UMImage(activity, imageArray)
        umImage.compressFormat = Bitmap.CompressFormat.PNG
        umImage.isLoadImgByCompress = false
        umImage.compressStyle = UMImage.CompressStyle.SCALE
        // The image serves as its own thumbnail.
        umImage.setThumb(umImage)
        ShareAction(activity).withMedia(umImage).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share()
    }

    private fun shareFriend(imgUrl: String?, title: String?, topicUrl: String) {
        var uMImage: UMImage? = null
        // A null or empty URL falls back to the bundled special_def drawable.
        if (TextUtils.isEmpty(imgUrl)) {
            uMImage = UMImage(activity, R.drawable.special_def)
        } else {
            uMImage = UMImage(activity, imgUrl)
        }
        val umMin = UMMin("pages/topic/index")
        uMImage!!.compressFormat = Bitmap.CompressFormat.PNG
        uMImage.isLoadImgByCompress = false
        uMImage.compressStyle = UMImage.CompressStyle.QUALITY
        umMin.setThumb(uMImage)
        var topicUrlEncode = ""
        try {
            // Encoding keeps the topic URL's own ?, & and = from splitting the mini-program query.
            // For example, "a?b=1" becomes "a%3Fb%3D1".
            topicUrlEncode = URLEncoder.encode(topicUrl, "utf-8")
        } catch (e: UnsupportedEncodingException) {
            // On failure topicUrlEncode stays empty, so the path carries url= with no value.
            e.printStackTrace()
        }
        // Example result:
        // pages/topic/index?url=<encoded>&cardTypeEnum=ANNUAL_CARD&shareUserId=<userSid>, with a
        // cardSourceEnum appended below when shareType matches.
        umMin.path = "pages/topic/index?url=" + topicUrlEncode + "&cardTypeEnum=ANNUAL_CARD&shareUserId=" + AppConfig.getInstance().userSid
        if (shareType.equals("poster_detail")) {
            umMin.path = umMin.path + "&cardSourceEnum=EXHIBITION_INDUSTRY"
        }
        if (shareType.equals("special_detail")) {
            umMin.path = umMin.path + "&cardSourceEnum=SPECIAL_SUBJECT"
        }
        // An empty or null title falls back to specialName.
        umMin.title = if (TextUtils.isEmpty(title)) specialName else title
        val domainStragety = MuchApplication.getInstanse().domainStragety
        // The mini-program's userName comes from the domain strategy's minNameCode.
        umMin.userName = domainStragety.minNameCode
        ShareAction(activity).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share()
    }

    private fun shareCircle() {
        val umImage: UMImage = UMImage(activity, imageArray)
        umImage.compressFormat = Bitmap.CompressFormat.PNG
        umImage.isLoadImgByCompress = false
        umImage.compressStyle = UMImage.CompressStyle.SCALE
        umImage.setThumb(umImage)
        ShareAction(activity).withMedia(umImage).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share()
    }

    /**
     * Nothing is shared locally here: the server renders the Moments image from these parameters,
     * and the path travels inside the scene JSON rather than as a query string.
     */
    private fun shareCircle(imgUrl: String?, path: String?) {
        val scen = SpecialScen()
        scen.url = path
        scen.isShare = 1
        scen.cardTypeEnum = "ANNUAL_CARD"
        scen.shareUserId = AppConfig.getInstance().userSid
        if (shareType.equals("poster_detail")) {
            scen.cardSourceEnum = "EXHIBITION_INDUSTRY"
        }
        if (shareType.equals("special_detail")) {
            scen.cardSourceEnum = "SPECIAL_SUBJECT"
        }
        // scene is sent as a JSON string of the SpecialScen fields set above.
        val scene = GsonUtil.GsonString(scen)
        val map = HashMap<String, Any>()
        // Null or empty text values are sent as "" so the txt, specialImgUrl and specialTitle keys
        // are always present.
        if (TextUtils.isEmpty(title)) {
            map["txt"] = ""
        } else {
            map["txt"] = title!!
        }
        if (TextUtils.isEmpty(imgUrl)) {
            map["specialImgUrl"] = ""
        } else {
            map["specialImgUrl"] = imgUrl!!
        }
        map["page"] = "pages/topic/index"
        val channelName = AppConfig.getInstance().channelName
        map["channelName"] = channelName
        map["scene"] = scene
        val channel = AppConfig.getInstance().channel
        map["channel"] = channel
        map["hd"] = true
        // homePageSpecialType is sent only when it is positive, so the default 0 omits it.
        if (homePageSpecialType > 0) {
            map["homePageSpecialType"] = homePageSpecialType
        }
        if (TextUtils.isEmpty(specialName)) {
            map["specialTitle"] = ""
        } else {
            map["specialTitle"] = specialName
        }
        // The response body is expected to be image bytes. It is turned into a UMImage in onNext.
        HttpUtil.getInstance().mallInterface.getSpecialShareImg(map).compose(RxUtils.rxSchedulerHelper()).subscribe(object : Subscriber<ResponseBody>() {
            override fun onCompleted() {

            }

            override fun onError(e: Throwable) {
                mLoadingDialog?.dismiss()
                ToastUtil.showBottom("分享异常，请重试")
            }

            override fun onNext(responseBody: ResponseBody) {
                var data: ByteArray? = null
                try {
                    // bytes() reads the whole body. An IOException leaves data null, which then
                    // takes the failure branch below.
                    data = responseBody.bytes()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                // An empty or unreadable body is treated as a failure. Here and in onError a
                // toast appears and the loading dialog is closed.
                if (data != null && data.size != 0) {
                    val umImage: UMImage = UMImage(activity, data)
                    umImage.compressFormat = Bitmap.CompressFormat.PNG
                    umImage.isLoadImgByCompress = false
                    umImage.compressStyle = UMImage.CompressStyle.SCALE
                    umImage.setThumb(umImage)
                    // This share goes through the same shareListener as the direct shares, so
                    // success, failure or cancel closes the panel.
                    ShareAction(activity).withMedia(umImage).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share()
                } else {
                    mLoadingDialog?.dismiss()
                    ToastUtil.showBottom("分享异常，请重试")
                }
            }
        })
    }

    /**
     * Each of the three result callbacks closes the loader, shows its own toast and dismisses the
     * panel. onStart does nothing.
     */
    private val shareListener = object : UMShareListener {

        override fun onResult(share_media: SHARE_MEDIA) {
            if (mLoadingDialog != null)
                mLoadingDialog!!.dismiss()
            ToastUtil.showBottom("分享成功")
            dismiss()
        }

        override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
            if (mLoadingDialog != null)
                mLoadingDialog!!.dismiss()
            ToastUtil.showBottom("分享失败")
            dismiss()
        }

        override fun onCancel(share_media: SHARE_MEDIA) {
            if (mLoadingDialog != null)
                mLoadingDialog!!.dismiss()
            ToastUtil.showBottom("取消分享")
            dismiss()
        }

        override fun onStart(share_media: SHARE_MEDIA) {

        }
    }

    override fun onResume() {
        super.onResume()
        // Closes any loader still open each time the fragment resumes, covering shares whose
        // callback never arrived.
        mLoadingDialog?.dismiss()
    }
}
