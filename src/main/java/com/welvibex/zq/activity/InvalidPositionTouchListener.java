package com.welvibex.zq.activity;

import com.welvibex.zq.widget.MyGridView2;

/**
 * Registered with MyGridView2 for touches on invalid positions. It keeps its adapter.
 */
final class InvalidPositionTouchListener implements MyGridView2.OnTouchInvalidPositionListener {
	final PersonalDynamics.DynamicsAdapter adapter;

	InvalidPositionTouchListener(PersonalDynamics.DynamicsAdapter dynamicsAdapter) {
		this.adapter = dynamicsAdapter;
	}
}
