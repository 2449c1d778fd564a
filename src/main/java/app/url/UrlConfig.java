/*
 * Holds the app's web-page and API addresses as mutable static strings built at run time from host
 * values that callers pass in. initWebUrls derives the page addresses from one base URL,
 * initApiUrls appends fixed service paths to one API host, and setChatUrl builds the chat address
 * on its own. Until the matching init method or setter runs, these getters return the empty
 * string, so callers must initialise first. getGisHost and getH5HostUrl instead read AppConfig
 * constants on each call and need no setup.
 */
package app.url;

import app.storage.AppVersionHelper;

import com.briletia.lib.config.AppConfig;

public final class UrlConfig {

    // =========================  H5 ==========================

    public static String updateCarUrl = "";//修改车辆信息

    public static String maintenanceEditUrl = "";//保养编辑

    public static String registerAgreementUrl = "";//注册协议
    public static String recruitRedirectUrl = "";//招募跳转地址

    public static String howToRegisterUrl = "";//注册指引地址

    public static String privacyAgreementUrl = "";//隐私协议

    public static String homeRuleUrl = "";//首页规则

    public static String schoolUrl = "";//学堂

    public static String maintenanceUrl = "";//维修保养


    public static String examUrl = "";//考核

    public static String taskUrl = "";//任务

    public static String taskActiveUrl = "";//任务参加

    public static String taskDetailUrl = "";//任务详情

    public static String contractUrl = "";//合同

    public static String violationsListUrl = "";//违章处理

    public static String violationDetailUrl = "";//违章详情

    public static String ruleUrl = "";//规则

    public static String shortLink = "";//短链接

    public static String expenseUrl = "";//记账

    public static String complaintChatUrl = "";//投诉

    public static String chatUrl = "";//chat

    public static String driverServiceCenterUrl = "";//司机服务中心

    /**
     * Set by initWebUrls to an address ending in "type=", so callers append the type value
     * themselves.
     */
    public static String reserveUrl = "";

    public static String enclosureRuleUrl = "";//围栏

    public static String serviceAgreementUrl = "";//服务协议

    public static String orderIncomeDetailPrefix = "";//订单明细

    public static String lostAndFoundUrl = "";//寻物

    public static String dayGoldAmountUrl = "";//当日金额

    public static String transferUrl = "";//转单

    public static String waitFenceOrderUrl = "";//围栏等单页面

    public static String qualificationCardUrl = "";//资质卡券

    /**
     * These fixed service paths have a leading and a trailing slash. initApiUrls appends them
     * straight to the host, so a host that ends in a slash produces a double slash.
     */
    public static final String driverAppApiPath = "/driver-app-api/";
    public static final String resourceDriverAppApiPath = "/resource-driver-app-api/";
    public static final String maintainDriverAppApiPath = "/maintain-driver-app-api/";
    public static final String solutionCarriagePath = "/solution-carriage/";
    public static final String solutionCarriageApiPath = "/solution-carriage-api/";
    public static final String driverCoreAppApiPath = "/driver-core-app-api/";
    public static final String driverAppGatewayPath = "/driver-app-gateway/";
    public static final String payCenterApiPath = "/pay-center-api/";
    public static final String strategyGatewayApiPath = "/strategy-gateway-api/";


    // =========================  API ==========================

    public static String apiHost = "";
    public static String driverAppApiUrl = "";

    public static String driverCoreAppApiUrl = "";

    public static String resourceDriverAppApiUrl = "";

    public static String solutionCarriageUrl = "";

    public static String solutionCarriageApiUrl = "";

    public static String maintainDriverAppApiUrl = "";

    public static String driverAppGatewayUrl = "";

    public static String strategyGatewayApiUrl = "";

    /**
     * These last fields sit under the API heading but are filled by initWebUrls from the web base
     * URL, not by initApiUrls.
     */
    public static String recommendPrizeUrl = ""; //推荐有奖

    public static String myScoreUrl = ""; //我的积分

    public static String serviceScoreUrl = ""; //服务分

