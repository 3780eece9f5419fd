/*
 * Binds each CollageListEntity to a list row: the title, group price, group size, regular price,
 * image, a live countdown to the group's start, and a reminder button. Each row's countdown runs
 * on a CountDownTimer. Its ticks are posted as messages to one shared Handler, which formats the
 * remaining time into the row's group_count view. Timers are kept both on the holder and in
 * countDownMap, so cancelAllTimers can stop all of them. The reminder button asks for calendar
 * permissions, registers the reminder with the server, and then writes a calendar event at the
 * row's start time. Tapping a row opens the goods detail page through the parent fragment.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tbruyelle.rxpermissions2.RxPermissions;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.goodClassify.base.BaseQuickAdapter;
import shop.much.yanwei.architecture.goodClassify.base.BaseViewHolder;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.callback.listener.ShoppingCartBiz;
import shop.much.yanwei.dialog.SimpleDialog;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.DialogUtil;
import shop.much.yanwei.util.IntentUtil;
import shop.much.yanwei.util.TaipingCalendarUtil;
import shop.much.yanwei.util.Util;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.util.toast.ToastUtil;

/**
 * Rows are inflated from collage_list_advance_item, and BaseQuickAdapter calls convert once for
 * each bound row.
 */
public class CollageListAdvanceAdapter extends BaseQuickAdapter<CollageListEntity> {

    /**
     * Used for calendar access and dialogs; the constructor casts it to FragmentActivity, so it
     * must be one.
     */
    Context context;
    RxPermissions rxPermissions;
    /**
     * Holds the entity bound last; the click listeners in convert capture the method parameter,
     * not this field.
     */
    CollageListEntity item;

    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that creates the adapter. Timers post to it with the target TextView in msg.obj: what 0
     * carries the remaining milliseconds under "time", and what 1 marks the end.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://开始计时
                    TextView textView = (TextView) msg.obj;
                    // For example, time 90,061,000 gives day 1, hour 25 % 24 = 1, minute 1501 % 60
                    // = 1 and second 90061 % 60 = 1, which is shown as "1天01:01:01后开始".
                    Long time = msg.getData().getLong("time");
                    Long day = time / (24 * 60 * 60 * 1000);
                    Long hour = time / (60 * 60 * 1000) % 24;
                    Long minute = time / (60 * 1000) % 60;
                    Long second = (time / 1000) % 60;

                    StringBuilder builder = new StringBuilder();
                    // The day part appears only when at least one full day is left; hours are
                    // taken mod 24 so that time is not counted twice.
                    if (day > 0L) {
                        builder.append(day + "天");
                    }
                    // Each field is zero-padded to two digits, so 5 hours prints as "05:".
                    if (hour >= 10L) {
                        builder.append(hour + ":");
                    } else {
                        builder.append("0" + hour + ":");
                    }

                    if (minute >= 10L) {
                        builder.append(minute + ":");
                    } else {
                        builder.append("0" + minute + ":");
                    }

