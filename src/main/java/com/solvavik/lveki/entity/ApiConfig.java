/*
 * Holds the server base address and two endpoint paths. The base ends with a slash and the paths
 * do not start with one, so joining them as base plus path gives a full URL.
 */
package com.solvavik.lveki.entity;

public class ApiConfig {
    public static final String baseUrl = "http://203.0.113.10/m/";
    public static final String queryAdIdByPackage = "api/queryAdIdByPackage";
    public static final String getPolicyInfo = "api/getPolicyInfo";
}
