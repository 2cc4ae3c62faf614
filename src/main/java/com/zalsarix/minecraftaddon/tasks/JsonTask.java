/*
 * Null-tolerant getters over org.json shared by the parsing tasks. A null object or array, or an
 * index at or past the end, yields "" from getString, false from getBoolean and null from the
 * others, so parsers can chain lookups without their own checks.
 */
package com.zalsarix.minecraftaddon.tasks;

import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

abstract class JsonTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    String getString(JSONObject json, String key) {
        return json != null ? json.optString(key) : "";
    }

    JSONObject getObject(JSONArray array, int position) {
        return (array != null && position < array.length()) ? array.optJSONObject(position) : null;
    }

    String getStringAt(JSONArray array, int position) {
        return (array != null && position < array.length()) ? array.optString(position) : null;
    }

    JSONObject getObjectField(JSONObject json, String key) {
        return json != null ? json.optJSONObject(key) : null;
    }

    JSONArray getArray(JSONObject json, String key) {
        return json != null ? json.optJSONArray(key) : null;
    }

    boolean getBoolean(JSONObject json, String key) {
        return json != null && json.optBoolean(key);
    }
}
