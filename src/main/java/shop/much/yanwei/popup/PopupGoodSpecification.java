/*
 * A bottom-sheet style popup where the shopper picks a product specification, sees the matching
 * image, price and rebate, sets a quantity within allowed bounds and then buys or adds to cart.
 * The constructor wires a specification adapter whose header and footer hold every control, and
 * callers then feed it product data through updateHeader and specification data through
 * updateSpecification. When the adapter reports a choice, onChoose finds the SKU with that
 * specification code and reconfigures price, stock bounds and button state for it. On buy,
 * add-to-cart or dismiss, btnStatus writes the chosen quantity into the current SKU and reports it
 * and the button state to the OnCallSkuBeanListener. In group mode the SKU overload of
 * updateHeader reads goodsBean without a null check, so the product overload must run first.
 */
package shop.much.yanwei.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.cart.entity.CartBeanSub;
import shop.much.yanwei.architecture.shop.adapter.GoodsSpecificationAdapter;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailBean;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailSpecificationBean;
import shop.much.yanwei.bean.CommissionBean;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.GoodsCountView;

public class PopupGoodSpecification extends BasePopupWindow implements GoodsSpecificationAdapter.OnUpdateChooseListener {
    /**
     * When false, the add-to-cart button is hidden and the buy label becomes 确定 (except 已售罄).
     * updateHeader forces it false for offline or virtual products, and nothing sets it back to
     * true afterwards.
     */
    private boolean isNeedCartBtn = true;
    /**
     * Switches stock and price lookups to group values and hides the quantity row.
     */
    private boolean isGroup = false;
    /**
     * Only the value 3 is tested: when a group header price exists, 3 shows the plain group price
     * instead of the header price.
     */
    private int buildTye = 0;
    private Context context;
    ImageView ivClose;
    ImageView ivGoodsImage;
    TextView tvGoodsPrice;
    TextView tvGoodsUtil;
    TextView limitMaxTip;
    LinearLayout buyLayout;
    RecyclerView recyclerView;
    TextView tvAddShopCar;
    TextView tvBuy;
    GoodsCountView goodsNumViewBig;
    TextView tvMaxNum;
    TextView fanLiTv;
    View headerView;
    View footerView;
    private OnCallSkuBeanListener onCallSkuBeanListener;
    private List<GoodsDetailSpecificationBean.DataBean.SpuSpecificsBean> specificList;
    private GoodsSpecificationAdapter adapter;
    private GoodsDetailBean.DataBean goodsBean;
    /**
     * Null until a SKU is chosen; while null, buy and add-to-cart only toast, and btnStatus
     * reports nothing.
     */
    private GoodsDetailSpecificationBean.DataBean.ItemSkuListBean skuBean;
    /**
     * Holds the SKU list searched by onChoose and the commission data used for the rebate label.
     */
    private GoodsDetailSpecificationBean specificationBean;
    LinearLayout llNumber;

    /**
     * The adapter must exist before initView, which attaches the header and footer to it. The
     * final rebate call runs with no SKU and no specification data, so the rebate label starts
     * hidden.
     */
    public PopupGoodSpecification(Context context, boolean isNeedCartBtn, OnCallSkuBeanListener onCallSkuBeanListener) {
        super(context);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.context = context;
        this.onCallSkuBeanListener = onCallSkuBeanListener;
        this.isNeedCartBtn = isNeedCartBtn;
        specificList = new ArrayList<>();
        adapter = new GoodsSpecificationAdapter(context, specificList);
        adapter.setOnUpdateChooseListener(this);
        initView();
        setupReturnCommissionPrice();
    }


    public void setBuildTye(int buildTye) {
        this.buildTye = buildTye;
    }

    /**
     * llNumber is set by initView during construction, so the quantity row is updated whenever
     * this is called after the constructor.
     */
    public void setGroup(boolean isGroup) {
        this.isGroup = isGroup;
        if (llNumber != null) {
            if (this.isGroup)
                llNumber.setVisibility(View.GONE);
            else
                llNumber.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_select_format_layout);
    }

