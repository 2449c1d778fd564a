package app.constants;

/**
 * 未设置参数的常量类
 */
public abstract class UnsetConstants {

    /**
     * 无效数值 {@value}
     */
    public final static int INVALID_VALUE = -1;

}
