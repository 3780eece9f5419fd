/*
 * Renders a shopping cart as sections: each shop is a header row followed by its goods rows, plus
 * an optional guess-you-like row. It keeps selection, quantity and limited-time countdowns in step
 * with the bound beans. Header and row handlers change the CartBean and CartBeanSub objects
 * directly, then report the affected items to the OnItemLickListener set through
 * setOnItemLickListener. Countdowns live per SKU sid in countDownMap and write through
 * limitViewMap, so a recycled label shows only its own SKU's time. setNewData stops every timer
 * before replacing the list, and setEditCart switches how rows look and whether SKU taps are
 * reported.
 */
package shop.much.yanwei.architecture.cart.adapter;

import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import shop.much.yanwei.MainFragment;
import shop.much.yanwei.R;
import shop.much.yanwei.architecture.cart.entity.CartBean;
import shop.much.yanwei.architecture.cart.entity.CartBeanSub;
import shop.much.yanwei.architecture.cart.entity.CartSectionBean;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailSpecificationBean;
import shop.much.yanwei.architecture.shop.coupon.dialog.CouponGetDialog;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.price.LinePriceHelper;
import shop.much.yanwei.util.DateUtil;
import shop.much.yanwei.util.TimeUtils;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.widget.GoodsCountView;
import shop.much.yanwei.widget.GuessLikeView2;
import shop.much.yanwei.widget.TextLabelView;

public class CartAdapter extends BaseSectionQuickAdapter<CartSectionBean, BaseViewHolder> {

    /**
     * Edit mode flag; when true, goods rows show the SKU marker, tint the SKU area and pass SKU
     * taps to the listener.
     */
    private boolean isEditCart = false;
    /**
     * Receiver of check, count, SKU, delete and item taps; may be null, in which case the handlers
     * skip the callback, though check toggles still change the beans.
     */
    private OnItemLickListener mOnItemLickListener;
    /**
     * Host fragment, used to show the coupon dialog, to navigate and to attach the guess-you-like
     * view.
     */
    private BaseFragment fragment;
    /**
     * Host mode: 0 makes the adapter work through the host's parent MainFragment; any other value
     * makes it use the host fragment itself.
     */
    private int mFlag;

    /**
     * At most one countdown per SKU sid; a timer is created the first time an active limit row for
     * that sid is bound and reused on later binds until cancelTimer removes it.
     */
    private Map<String, CountDownTimer> countDownMap = new HashMap();

    /**
     * The label view that last showed each SKU's countdown. A timer writes only while that view
     * is still tagged with its SKU.
     */
    private Map<String, TextView> limitViewMap = new HashMap<>();

