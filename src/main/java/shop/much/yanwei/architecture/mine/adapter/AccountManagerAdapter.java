/*
 * Binds a list of bound WeChat entries into rows that show each entry's nickname, and forwards
 * taps on each row's unbind button to the adapter's child-click listener, which the host
 * registers.
 */
package shop.much.yanwei.architecture.mine.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.bean.BindWeChatBean;

public class AccountManagerAdapter extends BaseQuickAdapter<BindWeChatBean, BaseViewHolder> {
    public AccountManagerAdapter(@Nullable List<BindWeChatBean> data) {
        super(R.layout.adapter_account_manager, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BindWeChatBean item) {
        helper.setText(R.id.tv_account_title, item.getNickname());
        helper.addOnClickListener(R.id.tv_unbind);
    }
}
