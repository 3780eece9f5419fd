/*
 * Binds order rows from MineOrderList.Data into collage_ing_item, each with a live countdown.
 * convert parses the row's remaining milliseconds and fills the text fields. It then starts a
 * one-second CountDownTimer that rewrites item_limit and hides the share button on finish. Timers
 * are stored per item_limit view in countDownMap. Rebinding a view cancels its old timer, and
 * cancelTimers stops all of them, so the host should call it when the list is no longer shown. Row
 * taps go to the listener, and item_btn opens GoodShareActivity.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import shop.much.yanwei.R;
import shop.much.yanwei.apshare.GoodShareActivity;
import shop.much.yanwei.apshare.ShareContentBean;
import shop.much.yanwei.architecture.goodClassify.base.BaseQuickAdapter;
import shop.much.yanwei.architecture.goodClassify.base.BaseViewHolder;
import shop.much.yanwei.util.Util;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.widget.TextLabelView;

public class CollageIngAdapter extends BaseQuickAdapter<MineOrderList.Data> {
    private OnitemClickListener mOnitemClickListener;
    /**
     * Keyed by the hashCode of a row's item_limit view, so each row view has at most one live
     * timer; entries are replaced, never removed.
     */
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();
    /**
     * Tick period in milliseconds, giving one text update per second.
     */
    private final static int INTERVAL = 1000;

    public void setOnitemClickListener(OnitemClickListener onitemClickListener) {
        this.mOnitemClickListener = onitemClickListener;

    }

    public CollageIngAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(BaseViewHolder holder, final MineOrderList.Data data) {
        if (!data.isForward()) {
            holder.setText(R.id.item_format, "规格：" + data.getSpecifics());
            holder.setText(R.id.item_number, "X " + data.getNumber());
        } else {
            holder.setText(R.id.item_format, "");
            holder.setText(R.id.item_number, "");
        }
        TextLabelView textLabelView = (TextLabelView) holder.getView(R.id.item_title);
        textLabelView.removeLabel();
        if (data.isOverseas()) {
            textLabelView.addOverseasLable();
        }
        textLabelView.setText(data.getSpuName());


        StringBuilder builder = new StringBuilder();
        if (!data.isForward()) {
            builder.append("共");
            builder.append(data.getNumber());
            builder.append("件商品，");
            // Unlike the finished rows, this uses the group sum price labelled 总计.
            builder.append(String.format("总计：<font color=\"#E40000\">%s%s  </font>", Util.getSymbol(), data.getGroupSumPrice()));

        } else {
            builder.append("虚拟团");
        }
        if (!TextUtils.isEmpty(data.getCouponShippingFee())) {
            if (Double.valueOf(data.getCouponShippingFee()) > 0) {
                builder.append("含运费：" + Util.getSymbol());
                builder.append(data.getCouponShippingFee());
            } else {
                builder.append("包邮");
            }
        } else {
            builder.append("包邮");
        }

        holder.setText(R.id.item_price_info, Html.fromHtml(builder.toString()));
        GlideHelper.load360p(mContext, data.getSpuImg(), (ImageView) holder.getView(R.id.item_image));
        String remainingtimestamp = data.getRemainingTimestamp();
        // A null or empty timestamp counts as 0 and takes the ended branch; a value such as
        // "3725000" starts at 01:02:05.
        final long limtTime = Long.valueOf(TextUtils.isEmpty(remainingtimestamp) ? "0" : remainingtimestamp);
        if (limtTime > 0) {
            holder.setText(R.id.item_limit, formatTime(limtTime));
            holder.setVisible(R.id.item_btn, true);
            final long beforeTime = System.currentTimeMillis();
            // Cancels the timer left by an earlier binding of this view; without it two timers
            // would write into the same TextView.
            if (countDownMap.get(holder.getView(R.id.item_limit).hashCode()) != null) {
                countDownMap.get(holder.getView(R.id.item_limit).hashCode()).cancel();
            }
            // Each tick derives the remaining time from wall-clock time elapsed since binding, not
            // from millisUntilFinished. With limtTime 5000 ms, a tick 2000 ms after binding shows
            // 00:00:03.
            CountDownTimer countDownTimer = new CountDownTimer(limtTime, INTERVAL) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long currentTime = System.currentTimeMillis();
                    long afterTime= currentTime - beforeTime;
                    long remainingTime = limtTime - afterTime;
                    // A tick at or past zero leaves the text as is; onFinish writes the end text.
                    if (remainingTime > 0) {
                        holder.setText(R.id.item_limit, formatTime(remainingTime));
                    }
                }

                @Override
                public void onFinish() {
                    holder.setText(R.id.item_limit, Util.getTimeEnd());
                    holder.setVisible(R.id.item_btn, false);
                }
            }.start();
            // Stored after start so the next binding of this view, or cancelTimers, can stop it.
            countDownMap.put(holder.getView(R.id.item_limit).hashCode(), countDownTimer);
        } else {
            // An expired row still cancels any timer on this view, so a reused view stops counting
            // down another row's time.
            CountDownTimer oldTimer = countDownMap.get(holder.getView(R.id.item_limit).hashCode());
            if (oldTimer != null) {
                oldTimer.cancel();
            }
            holder.setText(R.id.item_limit, Util.getTimeEnd());
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnitemClickListener != null) {
                    mOnitemClickListener.onItemClickListener(data, data.isForward());
                }
            }
        });
        holder.setOnClickListener(R.id.item_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share button only acts once an item listener is set, although the listener
                // itself is not called here.
                if (mOnitemClickListener != null) {
                    ShareContentBean bean = new ShareListWrapper(data).build();

                    Intent intent = new Intent(mContext, GoodShareActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("goods_post", bean);
                    // GoodShareActivity receives the share bean under goods_post, with isCollage
                    // set to true.
                    b.putBoolean("isCollage", true);

                    intent.putExtras(b);
                    mContext.startActivity(intent);

                }
            }
        });
    }

    /**
     * Cancels every stored timer but keeps the map entries; a later convert cancels again and
     * replaces them.
     */
    public void cancelTimers() {
        if (countDownMap == null) {
            return;
        }
        int size = countDownMap.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer timer = countDownMap.get(countDownMap.keyAt(i));
            if (timer != null) {
                timer.cancel();
            }
        }
    }


    private String formatTime(long millsLong) {
        // Splits milliseconds into days, hours, minutes and seconds by successive remainders;
        // 90061000 ms gives 1 day, 1 hour, 1 minute, 1 second.
        int days = (int) (millsLong / (24 * 60 * 60 * 1000));
        int hours = (int) ((millsLong % (24 * 60 * 60 * 1000)) / (1000 * 60 * 60));
        int minutes = (int) ((millsLong % (1000 * 60 * 60)) / (1000 * 60));
        int second = (int) ((millsLong % (1000 * 60)) / 1000);
        // Without whole days the result is 倒计时：HH:MM:SS; otherwise the day count is prefixed, so
        // 90061000 ms reads 倒计时：1天01:01:01.
        if (days <= 0) {
            return String.format("倒计时：%02d:%02d:%02d", hours, minutes, second);
        } else {
            return String.format("倒计时：%s天%02d:%02d:%02d", days, hours, minutes, second);
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.collage_ing_item;
    }


    interface OnitemClickListener {
        public void onItemClickListener(MineOrderList.Data data, boolean isVirtual);
    }
}
