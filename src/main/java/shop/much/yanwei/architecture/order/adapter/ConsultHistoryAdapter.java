/*
 * Renders the history of a refund negotiation as a list with four row kinds: client request,
 * business reply, logistics return and refund agreed. attachItemType binds each kind's integer key
 * to its own layout. convert reads item.getItemType() and hands the holder to the matching binder.
 * Every binder fills the shared time, name and description fields and loads the avatar, then adds
 * the fields only its layout has.
 */
package shop.much.yanwei.architecture.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.goodClassify.adapter.BaseMultiItemQuickAdapter;
import shop.much.yanwei.architecture.goodClassify.base.BaseViewHolder;
import shop.much.yanwei.architecture.order.bean.ConsultHistory;
import shop.much.yanwei.util.image.GlideHelper;

/**
 * The integer from ConsultHistory.getItemType() picks both the inflated layout and the binder. So
 * the keys the beans carry must match these constants.
 */
public class ConsultHistoryAdapter extends BaseMultiItemQuickAdapter<ConsultHistory> {
    public ConsultHistoryAdapter(Context context) {
        super(context);
    }

    /**
     * Each key is registered in attachItemType and tested again in convert. Adding a kind
     * therefore needs a change in both places.
     */
    public final static int ITEM_TYPE_CLIENT = 0;//客户
    public final static int ITEM_TYPE_BUSINESS = 1;//商家
    public final static int ITEM_TYPE_LOGIST = 2;//物流
    public final static int ITEM_TYPE_AGREE = 3;//同意退款

    //添加布局
    @Override
    protected void attachItemType() {
        // The layout registered for a key must contain every view id that key's binder writes to,
        // or the lookups in that binder find no view.
        addItemType(ITEM_TYPE_CLIENT,R.layout.item_consult_client);
        addItemType(ITEM_TYPE_BUSINESS,R.layout.item_consult_business);
        addItemType(ITEM_TYPE_LOGIST,R.layout.item_consult_logist);
        addItemType(ITEM_TYPE_AGREE,R.layout.item_consult_agree);
    }


    @Override
    protected void convert(BaseViewHolder holder, ConsultHistory item) {
        // An item whose type matches none of the four keys gets no values set here.
        if (ITEM_TYPE_BUSINESS == item.getItemType()){
            initBusiness(holder,item);
        } else if (item.getItemType() == ITEM_TYPE_CLIENT){
            initClient(holder,item);
        } else if (ITEM_TYPE_LOGIST == item.getItemType()){
            initLogist(holder,item);
        } else if (ITEM_TYPE_AGREE == item.getItemType()){
            initAgree(holder,item);
        }
    }

    /**
     * Client rows add the reason, refund way and refund amount to the shared fields.
     */
    private void initClient(BaseViewHolder holder, ConsultHistory item) {
        holder.setText(R.id.item_time_tv,item.getTime());
        holder.setText(R.id.item_name_tv,item.getBuyerName());
        holder.setText(R.id.item_content_tv,item.getRefundDesc());
        holder.setText(R.id.item_consult_reason,item.getContent());
        // TextUtils.isEmpty treats null and "" alike, so both show 未知. A value of exactly "money"
        // shows 仅退款, and any other non-empty value, such as "goods", shows 退款退货.
        if (TextUtils.isEmpty(item.getRefundType())){
            holder.setText(R.id.item_consult_way,"未知");
        }else{
            holder.setText(R.id.item_consult_way,item.getRefundType().equals("money")?"仅退款":"退款退货");
        }
        holder.setText(R.id.item_consult_money,item.getRefundAmount());
        // icon_avator_default is passed as the default drawable for the avatar.
        GlideHelper.loadImage(mContext,item.getHeadImge(),holder.getView(R.id.item_head_iv),R.drawable.icon_avator_default);
    }

    /**
     * Business rows bind only the shared fields and the avatar.
     */
    private void initBusiness(BaseViewHolder holder, ConsultHistory item) {
        holder.setText(R.id.item_time_tv,item.getTime());
        holder.setText(R.id.item_name_tv,item.getBuyerName());
        holder.setText(R.id.item_content_tv,item.getRefundDesc());
        GlideHelper.loadImage(mContext,item.getHeadImge(),holder.getView(R.id.item_head_iv),R.drawable.icon_avator_default);
    }

    /**
     * Logistics rows add courier name, tracking number, return address and note, plus up to three
     * pictures.
     */
    private void initLogist(BaseViewHolder holder, ConsultHistory item) { //物流
        // Holds only the slots that received a URL. Its size decides the visibility of the picture
        // row further down.
        List<ImageView> images=new ArrayList<>();
        holder.setText(R.id.item_time_tv,item.getTime());
        holder.setText(R.id.item_name_tv,item.getBuyerName());
        holder.setText(R.id.item_content_tv,item.getRefundDesc());
        holder.setText(R.id.item_logic_name,item.getCompany());
        holder.setText(R.id.item_logic_num,item.getTransportId());
        holder.setText(R.id.item_logic_address,item.getRefundAddress());
        holder.setText(R.id.item_logic_desc,item.getContent());
        ImageView image1 = holder.getView(R.id.item_image_left);
        ImageView image2 = holder.getView(R.id.item_image_middle);
        ImageView image3 = holder.getView(R.id.item_image_right);
        GlideHelper.loadImage(mContext,item.getHeadImge(),holder.getView(R.id.item_head_iv),R.drawable.icon_avator_default);
        // Slots fill by position. A missing first URL hides the left slot while the
        // middle and right slots can still show.
        if (!TextUtils.isEmpty(item.getPrcUrl1())){
            images.add(image1);
            image1.setVisibility(View.VISIBLE);
            // pic_default is handed to the loader for each picture slot.
            GlideHelper.loadImage(mContext,item.getPrcUrl1(),image1,R.drawable.pic_default);
        }else{
            image1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getPrcUrl2())){
            images.add(image2);
            image2.setVisibility(View.VISIBLE);
            GlideHelper.loadImage(mContext,item.getPrcUrl2(),image2,R.drawable.pic_default);
        }else{
            image2.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getPrcUrl3())){
            images.add(image3);
            image3.setVisibility(View.VISIBLE);
            GlideHelper.loadImage(mContext,item.getPrcUrl3(),image3,R.drawable.pic_default);
        }else{
            image3.setVisibility(View.GONE);
        }
        // The row is shown only when at least one slot has a URL.
        holder.setVisible(R.id.item_img_layout,images.size()!=0);
    }

    /**
     * Agreement rows add the refund amount to the shared fields.
     */
    private void initAgree(BaseViewHolder holder, ConsultHistory item) {
        holder.setText(R.id.item_time_tv,item.getTime());
        holder.setText(R.id.item_name_tv,item.getBuyerName());
        holder.setText(R.id.item_content_tv,item.getRefundDesc());
        holder.setText(R.id.item_consult_money,item.getRefundAmount());
        GlideHelper.loadImage(mContext,item.getHeadImge(),holder.getView(R.id.item_head_iv),R.drawable.icon_avator_default);
    }
}