    public static String myCardsUrl = ""; //我的卡券

    public static String entryInformationUrl = ""; //就职信息

    public static String aboutUrl = ""; //关于

    public static String dailyHomeUrl = ""; //每日

    public static String attendanceRuleUrl = ""; //全勤规则

    public static String getMaintenanceEditUrl() {
        return maintenanceEditUrl;
    }

    public static String getChatUrl() {
        return chatUrl;
    }

    public static String getOrderIncomeDetailUrl(String id) {
        return orderIncomeDetailPrefix + id;
    }

    public static String getRegisterAgreementUrl() {
        return registerAgreementUrl;
    }

    public static String getQualificationCardUrl() {
        return qualificationCardUrl;
    }

    public static String getRecommendPrizeUrl() {
        return recommendPrizeUrl;
    }

    public static String getEnclosureRuleUrl() {
        return enclosureRuleUrl;
    }

    public static String getExpenseUrl() {
        return expenseUrl;
    }

    public static String getTaskDetailUrl() {
        return taskDetailUrl;
    }

    public static String getTaskActiveUrl() {
        return taskActiveUrl;
    }

    public static String getExamUrl() {
        return examUrl;
    }

    /**
     * Returns a fixed address chosen by the flavor branch in initWebUrls; it is not derived from
     * the base URL.
     */
    public static String getShortLink() {
        return shortLink;
    }

    public static String getContractUrl() {
        return contractUrl;
    }

    public static String getRuleUrl() {
        return ruleUrl;
    }

    public static String getTaskUrl() {
        return taskUrl;
    }

    public static String getWaitFenceOrderUrl() {
        return waitFenceOrderUrl;
    }

    public static String getTransferUrl() {
        return transferUrl;
    }

    public static String getReserveUrl() {
        return reserveUrl;
    }

    public static String getViolationsListUrl() {
        return violationsListUrl;
    }

    public static String getApiHost() {
        return apiHost;
    }

    public static String getComplaintChatUrl() {
        return complaintChatUrl;
    }

    public static String getMaintainDriverAppApiUrl() {
        return maintainDriverAppApiUrl;
    }

    public static String getResourceDriverAppApiUrl() {
        return resourceDriverAppApiUrl;
    }

    public static String getViolationDetailUrl() {
        return violationDetailUrl;
    }

    /**
     * Builds chatUrl from its own prefix instead of through initWebUrls. The trailing "?" leaves
     * room for query parameters, and a null prefix yields a string starting with "null".
     */
    public static void setChatUrl(String chatUrlPrefix) {
        UrlConfig.chatUrl = chatUrlPrefix +
                "/imcloud-visitor-web/mobile/pages/chat/chat_driver.html?";
    }

