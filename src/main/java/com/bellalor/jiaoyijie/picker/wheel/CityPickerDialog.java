/*
 * Three linked wheels for province, city and county. onCreate fills each wheel from the current
 * selection of the wheel to its left, and the change listeners keep that chain in step afterwards.
 * cities() and counties() derive their lists from the wheels' current items, so they are only
 * valid after onCreate has set the adapters. The confirm button reads the three current items and
 * passes them on, with null where a level is empty.
 */
package com.bellalor.jiaoyijie.picker.wheel;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.bean.City;
import com.bellalor.jiaoyijie.bean.County;
import com.bellalor.jiaoyijie.bean.Province;
import com.bellalor.jiaoyijie.channel.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Province, city and county wheels. Turning a wheel refills the wheels to its right; 确定 hands
 * the chosen three to the listener, with county null when the city has no counties. The three
 * given items, when found in the lists, are selected first.
 */
public class CityPickerDialog extends Dialog implements View.OnClickListener {

	private List<Province> mProvinces;
	private Province mProvince;
	private City mCity;
	private County mCounty;
	private onCityPickedListener mListener;
	private WheelView mProvinceWheel;
	private WheelView mCityWheel;
	private WheelView mCountyWheel;

	public CityPickerDialog(Context context, ArrayList<Province> provinces, Province province, City city,
			County county, onCityPickedListener listener) {
		super(context);
		mProvinces = provinces;
		mProvince = province;
		mCity = city;
		mCounty = county;
		mListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_city_picker);
		mProvinceWheel = (WheelView) findViewById(R.id.wheel_province);
		mCityWheel = (WheelView) findViewById(R.id.wheel_city);
		mCountyWheel = (WheelView) findViewById(R.id.wheel_county);
		findViewById(R.id.btn_picker_confirm).setOnClickListener(this);
		findViewById(R.id.btn_picker_cancel).setOnClickListener(this);

		mProvinceWheel.setViewAdapter(new AreaAdapter(mProvinces));
		// indexOf gives -1 for a province not in the list, and setCurrentItem clamps that to 0.
		// The listeners are added only later, so this call refills nothing by itself.
		mProvinceWheel.setCurrentItem(mProvinces.indexOf(mProvince));
		// Must follow the province selection, because cities() reads the province wheel's current
		// item.
		updateCities();
		mCityWheel.setCurrentItem(cities().indexOf(mCity));
		updateCounties();
		// The county wheel stays on 0 when mCounty is absent from the list.
		mCountyWheel.setCurrentItem(counties().indexOf(mCounty));

		mProvinceWheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// setViewAdapter resets the city wheel to 0 without firing its listener, so the
				// counties are refilled here explicitly.
				updateCities();
				updateCounties();
			}
		});
		mCityWheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateCounties();
			}
		});
	}

	private List<City> cities() {
		// An empty province list or a province with null cities yields a fresh empty list, so
		// callers never get null.
		if (mProvinces.isEmpty() || mProvinces.get(mProvinceWheel.getCurrentItem()).getCities() == null) {
			return new ArrayList<City>();
		}
		return mProvinces.get(mProvinceWheel.getCurrentItem()).getCities();
	}

	private List<County> counties() {
		List<City> cities = cities();
		// Same rule one level down: no cities, or a city with null counties, gives an empty list.
		if (cities.isEmpty() || cities.get(mCityWheel.getCurrentItem()).getCounties() == null) {
			return new ArrayList<County>();
		}
		return cities.get(mCityWheel.getCurrentItem()).getCounties();
	}

	private void updateCities() {
		mCityWheel.setViewAdapter(new AreaAdapter(cities()));
	}

	private void updateCounties() {
		mCountyWheel.setViewAdapter(new AreaAdapter(counties()));
	}

	@Override
	public void onClick(View v) {
		// With no provinces nothing is reported; cancel and an empty confirm both just close the
		// dialog.
		if (v.getId() == R.id.btn_picker_confirm && mListener != null && !mProvinces.isEmpty()) {
			List<City> cities = cities();
			List<County> counties = counties();
			// Uses the live lists, so a city with no counties reports county as null.
			mListener.onPicked(mProvinces.get(mProvinceWheel.getCurrentItem()),
					cities.isEmpty() ? null : cities.get(mCityWheel.getCurrentItem()),
					counties.isEmpty() ? null : counties.get(mCountyWheel.getCurrentItem()));
		}
		dismiss();
	}

	/**
	 * Shows the area names of a province, city or county list.
	 */
	private class AreaAdapter extends AbstractWheelTextAdapter {
		private List<?> mAreas;

		AreaAdapter(List<?> areas) {
			super(getContext(), R.layout.wheel_text);
			mAreas = areas;
		}

		@Override
		public int getItemsCount() {
			return mAreas.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			// Anything that is neither a Province nor a City is cast to County.
			Object area = mAreas.get(index);
			if (area instanceof Province) {
				return ((Province) area).getAreaName();
			} else if (area instanceof City) {
				return ((City) area).getAreaName();
			}
			return ((County) area).getAreaName();
		}
	}

	public interface onCityPickedListener {
		void onPicked(Province selectProvince, City selectCity, County selectCounty);
	}
}
