/*
 * Caches the extras of a battery-changed broadcast: each onReceive overwrites every field from the
 * intent, and the getters return whatever the latest broadcast left. Until one arrives, the
 * getters give the field defaults of zero, false and null.
 */
package com.uzmap.pkg.uzmodules.batteryManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Keeps the raw values of the latest ACTION_BATTERY_CHANGED broadcast.
 */
public class BatteryInfoReceiver extends BroadcastReceiver {

	private int status;
	private int health;
	private boolean present;
	private int level;
	private int scale;
	private int plugged;
	private int voltage;
	private int temperature;
	private String technology;

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing int extra reads as 0, the same as a real zero, so callers cannot tell an
		// absent value from a zero one.
		status = intent.getIntExtra(android.os.BatteryManager.EXTRA_STATUS, 0);
		health = intent.getIntExtra(android.os.BatteryManager.EXTRA_HEALTH, 0);
		present = intent.getBooleanExtra(android.os.BatteryManager.EXTRA_PRESENT, false);
		level = intent.getIntExtra(android.os.BatteryManager.EXTRA_LEVEL, 0);
		scale = intent.getIntExtra(android.os.BatteryManager.EXTRA_SCALE, 0);
		plugged = intent.getIntExtra(android.os.BatteryManager.EXTRA_PLUGGED, 0);
		voltage = intent.getIntExtra(android.os.BatteryManager.EXTRA_VOLTAGE, 0);
		temperature = intent.getIntExtra(android.os.BatteryManager.EXTRA_TEMPERATURE, 0);
		// getStringExtra gives null when the extra is absent, so getBatteryTechnology can return
		// null.
		technology = intent.getStringExtra(android.os.BatteryManager.EXTRA_TECHNOLOGY);
	}

	public int getBatteryStatus() {
		return status;
	}

	public int getBatteryHealth() {
		return health;
	}

	public boolean getBatteryPresent() {
		return present;
	}

	public int getBatteryLevel() {
		return level;
	}

	public int getBatteryScale() {
		return scale;
	}

	public int getBatteryPlugedType() {
		return plugged;
	}

	public int getBatteryVoltage() {
		return voltage;
	}

	public int getBatteryTemp() {
		return temperature;
	}

	public String getBatteryTechnology() {
		return technology;
	}
}
