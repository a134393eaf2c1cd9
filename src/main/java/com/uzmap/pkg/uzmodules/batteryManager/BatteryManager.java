/*
 * Reports battery state to callers through a broadcast receiver that listens for battery-changed
 * intents while the module is alive. The constructor registers the receiver. Each jsmethod_ getter
 * reads one value from the receiver, scales voltage or temperature where needed, and sends it as a
 * single-key JSON object through one of the callback overloads. onClean unregisters the receiver,
 * pairing with the registration made at construction.
 */
package com.uzmap.pkg.uzmodules.batteryManager;

import android.content.Intent;
import android.content.IntentFilter;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

public class BatteryManager extends UZModule {

	private static final String CALLBACK_STATUS = "status";
	private static final String CALLBACK_HEALTH = "health";
	private static final String CALLBACK_PRESENT = "isPresent";
	private static final String CALLBACK_LEVEL = "level";
	private static final String CALLBACK_SCALE = "scale";
	private static final String CALLBACK_PLUGED_TYPE = "pluggedType";
	private static final String CALLBACK_VOLTAGE = "voltage";
	private static final String CALLBACK_TEMP = "temp";
	private static final String CALLBACK_TECH = "tech";

	/**
	 * Set by registReceiver; while it is null every getter skips its callback, so the caller gets
	 * no reply.
	 */
	private BatteryInfoReceiver receiver = null;

	public BatteryManager(UZWebView webView) {
		super(webView);
		registReceiver();
	}

	public void jsmethod_getBatteryStatus(final UZModuleContext moduleContext) {
		// Which callback overload runs depends on the return type of the receiver getter.
		if (receiver != null) {
			callback(moduleContext, CALLBACK_STATUS,
					receiver.getBatteryStatus());
		}
	}

	public void jsmethod_getBatteryHealthInfo(final UZModuleContext moduleContext) {
		if (receiver != null) {
			callback(moduleContext, CALLBACK_HEALTH,
					receiver.getBatteryHealth());
		}
	}

	public void jsmethod_isBatteryPresent(final UZModuleContext moduleContext) {
		if (receiver != null) {
			callback(moduleContext, CALLBACK_PRESENT,
					receiver.getBatteryPresent());
		}
	}

	public void jsmethod_getBatteryLevel(final UZModuleContext moduleContext) {
		if (receiver != null) {
			callback(moduleContext, CALLBACK_LEVEL, receiver.getBatteryLevel());
		}
	}

	public void jsmethod_getBatteryScale(final UZModuleContext moduleContext) {
		if (receiver != null) {
			callback(moduleContext, CALLBACK_SCALE, receiver.getBatteryScale());
		}
	}

	public void jsmethod_getBatteryPluggedType(
			final UZModuleContext moduleContext) {
		if (receiver != null) {
			callback(moduleContext, CALLBACK_PLUGED_TYPE,
					receiver.getBatteryPlugedType());
		}
	}

	public void jsmethod_getBatteryVoltage(final UZModuleContext moduleContext) {
		if (receiver != null) {
			// Divides by 1000, e.g. a raw voltage of 4200 is sent as 4.2.
			callback(moduleContext, CALLBACK_VOLTAGE,
					receiver.getBatteryVoltage() / 1000.f);
		}
	}

	public void jsmethod_getBatteryTemperature(
			final UZModuleContext moduleContext) {
		if (receiver != null) {
			// Divides by 10, e.g. a raw temperature of 325 is sent as 32.5.
			callback(moduleContext, CALLBACK_TEMP,
					receiver.getBatteryTemp() / 10.f);
		}
	}

	public void jsmethod_getBatteryTechnology(
			final UZModuleContext moduleContext) {
		if (receiver != null) {
			callback(moduleContext, CALLBACK_TECH,
					receiver.getBatteryTechnology());
		}
	}

	public void callback(UZModuleContext cb, String key, float value) {
		JSONObject ret = new JSONObject();
		try {
			ret.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Runs even when put failed, so the caller then gets an empty object rather than no reply;
		// the float goes through put's double overload, which rejects NaN and infinity.
		cb.success(ret, false);
	}

	public void callback(UZModuleContext cb, String key, boolean value) {
		JSONObject ret = new JSONObject();
		try {
			ret.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		cb.success(ret, false);
	}

	public void callback(UZModuleContext cb, String key, String value) {
		JSONObject ret = new JSONObject();
		try {
			// With org.json, a null value removes the key instead of storing it, so a null
			// technology string yields an empty object.
			ret.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		cb.success(ret, false);
	}

	@Override
	protected void onClean() {
		unregistReceiver();
	}

	public void registReceiver() {
		receiver = new BatteryInfoReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_BATTERY_CHANGED);
		// Each call registers a new receiver and overwrites the field, so only the most recent one
		// can be unregistered later.
		mContext.registerReceiver(receiver, filter);
	}

	public void unregistReceiver() {
		// Unregistering a receiver that is not registered throws IllegalArgumentException, so this
		// should run once per registration.
		mContext.unregisterReceiver(receiver);
	}
}
