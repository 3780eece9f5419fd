/*
 * Bridge exposed to a WebView page through @JavascriptInterface methods, all acting for the
 * BaseMainFragment passed to the constructor. The page can pull a serialized MuchJsData built from
 * AppConfig's current user and device values. It can also push JSON that makes the host open an
 * image viewer, an outside link or an item detail, or copy text to the clipboard. Navigation
 * always goes through the fragment's parent, which must be a BaseMainFragment; when there is no
 * parent, the request is dropped without notice.
 */
package shop.much.yanwei.bean;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import java.util.ArrayList;

import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.ui.PhotoViewFragment;
import shop.much.yanwei.util.CryptoUtils;
import shop.much.yanwei.util.GsonUtil;
import shop.much.yanwei.util.toast.ToastUtil;

public class MuchJsInterface {
    private BaseMainFragment fragment;

    public MuchJsInterface(BaseMainFragment fragment) {
        this.fragment = fragment;
    }

    @JavascriptInterface
    public String uploadHeaderData(){
        // The channel value fills both channel and merchant, and "Extended" fills lifecycle;
        // everything is read from AppConfig on each call, so the page gets the current token.
        MuchJsData muchJsData = new MuchJsData("1.0.0",AppConfig.getInstance().getDeviceID()
                ,"application/json;charset=UTF-8",AppConfig.getInstance().getToken(),"Extended"
                ,AppConfig.getInstance().getChannel(),AppConfig.getInstance().getChannel(),AppConfig.getInstance().getUserSid(),
                AppConfig.getInstance().getVersionName(),AppConfig.getInstance().getUserIdentity(),
                AppConfig.getInstance().getName(),AppConfig.getInstance().getNickName(),AppConfig.getInstance().getUserAvatar());
        return GsonUtil.GsonString(muchJsData);
    }

    @JavascriptInterface
    public void detailImageInfo(String detailImageJson){
        // The ArrayList cast below requires the parsed bean's data list to actually be an
        // ArrayList.
        MallDetailImageBean mallDetailImageBean = GsonUtil.GsonToBean(detailImageJson,MallDetailImageBean.class);
        if (fragment.getParentFragment()!=null){
            ((BaseMainFragment)fragment.getParentFragment()).start(PhotoViewFragment.newInstance((ArrayList<String>) mallDetailImageBean.getData()
            ,mallDetailImageBean.getIndex()));
        }
    }

    @JavascriptInterface
    public void detailAdClickedInfo(String detailAdClickedInfoJson){
        //adType=1为跳转外联商品地址linkUrl并加入渠道channel
        //adType=2为跳转商品spuSid
        MuchJsGoodsBean muchJsGoodsBean = GsonUtil.GsonToBean(detailAdClickedInfoJson,MuchJsGoodsBean.class);
        // Values other than 1 and 2 match no case, so the click does nothing.
        switch (muchJsGoodsBean.getAdType()){
            case 1:
                // The channel is appended with '&' when linkUrl already holds a '?', and with '?'
                // otherwise: a/b?id=3 with channel X opens a/b?id=3&channel=X, and a/b opens
                // a/b?channel=X.
                if (fragment.getParentFragment()!=null) {
                    ((BaseMainFragment) fragment.getParentFragment()).start(WebViewFragment.newInstance(muchJsGoodsBean.getLinkUrl()+
                            (muchJsGoodsBean.getLinkUrl() != null && muchJsGoodsBean.getLinkUrl().contains("?") ? "&" : "?")+
                            "channel="+ AppConfig.getInstance().getChannel(),""));
                }
                break;
            case 2:
                if (fragment.getParentFragment()!=null) {
                    ((BaseMainFragment) fragment.getParentFragment()).start(GoodsDetailMainFragment.newInstance(muchJsGoodsBean.getSpuSid()));
                }
                break;
        }
    }

    @JavascriptInterface
    public void saveText(String text){
    	 if (!TextUtils.isEmpty(text)) {//长按保存文字方法
            CryptoUtils.copyToClipboard(fragment.getContext(), text);//复制到剪切板
            ToastUtil.showBottom("已复制到剪切板");//然后提示
        }
    }

    @JavascriptInterface
    public void showSavePicToAlbum(String mImageUrl){
    }
}