    /**
     * Header and footer are inflated separately and added to the adapter, so all controls scroll
     * together with the specification list. Only the RecyclerView comes from the popup's own
     * content view.
     */
    private void initView() {
        headerView = LayoutInflater.from(context).inflate(R.layout.header_pop_select_format_layout, null);
        footerView = LayoutInflater.from(context).inflate(R.layout.footer_pop_select_format_layout, null);

        adapter.addHeaderView(headerView);
        adapter.addFooterView(footerView);

        ivClose = headerView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(view -> dismiss());

        llNumber = footerView.findViewById(R.id.ll_number);
        ivGoodsImage = headerView.findViewById(R.id.iv_goods_image);
        tvGoodsPrice = headerView.findViewById(R.id.tv_goods_price);
        tvGoodsUtil = headerView.findViewById(R.id.tv_goods_util);
        limitMaxTip = headerView.findViewById(R.id.limit_max_tip);
        recyclerView = getContentView().findViewById(R.id.recycler_specification);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        goodsNumViewBig = footerView.findViewById(R.id.goods_num_view);
        tvMaxNum = footerView.findViewById(R.id.tv_max_num);
        tvAddShopCar = footerView.findViewById(R.id.tv_add_shop_car);
        tvBuy = footerView.findViewById(R.id.tv_buy);
        buyLayout = footerView.findViewById(R.id.buy_layout);
        fanLiTv = footerView.findViewById(R.id.shop_fanli_tv);

        tvAddShopCar.setOnClickListener(view -> addCar());
        buyLayout.setOnClickListener(view -> buy());

        // Applies the constructor flag once; later updateHeader calls may relabel the buy button
        // again.
        if (!isNeedCartBtn) {
            tvAddShopCar.setVisibility(View.GONE);
            tvBuy.setText("确定");
        }
    }

    /**
     * btnStatus runs before onBuy so the listener already holds the SKU with its chosen quantity
     * when it handles the purchase.
     */
    private void buy() {
        if (skuBean != null) {
            if (onCallSkuBeanListener != null) {
                btnStatus();
                onCallSkuBeanListener.onBuy();
            }
        } else
            ToastUtil.showBottom("请选择规格");
    }

    private void addCar() {
        if (skuBean != null) {
            if (onCallSkuBeanListener != null) {
                btnStatus();
                onCallSkuBeanListener.onAddShopCar();
            }
        } else
            ToastUtil.showBottom("请选择规格");
    }

    /**
     * @param goodsBean 初始化 商品信息
     */
    public void updateHeader(GoodsDetailBean.DataBean goodsBean) {
        // Price priority is an active limited-time sale (state "Process") first, then group
        // pricing, then the employee price. Example: isGroup with a group header price of 9.9
        // shows 9.9, unless buildTye is 3, which shows the group price.
        if (goodsBean != null) {
            this.goodsBean = goodsBean;
            GlideHelper.load240p(context, goodsBean.getMainImagePath(), ivGoodsImage);
            if (goodsBean.isInLimitBuy() && "Process".equals(goodsBean.getLimitBuyInfo().getState().getDes())) {
                tvGoodsPrice.setText("价格：" + goodsBean.getLimitBuyInfo().getLimitPrice());
            } else {
                if (isGroup) {
                    if (!TextUtils.isEmpty(goodsBean.getGroupHeaderPrice())) {
                        if (buildTye == 3)
                            tvGoodsPrice.setText("价格：" + goodsBean.getGroupPrice());
                        else
                            tvGoodsPrice.setText("价格：" + goodsBean.getGroupHeaderPrice());
                    } else
                        tvGoodsPrice.setText("价格：" + goodsBean.getGroupPrice());
                } else
                    tvGoodsPrice.setText("价格：" + goodsBean.getEmployeePrice());
            }

            tvGoodsUtil.setText("请选择");

            // Offline products drop the cart button and disable buying; virtual products also drop
            // the cart button but stay buyable with 立刻购买.
            if (TextUtils.equals("ITM_OFFLINE", goodsBean.getState())) {
                isNeedCartBtn = false;
                showCar();
                tvBuy.setText("已下架");
                buyLayout.setEnabled(false);
            } else if (TextUtils.equals("VirtualSpu", goodsBean.getType())) {
                isNeedCartBtn = false;
                showCar();
                tvBuy.setText("立刻购买");
                buyLayout.setEnabled(true);
            } else {
                if (isNeedCartBtn) {
                    tvBuy.setText("立刻购买");
                } else {
                    tvBuy.setText("确定");
                }
                buyLayout.setEnabled(true);
                showCar();
            }
            // Each new product resets the quantity to 1.
            goodsNumViewBig.setNowNum(1);
        }
    }

