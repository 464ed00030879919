/*
 * Adds a new shipping address, or edits and deletes an existing one, chosen by the "from" extra
 * and, when editing, the serialized address item. The region is picked from a MyCityPicker fed
 * with an area tree downloaded on each tap of the region field. The picked province, city and
 * district names are kept in three fields and sent with the form. A successful add, update or
 * delete posts UserEvent 1003, which makes AddressListActivity reload, and then closes this
 * screen.
 */
package com.zentafen.pigeon.ui.activity.user.address;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentafen.pigeon.R;
import com.zentafen.pigeon.utils.model.UserEvent;
import com.zentafen.pigeon.utils.model.joggle.user.address.AddressListResponseParam;
import com.zentafen.pigeon.utils.model.joggle.user.address.DeleteAddressRequestObject;
import com.zentafen.pigeon.utils.model.joggle.user.address.DeleteAddressRequestParam;
import com.zentafen.pigeon.utils.model.joggle.user.address.EditAddressRequestObject;
import com.zentafen.pigeon.utils.model.joggle.user.address.EditAddressRequestParam;
import com.user.model.base.activity.BaseActivity;
import com.user.model.utils.always.StringUtils;
import com.user.model.utils.http.HttpTool;
import com.user.model.utils.model.area.AreaListResponseParam;
import com.user.model.utils.model.area.CityListResponseParam;
import com.user.model.utils.model.area.ProvinceResponseObject;
import com.user.model.utils.model.area.ProvinceResponseParam;
import com.user.model.utils.model.base.BaseRequestObject;
import com.user.model.utils.model.base.BaseResponseObject;
import com.user.model.utils.view.area.MyCityPicker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EditAddressActivity extends BaseActivity {

    @Bind(R.id.title_tv_message)
    TextView titleTvMessage;
    @Bind(R.id.edit_member)
    EditText editMember;
    @Bind(R.id.edit_phone)
    EditText editPhone;
    @Bind(R.id.edit_area)
    EditText editArea;
    @Bind(R.id.edit_address)
    EditText editAddress;
    @Bind(R.id.image_default)
    ImageView imageDefault;
    @Bind(R.id.title_right)
    TextView titleRight;

    /**
     * Holds "0" or "1" as a string. It is seeded from the item when editing, flipped by the switch
     * image and sent as isdefault.
     */
    private String isDefault = "0";

    private int from;// 0:新增，1:编辑
    /**
     * Set only when editing. In add mode the key is absent and getSerializable returns null, so
     * the update and delete paths that read its id belong to edit mode.
     */
    private AddressListResponseParam item;
    /**
     * The download fills these three: the province list, cities keyed by province id and districts
     * keyed by city id. Each successful download replaces all three.
     */
    protected List<ProvinceResponseParam> mProvinceDatas;
    protected Map<String, List<CityListResponseParam>> mCitisDatasMap = new HashMap<>();
    protected Map<String, List<AreaListResponseParam>> mDistrictDatasMap = new HashMap<>();

    /**
     * These stay unset in add mode until a picker selection. The save path checks proviceName to
     * require a region.
     */
    private String proviceName;
    private String cityName;
    private String areaName;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        from = extras.getInt("from");
        item = (AddressListResponseParam) extras.getSerializable("addressItem");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_edit_address;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initViewsAndEvents() {
        if (from == 0) {
            titleTvMessage.setText("新增收货地址");
            // The delete action is hidden in add mode because it needs item's id.
            titleRight.setVisibility(View.GONE);
        } else {
            titleTvMessage.setText("编辑收货地址");
            titleRight.setVisibility(View.VISIBLE);
            titleRight.setText("删除");

            proviceName = item.getAddressProvince();
            cityName = item.getAddressCity();
            areaName = item.getAddressCounty();
            editMember.setText(item.getConsignee());
            editPhone.setText(item.getTelephone());
            editAddress.setText(item.getAddress());
            // The names are joined with no separator, the same way the picker listener fills this
            // field.
            editArea.setText(proviceName + cityName + areaName);
            // Copying the stored flag into isDefault means saving without touching the switch
            // keeps the current default setting.
            if (item.getIsdefault().equals("1")) {
                isDefault = "1";
                imageDefault.setImageResource(R.drawable.switch_on);
            } else {
                isDefault = "0";
                imageDefault.setImageResource(R.drawable.switch_off);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_right, R.id.sure_save, R.id.edit_area, R.id.image_default})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_right: // 删除由 onViewClicked() 请求，成功后才提示已删除并通知列表刷新
                break;
            case R.id.sure_save:
                String member = StringUtils.getEditString(editMember);// 收货人姓名
                String phone = StringUtils.getEditString(editPhone);// 联系电话
                String address = StringUtils.getEditString(editAddress);// 详细地址

                // The checks run in a fixed order: name, phone present, phone format, region,
                // detail address. The first one that fails shows its toast and nothing is sent.
                if (StringUtils.isEmpty(member)) {
                    showToast("请输入收货人名称");
                } else if (StringUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                } else if (!StringUtils.isValidatedPhone(phone)) {
                    showToast("请输入正确的手机号");
                } else if (StringUtils.isEmpty(proviceName)) {
                    showToast("请选择所在地区");
                } else if (StringUtils.isEmpty(address)) {
                    showToast("请输入详细地址");
                } else {
                    showLoading();
                    EditAddressRequestParam param = new EditAddressRequestParam();
                    // Only an edit carries the stored id, so the update targets that row; an added
                    // address is sent without one.
                    if (from == 1) {
                        param.setId(item.getId());
                    }
                    param.setAddressProvince(proviceName);
                    param.setAddressCity(cityName);
                    param.setAddressCounty(areaName);
                    param.setAddress(address);
                    param.setConsignee(member);
                    param.setTelephone(phone);
                    param.setIsdefault(isDefault);
                    EditAddressRequestObject object = new EditAddressRequestObject();
                    object.setParam(param);
                    if (from == 0) {// 新增
                        httpTool.post(object, "http://203.0.113.10/app_interface//myApi/addAddress", new HttpTool.HttpCallBack<BaseResponseObject>() {
                            @Override
                            public void onSuccess(BaseResponseObject object) {
                                hideLoading();
                                // The event is posted before finish so the list screen, still
                                // alive beneath, reloads with the saved address.
                                EventBus.getDefault().post(new UserEvent(1003));
                                showToast("已保存");
                                finish();
                            }

                            @Override
                            public void onError(String message, String code) {
                                hideLoading();
                                showToast(message);
                            }
                        });
                    } else {// 修改
                        httpTool.post(object, "http://203.0.113.10/app_interface//myApi/updateAddress", new HttpTool.HttpCallBack<BaseResponseObject>() {
                            @Override
                            public void onSuccess(BaseResponseObject object) {
                                hideLoading();
                                EventBus.getDefault().post(new UserEvent(1003));
                                showToast("已保存");
                                finish();
                            }

                            @Override
                            public void onError(String message, String code) {
                                hideLoading();
                                showToast(message);
                            }
                        });
                    }
                }
                break;
            case R.id.edit_area:// 地址选择
                // Area data is fetched again on every tap. The picker opens only after a
                // successful response with at least one province.
                requestArea();
                break;
            case R.id.image_default:// 是否设定为默认地址
                // Any value other than "0" switches to "0", so the flag always ends as "0" or "1".
                if (isDefault.equals("0")) {
                    isDefault = "1";
                    imageDefault.setImageResource(R.drawable.switch_on);
                } else {
                    isDefault = "0";
                    imageDefault.setImageResource(R.drawable.switch_off);
                }
                break;
        }
    }

    private void requestArea() {
        showLoading();
        BaseRequestObject object = new BaseRequestObject();
        httpTool.post(object, "http://203.0.113.10/app_interface//dictApi/getAreaList", new HttpTool.HttpCallBack<ProvinceResponseObject>() {
            @Override
            public void onSuccess(ProvinceResponseObject object) {
                hideLoading();
                if (object.getData() != null && object.getData().size() > 0) {
                    mProvinceDatas = object.getData();
                    // New maps replace the old ones instead of merging into them, so ids from an
                    // earlier download cannot linger.
                    mCitisDatasMap = new HashMap<>();
                    mDistrictDatasMap = new HashMap<>();
                    for (ProvinceResponseParam provinceResponseParam : object.getData()) {
                        // A province without cities, or a city without districts, gets no map
                        // entry.
                        if (provinceResponseParam.getCityList() != null && provinceResponseParam.getCityList().size() > 0) {
                            mCitisDatasMap.put(provinceResponseParam.getId(), provinceResponseParam.getCityList());
                            for (CityListResponseParam cityListResponseParam : provinceResponseParam.getCityList()) {
                                if (cityListResponseParam.getAreaList() != null && cityListResponseParam.getAreaList().size() > 0) {
                                    mDistrictDatasMap.put(cityListResponseParam.getId(), cityListResponseParam.getAreaList());
                                }
                            }
                        }
                    }
                    // editArea is passed as the anchor, but the picker opens from selectAddress
                    // using only the data fields.
                    chooseArea(editArea);
                }
            }

            @Override
            public void onError(String message, String code) {
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * Opens the region picker over the most recently downloaded area data.
     */
    public void chooseArea(final View v) {
        selectAddress();
    }

    @SuppressLint("SetTextI18n")
    private void selectAddress() {
        MyCityPicker cityPicker = new MyCityPicker.Builder(this)
                .textSize(16)
                .title("")
                .titleBackgroundColor("#FFFFFF")
                .confirTextColor("#4D79FF")
                .cancelTextColor("#999999")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(15)
                .onlyShowProvinceAndCity(false)
                .build();

        // The picker gets the three structures filled by requestArea, so it is opened only from
        // that request's success path.
        cityPicker.setmProvinceDatas(mProvinceDatas);
        cityPicker.setmCitisDatasMap(mCitisDatasMap);
        cityPicker.setmDistrictDatasMap(mDistrictDatasMap);

        cityPicker.show();

        // citySelectedIndex holds province, city and district positions into mProvinceDatas and
        // its nested lists. For example, {2, 0, 5} takes the third province, its first city and
        // that city's sixth district.
        cityPicker.setOnCityItemClickListener(citySelectedIndex -> {
            proviceName = mProvinceDatas.get(citySelectedIndex[0]).getName();
            cityName = mProvinceDatas.get(citySelectedIndex[0]).getCityList().get(citySelectedIndex[1]).getName();
            areaName = mProvinceDatas.get(citySelectedIndex[0]).getCityList().get(citySelectedIndex[1]).getAreaList().get(citySelectedIndex[2]).getName();
            // The names stay in the fields for saving; only the joined text is shown.
            editArea.setText(proviceName + cityName + areaName);
        });
    }

    @OnClick(R.id.title_right)
    public void onViewClicked() {
        showLoading();
        DeleteAddressRequestParam param = new DeleteAddressRequestParam();
        param.setId(item.getId());
        DeleteAddressRequestObject object = new DeleteAddressRequestObject();
        object.setParam(param);
        httpTool.post(object, "http://203.0.113.10/app_interface//myApi/deleteAddress", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject object) {
                hideLoading();
                // On success the list is told to reload, the user is told the address is gone, and
                // the screen closes.
                EventBus.getDefault().post(new UserEvent(1003));
                showToast("已删除");
                finish();
            }

            @Override
            public void onError(String message, String code) {
                // On failure the screen stays open with its data, so the user can retry.
                hideLoading();
                showToast(message);
            }
        });
    }
}
