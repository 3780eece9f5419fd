/*
 * Shows the user's marketing card as a web page with a native title bar and a JavaScript bridge.
 * initView sets up the title and calls getNetData, which fetches card info, stores it in
 * cardBeanRoot and only then calls loadWebview; until that response arrives, goToFuceng and
 * shareCard show a loading toast and return. The page calls back through MyJsInterface to get
 * request-header JSON, open native screens, share, or start a refetch. The editor and promotion
 * screens are opened with request code 565, and a result code of 566 makes the fragment fetch
 * again, which reloads the page.
 */
package shop.much.yanwei.architecture.mine.business;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.tencent.smtt.sdk.WebView;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.CarFragment;
import shop.much.yanwei.architecture.article.ArticleDetailDelegate;
import shop.much.yanwei.architecture.mine.business.bean.CardBeanRoot;
import shop.much.yanwei.base.BaseWebFragment;
import shop.much.yanwei.base.MuchApplication;
import shop.much.yanwei.bean.MuchJsData;
import shop.much.yanwei.callback.IntCallback;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.dialog.CardMoreDialog;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.popup.PopPickShare;
import shop.much.yanwei.ui.MainCenterClick;
import shop.much.yanwei.util.GsonUtil;
import shop.much.yanwei.util.SharedPreferenceUtil;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.YanweiTextView;

public class CardBusinessFragment extends BaseWebFragment implements View.OnClickListener {

    @BindView(R.id.my_card_webview)
    WebView mWebView;

    @BindView(R.id.title_back)
    YanweiTextView tvBack;
    @BindView(R.id.title_right)
    YanweiTextView tvRight;
    @BindView(R.id.title_content)
    TextView tvTitle;

    /**
     * Decides whether loadWebview builds and loads the card URL or only reloads; it is cleared
     * after the first load and never set again.
     */
    boolean isFirstLoadWeb = true;

    @BindColor(R.color.mall_blue)
    int colorRed;
    @BindColor(R.color.mall_black)
    int colorBlack;

    /**
     * Last card response from getNetData; it stays null until the first onNext, and goToFuceng and
     * shareCard check for that null.
     */
    public CardBeanRoot cardBeanRoot;
    private PopPickShare popPickShare;

    public static CardBusinessFragment newInstance() {
        Bundle args = new Bundle();
        CardBusinessFragment fragment = new CardBusinessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();
        initTitle();

        getNetData();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_card_business;
    }

    @Override
    public WebView attachWebView() {
        return mWebView;
    }

    @Override
    public Object bindJs() {
        return new MyJsInterface();
    }

    private void initTitle() {
        tvTitle.setText("营销名片");
        // icon font glyph
        tvRight.setText("\ue695");

        tvBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        // The right title button starts hidden, but its listener is still set, so the more-options
        // dialog opens only if something makes it visible.
        tvRight.setVisibility(View.GONE);
    }

    public void loadWebview() {
        // The first call loads host + "card/set?userSid=<sid>"; every later call reloads whatever
        // page the web view is showing, so a refetch never loads the URL again.
        if (isFirstLoadWeb) {
            String url = MuchApplication.getInstanse().getDomainStragety().getHtmlHost() + "card/set?userSid=" + AppConfig.getInstance().getUserSid();
            mWebView.loadUrl(url);
            Log.d("gw", "url:" + url);
            isFirstLoadWeb = false;
        } else {
            mWebView.reload();
        }
    }

    /**
     * Each call subscribes afresh; a successful response replaces cardBeanRoot and loads or
     * reloads the page, while an error is only printed and leaves the old data in place.
     */
    public void getNetData() {
        HttpUtil.getInstance().getApiService().getUserCardInfo()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<CardBeanRoot>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(CardBeanRoot cardBeanRoot) {
                        CardBusinessFragment.this.cardBeanRoot = cardBeanRoot;
                        loadWebview();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                pop();
                break;
            case R.id.title_right:
                // The dialog reports a choice as an int: 0 opens the layer manager, 1 opens the
                // promotion screen, and any other value is ignored.
                new CardMoreDialog(_mActivity, new IntCallback() {
                    @Override
                    public void callback(int value) {
                        switch (value) {
                            case 0:
                                goToFuceng();
                                break;
                            case 1:
                                goToTuiGuang();
                                break;
                        }
                    }
                }).show();

                break;
        }
    }

    public void goToEdit() {
        // Request code 565 ties this screen to the check in onFragmentResult.
        startForResult(CardEditFragment.newInstance(false), 565);
    }

    private void goToTuiGuang() {
        startForResult(TuiGuangCardFragment.newInstance(), 565);
    }

    public void goToFuceng() {
        if (cardBeanRoot == null) {
            ToastUtil.showBottom("名片数据加载中");
            return;
        }
        // Passes the loaded card's signature, so this needs cardBeanRoot.getData() to be present.
        start(FucengManagerFragment.newInstance(cardBeanRoot.getData().getSignature()));
    }

