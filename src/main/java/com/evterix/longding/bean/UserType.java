/*
 * Maps the int user-type codes 0 to 5 to named roles and back: value() returns the int passed to
 * each constant, and valueOf(int) reverses it with a switch.
 */
package com.evterix.longding.bean;

public enum  UserType {
    /**
     * 游客
     */
    TOURIST(0),
    /**
     * 普通用户
     */
    COMMON(1),
    /**
     * 分析师
     */
    ANALYST(2),
    /**
     * 海军
     */
    NAVY(3),
    /**
     * 学员管理员
     */
    ADMIN(4),
    /**
     * 收费用户
     */
    FIRMOFFERUSER(5);

    private int value;

    private UserType(int value) {
        this.value = value;
    }

    /**
     * Overloads the built-in valueOf(String); any int outside 0 to 5 gives null, e.g. valueOf(5)
     * is FIRMOFFERUSER but valueOf(6) is null, so callers must check before use. A new constant
     * also needs a case here.
     */
    public static UserType valueOf(int value) {
        switch (value) {
            case 0:
                return TOURIST;
            case 1:
                return COMMON;
            case 2:
                return ANALYST;
            case 3:
                return NAVY;
            case 4:
                return ADMIN;
            case 5:
                return FIRMOFFERUSER;
            default:
                return null;
        }
    }

    public int value() {
        return this.value;
    }
}
