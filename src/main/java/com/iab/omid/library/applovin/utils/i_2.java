/*
 * Forwards script-bridge calls for a WebView to WebMessageBridge: the four-argument overload
 * attaches a script with allowed origins and a callback, and the two-argument one detaches it.
 */
package com.iab.omid.library.applovin.utils;

import android.webkit.WebView;

import java.util.Set;

import webkit.WebMessageBridge;

public class i_2
{
    public void a(WebView webView, String script)
    {
        WebMessageBridge.detach(webView, script);
    }

    public void a(WebView webView, String script, Set<String> allowedOrigins, WebMessageBridge.Callback callback)
    {
        WebMessageBridge.attach(webView, script, allowedOrigins, callback);
    }
}
