/*
 * Great-circle distance by the haversine formula on a sphere of radius 6378137 m. Arguments are
 * degrees, with longitude before latitude.
 */
package com.tordazo.util;

/**
 * 两个经纬度坐标之间的距离（米）
 */
public class Distance {
	private static final double EARTH_RADIUS = 6378137.0;

	/** 经度 lng1、纬度 lat1 与经度 lng2、纬度 lat2 之间的球面距离，单位米 */
	public static double dist(double lng1, double lat1, double lng2, double lat2) {
		double radLat1 = Math.toRadians(lat1);
		double radLat2 = Math.toRadians(lat2);
		double a = radLat1 - radLat2;
		double b = Math.toRadians(lng1) - Math.toRadians(lng2);
		// Points one degree of longitude apart on the equator give s = π/180, about 111319 m.
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
		return s * EARTH_RADIUS;
	}
}
