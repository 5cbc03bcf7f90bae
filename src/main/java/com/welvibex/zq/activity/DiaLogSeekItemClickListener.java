/*
 * Resolves a tapped row of DiaLogSeekActivity's category list back to its key. It scans the
 * key-to-text map for the entry whose text equals the tapped row's text. On a match it returns the
 * key to the caller under "key" with result code 1 and closes the activity.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class DiaLogSeekItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final DiaLogSeekActivity diaLogSeekActivity;
    /**
     * Maps each category key to the text shown in the list.
     */
    final Map categoryMap;

    DiaLogSeekItemClickListener(DiaLogSeekActivity dialogseekactivity, Map map)
    {
        super();
        diaLogSeekActivity = dialogseekactivity;
        categoryMap = map;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Linear reverse lookup over the map; e.g. with an entry "a" mapped to "Books", tapping
        // the row showing "Books" returns "a".
        for(Iterator iterator = categoryMap.keySet().iterator(); ;)
        {
            if(!iterator.hasNext())
                break;
            HashMap hashmap = new HashMap();
            // The field is overwritten on every pass, so if nothing matches it ends up holding
            // whichever key was visited last.
            diaLogSeekActivity.selectedCategory = (String)iterator.next();
            String s = (String)categoryMap.get(diaLogSeekActivity.selectedCategory);
            hashmap.put(diaLogSeekActivity.selectedCategory, s);
            // Compares by the displayed text, so two keys sharing the same text would both match.
            if(diaLogSeekActivity.categories.get(i).equals(categoryMap.get(diaLogSeekActivity.selectedCategory)))
            {
                Intent intent = new Intent();
                intent.putExtra("key", diaLogSeekActivity.selectedCategory);
                diaLogSeekActivity.setResult(1, intent);
                diaLogSeekActivity.finish();
            }
        }

    }
}
