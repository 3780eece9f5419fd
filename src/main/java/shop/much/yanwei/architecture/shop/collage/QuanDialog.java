/*
 * A dialog anchored to the bottom of the screen that lists coupons and lets the user claim the
 * ones not yet gained. onCreate builds the views, wires the adapter and loads the list given at
 * construction, then sizes the window to full width and half the screen height. Tapping an
 * unclaimed row sends a claim request for that coupon's sid. The server message is always toasted,
 * and only a 200 code marks the row gained and redraws it.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.bean.BaseBean;
import shop.much.yanwei.callback.listener.OnRecyclerViewItemClickListener;
import shop.much.yanwei.helper.RecyclerViewHelper;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;
import shop.much.yanwei.util.Baseutils;
import shop.much.yanwei.util.toast.ToastUtil;

public class QuanDialog extends Dialog {

    private Context context;


    RecyclerView recyclerView;
    TextView btX;

    DialogQuanAdapter adapter;

    /**
     * Handed to the adapter in initData; stays null when the one-argument constructor is used.
     */
    private List<CouponEntity> couponEntities;

    public QuanDialog(@NonNull Context context) {
        super(context, R.style.Theme_dialog_with_up);
        this.context = context;

    }

    public QuanDialog(@NonNull Context context, List<CouponEntity> couponEntities) {
        super(context, R.style.Theme_dialog_with_up);
        this.context = context;
        this.couponEntities = couponEntities;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initData needs the recyclerView found by initViews, and initWindow sizes
        // the window after the content is set.
        initViews();
        initData();
        initWindow();
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_quan, null);

        setContentView(view);
        recyclerView = view.findViewById(R.id.dialog_quan_recycler);
        btX = view.findViewById(R.id.quan_dialog_x);
        btX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QuanDialog.this.dismiss();
            }
        });


    }

    private void initData() {



        adapter = new DialogQuanAdapter(context);
        RecyclerViewHelper.initRecyclerViewV(context, recyclerView, false, adapter);

        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads from the adapter's own list so the coupon matches the row shown; taps on
                // rows already marked gained do nothing.
                CouponEntity couponEntity = adapter.getData().get(position);
                if (!couponEntity.isGained()) {
                    gainCoupon(position, couponEntity.getSid());
                }

            }
        });

        adapter.updateItems(couponEntities);




    }

    private void initWindow() {
        Window newWindow = getWindow();
        if (newWindow != null) {
            newWindow.setGravity(Gravity.BOTTOM);
            // Height is half the screen height from Baseutils, e.g. 1920 gives 960 pixels.
            newWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, (int) (Baseutils.intance().DM_height * 0.5));
        }
    }

    /**
     * Gives the same bottom, half-height placement as initWindow through layout params with an
     * explicit screen width; onCreate does not call it.
     */
    public void setProperty() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.width = Baseutils.intance().DM_width;    // 设置宽度
        lp.height = (int) (Baseutils.intance().DM_height * 0.5);    // 设置高度
        lp.gravity = Gravity.BOTTOM;	// 设置位置
        window.setAttributes(lp);
    }

    private void gainCoupon(int position, String couponSid) {

        // The position captured at tap time is reused when the response arrives, so it assumes the
        // adapter list has not changed in between.
        HttpUtil.getInstance().getMallInterface().gainCoupon(couponSid)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean bean) {
                        ToastUtil.showCenter(bean.getMsg());
                        // Only code 200 marks the coupon gained, so any other code leaves the row
                        // tappable for another try.
                        if (bean.getCode() == 200) {
                            adapter.getData().get(position).setGained(true);
                            adapter.notifyItemChanged(position);
                        }
                    }
                });
    }

}
