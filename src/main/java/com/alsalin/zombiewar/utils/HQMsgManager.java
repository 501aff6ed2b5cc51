/*
 * Posts form-encoded data to the game server and, for the token request only, hands the reply to a
 * listener. The report methods queue their map and drop the reply. getToken and send both go
 * through post, which builds the form, reads the base address from the SDK settings on every call,
 * logs any failure and returns null for it. Nothing is retried.
 */
package com.alsalin.zombiewar.utils;

import android.util.Log;

import com.alsalin.zombiewar.HQHelperCallBack;
import com.bribenex.sdk.LoginResult;
import com.bribenex.sdk.PayParams;
import com.bribenex.sdk.SDK;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The game's link to its own server, whose address is GAME_SERVER in the channel's settings file.
 * Every request runs off the main thread, one after another in the order they were made.
 */
public class HQMsgManager {
    private static final String TAG = "HQMsgManager";

    /**
     * Created on the first getInstance call and then kept for the life of the process.
     */
    private static HQMsgManager instance = null;
    /**
     * One thread runs each queued Runnable in turn, so a report queued after getToken is posted
     * only after the token reply or its failure.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public static HQMsgManager getInstance() {
        if (instance == null) {
            instance = new HQMsgManager();
        }
        return instance;
    }

    /**
     * Asks the game server for a token for this channel sid, then answers the listener with
     * onLoginCallBack(result, token), or onLoginCallBack(null, null) when no token comes.
     */
    public void getToken(final LoginResult result, final String sid, final HQHelperCallBack listener) {
        // The map is built on the caller's thread before queuing, and result.getChannel() is read
        // now, so a null result throws here rather than on the worker.
        final Map<String, String> datas = new HashMap<String, String>();
        datas.put("sid", sid);
        datas.put("channel", result.getChannel());
        worker.execute(new Runnable() {
            @Override
            public void run() {
                // This runs on the worker thread, so the listener is also called there and not on
                // the main thread.
                String token = post("/token", datas);
                // An empty body counts the same as a failed request: a 200 reply holding only
                // whitespace becomes "" after the trim in post and takes this branch.
                if (token == null || token.isEmpty()) {
                    listener.onLoginCallBack(null, null);
                } else {
                    listener.onLoginCallBack(result, token);
                }
            }
        });
    }

    public void loginData(Map<String, String> datas) {
        send("/report/login", datas);
    }

    public void payData(PayParams payParams) {
        Map<String, String> datas = new HashMap<String, String>();
        // Numbers go as decimal text. A String getter that returns null leaves its key out of the
        // form, since post skips null values.
        datas.put("price", String.valueOf(payParams.getPrice()));
        datas.put("buyNum", String.valueOf(payParams.getBuyNum()));
        datas.put("productId", payParams.getProductId());
        datas.put("productName", payParams.getProductName());
        datas.put("exchangeRate", payParams.getExchangeRate());
        datas.put("orderId", payParams.getOrderId());
        datas.put("serverId", payParams.getServerId());
        datas.put("serverName", payParams.getServerName());
        datas.put("roleId", payParams.getRoleId());
        datas.put("roleLevel", String.valueOf(payParams.getRoleLevel()));
        datas.put("roleName", payParams.getRoleName());
        datas.put("vipLevel", String.valueOf(payParams.getVipLevel()));
        datas.put("extension", payParams.getExtension());
        send("/report/pay", datas);
    }

    public void payCallBack(Map<String, String> datas) {
        send("/report/paycallback", datas);
    }

    /**
     * Only the map's entries are sent; the code argument is not added to the form.
     */
    public void onDatas(int code, Map<String, String> datas) {
        send("/report/result", datas);
    }

    /**
     * The reply body and any failure are only logged inside post; no caller sees them.
     */
    private void send(final String path, final Map<String, String> datas) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                post(path, datas);
            }
        });
    }

    /**
     * Posts the entries as a form. Gives the body of a 200 answer, or null once a failure is logged.
     */
    private static String post(String path, Map<String, String> datas) {
        try {
            StringBuilder form = new StringBuilder();
            // Pairs with a null value are dropped, and only the first kept pair goes without a
            // leading '&'; for example {sid=7, channel=null} becomes "sid=7".
            for (Map.Entry<String, String> entry : datas.entrySet()) {
                if (entry.getValue() != null) {
                    form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                }
            }
            // The base address is read on every request, and the path is joined to it by plain
            // concatenation.
            String server = SDK.getInstance().getSDKParams().getString("GAME_SERVER");
            HttpURLConnection connection = (HttpURLConnection) new URL(server + path).openConnection();
            // Connect and read each give up after 5 seconds, throwing an IOException that the
            // catch below turns into null.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // Enabling output makes the request a POST once the body stream is opened.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // Reading the status sends the request and waits for the reply. Any status but 200,
            // including other 2xx codes, is logged and gives null.
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, path + " answered " + code);
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // Copies the reply in 1 KB chunks until the stream ends.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            // Decoded as UTF-8 and trimmed, so a trailing newline never reaches getToken.
            return body.toString("UTF-8").trim();
        } catch (IOException e) {
            Log.e(TAG, path + " failed: " + e);
            return null;
        }
    }
}
