/*
 * Hosts the game's native engine and adds push messaging, a loading dialog and an in-game web page
 * overlay around it. When the activity is created, it starts push messaging and runs a one-second
 * background task that shows the dialog and then hides it. It also sizes a centred frame from the
 * screen height and forwards each later lifecycle callback to JPushInterface and hqhelper. Static
 * methods send a push alias or tags. openWebview fills the frame with a web view and an OK button,
 * and removeWebView clears the frame. startProgressing and stopProgressing route dialog changes
 * through handler.
 */
package com.alsalin.zombiewar;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.HashSet;
import java.util.Set;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class HelloLua extends Cocos2dxActivity{
	// ===========================================================
	// Constants
	// ===========================================================		
	public static final String TAG = "Orin Add Log";
	
	// 加载 lua 执行所在.so文件	
	// 如果想需要使用其他的语言来控制逻辑（eg:JavaScript），则需要更改加载的文件
	static 
	{
		// The libraries load once, when the class is first initialised; if one cannot be loaded,
		// class initialisation fails.
		System.loadLibrary("cocos2dlua");		
		System.loadLibrary("jpush164");
    }
		
	// ===========================================================
	// Fields
	// ===========================================================	
	
	private static HelloLua HelloLuaInstance=null;  // HelloLua 单例
	/**
	 * These are the message codes for handler: startProgressing sends START and stopProgressing
	 * sends END.
	 */
	protected static final int START = 0; 
	protected static final int END = 1; 

	// 取得HelloLua实例
	static public Object getInstance() { 
		// This returns the activity recorded in onCreate; before that, it constructs and stores a
		// new HelloLua.
		if(HelloLuaInstance==null)
			HelloLuaInstance=new HelloLua(); // 如果需要实例化其他的java类，也要类似这样实例化
		return HelloLuaInstance;		
	}

	// 取得 Cocos2dxActivity 实例
	static public Cocos2dxActivity instance() {
		return (Cocos2dxActivity) HelloLua.getInstance();
	}
	
	/**
	 * The task is kept so that onDestroy can cancel it.
	 */
	private MainFrameTask mMainFrameTask = null;
	/**
	 * startProgressDialog creates the dialog lazily and stopProgressDialog sets it back to null,
	 * so null means no dialog is held.
	 */
	private CustomProgressDialog progressDialog = null;

	/**
	 * This is the screen height divided by 550, and every pixel size below is multiplied by it; a
	 * screen 1100 px tall gives 2.0, so the frame becomes 1254×970.
	 */
	private double adjustScale = 1.0;
	/**
	 * activity启动后创建一个异步任务，期间显示加载进度条
	 * 
	 * @ClassName: MainFrameTask
	 * 
	 */
	public class MainFrameTask extends AsyncTask<Integer, String, Integer> {

		private HelloLua mainFrame = null;

		public MainFrameTask(HelloLua mainFrame) {
			this.mainFrame = mainFrame;
		}

		@Override
		protected Integer doInBackground(Integer... arg0) {
			// 模拟耗时操作
			try {
				// The sleep keeps the dialog up for about one second between onPreExecute and
				// onPostExecute; cancel(true) interrupts it, and onCancelled then runs instead of
				// onPostExecute.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onCancelled() {    
			// This closes the dialog when onDestroy cancels the task before the second has passed.
			stopProgressDialog();
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(Integer result) {
			// 去掉圆形进度条对话框             
			stopProgressDialog();
		};

		@Override
		protected void onPreExecute() {			
			// 开启圆形进度条对话框
			startProgressDialog();
		}
	}
    
	/**
	 * 启动进度条对话框
	 */
	private void startProgressDialog() {
		// An existing dialog is reused, so a repeated START shows the same dialog instead of
		// stacking another one.
		if(progressDialog == null){
			progressDialog = CustomProgressDialog.createDialog(this);
			progressDialog.setMessage("loading....");
		}
		progressDialog.show();
	}

	/**
	 * 结束进度条对话框
	 */
	private void stopProgressDialog() {
		if(progressDialog != null){
			progressDialog.dismiss();
			// Clearing the field makes a repeated stop do nothing, and it makes the next start
			// build a fresh dialog.
			progressDialog = null;
		}
	}
	
    /**
     * The callback only logs: code 0 counts as success, 6002 is logged at info level as a timeout,
     * and any other code is logged as an error.
     */
    private static final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs ;
            Log.d(TAG, "gotResult() called " + alias + code);
            switch (code) {
            case 0:
                logs = "Set tag and alias success";
                Log.i(TAG, logs);
                break;
            case 6002:
                logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                Log.i(TAG, logs);
                break;
            default:
                logs = "Failed with errorCode = " + code;
                Log.e(TAG, logs);
            }
            
        }
        
    };

    /**
     * This callback handles codes exactly as mAliasCallback does and is passed to setTags.
     */
    private static final TagAliasCallback mTagsCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs ;
            Log.d(TAG, "gotResult() called " + alias + code);
            switch (code) {
            case 0:
                logs = "Set tag and alias success";
                Log.i(TAG, logs);
                break;
            case 6002:
                logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                Log.i(TAG, logs);
                break;
            default:
                logs = "Failed with errorCode = " + code;
                Log.e(TAG, logs);
            }
            
        }
            
    };
    
	public static void zombieSetJPushAlias(String alias){
		Log.d(TAG, "zombieSetJPushAlias() called "+alias);
		JPushInterface.setAlias(getContext(), alias, mAliasCallback);
	}
	
	public static void zombieSetJPushTags(String tags){
		Log.d(TAG, "zombieSetJPushTags() called: "+tags);

		// Tags are separated by colons, and only the first five are sent; "a:b:c:d:e:f" sends a to
		// e. Each call replaces the tags that an earlier call sent.
		String strArray[] = tags.split(":"); 
		// Clearing the shared set first is what discards the earlier tags; because it is a
		// HashSet, repeats collapse, so "a:a:b" sends {a, b}.
		jpushTags.clear();
		// 最多取前5个标签
		for(int i=0;i<Math.min(5, strArray.length);i++){
			Log.d(TAG, "zombieSetJPushTags() called tags: "+strArray[i]);
			jpushTags.add(strArray[i]);	
		}

		JPushInterface.setTags(getContext(), jpushTags, mTagsCallback);
	}
	
	/**
	 * The set is static and shared by every call; it is initialised when the class loads, so its
	 * later declaration does not matter.
	 */
	private static final Set<String> jpushTags = new HashSet<String>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		
        JPushInterface.setDebugMode(true); 
        JPushInterface.init(this);  

		// Starting the task here shows the loading dialog while the activity comes up.
		mMainFrameTask = new MainFrameTask(this);
		mMainFrameTask.execute();
		
		// openWebview builds its views with this instance as their context, so it relies on this
		// assignment.
		HelloLuaInstance=this;
        
		// 获取窗口大小
		DisplayMetrics dm = new DisplayMetrics();    
		getWindowManager().getDefaultDisplay().getMetrics(dm);    		
		// heightPixels is an int, but dividing it by 550f gives a fractional scale instead of a
		// truncated one.
		adjustScale= (dm.heightPixels)/550f;
		
		m_webLayout=new FrameLayout(this);
		// openWebview adds its views into this frame, so the frame must exist before the first
		// openWebview call.
		FrameLayout.LayoutParams r = new FrameLayout.LayoutParams((int)(627*adjustScale),(int)(485*adjustScale));
		r.gravity = Gravity.CENTER;		
		addContentView(m_webLayout,r);

		// Every lifecycle override below forwards to this helper.
		hqhelper = new HQHelper();
		hqhelper.init(this);
	
		// The screen stays on while this window is visible.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

	}

	public Cocos2dxGLSurfaceView onCreateGLSurfaceView() {
		// The base activity asks this method for its GL view, and returning LuaGLSurfaceView gives
		// the game its back-key behaviour.
		return new LuaGLSurfaceView(this);
	}
	
	@Override
	protected void onDestroy(){
		Log.d("HelloLua","onDestroy 1");
		
		// The dialog is dismissed and the task is cancelled before super.onDestroy, so neither
		// outlives the window.
		stopProgressDialog();
		if (mMainFrameTask != null && !(mMainFrameTask.isCancelled()))
			mMainFrameTask.cancel(true);
		Log.d("HelloLua","onDestroy 2");
		hqhelper.onDestroy();		
		Log.d("HelloLua","onDestroy 3");
		super.onDestroy();
		
		// Exiting ends the whole process, so static state such as HelloLuaInstance and jpushTags
		// starts fresh on the next launch.
		System.exit(0);
	}
	
	@Override
    protected void onPause() {
        super.onPause();
        
        JPushInterface.onPause(this);
        hqhelper.onPause();
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        
        JPushInterface.onResume(this);
        hqhelper.onResume();
	}
	
	@Override
	protected void onStop() {		
		hqhelper.onStop();		
		super.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		hqhelper.onRestart();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		hqhelper.onNewIntent(intent);
	}
	
	// Open url in an external app
    public void openAppUrl(String url){
    	// ACTION_VIEW passes the URL to whichever app handles it; if no app handles it,
    	// startActivity throws ActivityNotFoundException.
    	Uri uri=Uri.parse(url);
    	startActivity(new Intent(Intent.ACTION_VIEW,uri));    	
    }

	/**
	 * openWebview creates these views and removeWebView detaches them.
	 */
	WebView m_webView;
	ImageView m_imageView;
	RelativeLayout m_topLayout;
	Button m_backButton;
	FrameLayout m_webLayout;
    
    
    // Open webview
    public void openWebview(final String urlStr){
    	Log.v("TestMarlo", "openWebView");
    	runOnUiThread(new Runnable() {
			@Override
			public void run() {
		    	// The views are built inside runOnUiThread because they may only be touched on the
		    	// UI thread, while callers may come from the game's thread.
		    	m_webView = new WebView(HelloLuaInstance);			
				// At a scale of 2.0, the page is 1254×740 with a top margin of 100, which leaves
				// room for the button below it.
				RelativeLayout.LayoutParams t = new RelativeLayout.LayoutParams((int)(627*adjustScale),(int)(370*adjustScale));
				t.setMargins((int)(12*adjustScale), (int)(50*adjustScale), (int)(12*adjustScale),(int)(65*adjustScale));
				m_webView.setLayoutParams(t);
				
		    	m_webView.getSettings().setJavaScriptEnabled(true);
		    	
		    	m_webView.getSettings().setSupportZoom(false);
		    	m_webView.getSettings().setBuiltInZoomControls(false);
		    	
		    	m_webView.loadUrl(urlStr);
		    	
		    	// Followed links load in this same view; returning true for every URL keeps the
		    	// system from opening them elsewhere. A URL that contains "tel:" anywhere, not
		    	// only at its start, is also skipped.
		    	m_webView.setWebViewClient(new WebViewClient()
		    	{ 
		    		@Override 
		    		public boolean shouldOverrideUrlLoading(WebView view, String url) 
		    		{ 
			    		// tel: links are not loaded
		    			if (url.indexOf("tel:") < 0) {
		    				view.loadUrl(url); 
		    			}
		    				
		    			return true; 
		    		}
		    	}); 
		    	
		    	m_imageView = new ImageView(HelloLuaInstance);
		    	m_imageView.setImageResource(R.drawable.bkgnd);
		    	m_imageView.setScaleType(ScaleType.FIT_XY);
		    	
		    	m_topLayout=new RelativeLayout(HelloLuaInstance);	
		    	
				m_backButton=new Button(HelloLuaInstance);
				m_backButton.setBackgroundResource(R.drawable.btn);
				m_backButton.setText("OK");
				m_backButton.setHeight((int)(54*adjustScale));
				m_backButton.setTextColor(Color.WHITE);
				
				RelativeLayout.LayoutParams s = new RelativeLayout.LayoutParams((int)(115*adjustScale),(int)(54*adjustScale));
				s.setMargins((int)(268*adjustScale), (int)(420*adjustScale), (int)(181*adjustScale),6);
				
				m_backButton.setLayoutParams(s);
				m_backButton.setOnClickListener(new Button.OnClickListener(){
		                public void onClick(View v){
		                	removeWebView();		                	
		                }		
		        });

		    	// The order of adding sets the stacking: the background image sits behind, and the
		    	// layout holding the page and the button sits on top.
		    	m_webLayout.addView(m_imageView);
		    	m_topLayout.addView(m_webView);
		    	m_topLayout.addView(m_backButton);
		    	m_webLayout.addView(m_topLayout);		    	
			}    	
    	});
    }
    
    // Remove webview
    public void removeWebView(){
    	 runOnUiThread(new Runnable() {             
		        @Override             
		        public void run() {
		        	// Focus goes back to the GL view so that key input reaches the game again.
		        	HelloLua.this.getGLSurfaceView().requestFocus();

		        	// This assumes openWebview has already run; until then these fields are null.
		        	m_webLayout.removeView(m_imageView);
		        	m_imageView.destroyDrawingCache();
		        	
		        	m_webLayout.removeView(m_topLayout);
		        	m_topLayout.destroyDrawingCache();
		        	
		        	m_topLayout.removeView(m_webView);
		        	// The web view is destroyed only after it has been detached from its parent.
		        	m_webView.destroy();
			    	
		        	m_topLayout.removeView(m_backButton);
		        	m_backButton.destroyDrawingCache();		        	
		        }
		 });		
    }    
    
    public HQHelper hqhelper;
    
    /**
     * Sending a message lets any thread ask for the dialog, and handler then shows it on its own
     * looper's thread.
     */
    public void startProgressing()
	{

		(  (HelloLua)HelloLua.getInstance()).handler.sendEmptyMessage(START);
	}
	public void stopProgressing()
	{
	
		((HelloLua)HelloLua.getInstance()).handler.sendEmptyMessage(END);
	}

	/**
	 * The handler is bound to the looper of the thread that constructs the activity; it ignores
	 * codes other than START and END.
	 */
	public Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			
			switch (msg.what)
			{
				case START:
					startProgressDialog();
					break;
				case END:
					stopProgressDialog();
					break;
			}
		}
	};
	
}
