/*
 * Tests the battery module against sticky battery-changed broadcasts under Robolectric, with every
 * reply collected in one list through the script callback. sendBattery posts a fixed battery state
 * that varies only in level and runs the main looper so receivers see it, and level clears the
 * list and returns just the level reply. The tests check that a module built after a broadcast
 * answers from it, that later broadcasts change its answers, and that after onClean no receiver
 * remains and answers stop changing.
 */
package com.uzmap.pkg.uzmodules.batteryManager;

import static android.os.BatteryManager.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BatteryManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<JSONObject> replies = new ArrayList<>();
    private final UZModuleContext moduleContext = new UZModuleContext(replies::add);

    private void sendBattery(int level) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(EXTRA_STATUS, 2)
                .putExtra(EXTRA_HEALTH, 2)
                .putExtra(EXTRA_PRESENT, true)
                .putExtra(EXTRA_LEVEL, level)
                .putExtra(EXTRA_SCALE, 100)
                .putExtra(EXTRA_PLUGGED, 1)
                .putExtra(EXTRA_VOLTAGE, 4200)
                .putExtra(EXTRA_TEMPERATURE, 315)
                .putExtra(EXTRA_TECHNOLOGY, "Li-ion");
        app.sendStickyBroadcast(intent);
        // Idling the main looper delivers the broadcast to registered receivers now; without it a
        // live module would still report the old level when the assertion runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String level(BatteryManager module) {
        // Clearing first makes the returned text hold only this one reply.
        replies.clear();
        module.jsmethod_getBatteryLevel(moduleContext);
        return replies.toString();
    }

    @Test
    public void callsAnswerWithTheStickyBatteryState() {
        sendBattery(57);
        BatteryManager module = new BatteryManager(new UZWebView(app));
        module.jsmethod_getBatteryStatus(moduleContext);
        module.jsmethod_getBatteryHealthInfo(moduleContext);
        module.jsmethod_isBatteryPresent(moduleContext);
        module.jsmethod_getBatteryLevel(moduleContext);
        module.jsmethod_getBatteryScale(moduleContext);
        module.jsmethod_getBatteryPluggedType(moduleContext);
        module.jsmethod_getBatteryVoltage(moduleContext);
        module.jsmethod_getBatteryTemperature(moduleContext);
        module.jsmethod_getBatteryTechnology(moduleContext);

        // The voltage 4200 is expected back as the float 4.2, printed as that float widened to
        // double (4.199999809265137), and the temperature 315 as 31.5.
        assertEquals("[{\"status\":2}, {\"health\":2}, {\"isPresent\":true}, {\"level\":57}, "
                + "{\"scale\":100}, {\"pluggedType\":1}, {\"voltage\":" + (double) 4.2f + "}, "
                + "{\"temp\":31.5}, {\"tech\":\"Li-ion\"}]", replies.toString());
    }

    @Test
    public void laterBroadcastChangesAnswersUntilOnClean() {
        sendBattery(57);
        BatteryManager module = new BatteryManager(new UZWebView(app));
        sendBattery(80);
        assertEquals("[{\"level\":80}]", level(module));

        module.onClean();
        // With no receiver left, the broadcast of level 20 reaches nothing, so the module keeps
        // answering 80.
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)));
        sendBattery(20);
        assertEquals("[{\"level\":80}]", level(module));
    }
}
