package com.calrelia.no.block.util;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Process-wide static holder. country, appList, response, language and region stay null until set,
 * and pending starts false. response and pending are volatile, so a thread waiting on them sees the
 * request's outcome.
 */
public class AppState {
    private static String country=null;
    private static ArrayList appList = null;
    private static volatile JSONArray response ;
    private static volatile boolean pending;
    private static String language;
    private static String region;

    public static void setCountry(String country)
    {
        AppState.country = country;
    }

    public static void setAppList(ArrayList appList)
    {
        AppState.appList = appList;
    }

    public static void setResponse(JSONArray response)
    {
        AppState.response = response;
    }

    public static void setPending(boolean pending)
    {
        AppState.pending = pending;
    }

    public static boolean isPending()
    {
        return AppState.pending;
    }

    public static JSONArray getResponse()
    {
        return AppState.response;
    }

    public static void setLanguage(String lang)
    {
        AppState.language = lang;
    }

    public static String getCountry()
    {
        return AppState.country;
    }

    public static void setRegion(String region)
    {
        AppState.region = region;
    }

    public static String getLanguage()
    {
        return AppState.language;
    }

    public static String getRegion()
    {
        return AppState.region;
    }

    /**
     * Returns the stored reference, not a copy, so callers share the list passed to setAppList.
     */
    public static ArrayList getAppList()
    {
        return AppState.appList;
    }
}
