/*
 * Shows a list of addresses passed in through the fragment arguments and lets the user pick one.
 * newInstance stores the list, and initView reads it back. If nothing is marked chosen, initView
 * preselects the default address, then fills the adapter or shows the empty view. A row tap makes
 * that address the only chosen one, reports it to onItemSelectListener and closes the dialog,
 * while the manage button reports the sid of the current choice instead. mCurrentAddressSid is the
 * shared state kept in step by itemHasChoice, the default lookup and reverseElection.
 */
package shop.much.yanwei.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.bean.AddressBean;
import shop.much.yanwei.architecture.shop.adapter.GoodsDetailAddressAdapter;
import shop.much.yanwei.base.BaseDialogFragment;

public class GoodsDetailAddressDialog extends BaseDialogFragment {
    private final static String ADDRESS = "address";
    private List<AddressBean> mDatas = new ArrayList<>();
    private onItemSelectListener mOnItemSelectListener;
    /**
     * Sid of the chosen address. It stays null if no row is chosen and none is default, and that
     * null is what the manage button then passes on.
     */
    private String mCurrentAddressSid;

    public static GoodsDetailAddressDialog newInstance(ArrayList<AddressBean> addressBeans) {
        GoodsDetailAddressDialog dialog = new GoodsDetailAddressDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(ADDRESS, addressBeans);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getLayout() {
        return R.layout.goods_detail_address_dialog;
    }

    public void setOnItemSelectListener(onItemSelectListener onItemSelectListener) {
        mOnItemSelectListener = onItemSelectListener;
    }

    private RecyclerView mRecyclerView;
    private TextView mEmptyView;
    private GoodsDetailAddressAdapter mAdapter;

    @Override
    public void initView(View view) {
        // Replaces the empty initial list with the one given to newInstance, so the dialog must be
        // created with arguments under this key.
        mDatas = getArguments().getParcelableArrayList(ADDRESS);
        mAdapter = new GoodsDetailAddressAdapter();
        mRecyclerView = view.findViewById(R.id.address_recycler);
        mEmptyView = view.findViewById(R.id.item_empty_view);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        if (mDatas.size() > 0) {
            if (!itemHasChoice()) {//地址列表中没有选中地址，那么找默认地址，获取默认地址
                for (AddressBean addressBean : mDatas) {
                    // Only the first default entry is chosen. With no default, nothing is chosen
                    // and mCurrentAddressSid stays unset.
                    if (addressBean.isDefaultSetting()) {
                        mCurrentAddressSid = addressBean.getSid();
                        addressBean.setChoice(true);
                        break;
                    }
                }
            }
            mAdapter.setNewData(mDatas);
            mEmptyView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Without a listener the tap is ignored entirely, so the choice marks do not change
            // either.
            if (mOnItemSelectListener != null) {
                AddressBean addressBean = mDatas.get(position);
                if (!(addressBean.isChoice() && addressBean.isDefaultSetting())) {//已选中的默认地址不作处理
                    // Example: with rows A (chosen and default) and B, tapping B clears A, marks B
                    // and passes B to the listener. Tapping A is skipped by the check above.
                    reverseElection(position);
                    mAdapter.notifyDataSetChanged();
                    mOnItemSelectListener.onItemSelected(mDatas.get(position));
                    dismiss();
                }
            }
        });
        view.findViewById(R.id.close_btn).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.address_manager_btn).setOnClickListener(v -> {
            if (mOnItemSelectListener!=null){
                mOnItemSelectListener.onMangerClickListener(mCurrentAddressSid);
                dismiss();
            }
        });

    }

    /**
     * Single-choice update that marks the row at position as chosen, clears every other row and
     * records the chosen sid.
     */
    private void reverseElection(int position) {
        //单选
        for (int i = 0; i < mDatas.size(); i++) {
            if (i == position) {
                mCurrentAddressSid = mDatas.get(i).getSid();
                mDatas.get(i).setChoice(true);
            } else {
                mDatas.get(i).setChoice(false);
            }
        }
    }

    /**
     * 判断列表中是否有选中项
     */
    private boolean itemHasChoice() {
        // Scans the whole list without stopping, so if several rows are chosen mCurrentAddressSid
        // ends up as the sid of the last one.
        boolean hasChoiced = false;
        for (AddressBean addressBean : mDatas) {
            if (addressBean.isChoice()) {
                mCurrentAddressSid = addressBean.getSid();
                hasChoiced = true;
            }
        }
        return hasChoiced;
    }


    @Override
    public int dialogStyle() {
        return 2;
    }


    /**
     * Callbacks to the host; each is called only when a listener is set and is followed by
     * dismiss.
     */
    public interface onItemSelectListener {
        /**
         * 点击了地址管理
         */
        void onMangerClickListener(String currentSid);

        void onItemSelected(AddressBean bean);
    }
}
