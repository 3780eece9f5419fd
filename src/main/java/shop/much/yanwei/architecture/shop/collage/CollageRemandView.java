/*
 * Shows a group-buy price line plus either a reminder icon or a go-to-group button on a goods
 * detail page. updateData stores the goods bean, wires the go-to-group button to open
 * CollageDetailFragment in the parent fragment, and then calls updateUI, which picks what is
 * visible from the group type. Tapping the reminder icon sends a subscribe request. On success a
 * dialog appears, and its button requests the calendar permissions. Once these are granted,
 * addCalendar writes a calendar event titled after the goods. If they are refused, a dialog offers
 * to open the settings.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailBean;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.base.PermissionDispose;
import shop.much.yanwei.dialog.SimpleDialog;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.inflater.BaseInflateView;
import shop.much.yanwei.util.DialogUtil;
import shop.much.yanwei.util.IntentUtil;
import shop.much.yanwei.util.TaipingCalendarUtil;
import shop.much.yanwei.util.TimeUtils;
import shop.much.yanwei.util.Util;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.util.toast.ToastUtil;

/**
 * 拼团日历提醒
 */
public class CollageRemandView extends BaseInflateView implements PermissionDispose.OnPermissionListener {
    private LinearLayout mRemandLayout;
    private TextView mTvPrice;
    private TextView mTvTime;
    ImageView mIvRemand;
    TextView mTvGoGroup;
    private GoodsDetailBean.DataBean goodBean;
    private PermissionDispose permission;
    /**
     * Links the permission request in writeCalendar to the checks in onSuccess and onFinal.
     */
    private static final int REQUEST_CODE_WRITE = 1002;
    BaseFragment baseFragment;

    public CollageRemandView(Context context, ViewGroup container, BaseFragment baseFragment) {
        super(context, container);
        this.baseFragment = baseFragment;
    }

    @Override
    public int getLayout() {
        return R.layout.collage_remand_view;
    }

    @Override
    public void initView() {
        permission = PermissionDispose.init(getContext(), this);
        mRemandLayout = (LinearLayout) getRootView().findViewById(R.id.remand_layout);
        mTvPrice = (TextView) getRootView().findViewById(R.id.tv_price);
        mTvTime = (TextView) getRootView().findViewById(R.id.tv_time);
        mIvRemand = (ImageView) getRootView().findViewById(R.id.iv_remand);
        mTvGoGroup = (TextView) getRootView().findViewById(R.id.tv_go_group);
    }

    public void updateData(GoodsDetailBean.DataBean bean) {
        this.goodBean = bean;
        // The bean is stored even when the views are not found yet, so a later updateUI can still
        // use it.
        if (goodBean == null || mTvGoGroup == null) return;
        mTvGoGroup.setOnClickListener(v -> {
            if (baseFragment != null) {
                ((BaseMainFragment) baseFragment.getParentFragment()).start(CollageDetailFragment.newInstance(bean.getSid()));
            }
        });
        updateUI();
    }

