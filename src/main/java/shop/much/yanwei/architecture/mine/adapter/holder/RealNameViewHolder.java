/*
 * Holds the views of one swipeable row: the SwipeItemLayout, its RelativeLayout content, name and
 * ID card texts, the texts temp and tempName, a default flag and a delete text. The constructor
 * passes this holder and the row view to ButterKnife, which fills the fields through
 * RealNameViewHolder_ViewBinding.
 */
package shop.much.yanwei.architecture.mine.adapter.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;

import shop.much.yanwei.R;
import shop.much.yanwei.widget.SwipeItemLayout;

public class RealNameViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.layout_content)
    RelativeLayout relativeLayout;
    @BindView(R.id.item_name_tv)
    TextView itemNameTv;
    @BindView(R.id.item_idcard_tv)
    TextView itemIdCardTv;
    @BindView(R.id.temp)
    TextView temp;
    @BindView(R.id.temp_name)
    TextView tempName;
    @BindView(R.id.default_flag)
    TextView defaultFlag;
    @BindView(R.id.swipe_item)
    SwipeItemLayout swipeItemLayout;

    public RealNameViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
