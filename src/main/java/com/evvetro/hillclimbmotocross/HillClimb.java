/*
 * Hosts the game as a Cocos2d-x activity and loads the native cocos2dcpp library when the class is
 * first initialized. It registers itself with SocialSharingXBridge on creation. It forwards each
 * lifecycle callback to the shared Facade singleton after the superclass has handled it.
 */
package com.evvetro.hillclimbmotocross;

import android.os.Bundle;

import com.h.a.z.u.Facade;
import com.h.a.z.u.JNIApi;
import com.h.a.z.u.free.IFreeResultListener;
import com.evrolix.SocialSharingX.SocialSharingXBridge;

import org.cocos2dx.lib.Cocos2dxActivity;

public class HillClimb extends Cocos2dxActivity {

	
	private static Facade facade;
	
	protected void onCreate(Bundle savedInstanceState){

		super.onCreate(savedInstanceState);
		SocialSharingXBridge.initSocialSharingXBridge(this);
		facade = Facade.Instance();

	}
	
	@Override
	protected void onStart() {
		super.onStart();
		facade.onStart();
		
	}
	@Override
	protected void onPause() {
		
		super.onPause();
		facade.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// facade.onCreate runs on every resume with this activity, ahead of onResume. The listener
		// passes each reported coin count to JNIApi.onFreeCoin.
		facade.onCreate(this);
		facade.onResume(new IFreeResultListener() {
			
			@Override
			public void onResult(int aCoinCount) {
				JNIApi.onFreeCoin(aCoinCount);
			}
		});

	}
	@Override
	protected void onStop() {
		super.onStop();
		facade.onStop();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		facade.onDestroy();
	}

	static {
		System.loadLibrary("cocos2dcpp");
	}
}
