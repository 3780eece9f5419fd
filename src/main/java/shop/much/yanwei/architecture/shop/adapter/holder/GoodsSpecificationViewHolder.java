/*
 * Holds the label and FlowLayout of one specification row, both resolved from the item view when
 * the holder is constructed.
 */
package shop.much.yanwei.architecture.shop.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.view.flowlayout.FlowLayout;

import shop.much.yanwei.R;

public class GoodsSpecificationViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_specification_name)
    TextView tvSpecification;
    @BindView(R.id.flowlayout)
    FlowLayout flowLayout;

    public GoodsSpecificationViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
