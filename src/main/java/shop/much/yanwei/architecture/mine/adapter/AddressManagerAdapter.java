/*
 * Supplies rows for a ListView of addresses. Each row shows the name, phone, address text, a
 * selection marker and an edit icon. Taps on the right-hand area and on the edit icon report the
 * row position to an optional listener and an IntCallback. Rows read straight from the list passed
 * in, so changes to that list appear after the adapter is notified.
 */
package shop.much.yanwei.architecture.mine.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.bean.AddressBean;
import shop.much.yanwei.callback.IntCallback;
import shop.much.yanwei.widget.YanweiTextView;

public class AddressManagerAdapter extends BaseAdapter {

    private Context mContext    = null;
    private OnItemRightClickListener mListener;
    private IntCallback callback;
    private List<AddressBean>infos;
    /**
     * listener and callback may be null; taps then do nothing. infos must not be null, because
     * getCount calls size on it.
     */
    public AddressManagerAdapter(Context context, List<AddressBean> infos , @Nullable OnItemRightClickListener listener, IntCallback callback) {
        super();
        this.mContext      = context;
        this.mListener = listener;
        this.callback = callback;
        this.infos = infos;
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // The holder is created once for each newly inflated row and kept in the view's tag.
        // Recycled rows reuse it instead of calling findViewById again.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_addressmanager, parent, false);
            holder = new ViewHolder();
            holder.item_right = (View) convertView.findViewById(R.id.item_right);
            holder.name = (TextView) convertView.findViewById(R.id.address_name);
            holder.choice = (View)convertView.findViewById(R.id.address_choice);
            holder.phone = (TextView)convertView.findViewById(R.id.address_phone);
            holder.address = (TextView)convertView.findViewById(R.id.address_txt);
            holder.edit = (YanweiTextView)convertView.findViewById(R.id.address_edit);
            // The edit glyph is the same on every row, so it is set only at inflation.
            holder.edit.setText("\ue691");
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if(infos.get(position).isChoice()){
            holder.choice.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the marker's space, so rows stay aligned.
            holder.choice.setVisibility(View.INVISIBLE);
        }

        if (infos.get(position).isDefaultSetting()) {
            // The prefix "[默认地址]" is six characters long. The span over 0–6 colors exactly that
            // prefix red and leaves the address text in its normal color.
            SpannableStringBuilder builder = new SpannableStringBuilder("[默认地址]" + infos.get(position).getAreaMergedName() + "," + infos.get(position).getAddress());
            ForegroundColorSpan redSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.mall_red));
            builder.setSpan(redSpan, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.address.setText(builder);
        } else {
            holder.address.setText(infos.get(position).getAreaMergedName() + infos.get(position).getAddress());
        }
        holder.name.setText(infos.get(position).getName());
        holder.phone.setText(infos.get(position).getMobile());
        // Both listeners are reassigned on every bind. Otherwise a recycled row would keep
        // reporting the position it was first bound to; each lambda captures the current position.
        holder.item_right.setOnClickListener(view -> {
            if (mListener != null){
                mListener.onRightClick(view, position);
            }
        });
        holder.edit.setOnClickListener(view -> {
            if (callback != null){
                callback.callback(position);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        View item_right;
        TextView name, phone, address;
        View choice;
        YanweiTextView edit;
    }

    /**
     * Receives the clicked view and the row position from taps on the right-hand area.
     */
    public interface OnItemRightClickListener{
        void onRightClick(View view, int position);
    }
}
