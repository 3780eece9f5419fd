/*
 * A card view that fetches a store's details by sid through the API service and shows its logo,
 * name and product count. Each outcome of the request goes through visible. That method hides the
 * card on a non-200 code, missing data, an empty shop name or an error. It also passes the same
 * flag to onShopDataListener. Tapping the card opens ShopOverFragment in the fragment given to
 * loadStore.
 */
package shop.much.yanwei.architecture.shop

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import kotlinx.android.synthetic.main.goods_detail_store_layout.view.*

import rx.Subscriber

import shop.much.yanwei.R
import shop.much.yanwei.architecture.shop.bean.ShopDetailBean
import shop.much.yanwei.base.BaseMainFragment
import shop.much.yanwei.http.HttpUtil
import shop.much.yanwei.http.ResponseBean
import shop.much.yanwei.http.RxUtils
import shop.much.yanwei.util.image.GlideHelper

class GoodsDetailShopView : FrameLayout {

    /**
     * Optional observer that receives the flag each time visible runs, so a host can react when
     * the card appears or disappears.
     */
    var onShopDataListener: ShopDataListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        // Attaching to this makes the inflated views children of this layout, which the synthetic
        // store_img, store_name, store_num and store lookups rely on.
        LayoutInflater.from(context).inflate(R.layout.goods_detail_store_layout, this, true)

    }

    fun visible(isVisible: Boolean) {
        visibility = if (isVisible)
            View.VISIBLE
        else
            View.GONE

        onShopDataListener?.isVisible(isVisible)
    }

    @SuppressLint("SetTextI18n")
    fun loadStore(sid: String, fragment: BaseMainFragment) {
        HttpUtil.getInstance().apiService.loadGoodsStore(sid).compose(RxUtils.rxSchedulerHelper())
                .subscribe(object : Subscriber<ResponseBean<ShopDetailBean>>() {
                    @SuppressLint("CheckResult")
                    override fun onNext(t: ResponseBean<ShopDetailBean>?) {

                        if (t != null && t.code == 200 && t.data != null) {
                            // Visibility hangs only on shopName: with a blank name the card is
                            // hidden, yet logo and count are still bound below.
                            visible(!t.data.shopName.isNullOrEmpty())
                            GlideHelper.load360p(context, t.data.logoImagePath, store_img)
                            store_name?.text = t.data.shopName
                            // The suppression on loadStore covers this literal label joined with
                            // shopSpuNum.
                            store_num?.text = "商品数量：${t.data.shopSpuNum}"

                            // The listener captures this response's data, so each successful load
                            // points the click at the newest store.
                            store.setOnClickListener {
                                fragment.start(ShopOverFragment.newInstance(t.data))
                            }
                        } else {
                            visible(false)
                        }
                    }

                    override fun onError(e: Throwable?) {
                        // Errors end in a hidden card rather than an empty one.
                        e?.printStackTrace()
                        visible(false)
                    }

                    override fun onCompleted() {

                    }

                })
    }


    interface ShopDataListener {
        fun isVisible(isVisible: Boolean)
    }

}
