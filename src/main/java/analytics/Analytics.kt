/*
 * Holds string constants in two nested holders, ParamKeys for parameter keys and EventNames for
 * event identifiers, each declared as const val inside a companion object so callers reach them
 * through the type name, as in Analytics.EventNames.driverWorkOn. Nothing here builds, sends or
 * checks any data; the strings are the whole content. The three instance fields, one per
 * companion, each build one object of its class, and none of those classes declares members of its
 * own. Since Kotlin inlines const values into every use site, no call order or setup is needed
 * before reading a constant.
 */
package analytics

/**
 * The outer class only groups the two holders and its own companion; its body declares no
 * properties or functions.
 */
class Analytics {
    /**
     * The class body contains nothing but its companion, so a ParamKeys object exposes no members,
     * and every key is read as Analytics.ParamKeys.name rather than through an object.
     */
    class ParamKeys{
        companion object{
            /**
             * Built when the companion object is first initialized; reading a const key does not
             * need this object, because Kotlin inlines const values at the use site instead of
             * reading them from the companion.
             */
            val instance = ParamKeys()

            /**
             * Each value is a case-sensitive literal, and the Kotlin name is free to differ from
             * it: renaming a constant only changes source references, while editing the string
             * changes the key every caller passes. Because const values are inlined, code built
             * against an old value keeps that old value until it is rebuilt.
             */
            const val selected = "selected"
            const val typeGisSpm = "type_gis_spm"
            const val noOrderTotalTime = "no_order_total_time"
            const val closeType = "close_type"
            /**
             * The ten keys ext0 through ext9 differ only by their final digit, 0 to 9, and carry
             * no other meaning here, so what each slot holds is decided wherever it is used.
             */
            const val ext0 = "ext0"
            const val ext1 = "ext1"
            const val ext2 = "ext2"
            const val ext3 = "ext3"
            const val ext4 = "ext4"
            const val ext5 = "ext5"
            const val ext6 = "ext6"
            const val ext7 = "ext7"
            const val ext8 = "ext8"
            const val ext9 = "ext9"
            /**
             * The casing of values is mixed across the holder: reason_type is snake case, while
             * neighbours such as cruiseTime and isGoHomeOrder are camel case. New or changed keys
             * have to copy the exact expected string rather than be derived from the constant
             * name.
             */
            const val reasonType = "reason_type"
            const val cancelreasonSuccessType = "cancelreason_success_type"
            const val cancelreasonDefeatType = "cancelreason_defeat_type"
            const val imLogin = "im_login"
            const val consuming = "consuming"
            const val timeout = "timeout"
            const val clickButton = "click_button"
            const val isLogged = "is_logged"
            const val facecompareTime = "facecompare_time"
            const val facecompareResult = "facecompare_result"
            /**
             * Unlike its lower-case neighbours, this value is the upper-case string URL, so a
             * lookup written as url would not match it.
             */
            const val url = "URL"
            const val duration = "duration"
            const val cruiseTime = "cruiseTime"
            const val type = "type"
            const val isGoHomeOrder = "isGoHomeOrder"
            const val typeTime = "type_time"
            const val naviCalcRouteResultCode = "naviCalcRouteResultCode"
            const val orderId = "order_id"
            const val permissionReadPhoneStateCode = "permissionReadPhoneStateCode"
            const val orderSource = "order_source"
            const val mapType = "mapType"
            const val passengerId = "passenger_id"
            const val triptype = "triptype"
            const val buttonName = "button_name"
            /**
             * clickContentParam and clickContent further down both hold click_content, so a
             * parameter set under either name produces exactly the same key, and the two cannot be
             * told apart once sent.
             */
            const val clickContentParam = "click_content"
            const val checkStatus = "check_status"
            const val latitude = "latitude"
            const val checkContent = "check_content"
            const val longitude = "longitude"
            /**
             * Same string as clickContentParam above; any change to the key has to be made to both
             * constants to keep them equal.
             */
            const val clickContent = "click_content"
            const val driverMeritGrade = "driver_merit_grade"
            const val homeOrderType = "home_order_type"
            const val exceptionClassName = "exceptionClassName"
            const val driverStatus = "driver_status"
            const val exceptionMsg = "exceptionMsg"
            const val contentName = "content_name"
            const val crashStack = "crashStack"
            const val contentTitle = "content_title"
            const val lastAliveTime = "last_alive_time"
            const val pushId = "push_id"
            const val killTimeInterval = "kill_time_interval"
            const val pushTitle = "push_title"
            const val scanTime = "scanTime"
            const val pushSubTitle = "push_sub_title"
            const val scanSource = "scanSource"
            const val driverId = "driver_id"
            const val distance = "distance"
            const val vinNumber = "vin_number"
            const val speed = "speed"
            const val cancelUserType = "cancel_user_type"
            const val background = "background"
            const val linkUrl = "link_url"
            const val scene = "scene"
            const val acceptType = "acceptType"
            const val moduleType = "module_type"
            const val vehicleLevel = "vehicle_level"
            const val description = "description"
        }
    }

