/*
 * Fills one fan row with the name, avatar, a red dot for fresh activity, an activity line and a
 * date, and offers a button that copies the name to the clipboard. Whole-row clicks are forwarded
 * to the listener given to the constructor.
 */
package shop.much.yanwei.architecture.mine.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.bean.FansBeanNew;
import shop.much.yanwei.util.TimeUtils;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.util.toast.ToastUtil;

public class MyFansAdapterNew extends BaseQuickAdapter<FansBeanNew, BaseViewHolder> {

    /**
     * May be null, in which case row clicks are ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public MyFansAdapterNew(OnItemClickListener onItemClickListener) {
        super(R.layout.item_layout_my_fans);
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, FansBeanNew item) {
        helper.setText(R.id.tv_fans_name, item.getUserName());
        GlideHelper.loadHeadPic(mContext, item.getUserHead(), (ImageView) helper.getView(R.id.iv_avatar));

        // The red dot is visible exactly when the item reports fresh activity, so recycled rows
        // are reset each bind.
        helper.setVisible(R.id.iv_red_point, item.isHasFreshTrack());
        if (!TextUtils.isEmpty(item.getTrackTitle())) {
            helper.setText(R.id.tv_from, item.getTrackTitle());
        } else {
            // Without a track title the row shows a fixed default line instead.
            helper.setText(R.id.tv_from, "成为了你的粉丝");
        } 


        // Falls back to the creation time when there is no track time, e.g. an empty track time
        // with a created time still shows that date.
        String trackTime = TextUtils.isEmpty(item.getTrackTime()) ? item.getCreatedTime() : item.getTrackTime();
        helper.setText(R.id.tv_time, TimeUtils.formatBySimpleDate(trackTime, "yyyy-MM-dd"));
        // Copies the user name to the system clipboard and confirms with a bottom toast.
        helper.setOnClickListener(R.id.copy_wxname_btn, view -> {
            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(item.getUserName());
            ToastUtil.showBottom("微信昵称已复制，快去找ta聊聊吧！");
        });
        // The listener is set on each bind and captures this bind's item, so it always reports the
        // item the row currently shows.
        helper.itemView.setOnClickListener(view -> {
            if (mOnItemClickListener == null) {
                return;
            }
            mOnItemClickListener.onItemClick(item);
        });
    }

    public interface OnItemClickListener {

        void onItemClick(FansBeanNew fansBeanNew);
    }

}
