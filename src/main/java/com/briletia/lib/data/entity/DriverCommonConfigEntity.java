/*
 * Gathers the driver's common configuration into one bean whose sections are mostly nullable
 * nested static holders, so readers must null-check a section before using it. Most sections only
 * carry flags and URLs for callers to read. Logic lives in two places: bywayOrderSwitch reads the
 * by-way order flag behind null guards, and ShowDestinationEntity.getValue picks a per-city rule
 * that can override a default.
 */
package com.briletia.lib.data.entity;

import androidx.annotation.Nullable;

import com.melberen.common.utils.LogExtKt;

import java.util.HashMap;
import java.util.List;

/**
 * 司机通用配置实体
 */

public class DriverCommonConfigEntity {
    /**
     * 引导到达下单提醒距离
     */
    public int pickUpRemindDistance = 0;

    /**
     * 是否显示卡片
     */
    public boolean isShowCard = true;


    /**
     * 运营配置信息
     *
     * @see ConfigInfo
     */
    @Nullable
    public ConfigInfo configInfo;

    /**
     * 福利活动信息
     */
    @Nullable
    public ActivityInfo driverActivityInfo;

    /**
     * 全局开关信息
     */
    @Nullable
    public DriverGlobalSwitchInfo driverGlobalSwitchInfo;

    /**
     * 勋章信息
     */
    @Nullable
    public MedalInfo medalInfo;

    /**
     * 路况运营配置
     */
    @Deprecated
    @Nullable
    public RouteHealthConfig routeHealthConfig;

    /**
     * 钱包信息
     */
    @Nullable
    public WalletInfo walletInfo;

    /**
     * 收入信息
     */
    @Nullable
    public IncomeInfo incomeInfo;

    /**
     * 功德权益信息
     */
    @Nullable
    public MeritPrivilegeInfo meritPrivilegeInfo;

    /**
     * 功德等级变更信息
     */
    @Nullable
    public MeritGradeChangeInfo meritGradeChangeInfo;

    /**
     * 日报上报配置
     */
    @Nullable
    public DailyReportDto dailyReportDto;

    /**
     * 道路救援电话
     */
    @Nullable
    public String roadRescueMobile;

    /**
     * 抽奖信息
     */
    @Nullable
    public PrizeInfo prizeInfo;

    /**
     * 安全中心信息
     */
    @Nullable
    public SecurityInfo securityInfo;

    /**
     * 服务卡信息
     */
    @Nullable
    public ServiceCardConfig serviceCardConfig;

    /**
     * 扩展配置
     */
    @Nullable
    public ExtensionConfig extensionConfig;

    /**
     * It is static so callers can pass a possibly null entity. It returns false when the entity or
     * its switch section is absent, and otherwise returns byWaySwitch, which itself defaults to
     * false.
     */
    public static boolean bywayOrderSwitch(DriverCommonConfigEntity data) {
        if (data != null && null != data.driverGlobalSwitchInfo) {
            return data.driverGlobalSwitchInfo.byWaySwitch;
        }
        return false;
    }

    /**
     * 全局开关实体
     */
    public static class DriverGlobalSwitchInfo {
        /**
         * 首页开关
         */
        public boolean homePageSwitch = false;

        /**
         * 顺路订单开关
         */
        public boolean byWaySwitch = false;
    }

    /**
     * 配置信息
     */
    public static class ConfigInfo {
        /**
         * 个人中心图片链接
         */
        public String personalUrl;
        /**
         * 权益中心图片链接
         */
        public String permissionsUrl;
        /**
         * 第三方SDK链接
         */
        public String thirdSdkUrl;
        /**
         * 空驶收费说明h5链接
         */
        public String emptyRunFareUrl;
        /**
         * 显示目的地规则配置
         */
        public ShowDestinationEntity showDestinationRule;
    }


    /**
     * 卡配置实体
     */
    public static class ServiceCardConfig {
        /**
         * 是否显示卡
         */
        public boolean hasCard = true;

        /**
         * 展示开始时间
         * ex:07:00:00
         */
        public String startTime;
        /**
         * 展示结束时间
         * ex:08:00:00
         */
        public String endTime;
    }

    /**
     * 扩展配置
     */
    public static class ExtensionConfig {
        /**
         * 在线帮助
         */
        public String onlineHelp;

        /**
         * 接单帮助
         */
        public String acceptOrderHelp;
    }

    /**
     * Welfare activity banner. showFlag decides whether it shows, and closeable defaults to true
     * unless the server sends false.
     */
    public static class ActivityInfo {
        /**
         * 是否可关闭
         */
        public boolean closeable = true;

        /**
         * 活动展示标识
         * Ps:true-展示，false隐藏
         */
        public boolean showFlag;

        /**
         * H5链接地址
         */
        public String h5Url;

        /**
         * 活动图片链接地址
         */
        public String activityUrl;
    }

