// Stand-in for the host engine's script call: success hands the reply to the script's callback.
package com.uzmap.pkg.uzcore.uzmodule;

import java.util.function.Consumer;

import org.json.JSONObject;

public class UZModuleContext {
    private final Consumer<JSONObject> callback;

    public UZModuleContext(Consumer<JSONObject> callback) {
        this.callback = callback;
    }

    /** delete tells the host whether the callback may be dropped after this reply. */
    public void success(JSONObject ret, boolean delete) {
        callback.accept(ret);
    }
}
