package app.ads;

import java.util.Map;

/** Makes the form fields of a request. */
public interface RequestParams {
    Map<String, Object> buildParams();
}
