/*
 * Exposes the screen's display metrics to callers, one value per method. The constructor fetches
 * the metrics object from the context's resources. Each jsmethod_ method reads one field from that
 * object, wraps it in a single-key JSON object and passes it to the module context's success call.
 */
package com.dorrobex.displayInfo;

import android.util.DisplayMetrics;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

public class DisplayInfo extends UZModule {
    /**
     * Fetched once in the constructor and shared by every getter; no getter fetches it again.
     */
    private DisplayMetrics displayMetrics;

    public DisplayInfo(UZWebView webView) {
        super(webView);
        displayMetrics = getContext().getResources().getDisplayMetrics();
    }

    public void jsmethod_getDensity(UZModuleContext moduleContext) {
        JSONObject retObj = new JSONObject();
        try {
            // density is a float, so it goes through the double overload of put, which throws
            // JSONException for NaN or infinite values; e.g. a density of 2.0 yields
            // {"density":2.0}.
            retObj.put("density", displayMetrics.density);
            // success is reached only if put succeeded, so on a JSON failure the caller gets no
            // reply at all, only a printed stack trace.
            moduleContext.success(retObj, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void jsmethod_getDensityDpi(UZModuleContext moduleContext) {
        JSONObject retObj = new JSONObject();
        try {
            // densityDpi is an int, e.g. 320 gives {"densityDpi":320}.
            retObj.put("densityDpi", displayMetrics.densityDpi);
            moduleContext.success(retObj, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void jsmethod_getHeightPixels(UZModuleContext moduleContext) {
        JSONObject retObj = new JSONObject();
        try {
            retObj.put("heightPixels", displayMetrics.heightPixels);
            moduleContext.success(retObj, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void jsmethod_getScaledDensity(UZModuleContext moduleContext) {
        JSONObject retObj = new JSONObject();
        try {
            retObj.put("scaledDensity", displayMetrics.scaledDensity);
            moduleContext.success(retObj, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void jsmethod_getWidthPixels(UZModuleContext moduleContext) {
        JSONObject retObj = new JSONObject();
        try {
            retObj.put("widthPixels", displayMetrics.widthPixels);
            moduleContext.success(retObj, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void jsmethod_getXdpi(UZModuleContext moduleContext) {
        JSONObject retObj = new JSONObject();
        try {
            retObj.put("xdpi", displayMetrics.xdpi);
            moduleContext.success(retObj, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public void jsmethod_getYdpi(UZModuleContext moduleContext) {
        JSONObject retObj = new JSONObject();
        try {
            retObj.put("ydpi", displayMetrics.ydpi);
            moduleContext.success(retObj, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
