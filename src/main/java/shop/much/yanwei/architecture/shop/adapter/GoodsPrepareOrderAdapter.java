/*
 * Binds the order-preparation list, where each row is one merchant order and a nested OrderAdapter
 * lists that order's goods. Row binding shows the item count, shipping fee and total, and ties the
 * buyer-message field to the order. It also sets the invoice label, the real-name section for
 * cross-border orders and a phone field for virtual goods. Child clicks go to the host fragment's
 * invoice or real-name screens, and the invoice screen first fetches invoice data by the order's
 * spu sids. notifyDataChanged recomputes the isRealName and isSupportAddress flags and then tells
 * OnRefreshCommitListener, while quantity changes go out through OnChangeOrderNumberListener.
 */
package shop.much.yanwei.architecture.shop.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.bean.RealNameBean;
import shop.much.yanwei.architecture.shop.GoodsPrepareFragment;
import shop.much.yanwei.architecture.shop.adapter.holder.GoodsOrderViewHolder;
import shop.much.yanwei.architecture.shop.adapter.holder.GoodsPrepareViewHolder;
import shop.much.yanwei.architecture.shop.bean.GoodsInvoiceBean;
import shop.much.yanwei.architecture.shop.bean.GoodsPrepareBean;
import shop.much.yanwei.architecture.shop.bean.SpuOrderExtends;
import shop.much.yanwei.dialog.RealNameDialog;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.popup.PopRealNameRemind;
import shop.much.yanwei.price.LinePriceHelper;
import shop.much.yanwei.simplify.MyTextWatcher;
import shop.much.yanwei.util.BigDeUtil;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.ClearEditText;
import shop.much.yanwei.widget.GoodsCountView;
import shop.much.yanwei.widget.TextLabelView;

