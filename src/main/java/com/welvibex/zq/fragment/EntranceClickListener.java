/*
 * Turns a tap on an entrance grid cell into a jump: it looks up the static entrance at the tapped
 * position and passes its path to the fragment's openPage. The grid's cell order must therefore
 * match the entrances list order.
 */
package com.welvibex.zq.fragment;

import android.view.View;
import android.widget.AdapterView;

final class EntranceClickListener implements AdapterView.OnItemClickListener {
        EntranceClickListener(MineFragment fragment) {
            this.mineFragment = fragment;
        }

        final MineFragment mineFragment;

        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            MineFragment.Entrance entrance = MineFragment.entrances.get(position);
            mineFragment.openPage(entrance.path);
        }
    }
