/*
 * Two-cell share grid drawn from two parallel static arrays; getView recycles cells through a
 * ViewHolder tag and sets the icon and name at that index. It sets no click listeners, so clicks
 * are left to the GridView's own item click handler.
 */
package shop.much.yanwei.apshare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import shop.much.yanwei.R;

/**
 * 商品分享的渠道网格: 0 微信好友 (小程序卡片), 1 朋友圈 (图片)
 */
public class GoodShareGridviewAdapter extends BaseAdapter {

    /**
     * ICONS and NAMES must keep the same length and order, since getCount uses NAMES and getView
     * indexes both.
     */
    private static final int[] ICONS = {R.drawable.fx_icon_wechat, R.drawable.fx_icon_pyq};
    private static final String[] NAMES = {"微信好友", "朋友圈"};

    private final Context context;

    public GoodShareGridviewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return NAMES.length;
    }

    @Override
    public String getItem(int position) {
        // The item is the cell's name string, e.g. position 0 gives "微信好友".
        return NAMES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.center_gridview_item, parent, false);
            holder = new ViewHolder();
            holder.icon = convertView.findViewById(R.id.center_share);
            holder.name = convertView.findViewById(R.id.center_share_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.icon.setImageResource(ICONS[position]);
        holder.name.setText(NAMES[position]);
        return convertView;
    }

    private static class ViewHolder {
        ImageView icon;
        TextView name;
    }
}
