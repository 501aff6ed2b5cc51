/*
 * Connects the Cocos2d-x Lua layer to the game SDK and runs a play-time reminder for under-age
 * players. Each public static action stores the Lua function handle it is given in a static field,
 * then posts the SDK call to the SDK main thread. HQHelperCallBack later reads that field, calls
 * Lua, releases the handle and sets it back to 0. Only one handle is held per action, so a second
 * call made before the answer replaces the first. The lifecycle methods forward to SDK and start
 * or stop the notice thread, which runs only while addictState is AddictState_NONAGE.
 */
package com.alsalin.zombiewar;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.bribenex.sdk.PayParams;
import com.bribenex.sdk.SDK;
import com.bribenex.sdk.components.FPay;
import com.bribenex.sdk.components.FUser;
import com.alsalin.zombiewar.utils.HQMsgManager;

public class HQHelper {
    /**
     * Lua function handles from Cocos2dxLuaJavaBridge; 0 means no reply is pending, which
     * logoutCallBack checks for.
     */
    public static int payCallback = 0;
    public static int exitCallback = 0;
    public static int loginCallback = 0;
    public static int logoutCallback = 0;

    /**
     * Status codes stored by handleAntiAddiction; only AddictState_NONAGE changes behaviour.
     */
    public static final int AddictState_UNREGISTERED = 103;
    public static final int AddictState_NONAGE = 101;
    public static final int AddictState_ADULT = 102;

    /**
     * Marked volatile because the notice thread reads both fields while lifecycle methods on
     * another thread write them.
     */
    private static volatile Thread noticeThread = null;
    private static volatile boolean noticeStopped = false;
    /**
     * Starts as ADULT, so no notice thread runs until a NONAGE status arrives.
     */
    private static int addictState = AddictState_ADULT;
    /**
     * Set once when the class loads and never reset, so pausing and resuming does not restart the
     * 3-hour count.
     */
    private static long gameBeginTime = System.currentTimeMillis();

    /**
     * Stopping, pausing and destroying all end the notice thread, so a game in the background
     * shows no reminders.
     */
    public void onStop() {
        SDK.getInstance().onStop();
        stopAntiAddictThread();
    }

    /**
     * Both resume paths restart the notice thread; startAntiAddictThread ignores the call unless
     * the state is NONAGE and no thread is held.
     */
    public void onResume() {
        SDK.getInstance().onResume();
        startAntiAddictThread();
    }

    public void onRestart() {
        SDK.getInstance().onRestart();
        startAntiAddictThread();
    }


    public void onPause() {
        stopAntiAddictThread();
        SDK.getInstance().onPause();
    }


    public void onNewIntent(Intent intent) {
        SDK.getInstance().onNewIntent(intent);
    }

    public void onDestroy() {
        Log.d("HQHelper", "onDestroy 1");
        SDK.getInstance().onDestroy();
        Log.d("HQHelper", "onDestroy 2");
        stopAntiAddictThread();

    }


    /**
     * Registers HQHelperCallBack as the SDK listener before SDK init, so every SDK result handled
     * below arrives in that class.
     */
    public void init(Activity activity) {
        SDK.getInstance().setSDKListener(new HQHelperCallBack());
        SDK.getInstance().init(activity);


    }


