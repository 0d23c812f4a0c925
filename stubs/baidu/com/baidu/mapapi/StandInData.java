// Part of the stand-in for the Baidu Map SDK: the data behind the stand-in's location, reverse geocoding and
// POI search (the real SDK asks the device and Baidu's servers). Not a class of the real SDK.
package com.baidu.mapapi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Reads poi-data.tsv (beside this class) once: one point a line, tab-separated name, province,
 * city, district, street, street number, latitude, longitude. The device's position is the
 * JVM system property {@code baidu.location} ("lat,lng", or "none" for no fix), read at each
 * request; without it, a point in central Chengdu.
 */
public final class StandInData {

	public static final String LOCATION_PROPERTY = "baidu.location";
	public static final String DEFAULT_LOCATION = "30.6630,104.0730";

	/** Reverse geocoding finds no address farther than this from every point. */
	static final double ADDRESS_RADIUS_M = 20000;
	/** Points within this distance are a position's neighbours (the "nearby" list). */
	static final double NEIGHBOUR_RADIUS_M = 1500;
	static final int MAX_NEIGHBOURS = 10;
	/** How long a fix or a search answer takes to come back, in ms. */
	public static final long LATENCY_MS = 100;

	public static final class Entry {
		public final String name, province, city, district, street, streetNumber;
		public final double latitude, longitude;

		Entry(String[] f) {
			name = f[0];
			province = f[1];
			city = f[2];
			district = f[3];
			street = f[4];
			streetNumber = f[5];
			latitude = Double.parseDouble(f[6]);
			longitude = Double.parseDouble(f[7]);
		}

		public String address() {
			return district + street + streetNumber;
		}

		public PoiInfo toPoiInfo() {
			PoiInfo info = new PoiInfo();
			info.name = name;
			info.address = address();
			info.city = city;
			info.location = new LatLng(latitude, longitude);
			return info;
		}
	}

	private static List<Entry> entries;
	private static Handler mainHandler;

	private StandInData() {
	}

	public static synchronized List<Entry> entries() {
		if (entries == null) {
			List<Entry> list = new ArrayList<Entry>();
			InputStream in = StandInData.class.getResourceAsStream("poi-data.tsv");
			if (in == null) {
				throw new IllegalStateException("poi-data.tsv is not on the class path");
			}
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
				String line;
				while ((line = reader.readLine()) != null) {
					if (line.trim().length() == 0 || line.startsWith("#")) {
						continue;
					}
					list.add(new Entry(line.split("\t")));
				}
				reader.close();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			entries = Collections.unmodifiableList(list);
		}
		return entries;
	}

	/** The device's position from the setting, or null when there is no fix. */
	public static double[] deviceLocation() {
		String value = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION).trim();
		String[] parts = value.split(",");
		if (parts.length != 2) {
			return null;
		}
		try {
			return new double[] { Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()) };
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** The point nearest to the position, or null when none lies within ADDRESS_RADIUS_M. */
	public static Entry nearest(double lat, double lng) {
		List<Entry> sorted = byDistance(lat, lng, ADDRESS_RADIUS_M);
		return sorted.isEmpty() ? null : sorted.get(0);
	}

	/** The points within NEIGHBOUR_RADIUS_M of the position, nearest first. */
	public static List<Entry> neighbours(double lat, double lng) {
		List<Entry> sorted = byDistance(lat, lng, NEIGHBOUR_RADIUS_M);
		return sorted.size() > MAX_NEIGHBOURS ? sorted.subList(0, MAX_NEIGHBOURS) : sorted;
	}

	/** The points of the city whose name or address holds the keyword, in file order. */
	public static List<Entry> search(String city, String keyword) {
		List<Entry> found = new ArrayList<Entry>();
		String wanted = cityKey(city);
		for (Entry e : entries()) {
			if (cityKey(e.city).equals(wanted)
					&& (e.name.contains(keyword) || e.address().contains(keyword))) {
				found.add(e);
			}
		}
		return found;
	}

	/** "成都市" and "成都" name the same city. */
	private static String cityKey(String city) {
		String c = city == null ? "" : city.trim();
		return c.endsWith("市") ? c.substring(0, c.length() - 1) : c;
	}

	private static List<Entry> byDistance(final double lat, final double lng, double radius) {
		List<Entry> list = new ArrayList<Entry>();
		for (Entry e : entries()) {
			if (distance(lat, lng, e.latitude, e.longitude) <= radius) {
				list.add(e);
			}
		}
		Collections.sort(list, new Comparator<Entry>() {
			@Override
			public int compare(Entry a, Entry b) {
				return Double.compare(distance(lat, lng, a.latitude, a.longitude),
						distance(lat, lng, b.latitude, b.longitude));
			}
		});
		return list;
	}

	/** Great-circle distance in metres. */
	public static double distance(double lat1, double lng1, double lat2, double lng2) {
		double r = 6371000;
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * r * Math.asin(Math.sqrt(a));
	}

	/** Results reach the caller later, on the main thread, as the real SDK's do. */
	public static synchronized void post(Runnable r, long delayMs) {
		if (mainHandler == null || mainHandler.getLooper() != Looper.getMainLooper()) {
			mainHandler = new Handler(Looper.getMainLooper());
		}
		mainHandler.postDelayed(r, delayMs);
	}

	public static synchronized void cancel(Runnable r) {
		if (mainHandler != null) {
			mainHandler.removeCallbacks(r);
		}
	}
}
