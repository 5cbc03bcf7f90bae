package com.welvibex.zq.activity;

import com.welvibex.zq.widget.MyGridView2;

/**
 * Registered with MyGridView2 for touches on invalid positions. It keeps its adapter.
 */
final class PersonalDynamicsGridListener3 implements MyGridView2.OnTouchInvalidPositionListener {
	final PersonalDynamics.DynamicsAdapter adapter;

	PersonalDynamicsGridListener3(PersonalDynamics.DynamicsAdapter dynamicsAdapter) {
		this.adapter = dynamicsAdapter;
	}
}
