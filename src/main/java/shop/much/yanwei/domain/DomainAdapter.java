/*
 * Binds a list of plain strings to rows built from item_domain_layout, writing each string into
 * the row's domain_name text view. DomainPopu fills it with environment keys.
 */
package shop.much.yanwei.domain;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import shop.much.yanwei.R;

public class DomainAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DomainAdapter(@Nullable List<String> data) {
        super(R.layout.item_domain_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.domain_name, item);
    }
}