    /**
     * @param skuBean 选择sku
     */
    @SuppressLint("SetTextI18n")
    public void updateHeader(GoodsDetailSpecificationBean.DataBean.ItemSkuListBean skuBean) {
        // skuBean is stored first because the rebate lookup matches on its SKU id.
        this.skuBean = skuBean;
        setupReturnCommissionPrice();
        GlideHelper.load240p(context, skuBean.getImagePath(), ivGoodsImage);
        int inventoryCount;
        // The stock used depends on the mode: sale stock during an active sale, group stock in
        // group mode, otherwise normal stock raised to the minimum order. Example: stock 2 with
        // minimum 5 gives inventoryCount 5.
        if (skuBean.isLimitBuying() && "Process".equals(skuBean.getLimitState())) {
            inventoryCount = skuBean.getLimitInventoryCount();
            tvGoodsPrice.setText("价格：" + skuBean.getLimitSellingPrice());
        } else if (isGroup) {
            inventoryCount = skuBean.getGroupInventoryNumber();
            // goodsBean is read here without a null check, so group mode needs the product
            // overload called beforehand.
            if (!TextUtils.isEmpty(goodsBean.getGroupHeaderPrice())) {
                if (buildTye == 3)
                    tvGoodsPrice.setText("价格：" + goodsBean.getGroupPrice());
                else
                    tvGoodsPrice.setText("价格：" + goodsBean.getGroupHeaderPrice());
            } else
                tvGoodsPrice.setText("价格：" + skuBean.getGroupPrice());
        } else {
            // Raising stock to the minimum affects only the count view; showEnable still compares
            // the minimum against raw stock, so stock 2 with minimum 5 still disables buying.
            if (skuBean.getInventoryCount() < skuBean.getMinCount())
                inventoryCount = skuBean.getMinCount();
            else
                inventoryCount = skuBean.getInventoryCount();
            tvGoodsPrice.setText("价格：" + skuBean.getEmployeePrice());
        }

        //最小起购数量，至少为1
        int minCount = (skuBean.getMinCount() > 1) ? skuBean.getMinCount() : 1;
        //限购数量 大于0以限购为准 否则，以库存为准
        int limitMaxCount = (skuBean.getLimitMax() > 0) ? skuBean.getLimitMax() : inventoryCount;

        // The limit tip text is set even when empty, so the hidden view never keeps an earlier
        // SKU's message.
        tvGoodsUtil.setText("已选择：" + skuBean.getFullValue());
        if (TextUtils.isEmpty(skuBean.getLimitMaxTip())) {
            limitMaxTip.setVisibility(View.GONE);
        } else {
            limitMaxTip.setVisibility(View.VISIBLE);
        }
        limitMaxTip.setText(skuBean.getLimitMaxTip());
        tvMaxNum.setVisibility(minCount > 1 ? View.VISIBLE : View.GONE);
        if (minCount > 1) {
            tvMaxNum.setText("该商品起购数量为" + minCount);
        }

        // Tells the count view whether its upper bound comes from a purchase limit rather than
        // stock. Example: limitMax 3 with stock 20 gives an upper bound of 3 and the flag true.
        boolean limitMaxFlag = skuBean.getLimitMax() > 0;
        goodsNumViewBig.setLimitMaxTip(limitMaxFlag);

        goodsNumViewBig.setInventoryCount(inventoryCount);
        // minCount is passed as both the lower bound and the third argument, where the cart
        // overload passes the cart line's count.
        goodsNumViewBig.setRange(minCount, limitMaxCount, minCount);

        // An offline product overrides per-SKU state; otherwise showEnable chooses the label and
        // whether buying is enabled.
        if (goodsBean != null) {
            if (TextUtils.equals("ITM_OFFLINE", goodsBean.getState())) {
                isNeedCartBtn = false;
                showCar();
                tvBuy.setText("已下架");
                buyLayout.setEnabled(false);
            } else {
                showCar();
                showEnable(skuBean, minCount);
            }
        } else {
            showCar();
            showEnable(skuBean, minCount);
        }
    }

