/*
 * A bottom popup that lets the user pick a product's specification values, a SKU and a quantity,
 * then reports that choice to an OnCallSkuBeanListener. updateHeader fills the header from one of
 * three sources: the product, a SKU, or a cart entry. updateSpecification loads the specification
 * groups into the adapter and marks the values of a known code as selected. The adapter reports
 * each tap to onChoose, which finds the matching SKU and stores it in skuBean. buy, addCar and
 * dismissal first push skuBean, with the current count, and the button state to the listener.
 */
package shop.much.yanwei.popup;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.cart.entity.CartBeanSub;
import shop.much.yanwei.architecture.shop.adapter.GoodsSpecificationAdapter;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailBean;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailSpecificationBean;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.GoodsCountView;

public class PopupGoodSpecification2 extends PopupWindow implements GoodsSpecificationAdapter.OnUpdateChooseListener {

    /**
     * Filled in place with clear and addAll, never reassigned, so the instance handed to the
     * adapter in the constructor is always the one being updated.
     */
    private List<GoodsDetailSpecificationBean.DataBean.SpuSpecificsBean> specificList;
    private GoodsSpecificationAdapter adapter;
    private GoodsDetailSpecificationBean specificationBean;
    /**
     * Null until a SKU is chosen through updateHeader or onChoose; while null, buy and addCar only
     * show a toast, and btnStatus does nothing.
     */
    private GoodsDetailSpecificationBean.DataBean.ItemSkuListBean skuBean;
    private Context context;
    private OnCallSkuBeanListener onCallSkuBeanListener;
    private GoodsDetailBean.DataBean goodsBean;

    ImageView ivClose;
    ImageView ivGoodsImage;
    TextView tvGoodsPrice;
    TextView tvGoodsUtil;
    RecyclerView recyclerView;
    GoodsCountView goodsNumViewBig;
    TextView tvMaxNum;
    TextView tvAddShopCar;
    TextView tvBuy;

    public PopupGoodSpecification2(Context context) {
        super(context);
    }

    public PopupGoodSpecification2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopupGoodSpecification2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The initializer runs before the constructor body, so the assigned value is already in place
     * when initView reads it.
     */
    private boolean isNeedCartBtn = true;

    public PopupGoodSpecification2(Context context, boolean isNeedCartBtn, OnCallSkuBeanListener onCallSkuBeanListener) {
        super(context);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.context = context;
        this.onCallSkuBeanListener = onCallSkuBeanListener;
        this.isNeedCartBtn = isNeedCartBtn;
        initView();
        specificList = new ArrayList<>();
        adapter = new GoodsSpecificationAdapter(context, specificList);
        adapter.setOnUpdateChooseListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        // Integer division happens first, so with a 1920 px screen: 1920/11 = 174, and 174*7 =
        // 1218 px.
        setHeight(ScreenUtils.getScreenHeight()/11*7);
        // On every dismissal, including the close icon, the listener receives the current SKU and
        // button state.
        setOnDismissListener(() -> btnStatus());
    }

    private void initView() {
        ivClose = (ImageView) getContentView().findViewById(R.id.iv_close);
        ivClose.setOnClickListener(v -> dismiss());
        ivGoodsImage = (ImageView) getContentView().findViewById(R.id.iv_goods_image);
        tvGoodsPrice = (TextView) getContentView().findViewById(R.id.tv_goods_price);
        tvGoodsUtil = (TextView) getContentView().findViewById(R.id.tv_goods_util);
        recyclerView = (RecyclerView) getContentView().findViewById(R.id.recycler_specification);
        goodsNumViewBig = (GoodsCountView) getContentView().findViewById(R.id.goods_num_view);
        tvMaxNum = (TextView) getContentView().findViewById(R.id.tv_max_num);
        tvAddShopCar = (TextView) getContentView().findViewById(R.id.tv_add_shop_car);
        tvBuy = (TextView) getContentView().findViewById(R.id.tv_buy);
        tvAddShopCar.setOnClickListener(v -> addCar());
        tvBuy.setOnClickListener(v -> buy());
        // In single-action mode the one remaining button confirms the choice rather than buying.
        if (!isNeedCartBtn){
            tvAddShopCar.setVisibility(View.GONE);
            tvBuy.setText("确定");
        }
    }

    /**
     * 购买
     */
    private void buy(){
        if (skuBean!=null){
            if (onCallSkuBeanListener!=null){
                // Pushes the SKU with its current count before onBuy, so the listener acts on
                // up-to-date data. If skuBean is set but there is no listener, nothing happens and
                // no toast appears.
                btnStatus();
                onCallSkuBeanListener.onBuy();
            }
        } else {
            ToastUtil.showBottom("请选择规格");
        }
    }

