/*
 * Shows search results for one keyword in two pages: articles at index 0 and authors at index 1,
 * each built with the keyword from the fragment arguments. Two text tabs above the pager mark the
 * current page by color; setSelected(true) highlights the article tab and false highlights the
 * author tab. A swipe, through the page listener, and a tab tap both end in setSelected. Tapping
 * back or the search field calls pop().
 */
package shop.much.yanwei.architecture.article;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.adapter.FragmentAdapter;
import shop.much.yanwei.architecture.article.presenter.ArticleSearchResultPresenter;
import shop.much.yanwei.architecture.article.view.IArticleSearchResultView;
import shop.much.yanwei.base.BaseDelegate;

public class AritcleSearchResultFragment extends BaseDelegate<IArticleSearchResultView, ArticleSearchResultPresenter> implements IArticleSearchResultView {

    /**
     * Bundle key under which newInstance stores the keyword and onBindView reads it back.
     */
    private static final String KEY_WORD = "key_word";

    public static AritcleSearchResultFragment newInstance(String key) {
        AritcleSearchResultFragment fragment = new AritcleSearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_WORD, key);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.article_search_result;
    }

    @Override
    public ArticleSearchResultPresenter createPresenter() {
        isUseToolBar = false;
        return new ArticleSearchResultPresenter();
    }

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tv_article)
    TextView tvArticle;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.search_edit)
    TextView etSearch;

    private List<Fragment> fragments = new ArrayList<>();
    private FragmentAdapter mAdapter;

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        // The keyword is shown in the search field and passed to both result pages.
        String key = getArguments().getString(KEY_WORD);
        etSearch.setText(key);
        fragments.add(ArticlesResultFragment.newInstance(key));
        fragments.add(AuthorsResultFragment.newInstance(key));
        // The listener field is already set at this point, because field initializers run when the
        // fragment is constructed, before any view is bound.
        viewPager.addOnPageChangeListener(onPageChangeListener);
        mAdapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(mAdapter);
    }

    /**
     * Only onPageSelected acts: page 0 highlights the article tab and any other page highlights
     * the author tab.
     */
    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            boolean b = i == 0;
            setSelected(b);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };


    /**
     * Example: a true flag paints tvArticle jia_ge and tvAuthor mall_black; a false flag swaps the
     * two colors.
     */
    private void setSelected(boolean flag) {
        tvArticle.setTextColor(flag ? getResources().getColor(R.color.jia_ge) : getResources().getColor(R.color.mall_black));
        tvAuthor.setTextColor(flag ? getResources().getColor(R.color.mall_black) : getResources().getColor(R.color.jia_ge));
    }

    /**
     * The colors are set directly because setCurrentItem on the page already shown does not call
     * onPageSelected. The search field is not edited here; a tap on it, like a tap on back, calls
     * pop().
     */
    @OnClick({R.id.tv_article, R.id.tv_author, R.id.back, R.id.search_edit})
    public void onSelected(View view) {
        switch (view.getId()) {
            case R.id.back:
            case R.id.search_edit:
                pop();
                break;
            case R.id.tv_article:
                setSelected(true);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_author:
                setSelected(false);
                viewPager.setCurrentItem(1);
                break;
        }
    }
}