    /**
     * Sets the rebate label. Without a SKU it shows the product-wide minimum rebate; with a SKU it
     * uses the commission entry whose skuSid matches. The label is shown only when the commission
     * type is non-empty, not CUSTOMER, and the amount is above zero. Example: type not CUSTOMER,
     * amount "3.5" shows 返￥3.5, amount "0" hides it.
     */
    private void setupReturnCommissionPrice() {

        String minCommissionPrice = null;
        List<CommissionBean.Commission> commissionList = null;
        if (specificationBean != null) {
            minCommissionPrice = specificationBean.getMinCommissionPrice();
            commissionList = specificationBean.getCommissionList();
        }
        //根据返利方式判断 隐藏返利金额
        String commissionType = AppConfig.getInstance().getCommissionType();
        if (skuBean == null) {
            if (TextUtils.isEmpty(commissionType) ||
                    "CUSTOMER".equals(commissionType)) {
                fanLiTv.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(minCommissionPrice) && Double.valueOf(minCommissionPrice) > 0) {
                    fanLiTv.setVisibility(View.VISIBLE);
                } else {
                    fanLiTv.setVisibility(View.GONE);
                }
            }
            fanLiTv.setText("返￥" + minCommissionPrice);
            return;
        }
        // With no commission entries, or no entry matching the SKU, the label keeps whatever state
        // and text it had before.
        if (commissionList == null || commissionList.size() <= 0) {
            return;
        }

