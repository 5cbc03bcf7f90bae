package com.welvibex.zq.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What the app asks the back-end stand-in at start, all from the seed: the static text versions
 * and sections of CommonTextModel.init (each section {dataList, latestVersion}), the launch image,
 * the update check, the index data and products, and the chat gate list.
 */
final class StartEndpoints {

    private StartEndpoints() {
    }

    static void register(BackEndServer server) {
        final JsonObject seed = server.seed;
        final int version = seed.get("textVersion").getAsInt();

        // CommonTextModel: section key -> version; a section newer than the cached one is fetched.
        server.on("open/v21/getStaticTextVersions", new BackEndServer.Endpoint() {
            public Object answer(Call call) {
                Map<String, Integer> versions = new LinkedHashMap<String, Integer>();
                for (String key : new String[]{"url", "basicInfo", "indexEntrance", "productIndex", "wealthLevel", "userTasks"}) {
                    versions.put(key, version);
                }
                return versions;
            }
        });
        // dto.api.UrlDto for CommonTextModel; RegisterActivity reads the same answer as a Map and
        // takes the agreement addresses from its "url" entry.
        server.on("open/v21/getAppBasicInfo", new BackEndServer.Endpoint() {
            public Object answer(Call call) {
                Map<String, Object> urls = section(seed.get("urls"), version);
                urls.put("url", seed.get("urls"));
                return urls;
            }
        });
        server.on("open/v21/getBasicInfo", sectionOf(seed.get("basicInfo"), version));
        server.on("open/v21/getMyWealthLevel", sectionOf(seed.get("wealthLevels"), version));
        server.on("open/v21/getProductIndexs", sectionOf(seed.get("productIndexes"), version));
        server.on("open/v21/getIndexEntrances", sectionOf(seed.get("indexEntrances"), version));
        server.on("open/v21/getTaskList", sectionOf(seed.get("tasks"), version));

        server.on("open/v21/getLaunchImg", constant(seed.get("launchImg")));
        server.on("open/checkUpdate", constant(seed.get("update")));
        server.on("confined/getImGateServerList", constant(seed.get("imGateServerList")));

        // List<dto.ProductAbs>: the recommended products.
        final JsonArray indexProducts = new JsonArray();
        for (JsonElement product : seed.getAsJsonArray("products")) {
            if (product.getAsJsonObject().get("recommended").getAsBoolean()) {
                indexProducts.add(product);
            }
        }
        server.on("open/v300/getIndexProducts", constant(indexProducts));
        // No screen reads getindexdata now; it gets the index's entrances and products.
        Map<String, Object> indexData = new LinkedHashMap<String, Object>();
        indexData.put("indexEntrances", seed.get("indexEntrances"));
        indexData.put("products", indexProducts);
        server.on("open/v21/getIndexData", constant(indexData));
    }

    private static Map<String, Object> section(JsonElement dataList, int version) {
        Map<String, Object> section = new LinkedHashMap<String, Object>();
        section.put("dataList", dataList);
        section.put("latestVersion", version);
        return section;
    }

    private static BackEndServer.Endpoint sectionOf(final JsonElement dataList, final int version) {
        return constant(section(dataList, version));
    }

    private static BackEndServer.Endpoint constant(final Object data) {
        return new BackEndServer.Endpoint() {
            public Object answer(Call call) {
                return data;
            }
        };
    }
}
