/*
 * Shows a fixed tip layout in a dialog 282 dp wide and calls the confirm callback when its single
 * button is tapped. The layout is built in onCreate, so view and width are applied on the first
 * showing. A listener has to be set before the button is tapped.
 */
package shop.much.yanwei.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;

import shop.much.yanwei.R;

public class ReturnTipsDialog extends Dialog {
    private Context context;

    public ReturnTipsDialog(@NonNull Context context) {
        super(context, R.style.commonDialogStyle); //这里的style是用来弹出Dialog的样式
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private ClickListenerInterface clickListenerInterface;
    public interface ClickListenerInterface {
        void doConfirm();
    }

    public void setClickListener(ClickListenerInterface clickListenerInterface){
        this.clickListenerInterface=clickListenerInterface;
    }

    //初始化布局，设置布局显示的大小
    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_return_tips, null);
        setContentView(view);
        // Tapping does not close the dialog; closing it is left to doConfirm.
        TextView know=view.findViewById(R.id.tv_know);
        know.setOnClickListener(new clickListener());

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 282 dp is converted to pixels for the device density; the height stays as the window
        // gives it.
        params.width =  ConvertUtils.dp2px(282);
        getWindow().setAttributes(params);
    }

    /**
     * Acts only on the tv_know id; a click from any other view does nothing.
     */
    private class clickListener implements View.OnClickListener{

        public clickListener(String common){
            this.common=common;
        }

        String common;

        public clickListener() {

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tv_know:
                    clickListenerInterface.doConfirm();
                    break;
                default:
                    break;
            }
        }
    }
}