        //查找当前sku对应的返利金额
        for (CommissionBean.Commission commission : commissionList) {
            String returnCommissionPrice = commission.getReturnCommissionPrice();
            if (commission.getSkuSid().equals(skuBean.getSkuSid())) {
                if (TextUtils.isEmpty(returnCommissionPrice)) {
                    fanLiTv.setVisibility(View.GONE);
                } else {
                    if (TextUtils.isEmpty(commissionType) ||
                            "CUSTOMER".equals(commissionType)) {
                        fanLiTv.setVisibility(View.GONE);
                    } else {
                        if (Double.valueOf(returnCommissionPrice) > 0) {
                            fanLiTv.setVisibility(View.VISIBLE);
                        } else {
                            fanLiTv.setVisibility(View.GONE);
                        }
                    }
                }
                fanLiTv.setText("返￥" + commission.getReturnCommissionPrice());
                return;
            }

        }
    }

    /**
     * Must run after any change to isNeedCartBtn for the cart button to follow it.
     */
    private void showCar() {
        tvAddShopCar.setVisibility(isNeedCartBtn ? View.VISIBLE : View.GONE);
    }

    /**
     * Picks the stock figure to compare against the minimum order, and the button label. During a
     * sale with stock left, a positive limitMax replaces the sale stock. Example: sale stock 10,
     * limitMax 2, minimum 3 gives 2, so buying is disabled. With normal stock 0, the label is 已售罄
     * and minimum 1 exceeds 0, so it is disabled too.
     */
    private void showEnable(GoodsDetailSpecificationBean.DataBean.ItemSkuListBean skuBean, int minCount) {
        int inventoryCount = 0;
        if (isGroup) {
            inventoryCount = skuBean.getGroupInventoryNumber();
            showBtn("立即购买");
        } else {
            if (skuBean.isLimitBuying() && "Process".equals(skuBean.getLimitState()) && skuBean.getLimitInventoryCount() > 0) {
                inventoryCount = (skuBean.getLimitMax() > 0) ? skuBean.getLimitMax() : skuBean.getLimitInventoryCount();
                showBtn("立即抢购");
            } else {
                inventoryCount = skuBean.getInventoryCount();
                if (skuBean.getInventoryCount() > 0) {
                    showBtn("立即购买");
                } else {
                    showBtn("已售罄");
                }
            }
        }
        if (minCount > inventoryCount) {
            buyLayout.setEnabled(false);
        } else {
            buyLayout.setEnabled(true);
        }
    }

    /**
     * Without the cart button, only the sold-out label is shown verbatim; every other label
     * collapses to 确定.
     */
    private void showBtn(String btnName) {
        if (isNeedCartBtn) {
            tvBuy.setText(btnName);
        } else {
            if ("已售罄".equals(btnName)) {
                tvBuy.setText(btnName);
            } else {
                tvBuy.setText("确定");
            }
        }
    }

    /**
     * Same as choosing the SKU through the adapter.
     */
    public void updateSku(GoodsDetailSpecificationBean.DataBean.ItemSkuListBean skuSid) {
        updateHeader(skuSid);
    }

    /**
     * @param cartBeanSub 更新购物车数量
     */
    public void updateHeader(CartBeanSub cartBeanSub) {
        GlideHelper.loadListPicWithDefault(context, cartBeanSub.getImagePath(), ivGoodsImage);
        tvGoodsPrice.setText("价格：" + cartBeanSub.getEmployeePrice());
        tvGoodsUtil.setText("已选择：" + cartBeanSub.getFullValue());
        if (TextUtils.isEmpty(cartBeanSub.getLimitMaxTip())) {
            limitMaxTip.setVisibility(View.GONE);
        } else {
            limitMaxTip.setVisibility(View.VISIBLE);
        }
        limitMaxTip.setText(cartBeanSub.getLimitMaxTip());
        int minCount = (cartBeanSub.getMinCount() > 1) ? cartBeanSub.getMinCount() : 1;
        tvMaxNum.setVisibility(minCount > 1 ? View.VISIBLE : View.GONE);
        if (minCount > 1) {
            tvMaxNum.setText("该商品起购数量为" + minCount);
        }
        int inventoryCount = cartBeanSub.getInventoryCount();
        int maxInventoryCount;
        boolean limitMaxFlag = false;
        if (cartBeanSub.isLimitBuying() && "Process".equals(cartBeanSub.getLimitState())) {
            inventoryCount = cartBeanSub.getLimitInventoryCount();
        }
        maxInventoryCount = inventoryCount;
        if (cartBeanSub.getLimitMax() > 0) {
            maxInventoryCount = cartBeanSub.getLimitMax();
            limitMaxFlag = true;
        }

        goodsNumViewBig.setLimitMaxTip(limitMaxFlag);

        goodsNumViewBig.setInventoryCount(inventoryCount);
        goodsNumViewBig.setRange(minCount, maxInventoryCount, cartBeanSub.getCount());

        // As in showEnable: buying is disabled only when the minimum exceeds the stock that
        // applies (the sale stock during a flash sale).
        if (minCount > inventoryCount) {
            buyLayout.setEnabled(false);
        } else {
            buyLayout.setEnabled(true);
        }
    }

    /**
     * Splits the code on "|" and marks each matching child selected. The break leaves only the
     * inner loop, so every group is still searched for each code. Example: "a|b" marks the child
     * with sid a and the child with sid b wherever they occur. Selections already set are not
     * cleared.
     */
    public void updateSpecification(String specifi, List<GoodsDetailSpecificationBean.DataBean.SpuSpecificsBean> specificList) {
        String[] arr = specifi.split("\\|");
        for (int k = 0; k < arr.length; k++) {
            for (int i = 0; i < specificList.size(); i++) {
                for (int j = 0; j < specificList.get(i).getChildren().size(); j++) {
                    if (arr[k].equals(specificList.get(i).getChildren().get(j).getSid())) {
                        specificList.get(i).getChildren().get(j).setSelect(true);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 更新规格
     *
     * @param specificationBean
     */
    public void updateSpecification(GoodsDetailSpecificationBean specificationBean) {
        // Stores the bean before the rebate refresh, which reads its commission data. If a SKU was
        // already chosen, its specification code is marked on the new bean's children before they
        // replace the adapter list, so the selection survives the reload.
        this.specificationBean = specificationBean;
        setupReturnCommissionPrice();
        if (skuBean != null) {
            chooseNewSpecification(specificationBean);
        }
        specificList.clear();
        specificList.addAll(specificationBean.getData().getSpuSpecifics());
        adapter.notifyDataSetChanged();

        calculateHeight();
    }

    /**
     * Posted to the view queue so the height is read after layout. If the list is taller than 80%
     * of the screen, it is capped. Example: a 2000 px screen caps it at 1600 px. The params are
     * FrameLayout ones, so any failure is only logged.
     */
    private void calculateHeight(){
        //判断列表高度是否高于80% 是的话 重设高度
        recyclerView.post(() -> {
            if (recyclerView.getHeight() > (ScreenUtils.getScreenHeight() * 0.8d)) {
                try {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.height = (int) (ScreenUtils.getScreenHeight() * .8d);
                    recyclerView.setLayoutParams(layoutParams);
                } catch (Exception e) {
                    Log.i("much", "设置异常");
                }
            }
        });
    }

    /**
     * Like the single-argument overload, but it marks the given code instead of the current SKU's,
     * ignores a null bean, and does not refresh the rebate label or cap the height.
     */
    public void updateSpecification(String spec, GoodsDetailSpecificationBean specificationBean) {
        if (specificationBean != null) {
            this.specificationBean = specificationBean;
            chooseNewSpecification(spec, specificationBean);
            specificList.clear();
            specificList.addAll(specificationBean.getData().getSpuSpecifics());
            adapter.notifyDataSetChanged();

        }
    }

    private void chooseNewSpecification(GoodsDetailSpecificationBean specificationBean) {
        updateSpecification(skuBean.getSpecificCode(), specificationBean.getData().getSpuSpecifics());
    }

    private void chooseNewSpecification(String spec, GoodsDetailSpecificationBean specificationBean) {
        updateSpecification(spec, specificationBean.getData().getSpuSpecifics());
    }

    @Override
    public void onChoose(String spec) {
        if (specificationBean == null || specificationBean.getData() == null || specificationBean.getData().getItemSkuList() == null) {
            return;
        }
        for (int i = 0; i < specificationBean.getData().getItemSkuList().size(); i++) {
            if (specificationBean.getData().getItemSkuList().get(i).getSpecificCode().equals(spec)) {
                updateHeader(specificationBean.getData().getItemSkuList().get(i));
                break;
            }
        }
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultAlphaAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultAlphaAnimation(false);
    }

    /**
     * Reports the last quantity and button state to the listener whenever the popup closes.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        btnStatus();
    }

    /**
     * Sends the SKU first, then the button state. Both need a listener and a chosen SKU, which is
     * why they are guarded here.
     */
    public void btnStatus() {
        if (onCallSkuBeanListener != null) {
            if (skuBean != null) {
                updateSku();
                updateMainBtnStatus();
            }
        }
    }

    /**
     * Called directly, this needs skuBean and the listener to be non-null. It also refreshes the
     * SKU quantity so the reported state matches the count view.
     */
    public void updateMainBtnStatus() {
        skuBean.setGoodsCount(goodsNumViewBig.getNowNum());
        onCallSkuBeanListener.onBuyBtnStatus(buyLayout.isEnabled(), tvBuy.getText().toString());
    }

    /**
     * Copies the count view's quantity into the shared SKU object before handing it over, so the
     * listener receives the SKU together with that quantity.
     */
    public void updateSku() {
        skuBean.setGoodsCount(goodsNumViewBig.getNowNum());
        onCallSkuBeanListener.onPopSku(skuBean);
    }

    /**
     * Receives the popup's results. onPopSku and onBuyBtnStatus are sent together by btnStatus
     * before onBuy, before onAddShopCar, and on dismiss.
     */
    public interface OnCallSkuBeanListener {
        void onAddShopCar();

        void onBuy();

        void onPopSku(GoodsDetailSpecificationBean.DataBean.ItemSkuListBean sku);

        void onBuyBtnStatus(boolean enable, String s);
    }


}
