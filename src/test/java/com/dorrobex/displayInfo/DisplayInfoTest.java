/*
 * Tests the display module under Robolectric on a fixed screen, with every reply the module hands
 * to its script callback gathered in one list. The first test expects each getter to answer
 * exactly once, in call order, with a one-key object. The second expects a value JSON cannot hold
 * to produce no reply while other calls still answer.
 */
package com.dorrobex.displayInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * xhdpi gives density 2, so the 400x800dp screen is 800x1600 pixels at 320 dpi, the numbers the
 * first test expects.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
public class DisplayInfoTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<JSONObject> replies = new ArrayList<>();
    /**
     * replies::add puts each success reply in replies in arrival order, so toString shows the
     * whole call sequence.
     */
    private final UZModuleContext moduleContext = new UZModuleContext(replies::add);

    @Test
    public void eachCallAnswersOnceWithItsScreenField() {
        DisplayInfo module = new DisplayInfo(new UZWebView(app));
        module.jsmethod_getDensity(moduleContext);
        module.jsmethod_getDensityDpi(moduleContext);
        module.jsmethod_getHeightPixels(moduleContext);
        module.jsmethod_getScaledDensity(moduleContext);
        module.jsmethod_getWidthPixels(moduleContext);
        module.jsmethod_getXdpi(moduleContext);
        module.jsmethod_getYdpi(moduleContext);

        assertEquals("[{\"density\":2}, {\"densityDpi\":320}, {\"heightPixels\":1600}, "
                + "{\"scaledDensity\":2}, {\"widthPixels\":800}, {\"xdpi\":320}, {\"ydpi\":320}]",
                replies.toString());
    }

    @Test
    public void fieldThatJsonRefusesGetsNoReply() {
        // org.json refuses NaN numbers, so getDensity is expected to send nothing rather than
        // throw out of the call.
        app.getResources().getDisplayMetrics().density = Float.NaN;
        DisplayInfo module = new DisplayInfo(new UZWebView(app));
        module.jsmethod_getDensity(moduleContext);
        assertTrue(replies.isEmpty());
        module.jsmethod_getDensityDpi(moduleContext);
        assertEquals(1, replies.size());
    }
}
