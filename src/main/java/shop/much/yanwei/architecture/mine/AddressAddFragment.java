/*
 * Android form fragment for creating a contact address, or editing one when an AddressBean is
 * passed in, holding name, mobile, region, street address and a default flag. The form can be
 * filled from several sources: text recognition of the clipboard or of pasted text through the
 * index service's getAddr call, the phone's contact picker, device location plus reverse geocoding
 * shown in RecentAddressFragment, or the DialogAddressFragment region picker. The picker uses a
 * province-city-district tree parsed from an asset JSON file. Each source updates the shared
 * areaSid and the province, city and district name fields. On submit, isCheckout validates the
 * form, an AddressPresenter call posts it, and the result comes back through the
 * OnAddAddressListener methods.
 */
package shop.much.yanwei.architecture.mine;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RegexUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.bean.AddressBean;
import shop.much.yanwei.architecture.mine.bean.RecentAddressBean;
import shop.much.yanwei.architecture.mine.presenter.AddressPresenter;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.bean.AddrBean;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.bean.CopyAddrBean;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.dialog.CopyAddrDialog;
import shop.much.yanwei.dialog.DialogAddressFragment;
import shop.much.yanwei.dialog.SimpleDialog;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.system.location.LocationHelper;
import shop.much.yanwei.system.location.LocationListener;
import shop.much.yanwei.util.GsonUtil;
import shop.much.yanwei.util.RegularUtil;
import shop.much.yanwei.util.SharedPreferenceUtil;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.EditTextWithScollView;

public class AddressAddFragment extends BaseMainFragment implements AddressPresenter.OnAddAddressListener {

    @BindView(R.id.addressadd_add)
    TextView addressAdd;
    @BindView(R.id.area)
    TextView area;

