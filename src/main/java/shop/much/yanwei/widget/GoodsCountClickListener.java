/*
 * Click handler shared by the minus, add and count views of a GoodsCountView, reading and writing
 * that view's package-private fields directly. Minus and add step nowNum by one inside
 * minNum..maxNum, show the new value and notify goodsNumClickListener. Tapping the count either
 * hands off to onNumberClickListener or opens a ChangeGoodsNumDailog preset with the current value
 * and bounds, whose callback writes the chosen number back.
 */
package shop.much.yanwei.widget;

import android.view.View;

import shop.much.yanwei.R;

class GoodsCountClickListener implements View.OnClickListener {

    final GoodsCountView countView;

    GoodsCountClickListener(GoodsCountView goodsCountView) {
        countView = goodsCountView;
    }

    @Override
    public void onClick(View v) {

        // Focus is dropped first so the count view is not being edited while its text changes.
        if (countView.editCount.hasFocus()) {
            countView.editCount.clearFocus();
        }

        switch (v.getId()) {
            case R.id.tv_minus:
                // At the minimum the click does nothing and no callback fires.
                if (countView.nowNum > countView.minNum) {
                    countView.nowNum--;
                    countView.editCount.setText(countView.nowNum + "");
                    if (null != countView.goodsNumClickListener) {
                        countView.goodsNumClickListener.numDataChanged(countView.nowNum);
                    }
                }

                break;
            case R.id.tv_add:
                if (countView.nowNum < countView.maxNum) {
                    countView.nowNum++;
                    countView.editCount.setText(countView.nowNum + "");
                    if (null != countView.goodsNumClickListener) {
                        countView.goodsNumClickListener.numDataChanged(countView.nowNum);
                    }
                }

                break;
            case R.id.edit_count:
                if (null != countView.onNumberClickListener) {
                    countView.onNumberClickListener.clickChangeNum();
                } else {
                    countView.dialog = new ChangeGoodsNumDailog(countView.context, countView.nowNum
                            , countView.minNum, countView.maxNum, num -> {
                        if (countView.editCount != null) {
                            // nowNum is set before setText because the view's text watcher reads
                            // nowNum to enable or disable the buttons.
                            countView.nowNum = Integer.parseInt(countView.dialog.getChooseNumb());
                            countView.editCount.setText(countView.dialog.getChooseNumb());
                        }
                        if (null != countView.goodsNumClickListener) {
                            countView.goodsNumClickListener.numDataChanged(num);
                        }
                        if (countView.dialog != null) {
                            countView.dialog.dismiss();
                        }
                    });
                    // Tip flag and inventory are copied from the view each time the dialog opens.
                    countView.dialog.setLimitMaxTip(countView.isLimitMaxTip);
                    countView.dialog.setInventoryCount(countView.inventoryCount);
                    countView.dialog.show();
                }
                break;
        }
    }
}
