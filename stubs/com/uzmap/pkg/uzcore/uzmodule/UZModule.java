// Stand-in for the host engine's module base class: it gives a module its page's Context.
package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;

import com.uzmap.pkg.uzcore.UZWebView;

public class UZModule {
    protected Context mContext;

    public UZModule(UZWebView webView) {
        mContext = webView.getContext();
    }

    public Context getContext() {
        return mContext;
    }

    /** The host calls this when the page closes. */
    protected void onClean() {
    }
}
