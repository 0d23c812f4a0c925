/*
 * A three-level cascading picker for province, city and district. loadAreaData, the name arrays
 * and maps (provinceNames, cityNames, districtNames, zipcodes) and the selected* fields all come
 * from BaseActivity. A province change calls updateCities, which resets the city wheel to 0 and
 * calls updateDistricts. That resets the district wheel to 0 and records the first district and
 * its zipcode. Confirm returns the choice to the caller with result code 100 and finishes.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.calverix.loveforhome.merchant.R;
import com.calverix.loveforhome.merchant.adapter.ArrayWheelAdapter;
import com.calverix.loveforhome.merchant.cascade.BaseActivity;
import com.calverix.loveforhome.merchant.widgets.WheelChangeListener;
import com.calverix.loveforhome.merchant.widgets.WheelView;

public class ChoiceAreaActivity extends BaseActivity implements View.OnClickListener,WheelChangeListener {

    private WheelView provinceWheel;//省
    private WheelView cityWheel;//市
    private WheelView districtWheel;//区县
    private Button confirmButton;//确认按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_choicearea);

        initViews();
        setListeners();
        setupWheels();
    }

    private void initViews() {
        provinceWheel = (WheelView) findViewById(R.id.id_province);
        cityWheel = (WheelView) findViewById(R.id.id_city);
        districtWheel = (WheelView) findViewById(R.id.id_district);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
    }

    private void setListeners() {
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        districtWheel.addChangingListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * loadAreaData must run first, so that provinceNames is filled before its adapter is built.
     * updateCities already ends by calling updateDistricts, so the second call repeats the
     * district setup with the same result.
     */
    private void setupWheels() {
        loadAreaData();
        provinceWheel.setViewAdapter(new ArrayWheelAdapter<String>(this,provinceNames));
        provinceWheel.setVisibleItems(7);
        cityWheel.setVisibleItems(7);
        districtWheel.setVisibleItems(7);
        updateCities();
        updateDistricts();
    }

    /**
     * The wheel is matched by identity against the three fields, so a wheel that isn't registered
     * here does nothing.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if(wheel == provinceWheel) {
            updateCities();
        } else if(wheel == cityWheel) {
            updateDistricts();
        } else if(wheel == districtWheel) {
             // A district change reports its new index; updateDistricts sets the first district itself.
             selectedDistrict = districtNames.get(selectedCity)[newValue];
             selectedZipcode = zipcodes.get(selectedDistrict);
        }
    }

    /**
     * Reads the city wheel's index against selectedProvince, so updateCities must have set that
     * province first.
     */
    private void updateDistricts() {
        //Show districts
        int index = cityWheel.getCurrentItem();
        selectedCity = cityNames.get(selectedProvince)[index];
        String[] districts = districtNames.get(selectedCity);
        // A city with no district entry gets a one-item placeholder wheel, so districts[0] below
        // always exists.
        if(districts == null) districts = new String[] {""};
        districtWheel.setViewAdapter(new ArrayWheelAdapter<String>(this,districts));
        districtWheel.setCurrentItem(0);
        // setCurrentItem(0) reports no change when the wheel is already at 0, so the new city's
        // first district is taken here.
        selectedDistrict = districts[0];
        selectedZipcode = zipcodes.get(selectedDistrict);
    }

    /**
     * The province wheel's index selects selectedProvince. Resetting the city wheel to 0 and then
     * refreshing the districts keeps all three selections consistent with the new province.
     */
    private void updateCities() {
        //Show cities
        int index = provinceWheel.getCurrentItem();
        selectedProvince = provinceNames[index];
        String[] cities = cityNames.get(selectedProvince);
        // A province with no city entry gets a one-item placeholder wheel.
        if(cities == null) cities = new String[] { "" };
        cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(this,cities));
        cityWheel.setCurrentItem(0);
        //Show districts
        updateDistricts();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                submitChoice();
                break;
            default:
                break;
        }
    }

    /**
     * The province and city extras are constant strings, and only shopDistrict comes from the
     * wheels. The caller receives result code 100.
     */
    private void submitChoice() {
        Toast.makeText(this, "当前选中:" + selectedDistrict, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("shopProvince", "四川省");
        bundle.putString("shopCity", "成都市");
        bundle.putString("shopDistrict", selectedDistrict);
        intent.putExtras(bundle);
        setResult(100, intent);
        finish();

    }
}
