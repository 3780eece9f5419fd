/*
 * Runs the screen for giving away membership cards: a looping banner of four card images with a
 * dot indicator, the user's given, received and remaining card counts, a horizontal friend list,
 * and buttons that share cards to WeChat through UMeng. Landing on banner index 0 fetches counts
 * and friends through requestData, while other indices zero the counts through resetUI. A share
 * first registers the chosen quantity with the server in shareCard. shareCardToWeChat then either
 * asks the mall service for a poster image (moments, type 3) or fetches share text (types 1 and 2)
 * before handing media to ShareAction. Success, error and cancel from UMeng all go to
 * shareListener, which closes the dialogs and re-runs requestData so the counts reflect the new
 * share.
 */
package shop.much.yanwei.architecture.mine

import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import kotlinx.android.synthetic.main.fragment_distribute_card.*
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import rx.Subscriber
import shop.much.yanwei.R
import shop.much.yanwei.architecture.WebViewFragment
import shop.much.yanwei.architecture.mine.adapter.FriendListAdapter
import shop.much.yanwei.architecture.mine.adapter.StaticPagerAdapter
import shop.much.yanwei.architecture.mine.bean.CardSceneBean
import shop.much.yanwei.architecture.mine.bean.FriendListBean
import shop.much.yanwei.architecture.mine.bean.ShareCardBean
import shop.much.yanwei.architecture.mine.bean.ShareNumberBean
import shop.much.yanwei.architecture.mine.bean.ShareTextBean
import shop.much.yanwei.architecture.mine.bean.VipCardBean
import shop.much.yanwei.architecture.mine.bean.VipCardShareBean
import shop.much.yanwei.base.BaseMainFragment
import shop.much.yanwei.base.MuchApplication
import shop.much.yanwei.constant.AppConfig
import shop.much.yanwei.dialog.DialogGiveVipFragment
import shop.much.yanwei.http.HttpUtil
import shop.much.yanwei.http.RxUtils
import shop.much.yanwei.util.GsonUtil
import shop.much.yanwei.util.MobclickHelper
import shop.much.yanwei.util.Util
import shop.much.yanwei.util.toast.ToastUtil
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.UUID

/**
 * Views are reached through Kotlin synthetic properties of the layout returned by getLayout, so
 * they are touched only from onActivityCreated onward and from the callbacks it sets up.
 */
