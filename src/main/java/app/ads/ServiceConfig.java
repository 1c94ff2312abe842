/*
 * Parses one service's JSON into an id, a group, a plan and a list of typed config entries;
 * subclasses turn each array element into a TConfig through parseConfig. The static create and
 * createFromString build an instance from its class and run parse, printing and absorbing JSON or
 * instantiation failures. Only the first parsed entry is exposed, through getFirstConfig.
 */
package app.ads;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public abstract class ServiceConfig<TConfig extends ConfigItem> {
    private int id;
    private int groupId;
    private int planId;
    private ArrayList<TConfig> configs;

    public static <T extends ServiceConfig> T create(int id, JSONObject json,
                                                 Class<T> klass) {
        T r = null;
        try {
            r = klass.newInstance();
            // The boolean from parse is not checked, so an instance is returned even when parsing
            // stopped at a bad element.
            r.parse(id, json);
        } catch (InstantiationException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return r;
    }

    public static <T extends ServiceConfig> T createFromString(int id, String json,
                                                           Class<T> klass) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e1) {
            ThrowableExtension.printStackTrace(e1);
            return null;
        }
        return create(id, jsonObject, klass);
    }

    public int getId() {
        return id;
    }


    public int getGroupId() {
        return groupId;
    }

    public int getPlanId() {
        return planId;
    }

    public TConfig getFirstConfig() {
        return configs != null && configs.size() > 0 ? configs.get(0) : null;
    }


    @Override
    public String toString() {
        return "id:" + id + ",groupID:" + groupId + ",planId：" + planId;
    }

    public boolean parse(int id, JSONObject json) {
        if (json == null) {
            return false;
        }
        boolean r = false;
        this.id = id;
        try {
            groupId = json.optInt("group_id", 0);
            planId = json.optInt("plan_id", 0);
            JSONArray configArray = json.optJSONArray("configs");
            if (configArray != null) {
                // Example: id 5 with {"group_id":3,"plan_id":7,"configs":[{...},{...}]} gives
                // groupId 3, planId 7 and two entries. A missing or empty array leaves configs as
                // it was, which is null on a fresh instance.
                int count = configArray.length();
                if (count > 0) {
                    ArrayList<TConfig> tempConfigs = new ArrayList<TConfig>(count);
                    for (int i = 0; i < count; i++) {
                        JSONObject configJSON = configArray.getJSONObject(i);
                        if (configJSON != null) {
                            TConfig config = parseConfig(configJSON);
                            tempConfigs.add(config);
                        }
                    }
                    // The list is swapped in only after every element has parsed. A JSONException
                    // from a non-object element therefore leaves configs unchanged, while groupId
                    // and planId are already updated.
                    configs = tempConfigs;
                }
            }
            r = true;
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return r;
    }

    protected abstract TConfig parseConfig(JSONObject json);
}
