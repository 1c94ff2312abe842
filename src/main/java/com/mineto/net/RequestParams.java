package com.mineto.net;

import java.util.Map;

/** The form fields of an HttpRequest. */
public interface RequestParams {
    Map<String, Object> toMap();
}
