/*
 * Lists the messages of one type with paging. MessageListPresenter receives mMessages and fills it
 * itself; messageStore(true) reloads from the first page and messageStore(false) fetches the next.
 * The presenter then calls onSucceed for a full page, onLoadMoreEnd for the last one, or onFailed.
 * Each callback only updates the refresh header, the page state and the adapter.
 */
package shop.much.yanwei.architecture.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import java.util.ArrayList;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.message.adapter.MessageListAdapter;
import shop.much.yanwei.architecture.message.bean.MessageBean;
import shop.much.yanwei.architecture.message.persenter.MessageListPresenter;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.helper.RefreshHelper;
import shop.much.yanwei.util.toast.ToastUtil;

/**
 * 消息列表 of one message type, titled with the type's name; pull to refresh and paging (10 a
 * page). The presenter fills the list the adapter shows, so this page only refreshes the adapter.
 */
public class MessageListFragment extends BaseMainFragment implements MessageListPresenter.MessageListCallBack {

    private static final String KEY_TYPE = "key_type";
    private static final String KEY_TYPE_NAME = "key_type_name";

    private PtrClassicFrameLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    /**
     * One list shared by the presenter and the adapter; keeping this single instance is what lets
     * notifyDataSetChanged show the presenter's changes.
     */
    private final ArrayList<MessageBean> mMessages = new ArrayList<>();
    private MessageListAdapter mAdapter;
    private MessageListPresenter mPresenter;

    private String mType;
    private String mTypeName;

    public static MessageListFragment newInstance(String type, String typeName) {
        MessageListFragment fragment = new MessageListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TYPE, type);
        bundle.putString(KEY_TYPE_NAME, typeName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null; initView then falls back to the 消息 title and an
        // empty type string.
        if (getArguments() != null) {
            mType = getArguments().getString(KEY_TYPE);
            mTypeName = getArguments().getString(KEY_TYPE_NAME);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_message_list;
    }

    @Override
    public void initView() {
        setTitle(TextUtils.isEmpty(mTypeName) ? "消息" : mTypeName);
        mRefreshLayout = getRootView().findViewById(R.id.refresh_layout);
        mRecyclerView = getRootView().findViewById(R.id.recycler_view);

        // A null type is passed as an empty string, so the presenter never receives null.
        mPresenter = new MessageListPresenter(mType == null ? "" : mType, mMessages, this);
        mAdapter = new MessageListAdapter(this, mMessages);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(mAdapter);
        // The adapter calls this listener to fetch the next page; loadMoreComplete, loadMoreEnd
        // and loadMoreFail in the callbacks below set what its footer does after each answer.
        mAdapter.setOnLoadMoreListener(() -> mPresenter.messageStore(false), mRecyclerView);
        if (mRefreshLayout != null) {
            RefreshHelper.initRefresh(_mActivity, mRefreshLayout, () -> mPresenter.messageStore(true));
        }
        showLoading();
        mPresenter.messageStore(true);
    }

    @Override
    public void reLoading() {
        showLoading();
        mPresenter.messageStore(true);
    }

    /**
     * 一整页: 可能还有下一页
     */
    @Override
    public void onSucceed() {
        if (!isAdded()) {
            return;
        }
        refreshComplete();
        showContent();
        mAdapter.notifyDataSetChanged();
        mAdapter.loadMoreComplete();
    }

    /**
     * 不足一页: 没有更多了
     */
    @Override
    public void onLoadMoreEnd() {
        if (!isAdded()) {
            return;
        }
        refreshComplete();
        // An empty first page shows the empty page instead of the list. Example: a type with 0
        // messages ends here, while one with 3 messages (fewer than 10) shows them and ends
        // loading.
        if (mMessages.isEmpty()) {
            showEmpty();
            return;
        }
        showContent();
        mAdapter.notifyDataSetChanged();
        mAdapter.loadMoreEnd();
    }

    @Override
    public void onFailed(String errMsg) {
        if (!isAdded()) {
            return;
        }
        refreshComplete();
        if (mMessages.isEmpty()) {
            showError();
        } else {
            // Rows already loaded are kept, and loadMoreFail lets the footer show the failed page
            // load instead of hiding it.
            mAdapter.loadMoreFail();
            if (!TextUtils.isEmpty(errMsg)) {
                ToastUtil.showBottom(errMsg);
            }
        }
    }

    private void refreshComplete() {
        if (mRefreshLayout != null) {
            mRefreshLayout.refreshComplete();
        }
    }
}
