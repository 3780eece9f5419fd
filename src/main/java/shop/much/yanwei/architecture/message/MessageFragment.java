/*
 * Shows the message center list and keeps it in step with the server. MessageCenterPresenter
 * fetches the types and answers through onSucceed or onFailed. The fragment copies the rows into
 * mTypes, the same list instance the adapter reads, and then notifies the adapter. Loads start
 * from onSupportVisible, the pull-to-refresh gesture and reLoading. Every successful answer is
 * reordered so the Kefu row sits at position 0, which the adapter's position rule depends on.
 */
package shop.much.yanwei.architecture.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.message.adapter.MessageCenterAdapter;
import shop.much.yanwei.architecture.message.bean.MessageTypeBean;
import shop.much.yanwei.architecture.message.persenter.MessageCenterPresenter;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.helper.RefreshHelper;
import shop.much.yanwei.util.toast.ToastUtil;

/**
 * 消息中心: one row per message type with its latest text and unread count; the first row is the
 * online customer service (MessageCenterAdapter opens the chat for position 0 and the message list
 * of that type for the others). Reloaded every time the page shows, so read messages clear their
 * counts.
 */
public class MessageFragment extends BaseMainFragment implements MessageCenterPresenter.MessageCallBack {

    /**
     * Type value that marks the customer-service row; onSucceed compares it with equals, so the
     * server's value must match exactly, case included.
     */
    private static final String TYPE_KEFU = "Kefu";

    private PtrClassicFrameLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    /**
     * Shared with MessageCenterAdapter, so it is only changed in place (clear, addAll, remove,
     * add) and never reassigned; a new list would leave the adapter showing the old one.
     */
    private final List<MessageTypeBean> mTypes = new ArrayList<>();
    private MessageCenterAdapter mAdapter;
    private MessageCenterPresenter mPresenter;

    public static MessageFragment newInstance() {
        MessageFragment fragment = new MessageFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_message;
    }

    @Override
    public void initView() {
        setTitle("消息中心");
        mRefreshLayout = getRootView().findViewById(R.id.refresh_layout);
        mRecyclerView = getRootView().findViewById(R.id.recycler_view);

        mPresenter = new MessageCenterPresenter();
        mPresenter.setOnMessageCallBack(this);

        mAdapter = new MessageCenterAdapter(this, mTypes);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(mAdapter);
        if (mRefreshLayout != null) {
            RefreshHelper.initRefresh(_mActivity, mRefreshLayout, () -> mPresenter.getMessageData());
        }
        // Only the loading state is shown here; no request is sent, so the first fetch comes from
        // onSupportVisible or a refresh.
        showLoading();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // mPresenter is null until initView has run, so a visibility callback before that sends
        // nothing.
        if (mPresenter != null) {
            mPresenter.getMessageData();
        }
    }

    @Override
    public void reLoading() {
        showLoading();
        mPresenter.getMessageData();
    }

    @Override
    public void onSucceed(List<MessageTypeBean> messageTypeRoots) {
        // The answer can arrive after the fragment is detached; touching its views then would
        // fail, so the result is dropped.
        if (!isAdded()) {
            return;
        }
        refreshComplete();
        showContent();
        mTypes.clear();
        if (messageTypeRoots != null) {
            mTypes.addAll(messageTypeRoots);
        }
        // 第一行固定是在线客服
        if (mTypes.isEmpty() || !TYPE_KEFU.equals(mTypes.get(0).getType())) {
            MessageTypeBean kefu = null;
            for (MessageTypeBean bean : mTypes) {
                if (TYPE_KEFU.equals(bean.getType())) {
                    kefu = bean;
                    break;
                }
            }
            if (kefu != null) {
                mTypes.remove(kefu);
            } else {
                kefu = new MessageTypeBean();
                kefu.setType(TYPE_KEFU);
                kefu.setTypeName("在线客服");
            }
            mTypes.add(0, kefu);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailed(String errMsg) {
        if (!isAdded()) {
            return;
        }
        refreshComplete();
        // With no rows yet, the full error page is shown so reLoading can retry; otherwise the old
        // rows stay and only a toast appears, skipped when the text is empty.
        if (mTypes.isEmpty()) {
            showError();
        } else if (!TextUtils.isEmpty(errMsg)) {
            ToastUtil.showBottom(errMsg);
        }
    }

    private void refreshComplete() {
        if (mRefreshLayout != null) {
            mRefreshLayout.refreshComplete();
        }
    }
}
