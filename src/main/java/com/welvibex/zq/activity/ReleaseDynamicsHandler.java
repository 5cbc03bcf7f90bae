/*
 * Handler bound to the creating thread's looper that moves ReleaseDynamics.PhotoGridAdapter's
 * loading bar. Work on other threads can post progress to it without touching the view directly.
 */
package com.welvibex.zq.activity;

import android.os.Handler;
import android.os.Message;

final class ReleaseDynamicsHandler extends Handler {
	final ReleaseDynamics.PhotoGridAdapter adapter;

	ReleaseDynamicsHandler(ReleaseDynamics.PhotoGridAdapter photogridadapter) {//发表动态的内部类PhotoGridAdapter的handler
		this.adapter = photogridadapter;
	}

	@Override
	public final void handleMessage(Message message) {//获取信息，更新加载进度
		super.handleMessage(message);
		// arg1 carries the progress value set on the loading bar.
		adapter.loadingBar.setProgress(message.arg1);
	}
}
