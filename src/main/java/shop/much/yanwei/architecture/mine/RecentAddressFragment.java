/*
 * Shows a frameless dialog listing recent addresses and returns the tapped one to the address
 * form. setData and setAddrCallBack have to be called before the view is built: initView passes
 * data to the adapter, and the click handler calls the callback without a null check. A tap clears
 * every isSelected flag, tells the form which address was chosen, refreshes the list, hands the
 * area text and the combined address text to the callback, then dismisses.
 */
package shop.much.yanwei.architecture.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.adapter.RecentAddressAdapter;
import shop.much.yanwei.architecture.mine.bean.RecentAddressBean;
import shop.much.yanwei.base.BaseDialogFragment;

public class RecentAddressFragment extends BaseDialogFragment implements View.OnClickListener {
    LinearLayout llClose;
    RecyclerView ryAddress;
    /**
     * Optional; when it is null the tap skips setLastSelectedAddr and only the callback is told.
     */
    private AddressAddFragment fragment;

    /*百度定位：*/
    public LocationClient mLocationClient = null;

    private AddressAddFragment.AddrCallBack addrCallBack;
    public void setActivity(AddressAddFragment addressAddFragment) {
        this.fragment = addressAddFragment;
    }

    @Override
    public int dialogStyle() {
        return STYLE_NO_FRAME;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_recent_address;
    }

    private List<RecentAddressBean> data;
    RecentAddressAdapter addressAdapter;

    @Override
    public void initView(@NotNull View view) {
        llClose = view.findViewById(R.id.ll_close);
        ryAddress = view.findViewById(R.id.ry_address);

        // The adapter gets the list reference set at this point, so a later setData call does not
        // reach it.
        addressAdapter = new RecentAddressAdapter(R.layout.item_recent_address, data);
        ryAddress.setLayoutManager(new LinearLayoutManager(getActivity()));
        ryAddress.setAdapter(addressAdapter);
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a tap when there is no list or the position lies beyond it.
                if(data==null||position>=data.size())return;
                // Clears the flag on every entry before the list is refreshed.
                for(RecentAddressBean addressBean :data){
                    addressBean.isSelected = false;
                }
                if(fragment!=null)fragment.setLastSelectedAddr(data.get(position).address);
                addressAdapter.notifyDataSetChanged();

                // Detail and address are joined with one space; for example "Room 5" and "1 Main
                // St" give "Room 5 1 Main St".
                addrCallBack.getAddr(data.get(position).areaStr, data.get(position).addressDetail+" "+data.get(position).address);
                dismiss();
            }
        });
        init();
    }

    public void setAddrCallBack(AddressAddFragment.AddrCallBack addrCallBack) {
        this.addrCallBack = addrCallBack;
    }

    public void setData(List<RecentAddressBean> data) {
        this.data = data;
    }

    private void init() {
        llClose.setOnClickListener(this);
    }

    private void initLocation() {
        // Asks for high-accuracy bd09ll fixes every 1000 ms with GPS on, plus address, description
        // and nearby POI details, and rejects simulated GPS positions.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        /**
         * 可选，设置返回经纬度坐标类型
         * gcj02：国测局坐标；
         * bd09ll：百度经纬度坐标；
         * bd09：百度墨卡托坐标；
         */
        option.setCoorType("bd09ll");

        /**
         * 可选，设置发起定位请求的间隔，int类型，单位ms
         */
        option.setScanSpan(1000);

        /**
         * 可选，设置是否使用gps
         */
        option.setOpenGps(true);

        /**
         * 可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果
         */
        option.setLocationNotify(true);

        /**
         * 可选，定位SDK内部是一个service，并放到了独立进程。
         * 设置是否在stop的时候杀死这个进程
         */
        option.setIgnoreKillProcess(false);

        option.SetIgnoreCacheException(false);

        /**
         * 可选，设置是否需要附近POI列表
         */
        option.setIsNeedLocationPoiList(true);

        /**
         * 可选，设置是否需要位置描述
         */
        option.setIsNeedLocationDescribe(true);

        /**
         * 可选，设置是否需要地址信息
         */
        option.setIsNeedAddress(true);

        /**
         * 可选，设置是否允许仿真模拟GPS位置生效
         */
        option.setEnableSimulateGps(false);
        // The options are applied before start so the first request already uses them.
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the close bar is registered with this listener, in init.
            case R.id.ll_close:
                dismiss();
                break;
        }
    }
}
