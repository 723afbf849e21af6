/*
 * Builds everything in the private constructor, reached through getInstance_2. It reads the
 * province list once, fills the province wheel, and fills the city wheel for the current province,
 * refilling it on each province change. The province wheel's current item indexes mProvinces, and
 * the city wheel's indexes that province's cities. 确定 reads both positions from the wheels at the
 * moment it is tapped. Callers set the listener, then call show().
 */
package com.bellalor.jiaoyijie.dateselector.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.bean.City;
import com.bellalor.jiaoyijie.bean.Province;
import com.bellalor.jiaoyijie.channel.adapter.AbstractWheelTextAdapter;
import com.bellalor.jiaoyijie.picker.wheel.OnWheelChangedListener;
import com.bellalor.jiaoyijie.picker.wheel.WheelView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择所在城市的对话框: a province wheel and a city wheel, filled from assets/address.txt (the
 * address list the open-account screen reads). 确定 hands the city's name to the
 * OnSaveLocationLister, with the province's and the city's places in that list as their ids.
 */
public class LocationSelectorDialogBuilder {

	private Context mContext;
	private Dialog mDialog;
	private List<Province> mProvinces;
	private WheelView wheel_province, wheel_city;
	private OnSaveLocationLister mListener;

	private LocationSelectorDialogBuilder(Context context) {
		mContext = context;
		// Read before the wheels are built, because their adapters are filled from this list.
		mProvinces = readProvinces(context);
		mDialog = new Dialog(context);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(R.layout.wg_location_selector_dialog);
		wheel_province = (WheelView) mDialog.findViewById(R.id.wheel_location_province);
		wheel_city = (WheelView) mDialog.findViewById(R.id.wheel_location_city);

		List<String> names = new ArrayList<String>();
		for (Province province : mProvinces) {
			names.add(province.getAreaName());
		}
		wheel_province.setViewAdapter(new NameAdapter(names));
		// Fills the city wheel for the starting province before any change event arrives.
		updateCities();
		wheel_province.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Each province change rebuilds the city wheel's adapter from the newly current
				// province's cities.
				updateCities();
			}
		});

		mDialog.findViewById(R.id.btn_location_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		mDialog.findViewById(R.id.btn_location_save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<City> cities = cities();
				// With no listener, or when the current province has no cities, 确定 only closes the
				// dialog.
				if (mListener != null && !cities.isEmpty()) {
					int cityIndex = wheel_city.getCurrentItem();
					mListener.onSaveLocation(cities.get(cityIndex).getAreaName(),
							String.valueOf(wheel_province.getCurrentItem()), String.valueOf(cityIndex));
				}
				mDialog.dismiss();
			}
		});
	}

	/**
	 * 省市两级的选择框
	 */
	public static LocationSelectorDialogBuilder getInstance_2(Context context) {
		// Each call builds a new dialog and reads the asset again.
		return new LocationSelectorDialogBuilder(context);
	}

	public void setOnSaveLocationLister(OnSaveLocationLister listener) {
		mListener = listener;
	}

	public void show() {
		mDialog.show();
	}

	private List<City> cities() {
		// A province whose cities are null is treated as having none, so updateCities and the save
		// button need no null check.
		if (mProvinces.isEmpty() || mProvinces.get(wheel_province.getCurrentItem()).getCities() == null) {
			return new ArrayList<City>();
		}
		return mProvinces.get(wheel_province.getCurrentItem()).getCities();
	}

	private void updateCities() {
		List<String> names = new ArrayList<String>();
		for (City city : cities()) {
			names.add(city.getAreaName());
		}
		wheel_city.setViewAdapter(new NameAdapter(names));
	}

	/**
	 * An unreadable or missing list gives no provinces, and 确定 then only closes the dialog.
	 */
	private static List<Province> readProvinces(Context context) {
		InputStream in = null;
		try {
			in = context.getAssets().open("address.txt");
			// Gson reads the whole asset as a JSON array of Province. The TypeToken carries the
			// generic List type, which a plain class literal would lose.
			List<Province> provinces = new Gson().fromJson(new InputStreamReader(in, "UTF-8"),
					new TypeToken<List<Province>>() {}.getType());
			// A null result falls through to the empty list at the end.
			if (provinces != null) {
				return provinces;
			}
		} catch (Exception e) {
			// Errors are only printed, and the caller gets the empty list below.
			e.printStackTrace();
		} finally {
			// The stream is closed on every path, and a failure while closing is ignored.
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
		return new ArrayList<Province>();
	}

	/**
	 * An inner class, so it can hand the builder's mContext to the wheel adapter. It shows the
	 * given strings by index in wheel_text rows.
	 */
	private class NameAdapter extends AbstractWheelTextAdapter {
		private List<String> mNames;

		NameAdapter(List<String> names) {
			super(mContext, R.layout.wheel_text);
			mNames = names;
		}

		@Override
		public int getItemsCount() {
			return mNames.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			return mNames.get(index);
		}
	}

	public interface OnSaveLocationLister {
		void onSaveLocation(String cityName, String provinceId, String cityId);
	}
}
