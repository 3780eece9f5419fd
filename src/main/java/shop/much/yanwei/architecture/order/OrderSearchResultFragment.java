/*
 * Shows the searched keyword in a title bar and hosts an OrderListFragment for that keyword in
 * fl_container. The keyword travels through the fragment arguments: newInstance stores it, and
 * onCreate reads it back before the view exists, so initView and onLazyInitView can use it.
 * Tapping the back button or the keyword itself returns to the previous page.
 */
package shop.much.yanwei.architecture.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import shop.much.yanwei.R;
import shop.much.yanwei.base.BaseMainFragment;

public class OrderSearchResultFragment extends BaseMainFragment {
    private static final String KEY_SEARCH_WORDS = "search_words";

    @BindView(R.id.search_keyword_tv)
    TextView searchKeyWordTv;

    private String mKeyWord;

    public static OrderSearchResultFragment newInstance(String search) {
        OrderSearchResultFragment fragment = new OrderSearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SEARCH_WORDS, search);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_order_search_result;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mKeyWord stays null, so the title shows no text and the order list
        // receives null.
        if (getArguments() == null) {
            return;
        }
        mKeyWord = getArguments().getString(KEY_SEARCH_WORDS);
    }

    @Override
    public void initView() {
        hideSoftInput();
        searchKeyWordTv.setText(mKeyWord);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The child list is loaded on lazy init with the same keyword that is shown in the title.
        loadRootFragment(R.id.fl_container, OrderListFragment.newInstance(mKeyWord));
    }

    @Override
    public void startBrotherFragment(BaseMainFragment baseFragment) {
        // Handles the request by starting the given fragment from this page.
        start(baseFragment);
    }

    /**
     * @param v  R.id.title_back 退出
     *           R.id.search_keyword_tv 退出
     */
    @OnClick({R.id.title_back, R.id.search_keyword_tv})
    void onViewClicklistener(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                pop();
                break;
            case R.id.search_keyword_tv:
                pop();
                break;
        }
    }

}
