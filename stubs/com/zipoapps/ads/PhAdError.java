// Stand-in for the zipoapps Premium Helper ad error com.zipoapps.ads.PhAdError.
package com.zipoapps.ads;

public class PhAdError {
    private final int code;
    private final String message;

    public PhAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
