/*
 * Connects the views of the real-name entry layout to fields of RealNameAddFragment and sends
 * clicks on seven views to its single onSubmitClick handler. The constructor looks up each view
 * under the source view and casts it to the field's type. For each clickable view it also keeps a
 * private reference, so that unbind can later detach the listener. unbind is meant to run once
 * after construction: it nulls the target's view fields, then removes every listener, and a second
 * call throws.
 */
package shop.much.yanwei.architecture.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shop.much.yanwei.R;

public class RealNameAddFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs; a null here marks the binding as already cleared.
     */
    private RealNameAddFragment target;

    /**
     * These keep each clickable view so unbind can clear its listener after the target's fields
     * are nulled; the submit button and dialog views have no target field, so these are their only
     * references.
     */
    private View selectLayoutClickView2131231231;
    private View mainFaceUploadClickView2131231327;
    private View backFaceUploadClickView2131231310;
    private View mainFaceDelClickView2131231329;
    private View backFaceDelClickView2131231312;
    private View submitBtnView2131231263;
    private View realNameDialogView2131231102;

    @UiThread
    public RealNameAddFragment_ViewBinding(final RealNameAddFragment target, View source) {
        this.target = target;

        View view;
        target.mRealNameTv = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'mRealNameTv'", EditText.class);
        target.mCardTv = Utils.findRequiredViewAsType(source, R.id.card_id, "field 'mCardTv'", EditText.class);
        // Looked up once as a plain View and then cast, because the same view is stored in
        // selectLayout and also receives the click listener.
        view = Utils.findRequiredView(source, R.id.select_layout, "field 'selectLayout' and method 'onSubmitClick'");
        target.selectLayout = Utils.castView(view, R.id.select_layout, "field 'selectLayout'", LinearLayout.class);
        selectLayoutClickView2131231231 = view;
        // The debouncing listener filters rapid repeat clicks, so a double tap reaches the
        // fragment only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven listeners call the same onSubmitClick, so the fragment has to tell the
                // views apart by their id.
                target.onSubmitClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.upload_main_picture, "field 'mainFaceUpload' and method 'onSubmitClick'");
        target.mainFaceUpload = Utils.castView(view, R.id.upload_main_picture, "field 'mainFaceUpload'", LinearLayout.class);
        mainFaceUploadClickView2131231327 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.upload_back_picture, "field 'backFaceUpload' and method 'onSubmitClick'");
        target.backFaceUpload = Utils.castView(view, R.id.upload_back_picture, "field 'backFaceUpload'", LinearLayout.class);
        backFaceUploadClickView2131231310 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick(p0);
            }
        });
        target.mainFaceImg = Utils.findRequiredViewAsType(source, R.id.main_picture_img, "field 'mainFaceImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.main_picture_del, "field 'mainFaceDel' and method 'onSubmitClick'");
        target.mainFaceDel = Utils.castView(view, R.id.main_picture_del, "field 'mainFaceDel'", ImageView.class);
        mainFaceDelClickView2131231329 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick(p0);
            }
        });
        target.backFaceImg = Utils.findRequiredViewAsType(source, R.id.back_picture_img, "field 'backFaceImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.back_picture_del, "field 'backFaceDel' and method 'onSubmitClick'");
        target.backFaceDel = Utils.castView(view, R.id.back_picture_del, "field 'backFaceDel'", ImageView.class);
        backFaceDelClickView2131231312 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick(p0);
            }
        });
        target.mCardLayout = Utils.findRequiredViewAsType(source, R.id.card_layout, "field 'mCardLayout'", RelativeLayout.class);
        target.mCardLayout2 = Utils.findRequiredViewAsType(source, R.id.card_layout2, "field 'mCardLayout2'", RelativeLayout.class);
        // Bound as an ImageView, unlike the two card layouts above; the field's declared type has
        // to match this class or the cast fails.
        target.mCardLayout3 = Utils.findRequiredViewAsType(source, R.id.card_layout3, "field 'mCardLayout3'", ImageView.class);
        target.mIdCardTitle = Utils.findRequiredViewAsType(source, R.id.temp_id, "field 'mIdCardTitle'", TextView.class);
        // Only a listener is attached here; the fragment has no field for the submit button.
        view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onSubmitClick'");
        submitBtnView2131231263 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.real_name_dialog, "method 'onSubmitClick'");
        realNameDialogView2131231102 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        RealNameAddFragment target = this.target;
        // A null target means unbind already ran, so a repeated call fails loudly instead of
        // nulling twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the fragment's references to the views so they are not kept alive past unbind.
        target.mRealNameTv = null;
        target.mCardTv = null;
        target.selectLayout = null;
        target.mainFaceUpload = null;
        target.backFaceUpload = null;
        target.mainFaceImg = null;
        target.mainFaceDel = null;
        target.backFaceImg = null;
        target.backFaceDel = null;
        target.mCardLayout = null;
        target.mCardLayout2 = null;
        target.mCardLayout3 = null;
        target.mIdCardTitle = null;

        // Each listener captures the target, so it is removed before the stored view reference is
        // dropped.
        selectLayoutClickView2131231231.setOnClickListener(null);
        selectLayoutClickView2131231231 = null;
        mainFaceUploadClickView2131231327.setOnClickListener(null);
        mainFaceUploadClickView2131231327 = null;
        backFaceUploadClickView2131231310.setOnClickListener(null);
        backFaceUploadClickView2131231310 = null;
        mainFaceDelClickView2131231329.setOnClickListener(null);
        mainFaceDelClickView2131231329 = null;
        backFaceDelClickView2131231312.setOnClickListener(null);
        backFaceDelClickView2131231312 = null;
        submitBtnView2131231263.setOnClickListener(null);
        submitBtnView2131231263 = null;
        realNameDialogView2131231102.setOnClickListener(null);
        realNameDialogView2131231102 = null;
    }
}
