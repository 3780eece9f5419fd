/*
 * Binds fan activity records into rows of item_fans_dynamic_layout. Each row gets a formatted time
 * and a content line. The track type string selects which timestamp and which title field of the
 * record's allTrack are shown.
 */
package shop.much.yanwei.architecture.fans;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.util.TimeUtils;

public class FansDynamicAdapter extends BaseQuickAdapter<FansDynamicBean.ContentBean, BaseViewHolder> {


    /**
     * Hands the list and the row layout to BaseQuickAdapter, which calls convert for each visible
     * row.
     */
    public FansDynamicAdapter(List<FansDynamicBean.ContentBean> list) {
        super(R.layout.item_fans_dynamic_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansDynamicBean.ContentBean item) {
        // Sets line_top in both branches because view holders are recycled: the first row hides it
        // and every other row shows it.
        if (helper.getAdapterPosition() == 0){
            helper.setVisible(R.id.line_top, false);
        }else {
            helper.setVisible(R.id.line_top, true);
        }

        // Compares each literal against the value, so a null track type matches no branch and
        // leaves the row's texts as bound before.
        if("GOODSTRACK".equals(item.getTrackType())){
            // Goods tracks use latestViewTime, and only non-empty times are formatted as
            // "yyyy-MM-dd HH:mm".
            if (!TextUtils.isEmpty(item.getAllTrack().getLatestViewTime())) {
                helper.setText(R.id.tv_dynamic_time, TimeUtils.formatBySimpleDate(item.getAllTrack().getLatestViewTime(), "yyyy-MM-dd HH:mm"));
            }
            helper.setText(R.id.tv_dynamic_content, "" + item.getAllTrack().getGoodsName());
        }
        if("ARTICLETRACK".equals(item.getTrackType())){
            if (!TextUtils.isEmpty(item.getAllTrack().getViewTime())) {
                helper.setText(R.id.tv_dynamic_time, TimeUtils.formatBySimpleDate(item.getAllTrack().getViewTime(), "yyyy-MM-dd HH:mm"));
            }
            helper.setText(R.id.tv_dynamic_content, "" + item.getAllTrack().getArticleTitle());
        }
        if("ADVERTISEMENTTRACK".equals(item.getTrackType())){
            if (!TextUtils.isEmpty(item.getAllTrack().getViewTime())) {
                helper.setText(R.id.tv_dynamic_time, TimeUtils.formatBySimpleDate(item.getAllTrack().getViewTime(), "yyyy-MM-dd HH:mm"));
            }
            helper.setText(R.id.tv_dynamic_content, "" + item.getAllTrack().getAdvertisementTitle());
        }
        // The "fans" type formats viewTime without an emptiness check and shows the fixed text
        // "became your fan".
        if("fans".equals(item.getTrackType())){
            helper.setText(R.id.tv_dynamic_time, TimeUtils.formatBySimpleDate(item.getAllTrack().getViewTime(), "yyyy-MM-dd HH:mm"));
            helper.setText(R.id.tv_dynamic_content, "成为了你的粉丝");
        }
    }
}
