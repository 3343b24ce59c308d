/*
 * Connects a MainView to the user-info endpoint: load wraps a background HTTP call in showLoading
 * and hideLoading and passes its single-string result back through the main-looper handler.
 * Success passes a freshly constructed, empty bean, and nothing from the response body is read;
 * failure passes the server's msg or the exception's text.
 */
package com.sylavia.expressassistant.presenter;

import android.os.Handler;
import android.os.Looper;

import com.sylavia.expressassistant.R;
import com.sylavia.expressassistant.base.BaseApplication;
import com.sylavia.expressassistant.beans.MeInofoBean;
import com.sylavia.expressassistant.contract.ViewContract;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class MainPresenter {
    private final ViewContract.MainView view;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MainPresenter(ViewContract.MainView view) {
        this.view = view;
    }

    /**
     * Asks the server at R.string.server_url for the user's info off the main thread; the answer,
     * or the server's message or the failure, reaches the view on the main thread.
     */
    public void load(final String token) {
        view.showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String error = requestUserInfo(token);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoading();
                        if (error == null) {
                            view.showUserInfo(new MeInofoBean());
                        } else {
                            view.showError(error);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Returns null when the server accepts the token, else what went wrong.
     */
    private static String requestUserInfo(String token) {
        try {
            String server = BaseApplication.getInstance().getString(R.string.server_url);
            HttpURLConnection connection =
                    (HttpURLConnection) new URL(server + "user/info").openConnection();
            // Without a saved token the header is left out, not sent empty.
            if (token != null) {
                connection.setRequestProperty("token", token);
            }
            // Only 200 counts as acceptance; any other status, other 2xx codes included, is read
            // as an error body.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return null;
            }
            // The \\A delimiter makes next() return the whole error body as one token; a body
            // without a msg field makes getString throw into the catch.
            String body = new Scanner(connection.getErrorStream(), "UTF-8").useDelimiter("\\A").next();
            return new JSONObject(body).getString("msg");
        } catch (Exception e) {
            // Failures such as a refused connection become the exception's toString, so the view
            // gets text naming the exception class.
            return e.toString();
        }
    }
}
