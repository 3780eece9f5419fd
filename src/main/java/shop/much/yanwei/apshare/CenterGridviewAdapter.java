/*
 * Fixed seven-cell share grid; the list is filled in the constructor and never changes. getView
 * recycles cells through a ViewHolder tag. If setOnItemClick was called, each cell gets its own
 * click listener; otherwise the cell is left unclickable so the GridView's item click works.
 */
package shop.much.yanwei.apshare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.bean.ShareBean;

/**
 * 分享面板的渠道网格 (7 个): 朋友圈、微信、新浪微博、QQ、QQ空间、支付宝、复制链接;
 * 位置和各页面里的分享平台数组一一对应, 最后一个是复制链接
 */
public class CenterGridviewAdapter extends BaseAdapter {

    private final Context context;
    private final List<ShareBean> items = new ArrayList<>();
    /**
     * Null until setOnItemClick; getView uses it to decide which click path a cell takes.
     */
    private OnItemClick onItemClick;

    public interface OnItemClick {
        void onItemClick(int position, ShareBean item);
    }

    public CenterGridviewAdapter(Context context) {
        this.context = context;
        // The first ShareBean argument equals its list position, 0 to 6.
        items.add(new ShareBean(0, R.drawable.fx_icon_pyq, "朋友圈"));
        items.add(new ShareBean(1, R.drawable.fx_icon_wechat, "微信"));
        items.add(new ShareBean(2, R.drawable.fx_icon_weibo, "新浪微博"));
        items.add(new ShareBean(3, R.drawable.fx_icon_qq, "QQ"));
        items.add(new ShareBean(4, R.drawable.fx_icon_qzone, "QQ空间"));
        items.add(new ShareBean(5, R.drawable.fx_icon_alipay, "支付宝"));
        items.add(new ShareBean(6, R.drawable.fx_icon_fzlj, "复制链接"));
    }

    /**
     * 设了之后点击由这里回调 (不设时用 GridView 自己的 setOnItemClickListener)
     */
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
        // Rebinding refreshes every visible cell so it switches to the new click path.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ShareBean getItem(int position) {
        // Throws for positions outside 0 to 6.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled cell already carries its ViewHolder as tag, so findViewById runs only when a
        // cell is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.center_gridview_item, parent, false);
            holder = new ViewHolder();
            holder.icon = convertView.findViewById(R.id.center_share);
            holder.name = convertView.findViewById(R.id.center_share_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ShareBean item = getItem(position);
        holder.icon.setImageResource(item.getResource());
        holder.name.setText(item.getShareName());
        if (onItemClick != null) {
            // position and item are captured at each bind, so a recycled cell gets a new listener
            // for its current position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked again at click time because setOnItemClick(null) can clear the field
                    // after this cell was bound.
                    if (onItemClick != null) {
                        onItemClick.onItemClick(position, item);
                    }
                }
            });
        } else {
            // 条目自己可点击会吃掉 GridView 的 onItemClick
            convertView.setOnClickListener(null);
            // setOnClickListener(null) leaves the view clickable, so clickable is reset
            // explicitly.
            convertView.setClickable(false);
        }
        return convertView;
    }

    private static class ViewHolder {
        ImageView icon;
        TextView name;
    }
}