                    if (second >= 10L) {
                        builder.append(second + "后开始");
                    } else {
                        builder.append("0" + second + "后开始");
                    }
                    textView.setText(builder.toString());
                    break;
                // The finish message shows all zeros instead of the last tick's value.
                case 1:
                    ((TextView) msg.obj).setText("00:00:00后开始");
                    break;
            }
        }
    };

    /**
     * Keyed by the hashCode of a row's group_count view, so rebinding the same view replaces its
     * entry. Entries are never removed.
     */
    private SparseArray<CountDownTimer> countDownMap;
    private BaseFragment baseFragment;

    /**
     * RxPermissions is built once from the activity and reused by every row's reminder button.
     */
    public CollageListAdvanceAdapter(Context context, BaseFragment baseFragment) {
        super(context);
        this.context = context;
        this.baseFragment = baseFragment;
        this.rxPermissions = new RxPermissions((FragmentActivity) context);
        countDownMap = new SparseArray<>();
    }

    /**
     * Cancels every timer recorded in countDownMap but leaves the entries in place. Cancelling a
     * timer that has already finished has no effect.
     */
    public void cancelAllTimers() {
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

    @Override
    protected int attachLayoutRes() {
        return R.layout.collage_list_advance_item;
    }

    /**
     * A recycled holder may still carry the previous row's timer, so every branch of the countdown
     * logic cancels it before showing this row's state.
     */
    @Override
    protected void convert(BaseViewHolder holder, CollageListEntity item) {
        this.item = item;

        // For overseas goods the border label is shown and the title is prefixed with two
        // full-width spaces.
        if (item.isOverseas() ) {
            holder.setVisible(R.id.border_label,true);
            holder.setText(R.id.item_title, "　　" + item.getSpuName());
        } else {
            holder.setVisible(R.id.border_label,false);
            holder.setText(R.id.item_title, item.getSpuName());
        }
        holder.setText(R.id.item_price, item.getGroupPrice());

        // Integer division already truncates, so 25000 people shows as "2万人团". Below 10000 the
        // exact number is shown.
        if (item.getGroupPeopleNumber() >= 10000) {
            holder.setText(R.id.group_num, (int) Math.floor(item.getGroupPeopleNumber() / 10000) + "万人团");
        } else {
            holder.setText(R.id.group_num, item.getGroupPeopleNumber() + "人团");
        }

        if (!TextUtils.isEmpty(item.getGroupCountDownOpen() + "") && item.getGroupCountDownOpen() > 0) {
            // The server countdown is reduced by the time since the list arrived: a 60,000 ms
            // countdown received 15,000 ms ago leaves 45,000 ms.
            long count = (item.getGroupCountDownOpen() - (System.currentTimeMillis() - item.nowTime));
            // Cancelled first, so two timers never write into the same recycled TextView.
            if (holder.countDownTimer != null) {
                holder.countDownTimer.cancel();
            }
            if (count > 0L) {
                // Ticks every second. The callbacks only post messages carrying the view, and the
                // Handler does the text update.
                holder.countDownTimer = new CountDownTimer(count, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        Message message = new Message();
                        Bundle bundle = new Bundle();
                        message.what = 0;
                        message.obj = holder.getView(R.id.group_count);
                        bundle.putLong("time", millisUntilFinished);
                        message.setData(bundle);
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onFinish() {
                        Message message = new Message();
                        message.what = 1;
                        message.obj = holder.getView(R.id.group_count);
                        handler.sendMessage(message);
                    }
                }.start();
                // Recorded so cancelAllTimers can reach timers on holders that are no longer
                // bound.
                countDownMap.put(holder.getView(R.id.group_count).hashCode(), holder.countDownTimer);
            } else {
                // If the start time has already passed, zeros are shown at once and no timer is
                // started.
                holder.setText(R.id.group_count, "00:00:00后开始");
            }
        } else {
            // Without a countdown, any timer left over from a recycled row is stopped so it cannot
            // overwrite the zeros.
            if (holder.countDownTimer != null) {
                holder.countDownTimer.cancel();
            }
            holder.setText(R.id.group_count, "00:00:00后开始");
        }
        ShoppingCartBiz.getGoodsNeedPrice(item.getSellPrice(), item.getEmployeePrice());
        // The regular price and the sigle view are shown together, prefixed with Util.getSymbol(),
        // only when the price text is non-empty.
        if (!TextUtils.isEmpty(item.getRegularPrice())) {
            holder.setVisible(R.id.line_price, true);
            holder.setVisible(R.id.sigle, true);
            holder.setText(R.id.line_price, Util.getSymbol() + item.getRegularPrice());
        } else {
            holder.setVisible(R.id.line_price, false);
            holder.setVisible(R.id.sigle, false);
        }

        ImageView imageView = holder.getView(R.id.item_image);
        // The image is centred without scaling before Glide loads it.
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        GlideHelper.loadMallPic(mContext, item.getSpuImg(), imageView);

        // isRemind 0 shows the subscribed background and disables the button; any other value
        // leaves it clickable.
        if (item.getIsRemind() == 0) {
            holder.getView(R.id.tv_notice_me).setBackgroundResource(R.drawable.bg_has_sub);
            holder.getView(R.id.tv_notice_me).setEnabled(false);
        } else {
            holder.getView(R.id.tv_notice_me).setBackgroundResource(R.drawable.bg_notice_me);
            holder.getView(R.id.tv_notice_me).setEnabled(true);
        }
        holder.getView(R.id.tv_notice_me).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both calendar permissions must be granted before the server request; otherwise a
                // dialog is shown instead.
                rxPermissions.request(Manifest.permission.READ_CALENDAR
                        , Manifest.permission.WRITE_CALENDAR)
                        .subscribe(b -> {
                            if (b) {
                                // The server error callback is empty, so a failed request changes
                                // nothing on screen.
                                HttpUtil.getInstance().getMallInterface().goodSubscribeRemind(item.getSid())
                                        .compose(RxUtils.rxSchedulerHelper())
                                        .subscribe(new Subscriber<BaseTestBean>() {
                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }

                                            @Override
                                            public void onNext(BaseTestBean bean) {
                                                // The calendar is only touched when the server
                                                // answers with code 200.
                                                if (bean.code == 200) {
                                                    // An existing event with the same title is deleted
                                                    // first, so subscribing again leaves a single event
                                                    // for this product.
                                                    if (TaipingCalendarUtil.isExistTitle(context, item.getSpuName())) {
                                                        holder.getView(R.id.tv_notice_me).setBackgroundResource(R.drawable.bg_has_sub);
                                                        holder.getView(R.id.tv_notice_me).setEnabled(false);
                                                        TaipingCalendarUtil.deleteCalendarEvent(context, item.getSpuName());
                                                    }
                                                    // The button is enabled again here. It is disabled
                                                    // only when the add result below reports success.
                                                    holder.getView(R.id.tv_notice_me).setBackgroundResource(R.drawable.bg_notice_me);
                                                    holder.getView(R.id.tv_notice_me).setEnabled(true);
                                                    // The event is placed where the row's countdown ends:
                                                    // the list's receipt time plus the server countdown.
                                                    // Start and end are the same.
                                                    TaipingCalendarUtil.addCalendarEvent(context, item.getSpuName(), "", item.nowTime + item.getGroupCountDownOpen(), item.nowTime + item.getGroupCountDownOpen(), new TaipingCalendarUtil.CalendarListener() {
                                                        @Override
                                                        public void addResult(Uri uri) {
                                                            // A non-null Uri means the event was inserted; the
                                                            // button is then disabled and a dialog shows the
                                                            // server's data text.
                                                            if (uri != null) {
                                                                holder.getView(R.id.tv_notice_me).setBackgroundResource(R.drawable.bg_has_sub);
                                                                holder.getView(R.id.tv_notice_me).setEnabled(false);
                                                                DialogUtil.showGroupRemand(context, bean.data, new SimpleDialog.DialogRightBtnClick() {
                                                                    @Override
                                                                    public void onRightClick(Dialog dialog) {
                                                                        dialog.dismiss();
                                                                    }
                                                                });
                                                            } else {
                                                                ToastUtil.showCenter("添加提醒失败");
                                                            }
                                                        }
                                                    });
                                                } else {
                                                    // For any other code the server's message is shown
                                                    // as a toast.
                                                    ToastUtil.showCenter(bean.message);
                                                }
                                            }
                                        });
                            } else {
                                // With permission denied, the dialog has no text, and its right
                                // button calls IntentUtil.openSet before closing.
                                DialogUtil.showGroupRemand(context, "", new SimpleDialog.DialogRightBtnClick() {
                                    @Override
                                    public void onRightClick(Dialog dialog) {
                                        IntentUtil.openSet(context);
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
            }
        });

        // The parent of baseFragment is cast to BaseFragment and must be one. Nothing happens when
        // baseFragment is null.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (baseFragment != null) {
                    ((BaseFragment) (baseFragment.getParentFragment())).start(
                            GoodsDetailMainFragment.newInstance(item.getSid()));
                }
            }
        });
    }
}