    companion object{
        /**
         * Eagerly creates one Analytics object when the outer companion is initialized; the class
         * has no members, so this object carries nothing beyond its identity.
         */
        val instance = Analytics()
    }

    /**
     * Follows the same shape as ParamKeys: an empty class body, a companion holding one instance,
     * and const strings reached as Analytics.EventNames.name.
     */
    class EventNames{
        companion object{
            /**
             * Like the other instance fields, this object gives no access to the constants, which
             * exist only on the companion.
             */
            val instance = EventNames()

            /**
             * Most values are the prefix B_ followed by a PascalCase form of the constant name, as
             * here, where driverPlatformIconClick maps to B_DriverPlatformIconClick.
             */
            const val driverPlatformIconClick = "B_DriverPlatformIconClick"
            /**
             * Each eventCode constant repeats the digits of its own value after B_, so the digits
             * in the name equal the digits in the string. The numbers are not explained anywhere
             * in this code and are written exactly as given.
             */
            const val eventCode109900200000201 = "B_109900200000201"
            const val eventCode109901400200102 = "B_109901400200102"
            const val grabExpandRadiusOrder = "B_grabExpandRadiusOrder" // 扩圈订单
            const val driverPlatformContentExposure = "B_DriverPlatformContentExposure"
            const val eventCode109900200000302 = "B_109900200000302"
            const val driverWorkStatusChange = "B_DriverWorkStatusChange"
            /**
             * Several values split a stem from an action with an underscore, as in
             * B_ListeningOrderDetection_Exposure, _Sure, _No and _Close below, so a search on the
             * shared stem finds the whole group.
             */
            const val listeningOrderDetectionExposure = "B_ListeningOrderDetection_Exposure"
            const val driverPlatformContentSwipe = "B_DriverPlatformContentSwipe"
            const val eventCode109900200000402 = "B_109900200000402"
            /**
             * The value keeps FaceCompare and Agreement apart with an underscore, unlike
             * faceCompareAlertClick and faceCompareResult, which join their parts.
             */
            const val faceCompareAgreement = "B_FaceCompare_Agreement"
            const val listeningOrderDetectionSure = "B_ListeningOrderDetection_Sure"
            const val openPageClick = "B_OpenPageClick"
            const val eventCode109901000100101 = "B_109901000100101"
            const val faceCompareBeginCheck = "B_FaceCompare_Begin_Check"
            const val listeningOrderDetectionNo = "B_ListeningOrderDetection_No"
            const val deepLink = "B_DeepLink"
            const val eventCode109901000100201 = "B_109901000100201"
            const val eventCode109901600000101 = "B_109901600000101"
            const val listeningOrderDetectionClose = "B_ListeningOrderDetection_Close"
            /**
             * The only value in this holder without the B_ prefix; code that filters or groups
             * events by that prefix would not pick it up.
             */
            const val reportGisPoi = "Report_GisPoi"
            const val eventCode109900600300101 = "B_109900600300101"
            const val eventCode109901600000202 = "B_109901600000202"
            const val faceCompareAlertClick = "B_FaceCompareAlertClick"
            const val driverRouteCameraInfo = "B_DriverRouteCameraInfo"
            const val eventCode109900600300102 = "B_109900600300102"
            const val eventCode109901600000302 = "B_109901600000302"
            const val faceCompareGetOrder = "B_FaceCompareGetOrder"
            const val advertiseClick = "B_AdvertiseClick"
            const val eventCode109900800000003 = "B_109900800000003"
            const val eventCode109901600000402 = "B_109901600000402"
            const val scanStartUp = "B_ScanStartUp" // 开始扫码
            const val advertiseView = "B_AdvertiseView"
            const val eventCode109900900000003 = "B_109900900000003"
            const val eventCode109901600000502 = "B_109901600000502"
            const val scanCodeSucc = "B_ScanCodeSucc" //扫码成功
            const val cancelClick = "B_CancelClick"
            const val eventCode109900200102301 = "B_109900200102301"
            const val eventCode109901600000602 = "B_109901600000602"
            const val scanGoBack = "B_ScanGoBack" // 返回
            const val cancelReasonClick = "B_CancelReasonClick"
            const val eventCode109900200102302 = "B_109900200102302"
            const val eventCode109901600000702 = "B_109901600000702"
            const val crashGuard = "B_CrashGuard" //崩溃卫士
            const val cancelReasonConfirmClick = "B_CancelReasonConfirmClick"
            const val eventCode109901200000123 = "B_109901200000123"
            const val eventCode109901600000801 = "B_109901600000801"
            const val eventCode109901400202201 = "B_109901400202201"
            const val cancelSuccess = "B_CancelSuccess" // 取消成功
            const val eventCode109901000200123 = "B_109901000200123"
            /**
             * ralriRoExposure and ralriRoClick share the stem B_RalriRo and differ only in the
             * suffix, following the Exposure/Click pairing that advertiseView/advertiseClick and
             * the fee-clear constants also use.
             */
            const val ralriRoExposure = "B_RalriRoExposure"
            const val eventCode109901400202202 = "B_109901400202202"
            const val cancelFail = "B_CancelFail" // 取消失败
            const val eventCode109900200000523 = "B_109900200000523"
            const val ralriRoClick = "B_RalriRoClick"
            const val eventCode109901400202301 = "B_109901400202301"
            const val imMessage = "B_IMMessage"
            const val eventCode109900800000101 = "B_109900800000101"
            const val appointmentGuideClick = "B_AppointmentGuideClick"
            const val eventCode109901400202302 = "B_109901400202302"
            const val longOrderConsuming = "B_LongOrderConsuming"
            const val eventCode109900800000102 = "B_109900800000102"
            const val orderAcceptGuideClick = "B_OrderAcceptGuideClick"
            const val setOnWayOrderAddress = "B_SetOnWayOrderAddress"
            const val longOrderTimeout = "B_LongOrderTimeout"
            const val eventCode109900200102402 = "B_109900200102402"
            const val audioFileUploadFail = "B_AudioFileUploadFail"
            /**
             * An underscore sits inside this value, B_Startup_App, so it cannot be rebuilt from
             * the constant name by simply capitalizing it.
             */
            const val startupApp = "B_Startup_App" //启动APP
            const val longOrderCancel = "B_LongOrderCancel"
            const val eventCode109901200200123 = "B_109901200200123"
            const val eventCode109901000100501 = "B_109901000100501"
            const val eventCode109900200300102 = "B_109900200300102"
            const val modifyRouteError = "B_ModifyRouteError" // 更改路线失败
            const val eventCode109901000000102 = "B_109901000000102"
            const val eventCode109901000100502 = "B_109901000100502"
            const val eventCode109902200000003 = "B_109902200000003"
            const val cancelReminder = "B_CancelReminder" // 取消提醒
            const val eventCode109901000000101 = "B_109901000000101"
            const val eventCode109901000100523 = "B_109901000100523"
            const val eventCode109902200000004 = "B_109902200000004"
            const val abnormalOfflineCard = "B_AbnormalOfflineCard"
            const val eventCode109901300000102 = "B_109901300000102"
            const val eventCode109901000100601 = "B_109901000100601"
            const val eventCode109902200000102 = "B_109902200000102"
            const val tollFeeReminder = "B_TollFeeReminder"
            const val eventCode109901000300101 = "B_109901000300101"
            const val eventCode109901000100602 = "B_109901000100602"
            const val eventCode109902200000202 = "B_109902200000202"
            const val heatMapTimeClick = "B_HeatMapTimeClick"
            const val eventCode109901000300202 = "B_109901000300202"
            const val eventCode109901000100623 = "B_109901000100623"
            const val eventCode109902300000202 = "B_109902300000202"
            const val oneKeyLoginPageExposure = "B_OneKeyLoginPageExposure" // 一键登录页面曝光
            const val eventCode109901000300302 = "B_109901000300302"
            const val eventCode109900200200302 = "B_109900200200302"
            const val confirmFareNotify = "B_ConfirmFareNotify"
            const val crossSpeech = "B_CrossSpeech"
            const val eventCode109901000300423 = "B_109901000300423"
            /**
             * These constants start with 9999 rather than 1099 but keep the same B_ prefix and the
             * same digit-for-digit match between name and value.
             */
            const val eventCode999900300100202 = "B_999900300100202"
            const val reportCancelOrder = "B_ReportCancelOrder"
            const val eventCode109901000300501 = "B_109901000300501"
            const val eventCode999900300100302 = "B_999900300100302"
            const val setSctxPickUp = "B_SetSCTXPickUp"
            const val eventCode109901000300601 = "B_109901000300601"
            const val eventCode999900300100402 = "B_999900300100402"
            const val grabOrderPageExposure = "B_GrabOrderPageExposure" // 抢单页面曝光
            const val sctxPickUpRoute = "B_SCTXPickUpRoute"
            const val eventCode109901000300702 = "B_109901000300702"
            const val eventCode999900300100502 = "B_999900300100502"
            const val driverReceiveOrder = "B_DriverReceiveOrder"
            const val setSctxWait = "B_SetSCTXWait"
            const val ralvaToDispatchException = "B_RalvaToDispatchException"
            const val eventCode999900300100602 = "B_999900300100602"
            const val driverActiveStartService = "B_DriverActiveStartService"
            const val setSctxTransport = "B_SetSCTXTransport"
            const val trackReportError = "B_TrackReportError"
            const val eventCode999900300100702 = "B_999900300100702"
            const val driverArrivePickUpPoint = "B_DriverArrivePickUpPoint"
            const val sctxOnBoardRoute = "B_SCTXOnBoardRoute"
            /**
             * After the prefix, this value is snake case, as are B_voice_speak_result and
             * B_socket_event, so it does not follow the PascalCase used by most entries.
             */
            const val fakeLocation = "B_fake_location" //模拟位置
            const val eventCode109901700000302 = "B_109901700000302"
            const val tripStart = "B_TripStart" // Trip开始
            const val setSctxComplete = "B_SetSCTXComplete"
            const val eventCode109901500001502 = "B_109901500001502"
            const val eventCode109901700000202 = "B_109901700000202"
            /**
             * Trip events such as tripStart and tripServiceFinish are listed apart from their
             * related fee and order entries; the order of the list has no effect, because each
             * constant is read by name.
             */
            const val tripServiceFinish = "B_TripServiceFinish" // Trip完成
            const val sctxRelayOrder = "B_SCTXRelayOrder"
            const val eventCode109901400201502 = "B_109901400201502"
            const val eventCode109901700000101 = "B_109901700000101"
            const val driverConfirmFee = "B_DriverConfirmFee" // 司机确认费用
            const val sctxEarlyArrivalAlert = "B_SCTXEarlyArrivalAlert"
            const val eventCode109901400201602 = "B_109901400201602"
            const val eventCode109900200200401 = "B_109900200200401"
            const val orderCancelButtonClick = "B_OrderCancelButtonClick"
            const val driverWorkOn = "B_DriverWorkOn"
            const val eventCode109901400201702 = "B_109901400201702"
            const val eventCode109900200200523 = "B_109900200200523"
            const val servicePageIconExposure = "B_ServicePageIconExposure"
            const val abnormalOrderRouteExposure = "B_AbnormalOrderRouteExposure"
            const val eventCode109901400201202 = "B_109901400201202"
            const val voiceSpeakResult = "B_voice_speak_result"
            const val servicePageIconClick = "B_ServicePageIconClick"
            const val remindPassengerChangeDestinationClick = "B_RemindPassengerChangeDestinationClick"
            const val eventCode109901400201302 = "B_109901400201302"
            const val eventCode109901800000101 = "B_109901800000101"
            const val eventCode109902600300101 = "B_109902600300101"
            const val confirmFareAbnormalOrderRouteExposure = "B_ConfirmFareAbnormalOrderRouteExposure"
            const val eventCode109901400201402 = "B_109901400201402"
            const val eventCode109901800000202 = "B_109901800000202"
            const val eventCode109902600300102 = "B_109902600300102"
            const val feeClearButtonExposure = "B_FeeClearButtonExposure" // 清空费用按钮曝光
            const val eventCode109901400201002 = "B_109901400201002"
            const val eventCode109901800000302 = "B_109901800000302"
            const val pushClick = "B_PushClick" // 点击推送
            const val feeClearButtonClick = "B_FeeClearButtonClick" // 清空费用按钮点击
            const val eventCode109901400200802 = "B_109901400200802"
            const val eventCode109901800000402 = "B_109901800000402"
            const val pushReceived = "B_PushReceived" // 收到推送
            const val feeClearConfirmClick = "B_FeeClearConfirmClick" // 清空费用确认清空点击
            const val eventCode109901400200902 = "B_109901400200902"
            const val eventCode109901800000501 = "B_109901800000501"
            const val loginSuccess = "B_LoginSuccess" // 登录成功
            const val confirmFeeDetail = "B_ConfirmFeeDetail"
            const val eventCode109901400200602 = "B_109901400200602"
            const val eventCode109901800000602 = "B_109901800000602"
            const val orderingCheckPageView = "B_OrderingCheckPageView"
            const val enterAdvanceDutyPage = "B_EnterAdvanceDutyPage"
            const val eventCode109901400200202 = "B_109901400200202"
            const val eventCode109901800000702 = "B_109901800000702"
            const val thermodynamicsSwitchClick = "B_ThermodynamicsSwitchClick"
            const val reportConfirmFee = "B_ReportConfirmFee"
            const val eventCode109901400100402 = "B_109901400100402"
            const val socketEvent = "B_socket_event" // socket事件
            const val floatWindowClick = "B_FloatWindowClick"
            /**
             * The Kotlin name says ConfirmFare while the value says ConfirmFee. Callers reference
             * the name, but anything matching on the string has to use B_ConfirmFeeChangeFee.
             */
            const val confirmFareChangeFee = "B_ConfirmFeeChangeFee"
            const val eventCode109901400100302 = "B_109901400100302"
            const val eventCode109901900100301 = "B_109901900100301"
            const val openAppointment = "B_OpenAppointment"
            const val confirmOrderCostFailed = "B_ConfirmOrderCostFailed"
            const val eventCode109901400100101 = "B_109901400100101"
            const val eventCode109901900100402 = "B_109901900100402"
            const val acceptInService = "B_AcceptInService"
            const val driverLongTimeNotReceiveOrder = "B_DriverLongTimeNotReceiveOrder"
            const val eventCode109901400100102 = "B_109901400100102"
            const val eventCode109901900100502 = "B_109901900100502"
            const val homeOrderClick = "B_HomeOrderClick"
            const val faceCompareTakePhotoClick = "B_FaceCompare_TakePhotoClick" // 人脸识别-拍照点击
            const val eventCode109901400100202 = "B_109901400100202"
            const val eventCode109901900100601 = "B_109901900100601"
            const val homeOrderTypeClick = "B_HomeOrderTypeClick"
            const val faceCompareResult = "B_FaceCompareResult"
            const val eventCode109901400200302 = "B_109901400200302"
            const val eventCode109901900100702 = "B_109901900100702"
            const val orderAccept = "B_OrderAccept"
            const val geocodeSearch = "B_GeocodeSearch"
            const val eventCode109901400200402 = "B_109901400200402"
            /**
             * The value keeps a lower-case letter after the prefix, B_showHalfDispatchOrderDialog,
             * so it is case sensitive and must be written as shown.
             */
            const val showHalfDispatchOrderDialog = "B_showHalfDispatchOrderDialog"
            const val meritCardExposure = "B_MeritCardExposure"
            const val eventCode109900100100123 = "B_109900100100123"
            const val eventCode109901400200502 = "B_109901400200502"
            /**
             * Adds _Close to the stem of showHalfDispatchOrderDialog, so a match on the shorter
             * string as a prefix would also catch this one.
             */
            const val showHalfDispatchOrderDialogClose = "B_showHalfDispatchOrderDialog_Close"
            const val orderAcceptExposure = "B_OrderAcceptExposure"
            const val eventCode109900500100101 = "B_109900500100101"
            const val eventCode109901400200702 = "B_109901400200702"
            /**
             * Last constant of the holder; the braces that follow close the companion, then
             * EventNames, then the outer Analytics class.
             */
            const val voiceThirdOrderDispatchOver = "B_voiceThirdOrderDispatchOver"
    }
}
}
