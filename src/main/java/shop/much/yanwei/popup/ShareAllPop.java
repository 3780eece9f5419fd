/*
 * Shows a popup listing share targets in a four-column grid and hands the chosen target to the
 * Umeng socialize ShareAction. The constructor fills the list and wires the RecyclerView straight
 * away. setEntryBean supplies the link, title, image and intro that the first item click turns
 * into a web share. Share callbacks pass through shareListener to the ShareResultListener given to
 * the constructor, one call per start, success, failure or cancel.
 */
package shop.much.yanwei.popup;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import shop.much.yanwei.R;
import shop.much.yanwei.adapter.ShareAdapter;
import shop.much.yanwei.bean.ShareBean;
import shop.much.yanwei.bean.ShareEntryBean;
import shop.much.yanwei.callback.ShareResultListener;
import shop.much.yanwei.widget.YanweiTextView;

public class ShareAllPop extends BasePopupWindow implements BaseQuickAdapter.OnItemClickListener {

    private RecyclerView recycler;
    private YanweiTextView tvClose;
    private ShareAdapter adapter;
    private Activity activity;
    private ShareAction shareAction;
    private List<ShareBean> shareList = new ArrayList<>();
    /**
     * Read by grid position in onItemClick, so its order must match the order installShareMedia
     * adds items: position 0 maps to WEIXIN_CIRCLE, 1 to WEIXIN, 3 to QQ and 4 to QZONE.
     */
    private SHARE_MEDIA[] shareMedia = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.ALIPAY};
    private ShareResultListener shareResultListener;
    private ShareEntryBean entryBean;
    /**
     * Relays each share callback to shareResultListener with the same platform; when that listener
     * is null every callback is dropped.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            if (shareResultListener != null) {
                shareResultListener.shareStart(platform);
            }
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (shareResultListener != null) {
                shareResultListener.shareSuccess(platform);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (shareResultListener != null) {
                shareResultListener.shareFailed(platform, t);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (shareResultListener != null) {
                shareResultListener.shareCancel(platform);
            }
        }
    };

    public ShareAllPop(Activity activity, ShareResultListener shareResultListener) {
        super(activity);
        this.activity = activity;
        this.shareResultListener = shareResultListener;
        initUI();
    }

    public ShareEntryBean getEntryBean() {
        return entryBean;
    }

    /**
     * Must be called before the first item click, because that click builds the shared content
     * from this entry.
     */
    public void setEntryBean(ShareEntryBean entryBean) {
        this.entryBean = entryBean;
        initUMShare();
    }

    private void initUMShare() {
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_share_all);
    }

    /**
     * shareList is filled before ShareAdapter is created with it, then laid out four per row; with
     * seven items that gives a row of four and a row of three.
     */
    private void initUI() {
        installShareMedia();
        recycler = getContentView().findViewById(R.id.recycle_pop_share_all);
        tvClose = getContentView().findViewById(R.id.center_button_down_text);
        adapter = new ShareAdapter(shareList);
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * 添加分享渠道列表
     */
    private void installShareMedia() {
        // The first argument is the share type that onItemClick switches on; each type here equals
        // its list position, which keeps it in step with shareMedia[position].
        shareList.add(new ShareBean(0, R.drawable.fx_icon_pyq, "朋友圈"));
        shareList.add(new ShareBean(1, R.drawable.fx_icon_wechat, "微信"));
        shareList.add(new ShareBean(2, R.drawable.fx_icon_weibo, "新浪微博"));
        shareList.add(new ShareBean(3, R.drawable.fx_icon_qq, "QQ"));
        shareList.add(new ShareBean(4, R.drawable.fx_icon_qzone, "QQ空间"));
        shareList.add(new ShareBean(5, R.drawable.fx_icon_alipay, "支付宝"));
        shareList.add(new ShareBean(6, R.drawable.fx_icon_fzlj, "复制链接"));
    }

    /**
     * The ShareAction is built on the first click only, from entryBean as it is at that moment,
     * and reused afterwards, so a later setEntryBean does not change what gets shared.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapters, View view, int position) {
        try {
            if (shareAction == null) {
                UMWeb web = new UMWeb(entryBean.outurl);
                web.setTitle(entryBean.title);
                web.setThumb(new UMImage(activity, entryBean.imageurl));
                web.setDescription(entryBean.intro);
                shareAction = new ShareAction(activity).withText(entryBean.title).withMedia(web)
                        .setCallback(shareListener);
            }
            // The item's type picks the case, while the platform comes from shareMedia at the same
            // position; for example position 3 holds type 3 and shares to QQ. Only types 0, 1, 3
            // and 4 call share().
            ShareBean shareBean = (ShareBean) adapters.getData().get(position);

            switch (shareBean.getShareType()) {
                case 0://朋友圈
                    shareAction.setPlatform(shareMedia[position]).share();
                    break;
                case 1://微信
                    shareAction.setPlatform(shareMedia[position]).share();
                    break;
                case 2://新浪微博
                    break;
                case 3://QQ
                    shareAction.setPlatform(shareMedia[position]).share();
                    break;
                case 4://QQ空间
                    shareAction.setPlatform(shareMedia[position]).share();
                    break;
                case 5://支付宝
                    break;
                case 6://复制链接
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            // Any exception from building the content or sharing, such as one from a null
            // entryBean, is only logged at debug level, so the click ends with no visible result.
            Log.d("much", "转换异常");
        }
    }
}
