/*
 * Shows one or two text options in a bottom sheet and reports the tapped option's text, with the
 * flag given at construction, to an ItemSelectClickListener. The constructor wires the three
 * buttons and fills the options from the array through initUI. Each tap on an option or on cancel
 * closes the dialog, and only option taps reach the listener.
 */
package shop.much.yanwei.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;

import shop.much.yanwei.R;

public class RefundSelectDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Must hold at least one entry, since datas[0] is always read; only the first two entries are
     * ever shown.
     */
    private String[] datas;

    private TextView itemTopTv;
    private TextView itemBottomTv;
    private TextView cancelRefundBtn;

    private Context context;
    private LayoutInflater mLayoutInflater;

    //    标识弹窗选项的类型  flag代表选项功能
    private int mFlag = 1;

    public interface ItemSelectClickListener {
        void onItemSelect(int flag, String res);
    }

    private ItemSelectClickListener mItemSelctClickListener;


    /**
     * flag is stored as given and sent back with every selection; initUI fills the options only
     * when it is 1 or 2, otherwise both views keep their layout text.
     */
    public RefundSelectDialog(Context context, String[] dates, int flag) {
        super(context);
        this.context = context;
        this.mFlag = flag;
        this.datas = dates;
        mLayoutInflater = LayoutInflater.from(context);
        View view = mLayoutInflater.inflate(R.layout.refund_dialog_layout, null);

        itemTopTv = view.findViewById(R.id.item_top_tv);
        itemTopTv.setOnClickListener(this);
        itemBottomTv = view.findViewById(R.id.item_bottom_tv);
        itemBottomTv.setOnClickListener(this);
        cancelRefundBtn = view.findViewById(R.id.cancel_refund_btn);
        cancelRefundBtn.setOnClickListener(this);
        initUI();
        setContentView(view);
        getWindow().setWindowAnimations(R.style.timepopwindow_anim_style);
    }


    public void setItemSelectListener(ItemSelectClickListener l) {
        this.mItemSelctClickListener = l;
    }

    /**
     * With one entry only the top option is filled; with two or more the bottom option is made
     * visible for datas[1] and later entries are ignored. Both flag values lay out the options the
     * same way.
     */
    private void initUI(){
        if(mFlag == 1){
            if(datas.length == 1){
                itemTopTv.setText(datas[0]);
            }else{
                itemBottomTv.setVisibility(View.VISIBLE);
                itemTopTv.setText(datas[0]);
                itemBottomTv.setText(datas[1]);
            }

        }else if(mFlag == 2){
            if(datas.length == 1){
                itemTopTv.setText(datas[0]);
            }else{
                itemBottomTv.setVisibility(View.VISIBLE);
                itemTopTv.setText(datas[0]);
                itemBottomTv.setText(datas[1]);
            }
        }
    }

    @Override
    public void show() {
        super.show();
        setGravity(Gravity.BOTTOM);
        setSize(ScreenUtils.getScreenWidth(), 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //取消按钮
            case R.id.cancel_refund_btn:
                cancel();
                break;
            case R.id.item_top_tv:
                if (mItemSelctClickListener != null) {
                    // The text is read from the view at tap time, so the listener gets the entry
                    // exactly as displayed.
                    mItemSelctClickListener.onItemSelect(mFlag,itemTopTv.getText().toString());
                }
                cancel();
                break;
            case R.id.item_bottom_tv:
                if (mItemSelctClickListener != null) {
                    mItemSelctClickListener.onItemSelect(mFlag,itemBottomTv.getText().toString());
                }
                cancel();
                break;
        }
    }


    /**
     * Returns the only entry for a one-entry array, the second for a two-entry array, and an empty
     * string for any other length, longer arrays included.
     */
    private String getSelectResult() {
        if (datas.length == 1) {
            return datas[0];
        } else if (datas.length == 2) {
            return datas[1];
        } else {
            return "";
        }
    }

}
