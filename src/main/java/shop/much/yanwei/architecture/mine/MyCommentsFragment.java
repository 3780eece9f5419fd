/*
 * Shows the user's reviews: a header with an avatar and two counters sits above a ViewPager whose
 * tabs hold orders awaiting review and reviews already written. initView builds the two child
 * fragments and the tab bar. Both initView and onSupportVisible start a chain of requests:
 * getTips, then getCommentNumber, then possibly getMayBeCoin. The coinTips field is shared along
 * that chain. getTips sets it and passes it to the order list, and getCommentNumber uses it to
 * choose whether the second counter shows the written-review count or the expected coin reward
 * from getMayBeCoin.
 */
package shop.much.yanwei.architecture.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import de.hdodenhof.circleimageview.CircleImageView;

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

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.article.adapter.ViewPagerAdapter;
import shop.much.yanwei.architecture.mine.bean.CoinTipsBean;
import shop.much.yanwei.architecture.order.OrderListFragment;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.bean.CommentNumberBean;
import shop.much.yanwei.bean.MaybeCoinBena;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.image.GlideHelper;

public class MyCommentsFragment extends BaseMainFragment{

    @BindView(R.id.head_photo) CircleImageView headPhoto;
    @BindView(R.id.magic_indicator) MagicIndicator magicIndicator;
    @BindView(R.id.tv_wait_number) TextView tvWaitNumber;
    @BindView(R.id.tv_has_number) TextView tvHasNumber;
    @BindView(R.id.tv_has)TextView tvHas;
    @BindView(R.id.comment_vp) ViewPager mViewPager;
    /**
     * Used for the selected tab title and the indicator line; colorBlack is the unselected title
     * color.
     */
    @BindColor(R.color.jia_ge) int colorRed;
    @BindColor(R.color.mall_grey_2) int colorBlack;
    ViewPagerAdapter viewPagerAdapter;
    /**
     * Titles must stay in the same order as the fragments added to mFragments, because a tab's
     * index is used as the page index.
     */
    String[] titles = {"待评价","已评价"};
    private List<Fragment> mFragments = new ArrayList<>();
    private OrderListFragment orderFragment;
    private CommentedFragment commentedFragment;
    /**
     * Null until getTips gets an accepted response. Once set, later failed or rejected responses
     * leave it unchanged.
     */
    private String coinTips;

    public static MyCommentsFragment newInstance() {
        Bundle args = new Bundle();
        MyCommentsFragment fragment = new MyCommentsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_my_comments;
    }

    @Override
    public void initView() {
        setTitle("我的评价");
        GlideHelper.loadPicWithAvator(_mActivity, AppConfig.getInstance().getUserAvatar(),headPhoto);
        // coinTips is normally still null at this point. The real value is pushed later through
        // setTips when getTips succeeds.
        orderFragment = OrderListFragment.newInstance(10, coinTips, true);
        commentedFragment = new CommentedFragment();
        mFragments.add(orderFragment);
        mFragments.add(commentedFragment);
        initViewPager();
        init();
    }

    @Override
    public void onSupportVisible() {
        // Reruns the request chain so the counters are refreshed each time the fragment becomes
        // visible again.
        super.onSupportVisible();
        init();
    }

    private void getCommentNumber(){
        HttpUtil.getInstance().getMallInterface().getCommentNumber()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<CommentNumberBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CommentNumberBean commentNumberBean) {
                        // Only a 200 code with data updates the counters; errors and other codes
                        // leave the earlier text in place. Example: a notCommentNum of 3 shows
                        // "3". The "" + prefix turns the int into a String, so setText does not
                        // treat it as a resource id.
                        if(commentNumberBean.getCode() == 200 && commentNumberBean.getData() != null){
                            tvWaitNumber.setText("" + commentNumberBean.getData().getNotCommentNum());
                            // With tips present, the second counter is relabelled and its number
                            // is left to getMayBeCoin. Without tips, it shows commentedNum.
                            if(!TextUtils.isEmpty(coinTips)){
                                tvHas.setText("预计可得惠点");
                                getMayBeCoin();
                            }else{
                                tvHas.setText("已评价");
                                tvHasNumber.setText("" + commentNumberBean.getData().getCommentedNum());
                            }
                        }
                    }
                });
    }

    private void getMayBeCoin(){
        HttpUtil.getInstance().getTaipingInterface().getMayBeCoin()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<MaybeCoinBena>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(MaybeCoinBena maybeCoinBena) {
                        // A missing or empty rewardCoin leaves the previous text in tvHasNumber.
                        if(maybeCoinBena.getData() != null){
                            if(!TextUtils.isEmpty(maybeCoinBena.getData().getRewardCoin())) {
                                tvHasNumber.setText(maybeCoinBena.getData().getRewardCoin());
                            }
                        }
                    }
                });
    }

    private void getTips(){
        HttpUtil.getInstance().getTaipingInterface().getCoinTips(AppConfig.getInstance().getChannel())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<CoinTipsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The counters still load when the tips request fails, just without tips.
                        getCommentNumber();
                    }

                    @Override
                    public void onNext(CoinTipsBean bean) {
                        // Tips are accepted only when the code is 200, data is present and the id
                        // is positive.
                        if(bean.getCode() == 200 && bean.getData() != null && bean.getData().getId() > 0){
                            coinTips = bean.getData().getTipsContent();
                            orderFragment.setTips(coinTips);
                        }
                        // Runs after tips are handled either way, so getCommentNumber sees the
                        // updated coinTips.
                        getCommentNumber();

                    }
                });
    }

    private void init(){
        getTips();
    }

    private void initViewPager(){
        // The pages are managed by this fragment's child fragment manager, so they belong to this
        // screen rather than the activity.
        viewPagerAdapter = new ViewPagerAdapter(mFragments,getChildFragmentManager());

        mViewPager.setAdapter(viewPagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
        // Adjust mode spreads the titles evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                final ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(colorBlack);
                colorTransitionPagerTitleView.setSelectedColor(colorRed);
                colorTransitionPagerTitleView.setText(titles[index]);
                // index is captured for each title, so clicking a title switches the pager to that
                // page.
                colorTransitionPagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(1);
                linePagerIndicator.setColors(colorRed);
                return linePagerIndicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator's selected title and line in step with pager swipes.
        ViewPagerHelper.bind(magicIndicator,mViewPager);
        mViewPager.setCurrentItem(0);
    }
}
