/*
 * Holds the dynamics adapter for a MyGridView2 invalid-position touch listener, set once at
 * construction.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.widget.MyGridView2;

final class PersonalDynamicsGridListener2 implements MyGridView2.OnTouchInvalidPositionListener {
    final PersonalDynamics.DynamicsAdapter adapter;

    PersonalDynamicsGridListener2(PersonalDynamics.DynamicsAdapter adapter) {
        this.adapter = adapter;
    }
}
