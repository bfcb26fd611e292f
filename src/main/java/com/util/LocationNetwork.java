package com.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * 网络定位: asks for one network location and sends it to the handler as what = 10, with "lon" and
 * "lat" as strings in the message's data.
 */
public class LocationNetwork implements LocationListener {
	private Handler handler;

	public LocationNetwork(Context context, Handler handler) {
		this.handler = handler;
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, this, null);
	}

	@Override
	public void onLocationChanged(Location location) {
		Bundle bundle = new Bundle();
		bundle.putString("lon", String.valueOf(location.getLongitude()));
		bundle.putString("lat", String.valueOf(location.getLatitude()));
		Message msg = handler.obtainMessage(10);
		msg.setData(bundle);
		handler.sendMessage(msg);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
