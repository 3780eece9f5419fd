/*
 * Holds references to the ten child views of one item: a nested RecyclerView, a real-name section,
 * a buyer message field, an invoice row and order total texts. They are resolved once when the
 * holder is built, and an adapter then updates them on each bind.
 */
package shop.much.yanwei.architecture.shop.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;

import shop.much.yanwei.R;

public class GoodsPrepareViewHolder extends BaseViewHolder {

    /**
     * A nested list shows nothing until whoever binds this holder gives it an adapter and a layout
     * manager.
     */
    @BindView(R.id.recycler_goods)
    RecyclerView recyclerGoods;
    @BindView(R.id.real_name_layout)
    LinearLayout layoutRealName;
    @BindView(R.id.item_real_name)
    TextView tvItemRealName;
    @BindView(R.id.tv_real_information)
    TextView tvRealInformation;
    @BindView(R.id.edit_buyer_message)
    EditText editBuyerMessage;
    @BindView(R.id.relative_invoice)
    RelativeLayout relativeInvoice;
    @BindView(R.id.tv_invoice_name)
    TextView tvInvoiceName;
    @BindView(R.id.tv_amount_item)
    TextView tvAmountItem;
    @BindView(R.id.tv_order_item_count)
    TextView tvOrderItemCount;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;

    public GoodsPrepareViewHolder(View view) {
        super(view);
        // Binding reads ids from the view passed in, so it has to follow the super call that
        // stores that view.
        ButterKnife.bind(this, view);
    }
}