    @BindView(R.id.ll_scan_addr)
    LinearLayout llScanAddr;
    @BindView(R.id.et_content)
    EditTextWithScollView etContent;
    @BindView(R.id.iv_address_book)
    LinearLayout ivAddressBook;
    @BindView(R.id.iv_get_address)
    LinearLayout ivGetAddress;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.tv_scan)
    TextView tvScan;

    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.address_switch_compat)
    SwitchCompat addressSwitchCompat;

    /**
     * Parcelable address read from the arguments in onCreate; non-null means edit mode, null means
     * add mode.
     */
    private AddressBean bean;
    /**
     * Region sid sent as districtSid on submit; set from the edited bean, the region picker, text
     * recognition, or initSid.
     */
    private String areaSid;
    //传过来的地址
    private String lastSelectedAddr = "";
    /**
     * Flat lists built by initAreaData: provinceList holds every province, while cityList and
     * districtList gather cities and districts across all provinces, so names are matched
     * globally, not per parent.
     */
    private List<AddrBean> provinceList;
    private List<AddrBean.CityChildren> cityList;
    private List<AddrBean.Children> districtList;

    /**
     * Current region names; initView seeds them from AppConfig with fixed fallbacks, and the
     * picker, location callback and initSid overwrite them.
     */
    private String province;
    private String city;
    private String district;
    private RecentAddressFragment recentAddressFragment;
    private CopyAddrDialog copyAddrDialog;
    private String copyContent;
    /**
     * Province tree handed to DialogAddressFragment; it holds the same AddrBean objects as
     * provinceList.
     */
    private List<AddrBean> addrBeans;
    private String areaMerge;

    /**
     * Compared against each reverse-geocoded POI name in startLocation, so the matching entry in
     * the nearby-address list is flagged as selected.
     */
    public void setLastSelectedAddr(String lastSelectedAddr) {
        this.lastSelectedAddr = lastSelectedAddr;
    }

    /**
     * Bundle key under which newInstance(AddressBean) stores the address that onCreate reads back.
     */
    public static String KEY_ADDRESS = "key_address";

    AddressPresenter presenter;

    /**
     * The presenter is created per fragment instance and reports add/change results back to this
     * fragment through onAddSuccess and onAddFailed.
     */
    public AddressAddFragment() {
        presenter = new AddressPresenter();
        presenter.setOnAddAddressListener(this);
    }

    public static AddressAddFragment newInstance() {
        AddressAddFragment fragment = new AddressAddFragment();
        return fragment;
    }

    /**
     * Entry point for edit mode; the bean travels in the arguments Bundle so it survives fragment
     * re-creation.
     */
    public static AddressAddFragment newInstance(AddressBean bean) {
        AddressAddFragment fragment = new AddressAddFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_ADDRESS, bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_address_add;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments bean stays null, which every later branch treats as add mode.
        if (getArguments() != null) {
            bean = getArguments().getParcelable(KEY_ADDRESS);
        }
    }

    @Override
    public void initView() {

        // Edit mode pre-fills the fields and keeps the existing district sid unless another region
        // is picked. It also hides the text-scan panel, because recognition is only offered when
        // adding.
        if (bean != null) {
            addressAdd.setText("保存");
            areaSid = bean.getDistrictSid();
            name.setText(bean.getName());
            phone.setText(bean.getMobile());
            area.setText(bean.getAreaMergedName());
            address.setText(bean.getAddress());
            addressSwitchCompat.setChecked(bean.isDefaultSetting());
            llScanAddr.setVisibility(View.GONE);
        } else {
            llScanAddr.setVisibility(View.VISIBLE);
            addressAdd.setText("添加");
        }

        // Cached location names from AppConfig; each empty one falls back to a fixed default so
        // the picker and initSid always receive non-empty names.
        province = AppConfig.getInstance().getProvince();
        city = AppConfig.getInstance().getCity();
        district = AppConfig.getInstance().getDistrict();
        if (TextUtils.isEmpty(province)) {
            province = "北京";
        }
        if (TextUtils.isEmpty(city)) {
            city = "北京市";
        }
        if (TextUtils.isEmpty(district)) {
            district = "西城区";
        }

        // Both dialogs are created up front; the CopyAddrDialog callback fills the form and
        // replaces areaSid with the recognised one, but only when the bean and its data are
        // non-null.
        recentAddressFragment = new RecentAddressFragment();
        copyAddrDialog = new CopyAddrDialog();
        copyAddrDialog.setCopyCallBack(new CopyCallBack() {
            @Override
            public void getCopyAddr(CopyAddrBean bean) {
                if (bean != null && bean.getData() != null) {
                    name.setText(bean.getData().getName());
                    phone.setText(bean.getData().getMobile());
                    area.setText(bean.getData().getAreaName());
                    address.setText(bean.getData().getAddress());
                    areaSid = bean.getData().getAreaSid();
                }
            }
        });

        // This must run after province, city and district are set, because when adding,
        // initAreaData ends by resolving areaSid from them.
        initAreaData();
        if (null == bean) { //如果不是点击的编辑页，都进行剪切板地址查找
            getCopyContent();
        }

        lisenText();

    }

    /**
     * Calls setSaveBtn once first, so that values already filled in edit mode colour the button
     * before any typing, and then refreshes the colour after every change to the four fields.
     */
    private void lisenText() {
        setSaveBtn();
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setSaveBtn();
            }
        });
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setSaveBtn();
            }
        });
        area.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setSaveBtn();
            }
        });
        address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setSaveBtn();
            }
        });
    }

    /**
     * 设置保存按钮的颜色
     */
    private void setSaveBtn() {
        // Only the text colour changes, dimmed when any field is empty; the click is still
        // accepted and isCheckout does the real validation.
        boolean nameBoo = TextUtils.isEmpty(name.getText().toString());
        boolean phoneBoo = TextUtils.isEmpty(phone.getText().toString());
        boolean areaBoo = TextUtils.isEmpty(area.getText().toString());
        boolean addressBoo = TextUtils.isEmpty(address.getText().toString());
        if (nameBoo || phoneBoo || areaBoo || addressBoo) {
            // The colour string is in ARGB form, so 4D is the alpha byte (77 of 255, about 30%
            // opacity) applied to white.
            addressAdd.setTextColor(Color.parseColor("#4Dffffff"));
        } else {
            addressAdd.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Request code matched in onActivityResult to tell the contact-picker result apart.
     */
    private static final int READ_CONTACTS_REQUEST_CODE = 0;

    @OnClick({R.id.addressadd_add, R.id.area,
            R.id.iv_address_book, R.id.iv_get_address, R.id.title_back, R.id.tv_scan, R.id.tv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addressadd_add:
                boolean checkout = isCheckout();
                if (checkout) {
                    // The merged area name is always sent as an empty string; the server receives
                    // the region only through areaSid, along with the trimmed text fields and the
                    // switch state.
                    NetPostModle modle = new NetPostModle(areaSid, address.getText().toString().trim(),
                            "", name.getText().toString().trim(), phone.getText().toString().trim()
                            , addressSwitchCompat.isChecked());
                    showDialogLoading();
                    // Edit mode updates the record by its sid, and add mode creates a new one; the
                    // loading dialog shown above is dismissed in onAddSuccess or onAddFailed.
                    if (null != bean) {
                        presenter.changeAddress(bean.getSid(), GsonUtil.GsonString(modle));
                    } else {
                        presenter.addAddress(GsonUtil.GsonString(modle));
                    }
                }
                break;
            case R.id.area:
                DialogAddressFragment dialogFragment = new DialogAddressFragment();
                dialogFragment.setAddrs(addrBeans);
                // The picker returns the chosen sid and names; the area text becomes
                // "province-city-district", for example "北京-北京市-西城区".
                dialogFragment.setCallback(new DialogAddressFragment.CallBack() {
                    @Override
                    public void call(String sid, String province, String city, String district) {
                        areaSid = sid;
                        AddressAddFragment.this.province = province;
                        AddressAddFragment.this.city = city;
                        AddressAddFragment.this.district = district;
                        String area = province + "-" + city + "-" + district;
                        AddressAddFragment.this.area.setText(area);
                        areaMerge = AddressAddFragment.this.area.getText().toString();
                    }
                });
                dialogFragment.show(getChildFragmentManager());
                dialogFragment.setTextView(area);
                // The picker receives the current names, which may come from AppConfig, the
                // defaults, an earlier pick or the location flow.
                dialogFragment.setProvince(province);
                dialogFragment.setCity(city);
                dialogFragment.setDistrict(district);
                break;
            case R.id.title_back:
                pop();
                break;
            case R.id.iv_address_book:
                // Requests the contacts permission group; when granted, it opens the system picker
                // for phone entries, and a denial does nothing.
                PermissionUtils
                        .permission("android.permission-group.CONTACTS")
                        .callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(List<String> granted) {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.PICK");
                                intent.addCategory("android.intent.category.DEFAULT");
                                intent.setType("vnd.android.cursor.dir/phone_v2");
                                startActivityForResult(intent, READ_CONTACTS_REQUEST_CODE);
                            }

                            @Override
                            public void onDenied(List<String> deniedForever, List<String> denied) {

                            }
                        }).request();
                break;
            case R.id.iv_get_address: //获取定位
                requestLocation();
                break;
            case R.id.tv_clear:
                etContent.setText("");
                break;
            // An empty text box only shows a toast; otherwise ScanText sends the text for
            // recognition.
            case R.id.tv_scan:
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    ToastUtil.showCenter("请在文本框内粘贴或输入内容", "#333333", "#ffffff");
                    return;
                }
                ScanText();
                break;
        }
    }

    //处理联系人数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; a cancelled pick usually delivers null data, which
        // returns early.
        if (requestCode == READ_CONTACTS_REQUEST_CODE) {
            if (data == null) {
                return;
            }
            //处理返回的data,获取选择的联系人信息
            Uri uri = data.getData();
            String[] contacts = getPhoneContacts(uri);
            // A non-empty name is copied in. A number that fails RegularUtil.checkCellphone clears
            // the phone field and shows a toast, while a missing number leaves the field as it
            // was.
            if (!TextUtils.isEmpty(contacts[0])) {
                name.setText(contacts[0]);
            }
            if (!TextUtils.isEmpty(contacts[1])) {
                if (!RegularUtil.checkCellphone(contacts[1])) {
                    phone.setText("");
                    ToastUtil.showCenter("请选择正确的手机号码");
                    return;
                } else {
                    phone.setText(contacts[1]);
                }
            }
        }
    }

    /**
     * Returns {name, number}. Both stay null when the uri is null or the query gives no cursor,
     * and the callers check them with TextUtils.isEmpty.
     */
    private String[] getPhoneContacts(Uri uri) {
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = _mActivity.getContentResolver();
        Cursor cursor = null;
        if (uri != null) {
            cursor = cr.query(uri, new String[]{"display_name", "data1"}, null, null, null);
        }
        if (cursor != null) {
            // Each row overwrites the pair, so the last row read wins; the cursor is closed after
            // the loop.
            while (cursor.moveToNext()) {
                //取得联系人姓名
                contact[0] = cursor.getString(cursor.getColumnIndex("display_name"));
                //取得电话号码
                contact[1] = cursor.getString(cursor.getColumnIndex("data1"));
            }
            cursor.close();
        }
        // Dashes become spaces and then all spaces are removed, e.g. "138-1234 5678" -> "138 1234
        // 5678" -> "13812345678".
        if (contact[1] != null) { //去除空格
            contact[1] = contact[1].replaceAll("-", " ");
            contact[1] = contact[1].replaceAll(" ", "");
        }
        return contact;
    }

    /*根据省市区名称设置相应区域sid*/
    private void initSid(String province, String city, String district) {
        // A province match only copies the name back; the province does not narrow the city
        // search.
        if (!TextUtils.isEmpty(province) && provinceList != null && provinceList.size() > 0) {
            for (AddrBean cityBean : provinceList) {
                if (cityBean.name.equals(province)) {
                    this.province = cityBean.name;
                }
            }
        }

        // The district search starts from the flat list of all districts and narrows to the
        // matched city's children when that city has any.
        List<AddrBean.Children> districts = districtList;
        if (!TextUtils.isEmpty(city) && cityList != null && cityList.size() > 0) {
            for (AddrBean.CityChildren children : cityList) {
                if (children.name.equals(city)) {
                    this.city = children.name;
                    // A city match sets areaSid to the city's sid, which stays as the result when
                    // no district name matches afterwards.
                    this.areaSid = children.sid;
                    if (children.children != null) {
                        districts = children.children;
                    }
                }
            }
        }
        // Example: "北京市" matches a city, so areaSid becomes the city sid and the search narrows to
        // its districts; "西城区" then matches and areaSid is replaced by the district sid. Without a
        // city match, the last district with that name anywhere wins.
        if (!TextUtils.isEmpty(district) && districts != null && districts.size() > 0) {
            for (AddrBean.Children children : districts) {
                if (children.name.equals(district)) {
                    this.district = children.name;
                    this.areaSid = children.sid;
                }
            }
        }
    }

    //根据文本智能识别收货人信息
    private void ScanText() {
        // Sends the text box content to the recognition service, subscribing through the RxUtils
        // scheduler helper.
        HttpUtil.getInstance().getIndexService()
                .getAddr(etContent.getText().toString())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new rx.Observer<CopyAddrBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    // A failed request reaches this empty handler, so the form is left as it was
                    // and no message is shown.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(CopyAddrBean bean) {
                        // Only code 200 counts as success: the form fields and areaSid are
                        // replaced by the recognised values. Any other code shows the server
                        // message.
                        if (bean.getCode() == 200) {
                            ToastUtil.showCenter("识别成功", "#333333", "#ffffff");
                            if (bean.getData() != null) {
                                name.setText(bean.getData().getName());
                                phone.setText(bean.getData().getMobile());
                                area.setText(bean.getData().getAreaName());
                                address.setText(bean.getData().getAddress());
                                areaSid = bean.getData().getAreaSid();
                            }
                        } else {
                            ToastUtil.showCenter(bean.getMessage());
                        }
                    }
                });
    }

    /**
     * Starts location only once permission is granted. The settings reminder is considered only
     * when both fine and coarse location are in the permanently denied list.
     */
    private void requestLocation() {
        PermissionUtils.permission("android.permission-group.LOCATION")
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        startLocation();
                    }

                    @Override
                    public void onDenied(List<String> deniedForever, List<String> denied) {
                        if (deniedForever != null) {
                            List<String> deniedList = Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                            if (deniedForever.containsAll(deniedList)) {
                                remindSetting();
                            }
                        }
                    }
                }).request();
    }

    /**
     * Set to true when the user taps the button that opens the app settings page.
     */
    boolean isSetting = false;

    private void remindSetting() {
        // The "remind_location" flag suppresses the reminder after the user cancels it once;
        // choosing settings resets it to false, so a later permanent denial can show it again.
        boolean isRemind = SharedPreferenceUtil.getInstance().getBoolean("remind_location", false);
        if (!isRemind) {
            SimpleDialog.Builder builder = new SimpleDialog.Builder();
            builder.title("提示").content("请前往设置，打开定位权限")
                    .setHeight(161)
                    .contentGravity(Gravity.CENTER)
                    .btnLeftName("取消")
                    .leftBtnOnClick((dialog) -> {
                        dialog.dismiss();
                        SharedPreferenceUtil.getInstance().putBoolean("remind_location", true);
                    }).btnRightName("前往设置")
                    .rightBtnOnClick((dialog) -> {
                        isSetting = true;
                        PermissionUtils.launchAppDetailsSettings();
                        SharedPreferenceUtil.getInstance().putBoolean("remind_location", false);
                        dialog.dismiss();
                    })
                    .rightBtnColor(R.color.mall_black);
            SimpleDialog simpleDialog = new SimpleDialog(_mActivity, builder);
            simpleDialog.show();
        }
    }

    /**
     * Starts a single location request; the listener stops the helper as soon as a fix arrives, so
     * later updates are not handled.
     */
    private void startLocation() {
        LocationHelper helper = LocationHelper.getInstance(_mActivity);
        helper.setLocationListener(new LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                helper.stop();
                if (null != location) {
                    // The region names are replaced only when the fix carries all three; otherwise
                    // the previous names stay and label the POIs below.
                    if (!TextUtils.isEmpty(location.getProvince()) && !TextUtils.isEmpty(location.getCity())
                            && !TextUtils.isEmpty(location.getDistrict())) {
                        province = location.getProvince();
                        city = location.getCity();
                        district = location.getDistrict();
                        if (TextUtils.isEmpty(province)) {
                            province = "北京";
                        }
                        if (TextUtils.isEmpty(city)) {
                            city = "北京市";
                        }
                        if (TextUtils.isEmpty(district)) {
                            district = "西城区";
                        }
                    }
                    // Reverse-geocodes the fix even when its region names were missing. It asks
                    // for the first page of up to 11 POIs within a 500 m radius.
                    GeoCoder geoCoder = GeoCoder.newInstance();
                    ReverseGeoCodeOption option = new ReverseGeoCodeOption();
                    option.radius(500).pageSize(11).pageNum(0)
                            .location(new LatLng(location.getLatitude(), location.getLongitude()));
                    geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                        @Override
                        public void onGetGeoCodeResult(GeoCodeResult result) {

                        }

                        @Override
                        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                            // Each POI becomes a list row with its name as address, its street
                            // address as detail, and the current "province-city-district" string.
                            List<PoiInfo> geoList = result.getPoiList();
                            if (geoList != null && geoList.size() > 0) {
                                List<RecentAddressBean> recentAddressBeans = new ArrayList<>();
                                for (int i = 0; i < geoList.size(); i++) {
                                    PoiInfo info = geoList.get(i);
                                    RecentAddressBean addressBean = new RecentAddressBean();
                                    addressBean.address = info.getName();
                                    addressBean.addressDetail = info.getAddress();
                                    addressBean.areaStr = province + "-" + city + "-" + district;
                                    // Marks the row whose POI name equals the address passed in
                                    // through setLastSelectedAddr.
                                    if (!TextUtils.isEmpty(lastSelectedAddr) && lastSelectedAddr.equals(info.getName())) {
                                        addressBean.isSelected = true;
                                    }
                                    recentAddressBeans.add(addressBean);
                                }
                                // The fragment is shown before its data and callback are set, so
                                // RecentAddressFragment must accept them after show.
                                recentAddressFragment.setActivity(AddressAddFragment.this);
                                recentAddressFragment.show(getChildFragmentManager());
                                recentAddressFragment.setData(recentAddressBeans);
                                recentAddressFragment.setAddrCallBack(new AddrCallBack() {
                                    @Override
                                    public void getAddr(String areaMergedName, String address) {
                                        AddressAddFragment.this.address.setText(address);
                                        AddressAddFragment.this.area.setText(areaMergedName);
                                        // Picking a row fills the address and area text and then
                                        // resolves areaSid from the current names, which requires
                                        // initAreaData to have filled the lists.
                                        AddressAddFragment.this.initSid(province, city, district);
                                    }
                                });
                            } else {
                                ToastUtil.showCenter("未获取到定位信息");
                            }
                            // The GeoCoder is destroyed once its single reverse result has been
                            // handled, whether or not POIs were found.
                            geoCoder.destroy();
                        }
                    });
                    geoCoder.reverseGeoCode(option);

                }
                // Stops the helper again, including when the location is null.
                helper.stop();
            }
        });
        helper.start();
    }

    /**
     * Inner abstract classes used as callbacks; being non-static, each instance holds a reference
     * to this fragment.
     */
    public abstract class CopyCallBack {
        public abstract void getCopyAddr(CopyAddrBean copyAddrBean);
    }

    public abstract class AddrCallBack {
        public abstract void getAddr(String areaMergedName, String address);
    }

    /**
     * Runs only in add mode and looks at the first clipboard item; non-empty text is sent for
     * recognition without showing the user first.
     */
    private void getCopyContent() {
        ClipboardManager clipboardManager = (ClipboardManager) _mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            ClipData clipData = clipboardManager.getPrimaryClip();
            if (clipData != null) {
                // getItemAt(0) is called without checking the item count.
                ClipData.Item itemAt = clipData.getItemAt(0);
                if (null != itemAt && !TextUtils.isEmpty(itemAt.getText())) {
                    copyContent = itemAt.getText().toString();
                    if (!TextUtils.isEmpty(copyContent)) {
                        scanCopyText();
                    }
                }
            }
        }
    }

    /**
     * Uses the same recognition service as ScanText, but a non-200 response or an error shows
     * nothing.
     */
    private void scanCopyText() {
        HttpUtil.getInstance().getIndexService()
                .getAddr(copyContent)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new rx.Observer<CopyAddrBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(CopyAddrBean bean) {
                        if (bean.getCode() == 200) {
                            if (bean.getData() != null) {
                                // The dialog is re-created if it is null, but then it lacks the
                                // CopyCallBack set in initView.
                                if (copyAddrDialog == null) {
                                    copyAddrDialog = new CopyAddrDialog();
                                }
                                // Builds the preview from the non-empty parts. Name and mobile are
                                // each followed by a space, while area and address are joined
                                // directly, e.g. "Li", "13800000000", "AreaX", "Road 1" -> "Li
                                // 13800000000 AreaXRoad 1".
                                StringBuilder content = new StringBuilder();
                                if (!TextUtils.isEmpty(bean.getData().getName())) {
                                    content.append(bean.getData().getName() + " ");
                                }
                                if (!TextUtils.isEmpty(bean.getData().getMobile())) {
                                    content.append(bean.getData().getMobile() + " ");
                                }
                                if (!TextUtils.isEmpty(bean.getData().getAreaName())) {
                                    content.append(bean.getData().getAreaName());
                                }
                                if (!TextUtils.isEmpty(bean.getData().getAddress())) {
                                    content.append(bean.getData().getAddress());
                                }
                                // The dialog gets the preview text and the whole response; filling
                                // the form happens only if it invokes the CopyCallBack.
                                copyAddrDialog.setCopyContent(content.toString());
                                copyAddrDialog.setCopyAddrBean(bean);
                                copyAddrDialog.show(getChildFragmentManager());
                            }
                        }
                    }
                });
    }

    /**
     * 检测是否缺少属性
     *
     * @return
     */
    private boolean isCheckout() {
        // Checks run in this order on trimmed text, and the first failure shows its toast and
        // stops: name, phone present, phone format, area, street address.
        if (TextUtils.isEmpty(name.getText().toString().trim())) {
            ToastUtil.showBottom("请输入姓名");
            return false;
        }
        if (TextUtils.isEmpty(phone.getText().toString().trim())) {
            ToastUtil.showBottom("请输入联系电话");
            return false;
        }
        // RegexUtils.isMobileSimple is a different check from RegularUtil.checkCellphone, which
        // the contact import uses.
        if (!RegexUtils.isMobileSimple(phone.getText().toString().trim())) {
            ToastUtil.showBottom("请输入正确的电话号码");
            return false;
        }
        if (TextUtils.isEmpty(area.getText().toString().trim())) {
            ToastUtil.showBottom("请选择省市区");
            return false;
        }
        if (TextUtils.isEmpty(address.getText().toString().trim())) {
            ToastUtil.showBottom("请输入详细地址");
            return false;
        }
        return true;
    }

    /**
     * On a successful save the loading dialog closes and the fragment pops back.
     */
    @Override
    public void onAddSuccess(BaseResponseBean data) {
        dismissDialogLoading();
        pop();
    }

    /**
     * On failure the loading dialog closes and the form stays open with the message shown.
     */
    @Override
    public void onAddFailed(String msg) {
        dismissDialogLoading();
        ToastUtil.showBottom(msg);
    }

    /**
     * Request model serialised by GsonUtil.GsonString into the string passed to the presenter.
     */
    private class NetPostModle {
        private String districtSid;
        private String address;
        private String areaMergedName;
        private String name;
        private String mobile;
        private boolean defaultSetting;

        /**
         * The boolean argument is the default-address switch state.
         */
        public NetPostModle(String districtSid, String address, String areaMergedName, String name, String mobile, boolean b) {
            this.districtSid = districtSid;
            this.address = address;
            this.areaMergedName = areaMergedName;
            this.name = name;
            this.mobile = mobile;
            this.defaultSetting = b;
        }
    }

    /**
     * Raw region JSON kept from the last initAreaData call.
     */
    private String areaJson;

    /*初始化地区数据*/
    private void initAreaData() {
        // All four lists are rebuilt from scratch on each call, so repeated calls do not duplicate
        // entries.
        areaJson = getJson();
        addrBeans = new ArrayList<>();
        provinceList = new ArrayList<>();
        cityList = new ArrayList<>();
        districtList = new ArrayList<>();
        try {
            // Expects an array of provinces, each with "sid", "name" and an optional "children"
            // array of cities, and each city with an optional "children" array of districts.
            // Missing keys become empty strings through optString.
            JSONArray provinceArray = new JSONArray(areaJson);
            for (int i = 0; i < provinceArray.length(); i++) {
                AddrBean addrBean = new AddrBean();
                JSONObject provinceObj = provinceArray.getJSONObject(i);
                String provinceSid = provinceObj.optString("sid");
                addrBean.sid = provinceSid;
                String provinceName = provinceObj.optString("name");
                addrBean.name = provinceName;

                List<AddrBean.CityChildren> addrBean_city_list = new ArrayList<>();
                JSONArray cityArray = provinceObj.optJSONArray("children");
                // A province or city without a non-empty children array keeps its children field
                // unset, so readers must allow for that.
                if (null != cityArray && cityArray.length() > 0) {
                    for (int j = 0; j < cityArray.length(); j++) {
                        AddrBean.CityChildren addrBean_city = new AddrBean.CityChildren();
                        JSONObject cityObj = cityArray.getJSONObject(j);
                        String citySid = cityObj.optString("sid");
                        addrBean_city.sid = citySid;
                        String cityName = cityObj.optString("name");
                        addrBean_city.name = cityName;

                        List<AddrBean.Children> addrBean_children_list = new ArrayList<>();
                        JSONArray districtArray = cityObj.optJSONArray("children");
                        if (null != districtArray && districtArray.length() > 0) {
                            for (int k = 0; k < districtArray.length(); k++) {
                                JSONObject districtObj = districtArray.getJSONObject(k);
                                AddrBean.Children addrBean_children = new AddrBean.Children();
                                String districtSid = districtObj.optString("sid");
                                addrBean_children.sid = districtSid;
                                String districtName = districtObj.optString("name");
                                addrBean_children.name = districtName;
                                // Each district object goes into both the flat list and its city's
                                // list, so the two share the same instances.
                                districtList.add(addrBean_children);
                                addrBean_children_list.add(addrBean_children);
                            }
                            addrBean_city.children = addrBean_children_list;
                        }
                        cityList.add(addrBean_city);
                        addrBean_city_list.add(addrBean_city);
                    }
                    addrBean.children = addrBean_city_list;
                }
                provinceList.add(addrBean);
                addrBeans.add(addrBean);
            }
            // Only add mode resolves areaSid from names, since edit mode already took the sid from
            // the bean.
            if (null == bean) {
                initSid(province, city, district);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole asset in one read sized by available() and decodes it as UTF-8; an
     * IOException yields an empty string.
     */
    public String getJson() {
        String jsonStr = "";
        try {
            InputStream open = _mActivity.getAssets().open("taiping_area.json");   // 从assets读取地区数据
            int length = open.available();
            byte[] buffer = new byte[length];
            open.read(buffer);
            jsonStr = new String(buffer, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return jsonStr;
    }

}
