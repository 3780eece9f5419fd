/*
 * Shows ChannelBean rows in item_mall_category, each a name label whose selected state mirrors the
 * bean. A tapped row is reported to the OnClickChannel set through setOnClickChannel.
 */
package shop.much.yanwei.architecture.mall.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mall.entity.ChannelBean;

public class ChannelAdapter extends BaseQuickAdapter<ChannelBean, BaseViewHolder>
                            implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Receiver of row taps; may be null, in which case taps are ignored.
     */
    private OnClickChannel onClickChannel;

    public ChannelAdapter() {
        super(R.layout.item_mall_category);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelBean item) {
        // The selected state is taken from the bean on every bind, so a recycled row never keeps
        // another channel's highlight.
        TextView categoryName = (TextView) helper.itemView.findViewById(R.id.category_name);
        categoryName.setSelected(item.isSelect());
        categoryName.setText(item.getName());
        // The row passes its own bean when tapped; the listener is read at tap time, so one set
        // after binding still gets the call.
        helper.itemView.setOnClickListener(view -> {
            if (onClickChannel != null) {
                onClickChannel.onChannel(item);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<ChannelBean> data = getData();
        int size = data.size();
    }

    /**
     * Replaces any earlier listener; passing null stops taps from being reported.
     */
    public void setOnClickChannel(OnClickChannel onClickChannel) {
        this.onClickChannel = onClickChannel;
    }

    public interface OnClickChannel {
        void onChannel(ChannelBean channelBean);
    }
}
