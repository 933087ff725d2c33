/*
 * Builds a vehicle's display data from a backend MonitoringObject: ids, name, first tracker
 * identifier, a parsed colour and two icons. Each IconId points either to a remote image by uuid
 * and format or to a bundled drawable chosen by a numeric id. updateData copies fresh values into
 * an existing instance so callers can keep their objects.
 */
package com.gardebex.data;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import com.gardebex.R;

import dispatch.server.thrift.backend.MonitoringObject;

import java.util.Objects;

public class MMVehicle {
	/**
	 * Used when the object sets no colour or its colour string fails to parse.
	 */
	private static final int DEFAULT_COLOR = Color.BLACK;

	private String m_parentGroupId;
	private final String m_id;
	private String m_name;
	private String m_trackerId;
	private int m_displayColor;
	private IconId mDisplayIcon;
	private IconId mMapIcon;

	public MMVehicle(MonitoringObject object)
	{
		m_parentGroupId = object.getParentGroupId();
		m_id = object.getId();
		m_name = object.getName();
		// Only the first tracker identifier is kept; an empty list gives an empty string.
		m_trackerId = object.getTracker().getIdentifier().size() != 0 ? object.getTracker().getIdentifier().get(0) : "";

		try {
			// Color.parseColor throws on a string it can't read, so the catch turns that case into
			// black as well.
			m_displayColor = object.isSetDisplayColor() ?
			        	 Color.parseColor(object.getDisplayColor()) : DEFAULT_COLOR;
		} catch(Exception ex) {
			m_displayColor = DEFAULT_COLOR;
		}

		String iconUuid = "", iconFormat = "";

		// Uuid and format are taken only when both are set; otherwise they stay empty and the
		// numeric icon path runs.
		if (object.isSetDisplayIconUuid() && object.isSetDisplayIconFormat()) {
			iconUuid = object.getDisplayIconUuid();
			iconFormat = object.getDisplayIconFormat();
		}

		if (!TextUtils.isEmpty(iconUuid) && !TextUtils.isEmpty(iconFormat)) {
			mDisplayIcon = new IconId(iconUuid, iconFormat);
		} else {
			String icon = "";

			if (object.isSetDisplayIcon())
				icon = object.getDisplayIcon();

			// A non-numeric icon string makes Integer.parseInt throw NumberFormatException out of
			// the constructor, while an empty one falls to id 11.
			if (!TextUtils.isEmpty(icon))
				mDisplayIcon = new IconId(Integer.parseInt(icon));
			else
				mDisplayIcon = new IconId(11);
		}

		// Reset so the display icon's uuid and format can't carry over into the map icon check.
		iconUuid = ""; iconFormat = "";

		if (object.isSetMapIconUuid() && object.isSetMapIconUuid()) {
			iconUuid = object.getMapIconUuid();
			iconFormat = object.getMapIconFormat();
		}

		// Without a map uuid and format, both icon fields share the same IconId instance.
		if (!TextUtils.isEmpty(iconUuid) && !TextUtils.isEmpty(iconFormat))
			mMapIcon = new IconId(iconUuid, iconFormat);
		else
			mMapIcon = mDisplayIcon;
	}

	public String getParentGroupId() {
		return m_parentGroupId;
	}
	public String getId() {
		return m_id;
	}
	public String getName() {
		return m_name;
	}
	public String getTrackerId() {
		return m_trackerId;
	}
	public int getDisplayColor() {
		return m_displayColor;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		MMVehicle vehicle = (MMVehicle) o;

		if (m_displayColor != vehicle.m_displayColor) return false;
		// These strings are compared with String.equals, so each must be non-null on this object.
		if (!m_parentGroupId.equals(vehicle.m_parentGroupId)) return false;
		if (!m_id.equals(vehicle.m_id)) return false;
		if (!m_name.equals(vehicle.m_name)) return false;
		if (!m_trackerId.equals(vehicle.m_trackerId)) return false;

		// IconId defines no equals of its own, so icons are compared by their resource and uri.
		return mDisplayIcon.resourceId == vehicle.mDisplayIcon.resourceId
				&& Objects.equals(mDisplayIcon.uri, vehicle.mDisplayIcon.uri);
	}

	/**
	 * Updates information from the same <tt>MMVehicle</tt>, except {@link #m_id} and the map icon.
	 * This method is used to update vehicle's information from large data, without recreating
	 * all vehicle objects
	 */
	public void updateData(MMVehicle b) {
		// Because the map icon is kept, it may still be the old display icon instance after
		// mDisplayIcon is replaced.
		m_parentGroupId = b.m_parentGroupId;
		m_name = b.m_name;
		m_trackerId = b.m_trackerId;
		m_displayColor = b.m_displayColor;
		mDisplayIcon = b.mDisplayIcon;
	}
	
	public IconId getDisplayIcon() {
		return mDisplayIcon;
	}

	public IconId getMapIcon() {
		return mMapIcon;
	}

	/**
	 * Only one of uri and resourceId is meaningful: remote icons have resourceId 0, bundled ones a
	 * null uri.
	 */
	public static class IconId {
	    public IconId(String uuid, String format) {
	    	uri = Uri.parse("https://tracking.example/icons/" + uuid + "." + format);
	    	resourceId = 0;
	    }

	    public IconId(int iconId) {
	    	uri = null;
	    	resourceId = getDrawableId(iconId);
	    }

	    public final Uri uri;
	    public final int resourceId;

		public static int getDrawableId(int icon_id) {
			int res_id;
	
			// For example id 7 gives ic_bus, while -1 or 16 reach the default.
			switch (icon_id) {
				case 0: res_id = R.drawable.ic_balloon; break;
				case 1: res_id = R.drawable.ic_train; break;
				case 2: res_id = R.drawable.ic_ship; break;
				case 3: res_id = R.drawable.ic_tractor1; break;
				case 4: res_id = R.drawable.ic_tractor2; break;
				case 5: res_id = R.drawable.ic_tipper; break;
				case 6: res_id = R.drawable.ic_cargo; break;
				case 7: res_id = R.drawable.ic_bus; break;
				case 8: res_id = R.drawable.ic_moto; break;
				case 9: res_id = R.drawable.ic_bicycle; break;
				case 10: res_id = R.drawable.ic_man; break;
				case 12: res_id = R.drawable.ic_taxi; break;
				case 13: res_id = R.drawable.ic_special_car; break;
				case 14: res_id = R.drawable.ic_frost; break;
				case 15: res_id = R.drawable.ic_transceiver; break;
	
				// 11 and unknown ids use the car icon
				default:
					res_id = R.drawable.ic_car;
			}

			return res_id;
		}			
	}
}
