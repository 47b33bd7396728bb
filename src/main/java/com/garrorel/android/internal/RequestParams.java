package com.garrorel.android.internal;

import java.util.HashMap;
import java.util.Map;

/**
 * The extra parameters of an ad request, copied when the request is made.
 */
abstract class RequestParams {
    final HashMap<String, String> params;

    RequestParams(Map<String, String> params) {
        this.params = params == null ? null : new HashMap<String, String>(params);
    }
}