    /**
     * HQHelperCallBack calls this five seconds after a successful login; its antiAddictionCallBack
     * passes any status it receives to handleAntiAddiction.
     */
    public static void doSdkAntiAddictionQuery() {
        SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                FUser.getInstance().doSdkAntiAddictionQuery();
            }
        });
    }

    public static void exitGame(int callback) {
        exitCallback = callback;
        SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                FUser.getInstance().exit();
            }
        });
    }

    /**
     * Example: 101 stores NONAGE and starts the thread; 102 or 103 is only stored.
     */
    public static void handleAntiAddiction(int state) {
        addictState = state;

        switch (state) {
            case AddictState_NONAGE:
                startAntiAddictThread();
                break;
            case AddictState_ADULT:
                break;
        }
    }

    /**
     * Runs on the activity UI thread through HelloLua rather than on the SDK main thread, as
     * showFloat does.
     */
    public static void hideFloat() {
        HelloLua.instance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FUser.getInstance().hide();
            }
        });
    }

    public static void login(int callback) {
        loginCallback = callback;
        SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Log.i("hellolua","wojingqule");
                FUser.getInstance().login();
            }
        });
    }

    public static void logout(int callback) {
        logoutCallback = callback;
        SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                FUser.getInstance().logout();
            }
        });

    }

    public static void pay(final int price, final int num, final String productid, final String productname,
                           final String rate, final String orderid, final String serverid, final String servername,
                           final String roleid, final int rolelv, final String rolename, final int viplv,
                           final String ext, final int callback) {
        // Stored before posting because payCallBack reads HQHelper.payCallback; if FPay has no pay
        // component, nothing answers this handle.
        payCallback = callback;
        SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                PayParams payParams = new PayParams();
                payParams.setPrice(price);
                payParams.setBuyNum(num);
                payParams.setProductId(productid);
                payParams.setProductName(productname);
                payParams.setExchangeRate(rate);
                payParams.setOrderId(orderid);
                payParams.setServerId(serverid);
                payParams.setServerName(servername);
                payParams.setRoleId(roleid);
                payParams.setRoleLevel(rolelv);
                payParams.setRoleName(rolename);
                payParams.setVipLevel(viplv);
                payParams.setExtension(ext);

                // HQMsgManager receives the same params first, then FPay sends them; FPay skips
                // the request when its init() has not built a component.
                HQMsgManager.getInstance().payData(payParams);
                FPay.getInstance().pay(payParams);
            }

        });
    }

    public static void showFloat() {
        HelloLua.instance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FUser.getInstance().show();
            }
        });
    }


    //启动半小时通告一次防沉迷线程，记录游戏总时间
    public static void startAntiAddictThread() {
        // The null check keeps a second thread from starting while one is held; after a stop drops
        // the reference, a new start may create a thread while the old one is still in its last
        // sleep.
        if (addictState == AddictState_NONAGE && noticeThread == null) {
            noticeStopped = false;
            noticeThread = new Thread(new Runnable() {
                @Override
                public void run() {

                    // The half-hour window restarts with each new thread, so every resume begins a
                    // fresh 30-minute wait.
                    long lastCheckTime = System.currentTimeMillis();
                    // Polls every 300 ms and ends once noticeStopped is seen true or a stop has
                    // dropped this thread for a newer one.
                    while (!noticeStopped && noticeThread == Thread.currentThread()) {
                        // 1000 * 1800 ms is 30 minutes; the test is strict, so a window closes
                        // only after more than 30 minutes have passed.
                        long now = System.currentTimeMillis();
                        //距上次检查超过半小时则通告
                        if (now - lastCheckTime > 1000 * 1800) {
                            // Moving lastCheckTime only when a window closes keeps checks 30
                            // minutes apart. The next test uses 1000 * 10800 ms, 3 hours from
                            // class load: if the thread runs from the start, checks fall just
                            // after 30, 60 and later minute marks, and the sixth, just past 180,
                            // is the first to post the toast.
                            lastCheckTime = now;
                            //游戏时间至少180分钟
                            if (now - gameBeginTime >= 1000 * 10800) {
                                //通告游戏已满3小时，建议玩家下线休息
                                HelloLua.instance().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A Toast must be shown from the UI thread, which is why
                                        // it is posted there.
                                        Toast.makeText(HelloLua.instance(), R.string.anti_addict, Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        }
                        // An interrupt is only logged; the loop then checks its exit conditions
                        // again.
                        try {
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            noticeThread.start();
        }
    }


    /**
     * Only sets the flag and drops the reference. The running loop exits at its next check, even
     * when a later start has already created a new thread.
     */
    private static void stopAntiAddictThread() {
        noticeStopped = true;
        if (noticeThread != null) {
            noticeThread = null;
        }
    }


}
