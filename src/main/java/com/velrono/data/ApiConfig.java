/*
 * Holds the base URLs of each backend host as public static fields that anyone can reassign.
 * DataApiFactory reads them when it first builds each client. switchToTestEnvironment swaps the kj
 * and japi hosts between their live and test names.
 */
package com.velrono.data;

public class ApiConfig {

    public static String kjApiBaseUrl = "https://kjapi.learnsite.example";
    public static String japiBaseUrl = "https://japi.learnsite.example";
    public static String adminApiBaseUrl = "https://adminapi.learnsite.example";
    public static String scheduleApiBaseUrl = "https://microspot.learnsite.example";
    public static String recApiBaseUrl = "http://recapi.learnsite.example";
    public static String appIoBaseUrl = "http://app-io.appsite.example/";
    public static String orderApiBaseUrl = "https://api.example";

    /**
     * Each branch is a plain substring replace, so calling it twice with the same flag changes
     * nothing more. If init has already put a different host into kjApiBaseUrl, that URL no longer
     * contains the searched host and is left as it is. Clients that DataApiFactory has already
     * built keep the old host until they are rebuilt.
     */
    public static void switchToTestEnvironment(boolean isTest) {
        if (isTest) {
            ApiConfig.kjApiBaseUrl = ApiConfig.kjApiBaseUrl.replace("kjapi.learnsite.example", "kjapitest2.learnsite.example");
            ApiConfig.japiBaseUrl = ApiConfig.japiBaseUrl.replace("japi.learnsite.example", "japitest.learnsite.example");
        } else {
            ApiConfig.kjApiBaseUrl = ApiConfig.kjApiBaseUrl.replace("kjapitest2.learnsite.example", "kjapi.learnsite.example");
            ApiConfig.japiBaseUrl = ApiConfig.japiBaseUrl.replace("japitest.learnsite.example", "japi.learnsite.example");
        }
    }

    // 后端服务类型
    public static class ServerType {
        public static final int KJ = 1;
        public static final int JAPI = 2;
    }
}
