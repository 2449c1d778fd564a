/*
 * User and account event whose action codes cover login, logout, password reset, address edits,
 * multi-select list modes, driver dialogs and background pop-ups (17001 to 17006). The
 * constructors accept zero to three payloads and forward them unchanged to BaseEvent. The meaning
 * of each payload therefore depends on the action; for example, SELECT_YEAR_OF_STAT_LIST carries
 * the year as a string.
 */
package com.briletia.lib.event;

public class UserEvent extends BaseEvent {

    /** 登陆成功. */
    public static final int LOGIN = 1;

    /** 退出登录. */
    public static final int LOGOUT = 2;

    /** 修改密码成功. */
    public static final int RESET_PWD_SUCCESS = 3;

    /** 普通账号统计 */
    public static final int ACCOUNT_WAS_CREATED = 4;

    /** 年度出行账单 - 选择年份, arg1 - str. */
    public static final int SELECT_YEAR_OF_STAT_LIST = 5;

    /** 添加或修改家的地址. */
    public static final int ADD_OR_MODIFY_HOME_ADDRESS = 6;

    /** 加入多选模式. */
    public static final int MULTI_SELECT_MODE = 7;

    /** 录单列表-取消多选模式. */
    public static final int CANCEL_MULTI_SELECT_MODE = 8;

    /** 车主行为提醒弹框接口  */
    public static final int DRIVER_COMMON_DIALOG= 7005;

    /** 获取车主荣誉弹框  */
    public static final int DRIVER_HONOR_DIALOG= 7008;

    /** 后台泡泡-通知栏弹框  */
    public static final int SOCKET_POP = 17001;

    /** 后台泡泡-页面顶部悬浮弹窗  */
    public static final int SOCKET_TOP_POP = 17002;

    /** 后台泡泡-通知栏带图弹框  */
    public static final int SOCKET_IMAGE_POP = 17003;

    /** 后台泡泡-通知栏带图弹框  */
    public static final int SOCKET_MERIT_IMAGE_POP = 17004;

    /** 后台泡泡-司机日常提醒弹框  */
    public static final int SOCKET_DRIVER_DAILY_POP = 17005;

    /** 后台泡泡-惊喜单弹窗  */
    public static final int SOCKET_SURPRISE_ORDER_POP = 17006;

    public UserEvent(int action){
        super(action);
    }

    public UserEvent(int action,Object obj1){
        super(action,obj1);
    }
    public UserEvent(int action,Object obj1, Object obj2){
        super(action,obj1,obj2);
    }

    /**
     * The three payloads reach BaseEvent in the given order, so sender and listener must agree on
     * positions for each action.
     */
    public UserEvent(int action,Object obj1, Object obj2, Object obj3){
        super(action,obj1,obj2,obj3);
    }
}
