/*
 * Touch-on-invalid-position listener for MyGridView2. It declares no methods of its own and only
 * holds the dynamics adapter.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.widget.MyGridView2;

final class PersonalDynamicsGridListener implements MyGridView2.OnTouchInvalidPositionListener {
    final PersonalDynamics.DynamicsAdapter adapter;

    PersonalDynamicsGridListener(PersonalDynamics.DynamicsAdapter dynamicsAdapter) {
        this.adapter = dynamicsAdapter;
    }
}