public class GoodsPrepareOrderAdapter extends BaseQuickAdapter<GoodsPrepareBean.DataBean.OrdersBean, GoodsPrepareViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Used for the nested layout managers, image loading and the real-name popups.
     */
    private Context context;
    /**
     * Host that opens the invoice and real-name screens for a clicked row.
     */
    private GoodsPrepareFragment fragment;
    /**
     * Filled by getGoodsInvoices, mapping the invoice data string returned by the server to the
     * row position it was fetched for.
     */
    private HashMap<String, Integer> infoMap;
    //是否有跨境商品
    private boolean overseas = false;
    //是否是团购商品
    private boolean isGroup = false;

    /**
     * Row whose invoice screen was opened last, set just before startInvoiceFragment and read back
     * through getmCurrentPositon.
     */
    private int mCurrentPosition;

    /**
     * Both flags stay false until notifyDataChanged runs, because only that method assigns them.
     */
    private boolean isRealName;
    private boolean isSupportAddress;

    /**
     * One object shared by every virtual-goods row, holding the phone number typed into any of
     * their phone fields.
     */
    private SpuOrderExtends orderExtends;
    private String spuSid;
    private OnRefreshCommitListener onRefreshCommitListener;
    private OnChangeOrderNumberListener onChangeOrderNumberListener;

    public GoodsPrepareOrderAdapter(Context context, GoodsPrepareFragment fragment, @Nullable List<GoodsPrepareBean.DataBean.OrdersBean> data) {
        super(R.layout.item_goods_prepare_layout, data);
        infoMap = new HashMap<>();
        this.context = context;
        this.fragment = fragment;
        // The adapter is its own child-click listener, so clicks registered with
        // addOnClickListener in convert arrive in onItemChildClick.
        setOnItemChildClickListener(this);
    }

    /**
     * Takes effect only for rows bound after the call, because each row's nested adapter copies
     * the flag in convert.
     */
    public void setGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    @Override
    protected void convert(GoodsPrepareViewHolder helper, GoodsPrepareBean.DataBean.OrdersBean item) {
        helper.setText(R.id.tv_shop_name, item.getMerchantName());
        RecyclerView recyclerView = helper.itemView.findViewById(R.id.recycler_goods);
        // A new nested adapter is built on every bind, so each goods list always shows the current
        // item's spus and the current group flag.
        OrderAdapter adapter = new OrderAdapter(item.getSpus());
        adapter.setGroup(isGroup);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        int num = 0;
        // The label is rewritten on each pass with the running sum, so it ends with the total; for
        // example, numbers 2 and 3 give "共5件商品，小计：". With no spus the label is left untouched.
        for (int i = 0; i < item.getSpus().size(); i++) {
            num = num + item.getSpus().get(i).getNumber();
            helper.setText(R.id.tv_order_item_count, "共" + num + "件商品，小计：");
        }
        // Fee and amount are parsed as doubles, and the total adds them; for example, amount 10.5
        // and fee 6 show 16.5 after bigFormat. A parse failure jumps to the catch block, which
        // also skips the message-watcher setup below.
        try {
            helper.setText(R.id.tv_amount_item, "¥"
                    + BigDeUtil.bigFormat(Double.valueOf(item.getShippingFee())));
            helper.setText(R.id.tv_order_price, "¥" + BigDeUtil.bigFormat(
                    Double.valueOf(item.getAmount()) + Double.valueOf(item.getShippingFee()))
            );
            EditText etContent = helper.itemView.findViewById(R.id.edit_buyer_message);
            // Rows are recycled, so the watcher from the item this view showed before is stored in
            // a tag and removed first. Without this, typing would also overwrite that earlier
            // order's message.
            Object oldWatcher = etContent.getTag(R.id.edit_buyer_message);
            if (oldWatcher instanceof TextWatcher) {
                etContent.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            MyTextWatcher contentWatcher = new MyTextWatcher() {
                @Override
                public void onChanged() {
                    item.setContent(etContent.getText().toString());
                }
            };
            etContent.addTextChangedListener(contentWatcher);
            etContent.setTag(R.id.edit_buyer_message, contentWatcher);
        } catch (Exception e) {
            Log.i("gw", "转换异常");
            helper.setText(R.id.tv_amount_item, "¥0.00");
            helper.setText(R.id.tv_order_price, "¥0.00");
        }
        // Runs after the totals are set because it can replace tv_order_price for virtual goods.
        initVirtualView(helper, item);
        // The label shows the chosen invoice title, with the show title in parentheses when there
        // is one. For cross-border orders it is replaced again further down.
        if (item.getInvoiceToOrderBean() != null) {
            if (!TextUtils.isEmpty(item.getShowTitle())) {
                helper.setText(R.id.tv_invoice_name, item.getInvoiceToOrderBean().getTitleName()
                        + "(" + item.getShowTitle() + ")"
                );
            } else {
                helper.setText(R.id.tv_invoice_name, item.getInvoiceToOrderBean().getTitleName());
            }
        } else {
            helper.setText(R.id.tv_invoice_name, "不需要发票");
        }

        //实名
        if (item.isOverseas()) {
            // Set by the first cross-border row bound and not cleared here, so isOverseas reports
            // whether any bound row was cross-border.
            if (!overseas) {
                overseas = true;
            }
            if (TextUtils.isEmpty(item.getRealName())) {
                helper.setGone(R.id.tv_real_information, true);
                helper.setGone(R.id.real_name_layout, false);
                helper.addOnClickListener(R.id.tv_real_information);
            } else {
                helper.setGone(R.id.tv_real_information, false);
                helper.setGone(R.id.real_name_layout, true);
                helper.addOnClickListener(R.id.real_name_layout);
            }
            helper.setText(R.id.item_real_name, item.getRealName());
        } else {
            helper.setGone(R.id.real_name_layout, false);
            helper.setGone(R.id.tv_real_information, false);
        }

        // Cross-border rows get no invoice click listener, so tapping their invoice row does
        // nothing.
        if (item.isOverseas()) {//跨境商品不允许选择发票
            helper.setText(R.id.tv_invoice_name, "跨境商品不提供发票");
        } else {
            helper.addOnClickListener(R.id.relative_invoice);
        }


    }

    public SpuOrderExtends getOrderExtends() {
        return orderExtends;
    }

    /**
     * 初始化虚拟商品
     */
    private void initVirtualView(GoodsPrepareViewHolder helper, GoodsPrepareBean.DataBean.OrdersBean item) {
        // setGone(id, true) makes a view visible. The fee rows are shown and the phone field
        // hidden first, and any virtual spu then reverses both.
        helper.setGone(R.id.rl_item_fee, true);
        helper.setGone(R.id.line_fee, true);

        helper.setGone(R.id.ly_phone, false);
        helper.setGone(R.id.ly_phone_line, false);
        if (item.getSpus() != null && item.getSpus().size() > 0) {
            for (int i = 0; i < item.getSpus().size(); i++) {
                if (TextUtils.equals("VirtualSpu", item.getSpus().get(i).getType())) {
                    ClearEditText editText = helper.itemView.findViewById(R.id.et_phone);

                    // For virtual goods the total is the raw amount string, without the shipping
                    // fee or bigFormat, and it replaces the value set in convert.
                    helper.setText(R.id.tv_order_price, "¥" + item.getAmount());

                    helper.setGone(R.id.rl_item_fee, false);
                    helper.setGone(R.id.line_fee, false);

                    helper.setGone(R.id.ly_phone, true);
                    helper.setGone(R.id.ly_phone_line, true);

                    // The shared extends object is filled from an order only while it is still
                    // null, so the first virtual order with a saved mobile seeds the phone field.
                    if (orderExtends == null) {
                        if (item.getOrderExtends() != null && !TextUtils.isEmpty(item.getOrderExtends().getAirVipCardMobile())) {
                            orderExtends = item.getOrderExtends();
                            editText.setText(item.getOrderExtends().getAirVipCardMobile());
                        }
                    }

                    editText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Each edit writes the number into the shared extends object and
                            // attaches that same object to this order.
                            if (orderExtends == null) {
                                orderExtends = new SpuOrderExtends();
                            }
                            orderExtends.setAirVipCardMobile(s.toString());
                            item.setOrderExtends(orderExtends);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.relative_invoice:
                // With no map entry under the position, invoice data is fetched first, and
                // getGoodsInvoices opens the invoice screen when the request succeeds.
                if (infoMap.get(position) == null) {
                    getGoodsInvoices(getSpuSids(getData().get(position)), position);
                } else {
                    mCurrentPosition = position;
                    // The invoice screen gets the value stored in the map together with the
                    // order's current invoice choice.
                    fragment.startInvoiceFragment(
                            String.valueOf(infoMap.get(position)),
                            getData().get(position).getInvoiceToOrderBean()
                    );
                }
                break;
            case R.id.tv_real_information:
                // The real-name screen asks for credential photos only when isUploadCredent finds
                // such a spu, and the row position is passed so the result can be matched to this
                // order.
                fragment.startRealNameFragment(isUploadCredent(getData().get(position).getSpus()), getData().get(position).getRealNameBean(), position);
                break;
            case R.id.real_name_layout:
                fragment.startRealNameFragment(isUploadCredent(getData().get(position).getSpus()), getData().get(position).getRealNameBean(), position);
                break;
            default:
                break;
        }
    }

    /**
     * Returns true as soon as one spu is both cross-border and needs credentials uploaded, and
     * false otherwise.
     */
    private boolean isUploadCredent(List<GoodsPrepareBean.DataBean.OrdersBean.SpusBean> spus) {
        for (GoodsPrepareBean.DataBean.OrdersBean.SpusBean spu : spus) {
            if (spu.isOverseas() && spu.isUploadCredentials()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The name and card id are copied onto every order that has at least one cross-border spu.
     * Card photos are copied only when a spu needs credentials and a main picture exists. Every
     * order gets the bean itself, cross-border or not.
     */
    public void refreshRealName(RealNameBean realNameBean) {
        for (GoodsPrepareBean.DataBean.OrdersBean item : getData()) {
            for (GoodsPrepareBean.DataBean.OrdersBean.SpusBean spu : item.getSpus()) {
                if (spu.isOverseas()) {
                    item.setCardId(realNameBean.getCardId());
                    item.setRealName(realNameBean.getRealName());
                    if (spu.isUploadCredentials() && !TextUtils.isEmpty(realNameBean.getMainPicture())) {
                        item.setCardFront(realNameBean.getMainPicture());
                        item.setCardBack(realNameBean.getBackPicture());
                    }
                }
            }
            item.setRealNameBean(realNameBean);
        }
        // Only the list is redrawn here, so isRealName and isSupportAddress keep their old values
        // until notifyDataChanged is called.
        notifyDataSetChanged();
    }

    /**
     * 全部订单模式选择实名
     */
    public void showAllRealNameDialog(){
        // A reminder popup comes first, and its confirm callback opens the name and card-id
        // dialog.
        PopRealNameRemind popRealNameRemind = new PopRealNameRemind(context, () -> {
            RealNameDialog realNameDialog = new RealNameDialog(context, "", "");
            realNameDialog.setOnSubmitClickListener((realName, cardId) -> {
                if(getData()!=null && getData().size()>0){
                    // The submitted name and card id go to every order, cross-border or not.
                    for(int i=0;i<getData().size();i++){
                        getData().get(i).setRealName(realName);
                        getData().get(i).setCardId(cardId);
                    }
                }

                // Calls notifyDataChanged rather than notifyDataSetChanged, so the commit flags
                // are recomputed and the listener is told.
                notifyDataChanged();
            });
            realNameDialog.show();
        });
        popRealNameRemind.setPopupGravity(Gravity.CENTER);
        popRealNameRemind.showPopupWindow();
    }

    public void notifyDataChanged(){
        notifyDataSetChanged();

        // Both flags start true and are turned false by the first order that fails each check.
        isRealName = true;
        isSupportAddress = true;
        for (int i = 0; i < getData().size(); i++) {
            GoodsPrepareBean.DataBean.OrdersBean bean = getData().get(i);
            if (bean.isOverseas()) {
                if(isRealName){
                    if (TextUtils.isEmpty(bean.getRealName())) {
                        isRealName = false;
                        // This break leaves the loop over all orders, so delivery support is
                        // checked only for orders scanned before it.
                        break;
                    }
                }
            }
            for (int j = 0; j < bean.getSpus().size(); j++) {
                GoodsPrepareBean.DataBean.OrdersBean.SpusBean spusBean = bean.getSpus().get(j);
                if (isSupportAddress) {
                    if (!spusBean.isSupportDelivery()) {
                        isSupportAddress = false;
                        // This break leaves only the spu loop, and the isSupportAddress guard
                        // skips the spu checks for all later orders.
                        break;
                    }
                }
            }
        }
        // The listener is told after both flags are final, so it reads up-to-date values from
        // isRealName and isSupportAddress.
        if(onRefreshCommitListener!=null){
            onRefreshCommitListener.onCommitStatus();
        }
    }


    /**
     * 获取订单中所有商品spusid
     */
    private String getSpuSids(GoodsPrepareBean.DataBean.OrdersBean ordersBean) {
        // Joins the spu sids with commas and no trailing comma; for example, sids a1 and b2 give
        // "a1,b2".
        StringBuilder spuSids = new StringBuilder();
        for (int i = 0; i < ordersBean.getSpus().size(); i++) {
            spuSids.append(ordersBean.getSpus().get(i).getSpuSid());
            if (i < ordersBean.getSpus().size() - 1) {
                spuSids.append(",");
            }
        }
        return spuSids.toString();
    }


    /**
     * Requests invoice data for the given spu sids, with threads set by RxUtils.rxSchedulerHelper.
     */
    public void getGoodsInvoices(String spuSids, final int position) {
        HttpUtil.getInstance().getMallInterface()
                .getGoodsInvoice(spuSids)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<GoodsInvoiceBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(GoodsInvoiceBean s) {
                        // Only code 200 opens the invoice screen, and it first records the
                        // position and maps the returned data to it. Any other code shows the
                        // server message as a toast.
                        if (s.getCode() == 200) {
                            mCurrentPosition = position;
                            infoMap.put(s.getData(), position);
                            fragment.startInvoiceFragment(
                                    s.getData(),
                                    getData().get(position).getInvoiceToOrderBean()
                            );
                        } else {
                            ToastUtil.showBottom(s.getMessage());
                        }
                    }
                });

    }

    /**
     * Binds one goods row inside a merchant order and reads the outer adapter's context and
     * quantity listener.
     */
    private class OrderAdapter extends BaseQuickAdapter<GoodsPrepareBean.DataBean.OrdersBean.SpusBean, GoodsOrderViewHolder> {

        /**
         * Shadows the outer flag and is copied from it each time a merchant row is bound.
         */
        boolean isGroup = false;

        public void setGroup(boolean isGroup) {
            this.isGroup = isGroup;
        }

        public OrderAdapter(@Nullable List<GoodsPrepareBean.DataBean.OrdersBean.SpusBean> data) {
            super(R.layout.item_goods_shop_order_layout, data);
        }

        @Override
        protected void convert(GoodsOrderViewHolder helper, GoodsPrepareBean.DataBean.OrdersBean.SpusBean item) {
            GlideHelper.load240p(context, item.getImagePath(),
                    (ImageView) helper.itemView.findViewById(R.id.iv_icon));
            TextLabelView textLabelView = (TextLabelView) helper.getView(R.id.tv_goods_name);
            // Labels are cleared before being added, because recycled views would otherwise keep
            // labels from an earlier spu.
            textLabelView.removeLabel();
            if (item.isOverseas()) {
                textLabelView.addOverseasLable();
            }
            if (isGroup) {
                textLabelView.addGroupLabel();
            }
            textLabelView.showText(item.getTitle());
            helper.setText(R.id.tv_goods_subtitle, item.getName());

            // The item's selling price is passed as the regular price and its unit price as the
            // selling price.
            LinePriceHelper.Buider.newInstance()
                    .withRegularPrice(item.getSellingPrice())
                    .withSellingPrice(item.getUnitPrice())
                    .withDiscountView((TextView) helper.getView(R.id.tv_discount))
                    .withSellingPriceView((TextView) helper.getView(R.id.tv_goods_price))
                    .withRegularPriceView((TextView) helper.getView(R.id.tv_average_price))
                    .withPreRegularPriceView((TextView) helper.getView(R.id.tv_mark))
                    .withHideDiscount(true).build()
                    .init();

            helper.setText(R.id.tv_goods_num, "x" + item.getNumber());
            GoodsCountView goodsCount = helper.itemView.findViewById(R.id.good_count_view);
            // The counter's upper bound is limitMax when it is above zero, and the stock count
            // otherwise. Stock means the limited-buying count for limited items. For example,
            // minimum 1, limitMax 0, stock 20 and number 3 give setRange(1, 20, 3).
            boolean isLimit = item.getLimitMax() > 0;
            int maxCount = item.isLimitBuying() ? item.getLimitInventoryCount() : item.getInventoryCount();
            goodsCount.setLimitMaxTip(isLimit);
            goodsCount.setInventoryCount(maxCount);

            if (isLimit) {
                goodsCount.setRange(item.getMinimum(), item.getLimitMax(), item.getNumber());
            } else {
                goodsCount.setRange(item.getMinimum(), maxCount, item.getNumber());
            }

            // The not-deliverable notice is shown only for spus that don't support delivery.
            helper.setGone(R.id.no_support_delivery, !item.isSupportDelivery());

            // Each quantity change is forwarded with this spu, and the receiver is expected to
            // apply it.
            goodsCount.setGoodsNumClickListener(num -> {
                if(onChangeOrderNumberListener!=null){
                    onChangeOrderNumberListener.onChange(item,num);
                }
            });

            // The regular-price mark and price are shown only when compare returns -1 for unit
            // price against regular price.
            if (BigDeUtil.compare(item.getUnitPrice(), item.getRegularPrice()) == -1) {
                helper.setVisible(R.id.tv_mark, true);
                helper.setVisible(R.id.tv_average_price, true);
            } else {
                helper.setVisible(R.id.tv_mark, false);
                helper.setVisible(R.id.tv_average_price, false);
            }

            // Limited-buying items show the limit label, and the tip line only when a tip text
            // exists.
            if (item.isLimitBuying()) {
                helper.setGone(R.id.tv_limit_label, true);
                //是否显示限购文本
                if (TextUtils.isEmpty(item.getLimitMaxTip())) {
                    helper.setGone(R.id.tv_limit_group_num, false);
                } else {
                    helper.setGone(R.id.tv_limit_group_num, true);
                }
                helper.setText(R.id.tv_limit_group_num, item.getLimitMaxTip());
            } else {
                helper.setGone(R.id.tv_limit_label, false);
                helper.setGone(R.id.tv_limit_group_num, false);
            }

            // Group orders hide the add-goods layout, and others show it.
            if (isGroup) {
                helper.getView(R.id.layout_add_goods).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.layout_add_goods).setVisibility(View.VISIBLE);
            }


            if (isGroup || item.isLimitBuying()) {
                helper.setText(R.id.tv_mark, "京猫价");
            } else {
                helper.setText(R.id.tv_mark, "京猫价");
            }

        }
    }

    /**
     * True once any cross-border row has been bound or after setOverseas(true).
     */
    public boolean isOverseas() {
        return overseas;
    }


    public void setOverseas(boolean overseas) {
        this.overseas = overseas;

    }

    /**
     * Valid only after notifyDataChanged has run, and false before that.
     */
    public boolean isRealName() {
        return isRealName;
    }

    public boolean isSupportAddress() {
        return isSupportAddress;
    }

    /**
     * Returns the row whose invoice screen was opened last.
     */
    public int getmCurrentPositon() {
        return mCurrentPosition;
    }


    public void setOnRefreshCommitListener(OnRefreshCommitListener onRefreshCommitListener){
        this.onRefreshCommitListener = onRefreshCommitListener;
    }

    public void setOnChangeOrderNumberListener(OnChangeOrderNumberListener onChangeOrderNumberListener){
        this.onChangeOrderNumberListener = onChangeOrderNumberListener;
    }

    // 监听接口

    public interface OnRefreshCommitListener{
        /**
         * Called at the end of every notifyDataChanged, after both flags are recomputed.
         */
        void onCommitStatus();
    }

    public interface OnChangeOrderNumberListener{
        /**
         * Receives the spu whose counter changed and the new count chosen in GoodsCountView.
         */
        void onChange(GoodsPrepareBean.DataBean.OrdersBean.SpusBean bean,int num);
    }
}