    /**
     * 加购
     */
    private void addCar(){
        if (skuBean!=null){
            if (onCallSkuBeanListener!=null){
                btnStatus();
                onCallSkuBeanListener.onAddShopCar();
            }
        } else {
            ToastUtil.showBottom("请选择规格");
        }
    }

    /**
     * 初始化标题
     *
     * @param goodsBean 默认商品数据
     */
    public void updateHeader(GoodsDetailBean.DataBean goodsBean) {
        // A null product is ignored and every view stays as it was.
        if (goodsBean != null) {
            this.goodsBean = goodsBean;
            GlideHelper.loadListPicWithDefault(context, goodsBean.getMainImagePath(), ivGoodsImage);
            tvGoodsPrice.setText("价格：" + goodsBean.getSellingPrice());
            tvGoodsUtil.setText("请选择");
            if (TextUtils.equals("ITM_OFFLINE",goodsBean.getState())){
                // The offline state turns off the cart button for the rest of this popup's life,
                // because later calls only ever set the flag to false.
                isNeedCartBtn = false;
                showCar();
                tvBuy.setText("已下架");
                tvBuy.setEnabled(false);
            } else {
                //商品状态正常
                if (isNeedCartBtn) {
                    tvBuy.setText("立刻购买");
                } else {
                    tvBuy.setText("确定");
                }
                tvBuy.setEnabled(true);
                showCar();
            }
            // Resets the counter to 1 but leaves any chosen skuBean in place.
            goodsNumViewBig.setNowNum(1);
        }
    }

    /**
     * 初始化标题
     * 已选择更新
     *
     * @param skuBean sku
     */
    public void updateHeader(GoodsDetailSpecificationBean.DataBean.ItemSkuListBean skuBean) {
        this.skuBean = skuBean;
        GlideHelper.loadListPicWithDefault(context, skuBean.getImagePath(), ivGoodsImage);
        tvGoodsPrice.setText("价格：" + skuBean.getSellingPrice());
        tvGoodsUtil.setText("已选择：" + skuBean.getFullValue());
        // min is max(1, minCount): minCount 0 gives 1 with the hint hidden, and minCount 5 gives 5
        // with the hint shown.
        int min = 1;
        if (skuBean.getMinCount() > 1) {
            min = skuBean.getMinCount();
        }
        tvMaxNum.setVisibility(min > 1 ? View.VISIBLE : View.GONE);
        if (min > 1)
            tvMaxNum.setText("该商品起购数量为" + min);
        // Passes min as the third argument, so the count starts at the minimum; the cart variant
        // passes the cart's own count instead.
        goodsNumViewBig.setRange(min, skuBean.getInventoryCount(), min);
        // The offline check uses the product last given to updateHeader(GoodsDetailBean.DataBean);
        // without one, the SKU's stock alone decides the button.
        if (goodsBean != null) {
            if (TextUtils.equals("ITM_OFFLINE",goodsBean.getState())) {
                isNeedCartBtn = false;
                showCar();
                tvBuy.setText("已下架");
                tvBuy.setEnabled(false);
            } else {
                showCar();
                showEnable(skuBean, min);
            }
        } else {
            showCar();
            showEnable(skuBean, min);
        }
    }