class DistributeCardFragment: BaseMainFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): DistributeCardFragment {
            return DistributeCardFragment()
        }
    }
    private var friendListAdapter: FriendListAdapter? = null
    /**
     * Random UUID sent as the l field of the share scene or query string; init sets it and each
     * popCardShare replaces it, while the single-card button reuses whatever value is current.
     */
    private var linkid: String? = null
    /**
     * Stays null until the first multi-card or moments share; the request and share callbacks
     * dismiss it with ?. because the single-card path never creates one.
     */
    var mDialogGiveVipFragment:DialogGiveVipFragment? = null

    /**
     * Four card images in fixed order; the banner maps any page to an index here with position %
     * size, and index 0 is the only one that loads live counts.
     */
    private val vipImages = ArrayList<Uri>()

    override fun getLayout(): Int {
        return R.layout.fragment_distribute_card
    }

    /**
     * The indicator is drawn for index 0 before init so it matches the banner's starting page,
     * which init sets to a multiple of the image count.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle("送会员卡")
        initPoints(0)
        init()
    }

    override fun initView() {

    }

    /**
     * Resets all four dots to 8x8 dp round markers, then widens the one for position to a 20x8 dp
     * rectangle; for example, position 2 turns point_3 into the rectangle. The wide variant gets
     * an 8 dp left margin except on the first dot, and any position outside 0..3 leaves every dot
     * round.
     */
    private fun initPoints(position: Int) {
        val params = LinearLayout.LayoutParams(ConvertUtils.dp2px(8f), ConvertUtils.dp2px(8f))
        point_1.layoutParams = params
        params.leftMargin = ConvertUtils.dp2px(8f)
        point_2.layoutParams = params
        point_3.layoutParams = params
        point_4.layoutParams = params
        point_1.setBackgroundResource(R.drawable.banner_pink_point)
        point_2.setBackgroundResource(R.drawable.banner_pink_point)
        point_3.setBackgroundResource(R.drawable.banner_pink_point)
        point_4.setBackgroundResource(R.drawable.banner_pink_point)
        val params2 = LinearLayout.LayoutParams(ConvertUtils.dp2px(20f), ConvertUtils.dp2px(8f))
        when (position) {
            0 -> {
                point_1.layoutParams = params2
                point_1.setBackgroundResource(R.drawable.banner_pink_rectangle)
            }
            1 -> {
                params2.leftMargin = ConvertUtils.dp2px(8f)
                point_2.layoutParams = params2
                point_2.setBackgroundResource(R.drawable.banner_pink_rectangle)
            }
            2 -> {
                params2.leftMargin = ConvertUtils.dp2px(8f)
                point_3.layoutParams = params2
                point_3.setBackgroundResource(R.drawable.banner_pink_rectangle)
            }
            3 -> {
                params2.leftMargin = ConvertUtils.dp2px(8f)
                point_4.layoutParams = params2
                point_4.setBackgroundResource(R.drawable.banner_pink_rectangle)
            }
            else -> {
            }
        }
    }

    /**
     * Wires the buttons, fills vipImages and sets up the banner and the friend list layout; it
     * must run only once, since a second call would append the four images again.
     */
    private fun init() {
        linkid = UUID.randomUUID().toString()
        // Moments share (type 3) and multi-card share (type 2) first open the quantity dialog; the
        // single-card button skips it and requests one card directly as type 1.
        tv_share_circle.setOnClickListener {
            showDialogLoading()
            popCardShare(3)
        }
        tv_share_many.setOnClickListener {
            showDialogLoading()
            popCardShare(2)
        }
        tv_share_many.setOnClickListener {
            showDialogLoading()
            popCardShare(2)
        }
        tv_share_one.setOnClickListener {
            showDialogLoading()
            shareCard("1", 1)
        }

        // Shown only when no cards remain (see loadInfo); opens the card-grabbing page on the
        // configured HTML host in a web view.
        tv_go_get.setOnClickListener {
            val domainStragety = MuchApplication.getInstanse().domainStragety
            val mUrl = domainStragety.htmlHost + "rob-member-card/"
            start(WebViewFragment.newInstance(mUrl, ""))
        }

        vipImages.add(Util.resourceIdToUri(_mActivity,R.mipmap.ic_vip_all_year))
        vipImages.add(Util.resourceIdToUri(_mActivity,R.mipmap.ic_vip_protect))
        vipImages.add(Util.resourceIdToUri(_mActivity,R.mipmap.ic_vip_all_season))
        vipImages.add(Util.resourceIdToUri(_mActivity,R.mipmap.ic_vip_3c_year))

        // Banner height is fixed at 112 dp and its width is the screen width minus 80 dp, e.g. a
        // 1080 px screen at density 3 gives 1080 - 240 = 840 px.
        val params = banner.layoutParams as LinearLayout.LayoutParams
        params.gravity = Gravity.CENTER
        params.height = ConvertUtils.dp2px(112f)
        params.topMargin = ConvertUtils.dp2px(29f)
        params.width = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(80f)
        banner.layoutParams = params


        // Keeps two pages on each side alive so neighbouring cards are ready during swipes.
        banner.setOffscreenPageLimit(2)
        banner.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Reduces the unbounded page number to an image index: page 4001 gives 4001 % 4 = 1,
            // so the second dot lights up and resetUI zeroes the counts; page 4004 gives 0 and
            // reloads them from the server.
            override fun onPageSelected(position: Int) {
                Log.d("position",  "position is:==>" +position)
                initPoints(position % vipImages.size)
                if(position % vipImages.size == 0){
                    requestData()
                }else{
                    resetUI()
                }
            }

        })
        banner.adapter = BannerAdapter()
        // Starts far from position 0 so the user can also swipe left; 4 * 1000 = 4000 and 4000 % 4
        // = 0, so the first card is the starting one.
        banner.currentItem = vipImages.size*1000


        // Friend avatars scroll horizontally; the adapter and spacing are attached later by
        // requestData.
        val manager = LinearLayoutManager(_mActivity)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        friend_list.layoutManager = manager
    }

    /**
     * Shows zero given, received and remaining for cards other than index 0, which also hides the
     * share row and shows the get button.
     */
    private fun resetUI(){
        loadInfo(0,0,0)
    }
    /**
     * Reports Integer.MAX_VALUE pages so the banner behaves as endless; instantiateItem wraps the
     * page number with position % size to pick one of the four images and adds a fresh ImageView
     * each time.
     */
    inner class BannerAdapter: StaticPagerAdapter() {
        override fun getView(container: ViewGroup, position: Int): View {
            var imageView = ImageView(container.context)
            imageView.setImageURI(vipImages[position])
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return imageView
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            var imageView = ImageView(container.context)
            imageView.setImageURI(vipImages[position%vipImages.size])
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            container.addView(imageView)
            return imageView
        }

        override fun getCount(): Int {
            return Integer.MAX_VALUE
        }
    }

    //弹出分享dilog
    private fun popCardShare(shareType:Int) {
        // Each dialog share gets a new linkid, and a new dialog instance replaces the field, so
        // the callbacks dismiss only the latest one.
        linkid = UUID.randomUUID().toString()
        mDialogGiveVipFragment = DialogGiveVipFragment()
        mDialogGiveVipFragment!!.show(_mActivity.supportFragmentManager)

        // Reads the remaining count written by loadInfo as the dialog's limit; Integer.valueOf
        // throws unless the view holds a bare integer, which is the form loadInfo writes.
        val ml = Integer.valueOf(tv_can_give!!.text.toString())
        mDialogGiveVipFragment!!.setCardNumber(ml)
        // Confirming passes the chosen quantity as a string, together with the share type captured
        // here.
        mDialogGiveVipFragment!!.setOnSureListener (object : DialogGiveVipFragment.onSureListener {
            override fun onSure(number: String) {
                shareCard(number,shareType)
            }
        })
    }

    ////****************************会员卡分享*********************//////
    private fun shareCard(number: String,shareType:Int){
        // Registers the share of number cards for the current user by posting {cardQuantity} as
        // JSON; the sharedRecordId returned is the only link between this record and the WeChat
        // share built next.
        val userSid = AppConfig.getInstance().userSid//userSid
        val bean = ShareNumberBean()
        bean.cardQuantity = number
        val body = RequestBody.create(MediaType.parse("application/json"), GsonUtil.GsonString(bean))
        HttpUtil.getInstance().apiService.shareVipCard(userSid,body)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(object : Subscriber<ShareCardBean>() {
                    override fun onCompleted() {

                    }

                    // Network or parse failures close the dialog and the spinner silently, without
                    // a toast.
                    override fun onError(e: Throwable) {
                        mDialogGiveVipFragment?.dismiss()
                        dismissDialogLoading()
                    }

                    override fun onNext(shareCardBean: ShareCardBean) {
                        dismissDialogLoading()
                        // A zero record id is treated as a refusal: no WeChat share starts, and
                        // the dialog closes with a failure toast.
                        if (shareCardBean.data.sharedRecordId != 0){
                            shareCardToWeChat(shareType,number,shareCardBean.data.sharedRecordId)
                        }else{
                            mDialogGiveVipFragment?.dismiss()
                            ToastUtil.showBottom("分享失败")
                        }
                    }
                })
    }

    /**
     * Builds the share payload in one of two forms: type 3 packs the identifiers into a JSON scene
     * for a server-rendered poster, and any other type puts them into the query string of the
     * mini-program page.
     */
    private fun shareCardToWeChat(shareType:Int,number: String,sharedRecordId:Int) {
        val shareBean = VipCardShareBean()
        shareBean.channelName = AppConfig.getInstance().channelName + "会员商城"//分享商城名称

        shareBean.title = AppConfig.getInstance().channelName + "商城会员年卡"//转发标题

        val sceneBean = CardSceneBean()
        // linkid is read before the branches, so the scene and the query carry the same value.
        sceneBean.l = linkid

        // Prefers the real name but falls back to the nickname when the stored name is empty or
        // the literal text null; double quotes are stripped before encoding.
        var userName = AppConfig.getInstance().name
        if (userName == "" || userName == "null") {
            userName = AppConfig.getInstance().nickName
        }
        val userName1 = userName.replace("\"", "")

        try {
            if (shareType == 3) {
                shareBean.page = "pages/topic/index"
                sceneBean.s = AppConfig.getInstance().userSid//s userSid
                sceneBean.name = URLEncoder.encode(userName1, "utf-8")
                // The avatar goes into the scene only when present, whereas the query string below
                // always includes an img parameter, possibly empty.
                if (AppConfig.getInstance().userAvatar.isNotEmpty()) {
                    sceneBean.img = URLEncoder.encode(AppConfig.getInstance().userAvatar, "utf-8")//img 头像
                }
                sceneBean.n = number //n 分享的张数
                sceneBean.a = "" + sharedRecordId.toString()//分享id
                sceneBean.type = "ANNUAL_CARD"
                sceneBean.cardSourceEnum = "EMPLOYEE_SHARE_ANNUAL_CARD"
                sceneBean.cardTypeEnum = "ANNUAL_CARD"
                sceneBean.shareUserId = AppConfig.getInstance().userSid
                shareBean.scene = GsonUtil.GsonString(sceneBean)
            } else {
                // Example: sid abc, number 3 and record 42 give
                // ?s=abc&n=3&a=42&l=<linkid>&name=<encoded name>&type=ANNUAL_CARD&img=<encoded
                // avatar>, appended to pages/topic/index.
                val p = "?s=" + AppConfig.getInstance().userSid + "&n=" + number  + "&a=" + sharedRecordId + "&l=" + sceneBean.l + "&name=" +
                        URLEncoder.encode(userName1, "utf-8") + "&type=ANNUAL_CARD" + "&img=" + URLEncoder.encode(AppConfig.getInstance().userAvatar, "utf-8")
                shareBean.page = "pages/topic/index" + p
            }
        } catch (e: UnsupportedEncodingException) {
            // UTF-8 is a charset every JVM must support, so this catch only satisfies the checked
            // exception from URLEncoder.
            e.printStackTrace()
        }

        // hd is forwarded only to the vipCardShare poster request.
        shareBean.hd = true

        // Moments branch: the mall service returns the poster itself as a raw body, which
        // shareCircle turns into an image.
        if (shareType == 3) {
            showDialogLoading()
            //分享到朋友圈
            HttpUtil.getInstance().mallInterface.vipCardShare(shareBean.hd, shareBean.page,
                    shareBean.scene, shareBean.channelName, shareBean.title).compose(RxUtils.rxSchedulerHelper())
                    .subscribe(object : Subscriber<ResponseBody>() {
                        override fun onCompleted() {

                        }

                        override fun onError(e: Throwable) {
                            dismissDialogLoading()
                        }

                        override fun onNext(responseBody: ResponseBody) {
                            dismissDialogLoading()
                            shareCircle(responseBody)
                        }
                    })
        } else {
            showDialogLoading()
            // Type 1 maps to SHARE_PERSONAL and type 2 to SHARE_TEAM, but a quantity of exactly
            // "1" forces SHARE_PERSONAL, so a team share of one card uses the personal wording.
            var type = ""
            if ( shareType==1 ){
                type = "SHARE_PERSONAL"//个人分享
            }else if (shareType==2){
                type = "SHARE_TEAM"//团队分享
            }
            if (number == "1"){
                type = "SHARE_PERSONAL"//个人分享
            }
            val finalTypeEnum = type
            // The second argument carries the display name and the quantity joined by a comma,
            // e.g. name,3.
            HttpUtil.getInstance().apiService.getShareText(finalTypeEnum ,"$userName1,$number")
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(object : Subscriber<ShareTextBean>() {
                        override fun onCompleted() {
                        }

                        override fun onError(e: Throwable) {
                            dismissDialogLoading()
                        }

                        override fun onNext(shareTextBean: ShareTextBean) {
                            dismissDialogLoading()
                            if (shareTextBean.code == 200) {
                                // With a 200 code but no entries, the spinner closes and nothing
                                // is shared or shown.
                                if (shareTextBean.data != null && shareTextBean.data.size > 0) {
                                    var title = ""
                                    var url = ""
                                    // Scans all entries: the last one whose type equals the chosen
                                    // enum supplies the title, and the last IMG_PATH entry
                                    // supplies the thumbnail URL; missing entries leave empty
                                    // strings.
                                    for (list in shareTextBean.data) {
                                        if (list.type == finalTypeEnum) {
                                            title = list.value
                                        }
                                        if (list.type == "IMG_PATH") {
                                            url = list.value
                                        }
                                    }
                                    shareFriend(shareBean,title,url)
                                }

                            } else {
                                ToastUtil.showBottom(shareTextBean.message)
                            }
                        }
                    })
        }
    }
    /**
     * Sends a WeChat mini-program card whose path is the page built in shareCardToWeChat; the HTML
     * host URL is the web fallback, and the thumbnail is loaded from the share-text image URL
     * without compression.
     */
    private fun shareFriend(shareBean: VipCardShareBean,title:String,url:String) {
        MobclickHelper.getInstance().guestMobclickAgent(0)
        val imageurl = UMImage(_mActivity, url)//网络图片
        imageurl.compressFormat = Bitmap.CompressFormat.JPEG
        imageurl.isLoadImgByCompress = false
        imageurl.compressStyle = UMImage.CompressStyle.QUALITY//设置质量模式
        val web = UMMin(MuchApplication.getInstanse().domainStragety.htmlHost + "receive-membership-card/")
        web.setThumb(imageurl) //封面图
        web.setPath(shareBean.page) //小程序路径
        web.setUserName(MuchApplication.getInstanse().domainStragety.minNameCode)//userName 小程序原始id
        web.setTitle(title) //标题
        ShareAction(_mActivity).withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener)
                .share()
    }

    /**
     * Turns the poster bytes into an image and posts it to WeChat moments; if reading the body
     * fails, this method reports the failure and closes the dialog itself, because shareListener
     * will not be called.
     */
    private fun shareCircle(responseBody: ResponseBody) {
        MobclickHelper.getInstance().guestMobclickAgent(0)
        showDialogLoading()
        var imageurl: UMImage? = null
        try {
            imageurl = UMImage(_mActivity, responseBody.bytes())
        } catch (e: IOException) {
            e.printStackTrace()
            dismissDialogLoading()
            ToastUtil.showCenter("分享失败")
            mDialogGiveVipFragment?.dismiss()
            return
        }
        // Compression is enabled here in JPEG quality mode, unlike the mini-program thumbnail.
        imageurl!!.compressFormat = Bitmap.CompressFormat.JPEG
        imageurl.isLoadImgByCompress = true
        imageurl.compressStyle = UMImage.CompressStyle.QUALITY//设置质量模式
        ShareAction(_mActivity).withMedia(imageurl)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener)
                .share()
    }

    /**
     * The same moments share, but built from an image URL instead of bytes; its outcomes also go
     * to shareListener.
     */
    private fun shareCircle(url: String) {
        showDialogLoading()
        val imageurl = UMImage(_mActivity, url)//网络图片
        imageurl.compressFormat = Bitmap.CompressFormat.JPEG
        imageurl.isLoadImgByCompress = true
        imageurl.compressStyle = UMImage.CompressStyle.QUALITY//设置质量模式
        ShareAction(_mActivity).withMedia(imageurl)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener)
                .share()
    }

    /**
     * Every ShareAction here uses this listener: success, error and cancel all close the spinner
     * and the dialog and call requestData, so the counts refresh even after a failed share;
     * onStart does nothing.
     */
    private val shareListener: UMShareListener = object:UMShareListener{
        override fun onResult(share_media: SHARE_MEDIA) {
            dismissDialogLoading()
            ToastUtil.showBottom("分享成功")
            mDialogGiveVipFragment?.dismiss()
            requestData()
        }

        override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
            dismissDialogLoading()
            ToastUtil.showCenter("分享失败")
            mDialogGiveVipFragment?.dismiss()
            requestData()
        }

        override fun onStart(share_media: SHARE_MEDIA) {

        }

        override fun onCancel(share_media: SHARE_MEDIA) {
            dismissDialogLoading()
            ToastUtil.showCenter("取消分享")
            mDialogGiveVipFragment?.dismiss()
            requestData()
        }

    }
    /********************************会员卡牌分享 over*********************************************/

    private fun requestData() {
        //获取会员卡信息
        HttpUtil.getInstance().apiService.getVipCardInfo(AppConfig.getInstance().userSid)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(object : Subscriber<VipCardBean>() {
                    override fun onCompleted() {

                    }

                    // A failed card request shows zeros, which hides the share row and shows the
                    // get button.
                    override fun onError(e: Throwable) {
                        loadInfo(0,0,0)
                    }

                    // Counts come from data only on code 200 with non-null data; every other
                    // response falls back to zeros, so each response or error ends in a loadInfo
                    // call.
                    override fun onNext(vipCardBean: VipCardBean) {
                        if (vipCardBean.code == 200){
                            if (vipCardBean.data != null){
                                loadInfo(vipCardBean.data.cardSharedCount,vipCardBean.data.cardCount,vipCardBean.data.cardOverplusCount)
                            }else{
                                loadInfo(0,0,0)
                            }
                        }else{
                            loadInfo(0,0,0)
                        }
                    }
                })

        //获取好友列表
        HttpUtil.getInstance().apiService.getFriendList(AppConfig.getInstance().userSid)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(object : Subscriber<FriendListBean>() {
                    override fun onCompleted() {

                    }

                    // A failed friend request shows the empty state with a count of 0, the same as
                    // an empty or non-200 response.
                    override fun onError(e: Throwable) {
                        tv_friend_number_.text = "0"
                        iv_empty.visibility = View.VISIBLE
                        friend_list.visibility = View.GONE
                    }

                    override fun onNext(fansListBean: FriendListBean) {
                        if (fansListBean.code == 200) {
                            if (fansListBean.data!=null && fansListBean.data.size >0){
                                // A new adapter replaces the old one on every refresh.
                                friendListAdapter = FriendListAdapter(fansListBean.data)
                                friend_list.visibility = View.VISIBLE
                                // Removing the existing decoration first keeps offsets from
                                // stacking, since requestData runs again after each share and each
                                // return to the first card.
                                if (friend_list.itemDecorationCount > 0) friend_list.removeItemDecorationAt(0)
                                friend_list.addItemDecoration(object :RecyclerView.ItemDecoration(){
                                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State?) {
                                        super.getItemOffsets(outRect, view, parent, state)
                                        // More than five friends makes the avatars overlap by
                                        // pulling every item except the first 10 px to the left;
                                        // five or fewer get a 15 dp gap before each item,
                                        // including the first.
                                        if (fansListBean.data.size>5){
                                            if (parent.getChildAdapterPosition(view) != 0){
                                                outRect.left = -10
                                            }
                                        }else{
                                            outRect.left = ConvertUtils.dp2px(15f)
                                        }
                                    }
                                })

                                tv_friend_number_.text = fansListBean.data.size.toString()
                                iv_empty.visibility = View.GONE
                                friend_list.adapter = friendListAdapter
                            }else{
                                tv_friend_number_.text = "0"
                                iv_empty.visibility = View.VISIBLE
                                friend_list.visibility = View.GONE
                            }
                        }else{
                            tv_friend_number_.text = "0"
                            iv_empty.visibility = View.VISIBLE
                            friend_list.visibility = View.GONE
                        }
                    }
                })
    }

    //显示会员卡信息
    private fun loadInfo(cardSharedCount:Int, cardCount:Int, cardOverplusCount:Int) {
        // A positive remaining count shows the share buttons and hides the get button; zero or
        // negative does the reverse. Example: (2, 5, 3) shows the share row with 已送2 / 抢到5 and
        // leaves 3 in tv_can_give for popCardShare to parse.
        if (cardOverplusCount > 0){
            ll_share!!.visibility = View.VISIBLE
            tv_go_get!!.visibility = View.GONE
        }else{
            ll_share!!.visibility = View.GONE
            tv_go_get!!.visibility = View.VISIBLE
        }
        tv_has_gived.text = "已送${cardSharedCount}"
        tv_has_got.text = " / 抢到${cardCount}"
        tv_can_give.text = "" +cardOverplusCount.toString()
    }
}
