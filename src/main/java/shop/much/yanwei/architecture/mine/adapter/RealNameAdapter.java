/*
 * Renders each real-name identity record as a list row: either a default marker or a
 * set-as-default button, an icon and label for whether an ID photo is uploaded, the name and card
 * number, and a delete button whose visibility depends on a mode flag set from outside. Taps on
 * the set-default, delete, edit and select areas are registered as child clicks, so one
 * item-child-click listener on the screen tells them apart by view id and gets the row position.
 */
package shop.much.yanwei.architecture.mine.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.adapter.holder.RealNameViewHolder;
import shop.much.yanwei.architecture.mine.bean.RealNameBean;

public class RealNameAdapter extends BaseQuickAdapter<RealNameBean, RealNameViewHolder> {

    /**
     * Read on every bind only, so after changing it through setOrderIncome, rows already on screen
     * keep their old delete-button state until they are bound again.
     */
    private boolean isOrderIncome;

    public RealNameAdapter(@Nullable List<RealNameBean> data) {
        super(R.layout.item_real_name_layout, data);
    }

    public void setOrderIncome(boolean isOrderIncome) {
        this.isOrderIncome = isOrderIncome;
    }

    @Override
    protected void convert(RealNameViewHolder helper, RealNameBean item) {

        // In this adapter setGone(id, true) shows a view and setGone(id, false) removes it from
        // layout, so each row shows exactly one of the default flag and the set-default button.
        if (item.isDefaultSetting()) {
            helper.setGone(R.id.default_flag, true);
            helper.setGone(R.id.item_set_default, false);
        } else {
            helper.setGone(R.id.default_flag, false);
            helper.setGone(R.id.item_set_default, true);
        }
        if (TextUtils.isEmpty(item.getMainPicture())) {

            helper.setImageResource(R.id.item_status_img, R.drawable.ic_no_id);
            helper.setText(R.id.item_status, "未上传身份证照片");
        } else {

            helper.setImageResource(R.id.item_status_img, R.drawable.ic_has_id);
            helper.setText(R.id.item_status, "已上传身份证照片");
        }
        // In order-income mode (picking a name for an order) the delete button is hidden; otherwise it shows.
        if (isOrderIncome) {

            helper.setGone(R.id.tv_delete, false);
        } else {

            helper.setGone(R.id.tv_delete, true);
        }
        helper.setText(R.id.item_name_tv,item.getRealName());
        helper.setText(R.id.item_idcard_tv,item.getCardId());
        helper.addOnClickListener(R.id.item_set_default);
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.item_edit_btn);
        helper.addOnClickListener(R.id.select_layout);
    }
}
