/*
 * Receives the game SDK's results and turns them into Lua calls and reports to HQMsgManager. Each
 * Lua reply is posted to the GL thread through HelloLua, uses a handle stored by HQHelper, and is
 * followed by releasing that handle and setting it to 0. For exit, logout and pay, SDK status 1
 * becomes "0" for Lua and any other status becomes "1". Login takes two steps: onLoginResult
 * passes the result and this listener to HQMsgManager.getToken, and onLoginCallBack takes a result
 * with a token, replies to Lua, schedules the anti-addiction query and reports the login data. The
 * IP helpers supply the device address used in the login reply.
 */
package com.alsalin.zombiewar;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.bribenex.sdk.ISDKListener;
import com.bribenex.sdk.LoginResult;
import com.alsalin.zombiewar.utils.HQMsgManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class HQHelperCallBack implements ISDKListener {
    private static final String TAG = "FSDKListener";

    @Override
    public void initCallBack(int status, String msg) {

    }

    /**
     * Answers exitCallback on the GL thread, "0" for status 1 and "1" for any other, then
     * finishes the activity for any status.
     */
    @Override
    public void exitGameCallBack(int status, String msg) {
        HelloLua.instance().runOnGLThread(status == 1 ? new HQHelperCallBackExitSuccess(this) : new HQHelperCallBackExitFailure(this));
        //接入方自行处理，可能是关闭进程或其他
        Log.e("killprocess", "kill current process");
        // finish() follows right after the post, so the Lua reply is only queued when the activity
        // starts to finish.
        HelloLua.instance().finish();
    }

    @Override
    public void antiAddictionCallBack(int status, String msg) {
        Log.d(TAG, "code=" + String.valueOf(status) + ";msg=" + msg);
        // The status becomes HQHelper.addictState; only AddictState_NONAGE (101) starts the
        // reminder thread.
        HQHelper.handleAntiAddiction(status);
    }



    public void onLoginCallBack(LoginResult loginInfo, final String token) {
        // A null loginInfo answers Lua with "1" and returns before the HQMsgManager report;
        // otherwise Lua gets the joined fields and HQMsgManager gets a map.
        if (loginInfo != null) {
            Log.d(TAG, loginInfo.toString());
            //将登录结果回传给Lua层
            // Lua calls must run on the GL thread, hence runOnGLThread.
            HelloLua.instance().runOnGLThread(new Runnable() {
                @Override
                public void run() {

                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(HQHelper.loginCallback, "0," + loginInfo.getSid() + "," + token+","+loginInfo.getChannel()+","+getLocalIP());
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(HQHelper.loginCallback);
                    HQHelper.loginCallback = 0;
                }
            });

            //登陆成功，启动防沉迷查询
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try{
                        // Waits 5000 ms on its own thread, so neither the caller nor the GL thread
                        // is held up, then asks for the anti-addiction status; an interrupt only
                        // ends the wait early.
                        Thread.sleep(5000);
                    }catch(InterruptedException e){
                        e.printStackTrace();
                    }
                    HQHelper.doSdkAntiAddictionQuery();
                }
            }).start();
        } else {
            HelloLua.instance().runOnGLThread(new Runnable() {
                @Override
                public void run() {

                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(HQHelper.loginCallback, "1");
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(HQHelper.loginCallback);
                    HQHelper.loginCallback = 0;
                }
            });
            return;
        }
        // Reached only on success; besides sid, channel and token, the map carries the expansion
        // field, which the Lua reply leaves out.
        Map<String, String> datas = new HashMap<String, String>();
        datas.put("sid", loginInfo.getSid());
        datas.put("channel", loginInfo.getChannel());
        datas.put("expansion", loginInfo.getExpansion());
        datas.put("accessToken", token);
        HQMsgManager.getInstance().loginData(datas);
    }


    @Override
    public void logoutCallBack(int status, String msg) {
        Log.d("logoutcallback", "logoutcallback log 1");
        // HQHelper.logout stores a handle; when none is stored, the result goes to the global Lua
        // function logoutFromUserCenter with the same "0" or "1" code.
        if (status == 1) {
            Log.d("logoutcallback", "logoutcallback log 2");
            Log.d(TAG, String.valueOf(status));
            Log.d("logoutcallback", "logoutcallback log 3");
            HelloLua.instance().runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Log.d("logoutcallback", "logoutcallback log 4");
                    if (HQHelper.logoutCallback != 0) {
                        Log.d("logoutcallback", "logoutcallback log 5");
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(HQHelper.logoutCallback, "0");
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(HQHelper.logoutCallback);
                        HQHelper.logoutCallback = 0;
                        Log.d("logoutcallback", "logoutcallback log 6");
                    } else {
                        Log.d("logoutcallback", "logoutcallback log 7");
                        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("logoutFromUserCenter", "0");
                        Log.d("logoutcallback", "logoutcallback log 8");
                    }
                }
            });


        } else {
            Log.d("logoutcallback", "logoutcallback log 10");
            HelloLua.instance().runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Log.d("logoutcallback", "logoutcallback log 11");
                    if (HQHelper.logoutCallback != 0) {
                        Log.d("logoutcallback", "logoutcallback log 12");
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(HQHelper.logoutCallback, "1");
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(HQHelper.logoutCallback);
                        HQHelper.logoutCallback = 0;
                        Log.d("logoutcallback", "logoutcallback log 13");
                    } else {
                        Log.d("logoutcallback", "logoutcallback log 14");
                        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("logoutFromUserCenter", "1");
                        Log.d("logoutcallback", "logoutcallback log 15");
                    }
                }
            });
        }
        Log.d("logoutcallback", "logoutcallback log 16");
    }

    @Override
    public void payCallBack(int status, String msg, String extension) {
        // The extension string goes to HQMsgManager under the key "data".
        Log.d(TAG, "code=" + String.valueOf(status) + ";msg=" + msg);

        // Status 1 answers Lua with "0", any other with "1", and the handle is released. Every
        // status, with msg and extension, goes to HQMsgManager.
        if (1 == status) {
            //支付成功，通知Lua层
            HelloLua.instance().runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(HQHelper.payCallback, "0");
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(HQHelper.payCallback);
                    HQHelper.payCallback = 0;
                }
            });
        } else {
            HelloLua.instance().runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(HQHelper.payCallback, "1");
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(HQHelper.payCallback);
                    HQHelper.payCallback = 0;
                }
            });
        }
        // The map is built on the calling thread while the Lua reply is still queued, so
        // HQMsgManager may see the result before Lua does.
        Map<String, String> datas = new HashMap<String, String>();
        datas.put("status", String.valueOf(status));
        datas.put("msg", msg);
        datas.put("data", extension);
        HQMsgManager.getInstance().payCallBack(datas);
    }


    @Override
    public void onLoginResult(LoginResult loginInfo) {
        // A null result is dropped without any log or reply.
        if (loginInfo != null) {
            Log.d(TAG, loginInfo.toString());
        } else {
            return;
        }

        // The listener itself goes to HQMsgManager only here, together with the result and its
        // SID.
        HQMsgManager.getInstance().getToken(loginInfo,loginInfo.getSid(),HQHelperCallBack.this);

    }



    @Override
    public void onResult(int state, String msg) {
        Log.d(TAG, "code=" + String.valueOf(state) + ";msg=" + msg);
        // HQMsgManager gets the state twice: as the int argument and as the string "code" in the
        // map.
        Map<String, String> datas = new HashMap<String, String>();
        datas.put("code", String.valueOf(state));
        datas.put("msg", msg);
        HQMsgManager.getInstance().onDatas(state, datas);
    }


    private static String getWifiIP() {
        WifiManager wifiMgr = (WifiManager) HelloLua.instance().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
        int ip = wifiInfo.getIpAddress();
        return intToIp(ip);
    }

    /**
     * Reads the low byte first. Example: 0x0501A8C0 gives 192.168.1.5. In the last term >> binds
     * tighter than &, and the mask removes the sign bits that the arithmetic shift copies in.
     */
    private static String intToIp(int i) {
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    /**
     * Returns the first address that is not a loopback address, in interface order, and it may be
     * IPv6; returns null when none is found or the listing throws SocketException.
     */
    private static String getGPRSIP() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            // 遍历所用的网络接口
            while (en.hasMoreElements()) {
                NetworkInterface nif = en.nextElement();//得到每一个网络接口绑定的所有ip
                Enumeration<InetAddress> inet = nif.getInetAddresses();
                // 遍历每一个接口绑定的所有ip
                while (inet.hasMoreElements()) {

                    InetAddress ip = inet.nextElement();

                    if (!ip.isLoopbackAddress()) {
                        return ip.getHostAddress();
                    }

                }
            }
        } catch (SocketException e) {
            Log.e("WifiPreference IpAddress", e.toString());
        }
        return null;
    }

    public static String getLocalIP() {
        String ipaddress = "";
        WifiManager mWifiManager = (WifiManager) HelloLua.instance().getSystemService(Context.WIFI_SERVICE);
        // isWifiEnabled says only that Wi-Fi is switched on, not that it is connected, so an
        // enabled radio with no connection still takes the Wi-Fi path.
        if (mWifiManager.isWifiEnabled()) {// 判断wifi是否开启
            Log.d("getip", "get wifi ip.");
            ipaddress = getWifiIP();
        } else {
            Log.d("getip", "get gprs ip.");
            ipaddress = getGPRSIP();
        }

        return ipaddress;
    }
}
