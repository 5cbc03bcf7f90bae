/*
 * Marks an activity as a DataViewHolder; it declares no members of its own.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.DataViewHolder;

public interface ActivityView extends DataViewHolder {
}