    public void shareCard() {//点击分享按钮
        if (cardBeanRoot == null) {
            ToastUtil.showBottom("名片数据加载中");
            return;
        }

        // Uses the "name" preference for the title and falls back to "nick_name" when it is empty;
        // if both are empty, the title starts with empty brackets.
        String nickName = SharedPreferenceUtil.getInstance().getString("name", "");
        if (TextUtils.isEmpty(nickName)) {
            nickName = SharedPreferenceUtil.getInstance().getString("nick_name", "");
        }

        // The share link points at the public card view, adding the channel to the user sid; the
        // image comes from the loaded card data.
        String url = MuchApplication.getInstanse().getDomainStragety().getHtmlHost() + "card/view?userSid=" + AppConfig.getInstance().getUserSid() + "&channel=" + AppConfig.getInstance().getChannel();
        String title = "【" + nickName + "】  " + "-" + AppConfig.getInstance().getChannelName() + " 个人主站";
        String name = AppConfig.getInstance().getChannelName();
        String desc = "这是我的" + name + "，我的文章都会在这里更新，快来关注我吧。";
        MainCenterClick.launch(_mActivity, url, title, desc, cardBeanRoot.getData().getImagePath(), 0, false);
    }

    public void showCardPicFragment() {//点击图片
        // Only refetches the card, which through onNext reloads the current page.
        getNetData();

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // Example: the editor returns 566 under request 565 after the card has loaded, so
        // getNetData runs, onNext stores the new data and loadWebview reloads the page. Other
        // codes, or a result that arrives before any card data, cause no refetch.
        if (requestCode == 565 && resultCode == 566) {
            if (null != cardBeanRoot && null != cardBeanRoot.getData()) {//重新编辑名片数据
                getNetData();
            }
        }
        super.onFragmentResult(requestCode, resultCode, data);
    }

    public final class MyJsInterface {

        /**
         * 提供请求头数据
         */
        @JavascriptInterface
        public String uploadHeaderData() {
            // Builds the header object from the current AppConfig values each time it is called,
            // so the page gets the current token and user fields; the channel is passed for two
            // arguments.
            MuchJsData muchJsData = new MuchJsData(
                    "1.0.0",
                    AppConfig.getInstance().getDeviceID(),
                    "application/json;charset=UTF-8",
                    AppConfig.getInstance().getToken(),
                    "Extended",
                    AppConfig.getInstance().getChannel(),
                    AppConfig.getInstance().getChannel(),
                    AppConfig.getInstance().getUserSid(),
                    AppConfig.getInstance().getVersionName(),
                    AppConfig.getInstance().getUserIdentity(),
                    AppConfig.getInstance().getName(),
                    AppConfig.getInstance().getNickName(),
                    AppConfig.getInstance().getUserAvatar()
            );
            // Returned to the page as a JSON string, not as an object.
            return GsonUtil.GsonString(muchJsData);
        }

        @JavascriptInterface
        public void htmlGotoShop(String store) {

        }

        /**
         * 前往文章详情页面
         */
        @JavascriptInterface
        public void htmlGotoArticle(String articleSid) {
            // An empty sid returns at once; a null or non-numeric sid such as "abc" makes parseInt
            // throw, and the catch only logs it, so nothing opens.
            if ("".equals(articleSid)) {
                return;
            }
            int id = 0;
            try {
                id = Integer.parseInt(articleSid);
                start(ArticleDetailDelegate.newInstance(id));
            } catch (Exception e) {
                Log.i("gw", e.getMessage());
            }
        }

        /**
         * 立即参与
         */
        @JavascriptInterface
        public void cardImmediatelyParticipation() {
            HttpUtil.getInstance().getApiService().getUserCardInfo()
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(new Subscriber<CardBeanRoot>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(CardBeanRoot cardBeanRoot) {
                            // The response is used only for this check and does not replace
                            // cardBeanRoot; an "Active" card opens the editor without a request
                            // code, so no refetch follows, and any other state reloads the page.
                            if ("Active".equals(cardBeanRoot.getData().getState())) {
                                start(CardEditFragment.newInstance(false));
                            } else {
                                mWebView.reload();
                            }
                        }
                    });
        }

        @JavascriptInterface
        public void cardEdit(String cardSid) {
            // The card sid from the page is not used; the editor opens for the current user with
            // request code 565.
            goToEdit();
        }

        @JavascriptInterface
        public void ticketBuy(String ticketId) {

        }

        @JavascriptInterface
        public void shareData(String userId) {//点击分享按钮
            // The user id from the page is not used; sharing reads the stored card data and
            // preferences.
            shareCard();
        }

        @JavascriptInterface
        public void gotoFucengManager() {
            goToFuceng();
        }

        @JavascriptInterface
        public void sharePic(String picPath) {
            // JS 接口在 JavaBridge 线程调用, 弹窗要在主线程创建和显示
            _mActivity.runOnUiThread(() -> {
                // The popup is created once and kept in the field, so later calls only change its
                // image path and show it again.
                if (null == popPickShare) {
                    popPickShare = new PopPickShare(_mActivity);
                    popPickShare.setPopupGravity(Gravity.BOTTOM);
                }
                popPickShare.updatePath(picPath);
                popPickShare.showPopupWindow();
            });
        }

        @JavascriptInterface
        public void htmlGotoShoppingCart() {
            start(CarFragment.newInstance(1));
        }

        @JavascriptInterface
        public void htmlGotoLogin() {
            // Calls AppConfig's loginOut with the activity when the page asks for a login.
            AppConfig.getInstance().loginOut(_mActivity);
        }

        @JavascriptInterface
        public void actionShare(String title, String tips, String url, String imgUrl) {

        }
    }
}