    /**
     * Passes the content and header layouts to the section adapter with no initial data.
     */
    public CartAdapter(BaseFragment fragment, int flag) {
        super(R.layout.cart_content_item, R.layout.cart_head_item, null);
        this.fragment = fragment;
        this.mFlag = flag;
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Header rows get type 1092, items whose item type is 1 get the guess-you-like type 1, and
        // every other row gets the goods type 0.
        if (mData.get(position).isHeader) {
            // section header view type
            return 1092;
        } else if (mData.get(position).getItemType() == 1) {
            return 1;
        }
        return 0;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Each type code returned by getDefItemViewType picks its layout; any other code falls
        // back to the base adapter.
        if (viewType == 1092) {
            return createBaseViewHolder(getItemView(R.layout.cart_head_item, parent));
        } else if (viewType == 0) {
            return createBaseViewHolder(getItemView(R.layout.cart_content_item, parent));
        } else if (viewType == 1) {
            return createBaseViewHolder(getItemView(R.layout.item_like_view, parent));
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public void setNewData(List<CartSectionBean> data) {
        // Running timers belong to the old rows' SKU sids, so they are stopped and dropped before
        // the list is swapped; otherwise old countdowns would keep ticking and be reused for
        // matching sids.
        cancelTimer();
        super.setNewData(data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CartSectionBean item) {
        final CartBean cartBean = item.getCartBean();
        helper.setText(R.id.shop_name, item.header);
        helper.setGone(R.id.btn_get_coupons, cartBean.isCoupon());
        final ImageView groupCheckBox = helper.getView(R.id.shop_group_cb);

        if (cartBean.isChecked()) {
            groupCheckBox.setBackgroundResource(R.drawable.ic_art_selected);
        } else {
            groupCheckBox.setBackgroundResource(R.drawable.ic_art_normal);
        }

        // Counts items that cannot be bought: no stock, a minimum order above stock, or a state
        // other than ITM_ONLINE. For example, minCount 3 with inventory 2 counts as unavailable.
        List<CartBeanSub> cartBeanSubs = cartBean.getCarts();
        int count = 0;
        for (CartBeanSub cartBeanSub : cartBeanSubs) {

            int minCount = cartBeanSub.getMinCount();
            int inventoryCount = cartBeanSub.getInventoryCount();

            boolean isCounEnable = (inventoryCount == 0
                    || minCount > inventoryCount) ? false : true;

            if (!isCounEnable || !cartBeanSub.getState().equals("ITM_ONLINE")) {
                count++;
            }
        }

        // When every item in the shop is unavailable, the header box is disabled and drawn
        // unchecked whatever cartBean.isChecked() says. An empty carts list gives 0 == 0 and is
        // disabled too.
        if (count == cartBeanSubs.size()) {
            groupCheckBox.setEnabled(false);
            groupCheckBox.setClickable(false);
            groupCheckBox.setBackgroundResource(R.drawable.ic_art_normal);
        } else {
            groupCheckBox.setEnabled(true);
            groupCheckBox.setClickable(true);
        }

        // Toggling the header sets each checkable child to the new state and forces the rest
        // unchecked. It then reports the shop's whole item list and redraws every row so the
        // children show the change.
        groupCheckBox.setOnClickListener(v -> {
            cartBean.setChecked(!cartBean.isChecked());
            if (cartBean.isChecked()) {
                groupCheckBox.setBackgroundResource(R.drawable.ic_art_selected);
            } else {
                groupCheckBox.setBackgroundResource(R.drawable.ic_art_normal);
            }

            for (CartBeanSub cartBeanSub : cartBean.getCarts()) {
                if (isCheckable(cartBeanSub)) {
                    cartBeanSub.setChecked(cartBean.isChecked());
                } else {
                    cartBeanSub.setChecked(false);
                }

            }

            if (mOnItemLickListener != null) {
                mOnItemLickListener.onCheckChangeListener(cartBean.getCarts());
            }

            notifyDataSetChanged();
        });

        // The coupon button opens a dialog for the product ids of this shop's items.
        helper.itemView.findViewById(R.id.btn_get_coupons).setOnClickListener(v -> showCouponDialog(item));
    }

    @Override
    protected void convert(BaseViewHolder helper, CartSectionBean item) {
        // Headers are drawn by convertHead, so only the goods type 0 and the guess-you-like type 1
        // are handled here; other types draw nothing.
        switch (helper.getItemViewType()) {
            case 0://购物车数据
                handleGoods(helper, item);
                break;
            case 1://猜你喜欢
                handleLikeView(helper, item);
                break;
        }
    }

    /**
     * 去逛逛
     */
    private void addShopCar() {
        // In mode 0, asks the parent MainFragment to show its shop page, doing nothing if there is
        // no parent; otherwise the host starts MainFragment.newInstance(0).
        if (mFlag == 0) {
            MainFragment parentFragment = (MainFragment) fragment.getParentFragment();
            if (parentFragment != null) {
                parentFragment.showShopFragment();
            }
        } else {
            fragment.start(MainFragment.newInstance(0), 2);

        }
    }

    private void handleLikeView(BaseViewHolder helper, final CartSectionBean item) {
        GuessLikeView2 guessLikeView = (GuessLikeView2) helper.itemView
                .findViewById(R.id.guess_like_view_2);

        // In mode 0, the parent fragment is cast to BaseFragment and attached instead of the host.
        if (mFlag == 0) {
            guessLikeView.attachFragment((BaseFragment) fragment.getParentFragment());
        } else {
            guessLikeView.attachFragment(fragment);
        }

        // Whether the empty-cart state shows comes from the section bean; its go-shopping action
        // is addShopCar.
        guessLikeView.showCarEmpty(item.isShowEmpty(), this::addShopCar);
    }

    private void handleGoods(BaseViewHolder helper, CartSectionBean item) {
        CartBeanSub cartBeanSub = item.t;
        TextLabelView titleView = (TextLabelView) helper.itemView.findViewById(R.id.item_title);
        // Labels are cleared first because the holder is recycled; otherwise an overseas label
        // from an earlier row would remain.
        titleView.removeLabel();
        if (cartBeanSub.isOverseas()) {
            titleView.addOverseasLable();
        }
        titleView.showText(cartBeanSub.getTitle());

        helper.setText(R.id.item_sku, cartBeanSub.getFullValue());

        String limitMaxTip = cartBeanSub.getLimitMaxTip();

        // The tip row is shown only when the tip text is non-empty.
        if (TextUtils.isEmpty(limitMaxTip)) {
            helper.setGone(R.id.limit_max_tip, false);
        } else {
            helper.setGone(R.id.limit_max_tip, true);
        }
        helper.setText(R.id.limit_max_tip, cartBeanSub.getLimitMaxTip());

        LinePriceHelper.Buider buider = LinePriceHelper.Buider.newInstance();
        // The selling price is the struck regular price. The shown price is the limited price only
        // when the item is limit-buying, its limit state is Process and limited stock remains;
        // otherwise it is the employee price.
        buider.withRegularPrice(cartBeanSub.getSellingPrice());
        //如果有限时购 走限时购价格

        if (cartBeanSub.isLimitBuying()
                && "Process".equals(cartBeanSub.getLimitState())
                && cartBeanSub.getLimitInventoryCount() > 0) {
            buider.withSellingPrice(cartBeanSub.getLimitSellingPrice());
        } else {
            buider.withSellingPrice(cartBeanSub.getEmployeePrice());
        }

        // build().init() writes the prices into the four views, with the discount view hidden.
        buider.withDiscountView((TextView) helper.getView(R.id.item_discount_vt))
                .withSellingPriceView((TextView) helper.getView(R.id.item_sale_price))
                .withRegularPriceView((TextView) helper.getView(R.id.item_aver_price))
                .withPreRegularPriceView((TextView) helper.getView(R.id.regular_symbol))
                .withHideDiscount(true)
                .build().init();

        final GoodsCountView goodsCountView = (GoodsCountView) helper.getView(R.id.goods_num_view);
        goodsCountView.setTextSize(16);

        final ImageView checkBox = (ImageView) helper.getView(R.id.shop_child_cb);
        // getState() is compared directly, so the bean's state must not be null.
        boolean isOnline = cartBeanSub.getState().equals("ITM_ONLINE");
        int minCount = cartBeanSub.getMinCount();
        int inventoryCount;
        // During an active limit (state Process), the limited stock replaces normal stock for the
        // range and availability checks below.
        if (cartBeanSub.isLimitBuying() && "Process".equals(cartBeanSub.getLimitState())) {
            inventoryCount = cartBeanSub.getLimitInventoryCount();
        } else {
            inventoryCount = cartBeanSub.getInventoryCount();
        }
        int maxCount = inventoryCount;
        boolean closeUnLimit = false;
        // A positive limitMax becomes the upper bound instead of stock and turns on the count
        // view's limit tip. For example, stock 50 and limitMax 5 give a range of minCount to 5.
        if (cartBeanSub.getLimitMax() > 0) {
            maxCount = cartBeanSub.getLimitMax();
            closeUnLimit = true;
        }
        int currentCount = cartBeanSub.getCount();

        // Buyable rows show the count stepper with range minCount to maxCount. Otherwise the
        // stepper is hidden and the sold-out layout appears only for online items, so offline rows
        // show neither.
        if (inventoryCount != 0 && inventoryCount >= minCount && isOnline) {
            helper.setVisible(R.id.sale_over_layout, false);
            helper.setVisible(R.id.goods_num_view, true);
            checkBox.setEnabled(true);
            checkBox.setClickable(true);
            goodsCountView.setRange(minCount, maxCount, currentCount);
        } else {
            helper.setVisible(R.id.sale_over_layout, isOnline);
            helper.setVisible(R.id.goods_num_view, false);
            checkBox.setEnabled(false);
            checkBox.setClickable(false);
        }

        goodsCountView.setLimitMaxTip(closeUnLimit);
        goodsCountView.setInventoryCount(inventoryCount);
        // The listener is replaced on every bind so it refers to this row's bean; the new count is
        // written to the bean only when a listener exists.
        goodsCountView.setGoodsNumClickListener(res -> {
                    if (mOnItemLickListener != null) {
                        cartBeanSub.setCount(res);
                        mOnItemLickListener.onNumClickListener(cartBeanSub);
                    }
                }
        );

        LinearLayout skuLayout = (LinearLayout) helper.getView(R.id.item_sku_layout);

        if (isEditCart) {
            helper.setVisible(R.id.item_sku_flag, true);
            skuLayout.setBackgroundColor(
                    ContextCompat.getColor(mContext, R.color.mall_xian));

        } else {
            helper.setVisible(R.id.item_sku_flag, false);
            skuLayout.setBackgroundColor(
                    ContextCompat.getColor(mContext, R.color.translate));
        }

        // Offline or short-stock items are drawn as invalid or sold out and unchecked in the bean,
        // so an earlier check does not reach getCheckSids once the row has been bound.
        if (!isOnline) {//下架
            checkBox.setBackgroundResource(R.drawable.invalid_icon);
            cartBeanSub.setChecked(false);
        } else {//上架
            if (cartBeanSub.isChecked()) {
                if (inventoryCount == 0 || inventoryCount < minCount) {// 库存不足
                    checkBox.setBackgroundResource(R.drawable.ic_sell_over);
                    cartBeanSub.setChecked(false);
                } else {
                    checkBox.setBackgroundResource(R.drawable.ic_art_selected);
                }

            } else {
                if (inventoryCount == 0 || inventoryCount < minCount) {// 库存不足
                    checkBox.setBackgroundResource(R.drawable.ic_sell_over);
                    cartBeanSub.setChecked(false);
                } else {
                    checkBox.setBackgroundResource(R.drawable.ic_art_normal);
                }
            }

            // The toggle reports only this bean in a one-element list; the shop header is not
            // redrawn here.
            if (inventoryCount >= minCount && isOnline) {
                checkBox.setOnClickListener(v -> {
                    cartBeanSub.setChecked(!cartBeanSub.isChecked());
                    if (cartBeanSub.isChecked()) {
                        checkBox.setBackgroundResource(R.drawable.ic_art_selected);
                    } else {
                        checkBox.setBackgroundResource(R.drawable.ic_art_normal);
                    }

                    if (mOnItemLickListener != null) {
                        List<CartBeanSub> subs = new ArrayList<>();
                        subs.add(cartBeanSub);
                        mOnItemLickListener.onCheckChangeListener(subs);
                    }
                });
            }
        }

        ImageView imageView = (ImageView) helper.getView(R.id.item_img);
        // The item image is loaded through GlideHelper's 360p path into the recycled view.
        GlideHelper.load360p(mContext,cartBeanSub.getImagePath(), imageView);

        // SKU taps reach the listener only in edit mode.
        skuLayout.setOnClickListener(v -> {
            if (isEditCart && mOnItemLickListener != null) {
                mOnItemLickListener.onSkuClickListener(cartBeanSub);
            }
        });

        // Tapping the item body reports the product sid and the specific SKU code.
        helper.getView(R.id.item_view_layout).setOnClickListener(v -> {
            if (mOnItemLickListener != null) {
                mOnItemLickListener.onItemClickListener(
                        cartBeanSub.getSpuSid(), cartBeanSub.getSpecificCode());
            }
        });

        // Delete reports a one-element list holding this item's sid.
        helper.getView(R.id.delete_btn).setOnClickListener(v -> {
            if (mOnItemLickListener != null) {
                List<String> sids = new ArrayList<>();
                sids.add(cartBeanSub.getSid());
                mOnItemLickListener.onDeleteClickListener(sids);
            }
        });

        //处理限时购的问题
        helper.getView(R.id.tv_limit).setTag(null);

        // The tag on tv_limit was cleared just above, which detaches the label from whatever SKU
        // it showed before recycling, so that SKU's timer stops writing to it. handleLimitUI tags
        // it again only for an active countdown.
        if (cartBeanSub.isLimitBuying()) {
            handleLimitUI(cartBeanSub, helper);
        } else {
            helper.setGone(R.id.tv_limit, false);
        }

    }

    /**
     * 显示可以领取的优惠券
     */
    private void showCouponDialog(CartSectionBean item) {
        // The map is keyed by spuSid, so several SKUs of one product send one id. A null item or
        // null bean sends an empty list.
        Map<String, String> spuSids = new HashMap<>();

        if (item != null && item.getCartBean() != null) {
            List<CartBeanSub> carts = item.getCartBean().getCarts();

            for (int i = 0; i < carts.size(); i++) {
                spuSids.put(carts.get(i).getSpuSid(), carts.get(i).getSpuSid());
            }
        }

        CouponGetDialog dialog = CouponGetDialog.newInstance(new ArrayList<>(spuSids.keySet()));
        dialog.show(fragment);
    }

    /**
     * 显示秒杀中
     */
    private void handleLimitUI(CartBeanSub item, BaseViewHolder helper) {

        // The label is visible only when limitMax is positive and limited stock remains; the
        // Advance text below is still set while the label is hidden.
        if (item.getLimitMax() > 0 && item.getLimitInventoryCount() > 0) {
            helper.setGone(R.id.tv_limit,true);
        } else {
            helper.setGone(R.id.tv_limit,false);
        }

        CountDownTimer timer;

        if (!TextUtils.isEmpty(item.limitState)) {

            switch (item.limitState) {
                case "Advance":
                    // Before the sale starts, the label shows the formatted start time and the
                    // limited price.
                    helper.setText(R.id.tv_limit, "秒杀" + DateUtil.formatTimeMdHm(item.getLimitStartTime()) + " 后可" + "¥" + item.getLimitSellingPrice() + "购买");
                    break;
                case "Process":
                    if (item.getLimitInventoryCount() > 0) {
                        final String skuSid = item.getSkuSid();
                        TextView limitView = (TextView) helper.getView(R.id.tv_limit);
                        // Tagging with the sid marks this view as the current owner of that SKU's
                        // countdown, and limitViewMap points the timer at it.
                        limitView.setTag(skuSid);
                        limitView.setText("");
                        limitViewMap.put(skuSid, limitView);
                        // An existing timer for the sid is reused as is; the label stays blank
                        // until its next tick writes through setLimitText.
                        timer = countDownMap.get(item.getSkuSid());
                        if (timer == null) {
                            String serverTime = item.getServerTime();

                            long interval = 0;

                            String limitEndTime = item.getLimitEndTime();

                            // If either time string is empty, the interval stays 0, so the timer
                            // finishes at once and onFinish clears the label.
                            if (!TextUtils.isEmpty(serverTime) && !TextUtils.isEmpty(limitEndTime)) {
                                interval = TimeUtils.getIntervalTime(limitEndTime,
                                        serverTime, 1, TimeUtils.DEFAULT_YMDHMS);
                            }
                            timer = new CountDownTimer(interval, 1000) {
                                @Override
                                public void onTick(long l) {
                                    if (l > 0) {
                                        // For example, l = 90061000 ms gives day 1, hour 25 % 24 =
                                        // 1, minute 1501 % 60 = 1 and second 90061 % 60 = 1, so
                                        // the text is 秒杀 还剩1天01小时01分01结束.
                                        Long day = l / (1000 * 60 * 60 * 24);

                                        Long hour = (l / (1000 * 60 * 60) % 24);

                                        Long minute = (l / (1000 * 60) % 60);

                                        Long second = (l / 1000 % 60);
                                        StringBuilder builder = new StringBuilder();
                                        builder.append("秒杀").append(" ").append("还剩");
                                        if (day > 0) {
                                            builder.append(day).append("天");
                                        }
                                        // The day part is appended as literal text, so the format
                                        // string keeps exactly three placeholders for hour, minute
                                        // and second.
                                        builder.append("%02d小时%02d分%02d").append("结束");
                                        setLimitText(skuSid, String.format(builder.toString(),
                                                hour, minute, second));
                                    } else {
                                        setLimitText(skuSid, "");
                                        cancel();
                                    }

                                }

                                @Override
                                public void onFinish() {
                                    // Finishing clears the label, but the timer stays in
                                    // countDownMap, so rebinding the sid does not start a new one
                                    // until cancelTimer runs.
                                    setLimitText(skuSid, "");
                                    cancel();
                                }
                            }.start();
                            countDownMap.put(skuSid, timer);
                        }
                    }
                    break;
            }
        }

    }

    /**
     * Writes only when the stored view's tag still equals this sid, so a view recycled for another
     * item is left alone.
     */
    private void setLimitText(String skuSid, String text) {
        TextView limitView = limitViewMap.get(skuSid);
        if (limitView != null && skuSid.equals(limitView.getTag())) {
            limitView.setText(text);
        }
    }

    /**
     * 停止倒计时
     */
    public void cancelTimer() {
        // Cancels every timer and empties the map; an empty map is skipped.
        if (countDownMap != null && countDownMap.size() > 0) {
            for (String key : countDownMap.keySet()) {
                CountDownTimer timer = countDownMap.get(key);
                if (timer != null) {
                    timer.cancel();
                }
            }
            countDownMap.clear();
        }
    }

    /**
     * 重置商品SKU
     */
    public void updateSku(CartBeanSub cartSub, GoodsDetailSpecificationBean.DataBean.ItemSkuListBean dataBean) {
        // Copies the chosen SKU's fields into the existing cart bean, then redraws, so the count
        // range, prices, image and availability are computed again on rebind.
        cartSub.setCount(dataBean.getGoodsCount()); //购物车数量
        cartSub.setSellingPrice(dataBean.getSellingPrice()); //零售价格
        cartSub.setEmployeePrice(dataBean.getEmployeePrice()); //员工价格、VIP价格
        cartSub.setEmployeeDiscount(dataBean.getEmployeeDiscount()); //员工折扣价
        cartSub.setImagePath(dataBean.getImagePath());
        cartSub.setInventoryCount(dataBean.getInventoryCount()); //库存
        cartSub.setMinCount(dataBean.getMinCount()); //货物最小可购买数量
        cartSub.setSkuSid(dataBean.getSkuSid()); //skuID
        cartSub.setSpuSid(dataBean.getSpuSid());//spuSid
        //重选货物sku list 名字
        cartSub.setValue(dataBean.getValue());
        //重选SKU名字
        cartSub.setFullValue(dataBean.getFullValue());
        //重选SKU编码
        cartSub.setSpecificCode(dataBean.getSpecificCode());

        notifyDataSetChanged();
    }

    /**
     * 获取所有店铺分组下的货物
     */
    public List<CartBeanSub> getCheckedData() {
        // Collects every item under every shop header, checked or not; onCheckALLListener reports
        // this full list.
        List<CartBeanSub> datas = new ArrayList<>();
        for (CartSectionBean sub : getData()) {
            if (sub.isHeader) {
                datas.addAll(sub.getCartBean().getCarts());
            }
        }
        return datas;
    }

    /**
     * Callbacks for user actions on cart rows; every call site checks first that the listener is
     * non-null.
     */
    public interface OnItemLickListener {
        void onCheckChangeListener(List<CartBeanSub> data); //子条目选中改变

        void onNumClickListener(CartBeanSub cartBeanSub); //子条目数量改变

        void onSkuClickListener(CartBeanSub cartBeanSub); //点击SKU

        void onDeleteClickListener(List<String> data); //删除

        void onItemClickListener(String spuSid, String skuCode);
    }

    /** The shop header's rule: only an online item with stock can be checked. */
    public static boolean isCheckable(CartBeanSub cartBeanSub) {
        // Reads normal stock only, not the limited stock or minCount.
        return cartBeanSub.getState().equals("ITM_ONLINE") && cartBeanSub.getInventoryCount() > 0;
    }

    /**
     * 全选或全不选
     *
     * @param check {@code true} 是全选
     *              {@code false}是全不选
     */
    public void onCheckALLListener(boolean check) {
        // Sets each header to the same state. As with the header click, only online items with
        // stock follow it; offline or sold-out items are left unchecked.
        for (CartSectionBean sub : getData()) {
            if (sub.isHeader) {
                sub.getCartBean().setChecked(check);
                for (CartBeanSub childSub : sub.getCartBean().getCarts()) {
                    childSub.setChecked(check && isCheckable(childSub));
                }
            }
        }
        notifyDataSetChanged();
        // Reports every item of every shop after the redraw, not only the checked ones.
        if (mOnItemLickListener != null)
            mOnItemLickListener.onCheckChangeListener(getCheckedData());
    }

    /**
     * Returns the sids of checked items, shop by shop in list order; an empty cart gives an empty
     * list.
     */
    public List<String> getCheckSids() {
        List<String> sids = new ArrayList<>();
        for (CartSectionBean sub : getData()) {
            if (sub.isHeader) {
                for (CartBeanSub childSub : sub.getCartBean().getCarts()) {
                    if (childSub.isChecked()) {
                        sids.add(childSub.getSid());
                    }
                }
            }
        }
        return sids;
    }

    /**
     * 是否是编辑模式
     *
     * @param editCart {@code true} 编辑模式
     *                 {@code false}非编辑模式
     */
    public void setEditCart(boolean editCart) {
        // Redraws all rows so the SKU flag, tint and SKU tap rule follow the new mode.
        isEditCart = editCart;
        notifyDataSetChanged();
    }

    /**
     * Replaces any earlier listener; passing null turns off every callback.
     */
    public void setOnItemLickListener(OnItemLickListener onItemLickListener) {
        mOnItemLickListener = onItemLickListener;
    }
}
