/*
 * Lists the user's saved real-name entries and lets the user add, edit, delete or mark one as
 * default, with each action going through RealNamePresenter and back into this fragment's
 * callbacks. The reals list is shared with the adapter: the load callback replaces its contents
 * and notifies the adapter. A successful default change, delete or add/edit result triggers a full
 * reload instead of a local edit. When opened with flag 1 the list works as a picker: tapping an
 * entry posts it on the default EventBus and returns to GoodsPrepareFragment.
 */
package shop.much.yanwei.architecture.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.adapter.RealNameAdapter;
import shop.much.yanwei.architecture.mine.bean.RealNameBean;
import shop.much.yanwei.architecture.mine.presenter.RealNamePresenter;
import shop.much.yanwei.architecture.shop.GoodsPrepareFragment;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.util.toast.ToastUtil;

public class RealNameListFragment extends BaseMainFragment implements RealNamePresenter.OnRealNameListener {
    @BindView(R.id.recycler_real_name)
    RecyclerView recyclerRealName;
    /**
     * The same instance is handed to the adapter, so it is changed in place and never reassigned.
     */
    private List<RealNameBean> reals = new ArrayList<>();
    private RealNameAdapter adapter;
    /**
     * Built with this fragment as its listener, so every presenter result arrives in the callbacks
     * below.
     */
    private RealNamePresenter presenter = new RealNamePresenter(this);

    /**
     * 1 turns on picker mode for the goods flow; any other value, including the default 0, means
     * plain management.
     */
    private int mFlag;

    public static RealNameListFragment newInstance(int flag) {
        RealNameListFragment fragment = new RealNameListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_real_name_list;
    }

    @Override
    public void initView() {
        setTitle("实名信息", "添加", v -> addRealName());
        // Relies on the arguments that newInstance always sets.
        mFlag = getArguments().getInt("flag", 0);
        initAdapter();
        // The loading state is cleared by showContent in either info callback, whether the load
        // succeeds or fails.
        showLoading();
        if (mFlag == 1) {
            adapter.setOrderIncome(true);
        }
        presenter.getRealNameData();
    }


    private void initAdapter() {
        // Inflated without a parent because the adapter attaches it; it holds its own add button,
        // wired below.
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.empty_real_list, null);
        adapter = new RealNameAdapter(reals);
        adapter.setEmptyView(view);
        recyclerRealName.setLayoutManager(new LinearLayoutManager(_mActivity));
        recyclerRealName.setAdapter(adapter);
        view.findViewById(R.id.tv_add_real_name).setOnClickListener(v -> addRealName());
        adapter.setOnItemChildClickListener((adapter, view1, position) -> {
            switch (view1.getId()) {
                case R.id.select_layout:
                    if (mFlag == 1) {
                        // Posts the bean object itself, so subscribers get the same instance this
                        // list holds.
                        EventBus.getDefault().post(reals.get(position));
                        // false leaves GoodsPrepareFragment itself on the stack.
                        popTo(GoodsPrepareFragment.class, false);
                    }
                    break;
                case R.id.item_edit_btn:
                    // Mode 2 with the chosen bean opens the form for editing; request code 101 is
                    // matched in onFragmentResult.
                    startForResult(RealNameAddFragment.newInstance(2, false, reals.get(position)), 101);
                    break;
                case R.id.item_set_default:
                    // The bounds check skips a tap whose position no longer fits the current list.
                    if (position < reals.size()) {
                        showDialogLoading();
                        presenter.defaltRealName(reals.get(position).getSid());
                    }
                    break;
                case R.id.tv_delete:
                    // 删除
                    if (position < reals.size()) {
                        showDialogLoading();
                        presenter.deleteRealName(reals.get(position).getSid());
                    }
                    break;
                default:
                    break;
            }
        });
    }

    private void addRealName() {
        // Mode 1 with a null bean opens an empty form for a new entry.
        startForResult(RealNameAddFragment.newInstance(1, false, null), 101);
    }

    @Override
    public void onRealInfoSucceed(List<RealNameBean> list) {
        reals.clear();
        reals.addAll(list);
        adapter.notifyDataSetChanged();
        showContent();
    }

    @Override
    public void onRealInfoFailed(String message) {
        ToastUtil.showBottom(message);
        showContent();
    }

    @Override
    public void onRealInfoDefaultSuccess() {
        dismissDialogLoading();
        // Reloads the whole list so the adapter shows the new default state.
        presenter.getRealNameData();
    }

    @Override
    public void onRealInfoDefaultFailed(String message) {
        dismissDialogLoading();
        ToastUtil.showBottom(message);
    }

    @Override
    public void onRealInfoDeteleSuccess() {
        dismissDialogLoading();
        presenter.getRealNameData();
    }

    @Override
    public void onRealInfoDeteleFailed(String message) {
        dismissDialogLoading();
        ToastUtil.showBottom(message);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only result 200 for request 101 reloads the list; any other result leaves it as it is.
        if (requestCode == 101 && resultCode == 200) {
            presenter.getRealNameData();
        }
    }
}
