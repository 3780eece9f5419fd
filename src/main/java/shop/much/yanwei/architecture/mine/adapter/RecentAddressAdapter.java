/*
 * Lists recent addresses and marks one row as current with its own icon and red text, the rest
 * with the recent icon and dark grey text. The row whose bean is flagged selected gets the mark;
 * if no bean in the constructor's list was selected, the first row gets it instead.
 */
package shop.much.yanwei.architecture.mine.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.bean.RecentAddressBean;

public class RecentAddressAdapter extends BaseQuickAdapter<RecentAddressBean, BaseViewHolder> {

    private List<RecentAddressBean> data;
    /**
     * True when at least one bean in the constructor's list was selected; it is computed only
     * there, so later changes to the list or to a bean's flag don't update it.
     */
    private boolean isSelected;

    public RecentAddressAdapter(int layoutResId, @Nullable List<RecentAddressBean> data) {
        super(layoutResId, data);
        this.data = data;
        if(data != null) {
            for (RecentAddressBean addressBean : data) {
                if(addressBean.isSelected) {
                    isSelected = true;
                }
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, RecentAddressBean item) {
        int position = helper.getLayoutPosition();
        TextView textView = helper.getView(R.id.tv_address_name);
        if (item.isSelected) {
            helper.setImageResource(R.id.iv_icon, R.mipmap.icon_now_address);
            textView.setTextColor(Color.parseColor("#E40000"));
        } else if (!isSelected && position == 0) {
            helper.setImageResource(R.id.iv_icon, R.mipmap.icon_now_address);
            textView.setTextColor(Color.parseColor("#E40000"));
        } else {
            helper.setImageResource(R.id.iv_icon, R.mipmap.icon_recent_address);
            textView.setTextColor(Color.parseColor("#333333"));
        }
       
        helper.setText(R.id.tv_address_name, item.address);
        helper.setText(R.id.tv_address, item.addressDetail);
    }
}
