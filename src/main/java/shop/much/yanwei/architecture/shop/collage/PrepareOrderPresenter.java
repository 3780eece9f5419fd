/*
 * Runs the pre-order check and routes its answer to an IPrepareOrder callback. Each preOrder
 * overload reads the raw response body as a string and parses it twice: first as BaseBean to read
 * the code, then, unless the code is 131054, as GoodsPrepareBean for onNext. On 131054 the first
 * overload lists the goods named in the message in a dialog. The second overload instead offers to
 * open the group-buy detail page through the fragment given to setBaseFragment, so that setter
 * must be called before this path can be reached. In both overloads the callback may be null, and
 * in the 131054 case it receives onError(null).
 */
package shop.much.yanwei.architecture.shop.collage;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.shop.bean.GoodsPrepareBean;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.bean.BaseBean;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.util.DialogUtil;
import shop.much.yanwei.util.DpUtil;
import shop.much.yanwei.util.GsonUtil;
import shop.much.yanwei.util.toast.ToastUtil;

public class PrepareOrderPresenter {

    private GoodsAdapter goodsAdapter;
    /**
     * showGroupDialog starts the detail fragment from this, and it is set only through
     * setBaseFragment.
     */
    private BaseFragment baseFragment;

    public void setBaseFragment(BaseFragment fragment) {
        baseFragment = fragment;
    }


