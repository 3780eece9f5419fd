/*
 * Article search page. It loads saved search history when first shown and lays each saved keyword
 * out as a tappable chip. A query can be submitted from the keyboard's search action, the search
 * icon or a chip tap. Queries go to the presenter's addSearch; once the presenter reports through
 * onSaveSuccess, the page opens the result fragment with that value and hides the keyboard. mDatas
 * holds the history last delivered by setHistoryData, and the delete button reads it to send every
 * history ID in one comma-separated string.
 */
package shop.much.yanwei.architecture.article;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.article.entity.SearchHistoryBean;
import shop.much.yanwei.architecture.article.presenter.ArticleSearchPresenter;
import shop.much.yanwei.architecture.article.view.IArticleSearchView;
import shop.much.yanwei.base.BaseDelegate;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.ContainsEmojiEditText;
import shop.much.yanwei.widget.FluidLayout;

public class ArticleSearchFragment extends
        BaseDelegate<IArticleSearchView, ArticleSearchPresenter> implements IArticleSearchView {

    @BindView(R.id.search_edit)
    ContainsEmojiEditText mEmojiEditText;

    @BindView(R.id.fluid_layout)
    FluidLayout mFluidLayout;

    private List<SearchHistoryBean> mDatas = new ArrayList<>();//搜索历史

    @Override
    public Object setLayout() {
        return R.layout.article_search_layout;
    }


    @Override
    public ArticleSearchPresenter createPresenter() {
        isUseToolBar = false;
        return new ArticleSearchPresenter();
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        // Returning false leaves the IME action to the editor's default handling after search
        // runs.
        mEmojiEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
            }
            return false;
        });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // History is requested on lazy init rather than in onBindView, so it loads when the page
        // first becomes visible.
        mPresenter.getSearchHistory();
    }

    @OnClick({R.id.search_cancel, R.id.tv_delete, R.id.search_ic_search})
    void onViewClickListener(View view) {
        switch (view.getId()) {
            case R.id.search_ic_search:
                search();
                break;
            case R.id.search_cancel:
                pop();
                break;
            case R.id.tv_delete:
                // Joins every history ID with commas and then strips the trailing comma. For
                // example, IDs 3 and 7 build "3,7," and send "3,7". With no history the builder
                // stays empty and nothing is sent.
                StringBuilder stringBuilder = new StringBuilder();
                if (mDatas.size() > 0) {
                    for (int i = 0; i < mDatas.size(); i++) {
                        stringBuilder.append(mDatas.get(i).getHistoryId());
                        stringBuilder.append(",");
                    }
                }
                if (stringBuilder.length() == 0) {
                    return;
                }
                String ids = stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
                mPresenter.deleteSearch(ids);
                break;
        }
    }

    /**
     * 搜索历史数据回调
     */
    @Override
    public void setHistoryData(List<SearchHistoryBean> datas) {
        // Replaces the list reference so the delete action uses the latest history.
        mDatas = datas;
        createHistory(datas);
    }

    private void createHistory(List<SearchHistoryBean> mDatas) {
        // Clears the old chips first, so each delivery rebuilds the layout instead of appending
        // duplicates.
        mFluidLayout.removeAllViews();

        for (int i = 0; i < mDatas.size(); i++) {
            SearchHistoryBean bean = mDatas.get(i);
            View view = LayoutInflater.from(getContext()).inflate(
                    R.layout.adapter_news_article_search, null, false);
            TextView textView1 = view.findViewById(R.id.history_text);
            textView1.setText(bean.getKeyword());
            // Copies the chip's keyword into the search box and runs search, so chip taps go
            // through the same trim and empty check as typed queries.
            view.setOnClickListener(v -> {
                mEmojiEditText.setText(textView1.getText());
                search();
            });

            FluidLayout.LayoutParams layoutParams = new FluidLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels, 12 on every side of each chip.
            layoutParams.setMargins(12, 12, 12, 12);
            mFluidLayout.addView(view, layoutParams);
        }
    }

    //搜索
    private void search() {
        // The text is trimmed, so input of only spaces counts as empty and shows the toast instead
        // of searching.
        String word = mEmojiEditText.getText().toString().trim();
        if (!TextUtils.isEmpty(word)) {
            mPresenter.addSearch(word);
        } else {
            ToastUtil.showCenter("搜索不能为空");
        }
    }

    private InputMethodManager manager;

    /**
     * 隐藏系统键盘
     */
    private void hideKeyboard() {
        View v = getActivity().getCurrentFocus();
        // Without a focused view attached to a window, there is no token to hide the keyboard
        // from.
        if (v == null || v.getWindowToken() == null) {
            return;
        }
        manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager.isActive()) {
            manager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 搜索历史保存成功，跳到搜索结果界面
     */
    @Override
    public void onSaveSuccess(String value) {
        // Opens the results page for the saved value, then hides the keyboard.
        start(AritcleSearchResultFragment.newInstance(value));
        hideKeyboard();
    }

}
