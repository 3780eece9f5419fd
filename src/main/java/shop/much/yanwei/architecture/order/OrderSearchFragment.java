/*
 * Shows a search box for orders with a history of past keywords stored in Realm, and opens the
 * result page for a keyword. initView opens the default Realm and shows the keyboard. Each time
 * the page becomes visible, updateHistoryView reloads up to 20 records, newest update first, into
 * the fluid layout and also refreshes mRealmResults. Pressing Enter saves the keyword through
 * saveLocalRecord, which scans that same mRealmResults, so the history must have been loaded once
 * before a search is saved.
 */
package shop.much.yanwei.architecture.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.order.bean.OrderSearchBean;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.dialog.ConfirmDialog;
import shop.much.yanwei.util.KeyBoardUtils;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.ContainsEmojiEditText;
import shop.much.yanwei.widget.FluidLayout;

/**
 * 订单搜索页面
 */
public class OrderSearchFragment extends BaseMainFragment implements View.OnKeyListener {


    //edittext
    @BindView(R.id.search_edit)
    ContainsEmojiEditText mContainsEmojiEditText;

    //cancel
    @BindView(R.id.search_cancel)
    TextView mCancelBtn;

    //clear
    @BindView(R.id.search_clearbtn)
    TextView mClearHistoryBtn;

    //histroy layout
    @BindView(R.id.fluid_layout)
    FluidLayout mFluidLayout;

    /**
     * realm db
     */
    private Realm mRealm;
    /**
     * Live query kept from the last getLocalRecord call; saveLocalRecord looks for an existing
     * keyword in it.
     */
    private RealmResults<OrderSearchBean> mRealmResults;

    public static OrderSearchFragment newInstance() {
        return new OrderSearchFragment();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_order_search;
    }

    @Override
    public void initView() {
        //init realm
        mRealm = Realm.getDefaultInstance();

        //set key board listener
        mContainsEmojiEditText.setOnKeyListener(this);

        KeyBoardUtils.openKeybord(mContainsEmojiEditText, _mActivity);
    }

    /**
     * save the search key to local database
     * save for searched keyword
     */
    private void saveLocalRecord(String keyWord) {
        // An existing keyword only gets its updateTime set to now, which moves it to the front of
        // the next newest-first list; an unknown keyword gets a new record.
        boolean isExit = false;
        for (OrderSearchBean orderSearchBean : mRealmResults) {
            if (keyWord.equals(orderSearchBean.getKeyWord())) {

                //update update time
                isExit = true;
                try {
                    // Realm allows changes to a managed object only inside a write transaction, so
                    // the bump is wrapped in a synchronous one.
                    mRealm.beginTransaction();
                    long currentTime = System.currentTimeMillis();
                    orderSearchBean.setUpdateTime(currentTime);
                    mRealm.commitTransaction();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (isExit) {
            return;
        }

        try {
            OrderSearchBean orderSearchBean = new OrderSearchBean();
            orderSearchBean.setKeyWord(keyWord);

            long current = System.currentTimeMillis();
            orderSearchBean.setCreateTime(current);
            orderSearchBean.setUpdateTime(current);
            // The primary key comes from the new object's hashCode, and copyToRealmOrUpdate
            // overwrites any stored record with the same key.
            orderSearchBean.setMainId(orderSearchBean.hashCode());

            // The insert runs on a background thread, so this method returns before the record is
            // stored.
            mRealm.executeTransactionAsync(realm -> {
                OrderSearchBean bean = realm.copyToRealmOrUpdate(orderSearchBean);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * clear all the search history data
     */
    private void clearHistoryData() {
        try {
            mRealm.beginTransaction();
            // Removes every stored search record, then rebuilds the now empty set of chips.
            mRealm.delete(OrderSearchBean.class);
            mRealm.commitTransaction();
            updateHistoryView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * updated the keyword view to ui
     */
    private void updateHistoryView() {
        // Old chips are removed first so each call shows the current records without duplicates.
        mFluidLayout.removeAllViews();
        List<OrderSearchBean> orderSearchBeans = getLocalRecord();
        for (int i = 0; i < orderSearchBeans.size(); i++) {
            OrderSearchBean orderSearchBean = orderSearchBeans.get(i);
            // One chip per record; tapping it copies the keyword into the search box and opens the
            // result page without calling saveLocalRecord, so that record's updateTime is not
            // bumped.
            View view = LayoutInflater.from(_mActivity).inflate(R.layout.adapter_news_article_search, null, false);
            TextView textView = view.findViewById(R.id.new_aritcle_keywork);
            textView.setText(orderSearchBean.getKeyWord());
            view.setOnClickListener((v) -> {
                mContainsEmojiEditText.setText(textView.getText());
                start(OrderSearchResultFragment.newInstance(orderSearchBean.getKeyWord()));
            });

            FluidLayout.LayoutParams lp = new FluidLayout.LayoutParams(FluidLayout.LayoutParams.WRAP_CONTENT, FluidLayout.LayoutParams.WRAP_CONTENT);
            // Equal 12 pixel margins on every side space the chips apart.
            lp.setMargins(12, 12, 12, 12);

            mFluidLayout.addView(view, lp);
        }
    }

    /**
     * get 20 keyword
     *
     * @return keyword list
     */
    private List<OrderSearchBean> getLocalRecord() {
        List<OrderSearchBean> top20DataList = new ArrayList<>();
        try {
            // Re-queries on each call, newest updateTime first; with 25 stored records only the
            // first 20 are copied, with 8 records all 8 are. If the query throws, the list stays
            // empty.
            mRealmResults = mRealm.where(OrderSearchBean.class).findAllSorted("updateTime", Sort.DESCENDING);

            if (mRealmResults != null) {
                if (mRealmResults.size() > 20) {
                    top20DataList.addAll(mRealmResults.subList(0, 20));
                } else {
                    top20DataList.addAll(mRealmResults);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return top20DataList;
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down Enter event is handled, so one press searches once; the method always
        // returns false, so the key event is never marked as consumed.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            String keyWord = mContainsEmojiEditText.getText().toString().trim();
            InputMethodManager inputMethodManager = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);

            // A blank or whitespace-only entry shows a toast and neither saves nor searches.
            if (TextUtils.isEmpty(keyWord)) {
                ToastUtil.showBottom("请输入搜索关键字");
                return false;
            }

            // The keyword is saved and the result page opened only while some view has focus; with
            // no focused view, Enter does nothing more.
            if (_mActivity.getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(_mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                saveLocalRecord(keyWord);
                start(OrderSearchResultFragment.newInstance(keyWord));
            }

        }
        return false;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Rebuilds the history every time the page becomes visible, for example on return from the
        // result page.
        updateHistoryView();
    }

    /**
     * @param v R.id.search_textclear 清除搜索栏输入内容
     *          R.id.search_cancel 返回上一页
     *          R.id.search_clearbtn 清楚历史搜索记录
     */
    @OnClick({R.id.search_textclear, R.id.search_cancel, R.id.search_clearbtn})
    void onViewClickListener(View v) {
        switch (v.getId()){
            case R.id.search_textclear:
                mContainsEmojiEditText.setText("");
                break;
            case R.id.search_cancel:
                pop();
                break;
            case R.id.search_clearbtn:
                // History is deleted in the callback handed to ConfirmDialog, not directly here.
                ConfirmDialog confirmDialog = new ConfirmDialog(_mActivity,()-> clearHistoryData());
                confirmDialog.setContent("确定清空历史记录").show();
                break;
        }
    }
}
