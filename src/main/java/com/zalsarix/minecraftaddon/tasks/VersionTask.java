/*
 * Parses a version JSON string in the background into a ModInfo and returns it to a
 * VersionListener on the UI thread, together with the showDialog flag given at construction.
 * Missing keys become empty strings; a string that does not parse as a JSON object gives the
 * listener null.
 */
package com.zalsarix.minecraftaddon.tasks;

import com.zalsarix.minecraftaddon.model.ModInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionTask extends JsonTask {

    private VersionListener listener;

    /**
     * Not read here, only passed through to onDbLoaded.
     */
    private boolean showDialog;

    public VersionTask(VersionListener listener, boolean showDialog) {
        this.listener = listener;
        this.showDialog = showDialog;
    }

    protected ModInfo parseVersion(String... params) {
        try {
            JSONObject json = new JSONObject(params[0]);
            ModInfo modInfo = new ModInfo();
            modInfo.setMarketId(getString(json, "market_id"));
            modInfo.setUpdateMessage(getString(json, "update_message"));
            modInfo.setUpdateTitle(getString(json, "update_title"));
            modInfo.setVersion(getString(json, "version"));
            modInfo.setGifLink(getString(json, "gif_link"));

            return modInfo;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void deliver(ModInfo result) {
        super.onPostExecute(result);

        // modInfo is null when parsing failed.
        listener.onDbLoaded(result, showDialog);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // params[0] must be the JSON text; the raw AsyncTask signature requires the cast.
        return parseVersion((String)params[0]);
    }

    @Override
    protected void onPostExecute(Object o) {
        deliver((ModInfo)o);
    }

    public interface VersionListener {

        void onDbLoaded(ModInfo modInfo, boolean showDialog);
    }
}