    public static void initWebUrls(String dailyAppUrl) {

        recommendPrizeUrl = dailyAppUrl + "/fleet-webapp-open/#/driver_recomment_prize";

        myScoreUrl = dailyAppUrl + "/fleet-driver/#/myScore";

        serviceScoreUrl = dailyAppUrl + "/fleet-driver/#/serviceScore";

        myCardsUrl = dailyAppUrl + "/fleet-driver/#/myCards";

        aboutUrl = dailyAppUrl + "/fleet-driver/#/about";

        entryInformationUrl = dailyAppUrl + "/fleet-driver/driverPay.html#/entryInformation";

        attendanceRuleUrl = dailyAppUrl + "/fleet-driver/driverPay.html#/attendanceRule";

        updateCarUrl = dailyAppUrl + "/driver-trip-h5/recruited.html#/withCar/updataCar";

        maintenanceEditUrl = dailyAppUrl + "/fleet-webapp-maintain/#/driver_maintenance_edit";

        // The branch picks the agreement pages and the recruit redirect. When isDriverFlavor()
        // returns true they come from fleet-driver law pages keyed by agreementType; otherwise
        // they come from fleet-passenger pages keyed by agreementCode. shortLink gets a different
        // fixed address in each case.
        if (AppVersionHelper.isDriverFlavor()) {
            shortLink = "https://s.shortlink.example/5OXxagey";
            serviceAgreementUrl = dailyAppUrl + "/fleet-driver/law.html#/ruleNameDetail?agreementType=8";
            privacyAgreementUrl = dailyAppUrl + "/fleet-driver/law.html#/ruleNameDetail?agreementType=2";
            registerAgreementUrl = dailyAppUrl + "/fleet-driver/law.html#/ruleNameDetail?agreementType=1";

            recruitRedirectUrl = dailyAppUrl + "/driver-trip-h5/recruited.html#/redirect?toAppMainPage=true";
        } else {
            shortLink = "https://s.shortlink.example/3Js4yt9Gd";
            serviceAgreementUrl = dailyAppUrl + "/fleet-passenger/law.html#/ruleNameDetail?agreementCode=c30000412";
            privacyAgreementUrl = dailyAppUrl + "/fleet-passenger/law.html#/ruleNameDetail?agreementCode=c30000409";
            registerAgreementUrl = dailyAppUrl + "/fleet-passenger/law.html#/ruleNameDetail?agreementCode=b30000411";
            // This redirect fixes its city query parameters inside the string itself rather than
            // taking them from the caller.
            recruitRedirectUrl = dailyAppUrl + "/driver-recruit-h5/index.html#/withCar/index?cityCode=110100&cityName=北京市&toAppMainPage=true";
        }

        howToRegisterUrl = dailyAppUrl + "/driver-trip-h5/recruited.html#/withCar/how-to-register";

        homeRuleUrl = dailyAppUrl + "/fleet-driver/law.html#/homeRule";

        schoolUrl = dailyAppUrl + "/fleet-driver/driverPay.html#/school";

        dailyHomeUrl = dailyAppUrl + "/fleet-driver/daily.html#/dailyHome";

        examUrl = dailyAppUrl + "/fleet-driver/driverPay.html#/exam";

        taskUrl = dailyAppUrl + "/fleet-driver/task.html#/task";

        // Addresses ending in "?" or "=", here and below (task detail, violation detail, task
        // active, reserve, qualification card), are prefixes; callers append the query value.
        taskDetailUrl = dailyAppUrl + "/fleet-driver/task.html#/detail/entry?";

        contractUrl = dailyAppUrl + "/fleet-driver/contract.html#/contract";

        ruleUrl = dailyAppUrl + "/fleet-driver/law.html#/rule?type=1";

        expenseUrl = dailyAppUrl + "/driver-trip-h5/expense.html#/index";

        violationsListUrl = dailyAppUrl + "/fleet-driver/#violationsList";

        violationDetailUrl = dailyAppUrl + "/special-webapp-partners/violations.html#/detail?";

        complaintChatUrl = dailyAppUrl + "/fleet-driver/#/complaintChat";

        taskActiveUrl = dailyAppUrl + "/fleet-driver/task.html#/task?active=";

        enclosureRuleUrl = dailyAppUrl + "/fleet-driver/#/enclosureRule";

        driverServiceCenterUrl = dailyAppUrl + "/fleet-cc-webapp/#/driverApp/driverServiceCenter";

        reserveUrl = dailyAppUrl + "/fleet-driver/#/reserve?type=";

        maintenanceUrl = dailyAppUrl + "/fleet-driver/#/maintainance";

        // There is no getter for this prefix; getOrderIncomeDetailUrl appends an order id to it.
        orderIncomeDetailPrefix = dailyAppUrl + "/fleet-driver/driverPay.html#/outer/orderIncomeConfirmDetails?id=";

        lostAndFoundUrl = dailyAppUrl + "/fleet-driver/index.html#/lost&foundApplication";

        dayGoldAmountUrl = dailyAppUrl + "/fleet-driver/#/dayGoldAmount";

        transferUrl = dailyAppUrl + "/fleet-driver/index.html#/transfer";

        qualificationCardUrl = dailyAppUrl + "/fleet-driver/#/qualification_card?code=";

        // Contains %s and %d placeholders, so callers must pass it to a formatter such as
        // String.format with a string fenceId and an integral time. Used as is, the placeholders
        // stay literal in the URL.
        waitFenceOrderUrl = dailyAppUrl + "/fleet-driver/#/waitFenceOrder?fenceId=%s&time=%d";
    }

