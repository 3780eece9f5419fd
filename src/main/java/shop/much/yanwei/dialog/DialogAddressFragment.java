/*
 * Shows a three-tier province, city and district picker in one list, filled from a province tree
 * handed in through setAddrs. The shared list `lists` is the adapter's own backing list, so each
 * tier switch clears and refills it from lists1, lists2 or lists3 and then notifies the adapter.
 * The flags set by switchChoose decide both which tier a tap selects in onItemClick and how
 * MyAdapter renders rows, while numSheng, numShi and numQu hold the chosen index per tier. Preset
 * names and addrs must be given before the view is built, since initView matches them once;
 * confirming writes the chosen names into the host TextView and passes a sid to the callback.
 */
package shop.much.yanwei.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.base.BaseDialogFragment;
import shop.much.yanwei.bean.AddrBean;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.Baseutils;
import shop.much.yanwei.util.DpUtil;

public class DialogAddressFragment extends BaseDialogFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Built in initView around `lists` itself rather than a copy, so every clear and addAll on
     * `lists` changes what the adapter shows once notifyDataSetChanged runs.
     */
    MyAdapter adapter;
    View view;
    ListView listV;
    TextView queren, areaSheng, areaShi, areaQu;
    ImageView shengb, shib, qub;
    TextView txt;
    /**
     * Names preset by the setters and then replaced by taps; matching uses contains, so a preset
     * name selects any entry whose name includes it.
     */
    private String province,city,district;
    /**
     * lists1 holds the entries of addrs, lists2 the children of the chosen province, and lists3
     * the districts of the chosen city, taken from local data or from the server.
     */
    List<AddrBean> lists1 = new ArrayList<>();
    List<AddrBean.CityChildren> lists2 = new ArrayList<>();
    List<AddrBean.Children> lists3 = new ArrayList<>();
    List<AddrBean> addrs = new ArrayList<>();
    List<Object> lists = new ArrayList<>();

    /**
     * Must be called before initView, which copies these entries into lists1 once; a null list
     * leaves every tier empty.
     */
    public void setAddrs(List<AddrBean> addrs) {
        this.addrs = addrs;
    }

    @Override
    public void initView(View view) {
        if (view != null) {
            adapter = new MyAdapter(getContext(), lists);

            listV = (ListView) view.findViewById(R.id.area_list);
            queren = (TextView) view.findViewById(R.id.queren);
            queren.setOnClickListener(this);
            areaSheng = (TextView) view.findViewById(R.id.area_sheng);
            areaSheng.setOnClickListener(this);
            areaShi = (TextView) view.findViewById(R.id.area_shi);
            areaShi.setOnClickListener(this);
            areaQu = (TextView) view.findViewById(R.id.area_qu);
            areaQu.setOnClickListener(this);

            shengb = (ImageView) view.findViewById(R.id.sheng_bottom);
            shib = (ImageView) view.findViewById(R.id.shi_bottom);
            qub = (ImageView) view.findViewById(R.id.qu_bottom);

            // The list is fixed at half of DM_height, so its height stays the same whatever tier
            // or row count is shown.
            listV.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Baseutils.intance().DM_height/2));
            listV.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            listV.setAdapter(adapter);
            listV.setOnItemClickListener(this);

            listV.setDivider(null);
            listV.setDividerHeight(0);
            adapter.notifyDataSetChanged();

            // Presets show on the tabs right away; without them the tabs keep the layout's text.
            if(!TextUtils.isEmpty(province)){
                areaSheng.setText(province);
            }
            if(!TextUtils.isEmpty(city)){
                areaShi.setText(city);
            }
            if(!TextUtils.isEmpty(district)){
                areaQu.setText(district);
            }

            // Runs last so the preset names are already on the tabs; it fills lists1 and, when the
            // presets match, lists2 and lists3 with their indexes, while the province tier stays
            // on screen.
            getProvinces ();
        }
    }

    @Override
    public int dialogStyle() {
        return 2;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_address;//布局
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.queren:
                // With no districts loaded the confirm tap does nothing and the dialog stays open.
                if(lists3.size() == 0){
                    return;
                }
                // A chosen district takes precedence over a bare city. txt and callback are used
                // without a null check, so setTextView and setCallback must be called first. With
                // numSheng 3, numShi 0 and numQu 5, lists3.get(5).sid is reported with all three
                // names.
                if(numQu != -1) {

                    if(numQu < lists3.size()){
                        txt.setText(lists1.get(numSheng).name + " " + lists2.get(numShi).name + " " + lists3.get(numQu).name);
                        callback.call(lists3.get(numQu).sid,lists1.get(numSheng).name,lists2.get(numShi).name,lists3.get(numQu).name);
                    }
                }else if(numShi != -1){
                    // Only a city is chosen: the city's sid is passed and the district name is an
                    // empty string.
                    if (lists2.get(numShi).name != null){
                        txt.setText(lists1.get(numSheng).name +" "+ lists2.get(numShi).name);
                        callback.call(lists2.get(numShi).sid,lists1.get(numSheng).name,lists2.get(numShi).name,"");
                    }
                }

                // The dialog closes after confirming even when neither branch reported anything.
                dismiss();
                break;
            // Tab taps only switch the shown tier and keep all picks; Android delivers no clicks
            // to a tab disabled with setEnabled(false), so only enabled tiers can be reopened
            // here.
            case R.id.area_sheng:
                lists.clear();
                lists.addAll(lists1);
                adapter.notifyDataSetChanged();
                switchChoose(1);
                break;
            case R.id.area_shi:
                lists.clear();
                lists.addAll(lists2);
                adapter.notifyDataSetChanged();
                switchChoose(2);
                break;
            case R.id.area_qu:
                lists.clear();
                lists.addAll(lists3);
                adapter.notifyDataSetChanged();
                switchChoose(3);
                break;
            default:
                break;
        }
    }
    /**
     * Leaves exactly one of isSheng, isShi and isQu true and shows only the matching indicator
     * image; any other type changes nothing. The flag must match the content of `lists`, because
     * MyAdapter chooses the row type from it.
     */
    private void switchChoose(int type) {
        switch (type) {
            case 1:
                shengb.setVisibility(View.VISIBLE);
                shib.setVisibility(View.GONE);
                qub.setVisibility(View.GONE);
                isSheng = true;
                isShi = false;
                isQu = false;
                break;
            case 2:
                shengb.setVisibility(View.GONE);
                shib.setVisibility(View.VISIBLE);
                qub.setVisibility(View.GONE);
                isSheng = false;
                isShi = true;
                isQu = false;
                break;
            case 3:
                shengb.setVisibility(View.GONE);
                shib.setVisibility(View.GONE);
                qub.setVisibility(View.VISIBLE);
                isSheng = false;
                isShi = false;
                isQu = true;
                break;
            default:
                break;
        }
    }

    /**
     * Chosen index per tier, -1 for none; isSheng starts true so the first list shown is read as
     * provinces.
     */
    int numSheng = -1;
    boolean isSheng = true;
    int numShi = -1;
    boolean isShi = false;
    int numQu = -1;
    boolean isQu = false;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tier switches before the lists change, so the tapped province's cities are drawn
        // with the city rules.
        if (isSheng) {
            switchChoose(2);
            numSheng = position;
            // Choosing a different province resets the city and district picks and rebuilds the
            // city list locally. province may be null here.
            if(!TextUtils.equals(province, lists1.get(numSheng).name)){
                province = lists1.get(numSheng).name;
                numShi = -1;
                numQu = -1;
                // numShi was just cleared but city still holds the previous name, so getAreaLe2
                // can re-select a city of the new province whose name contains it.
                getAreaLe2(lists1.get(position));
                areaShi.setText("城市");
                areaQu.setText("区县");
                areaShi.setEnabled(false);
                areaQu.setEnabled(false);

            } else {
                // Same province tapped again: the city and district picks stay and the existing
                // city list is shown.
                lists.clear();
                lists.addAll(lists2);
                adapter.notifyDataSetChanged();
            }
            areaSheng.setText(province);
        } else if (isShi) {
            switchChoose(3);
            numShi = position;
            if(position <lists2.size()){
                // The districts are always fetched from the server for the tapped city, even when
                // that city was already chosen. The reply replaces lists3 only while that city is
                // still the chosen one.
                getArea(lists2.get(position).sid);
            }

            // city may be null here. A new city clears the district pick and fills lists3
            // from local data, which the server reply may later overwrite.
            if(!TextUtils.equals(city, lists2.get(numShi).name)){
                numQu = -1;
                city = lists2.get(numShi).name;
                areaShi.setText(city);
                if(position <lists2.size()){
                    getAreaLe3( lists2.get(position));
                }

                // getAreaLe3 enabled the district tab; the next line disables it again until a
                // district is tapped.
                areaQu.setText("区县");
                areaQu.setEnabled(false);
            } else {
                // Same city tapped again: the current lists3 is shown without resetting numQu.
                lists.clear();
                lists.addAll(lists3);
                adapter.notifyDataSetChanged();
            }
            if (numShi < lists2.size()) {
                areaShi.setText(city);
            }
        } else if (isQu) {
            // A district tap stays on this tier; mDistrictSid is saved so a later server reply for
            // this city can find the same district by sid.
            numQu=position;
            district = lists3.get(numQu).name;
            mDistrictSid = lists3.get(numQu).sid;
            areaQu.setText(district);
            areaQu.setEnabled(true);
            // Redraws rows so the new numQu shows in the highlight colour.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Renders every tier as plain TextViews, reading the tier flags and chosen indexes of the
     * enclosing fragment rather than any state of its own.
     */
    class MyAdapter extends BaseAdapter {
        List<Object> datas = new ArrayList<>();
        public Context context;

        public MyAdapter(Context context, List<Object> datas) {
            this.context = context;
            this.datas = datas;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Each row is a single TextView 38dp high with 18dp side padding, tagged with itself so a
         * recycled view can be fetched back from its tag.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            TextView tv = null;
            if (view == null) {
                tv = new TextView(context);
                tv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DpUtil.dp2px(context, 38)));
                tv.setPadding(DpUtil.dp2px(context, 18), 0, DpUtil.dp2px(context, 18), 0);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setTextSize(15);
                view = tv;
                tv.setTag(tv);
            } else {
                tv = (TextView) view.getTag();
            }
            // The colour is reset on every bind because a recycled row may still carry the red of
            // an earlier selection.
            tv.setTextColor(context.getResources().getColor(R.color.mall_black));
            if(isQu){
                if(numQu == position){
                    tv.setTextColor(context.getResources().getColor(R.color.mall_red));
                }
                // Text is set only when the item type matches the shown tier; an item of another
                // type leaves whatever text the recycled row had.
                if(datas.get(position) instanceof AddrBean.Children){
                    tv.setText(((AddrBean.Children)datas.get(position)).name);
                }
            }else if(isShi){
                if(numShi == position){
                    tv.setTextColor(context.getResources().getColor(R.color.mall_red));
                }
                if(datas.get(position) instanceof AddrBean.CityChildren){
                    tv.setText(((AddrBean.CityChildren)datas.get(position)).name);
                }
            }else {
                if(numSheng == position){
                    tv.setTextColor(context.getResources().getColor(R.color.mall_red));
                }
                // A failed cast here is caught and the row keeps its previous text.
                try {
                    tv.setText(((AddrBean) datas.get(position)).name);
                }catch (Exception e){

                }

            }
            return view;
        }
    }

    public DialogAddressFragment() {
    }

    /**
     * Receives the sid of the deepest chosen level and the three names; districtName is empty for
     * a city-level pick.
     */
    public interface CallBack {
        public void call(String sid,String provinceName, String cityName, String districtName);
    }

    private CallBack callback;
    /**
     * Sid of the chosen or preset district, used by getArea to find the district again in the
     * server list; empty means none.
     */
    private String mDistrictSid = "";

    /**
     * Rebuilds lists1 from addrs and, when a province is preset, takes the last entry whose name
     * contains it as numSheng; with entries "A1" and "A2" and preset "A", numSheng ends at 1.
     */
    private void getProvinces () {
        lists1.clear();
        if (addrs != null) {
            if (addrs.size() > 0) {
                for (int i = 0; i < addrs.size(); i++) {
                    lists1.add(addrs.get(i));
                    if(!TextUtils.isEmpty(province)){
                        if(addrs.get(i).name.contains(province)){
                            numSheng = i;
                        }
                    }
                }


            }
            // The province tier is shown even when addrs is empty, which leaves the list empty.
            lists.clear();
            lists.addAll(addrs);
            adapter.notifyDataSetChanged();
            // Only a matched preset province goes on to fill the city tier, and from there the
            // district tier.
            if(!TextUtils.isEmpty(province)){

                if(numSheng != -1){
                    if(lists1.size() > 0){
                        initArea(lists1.get(numSheng));
                    }
                }
            }

        }
    }

    /**
     * Preset path for cities: fills lists2 and numShi the same way getProvinces does for
     * provinces, without changing the shown list or calling the server.
     */
    private void initArea(AddrBean addr) {
        lists2.clear();
        if (addr != null) {
            if (addr.children != null && addr.children.size() > 0) {
                for (int i=0;i <addr.children.size(); i++) {
                    lists2.add(addr.children.get(i));
                    if(!TextUtils.isEmpty(city)){
                        if(addr.children.get(i).name.contains(city)){
                            numShi = i;
                        }
                    }
                }

            }
        }


        if(!TextUtils.isEmpty(city)){
            if(numShi != -1){
                if(lists2.size() > 0){
                    getXian(lists2.get(numShi));
                }

            }
        }
    }

    /**
     * Preset path for districts: fills lists3 and sets numQu and mDistrictSid to the last district
     * whose name contains the preset.
     */
    private void getXian(AddrBean.CityChildren addr) {
        lists3.clear();
        if (addr != null) {
            if (addr.children != null && addr.children.size() > 0) {
                for (int i=0;i <addr.children.size(); i++) {
                    lists3.add(addr.children.get(i));
                    if(!TextUtils.isEmpty(district)){
                        if(addr.children.get(i).name.contains(district)){
                            numQu = i;
                            mDistrictSid = addr.children.get(i).sid;
                        }
                    }
                }
            }
        }
    }

    /**
     * Tap path for cities: fills lists2 for the tapped province, shows it from the top and leaves
     * the district tab disabled; with a null province only the adapter is notified.
     */
    private void getAreaLe2(AddrBean a) {
        lists2.clear();
        if (a != null) {
            if (a.children != null && a.children.size() > 0) {
                for (int i=0;i <a.children.size(); i++) {
                    lists2.add(a.children.get(i));
                    if(!TextUtils.isEmpty(city)){
                        if(a.children.get(i).name.contains(city)){
                            numShi = i;
                        }
                    }
                }

            }
            lists.clear();
            lists.addAll(lists2);
            areaSheng.setEnabled(true);
            areaShi.setEnabled(true);
            areaQu.setEnabled(false);
        }
        adapter.notifyDataSetChanged();
        listV.smoothScrollToPosition(0);
    }

    /**
     * Tap path for districts: the same steps for the tapped city's children, after which the
     * district tier is shown and all tabs are enabled.
     */
    private void getAreaLe3(AddrBean.CityChildren a) {
        lists3.clear();
        if (a != null) {
            if (a.children != null && a.children.size() > 0) {
                for (int i=0;i <a.children.size(); i++) {
                    lists3.add(a.children.get(i));
                    if(!TextUtils.isEmpty(district)){
                        if(a.children.get(i).name.contains(district)){
                            numQu = i;
                        }
                    }
                }

            }
            lists.clear();
            lists.addAll(lists3);
            areaSheng.setEnabled(true);
            areaShi.setEnabled(true);
            areaQu.setEnabled(true);
        }
        adapter.notifyDataSetChanged();
        listV.smoothScrollToPosition(0);
    }

    /**
     * The server reply is used only while the dialog is visible, with code 200, when the first
     * entry has children and sid is still the chosen city. It replaces lists3, and the shown list
     * while the district tier is shown, and selects the stored district sid.
     */
    private void getArea(final String sid){
        // Fetches the districts of one city sid; errors are only printed, so the locally filled
        // lists3 stays in use.
        HttpUtil.getInstance().getTaipingInterface().getArea2(sid).compose(RxUtils.rxSchedulerHelper()).subscribe(new Subscriber<ResponseBean<List<AddrBean.CityChildren>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(ResponseBean<List<AddrBean.CityChildren>> bean) {
                if (!isSupportVisible()) {//当前页面是否可见
                    return;
                }
                if (bean.getCode() == 200) {
                    if (bean.getData() != null) {
                        if (bean.getData().size() > 0) {
                            if (bean.getData().get(0).children != null && bean.getData().get(0).children.size() > 0
                                    && numShi != -1 && numShi < lists2.size() && TextUtils.equals(sid, lists2.get(numShi).sid)) {
                                lists3.clear();
                                lists3.addAll(bean.getData().get(0).children);

                                // The shown list is replaced only when the district tier is on
                                // screen; otherwise the new lists3 appears on the next switch to
                                // that tier.
                                if (isQu) {
                                    lists.clear();
                                    lists.addAll(lists3);
                                }

                                // The pick is searched by sid instead of kept by index because the
                                // server list replaces the local one and positions may differ; if
                                // no sid matches, numQu keeps its old value.
                                if(!TextUtils.isEmpty(mDistrictSid)){
                                    for (int i =0;i<bean.getData().get(0).children.size();i++){
                                        if(mDistrictSid.equals(bean.getData().get(0).children.get(i).sid)){
                                            numQu = i;
                                            listV.smoothScrollToPosition(numQu);
                                            break;
                                        }
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Must be set before confirmation; it receives the chosen names joined by spaces.
     */
    public void setTextView (TextView txt) {
        this.txt = txt;
    }

    /**
     * These presets must be set before initView, which reads them to label the tabs and match
     * entries.
     */
    public void setProvince (String province){
        this.province = province;
    }
    public void setCity (String city){
        this.city = city;
    }
    public void setDistrict (String district){
        this.district = district;
    }

    public void setCallback(CallBack callback) {
        this.callback = callback;
    }

}