    public void writeCalendar() {
        permission.requestPermission(REQUEST_CODE_WRITE, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
    }

    public void addCalendarIntent() {
    }

    public void updateUI() {
        if (goodBean == null) return;
        // Type 5 shows the layout only when getGroupDisplayOriginal is 1. Type 6 takes its icon
        // state from getIsRemind. Any other type hides the layout and the button.
        switch (Integer.valueOf(goodBean.getGroupType())) {
            case 5:
                if (goodBean.getGroupDisplayOriginal() == 1) {
                    mRemandLayout.setVisibility(View.VISIBLE);
                    mTvGoGroup.setVisibility(View.VISIBLE);
                    mIvRemand.setVisibility(View.GONE);
                    mTvTime.setText("拼团购买更划算");
                } else {
                    mRemandLayout.setVisibility(View.GONE);
                    mIvRemand.setVisibility(View.GONE);
                    mTvGoGroup.setVisibility(View.GONE);
                }
                // Builds HTML: the people count, then the currency symbol and the price from
                // getPrice in red bold.
                mTvPrice.setText(Html.fromHtml(goodBean.getGroupPeopleNumber() + "人拼团价 <font color='#E40000'><strong>" + Util.getSymbol() + getPrice() + "</strong></font>"));
                break;
            case 6:
                mRemandLayout.setVisibility(View.VISIBLE);
                updateSubView(goodBean.getIsRemind());
                mTvPrice.setText(Html.fromHtml(goodBean.getGroupPeopleNumber() + "人拼团价 <font color='#E40000'><strong>" + Util.getSymbol() + getPrice() + "</strong></font>"));
                break;
            default:
                mRemandLayout.setVisibility(View.GONE);
                mTvGoGroup.setVisibility(View.GONE);
                break;
        }
    }

    private String getPrice() {
        if (!TextUtils.isEmpty(goodBean.getGroupStyle())) {
            // A "Common" style uses the group price, any other non-empty style uses the header
            // price, and an empty style falls back to the group price.
            return goodBean.getGroupStyle().equals("Common") ? goodBean.getGroupPrice() : goodBean.getGroupHeaderPrice();
        } else {
            return goodBean.getGroupPrice();
        }
    }

    public void updateCountDown(long groupCountDownOpen) {
        // The time text changes only when the formatted countdown is non-empty, so an empty result
        // leaves the old text.
        if (mTvTime != null && !TextUtils.isEmpty(TimeUtils.formatTimeGroupOpen(groupCountDownOpen))) {
            mTvTime.setText(TimeUtils.formatTimeGroupOpen(groupCountDownOpen) + " 后开始");
        }
    }

    public void updateSubView(Integer isRemind) {
        // A null remind state is treated as 1. The values 1, 0 and -1 each set a state, and any
        // other value leaves the views unchanged.
        if (isRemind == null) isRemind = 1;
        if (isRemind == 1) {
            GlideHelper.loadImage(getContext(), R.drawable.ic_group_remand, mIvRemand);
            mIvRemand.setVisibility(View.VISIBLE);
            mIvRemand.setEnabled(true);
            mTvGoGroup.setVisibility(View.GONE);
            // Only state 1 gets a click listener. State 0 disables the icon, so a finished
            // subscription cannot be sent again.
            mIvRemand.setOnClickListener(v -> {
                subscribetion();
            });
        } else if (isRemind == 0) {
            GlideHelper.loadImage(getContext(), R.drawable.ic_group_remanded, mIvRemand);
            mIvRemand.setVisibility(View.VISIBLE);
            mIvRemand.setEnabled(false);
            mTvGoGroup.setVisibility(View.GONE);
        } else if (isRemind == -1) {
            mIvRemand.setVisibility(View.GONE);
            mTvGoGroup.setVisibility(View.VISIBLE);
            mTvTime.setText("拼团购买更划算");
        }
    }


    public void visibleRemandView(boolean isVisible) {
        if (mRemandLayout != null && goodBean != null) {
            // Only type 6 can be shown here; every other type stays hidden. Nothing happens before
            // both the layout and the bean exist.
            if (goodBean.getGroupType() == 6) {
                mRemandLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            } else {
                mRemandLayout.setVisibility(View.GONE);
            }
        }
    }

    public void addCalendar() {
        // An existing event with the same title is removed first, so repeated reminders do not
        // pile up.
        if (TaipingCalendarUtil.isExistTitle(getContext(), goodBean.getTitle())) {
            TaipingCalendarUtil.deleteCalendarEvent(getContext(), goodBean.getTitle());
        }
        // If either time is empty, nothing is added, though any old event has already been
        // deleted.
        if (TextUtils.isEmpty(goodBean.getGroupAddTime()) || TextUtils.isEmpty(goodBean.getGroupCloseTime()))
            return;
        TaipingCalendarUtil.addCalendarEvent(getContext(),
                goodBean.getTitle(), "",
                TimeUtils.string2Milliseconds(goodBean.getGroupAddTime()),
                TimeUtils.string2Milliseconds(goodBean.getGroupAddTime()), uri -> {
                    // A null uri means the insert failed, and a toast reports it.
                    if (uri == null) {
                        ToastUtil.showCenter("添加提醒失败");
                    }
                }
        );
    }

    @Override
    public void onSuccess(int requestCode, Map<String, Integer> permissions) {
        if (requestCode == REQUEST_CODE_WRITE) {
            addCalendar();
        }
    }

    @Override
    public void onFinal(int requestCode, Map<String, Integer> permissions) {
        if (requestCode == REQUEST_CODE_WRITE) {
            // For the calendar request, shows a dialog whose right button opens the settings
            // through IntentUtil.openSet and then closes.
            DialogUtil.showGroupRemand(getContext(), "", new SimpleDialog.DialogRightBtnClick() {
                @Override
                public void onRightClick(Dialog dialog) {
                    IntentUtil.openSet(getContext());
                    dialog.dismiss();
                }
            });
        }
    }

    private void showRemindDialog(String title) {
        // Non-empty text from the server becomes the dialog message. Otherwise the message is
        // chosen from the countdown in milliseconds.
        if (!TextUtils.isEmpty(title)) {
            DialogUtil.showGroupRemand(getContext(), title, dialog -> {
                dialog.dismiss();
                writeCalendar();
            });
        } else {
            if (goodBean == null || TextUtils.isEmpty(goodBean.getGroupCountDownOpen()))
                return;
            // Example: 7200000 is above 3600000, giving the one-hour notice. 600000 is above
            // 300000, giving the five-minute notice. 120000 gives the starting-soon text.
            String countTitle = Long.parseLong(goodBean.getGroupCountDownOpen()) > 3600000 ?
                    "我们会在开团前1个小时给您短信通知" : (Long.parseLong(goodBean.getGroupCountDownOpen()) > (5 * 60 * 1000)) ?
                    "我们会在开团前5分钟给您短信通知" : "拼团即将开始，请留意倒计时";
            DialogUtil.showGroupRemand(getContext(), countTitle, dialog -> {
                // Confirming the dialog closes it and starts the calendar permission request.
                dialog.dismiss();
                writeCalendar();
            });
        }
    }

    private void subscribetion() {
        // Sends the subscribe request for this goods sid, with threading applied by
        // rxSchedulerHelper.
        HttpUtil.getInstance().getMallInterface()
                .goodSubscribeRemind(goodBean.getSid())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<BaseTestBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, so the icon stays clickable.
                        Log.d("gw", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onNext(BaseTestBean bean) {
                        // Code 200 shows the remind dialog with the returned data and switches the
                        // icon to the reminded state. Any other code shows the server message.
                        if (bean.getCode() == 200) {
                            showRemindDialog(bean.getData());
                            updateSubView(0);
                        } else {
                            ToastUtil.showCenter(bean.getMessage());
                        }
                    }
                });

    }
}
