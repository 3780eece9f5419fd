/*
 * Butter Knife binding for CardEditFragment. The constructor looks up each bound view by id and
 * reads the two bound colors, and unbind clears the views again. The fragment's view fields are
 * usable only between these two calls.
 */
package shop.much.yanwei.architecture.mine.business;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import shop.much.yanwei.R;

public class CardEditFragment_ViewBinding implements Unbinder {
    private CardEditFragment target;

    @UiThread
    public CardEditFragment_ViewBinding(CardEditFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field in its message, when the id is missing
        // from the layout or the view is of another type.
        target.cardTaipingIcon = Utils.findRequiredViewAsType(source, R.id.card_taiping_icon, "field 'cardTaipingIcon'", CircleImageView.class);
        target.ivXingXiang = Utils.findRequiredViewAsType(source, R.id.iv_xingxiang, "field 'ivXingXiang'", ImageView.class);
        target.ivWeiXin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'ivWeiXin'", ImageView.class);
        target.cardPhone = Utils.findRequiredViewAsType(source, R.id.card_phone, "field 'cardPhone'", TextView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'tvBack'", TextView.class);
        target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'tvName'", TextView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.fuceng_content_edit, "field 'editText'", EditText.class);
        target.txtNums = Utils.findRequiredViewAsType(source, R.id.txt_nums, "field 'txtNums'", TextView.class);

        Context context = source.getContext();
        // Colors are resolved once against the view's context. Being primitive ints, they are left
        // as they are by unbind.
        target.colorGrey = ContextCompat.getColor(context, R.color.mall_grey_2);
        target.colorBlue = ContextCompat.getColor(context, R.color.mall_blue);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardEditFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cardTaipingIcon = null;
        target.ivXingXiang = null;
        target.ivWeiXin = null;
        target.cardPhone = null;
        target.tvBack = null;
        target.titleRight = null;
        target.tvName = null;
        target.editText = null;
        target.txtNums = null;
    }
}
