/*
 * Turns an object's public getters into name–value pairs and JSON text, and parses JSON text
 * without throwing. toJsonString builds on toNameValuePairs, which reads public methods by
 * reflection and keeps only non-empty int and String results. Parse or put failures are printed,
 * and the caller gets an empty or partial object.
 */
package com.welvibex.zq.payment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类JsonUtils用于构建json数据
 */
public final class JsonUtils {
    /**
     * 将对象转换成json字符串
     */
    public static String toJsonString(Object object) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null object yields null here, so the next line throws NullPointerException to the
            // caller, which the JSONException catch does not cover.
            List<NameValuePair> array = toNameValuePairs(object);
            Iterator<NameValuePair> iter = array.iterator();
            while (iter.hasNext()) {
                NameValuePair pair = iter.next();
                jsonObject.put(pair.getName(), pair.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 将字符串转换成Json对象
     */
    public static JSONObject toJsonObject(String jsonString) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonString);
        } catch (JSONException e) {
            // Malformed text gives the caller an empty object instead of an exception.
            jsonObject = new JSONObject();
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 将对象的属性遍历成键值对
     */
    public static List<NameValuePair> toNameValuePairs(Object object) {
        if (object == null) return null;

        List<NameValuePair> list = new ArrayList<NameValuePair>();
        // getMethods lists public methods including inherited ones, so getters declared in
        // superclasses are read too.
        Method[] methodArray = object.getClass().getMethods();
        for (Method method : methodArray) {
            // Only the prefix is tested, so a method such as getClassName is skipped along with
            // getClass.
            if (method == null || !method.getName().startsWith("get") || method.getName().startsWith("getClass")) {
                continue;
            }

            try {
                String objectValue = "";
                // Only return types whose simple name is int or String are read; long, Integer or
                // boolean getters leave objectValue as "" and are dropped below.
                String returnType = method.getReturnType().getSimpleName();
                if (returnType.equalsIgnoreCase("int")) {
                    int value;
                    try {
                        // A getter that throws is recorded as 0 rather than skipped, so every
                        // public int getter yields a pair.
                        value = (Integer) method.invoke(object);
                    } catch (InvocationTargetException e) {
                        value = 0;
                    }
                    objectValue = String.valueOf(value);
                } else if (returnType.equalsIgnoreCase("String")) {
                    try {
                        objectValue = (String) method.invoke(object);
                    } catch (InvocationTargetException e) {
                    }
                }

                // Null and empty values are dropped, so no key ever maps to "".
                if (objectValue != null && !"".equals(objectValue)) {
                    // Strips the first "get" and lower-cases the next letter, so getOrderId
                    // becomes orderId.
                    String methodName = method.getName().replaceFirst("get", "");
                    if (methodName.length() > 0) {
                        methodName = String.valueOf(methodName.charAt(0)).toLowerCase() + methodName.substring(1);
                    }

                    list.add(new BasicNameValuePair(methodName, objectValue));
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            }
        }

        return list;
    }
}
