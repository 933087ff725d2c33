/*
 * Reads the app's version name and pulls typed values out of org.json objects and arrays.
 * JSONException is swallowed, and a fallback is returned in its place: -1.0 for doubles, 0 for
 * longs, "" for strings and null for objects and arrays. Callers must therefore test for those
 * values rather than catch. It also checks host names and dotted IPv4 strings with regular
 * expressions, and computes the great-circle distance between two coordinates with the haversine
 * formula. Nothing here keeps state.
 */
package com.gardebex.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {

	/**
	 * The version stays "0.0" only when the package manager cannot find this app's own package
	 * name.
	 */
	public static String getCurrentVersion(Context i_context) {
		String version = "0.0";
		try {
			PackageManager packageManager = i_context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(i_context.getPackageName(), 0);
			version = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}

		return version;
	}

	public static double getDoubleSafe(JSONObject i_json, String i_name) {
		double result = -1.0F;
		try {
			result = i_json.getDouble(i_name);
		} catch(JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	public static String getStringSafe(JSONObject i_json, String i_name) {
		String result = "";
		try {
			result = i_json.getString(i_name);
		} catch(JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	public static JSONObject getJSONObjectSafe(JSONObject i_json, String i_name) {
		JSONObject result = null;
		try {
			result = i_json.getJSONObject(i_name);
		} catch(JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	public static JSONArray getJSONArraySafe(JSONObject i_json, String i_name) {
		JSONArray result = null;
		try {
			result = i_json.getJSONArray(i_name);
		} catch(JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static double getDoubleSafe(JSONArray i_json, int i_index) {
		double result = -1.0F;
		try {
			// A JSON null element reads back as the text "null", so it is checked first and yields
			// -1.0 without trying a numeric conversion.
			if(!i_json.getString(i_index).equals("null")) {
				result = i_json.getDouble(i_index);
			}
		} catch(JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	public static long getLongSafe(JSONArray i_json, int i_index) {
		long result = 0;
		try {
			result = i_json.getLong(i_index);
		} catch(JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	public static String getStringSafe(JSONArray i_json, int i_index) {
		String result = "";
		try {
			result = i_json.getString(i_index);
		} catch(JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static boolean ValidateDomainName(String domain){
		
		// Each label is 1 to 63 letters, digits or hyphens and neither starts nor ends with a
		// hyphen. At least one label must come before a final part of 2 to 6 letters:
		// "a-b.example.com" matches, while "-a.com", "localhost" and "host.c0m" do not.
		final String URL_REGEX = "^((?!-)[A-Za-z0-9-]"
                + "{1,63}(?<!-)\\.)"
                + "+[A-Za-z]{2,6}$"; 

		 Pattern p = Pattern.compile(URL_REGEX);
		    Matcher m = p.matcher(domain);
		    return m.matches();
	}
	
	public static boolean ValidateIP(String ip) {

		final String OCTET = "(25[0-5]|2[0-4][0-9]|[01]?[0-9]?[0-9])";
		final String IP_REGEX = "^(" + OCTET + "\\.)"
                + "(" + OCTET + "\\.)"
                + "(" + OCTET + "\\.)"
                + "(" + OCTET + ")$"; 
				
				Pattern p = Pattern.compile(IP_REGEX);
				Matcher m = p.matcher(ip);
				return m.matches();
	}
	
	/**
	 * Calculate distance between two points straight and return in M 
	 */
	public static double calcDistanceInMeters(double lat1, double lon1, double lat2, double lon2) {
        double R = 6371000; // Radius of the earth in m
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1); 
        double a = 
          Math.sin(dLat / 2) * Math.sin(dLat / 2) +
          Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * 
          Math.sin(dLon / 2) * Math.sin(dLon / 2); 
        // c is the central angle in radians. One degree of latitude along a meridian gives c =
        // π/180, so d ≈ 111,195 m.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)); 
        double d = R * c; // Distance in m
        return d;
	 }

}
