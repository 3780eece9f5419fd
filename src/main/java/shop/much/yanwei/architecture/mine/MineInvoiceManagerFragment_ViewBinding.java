/*
 * Fills six EditText fields of MineInvoiceManagerFragment from its layout and clears them again in
 * unbind. No listeners are set, so this object keeps nothing but the target.
 */
package shop.much.yanwei.architecture.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import shop.much.yanwei.R;

public class MineInvoiceManagerFragment_ViewBinding implements Unbinder {
    private MineInvoiceManagerFragment target;

    @UiThread
    public MineInvoiceManagerFragment_ViewBinding(final MineInvoiceManagerFragment target, View source) {
        this.target = target;

        // All six ids must exist as EditText views; any missing or mistyped one throws and stops
        // the binding.
        target.etDanwei = Utils.findRequiredViewAsType(source, R.id.et_danwei, "field 'etDanwei'", EditText.class);
        target.etShibieCode = Utils.findRequiredViewAsType(source, R.id.et_shibie_code, "field 'etShibieCode'", EditText.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etBank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'etBank'", EditText.class);
        target.etBankCode = Utils.findRequiredViewAsType(source, R.id.et_bank_code, "field 'etBankCode'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineInvoiceManagerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind throw. The fields are then cleared so the
        // fragment holds no views after its layout is gone.
        this.target = null;

        target.etDanwei = null;
        target.etShibieCode = null;
        target.etAddress = null;
        target.etPhone = null;
        target.etBank = null;
        target.etBankCode = null;
    }
}