    public static String getDriverCoreAppApiUrl() {
        return driverCoreAppApiUrl;
    }

    /**
     * Stores the host unchanged and rebuilds the eight service base URLs from it, so getApiHost
     * returns exactly what was passed.
     */
    public static void initApiUrls(String host) {
        apiHost = host;

        driverAppApiUrl = apiHost + driverAppApiPath;
        driverCoreAppApiUrl = apiHost + driverCoreAppApiPath;
        resourceDriverAppApiUrl = apiHost + resourceDriverAppApiPath;
        maintainDriverAppApiUrl = apiHost + maintainDriverAppApiPath;
        solutionCarriageUrl = apiHost + solutionCarriagePath;
        solutionCarriageApiUrl = apiHost + solutionCarriageApiPath;
        driverAppGatewayUrl = apiHost + driverAppGatewayPath;
        strategyGatewayApiUrl = apiHost + strategyGatewayApiPath;
    }

    public static String getDriverAppApiUrl() {
        return driverAppApiUrl;
    }


    public static String getDriverAppGatewayUrl() {
        return driverAppGatewayUrl;
    }

    public static String getSolutionCarriageApiUrl() {
        return solutionCarriageApiUrl;
    }

    public static String getSolutionCarriageUrl() {
        return solutionCarriageUrl;
    }

    public static String getStrategyGatewayApiUrl() {
        return strategyGatewayApiUrl;
    }

    /**
     * Reads AppConfig.GIS_HOST on every call and appends a slash, so it ignores initApiUrls; a
     * host that already ends in a slash gives a double slash.
     */
    public static String getGisHost() {
        return AppConfig.GIS_HOST + "/";
    }

    public static String getAboutUrl() {
        return aboutUrl;
    }

    public static String getEntryInformationUrl() {
        return entryInformationUrl;
    }

    public static String getAttendanceRuleUrl() {
        return attendanceRuleUrl;
    }

    /**
     * Like the register and privacy agreement getters, its value depends on which flavor branch
     * initWebUrls last took.
     */
    public static String getServiceAgreementUrl() {
        return serviceAgreementUrl;
    }

    /**
     * Built from AppConfig.H5_HOST on every call, as in getGisHost, and not from the base URL
     * passed to initWebUrls.
     */
    public static String getH5HostUrl() {
        return AppConfig.H5_HOST + "/";
    }

    public static String getUpdateCarUrl() {
        return updateCarUrl;
    }

    public static String getPrivacyAgreementUrl() {
        return privacyAgreementUrl;
    }

    public static String getDriverServiceCenterUrl() {
        return driverServiceCenterUrl;
    }

    public static String getDailyHomeUrl() {
        return dailyHomeUrl;
    }

    public static String getDayGoldAmountUrl() {
        return dayGoldAmountUrl;
    }

    /**
     * The result depends on which flavor branch initWebUrls took at its last call.
     */
    public static String getRecruitRedirectUrl() {
        return recruitRedirectUrl;
    }

    public static String getHowToRegisterUrl() {
        return howToRegisterUrl;
    }

    public static String getMyCardsUrl() {
        return myCardsUrl;
    }

    public static String getSchoolUrl() {
        return schoolUrl;
    }

    public static String getMyScoreUrl() {
        return myScoreUrl;
    }

    public static String getServiceScoreUrl() {
        return serviceScoreUrl;
    }

    public static String getHomeRuleUrl() {
        return homeRuleUrl;
    }

    public static String getLostAndFoundUrl() {
        return lostAndFoundUrl;
    }

    public static String getMaintenanceUrl() {
        return maintenanceUrl;
    }
}
