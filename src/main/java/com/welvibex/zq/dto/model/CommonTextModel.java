/*
 * Keeps six groups of server-provided static data in memory and in preferences: URLs, basic info
 * strings, index entrances, product indexes, wealth levels and user tasks. Each group is stored as
 * a JSON string under its key and a version number under the key plus "_version". init restores
 * every group from preferences, then requests the server's version map. mCallback compares each
 * entry with the cached version and calls the matching update method only when the server's number
 * is higher. Each update method replaces the in-memory data and writes both preference entries, so
 * the next init starts from the new data.
 */
package com.welvibex.zq.dto.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.DataViewCallbacks;
import com.welvibex.zq.dto.IndexEntrance;
import com.welvibex.zq.dto.Model;
import com.welvibex.zq.dto.ProductIndex;
import com.welvibex.zq.dto.StaticUrls;
import com.welvibex.zq.dto.UserTask;
import com.welvibex.zq.dto.UserWealthLevel;
import com.welvibex.zq.dto.api.GetBasicInfoResult;
import com.welvibex.zq.dto.api.GetIndexEntrancesResult;
import com.welvibex.zq.dto.api.GetMyWealthLevelResult;
import com.welvibex.zq.dto.api.GetProductIndexesResult;
import com.welvibex.zq.dto.api.GetTaskListResult;
import com.welvibex.zq.dto.api.UrlDto;
import com.welvibex.zq.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class CommonTextModel extends Model {

    /**
     * These keys match the server's version-map keys and the preference names used in init and the
     * update methods. The preference names are separate string literals, so a change here must be
     * made there too.
     */
    public static final String URL = "url";
    public static final String INDEX_ENTRANCE = "indexEntrance";
    public static final String PRODUCT_INDEX = "productIndex";

    public static final String BASIC_INFO = "basicInfo";
    public static final String WEALTH_RANK = "wealthLevel";


    public static final String USER_TASKS = "userTasks";


    /**
     * The constructor makes each of these non-null. init, mCallback and the update callbacks
     * dereference them without checks.
     */
    StaticUrls mUrls;
    GetBasicInfoResult mBasicInfo;
    GetIndexEntrancesResult mIndexEntrances;
    GetMyWealthLevelResult mWealthRanks;
    GetTaskListResult mTaskListResult;
    GetProductIndexesResult mProductIndexResult;

    public CommonTextModel() {

        DataViewCallbacks.register(this);

        mUrls = new StaticUrls();
        mBasicInfo = new GetBasicInfoResult();
        mIndexEntrances = new GetIndexEntrancesResult();
        mWealthRanks = new GetMyWealthLevelResult();

        mTaskListResult = new GetTaskListResult();

        mProductIndexResult = new GetProductIndexesResult();

    }

    public List<IndexEntrance> getIndexEntrances() {
        // Only the wrapper is null-checked, not its list. Gson returns null for a null or empty
        // JSON string, so when nothing has been cached this can return null.
        return mIndexEntrances == null ? new ArrayList<IndexEntrance>() : mIndexEntrances.getDataList();
    }

    public List<ProductIndex> getProductIndexes() {
        return mProductIndexResult == null ? new ArrayList<ProductIndex>() : mProductIndexResult.getDataList();
    }

    private List<UserWealthLevel> getUserWealthLevels() {
        // Unlike the public list getters, this one also replaces a null data list with an empty
        // list.
        return mWealthRanks == null || mWealthRanks.getDataList() == null ? new ArrayList<UserWealthLevel>() : mWealthRanks.getDataList();
    }

    public final List<UserTask> getTaskList() {
        return mTaskListResult == null ? new LinkedList<UserTask>() : mTaskListResult.getDataList();
    }

    /**
     * Returns null for an empty key or when no URL map is loaded. Otherwise it is a plain map
     * lookup, which also gives null for an unknown key.
     */
    public String getUrl(String key) {
        if (TextUtils.isEmpty(key) || mUrls == null || mUrls.getDataList() == null) {
            return null;
        }

        return mUrls.getDataList().get(key);
    }

    /**
     * Levels are compared as strings: level 3 matches a stored "3" but not "03". With no match it
     * returns a new empty UserWealthLevel, never null.
     */
    public UserWealthLevel getUserWealthLevel(int level) {
        if (mWealthRanks != null && mWealthRanks.getDataList() != null && mWealthRanks.getDataList().size() > 0) {

            for (UserWealthLevel r : mWealthRanks.getDataList()) {
                if (String.valueOf(level).equals(r.getLevel())) {
                    return r;
                }
            }
        }

        return new UserWealthLevel();
    }

    /**
     * The constructor must have run, since every wrapper is dereferenced here. Cached data is
     * loaded first so that the version check below compares against it.
     */
    public void init() {
        mUrls.setLatestVersion(PreferenceHelper.getInt(getClass(), "url_version"));
        // A new TypeToken subclass captures the full generic type, so Gson rebuilds a Map<String,
        // String> instead of a raw map.
        mUrls.setDataList(new Gson().<Map<String, String>>fromJson(PreferenceHelper.getString(getClass(), "url"), new TypeToken<Map<String, String>>() {
        }.getType()));
        mBasicInfo.setLatestVersion(PreferenceHelper.getInt(getClass(), "basicInfo_version"));
        mBasicInfo.setDataList(new Gson().<Map<String, String>>fromJson(PreferenceHelper.getString(getClass(), "basicInfo"), new TypeToken<Map<String, String>>() {
        }.getType()));
        mIndexEntrances.setLatestVersion(PreferenceHelper.getInt(getClass(), "indexEntrance_version"));
        mIndexEntrances.setDataList(new Gson().<List<IndexEntrance>>fromJson(PreferenceHelper.getString(getClass(), "indexEntrance"), new TypeToken<List<IndexEntrance>>() {
        }.getType()));
        mWealthRanks.setLatestVersion(PreferenceHelper.getInt(getClass(), "wealthLevel_version"));
        mWealthRanks.setDataList(new Gson().<List<UserWealthLevel>>fromJson(PreferenceHelper.getString(getClass(), "wealthLevel"), new TypeToken<List<UserWealthLevel>>() {
        }.getType()));

        mTaskListResult.setLatestVersion(PreferenceHelper.getInt(getClass(), "userTasks_version"));
        mTaskListResult.setDataList(new Gson().<List<UserTask>>fromJson(PreferenceHelper.getString(getClass(), "userTasks"), new TypeToken<List<UserTask>>() {
        }.getType()));

        mProductIndexResult.setLatestVersion(PreferenceHelper.getInt(getClass(), "productIndex_version"));
        mProductIndexResult.setDataList(new Gson().<List<ProductIndex>>fromJson(PreferenceHelper.getString(getClass(), "productIndex"), new TypeToken<List<ProductIndex>>() {
        }.getType()));

        // check if update
        ApiFactory.<Map<String, Integer>>typedRequest(ApiEnum.getstatictextversions, new TypeToken<Map<String, Integer>>() {
        }.getType(), this).execute(mCallback);
    }

    /**
     * Returns "" when basic info is not loaded or the key is absent. A key that is present with a
     * null value returns null.
     */
    public String getBasicString(String n) {
        String s = "";
        if (mBasicInfo.getDataList() != null && mBasicInfo.getDataList().containsKey(n)) {
            s = mBasicInfo.getDataList().get(n);
        }

        return s;
    }

    /**
     * Example: with a cached URL version of 2, a response of {"url": 3} calls updateUrls, while
     * {"url": 2} changes nothing. Keys not listed in the switch are ignored.
     */
    private ApiCallback<Map<String, Integer>> mCallback = new ApiCallback<Map<String, Integer>>() {

        @Override
        public void onSuccess(Map<String, Integer> stringIntegerMap) {
            if (stringIntegerMap != null) {
                for (Map.Entry<String, Integer> entry : stringIntegerMap.entrySet()) {
                    // A null key is skipped because switching on a null String throws
                    // NullPointerException.
                    if (entry.getKey() == null) {
                        continue;
                    }
                    switch (entry.getKey()) {
                        case URL:
                            if (mUrls.getLatestVersion() < entry.getValue()) {
                                updateUrls();
                            }
                            break;
                        case INDEX_ENTRANCE:
                            if (mIndexEntrances.getLatestVersion() < entry.getValue()) {
                                updateIndexEntrance();
                            }
                            break;
                        case PRODUCT_INDEX:
                            if (mProductIndexResult.getLatestVersion() < entry.getValue()) {
                                updateProductIndex();
                            }
                            break;
                        case BASIC_INFO:
                            if (mBasicInfo.getLatestVersion() < entry.getValue()) {
                                updateBasicInfo();
                            }
                            break;
                        case WEALTH_RANK:
                            if (mWealthRanks.getLatestVersion() < entry.getValue()) {
                                updateWealthLevel();
                            }
                            break;
                        case USER_TASKS:
                            if (mTaskListResult.getLatestVersion() < entry.getValue()) {
                                updateUserTasks();
                            }
                            break;
                    }
                }
            }
        }

        @Override
        public void onFailure(String errorMessage, int eCode) {
        }
    };

    /**
     * A null result or null list leaves memory and preferences untouched. Otherwise the data and
     * its version are updated together so the stored version always describes the stored JSON.
     */
    final void updateBasicInfo() {
        ApiFactory.request(ApiEnum.getbasicinfo, GetBasicInfoResult.class, this).execute(new ApiCallback<GetBasicInfoResult>() {
            @Override
            public void onSuccess(GetBasicInfoResult result) {
                if (result != null && result.getDataList() != null) {
                    mBasicInfo.setDataList(result.getDataList());
                    mBasicInfo.setLatestVersion(result.getLatestVersion());
                    // Uses the same class as the getClass() calls in init, so the entries written
                    // here are the ones init reads back.
                    PreferenceHelper.setInt(CommonTextModel.this.getClass(), "basicInfo_version", result.getLatestVersion());
                    PreferenceHelper.setString(CommonTextModel.this.getClass(), "basicInfo", new Gson().toJson(result.getDataList()));
                }
            }

            @Override
            public void onFailure(String errorMessage, int eCode) {
            }
        });
    }

    /**
     * Same update pattern, for the list that getUserWealthLevel searches.
     */
    final void updateWealthLevel() {
        ApiFactory.request(ApiEnum.getMyWealthLevel, GetMyWealthLevelResult.class, this).execute(new ApiCallback<GetMyWealthLevelResult>() {
            @Override
            public void onSuccess(GetMyWealthLevelResult result) {
                if (result != null && result.getDataList() != null) {
                    mWealthRanks.setDataList(result.getDataList());
                    mWealthRanks.setLatestVersion(result.getLatestVersion());
                    PreferenceHelper.setInt(CommonTextModel.this.getClass(), "wealthLevel_version", result.getLatestVersion());
                    PreferenceHelper.setString(CommonTextModel.this.getClass(), "wealthLevel", new Gson().toJson(result.getDataList()));

                }
            }

            @Override
            public void onFailure(String errorMessage, int eCode) {
            }
        });
    }

    /**
     * Same update pattern as updateBasicInfo, plus an event after the data is saved.
     */
    final void updateProductIndex() {
        ApiFactory.request(ApiEnum.getproductindexes, GetProductIndexesResult.class, this).execute(new ApiCallback<GetProductIndexesResult>() {
            @Override
            public void onSuccess(GetProductIndexesResult result) {
                if (result != null && result.getDataList() != null) {
                    mProductIndexResult.setDataList(result.getDataList());
                    mProductIndexResult.setLatestVersion(result.getLatestVersion());
                    PreferenceHelper.setInt(CommonTextModel.this.getClass(), "productIndex_version", result.getLatestVersion());
                    PreferenceHelper.setString(CommonTextModel.this.getClass(), "productIndex", new Gson().toJson(result.getDataList()));

                    // Of the six update methods, only this one posts an event, tagged
                    // "product_index_updated", so subscribers can reload getProductIndexes.
                    EventBus.getDefault().post(new Object(), "product_index_updated");
                }
            }

            @Override
            public void onFailure(String errorMessage, int eCode) {
            }
        });
    }

    /**
     * Same update pattern, for the list returned by getIndexEntrances.
     */
    final void updateIndexEntrance() {
        ApiFactory.request(ApiEnum.getindexentrances, GetIndexEntrancesResult.class, this).execute(new ApiCallback<GetIndexEntrancesResult>() {
            @Override
            public void onSuccess(GetIndexEntrancesResult result) {
                if (result != null && result.getDataList() != null) {
                    mIndexEntrances.setDataList(result.getDataList());
                    mIndexEntrances.setLatestVersion(result.getLatestVersion());
                    PreferenceHelper.setInt(CommonTextModel.this.getClass(), "indexEntrance_version", result.getLatestVersion());
                    PreferenceHelper.setString(CommonTextModel.this.getClass(), "indexEntrance", new Gson().toJson(result.getDataList()));
                }
            }

            @Override
            public void onFailure(String errorMessage, int eCode) {
            }
        });
    }

    /**
     * Same update pattern, for the list returned by getTaskList.
     */
    final void updateUserTasks() {
        ApiFactory.request(ApiEnum.gettasklist, GetTaskListResult.class, this).execute(new ApiCallback<GetTaskListResult>() {
            @Override
            public void onSuccess(GetTaskListResult result) {
                if (result != null && result.getDataList() != null) {
                    mTaskListResult.setDataList(result.getDataList());
                    mTaskListResult.setLatestVersion(result.getLatestVersion());
                    PreferenceHelper.setInt(CommonTextModel.this.getClass(), "userTasks_version", result.getLatestVersion());
                    PreferenceHelper.setString(CommonTextModel.this.getClass(), "userTasks", new Gson().toJson(result.getDataList()));
                }
            }

            @Override
            public void onFailure(String errorMessage, int eCode) {
            }
        });
    }

    /**
     * URLs are fetched from the getappbasicinfo endpoint into a UrlDto, not through getbasicinfo,
     * which feeds updateBasicInfo.
     */
    final void updateUrls() {
        ApiFactory.request(ApiEnum.getappbasicinfo, UrlDto.class, this).execute(new ApiCallback<UrlDto>() {
            @Override
            public void onSuccess(UrlDto result) {
                if (result != null && result.getDataList() != null) {
                    // The new map replaces the old one whole, so URL keys missing from the
                    // response are no longer found by getUrl.
                    mUrls.setDataList(result.getDataList());
                    mUrls.setLatestVersion(result.getLatestVersion());
                    PreferenceHelper.setInt(CommonTextModel.this.getClass(), "url_version", result.getLatestVersion());
                    PreferenceHelper.setString(CommonTextModel.this.getClass(), "url", new Gson().toJson(result.getDataList()));
                }
            }

            @Override
            public void onFailure(String errorMessage, int eCode) {
            }
        });
    }
}