    //下单准备
    public void preOrder(Context context, String from, IPrepareOrder iPrepareOrder) {
        HttpUtil.getInstance().readyOrderBeanJson(from)
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if (iPrepareOrder != null)
                            iPrepareOrder.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (iPrepareOrder != null)
                            iPrepareOrder.onError(e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        String bodyJson = null;
                        try {
                            bodyJson = responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // If the body cannot be read, this method sends neither onNext nor
                        // onError.
                        if (bodyJson == null) return;
                        BaseBean baseBean = GsonUtil.GsonToBean(bodyJson, BaseBean.class);
                        // The body is parsed as BaseBean only to check the code; the full
                        // GoodsPrepareBean parse happens afterwards, only when the code differs.
                        if (baseBean.getCode() == 131054) {
                            showRemindDialog(context, baseBean.getMsg());//提示框
                            if (iPrepareOrder != null)
                                iPrepareOrder.onError(null);
                            return;
                        }
                        if (iPrepareOrder != null) {
                            GoodsPrepareBean goodsPrepareBean = GsonUtil.GsonToBean(bodyJson, GoodsPrepareBean.class);
                            iPrepareOrder.onNext(baseBean, goodsPrepareBean);
                        }

                    }
                });
    }

    //下单准备，需要时提示去拼团
    public void preOrder(Context context, String from, String from_commodity_sid, IPrepareOrder iPrepareOrder) {
        // The request uses from_commodity_sid, while from is kept only for the group dialog, which
        // opens the detail page with it.
        HttpUtil.getInstance().readyOrderBeanJson(from_commodity_sid)
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if (iPrepareOrder != null)
                            iPrepareOrder.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (iPrepareOrder != null)
                            iPrepareOrder.onError(e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        String bodyJson = null;
                        try {
                            bodyJson = responseBody.string();
                            Log.d("gw", "json:" + bodyJson);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (bodyJson == null) return;
                        BaseBean baseBean = GsonUtil.GsonToBean(bodyJson, BaseBean.class);
                        if (baseBean.getCode() == 131054) {
                            // baseFragment must have been set through setBaseFragment, because the
                            // dialog's button calls start on it.
                            showGroupDialog(context, baseFragment, from);//拼团提示框
                            if (iPrepareOrder != null)
                                iPrepareOrder.onError(null);
                            return;
                        }
                        if (iPrepareOrder != null) {
                            GoodsPrepareBean goodsPrepareBean = GsonUtil.GsonToBean(bodyJson, GoodsPrepareBean.class);
                            iPrepareOrder.onNext(baseBean, goodsPrepareBean);
                        }
                    }
                });
    }


    private void showRemindDialog(Context context, String msg) {
        List<String> data = new ArrayList<>();
        try {
            // Brackets are stripped and the rest is split on commas. For example, "[A,B]" becomes
            // entries A and B, which the dialog shows as 商品1“A” and 商品2“B”.
            msg = msg.replaceAll("\\[", "");
            msg = msg.replaceAll("]", "");
            String[] strs = msg.split(",");
            if (strs.length > 0) {
                for (int i = 0; i < strs.length; i++) {
                    data.add(strs[i]);
                }
            } else {
                // This branch is reached only when split yields no elements, as for a message made
                // only of commas; the whole message then becomes a single entry.
                data.add(msg);
            }
            showGoodsGroupDialog(context, data);
        } catch (Exception e) {
            // A null message, or any exception while building the dialog, ends here with a toast
            // instead of a dialog.
            ToastUtil.showCenter("数据异常");
        }
    }

    private void showGroupDialog(Context context, BaseFragment from, String msg) {
        DialogUtil.remandDialog(context, "", "商品已开启拼团，去拼团",
                "确定",
                (dialog) -> {
                    // This parameter carries the caller's from string, which becomes the id passed
                    // to CollageDetailFragment. If it is empty, the button only dismisses the
                    // dialog.
                    if (!TextUtils.isEmpty(msg)) {
                        from.start(CollageDetailFragment.newInstance(msg));
                    }
                    dialog.dismiss();
                });
    }


    /**
     * Uses the same dialog layout, but fills its RecyclerView from goodsAdapter instead of writing
     * the names as text.
     */
    private void showGoodsGroupDialog(Context context) {

        View dialogView = LayoutInflater.from(context).inflate(R.layout.common_dialog_good_group_layout, null);
        Dialog dialog = new Dialog(context, R.style.commonDialogStyle);
        RecyclerView list = dialogView.findViewById(R.id.list_group_name);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(goodsAdapter);
        dialogView.findViewById(R.id.tv_dialog_btn).setOnClickListener((view) ->
                dialog.dismiss());
        dialog.setContentView(dialogView);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The dialog width is fixed at 282dp, converted to pixels for the current display.
        attributes.width = DpUtil.dp2px(context, 282);
        window.setAttributes(attributes);
    }

    private void showGoodsGroupDialog(Context context, List<String> data) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.common_dialog_good_group_layout, null);
        Dialog dialog = new Dialog(context, R.style.commonDialogStyle);
        TextView tvGoodName = dialogView.findViewById(R.id.tv_good_name);
        // Lets a long list of goods scroll inside the single text view.
        tvGoodName.setMovementMethod(ScrollingMovementMethod.getInstance());
        StringBuilder msg = new StringBuilder();
        for (int i = 0; i < data.size(); i++) {
            // Each entry starts with a newline, so ["A","B"] gives "\n商品1“A”\n商品2“B”", and the
            // text opens with a blank line.
            msg.append("\n").append("商品" + (i + 1)).append("“" + data.get(i) + "”");
        }
        tvGoodName.setText(msg.toString());

        dialogView.findViewById(R.id.tv_dialog_btn).setOnClickListener((view) ->
                dialog.dismiss());
        dialog.setContentView(dialogView);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DpUtil.dp2px(context, 282);
        window.setAttributes(attributes);
    }


    /**
     * Lists goods names with a 1-based number label on each row. update swaps in a new list and
     * redraws every row.
     */
    private class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.MyHolderView> {

        private List<String> goodsList;
        private Context context;

        public GoodsAdapter(Context context, List<String> goodsList) {
            this.context = context;
            this.goodsList = goodsList;
        }

        public void update(List<String> list) {
            this.goodsList = list;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MyHolderView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyHolderView(LayoutInflater.from(context).inflate(R.layout.item_group_goods_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolderView myHolderView, int position) {
            myHolderView.tvGoodNumber.setText("商品" + (position + 1));
            myHolderView.tvGoodNmae.setText("“" + goodsList.get(position) + "”");
        }

        @Override
        public int getItemCount() {
            // A null list shows no rows instead of failing.
            return goodsList != null ? goodsList.size() : 0;
        }

        class MyHolderView extends RecyclerView.ViewHolder {

            TextView tvGoodNumber, tvGoodNmae;

            public MyHolderView(@NonNull View itemView) {
                super(itemView);
                tvGoodNumber = itemView.findViewById(R.id.tv_good_number);
                tvGoodNmae = itemView.findViewById(R.id.tv_good_name);
            }
        }
    }


    //回调下单准备
    public interface IPrepareOrder {
        void onCompleted();

        /**
         * Called with null when the server code is 131054, after the matching dialog has been
         * shown.
         */
        void onError(Throwable e);

        /**
         * Both beans are parsed from the same response body.
         */
        void onNext(BaseBean baseBean, GoodsPrepareBean goodsPrepareBean);
    }


}
