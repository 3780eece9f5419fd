/*
 * Runs the product page of a group-buy item: it wires the banner, info, intro, member, comment,
 * shop and group-price sub-views into the layout, then fills them when the presenter delivers
 * goods data and commission data. Goods and commission requests are fired together and may return
 * in either order, so both callbacks write the commission into the shared data. Slide-up status
 * changes lazily load an HTML detail page into a WebView header of the recycler, and that page's
 * load finishing triggers the first fetch of other group deals. An EventBus subscription,
 * registered in initView and released in onDestroyed, toggles the share mode of the info view and
 * the parent's top bar.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.architecture.shop.GoodsDetailShopView;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailBean;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailSpecificationBean;
import shop.much.yanwei.architecture.shop.presenter.GoodsPresenter;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.bean.CommissionBean;
import shop.much.yanwei.bean.IndexPopBean;
import shop.much.yanwei.bean.Settingbean;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.constant.C;
import shop.much.yanwei.dialog.BottomDialogHelper;
import shop.much.yanwei.dialog.LoadingDialog;
import shop.much.yanwei.eum.TripSpu;
import shop.much.yanwei.util.MobclickHelper;
import shop.much.yanwei.util.WebViewClickUtil;
import shop.much.yanwei.widget.FloatImageButton;
import shop.much.yanwei.widget.GoodsJDCatView2;
import shop.much.yanwei.widget.SlideDetailsLayout;
import shop.much.yanwei.widget.divider.SpacesItemDecoration;

public class GoodsFragment extends BaseMainFragment implements IGoodsView, SlideDetailsLayout.OnSlideDetailsListener {
    /**
     * Cleared on the first slide status change, so the web detail page is loaded at most once per
     * fragment instance.
     */
    private boolean isWebFirstLoad = true;
    /**
     * Set when goods data arrives, so a later onLazyInitView does not request the same data again.
     */
    private boolean isLoadDetail = false;
    private boolean isGroupHead = false;
    @BindView(R.id.slide_layout)
    SlideDetailsLayout mSlideDetailsLayout;
    @BindView(R.id.banner_view)
    FrameLayout mBannerContainer;
    @BindView(R.id.info_container)
    FrameLayout mInfoContainer;
    @BindView(R.id.intro_container)
    FrameLayout mIntroContainer;
    @BindView(R.id.collage_member_container)
    FrameLayout mMemberContainer;
    @BindView(R.id.comment_container)
    FrameLayout mCommentContainer;
    @BindView(R.id.float_button)
    FloatImageButton mFloatButton;
    @BindView(R.id.shop_view)
    GoodsDetailShopView mShopView;
    @BindView(R.id.group_content_view)
    GroupContentView mGroupContentView;
    @BindView(R.id.frame_jd_cat)
    GoodsJDCatView2 mGoodsJDCatView;
    private WebView mItemWebView;
    private ImageView mOtherTopView;
    @BindView(R.id.bottom_collage_rv)
    RecyclerView mRecyclerView;
    private SubCollageAdapter mSubCollageAdapter;
    private String spuSid;
    private String mChannel;
    private InfoView mInfoView;
    private CollageIntroView mCollageIntroView;
    private MemberView mMemberView;
    private CommentView mCommentView;
    private BannerView mBannerView;

    private GoodsDetailBean data;
    /**
     * Together with maxCommission, this holds a commission result that arrived before the goods
     * data, so setGoodsData can apply it afterwards.
     */
    private boolean isMaxCommissioned;
    private String maxCommission;
    private GoodsDetailSpecificationBean.DataBean.ItemSkuListBean skuBean;
    private GoodsPresenter mPresenter;
    private CollageDetailFragment collageDetailFragment;

    /**
     * Rebuilt on each wrapBannerData call: imageList holds product image paths and tempList holds
     * ad image paths, in list order.
     */
    private List<String> imageList;
    private List<String> tempList;

    /**
     * Must be called before initView, because initView hands this reference to MemberView and the
     * click handlers and setGoodsData dereference it.
     */
    public void setCollageDetailFragment(CollageDetailFragment collageDetailFragment) {
        this.collageDetailFragment = collageDetailFragment;
    }

    /**
     * Assumes the parent fragment is a CollageDetailFragment; the cast fails otherwise. The same
     * flag drives both the parent's top share button and the info view.
     */
    @Subscribe
    public void onEvent(IsGroupEvent event) {
        ((CollageDetailFragment) getParentFragment()).setTopShare(event.isGroup());
        if (event.isGroup()) {
            mInfoView.setShareGroup(true);
        } else {
            mInfoView.setShareGroup(false);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.goods_fragment_layout;
    }

    @Override
    public void initView() {
        // Paired with the unregister call in onDestroyed; the owner must call that method or this
        // fragment stays registered.
        EventBus.getDefault().register(this);
        mGoodsJDCatView.updateFragment(this);
        // Without arguments spuSid and mChannel stay null, and that null spuSid is then sent in
        // the goods, commission and web detail requests.
        if (getArguments() != null) {
            spuSid = getArguments().getString("spuSid");
            mChannel = getArguments().getString("channel");
        }
        mPresenter = new GoodsPresenter();
        mPresenter.setBaseFragment(this);
        mSlideDetailsLayout.setOnSlideDetailsListener(this);// 设置监听
        //初始化banner
        mBannerView = new BannerView(getContext(), mBannerContainer, (BaseFragment) getParentFragment());
        //初始化商品信息
        mInfoView = new InfoView(this, mInfoContainer);
        mInfoView.setChannel(mChannel);
        //拼团流程简介
        mCollageIntroView = new CollageIntroView(getContext(), mIntroContainer);
        mCollageIntroView.setBaseFragment(this);
        //拼团成员
        mMemberView = new MemberView(_mActivity, mMemberContainer, collageDetailFragment);
        //商品评论
        mCommentView = new CommentView(_mActivity, mCommentContainer);
        // Both handlers look up collageDetailFragment when tapped, not when they are created.
        mInfoView.setOnClickListener(() -> {
            collageDetailFragment.creatGroup();
        });
        mCommentView.setOnSeeAllClickListener(() -> {
            collageDetailFragment.goCommentTab();
        });
        //其它
        initSubCollage();
    }

    /**
     * The inflated header carries the WebView and the "other deals" top view, so these two are
     * looked up here instead of being bound by id with the other views.
     */
    private void initSubCollage() {
        View view = getLayoutInflater().inflate(R.layout.detail_collage_head_view, null);
        mItemWebView = view.findViewById(R.id.web_detail);
        mOtherTopView = view.findViewById(R.id.other_top_view);

        mSubCollageAdapter = new SubCollageAdapter(this);
        mSubCollageAdapter.addHeaderView(view);
        // Scrolling near the end asks the presenter for the next page; the presenter reports back
        // through loadMoreEnd or loadMoreError.
        mSubCollageAdapter.setOnLoadMoreListener(() -> {
            mPresenter.getMoreCollageData();
        }, mRecyclerView);
        // Keeps the load-more footer from firing while the list does not yet fill the screen.
        mSubCollageAdapter.disableLoadMoreIfNotFullPage();
        // Two columns, with 12-unit spacing on each side set by the decoration below.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(12, 12));
        mRecyclerView.setAdapter(mSubCollageAdapter);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The goods and commission requests run in parallel. Which one returns first decides
        // whether setGoodsData or onCommissionSuccess applies the commission.
        if (!isLoadDetail) {
            mPresenter.getGoodsData(spuSid);
            mPresenter.getCommissionPrice(spuSid);
        }
    }

    @Override
    public void setGoodsData(GoodsDetailBean data) {
        this.data = data;
        isLoadDetail = true;
        mFloatButton.loadDataImg(Settingbean.goodsDetail, Settingbean.goodsDetailUrl, (BaseFragment) getParentFragment());
        data.getData().setGroupDisplayOriginal(1);
        mInfoView.loadAirServiceView(mMemberView.getAirServiceView());
        // Covers the case where the commission came first. For example, if onCommissionSuccess
        // stored a max commission while data was still null, the value is written into the new
        // data here and the info view is refreshed.
        if (isMaxCommissioned) {
            data.getData().setEmployeeEarnPrice(maxCommission);
            mInfoView.setCollageInfo(data.getData());
        }
        if (this.data != null && this.data.getData() != null) {
            if (mMemberView != null) {
                mMemberView.loadCoupon(_mActivity, data.getData().getSid(), spuSid);
            }
            //友盟统计
            MobclickHelper.getInstance().tripGoods(this.data.getData().getSid(), this.data.getData().getTitle(), "", TripSpu.SpuView);

            //商家
            mShopView.loadStore(this.data.getData().getSid(), (BaseMainFragment) getParentFragment());
            //活动
            mGroupContentView.setGroupSellPrice(this.data.getData().getEmployeePrice());
            mGroupContentView.setOtherPrice(this.data.getData().getSellingPrice());
            mGroupContentView.setGroupNumber(this.data.getData().getGroupPeopleNumber());
            mGroupContentView.setGroupSell(this.data.getData().getGroupSalesNumber());
            mGroupContentView.setGroupNumber(this.data.getData().getGroupPeopleNumber());

            //评论
            mCommentView.getGoodsDetailComments(this.data.getData().getSid());

            // The price-bar and cart-view updates below run only when the group type is 5. The
            // other sub-views are filled for any type.
            if (this.data.getData().getGroupType() == 5) {
                if (!TextUtils.isEmpty(data.getData().getGroupStyle())) {
                    // A "Common" style shows and uploads the group price. Any other non-empty
                    // style uses the group-header price instead.
                    if ("Common".equals(data.getData().getGroupStyle())) {
                        // 普通团
                        mGoodsJDCatView.updatePrice(data.getData().getGroupPrice(), data.getData().getSellingPrice(), "活动价");
                        mGroupContentView.setGroupPrice(data.getData().getGroupPrice());
                        mGoodsJDCatView.uploadPrice(data.getData().getSid(), data.getData().getGroupPrice());
                    } else {
                        // 团长价
                        mGoodsJDCatView.updatePrice(data.getData().getGroupHeaderPrice(), data.getData().getSellingPrice(), "活动价");
                        mGroupContentView.setGroupPrice(data.getData().getGroupHeaderPrice());
                        mGoodsJDCatView.uploadPrice(data.getData().getSid(), data.getData().getGroupHeaderPrice());
                    }
                } else {
                    // An empty or null style falls back to the ordinary group price, the same as
                    // "Common".
                    mGoodsJDCatView.updatePrice(data.getData().getGroupPrice(), data.getData().getSellingPrice(), "活动价");
                    mGroupContentView.setGroupPrice(data.getData().getGroupPrice());
                    mGoodsJDCatView.uploadPrice(data.getData().getSid(), data.getData().getGroupPrice());
                }
                mGoodsJDCatView.updateImage(data.getData().getMainImagePath(), data.getData().getTitle());
            }
        }

        // These last three calls dereference data.getData() and collageDetailFragment, and they
        // sit outside the null guard above.
        mInfoView.initData(data);
        collageDetailFragment.setDetaiData(data.getData());
        // The banner merges the product images with the parent's ad list, so it is rebuilt only
        // after the parent has the detail data.
        wrapBannerData(collageDetailFragment.getAdIndexList());
    }

    /**
     * If goods data is already present, the commission is applied at once. Otherwise it is only
     * stored, and setGoodsData applies it on arrival.
     */
    public void onCommissionSuccess(CommissionBean bean) {
        isMaxCommissioned = true;
        this.maxCommission = bean.getMaxCommissionPrice();
        if (data != null) {
            data.getData().setEmployeeEarnPrice(maxCommission);
            mInfoView.setCollageInfo(data.getData());
        }
    }

    /**
     * Example: three product images and an ad list of two entries, one with an empty ad image,
     * give imageList of size 3 and tempList of size 1. When data or its images are missing, both
     * lists are reset but the banner is left unchanged.
     */
    public void wrapBannerData(List<IndexPopBean.DataBean> list) {
        imageList = new ArrayList();
        tempList = new ArrayList<>();
        if (data != null && data.getData() != null && data.getData().getSpuImages() != null) {
            GoodsDetailBean.DataBean dataBean = data.getData();
            mBannerView.updateVideoPath(dataBean.getVideoPath());
            for (GoodsDetailBean.DataBean.SpuImagesBean bean : dataBean.getSpuImages()) {
                imageList.add(bean.getImagePath());
            }
            // Entries with an empty ad image are left out of tempList, but setAdList below still
            // receives the full list.
            if (list != null)
                for (int i = 0; i < list.size(); i++) {
                    if (!TextUtils.isEmpty(list.get(i).getAdImage())) {
                        tempList.add(list.get(i).getAdImage());
                    }
                }
            mBannerView.setAdList(list);
            mBannerView.updateBanner(imageList, tempList);
        }
    }

    /**
     * Only the four-part countdown variant updates the UI; this single-string variant does
     * nothing.
     */
    @Override
    public void updateLimitTime(String time) {
    }

    @Override
    public void updateLimitTime(String day, String hour, String minute, String second) {
        mGroupContentView.setGroupTime(day, hour, minute, second);
    }

    /**
     * Shows a zeroed countdown, switches the parent to its ended state, then offers two choices in
     * a bottom dialog: the left button opens the group-buy list, the right button opens the
     * regular goods detail for the same spuSid.
     */
    @Override
    public void onCollageTimeEnd() {
        mGroupContentView.setGroupTime("00", "00", "00", "00");
        collageDetailFragment.setGroupEndUI();
        BottomDialogHelper.getInstance()
                .attach(getContext())
                .setListener(new BottomDialogHelper.OnclickListener() {
                    @Override
                    public void onLeftBtnClick() {
                        ((BaseMainFragment) getParentFragment()).start(CollageListFragment.newInstance());
                    }

                    @Override
                    public void onRightBtnClick() {
                        ((BaseMainFragment) getParentFragment()).start(GoodsDetailMainFragment.newInstance(spuSid));
                    }
                }).showGuideBySelf();
    }

    @Override
    public void setNewCollageData(List<GoodsDetailBean> list) {

    }

    @Override
    public void setMoreCollageData(List<GoodsDetailBean> list) {

    }

    @Override
    public void loadMoreEnd() {
        mSubCollageAdapter.loadMoreEnd(true);
    }

    @Override
    public void loadMoreError() {
        mSubCollageAdapter.loadMoreFail();
    }

    @Override
    public void collageEmpty() {
        // For both an empty and a failed first page, only the "other deals" header is hidden. The
        // web detail above it stays visible.
        mOtherTopView.setVisibility(View.GONE);
    }

    @Override
    public void collageError() {
        mOtherTopView.setVisibility(View.GONE);
    }

    /**
     * The setters return the view itself, which lets them be chained. Argument order here differs
     * from the call order.
     */
    public void updateGoodsPirce(String groupPrice, String otherPrice, String groupSellPrice) {
        mGroupContentView.setGroupPrice(groupPrice).setGroupSellPrice(groupSellPrice).setOtherPrice(otherPrice);
    }

    @Override
    public void hideLoading() {
    }

    public void setMemberView(CollageMemberEntity entity) {
        mMemberView.setMemberData(entity);
    }

    /**
     * The status value is ignored, so any first slide status change starts the load.
     */
    @Override
    public void onStatucChanged(SlideDetailsLayout.Status status) {
        if (isWebFirstLoad) {
            loadWebDetail();
            isWebFirstLoad = false;
        }
    }

    private void loadWebDetail() {
        WebViewInitializer initializer = new WebViewInitializer(new LoadingDialog(getContext()));
        WebView webView = initializer.createFromWebView(mItemWebView, this);
        // Each time the page reports it has loaded, the first page of other group deals is
        // requested, so that list never starts before the web detail.
        initializer.setLoadStatusListener(() -> {
            mPresenter.getNewCollageData();
        });
        // The URL is the configured detail base followed by spuSid and the app channel as a query
        // parameter.
        webView.loadUrl(C.GOODS_INFO_HTML + spuSid + "&channel=" + AppConfig.getInstance().getChannel());
        WebViewClickUtil.webViewLongClick(webView);
    }

    /**
     * This is not a lifecycle override, so the owner must call it. It releases the member and info
     * views, stops the presenter's countdown timer and leaves EventBus.
     */
    public void onDestroyed() {
        if (mMemberView != null) {
            mMemberView.ondestory();
        }
        if (mInfoView != null) {
            mInfoView.ondestory();
        }
        if (mPresenter != null) {
            mPresenter.cancelTimer();
        }
        EventBus.getDefault().unregister(this);
    }
}
