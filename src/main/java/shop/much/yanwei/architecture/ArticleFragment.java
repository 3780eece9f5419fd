/*
 * Shows article channels as swipeable pages with a tab strip of channel titles above them. When
 * lazy init runs, the presenter is asked for channels, and the success callback builds one list
 * page per channel before building one title tab per channel bound to the pager. A channel name
 * can arrive at any time through an EventBus HomeEvent; it is kept in channelName and applied by
 * pageIndicator both on the event and after each channel load, so a name received before the
 * channels exist still takes effect later. The search and channel-manager buttons open pages
 * through the parent MainFragment, and a matching result from the manager reloads the channels.
 */
package shop.much.yanwei.architecture;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import shop.much.yanwei.MainFragment;
import shop.much.yanwei.R;
import shop.much.yanwei.adapter.FragmentAdapter;
import shop.much.yanwei.architecture.article.ArticleListDelegate;
import shop.much.yanwei.architecture.article.ArticleManagerFragment;
import shop.much.yanwei.architecture.article.ArticleSearchFragment;
import shop.much.yanwei.architecture.article.entity.ArticleChannelBean;
import shop.much.yanwei.architecture.article.presenter.ArticleChannelPresenter;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.event.HomeEvent;
import shop.much.yanwei.widget.YanweiTextView;

public class ArticleFragment extends BaseMainFragment
        implements ArticleChannelPresenter.OnArticleChannelListener{

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_lanmu_set)
    YanweiTextView tvLanmuSet;
    @BindView(R.id.tv_search)
    YanweiTextView tvSearch;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;

    @BindColor(R.color.jia_ge)
    int colorRed;

    @BindColor(R.color.mall_black)
    int colorBlack;

    private FragmentAdapter mPagerAdapter;
    private ArticleChannelPresenter mPresenter;

    /**
     * Set from the last channel load and read by pageIndicator; it stays null until the first
     * success callback, so event-driven jumps do nothing before then.
     */
    List<ArticleChannelBean> channels;

    /**
     * Target channel from the latest HomeEvent; it is never cleared, so every later channel reload
     * jumps to this same channel again.
     */
    String channelName;

    public static ArticleFragment newInstance() {
        ArticleFragment articleFragment = new ArticleFragment();
        Bundle bundle = new Bundle();
        articleFragment.setArguments(bundle);
        return articleFragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_article;
    }

    @Override
    public void initView() {
        // Only the first call creates the presenter and registers this fragment as its listener,
        // so repeated view setup keeps the same presenter.
        if (null == mPresenter) {
            mPresenter = new ArticleChannelPresenter();
            mPresenter.setOnArticleChannelListener(this);
        }
        // Paired with the unregister in onDestroy; while registered, HomeEvent posts reach
        // onEventChannel on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 切换到事件中指定的栏目
     *
     * @param event 事件类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChannel(HomeEvent event) {
        if (null != event) {
            channelName = event.getChannelName();
            pageIndicator(channels);
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Loading starts on lazy init rather than in initView, and the channel results are
        // delivered to this class's listener methods.
        mPresenter.getArticleChannels();
        mPresenter.getAdvertRule();
    }

    @Override
    public void onSucceed(List<ArticleChannelBean> beans) {
        // Pages are built before tabs because initChannel binds the indicator to the pager and may
        // jump to a page, which needs the adapter already in place.
        initViewPager(beans);
        initChannel(beans);
    }

    @Override
    public void onFailed(String msg) {

    }

    @OnClick({R.id.tv_lanmu_set, R.id.tv_search})
    void onViewClickListenr(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                ((MainFragment)getParentFragment()).start(new ArticleSearchFragment());
                break;
            case R.id.tv_lanmu_set:
                ((MainFragment)getParentFragment()).startForResult(new ArticleManagerFragment(), 201);
                break;
            default:
                break;
        }
    }

    private void initChannel(List<ArticleChannelBean> beans) {
        this.channels = beans;
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return beans.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(colorBlack);
                titleView.setSelectedColor(colorRed);
                titleView.setText(beans.get(index).getChannelName());
                titleView.setTextSize(15);
                // Titles and pages come from the same list in the same order, so tapping title i
                // selects channel i's page.
                titleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning no indicator means no line is drawn under the titles; only the title
                // colour change marks the selection.
                return null;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Makes the tab strip follow the pager's scrolling and page changes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        // Applies a channel name that arrived earlier, such as a HomeEvent posted before this load
        // finished.
        pageIndicator(channels);
    }


    /**
     * 定位到指定的位置
     */
    private void pageIndicator(List<ArticleChannelBean> beans) {
        // Leaves the current page unchanged when there is no target name, the views are not bound,
        // or the channels are missing or empty.
        if (TextUtils.isEmpty(channelName) || null == mMagicIndicator || null == mViewPager
                || null == beans || beans.size() <= 0) {
            return;
        }
        // Only the first exact name match is used, e.g. names [A, B, C] with channelName B selects
        // index 1 in both the indicator and the pager; no match leaves the page as it is.
        for (int i = 0; i < beans.size(); i++) {
            if (channelName.equals(beans.get(i).getChannelName())) {
                mMagicIndicator.onPageSelected(i);
                mViewPager.setCurrentItem(i, true);
                break;
            }
        }
    }

    private void initViewPager(List<ArticleChannelBean> beans) {
        List<Fragment> fragments = new ArrayList<>();
        for (ArticleChannelBean mbean : beans) {
            fragments.add(ArticleListDelegate.newInstance(mbean));
        }
        mPagerAdapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(mPagerAdapter);
        // Keeps every channel page alive instead of only the neighbours; with zero channels
        // ViewPager raises the limit to its minimum of 1.
        mViewPager.setOffscreenPageLimit(beans.size());
    }

    public void startBrotherFragment(BaseFragment targetFragment) {
        ((MainFragment)getParentFragment()).startBrotherFragment(targetFragment);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only the manager page opened with code 201 returning 202 triggers a reload, which
        // rebuilds the pager and tabs through the success callback.
        if(requestCode == 201 && resultCode == 202){
            mPresenter.getArticleChannels();
        }
    }
}
