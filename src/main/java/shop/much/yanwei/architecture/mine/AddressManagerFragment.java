/*
 * Shows the user's saved addresses in a pull-to-refresh list and lets them add, edit, delete or
 * pick one. AddressPresenter does the fetching and deleting, and its callbacks update the shared
 * infos list that the adapter renders directly, so each change ends with notifyDataSetChanged. The
 * list is loaded when the view is built, each time the fragment becomes visible, on
 * pull-to-refresh and on reLoading. When opened with an address sid, that entry is marked chosen
 * and tapping a row posts it on EventBus and pops. Leaving by back posts an empty AddressBean, and
 * destroying the view without a row pick posts the string "refresh".
 */
package shop.much.yanwei.architecture.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.adapter.AddressListAdapter;
import shop.much.yanwei.architecture.mine.bean.AddressBean;
import shop.much.yanwei.architecture.mine.bean.AllAddressBean;
import shop.much.yanwei.architecture.mine.presenter.AddressPresenter;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.helper.RefreshHelper;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.FooterSpace50;

public class AddressManagerFragment extends BaseMainFragment implements AddressPresenter.OnAddressListener,
        AddressListAdapter.AdapterInterFace {
    public static final String KEY_ADDRESS_SID = "key_address_sid";
    public static final String KEY_INVOICE = "key_invoice";
    @BindView(R.id.address_recycler)
    RecyclerView mAddressRecycler;
    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;
    @BindView(R.id.refresh_layout)
    PtrClassicFrameLayout refreshLayout;
    AddressListAdapter adapter;
    List<AddressBean> infos = new ArrayList<>();
    AddressPresenter presenter = new AddressPresenter();
    /**
     * Non-null only when opened through the two-argument newInstance; it marks the matching row as
     * chosen and makes a row tap return that row and pop.
     */
    private String addressSid;

    private boolean isInvoice;
    /**
     * Set only when a row tap pops this screen, so onDestroyView skips the "refresh" event in that
     * case.
     */
    private boolean isItemClickPop = false;
    /**
     * Index in infos of the row whose delete request is pending; written by onDeleteAddress, read
     * by onAddressDelete, then reset to 0.
     */
    private int mCurrentPosition;

    public static AddressManagerFragment newInstance() {

        Bundle args = new Bundle();
        AddressManagerFragment fragment = new AddressManagerFragment();
        fragment.setArguments(args);
        return fragment;
    }


    public static AddressManagerFragment newInstance(String addressSid, boolean isInvoice) {

        Bundle args = new Bundle();
        AddressManagerFragment fragment = new AddressManagerFragment();
        args.putString(KEY_ADDRESS_SID, addressSid);
        args.putBoolean(KEY_INVOICE, isInvoice);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Registered in the constructor so presenter callbacks reach this fragment before any request
     * is made.
     */
    public AddressManagerFragment() {
        presenter.setOnAddressListener(this);
    }


    @Override
    public int getLayout() {
        return R.layout.fragment_address;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            addressSid = getArguments().getString(KEY_ADDRESS_SID);
            isInvoice = getArguments().getBoolean(KEY_INVOICE);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Fetches again each time the fragment becomes visible, so the list is reloaded after
        // returning from a screen started here.
        presenter.getAllAddress();
    }

    @Override
    public void initView() {
        showLoading();
        setTitle("地址管理");
        adapter = new AddressListAdapter(infos, this);
        adapter.addFooterView(new FooterSpace50(_mActivity));
        mAddressRecycler.setLayoutManager(new LinearLayoutManager(_mActivity));
        adapter.setEmptyView(R.layout.empty_view_address, mAddressRecycler);
        mAddressRecycler.setAdapter(adapter);
        // The loading state shown above lasts until onAllAddress calls showContent or onFailed
        // calls showError.
        presenter.getAllAddress();

        tvAddAddress.setOnClickListener((view) -> {
            start(AddressAddFragment.newInstance());
        });

        //初始化刷新布局
        RefreshHelper.initRefresh(_mActivity, refreshLayout, () -> {
            presenter.getAllAddress();
            // The layout is marked complete right after the request starts, not when its answer
            // arrives.
            refreshLayout.refreshComplete();
        });
    }

    @OnClick(R.id.iv_back)
    void onBackClickListener() {
        // An AddressBean flagged empty tells EventBus subscribers that no address was chosen.
        AddressBean empty = new AddressBean();
        empty.setEmpty(true);
        EventBus.getDefault().post(empty);
        pop();
    }

    @Override
    public void onAllAddress(AllAddressBean bean) {
        // Cleared even when the response has no data; the adapter is told either way, so an empty
        // answer shows the empty view instead of the old rows.
        infos.clear();
        if (bean.getData() != null && bean.getData().size() > 0) {
            for (AddressBean bean1 : bean.getData()) {
                // Example: with addressSid "A2" and rows with sids A1 and A2, only the A2 row gets
                // choice set to true.
                if (addressSid != null && addressSid.equals(bean1.getSid())) {
                    bean1.setChoice(true);
                }
                infos.add(bean1);
            }
        }
        adapter.notifyDataSetChanged();
        showContent();
    }

    @Override
    public void onAddressDelete(BaseResponseBean bean) {
        dismissDialogLoading();

        if (mCurrentPosition != -1) {
            infos.remove(mCurrentPosition);
        }

        adapter.notifyDataSetChanged();
        mCurrentPosition = 0;

        //刷新地址布局
        if (infos == null || infos.size() == 0) {
            adapter.notifyDataSetChanged();
            AddressBean addressBean = new AddressBean();
            addressBean.setEmpty(true);
            EventBus.getDefault().post(addressBean);
        }
        ToastUtil.showBottom("删除成功");
    }

    @Override
    public void onFailed(String message) {
        ToastUtil.showBottom(message);
        showError();
    }

    @Override
    public void reLoading() {
        showLoading();
        presenter.getAllAddress();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (!isItemClickPop) {
            EventBus.getDefault().post(new String("refresh"));
        }
    }

    @Override
    public void onClickItemAddress(@NotNull AddressBean bean, int position) {
        for (AddressBean bean1 : infos) {
            bean1.setChoice(false);
        }
        // All choice flags are cleared first, so at most one row is marked chosen.
        infos.get(position).setChoice(true);
        adapter.notifyDataSetChanged();
        // Without an addressSid the tap only moves the chosen mark and the screen stays open.
        if (addressSid != null) {
            isItemClickPop = true;
            // Carries the isInvoice argument to whoever receives the posted address.
            infos.get(position).setInvoice(isInvoice);
            EventBus.getDefault().post(infos.get(position));
            pop();
        }
    }

    @Override
    public void onEditAddress(@NotNull AddressBean bean, int position) {
        start(AddressAddFragment.newInstance(bean));
    }

    @Override
    public void onDeleteAddress(@NotNull AddressBean bean, int position) {
        showDialogLoading();
        mCurrentPosition = position;
        presenter.deleteAddress(bean.getSid());
    }

}
