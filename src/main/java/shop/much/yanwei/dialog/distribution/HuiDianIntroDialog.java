/*
 * Static information dialog whose only behavior is that the cancel view dismisses it.
 */
package shop.much.yanwei.dialog.distribution;

import android.view.View;

import org.jetbrains.annotations.NotNull;

import shop.much.yanwei.R;
import shop.much.yanwei.base.BaseDialogFragment;

public class HuiDianIntroDialog extends BaseDialogFragment {
    @Override
    public int dialogStyle() {
        return 1;
    }

    @Override
    public int getLayout() {
        return R.layout.huidian_detail_dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        overSize(0.8f);
    }

    @Override
    public void initView(@NotNull View view) {
        view.findViewById(R.id.tv_cancel).setOnClickListener(v ->{
            dismiss();
        });
    }
}
