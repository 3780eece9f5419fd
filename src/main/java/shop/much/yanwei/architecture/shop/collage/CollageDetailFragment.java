/*
 * Product detail screen for a group-buy item: a three-tab pager (goods, details, reviews) above a
 * bottom bar with a single-buy button and a group-buy button. Detail data arrives through
 * setDetaiData, which fills the bottom-bar prices and sold-out overlays, refreshes the shared
 * ShareContentBean and asks the presenter for group members. The buy buttons, joinGroup and the
 * top share icon either open GoodShareActivity with a share bean built from mDataBean, or request
 * SKU specifications from the presenter. That answer arrives in onSpecificationSucceed, which
 * fills and shows the specification popup; onBuy then hands the chosen SKU to the presenter.
 * gotoBuy, creatGroup, setGroupBuyId and the top share click do nothing while mDataBean is null.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.apshare.GoodShareActivity;
import shop.much.yanwei.apshare.ShareContentBean;
import shop.much.yanwei.architecture.article.adapter.ViewPagerAdapter;
import shop.much.yanwei.architecture.mine.bean.AddressBean;
import shop.much.yanwei.architecture.shop.GoodsCommentsFragment;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailBean;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailSpecificationBean;
import shop.much.yanwei.architecture.shop.presenter.GoodsPresenter;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.bean.CommissionBean;
import shop.much.yanwei.bean.IndexPopBean;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.popup.PopupGoodSpecification;
import shop.much.yanwei.util.CustomerUtil;
import shop.much.yanwei.util.Util;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.YanweiTextView;

public class CollageDetailFragment extends BaseMainFragment
        implements View.OnClickListener ,GoodsPresenter.OnGoodsDetailListener,PopupGoodSpecification.OnCallSkuBeanListener{
    /**
     * Pages of the ViewPager. Their order must match mTabTitles, because goCommentTab relies on
     * the reviews page being index 2.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTabTitles = new ArrayList<>();

    private GoodsFragment mGoodsFragment;
    private GoodsCommentsFragment mCommentFragment;
    private DetailFragment mDetailFragment;
    /**
     * 1代表显示导航，其他值不显示导航
     */
    static int type;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.ll_daohang)
    LinearLayout llDaoHang;
    @BindView(R.id.iv_shouqi)
    ImageView ivShouQi;
    @BindView(R.id.iv_daohang)
    ImageView ivDaoHang;
    @BindView(R.id.iv_add_or_del)
    ImageView ivAddOrDel;
    @BindView(R.id.left_btn_layout)
    FrameLayout mBuySelfLayout;
    @BindView(R.id.right_btn_layout)
    FrameLayout mBuyGroupLayout;
    @BindView(R.id.buy_self_price)
    TextView mBuySelfPrice;
    @BindView(R.id.buy_group_price)
    TextView mBuyGroupPrice;
    @BindView(R.id.need_group_num)
    TextView mNeedGroupNum;
    @BindView(R.id.red_point)
    View mRedPoint;

    @BindColor(R.color.jia_ge)
    int tabSelectColor;

    @BindColor(R.color.mall_black)
    int tabNormalColor;
    @BindView(R.id.total_sellover_view)
    RelativeLayout mTotalSellOverView;
    @BindView(R.id.left_sellover_view)
    RelativeLayout mLeftSellOverView;
    @BindView(R.id.left_sellover_tv)
    TextView mLeftSellOverTV;
    @BindView(R.id.right_sellover_view)
    RelativeLayout mRightSellOverView;
    @BindView(R.id.sell_over_layout)
    TextView mSellOverFlow;

    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.iv_top_share)
    ImageView topShare;
    @BindView(R.id.title_back)
    YanweiTextView tvBack;

    /**
     * Detail of the current product. It is null until setDetaiData runs, and it is public so other
     * classes can read it.
     */
    public  GoodsDetailBean.DataBean mDataBean;
    private CollageDetailPresenter mPresenter;
    private PopupGoodSpecification specificationPop;
    /**
     * SKU picked in the popup or auto-selected in onSpecificationSucceed; onBuy passes it to the
     * presenter.
     */
    private GoodsDetailSpecificationBean.DataBean.ItemSkuListBean skuBean;
    private String spuSid;
    /**
     * When non-empty, onSpecificationSucceed preselects the SKU whose specific code equals this
     * value.
     */
    private String mSpecificCode;
    private String mChannelCode;
    /**
     * Set to true just before each specification request and reset to false when the fragment
     * becomes invisible.
     */
    private boolean isShowSpePopup;
    /**
     * Set to true only in setBottomView, when the product has a running group that is still short
     * of people. It switches the group button to an invite and sends goBuyGroup to the share
     * screen.
     */
    private boolean isLessPeoPle = false;
    private List<IndexPopBean.DataBean> adIndexList;
    /**
     * One instance, refilled by initShareBean on each detail load. Fields that are not overwritten
     * keep earlier values, for example sharePrice when groupStyle is empty.
     */
    private ShareContentBean shareContentBean = new ShareContentBean();

    /**
     * Only the product id is stored, so initView reads type 0 for fragments created here.
     */
    public static CollageDetailFragment newInstance(String spuId){
        Bundle bundle = new Bundle();
        CollageDetailFragment fragment = new CollageDetailFragment();
        bundle.putString("spuSid",spuId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.collage_detail_layout;
    }

    /**
     * Entry point for loaded detail data. The popup header is refreshed only if initView has
     * already created the popup; the bottom bar and share bean are then rebuilt from the new data.
     */
    public void setDetaiData(GoodsDetailBean.DataBean dataBean){
        this.mDataBean = dataBean;
        if (specificationPop != null) {
            specificationPop.updateHeader(dataBean);
        }
        setBottomView(mDataBean);
        initShareBean(mDataBean);
        getMemberData();//获取头像数据
    }

    public void setTopShare(boolean hasGroup){
        topShare.setVisibility(View.VISIBLE);
    }
    public void setTopShareNormalCollage(){
        topShare.setVisibility(View.VISIBLE);
    }
    public static int getType(){
        return type;
    }


    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        isShowSpePopup = false;

    }

    @Override
    public void initView() {
        // The presenter is created first because its channel code goes into the child pages'
        // arguments in initViewPager.
        mPresenter = new CollageDetailPresenter(this);
        mChannelCode = mPresenter.getChannel();
        // Arguments are read before initViewPager, which passes spuSid to all three pages and uses
        // type to choose navigation visibility.
        if (getArguments() != null) {
            spuSid = getArguments().getString("spuSid");
            type = getArguments().getInt("type", 0);
        }
        //选择规格弹窗
        specificationPop = new PopupGoodSpecification(_mActivity, false, this);
        // The popup starts in group mode. buySelf, buyGroup and joinGroup set the mode again
        // before each purchase.
        specificationPop.setGroup(true);
        specificationPop.setPopupGravity(Gravity.BOTTOM);
        mPresenter.setOnGoodsDetailListener(this);
        initViewPager();
        showOnlineUnRead();//初始化红点
        requestAdvertising();

    }

    /**
     * Besides building the pager, registers this fragment as click listener for the views that
     * onClick dispatches on, and raises the floating navigation controls above the page content.
     */
    private void initViewPager(){
        ivDaoHang.setOnClickListener(this);
        llDaoHang.setOnClickListener(this);
        ivShouQi.setOnClickListener(this);
        ivHome.setOnClickListener(this);
        ivAddOrDel.setOnClickListener(this);
        topShare.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        ivDaoHang.bringToFront();
        ivDaoHang.bringToFront();
        llDaoHang.bringToFront();
        ivShouQi.bringToFront();
        ivHome.bringToFront();
        ivAddOrDel.bringToFront();

        // One Bundle is shared by the goods and detail pages; the reviews page gets its own
        // arguments through newInstance.
        Bundle bundle = new Bundle();
        bundle.putString("spuSid", spuSid);
        bundle.putString("channel", mChannelCode);
        mGoodsFragment = new GoodsFragment();
        mGoodsFragment.setArguments(bundle);
        mGoodsFragment.setCollageDetailFragment(this);
        mDetailFragment = new DetailFragment();
        mDetailFragment.setArguments(bundle);
        mCommentFragment = GoodsCommentsFragment.newInstance(spuSid);
        mTabTitles.add("商品");
        mTabTitles.add("详情");
        mTabTitles.add("评价");
        mFragments.add(mGoodsFragment);
        mFragments.add(mDetailFragment);
        mFragments.add(mCommentFragment);
        // The limit equals the page count (3), so no page is torn down while swiping between tabs.
        mViewPager.setOffscreenPageLimit(mFragments.size());

        // Only type 1 shows the navigation button; for any other value both the button and its
        // panel start invisible.
        if(type==1){
            ivDaoHang.setVisibility(View.VISIBLE);
        }else{
            ivDaoHang.setVisibility(View.INVISIBLE);
            llDaoHang.setVisibility(View.INVISIBLE);
        }

        initIndicator();
    }

    /**
     * Builds the tab strip: one color-changing title per entry in mTabTitles, plus a line
     * indicator in the selected color, bound to the pager.
     */
    private void initIndicator(){
        CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTabTitles == null ? 0 : mTabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(tabNormalColor);
                colorTransitionPagerTitleView.setSelectedColor(tabSelectColor);
                colorTransitionPagerTitleView.setText(mTabTitles.get(index));
                colorTransitionPagerTitleView.setTextSize(14);
                // Each title keeps its own index, so tapping the second title shows the details
                // page (index 1).
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(tabSelectColor);
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Binding lets pager scroll events drive the title color transition and the indicator
        // line.
        ViewPagerHelper.bind(mMagicIndicator,mViewPager);
        mViewPager.setAdapter(new ViewPagerAdapter(mFragments,getChildFragmentManager()));
        mViewPager.setCurrentItem(0);
    }


    /**
     * Chooses the texts of the two buy buttons from the group style, then shows sold-out overlays.
     * The self price always uses the employee price.
     */
    private void setBottomView(GoodsDetailBean.DataBean mDataBean){
        mBuySelfPrice.setText(Util.getSymbol()+mDataBean.getEmployeePrice());
        // "Common" shows the group price. Any other non-empty style shows either a head price or a
        // missing-people invite. An empty style falls back to the plain group price.
        if (!TextUtils.isEmpty(mDataBean.getGroupStyle())) {
            if (mDataBean.getGroupStyle().equals("Common")) {
                setTopShareNormalCollage();
                mBuyGroupPrice.setText(Util.getSymbol() + mDataBean.getGroupPrice());
                mNeedGroupNum.setText(mDataBean.getGroupPeopleNumber() + "人团，去开团");
            } else {
                if(mGoodsFragment!=null){
                    // Posts IsGroupEvent(true) on the default EventBus, but only once initView has
                    // created the goods page.
                    EventBus.getDefault().post(new IsGroupEvent(true));
                }
                // No running group. A head price of "0" reads 团长免单, a head price of "5" reads 团长仅需
                // plus the symbol plus 5, and a missing head price shows the group price.
                if (mDataBean.getGroupBuyingVo() == null) {
                    if (!TextUtils.isEmpty(mDataBean.getGroupHeaderPrice())) {
                        mPresenter.setGroupHeadPrice(mDataBean.getGroupHeaderPrice());
                        if (mDataBean.getGroupHeaderPrice().equals("0")) {
                            mBuyGroupPrice.setText("团长免单");
                        }else {
                            mBuyGroupPrice.setText("团长仅需" + Util.getSymbol() + mDataBean.getGroupHeaderPrice());
                        }
                    } else {
                        mBuyGroupPrice.setText(Util.getSymbol() + mDataBean.getGroupPrice());
                    }
                    mNeedGroupNum.setText(mDataBean.getGroupPeopleNumber() + "人团，去开团");
                } else {
                    // Running group. Only a non-empty lessPeople changes the texts: "2" gives
                    // 还差2人拼成 and sets isLessPeoPle. Otherwise both texts keep what the layout or
                    // an earlier call set.
                    if (!TextUtils.isEmpty(mDataBean.getLessPeople())) {
                        isLessPeoPle = true;
                        mBuyGroupPrice.setText("还差" + mDataBean.getLessPeople() + "人拼成");
                        mNeedGroupNum.setText("邀请参团");
                    }
                }
            }
        }else{
            mBuyGroupPrice.setText(Util.getSymbol() + mDataBean.getGroupPrice());
            mNeedGroupNum.setText(mDataBean.getGroupPeopleNumber() + "人团，去开团");
        }

        //判断售完的情况
        boolean selfComplete = true;
        boolean groupComplete = true;
        if (!"ITM_OFFLINE".equals(mDataBean.getState()) && mDataBean.getInventoryCount() > 0) {
            selfComplete = false;
        }
        if (mDataBean.getGroupInventory() > 0) {
            groupComplete = false;
        }
        // With the single-buy button shown, both buys sold out shows the full overlay, and
        // otherwise only the sold-out side is covered. With the button hidden, only the group
        // overlay can appear. Overlays are only ever made visible here, so a later call does not
        // hide an earlier one.
        if (mDataBean.getGroupDisplayOriginal() == 1) {//是否展示原价
            mBuySelfLayout.setVisibility(View.VISIBLE);
            //售完
            if (selfComplete && groupComplete) {
                mSellOverFlow.setVisibility(View.VISIBLE);
                mTotalSellOverView.setVisibility(View.VISIBLE);
                //单买售完
            } else if (selfComplete && !groupComplete) {
                mLeftSellOverView.setVisibility(View.VISIBLE);
                //拼团售完
            } else if (groupComplete && !selfComplete) {
                mRightSellOverView.setVisibility(View.VISIBLE);
            }
        } else {

            mBuySelfLayout.setVisibility(View.GONE);
            if (groupComplete) {
                mRightSellOverView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Acts only for "Common" style with group type 5; other products keep the prices set in
     * setBottomView. Example: a SKU with group price "19" sets the group button to the symbol plus
     * 19 and forwards all three prices to the goods page.
     */
    public void updatePirce(String salePrice,String sellingPrice,String empPrice){
        if (mDataBean !=null && "Common".equals(mDataBean.getGroupStyle()) && 5 == mDataBean.getGroupType()) {
            mGoodsFragment.updateGoodsPirce(salePrice,sellingPrice,empPrice);
            mBuyGroupPrice.setText(Util.getSymbol() + salePrice);
        }
    }
    //判断是否结束提供给外部调用
    public void setGroupEndUI(){
        // Greys out the group button and blocks its clicks. Nothing in this class enables it
        // again.
        mBuyGroupLayout.setBackgroundColor(ContextCompat.getColor(_mActivity,R.color.can_not_click));
        mBuyGroupLayout.setClickable(false);
    }

    public void getMemberData(){
        // Uses spuSid from the arguments, so it works even before mDataBean is set.
        mPresenter.getCollageMembers(spuSid);
    }
    public void setMemberData(CollageMemberEntity collageMemberEntity){
        // Requires initView to have created mGoodsFragment.
        mGoodsFragment.setMemberView(collageMemberEntity);
    }



    /**
     * 请求在线客服红点数量
     */
    public void showOnlineUnRead() {
        // CustomerUtil updates mRedPoint with the unread count of the online customer service.
        CustomerUtil.getInstance().getUnReadView(_mActivity , mRedPoint);
    }

    /**
     * 打开聊天页面  商品
     */
    @OnClick(R.id.iv_customer_service)
    void startCustomerService() {
        // Passes the current product, which may still be null, along with the red point view so
        // the chat can refer to the goods.
        CustomerUtil.getInstance().openChatGoods(_mActivity ,mDataBean , mRedPoint );
    }

    /**
     * Passes straight to goBuyGroup; buyGroup reaches the group purchase flow through it.
     */
    private void checkNeedShare() {
        goBuyGroup();
    }

    /**
     * For style "Group" the share shows the head price and head discount. For other non-empty
     * styles it shows the group price and group discount. For an empty style the price and
     * discount are left as they were.
     */
    private void initShareBean(GoodsDetailBean.DataBean dataBean){
        if (!TextUtils.isEmpty(dataBean.getGroupStyle())) {
            if(dataBean.getGroupStyle().equals("Group")){
                shareContentBean.sharePrice = dataBean.getGroupHeaderPrice();
                shareContentBean.discount = dataBean.getGroupHeadDiscount();
            }else {
                shareContentBean.sharePrice = dataBean.getGroupPrice();
                shareContentBean.discount = dataBean.getGroupDiscount();
            }
        }
        String title = dataBean.getTitle();
        if (dataBean.isPolicyDefault()) {
            shareContentBean.baoyou = true;
        } else {
            shareContentBean.baoyou = false;
        }
        shareContentBean.regularPrice = dataBean.getSellingPrice();
        shareContentBean.goodsTitle = dataBean.getTitle();
        shareContentBean.goodsSubTitle = dataBean.getSubTitle();
        shareContentBean.spuId = dataBean.getSid();
        shareContentBean.shareImage = dataBean.getMainImagePath();
        shareContentBean.mainimage = dataBean.getMainImagePath();
        // wxPriceState is 1 when the share type is SELLING_PRICE and 2 for any other value,
        // including null.
        if ("SELLING_PRICE".equals(dataBean.getShareType())) {
            shareContentBean.wxPriceState = 1;
        } else {
            shareContentBean.wxPriceState = 2;
        }
        shareContentBean.shareTitle = title;
        shareContentBean.spuId = dataBean.getSid();
        shareContentBean.shareGroup = 0;
    }

    @OnClick(R.id.left_btn_layout)
    void buySelf() {
        // Mode 1 and a non-group popup mark a single purchase at the normal price.
        buildTye = 1;
        specificationPop.setGroup(false);
        gotoBuy(1);
    }

    /**
     * Remembers the flag of the last joinGroup call. gotoBuy reads it for products whose group
     * type is not 5, so after an invitation join, later buy clicks open the share screen instead
     * of the popup.
     */
    private boolean invitation;

    /**
     * With invitation set, opens the share screen for the given group. Otherwise stores the group
     * id on the presenter and requests specifications in mode 3 for joining.
     */
    public void  joinGroup(String groupId ,boolean invitation ,int remainAccount) {
        this.invitation = invitation;
        if (invitation) {
            mDataBean.setGroupBuyingSid(groupId);
            String price = mDataBean.getGroupPrice();
            String need = mDataBean.getTitle();
            // Example: remainAccount 2, group price "9.9" and title "Tea" give
            // 【仅剩2个名额】我9.9元拼到了Tea.
            ShareContentBean contentBean = new ShareBeanWrapper(mDataBean ,"【仅剩"+remainAccount+"个名额】我"+price+"元拼到了"+need ,isLessPeoPle).build();
            Intent intent = new Intent(_mActivity, GoodShareActivity.class);
            Bundle  bundle = new Bundle();
            bundle.putSerializable("goods_post", contentBean);
            bundle.putBoolean("isCollage", true);
            bundle.putString("channel", mChannelCode);
            intent.putExtras(bundle);
            startActivity(intent);
        }else {
            // The group id reaches the presenter before the specification request, so the purchase
            // that follows carries it.
            mPresenter.setGroupId(groupId);
            specificationPop.setGroup(true);
            specificationPop.setBuildTye(3);
            specificationPop.updateHeader(mDataBean);
            gotoBuy(3) ;
        }


    }


    /**
     * Records the last bottom button pressed: 1 for single buy, 2 for group buy.
     */
    private int buildTye;
    @OnClick(R.id.right_btn_layout)
    void buyGroup() {
        buildTye = 2;
        specificationPop.setGroup(true);
        checkNeedShare();
    }
    /**
     * Shares only when isLessPeoPle is set, mDataBean exists, the group type is 5 and the sid is
     * non-empty; a type-5 product with an empty sid does nothing. Every other case requests
     * specifications in mode 2.
     */
    private void goBuyGroup() {
        if (isLessPeoPle) {
            if(mDataBean !=null  ){
                if(mDataBean.getGroupType() == 5){
                    if(mDataBean!=null && !TextUtils.isEmpty(mDataBean.getSid())){
                        // Takes the sid of the running group from getGroupBuyingVo, which
                        // setBottomView found non-null when it set isLessPeoPle.
                        mDataBean.setGroupBuyingSid(mDataBean.getGroupBuyingVo().getSid());
                        String needPerson  = mDataBean.getLessPeople();
                        String price = mDataBean.getGroupPrice();
                        String title = mDataBean.getTitle();
                        // The slot count in the title comes from lessPeople, the same value shown
                        // on the group button.
                        ShareContentBean bean = new ShareBeanWrapper(mDataBean ,"【仅剩"+needPerson+"个名额】我"+price+"元拼到了"+title ,isLessPeoPle).build();
                        Intent intent = new Intent(_mActivity,GoodShareActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("channel", mChannelCode);
                        bundle.putSerializable("goods_post",bean);
                        bundle.putBoolean("isCollage", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }else {
                    gotoBuy(2);
                }
            }else {
                gotoBuy(2);
            }

        }else {
            gotoBuy(2);
        }
    }

    public void creatGroup(){
        if(mDataBean!=null){
            // Asks the presenter to create a group for this product; the top share icon calls this
            // for styles other than "Group".
            mPresenter.createGroup(mDataBean.getSid());
        }
    }

    public void goCommentTab(){
        // Index 2 is the reviews tab (评价), the third page added in initViewPager.
        mViewPager.setCurrentItem(2);
    }

    /**
     * Stores the group id on the detail data and opens the share screen. An empty id or a missing
     * product does nothing.
     */
    public void setGroupBuyId(String groupBuyId) {
        if(mDataBean==null || TextUtils.isEmpty(groupBuyId)){
            return;
        }
        mDataBean.setGroupBuyingSid(groupBuyId);
        ShareContentBean bean;
        if (mDataBean.getGroupStyle().equals("Group")) {//仅团长的时候

            // The name falls back to the nickname when it is empty or the literal "null", and
            // double quotes are removed, so a stored name "Amy" in quotes becomes Amy.
            String nickName = AppConfig.getInstance().getName();

            if(nickName.equals("")) {
                nickName = AppConfig.getInstance().getNickName();
            }
            if(nickName.equals("null"))
                nickName = AppConfig.getInstance().getNickName();
            nickName = nickName.replace("\"", "");
            String title = nickName + "邀你当团长，"+mDataBean.getGroupHeaderPrice()+"元拿下" + mDataBean.getTitle();
            bean = new ShareBeanWrapper(mDataBean, title).build();
        } else {
            // The sharer already fills one slot, so a three-person group advertises 【仅剩2个名额】.
            int i = mDataBean.getGroupPeopleNumber() - 1;
            String price = mDataBean.getGroupPrice();
            String need = mDataBean.getTitle();
            bean = new ShareBeanWrapper(mDataBean, "【仅剩" + i + "个名额】我" + price + "元拼到了" + need, isLessPeoPle).build();

        }

        Intent intent = new Intent(_mActivity, GoodShareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("goods_post", bean);
        bundle.putBoolean("isCollage", true);
        bundle.putString("channel", mChannelCode);
        intent.putExtras(bundle);
        startActivity(intent);

    }
    /**
     * 获取sku
     */
    private void gotoBuy(int type) {

        // The parameter type (1 single, 2 group, 3 join) shadows the static field and is forwarded
        // to the specification request. The popup is shown later, when onSpecificationSucceed
        // receives the result.
        if (mDataBean==null ) {
            return;
        }
        // Group type 5 always goes through the specification popup, whatever the invitation flag
        // says.
        if (mDataBean.getGroupType() == 5) {
            isShowSpePopup = true;
            mPresenter.getGoodsSpecificationBySid(spuSid ,type);

        }else{
            if(mDataBean!=null ){
                // After an invitation join, the share screen opens with a default share bean and
                // no isCollage flag.
                if (invitation) {
                    ShareContentBean shareContentBean = new ShareBeanWrapper(mDataBean).build();
                    Intent intent = new Intent(_mActivity, GoodShareActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("goods_post", shareContentBean);
                    bundle.putString("channel", mChannelCode);
                    intent.putExtras(bundle);
                    startActivity(intent);

                }else{
                    isShowSpePopup = true;
                    mPresenter.getGoodsSpecificationBySid(spuSid,type);
                }

            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops every video player on pause, so a video on the goods page does not keep playing
        // off screen.
        JzvdStd.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        // Assumes initView has created the goods page. The presenter's bus registration is dropped
        // before the base class finishes destruction.
        mGoodsFragment.onDestroyed();
        if(null != mPresenter) {
            mPresenter.unRegisterBus();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        ObjectAnimator animator;
        switch (view.getId()) {
            case R.id.iv_shouqi:
                // Slides the navigation panel right by its own width until it is off screen, over
                // 500 ms.
                animator = ObjectAnimator.ofFloat(llDaoHang, "translationX", 0, llDaoHang.getWidth());
                animator.setDuration(500);
                animator.start();
                //监听动画结束或者取消，让导航按钮显示出来
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                        ivDaoHang.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        ivDaoHang.setVisibility(View.VISIBLE);
                    }
                });
                break;
            case R.id.iv_daohang:
                // Swaps the button for the panel and slides the panel in from its own width to
                // offset 0.
                ivDaoHang.setVisibility(View.GONE);
                llDaoHang.setVisibility(View.VISIBLE);
                animator = ObjectAnimator.ofFloat(llDaoHang, "translationX", llDaoHang.getWidth(), 0);
                animator.setDuration(500);
                animator.start();
                break;
            case R.id.iv_top_share:
                if(mDataBean!=null){
                    if(!TextUtils.isEmpty(mDataBean.getGroupStyle())){
                        // A head-only group shares an invitation to become head, with isHeadGroup
                        // set. Other styles first create a group, and an empty style does nothing.
                        if (mDataBean.getGroupStyle().equals("Group")) {//仅团长的时候

                            String nickName = AppConfig.getInstance().getName();

                            if(nickName.equals("")) {
                                nickName = AppConfig.getInstance().getNickName();
                            }
                            if(nickName.equals("null"))
                                nickName = AppConfig.getInstance().getNickName();
                            nickName = nickName.replace("\"", "");
                            String title = nickName + "邀你当团长，"+mDataBean.getGroupHeaderPrice()+"元拿下" + mDataBean.getTitle();
                            ShareContentBean bean = new ShareBeanWrapper(mDataBean, title).build();
                            Intent intent = new Intent(_mActivity, GoodShareActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("goods_post", bean);
                            bundle.putBoolean("isHeadGroup",true);
                            bundle.putString("channel", mChannelCode);
                            intent.putExtras(bundle);
                            startActivity(intent);

                        }else{
                            creatGroup();
                        }
                    }
                }
                break;
            case R.id.title_back:
                pop();
                break;

            default:
                break;
        }
    }


    /**
     * These presenter callbacks are left empty here; this screen receives detail data through
     * setDetaiData.
     */
    @Override
    public void onGoodsDetailSucceed(GoodsDetailBean.DataBean bean) {

    }

    @Override
    public void onGoodsDetailFailed(String message) {

    }

    @Override
    public void onCommissionSuccess(CommissionBean commissionBean) {

    }

    @Override
    public void onAreaSupportDeliver(int mCanSupportDeliver, String canSupportDeliverMessage) {

    }

    @Override
    public void onBuyBtnStatus(boolean isCanBuySelf, String canBuySelfMessage) {

    }

    @Override
    public void onFreightSuccess(String freightPrice) {

    }

    @Override
    public void onSpecificationSucceed(GoodsDetailSpecificationBean bean) {
        // With a preset specific code, the popup selects the matching SKU and updates the prices
        // from it; if no code matches, nothing is selected.
        dismissDialogLoading();
        if (!TextUtils.isEmpty(mSpecificCode)) {
            specificationPop.updateSpecification(mSpecificCode, bean);
            if (bean.getData() != null && bean.getData().getItemSkuList().size() > 0) {
                for (int i = 0; i < bean.getData().getItemSkuList().size(); i++) {
                    if (mSpecificCode.equals(bean.getData().getItemSkuList().get(i).getSpecificCode())) {
                        skuBean = bean.getData().getItemSkuList().get(i);
                        specificationPop.updateSku(skuBean);
                        onPopSku(bean.getData().getItemSkuList().get(i));
                        break;
                    }
                }
            }
        } else {
            // Without a preset code, a product with exactly one SKU gets it preselected. Its count
            // is the minimum count when that is above 1 and 1 otherwise, so a minimum of 3 gives 3
            // and a minimum of 0 gives 1.
            if (bean.getData().getItemSkuList().size() == 1) {
                skuBean = bean.getData().getItemSkuList().get(0);
                skuBean.setGoodsCount(skuBean.getMinCount() > 1 ? skuBean.getMinCount() : 1);
                specificationPop.updateSku(skuBean);
                onPopSku(skuBean);
            }
            specificationPop.updateSpecification(bean);
        }
        // The popup opens on both paths once its data has been updated.
        specificationPop.showPopupWindow();

    }

    @Override
    public void onSpecificationFailed(String message) {
        // Shows the error at the bottom of the screen and dismisses the loading dialog; the popup
        // is not opened.
        ToastUtil.showBottom(message);
        dismissDialogLoading();

    }

    @Override
    public void onAddShopCar() {

    }

    @Override
    public void onPopSku(GoodsDetailSpecificationBean.DataBean.ItemSkuListBean skuBean) {
        // Keeps the latest selection for onBuy and refreshes the prices. Prices change only for
        // "Common" type-5 products, as decided in updatePirce.
        this.skuBean = skuBean;
        updatePirce(skuBean.getGroupPrice(),skuBean.getSellingPrice(),skuBean.getEmployeePrice());
    }

    @Override
    public void onBuy() {
        // Hands the current SKU and product to the presenter, then closes the popup and the
        // loading dialog.
        mPresenter.setSkuData(skuBean,mDataBean);
        specificationPop.dismiss();
        dismissDialogLoading();
    }

    @Override
    public void onAddressEmpty() {

    }

    @Override
    public void onAddressSuccess(List<AddressBean> beans) {

    }
    /**
     * Fetches the detail-page ads on the scheduler set by RxUtils. Errors and completion are
     * ignored, so adIndexList keeps its previous value on failure.
     */
    public void requestAdvertising(){
        HttpUtil.getInstance().getTaipingInterface().getAdGoodsDetail()
                .compose(RxUtils.<ResponseBean<List<IndexPopBean.DataBean>>>rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<IndexPopBean.DataBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBean<List<IndexPopBean.DataBean>> listResponseBean) {
                        // The list is cached for getAdIndexList and pushed to the goods page as
                        // banner data if that page exists.
                        adIndexList = listResponseBean.getData();
                        if(mGoodsFragment!=null){
                            mGoodsFragment.wrapBannerData(adIndexList);
                        }
                    }
                });
    }

    /**
     * Returns null until the ad request has delivered a response.
     */
    public List<IndexPopBean.DataBean> getAdIndexList(){
        return adIndexList;
    }

}