    /**
     * 显示购物车
     */
    private void showCar(){
        tvAddShopCar.setVisibility(isNeedCartBtn ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置购买按钮状态
     */
    private void showEnable(GoodsDetailSpecificationBean.DataBean.ItemSkuListBean skuBean,int min){
        //商品状态正常
        if (isNeedCartBtn) {
            // With the cart button shown, the label comes from the SKU's inventory name rather
            // than fixed text.
            tvBuy.setText(skuBean.getInventoryName());
        } else {
            tvBuy.setText("确定");
        }
        // Enabled when min <= inventory: with min 5 and inventory 4 it is disabled, and with
        // inventory 5 it is enabled.
        if(min > skuBean.getInventoryCount()) {
            tvBuy.setEnabled(false);
        } else {
            tvBuy.setEnabled(true);
        }
    }

    public void updateSku(GoodsDetailSpecificationBean.DataBean.ItemSkuListBean skuBean) {
        updateHeader(skuBean);
    }

    /**
     * 初始化标题
     *
     * @param cartBeanSub sku
     */
    public void updateHeader(CartBeanSub cartBeanSub) {


        // Does not set skuBean or change the button text or cart visibility; it only refreshes the
        // header and the counter.
        GlideHelper.loadListPicWithDefault(context, cartBeanSub.getImagePath(), ivGoodsImage);
        tvGoodsPrice.setText("价格：" + cartBeanSub.getSellingPrice());
        tvGoodsUtil.setText("已选择：" + cartBeanSub.getFullValue());
        int min = 1;
        if (cartBeanSub.getMinCount() > 1) {
            min = cartBeanSub.getMinCount();
        }
        tvMaxNum.setVisibility(min > 1 ? View.VISIBLE : View.GONE);
        if (min > 1)
            tvMaxNum.setText("该商品起购数量为" + min);
        goodsNumViewBig.setRange(min, cartBeanSub.getInventoryCount(),cartBeanSub.getCount());
        // Buying is disabled only when stock is below the minimum. With min 3 and inventory
        // 3 it stays enabled.
        if(min > cartBeanSub.getInventoryCount()) {
            tvBuy.setEnabled(false);
        } else {
            tvBuy.setEnabled(true);
        }
    }

    /**
     * 定位选择规格
     */
    public void updateSpecification(String speCode, List<GoodsDetailSpecificationBean.DataBean.SpuSpecificsBean> spuList) {
        // The pipe is escaped because split takes a regex, so "a|b" yields ["a", "b"].
        String[] speArgs = speCode.split("\\|");
        for (int i = 0; i < speArgs.length; i++) {
            for (int j = 0; j < spuList.size(); j++) {
                for (int k = 0; k < spuList.get(j).getChildren().size(); k++) {
                    // The break only leaves the k loop, so each code part is still checked against
                    // every group. Values are only set to true here; earlier selections are not
                    // cleared.
                    if (speArgs[i].equals(spuList.get(j).getChildren().get(k).getSid())) {
                        spuList.get(j).getChildren().get(k).setSelect(true);
                        break;
                    }
                }
            }
        }
    }

    public void updateSpecification(GoodsDetailSpecificationBean specificationBean) {
        this.specificationBean = specificationBean;
        // Marks the current SKU's values before the list refresh, so the adapter shows them as
        // selected.
        if (skuBean != null)
            chooseNewSpecification(specificationBean);
        specificList.clear();
        specificList.addAll(specificationBean.getData().getSpuSpecifics());
        adapter.notifyDataSetChanged();
    }

    public void updateSpecification(String specificCode, GoodsDetailSpecificationBean specificationBean) {
        // A null bean skips the whole update, leaving the old list and selection.
        if (specificationBean != null) {
            this.specificationBean = specificationBean;
            //定位skuBean
            chooseNewSpecification(specificCode, specificationBean);
            specificList.clear();
            specificList.addAll(specificationBean.getData().getSpuSpecifics());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 选择新的sku,并更新规格定位
     *
     * @param specificationBean 规格数据
     */
    private void chooseNewSpecification(GoodsDetailSpecificationBean specificationBean) {
        updateSpecification(skuBean.getSpecificCode(), specificationBean.getData().getSpuSpecifics());
    }

    private void chooseNewSpecification(String specificCode, GoodsDetailSpecificationBean specificationBean) {
        updateSpecification(specificCode, specificationBean.getData().getSpuSpecifics());
    }

    @Override
    public void onChoose(String specificCode) {
        // If the data or SKU list is missing, or no code matches exactly, the header and skuBean
        // stay unchanged; otherwise the first match wins.
        if (specificationBean != null && specificationBean.getData() != null && specificationBean.getData().getItemSkuList() != null) {
            for (int i = 0; i < specificationBean.getData().getItemSkuList().size(); i++) {
                //选择了新的sku,刷新
                if (specificationBean.getData().getItemSkuList().get(i).getSpecificCode().equals(specificCode)) {
                    updateHeader(specificationBean.getData().getItemSkuList().get(i));
                    return;
                }
            }
        }
    }

    public void btnStatus(){
        // Both checks are needed because updateSku and updateMainBtnStatus dereference skuBean and
        // the listener without checking them.
        if(onCallSkuBeanListener!=null&&skuBean!=null){
            // onPopSku is called before onBuyBtnStatus.
            updateSku();
            updateMainBtnStatus();
        }
    }

    public void updateMainBtnStatus(){
        // Stores the counter value on skuBean, then reports the buy button's enabled state and
        // label.
        skuBean.setGoodsCount(goodsNumViewBig.getNowNum());
        onCallSkuBeanListener.onBuyBtnStatus(tvBuy.isEnabled(),tvBuy.getText().toString());
    }

    public void updateSku(){
        skuBean.setGoodsCount(goodsNumViewBig.getNowNum());
        onCallSkuBeanListener.onPopSku(skuBean);
    }

    /**
     * The host implements this: onPopSku receives the chosen SKU with its count, onAddShopCar and
     * onBuy fire from the two buttons after that push, and onBuyBtnStatus mirrors the buy button.
     */
    public interface OnCallSkuBeanListener {
        void onPopSku(GoodsDetailSpecificationBean.DataBean.ItemSkuListBean bus);
        void onAddShopCar();
        void onBuy();
        void onBuyBtnStatus(boolean enable,String text);
    }
}
