/*
 * Provides the game's GL surface view, changed so that the back key ends the app's process.
 */
package com.alsalin.zombiewar;

import android.content.Context;
import android.view.KeyEvent;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

class LuaGLSurfaceView extends Cocos2dxGLSurfaceView {

	// ===========================================================
	// Constructors
	// ===========================================================

	public LuaGLSurfaceView(Context context) {
		super(context);
	}
	
	//覆盖虚拟按键的back键
    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        if (keyCode  == KeyEvent.KEYCODE_BACK) { 
        	// Killing the process ends it at once, so for the back key neither super.onKeyDown nor
        	// the activity's onDestroy runs.
        	android.os.Process.killProcess(android.os.Process.myPid()); 
           }  
        return super.onKeyDown(keyCode, event);  
    }

}
