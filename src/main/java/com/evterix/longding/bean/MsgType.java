/*
 * Binds each chat message kind to an int code from -1 to 4; value() returns the code and
 * valueOf(int) does the reverse.
 */
package com.evterix.longding.bean;

/**
 * 聊天消息类型；
 0、普通聊天
 1、Tips类型消息（例如：对方正在输入）
 2、告警类型信息（例如：谣言，警惕）
 3、系统设置（例如：禁言设置）
 4、广播消息（例如：滚动播出的广播维新）

 -1 ERROR_TYPE  错误类型枚举
 */

public enum MsgType {

    ERROR(-1),
    COMMON(0),
    TIPS(1),
    WARING(2),
    SYSMSG(3),
    NOTICE(4);

    private int value=0;
    private MsgType(int value) {
        this.value = value;
    }
    /**
     * Only -1 maps to ERROR; any code outside -1 to 4, such as 5, returns null rather than ERROR,
     * so callers must handle both cases.
     */
    public static MsgType  valueOf(int value) {  //手写的从int到enum的转换函数
        switch (value) {
            case -1:
                return ERROR;
            case 0:
                return COMMON;
            case 1:
                return TIPS;
            case 2:
                return WARING;
            case 3:
                return SYSMSG;
            case 4:
                return NOTICE;
            default:
                return null;
        }
    }
    public int value() {
        return this.value;
    }
}
