/*
 * Dialog that lists an airport's waiting addresses grouped under section titles. newInstance packs
 * the airport text and two JSON strings into the arguments. initView reads them back, flattens
 * both JSON arrays into one list of header and content items through parseLocation, and binds that
 * list to a section adapter. The airport text is added as the list header and a spacer as the
 * footer.
 */
package shop.much.yanwei.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import shop.much.yanwei.R;
import shop.much.yanwei.base.BaseDialogFragment;
import shop.much.yanwei.widget.FooterSpace10;

public class AirLocationPop extends BaseDialogFragment {

    private RecyclerView mLocationRecycler;
    private LocationAdapter mAdapter;

    @Override
    public int getLayout() {
        return R.layout.air_location_pop_layout;
    }

    @Override
    public void initView(@NotNull View view) {
        Context context = getContext();
        mLocationRecycler = view.findViewById(R.id.location_recycler);
        Bundle arguments = getArguments();
        // Without arguments the recycler gets no layout manager or adapter and stays empty.
        if (arguments != null) {
            String airPort = arguments.getString("airPort");//机场地址
            String location = arguments.getString("location");
            String locationFirst = arguments.getString("locationFirst");
            mLocationRecycler.setLayoutManager(new LinearLayoutManager(context));
            // locationFirst is passed first, so its groups appear above those from location.
            List<LocationItem> locationItemList = parseLocation(locationFirst, location);
            mAdapter = new LocationAdapter(locationItemList);
            mLocationRecycler.setAdapter(mAdapter);
            TextView textView = new TextView(context);
            textView.setTextSize(14);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setText(airPort);
            mAdapter.addHeaderView(textView);
            mAdapter.addFooterView(new FooterSpace10(context));
        }
    }

    /**
     * Each group becomes one header item followed by one content item per address. For example,
     * [{"title":"A","firstWaitAddr":["x","y"]}] yields header A, then x, then y. Both arrays are
     * parsed inside one try block. A JSONException anywhere stops parsing and returns what was
     * collected so far. So a malformed second string still keeps every item from the first.
     */
    private List<LocationItem> parseLocation(String locationFirstStr, String locationStr) {

        List<LocationItem> locationItemList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(locationFirstStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                String title = object.getString("title");
                LocationItem locationItem = new LocationItem(true, title);
                locationItemList.add(locationItem);
                //获取子数组
                JSONArray jsonArray1 = object.getJSONArray("firstWaitAddr");
                for (int j = 0; j < jsonArray1.length(); j++) {
                    // Each address must be a JSON string, because the cast lies outside what the
                    // JSONException catch covers.
                    String object1 = (String) jsonArray1.get(j);
                    LocationItem locationItem1 = new LocationItem(object1);
                    locationItemList.add(locationItem1);
                }
            }

            JSONArray jsonArray2 = new JSONArray(locationStr);
            for (int i = 0; i < jsonArray2.length(); i++) {
                JSONObject object = jsonArray2.getJSONObject(i);
                String title = object.getString("title");
                LocationItem locationItem = new LocationItem(true, title);
                locationItemList.add(locationItem);
                //获取子数组
                JSONArray jsonArray1 = object.getJSONArray("waitAddr");
                for (int j = 0; j < jsonArray1.length(); j++) {
                    String object1 = (String) jsonArray1.get(j);
                    LocationItem locationItem1 = new LocationItem(object1);
                    locationItemList.add(locationItem1);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return locationItemList;
    }

    public static AirLocationPop newInstance(String airPort, String locationFirst, String location) {
        AirLocationPop airLocationPop = new AirLocationPop();
        Bundle bundle = new Bundle();
        bundle.putString("airPort", airPort);
        bundle.putString("locationFirst", locationFirst);
        bundle.putString("location", location);
        airLocationPop.setArguments(bundle);
        return airLocationPop;
    }

    @Override
    public int dialogStyle() {
        // Sets 0.46 as the width factor before returning style code 2 to the base class.
        setMaxWidget(0.46f);
        return 2;
    }

    private class LocationAdapter extends BaseSectionQuickAdapter<LocationItem, BaseViewHolder> {

        /**
         * Content rows use the content layout and header rows the header layout, chosen by each
         * item's header flag.
         */
        public LocationAdapter(List data) {
            super(R.layout.air_location_content_layout, R.layout.air_location_header_layout, data);
        }

        @Override
        protected void convertHead(BaseViewHolder helper, LocationItem item) {
            // Header rows show the title passed to the two-argument LocationItem constructor.
            helper.setText(R.id.tv_header, item.header);
        }

        @Override
        protected void convert(BaseViewHolder helper, LocationItem item) {
            // Content rows show t, the address stored by the one-argument LocationItem
            // constructor.
            helper.setText(R.id.tv_content, item.t);
        }
    }

    /**
     * The two-argument constructor makes a header row and the one-argument constructor makes a
     * content row carrying the address.
     */
    private class LocationItem extends SectionEntity<String> {
        public LocationItem(boolean isHeader, String header) {
            super(isHeader, header);
        }
        public LocationItem(String content) {
            super(content);
        }
    }
}
