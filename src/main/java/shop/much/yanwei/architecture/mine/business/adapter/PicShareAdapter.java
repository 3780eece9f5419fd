/*
 * Fills a grid of share targets, where each cell shows names.get(i) next to the icon
 * resIds.get(i), so names and icons line up by index. resIds always holds two drawables, added in
 * the same order as the two labels in defaulNames. Cells are recycled through a ShareHolder stored
 * in each view's tag. addList swaps the shown names in place and redraws the grid.
 */
package shop.much.yanwei.architecture.mine.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shop.much.yanwei.R;

public class PicShareAdapter extends BaseAdapter {

    private List<String> names;// 名字列表
    private List<Integer> resIds;// 图片列表
    private Context context;
    /**
     * The two default labels, listed in the same order as the icons that getResIds adds.
     */
    public List<String> defaulNames = Arrays.asList("朋友圈", "微信");

    public PicShareAdapter(Context context) {
        this.context = context;
        if (names == null) {
            names = new ArrayList<>();
        }
        resIds = getResIds(resIds);
    }

    public PicShareAdapter(Context context, List<String> names) {
        this.context = context;
        if (this.names == null) {
            this.names = new ArrayList<>();
        }
        // The caller's list becomes the adapter's list itself, so later changes from either side,
        // including addList, act on the same object.
        this.names = names;
        resIds = getResIds(resIds);
    }

    /**
     * This clears and refills the current names list rather than replacing it, so the reference
     * returned by getNames stays valid.
     */
    public void addList(List<String> names) {
        this.names.clear();
        this.names.addAll(names);
        notifyDataSetChanged();
    }

    public List<String> getDefaulNames() {
        return defaulNames;
    }

    /**
     * Appends the two share icons to the given list, creating one first when it is null. Each
     * constructor passes null, so the result always holds exactly two entries.
     */
    private List<Integer> getResIds(List<Integer> resIds) {
        if (resIds == null) {
            resIds = new ArrayList<>();
        }
        resIds.add(R.drawable.fx_icon_pyq);
        resIds.add(R.drawable.fx_icon_wechat);
        return resIds;
    }


    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<String> getNames() {
        return names;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShareHolder holder = null;
        // A new cell is inflated and given a holder only when there is no recycled view; a
        // recycled view reuses the holder found in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.center_gridview_item, null);
            holder = new ShareHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.center_share);
            holder.name = (TextView) convertView.findViewById(R.id.center_share_text);
            convertView.setTag(holder);
        } else {
            holder = (ShareHolder) convertView.getTag();
        }
        holder.name.setText(names.get(position));
        holder.imageView.setImageResource(resIds.get(position));
        return convertView;
    }

    class ShareHolder {
        private ImageView imageView;
        private TextView name;
    }
}