    /**
     * Medal display data; medalList may be null, so check it before iterating.
     */
    public static class MedalInfo {
        /**
         * 勋章名称
         */
        public String medalName;

        /**
         * 勋章底图
         */
        public String medalShowBg;

        /**
         * 查看详情按钮
         */
        public String medalShowBtnName;

        /**
         * 查看详情背景
         */
        public String medalShowBtnBg;

        /**
         * 勋章首页url
         */
        public String medalIndexLinkUrl;

        /**
         * 勋章图片
         */
        public String medalImage;

        /**
         * 勋章列表
         */
        @Nullable
        public List<MedalListInfo> medalList;
    }

    /**
     * One entry of MedalInfo.medalList, identified by medalUuid along with its icon.
     */
    public static class MedalListInfo {
        /**
         * 勋章uuid
         */
        public String medalUuid;
        /**
         * 勋章图标
         */
        public String medalIconUrl;
    }

    /**
     * Wallet entry. walletFlag marks whether to highlight it, and walletUrl is the page it opens.
     */
    public static class WalletInfo {
        /**
         * 钱包高亮标识
         */
        public boolean walletFlag;

        /**
         * 钱包链接
         */
        public String walletUrl;
    }

    /**
     * Income entry. incomeFlag marks whether to highlight it, and incomeUrl is the page it opens.
     */
    public static class IncomeInfo {
        /**
         * 收入高亮标识
         */
        public boolean incomeFlag;

        /**
         * 收入链接
         */
        public String incomeUrl;
    }

    /**
     * Holder type for the outer entity's deprecated routeHealthConfig field.
     */
    public static class RouteHealthConfig {
        /**
         * 是否开启
         */
        public boolean hasOpen;

        /**
         * 路由
         */
        public String router;
    }

    /**
     * Merit privilege data. grade and meritSystemType are plain ints that this class does not
     * interpret, and both are 0 when not sent.
     */
    public static class MeritPrivilegeInfo {
        /**
         * 等级
         */
        public int grade;

        /**
         * 权益卡图标
         */
        public String equityCardIconUrl;

        /**
         * h5链接
         */
        public String linkUrl;

        /**
         * 是否展示目的地权益
         */
        public boolean showDestinationPrivilege;

        /**
         * 功德体系类型
         */
        public int meritSystemType;
    }

    /**
     * Grade change banner split into left and right halves, each with its own title, background
     * and jump URL. meritGradeChangeType is 0 when not sent.
     */
    public static class MeritGradeChangeInfo {
        /**
         * 图标
         */
        public String iconUrl;

        /**
         * 左侧titile
         */
        public String leftTitle;

        /**
         * 右侧titile
         */
        public String rightTitle;

        /**
         * 左侧背景图
         */
        public String leftBackground;

        /**
         * 右侧背景图图片
         */
        public String rightBackground;

        /**
         * 详情链接
         */
        public String linkUrl;

        /**
         * 左侧url
         */
        public String leftJumpUrl;

        /**
         * 右侧url
         */
        public String rightJumpUrl;

        /**
         * 功德等级变更类型
         */
        public int meritGradeChangeType;
    }

    /**
     * Daily report setting: reportType is the current report kind and reportUrl is its page.
     */
    public static class DailyReportDto {
        /**
         * 当前日报类型
         */
        public int reportType;

        /**
         * 日报url
         */
        public String reportUrl;
    }


    /**
     * Security center entry that holds only its URL.
     */
    public static class SecurityInfo {
        /**
         * 安全中心地址
         */
        public String securityUrl;
    }

    /**
     * Lottery entry with its picture and the page to open.
     */
    public static class PrizeInfo {
        /**
         * 活动图片
         */
        public String activityUrl;

        /**
         * 抽奖地址
         */
        public String url;
    }

    /**
     * 显示目的地规则配置
     */
    public static class ShowDestinationEntity {
        /**
         * 默认规则
         */
        public int defaultRule;

        /**
         * 特殊规则，存在对应key时优先于默认规则
         */
        public HashMap<Integer, Integer> special;

        /**
         * Looks up cityId in special and falls back to defaultRule when the map is null or has no
         * such key. For example, defaultRule 1 with special {110: 2} gives 2 for city 110 and 1
         * for any other city.
         */
        public int getValue(int cityId) {
            // Starting from the default means every failure path still returns defaultRule.
            int result = defaultRule;
            try {
                if (special != null && special.containsKey(cityId)) {
                    // If the key maps to a null value, unboxing it throws NullPointerException;
                    // the catch below logs that and keeps defaultRule.
                    result = special.get(cityId);
                }
            } catch (Exception e) {
                // The error is logged under the entity's tag and then swallowed, so getValue never
                // throws to its caller.
                LogExtKt.e("DriverCommonConfigEntity", e);
            }
            return result;
        }
    }
}
