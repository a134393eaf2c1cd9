/*
 * Acts as the host page for both modules. It posts a sticky battery-changed broadcast, builds both
 * modules on one page view, then calls each public jsmethod_ method by reflection and prints every
 * reply after the name a script would use. Finally it calls onClean on each module, as the host
 * does when a page closes. Nothing is asserted; the printed lines are the result.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;

import com.dorrobex.displayInfo.DisplayInfo;
import com.uzmap.pkg.uzcore.UZWebView;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Comparator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: plays the host engine for both modules. Run it with mvn -q test -Dtest=ModulesExample. */
@RunWith(RobolectricTestRunner.class)
public class ModulesExample {
    @Test
    public void hostPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The device's battery, as the system would broadcast it.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_PRESENT, true)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 295)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));

        // The broadcast is sticky and sent before the modules exist, so the battery module can
        // still read it when it is built.
        UZWebView page = new UZWebView(app);
        UZModule[] modules = {new DisplayInfo(page),
                new com.uzmap.pkg.uzmodules.batteryManager.BatteryManager(page)};
        for (UZModule module : modules) {
            Method[] methods = module.getClass().getMethods();
            // getMethods returns methods in no fixed order, so sorting by name keeps the calls and
            // printed lines in the same order on every run.
            Arrays.sort(methods, Comparator.comparing(Method::getName));
            for (Method method : methods) {
                if (method.getName().startsWith("jsmethod_")) {
                    String name = method.getName().substring("jsmethod_".length());
                    // Each call gets its own context whose callback captures the stripped name, so
                    // every printed reply is labelled with the script-facing method that produced
                    // it.
                    method.invoke(module, new UZModuleContext(ret -> System.out.println(name + " " + ret)));
                }
            }
        }
        // Cleanup runs only after every module has answered.
        for (UZModule module : modules) {
            module.onClean();
        }
    }
}
