// Stand-in for the host engine's page view: the modules only need the Context it was made on.
package com.uzmap.pkg.uzcore;

import android.content.Context;
import android.webkit.WebView;

public class UZWebView extends WebView {
    public UZWebView(Context context) {
        super(context);
    }
}
