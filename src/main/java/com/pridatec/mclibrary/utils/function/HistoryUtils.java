/*
 * Keeps up to DATA_MAX_COUNT search keywords, newest first, as one string in the "history"
 * SharedPreferences file, with entries joined by a fixed separator. addSearchHistory reads and
 * splits that string, removes copies of the keyword, puts it at the front, keeps the first
 * DATA_MAX_COUNT entries and writes it back. getSearchHistory splits the same string, and
 * clearSearchHistory wipes the whole file.
 */
package com.pridatec.mclibrary.utils.function;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索历史的存储
 */
public class HistoryUtils {
    /**
     * Public and not final; a new value applies from the next add, because truncation happens only
     * when a keyword is added.
     */
    public static int DATA_MAX_COUNT = 10;

    /**
     * 添加搜索历史
     *
     * @param context
     * @param keyword
     */
    public static void addSearchHistory(Context context, String keyword) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("history", Context.MODE_PRIVATE);
        String savedValue = sharedPreferences.getString("value", "");
        List<String> sList;
        if (TextUtils.isEmpty(savedValue)) {
            sList = new ArrayList<>();
        } else {
            // The result of Arrays.asList is wrapped in an ArrayList because a fixed-size list
            // would throw on the remove and add below.
            sList = new ArrayList<>(Arrays.asList(savedValue.split("\\$\\$mcbn\\$\\$")));
        }
        // 判断是否重复添加
        for (int i = 0; i < sList.size(); i++) {
            if (sList.get(i).equals(keyword)) {
                sList.remove(i);
                i--;
            }
        }
        sList.add(0, keyword);

        // 最新的记录在前，只保留前 DATA_MAX_COUNT 条
        int endIndex = sList.size();
        if (endIndex > DATA_MAX_COUNT) {
            endIndex = DATA_MAX_COUNT;
        }
        String values = "";
        // A keyword containing the separator would be read back as several entries, because
        // reading simply splits on it.
        for (int i = 0; i < endIndex; i++) {
            if (i == 0) {
                values = sList.get(i);
            } else {
                values = values + "$$mcbn$$" + sList.get(i);
            }
        }

        SharedPreferences.Editor df = sharedPreferences.edit();
        df.putString("value", values);
        // commit writes synchronously and blocks the calling thread until the write is done.
        df.commit();
    }

    /**
     * 获取所有搜索历史
     *
     * @param context
     * @return
     */
    public static List<String> getSearchHistory(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("history", Context.MODE_PRIVATE);
        String msg = sharedPreferences.getString("value", "");
        List<String> result;
        if (TextUtils.isEmpty(msg)) {
            result = new ArrayList<>();
        } else {
            // Arrays.asList returns a fixed-size list, so callers cannot add to it or remove from
            // it; a missing or empty value gives a new empty list instead.
            result = Arrays.asList(msg.split("\\$\\$mcbn\\$\\$"));
        }
        return result;
    }

    /**
     * 清空所有历史
     *
     * @param context
     */
    public static void clearSearchHistory(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("history", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // clear removes every key in the "history" file, not only "value".
        editor.clear();
        editor.commit();
    }


}
