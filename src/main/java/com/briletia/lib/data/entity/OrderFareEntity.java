package com.briletia.lib.data.entity;

/**
 * Fare breakdown holder with no parcel support; values come straight from fields.
 */
public class OrderFareEntity {
    /**
     * The parking and highway hide constants share the value 2, so the constant alone does not
     * tell which fee is meant.
     */
    public final static int HIDE_PARKING_FEE = 2;      //隐藏停车费
    public final static int HIDE_HIGH_WAY_FEE = 2;      //隐藏高速费
    /**
     * Risk constants: 1 is a risk event hit and 2 is a risk question hit that clears trip fees.
     */
    public static final int RISK_HIT_CLEAR_FEE = 1;                         //命中风险事件
    public static final int RISK_HIT_QUESTION_CLEAR_FEE = 2;                //命中风险问题，清空行程费用

    public double totalFare;// 订单总费用
    public boolean discountFlag = true;// 当base_fare不为0时，优惠券是否可用:true 可用,false 不可用
    public int payType = 1;// 支付方式
    public double additionalFare;// 追加费用
    public double waitFare;// 等待费用
    public double highwayFare;// 高速费
    public double parkingFare;// 停车费
    public double otherFare;

    public int expandBizLine;//业务线
    public double festivalFare;  //节日费
    public double driverReliefFare;//顺价费用
    public double crossCityFare;  //跨城费用
    public String effectiveDuration;//有效时长（航班管家产品线专用）
    public double remoteDispatchFee;//异地接单费,适用于网约车产品线
    public double remoteDispatchDistance;//异地接单距离
    public boolean presetAdditionalFare;//是否系统追加费用

    public String compensateFareTip;//退补费用提示
    public int compensateFareState; //退补费用状态：0不退不补,1：需要退费;2:需要补费;
    public int waitDuration;// 等待时长
    public int parkingFareFlag;// 停车费是否显示展示标识
    public int highWayFlag;// 高速费是否显示展示标识
    public String notify;//费用提醒
    public int fareMethod = 1;  //运营方式:(1-直营，2-加盟)
    public boolean showOtherFare;


    /**
     * 是否安心订单
     */
    public boolean isAnXinOrder() {
        // labels is matched by substring, so "811" inside a longer code also returns true. Null
        // labels give false.
        return labels != null && labels.contains("811");
    }


    /**
     * 是否涉嫌挪车订单
     */
    public boolean riskLongOrder = false;
    public String riskLongOrderTip;
    public double replenishFare;
    public String labels;//订单标签
    public double planRouteFlow;//行程期望流水
    public double orderFare;//行程最终费用
}
