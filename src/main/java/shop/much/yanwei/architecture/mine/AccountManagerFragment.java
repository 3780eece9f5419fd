/*
 * Shows the account screen, made of a list of Wx bindings loaded through AccountManagerPresenter
 * and a phone binding row. initView builds the adapter over the shared data list, then asks the
 * presenter for the bindings. The presenter reports back through the OnWxBindUnBindListener
 * callbacks, which refill the list or, after an unbind, request it again. Each time the fragment
 * becomes visible, the phone row is redrawn from the stored phone number. Tapping that row opens
 * the change-phone screen only when a number is stored.
 */
package shop.much.yanwei.architecture.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.adapter.AccountManagerAdapter;
import shop.much.yanwei.architecture.mine.bean.BindWeChatBean;
import shop.much.yanwei.architecture.mine.presenter.AccountManagerPresenter;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.util.DialogUtil;
import shop.much.yanwei.util.SharedPreferenceImp;
import shop.much.yanwei.util.toast.ToastUtil;

public class AccountManagerFragment extends BaseMainFragment implements AccountManagerPresenter.OnWxBindUnBindListener {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_wx_title)
    TextView tvWxTitle;
    /**
     * onSupportVisible addresses these views by index, so the order tv_tip, tv_phone,
     * tv_tip_mobile, tv_next must stay the same here and in the binding class.
     */
    @BindViews({R.id.tv_tip, R.id.tv_phone, R.id.tv_tip_mobile, R.id.tv_next})
    List<TextView> tvs;
    private AccountManagerAdapter adapter;
    /**
     * The adapter holds this same list instance, so it is updated in place with clear then addAll.
     * Assigning a new list to the field would leave the adapter showing the old one.
     */
    private List<BindWeChatBean> data = new ArrayList<>();

    /**
     * Created with this fragment as listener; results come back through onWxListSuccess,
     * onUnBindSuccess and onUnBindFaied.
     */
    private AccountManagerPresenter presenter = new AccountManagerPresenter(this);

    public static AccountManagerFragment newInstance() {
        Bundle args = new Bundle();
        AccountManagerFragment fragment = new AccountManagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_account_manager;
    }

    @Override
    public void initView() {
        setTitle("账号管理");
        initAdapter();
        presenter.getWxBindList();
    }

    private void initAdapter() {
        adapter = new AccountManagerAdapter(data);
        rv.setLayoutManager(new LinearLayoutManager(_mActivity));
        rv.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.tv_unbind) {
                // Ignores a position beyond the current list. The sid is looked up only when the
                // dialog is confirmed, from whatever data holds at that moment.
                if (position < data.size())
                    DialogUtil.showRelieveBindWxDiaolog(_mActivity, dialog -> {
                        // The loading dialog shown here is dismissed in both onUnBindSuccess and
                        // onUnBindFaied, so each outcome closes it.
                        showDialogLoading();
                        presenter.unBindWx(data.get(position).getSid());
                        dialog.dismiss();
                    });
            }
        });
    }

    @Override
    public void onWxListSuccess(List<BindWeChatBean> beans) {
        // A null result leaves the rows and the title visibility as they were. An empty list
        // clears the rows and hides tvWxTitle.
        if (beans != null) {
            data.clear();
            data.addAll(beans);
            adapter.notifyDataSetChanged();
            tvWxTitle.setVisibility(beans.size()>0?View.VISIBLE:View.GONE);
        }
    }

    @Override
    public void onUnBindSuccess() {
        dismissDialogLoading();
        // After a successful unbind the whole list is fetched again rather than the row being
        // removed locally.
        presenter.getWxBindList();
    }

    @Override
    public void onUnBindFaied(String msg) {
        dismissDialogLoading();
        ToastUtil.showBottom(msg);
    }

    /**
     * Cached by onSupportVisible and read by onClick. It stays null until the fragment has been
     * visible once, so earlier taps do nothing.
     */
    private String phone;

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The number is re-read on every visible event, so a change made elsewhere shows when the
        // user returns to this screen.
        phone = SharedPreferenceImp.getPhone();
        boolean isEmpty = TextUtils.isEmpty(phone);
        tvs.get(0).setText(isEmpty ? "未绑定手机" : "已绑定手机");
        tvs.get(1).setText(isEmpty ? "" : phone);
        tvs.get(2).setText(isEmpty ? "" : "修改手机");
        tvs.get(3).setText("\ue637");
    }

    @OnClick(R.id.bind_phone)
    public void onClick(View view) {

        // With no stored phone the tap is ignored.
        if (!TextUtils.isEmpty(phone)) {
            start(ChangePhoneFragment.newInstance());
        }
    }
}
