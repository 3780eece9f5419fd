/*
 * Search page that shows recent search history as tags and opens a results page for a typed or
 * tapped term. History lives in Realm as SearchHistory rows and is mirrored into the lists field,
 * which the tag adapter reads directly. After each change to lists, the adapter must be told to
 * redraw. The Realm instance is opened when the fragment is constructed and closed in onDestroy.
 */
package shop.much.yanwei.architecture.shop;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.database.SearchHistory;
import shop.much.yanwei.util.DialogUtil;

public class GoodsSearchFragment extends BaseMainFragment implements View.OnKeyListener {

    public static GoodsSearchFragment newInstance() {
        GoodsSearchFragment searchFragment = new GoodsSearchFragment();
        Bundle bundle = new Bundle();
        searchFragment.setArguments(bundle);
        return searchFragment;
    }

    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout flowLayout;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    /**
     * Obtained when the fragment object is created, so all queries and transactions here run on
     * that thread's instance.
     */
    private Realm realm = Realm.getDefaultInstance();
    /**
     * Shared with the TagAdapter: mutating this list and calling notifyDataChanged is how the tags
     * change.
     */
    private List<SearchHistory> lists = new ArrayList<>();
    private RealmResults<SearchHistory> realmlists;

    @Override
    public void initView() {
        ivSearch.setColorFilter(ContextCompat.getColor(_mActivity, R.color.mall_grey_2));
        editSearch.setOnKeyListener(this);
        showSoftInput(editSearch);
        initFlowLayout();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reloads history whenever the page becomes visible, so terms searched on the results page
        // reappear in their new order on return.
        setData();
    }

    @OnClick({R.id.tv_cancel, R.id.iv_clear, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                pop();
                break;
            case R.id.iv_clear:

                showClearDialog();

                break;
            case R.id.iv_search:

                break;
        }
    }

    private void showClearDialog() {
        // History is cleared only from the dialog's callback, after the dialog is dismissed.
        DialogUtil.showClearSearchHistoryDialog(_mActivity, (dialog) -> {
            dialog.dismiss();

            clearData();
        });
    }

    private void clearData() {

        try {
            // The list is emptied and redrawn before the delete. If the transaction throws, the
            // tags stay empty until the next setData, while the rows remain stored.
            lists.clear();
            flowLayout.getAdapter().notifyDataChanged();

            realm.beginTransaction();
            realm.delete(SearchHistory.class);
            realm.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setData() {
        lists.clear();
        lists.addAll(getData());
        // Skips the redraw when the tag view or its adapter has not been set up yet; lists is
        // still refreshed.
        if (flowLayout != null && flowLayout.getAdapter() != null) {
            flowLayout.getAdapter().notifyDataChanged();
        }

    }

    private void initFlowLayout() {
        flowLayout.setAdapter(new TagAdapter<SearchHistory>(lists) {
            @Override
            public View getView(FlowLayout parent, int position, SearchHistory o) {
                View tagView = LayoutInflater.from(_mActivity).inflate(R.layout.item_search_layout, parent, false);
                TextView itemText = tagView.findViewById(R.id.item_text);
                itemText.setText(o.getContent());
                return tagView;
            }
        });
        flowLayout.setOnTagClickListener((view, position, parent1) -> {

            // Opens results for the tapped entry's content; returning false reports the tap as not
            // consumed.
            start(GoodsSearchResultFragment.newInstance(lists.get(position).getContent()));
            return false;
        });
    }

    private void addData(String text) {
        // isRepeat stays true only when no loaded entry has the same content, and then a new row
        // is written.
        boolean isRepeat = true;
        for (SearchHistory hot : lists) {
            if (text.equals(hot.getContent())) {
                isRepeat = false;
                try {
                    realm.beginTransaction();
                    // A matching entry only gets its updateTime bumped, which moves it to the
                    // front on the next getData.
                    hot.setUpdateTime(System.currentTimeMillis());
                    realm.commitTransaction();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (isRepeat) {
            try {
                SearchHistory history = new SearchHistory();
                history.setContent(text);
                long times = System.currentTimeMillis();
                history.setCreateTime(times);
                history.setUpdateTime(times);
                // The id is taken from the new object's hashCode.
                history.setId(history.hashCode());
                realm.executeTransaction(r -> {
                    r.copyToRealmOrUpdate(history);
                });
                setData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private List<SearchHistory> getData() {
        List<SearchHistory> list = new ArrayList<>();
        try {
            // Newest first by updateTime, capped at 20: with 25 stored terms, subList(0, 20) keeps
            // the 20 most recently used. Any query failure yields an empty list.
            realmlists = realm.where(SearchHistory.class).findAllSorted("updateTime", Sort.DESCENDING);
            if (realmlists != null) {
                if (realmlists.size() > 20) {
                    list.addAll(realmlists.subList(0, 20));
                } else {
                    list.addAll(realmlists);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == 66 && event.getAction() == KeyEvent.ACTION_DOWN) {
            String text = editSearch.getText().toString().trim();
            // Blank input is not recorded, yet the results page still opens with the empty text.
            if (!text.equals("")) {
                //记录搜索历史
                addData(text);
            }
            start(GoodsSearchResultFragment.newInstance(text));
        }
        // Returning false lets the key event continue to the EditText's own handling.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This close only gives back the page's reference; the main thread's instance stays open
        // for MainActivity.
        realm.close();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_goods_search;
    }
}
