/*
 * Gson type token for a List of ProjectItem that keeps the element type for deserialization.
 */
package com.welvibex.zq.presenter;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.api.ProjectItem;

import java.util.List;

public final class ProjectItemListType extends TypeToken<List<ProjectItem>> {
}
