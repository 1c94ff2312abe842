package app.ads;

import org.json.JSONObject;

/** Hears a priority-list request: the placement mapping (fresh from the server or not), or the error. */
public interface PriorityCallback {
    void onPriorityData(JSONObject pidMapping, boolean fromServer);

    void onPriorityError(RequestError error, boolean successful);
}
