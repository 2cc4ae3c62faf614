/*
 * Checks network reachability off the main thread by opening an HTTP connection to a fixed
 * address, then reports the result to a ConnectivityListener. doInBackground makes the request and
 * yields true only for a 200 response. onPostExecute receives that Boolean on the UI thread and
 * calls exactly one of the two listener methods.
 */
package com.zalsarix.minecraftaddon.connectivity;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class InternetChecker extends AsyncTask<Void, Void, Boolean> {

    private ConnectivityListener listener;

    public InternetChecker(ConnectivityListener listener) {
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            HttpURLConnection urlc = (HttpURLConnection) (
                    new URL("http://www.google.com").openConnection());
            urlc.setRequestProperty("User-Agent", "Test");
            urlc.setRequestProperty("Connection", "close");
            // Limits only the connect phase to 1500 ms; a timeout raises an IOException, so the
            // catch below turns it into false.
            urlc.setConnectTimeout(1500);
            urlc.connect();
            return (urlc.getResponseCode() == 200);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (result) {
            listener.onConnected();
        } else {
            listener.onDisconnected();
        }
    }

    public interface ConnectivityListener {

        void onConnected();

        void onDisconnected();
    }
}
