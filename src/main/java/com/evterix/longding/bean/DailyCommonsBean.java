/*
 * Groups three CommonsBean entries for morning, noon and night, and any slot left unset stays
 * null.
 */
package com.evterix.longding.bean;

/**
 * 留言列表
 */

public class DailyCommonsBean {
    private  CommonsBean night ;

    private  CommonsBean noon ;
    private  CommonsBean moring;

    public DailyCommonsBean(){}

    /**
     * The parameters run night, noon, morning, the reverse of the order toString prints them, so
     * positional callers must follow this signature.
     */
    public DailyCommonsBean(CommonsBean night, CommonsBean noon, CommonsBean moring) {
        this.night = night;
        this.noon = noon;
        this.moring = moring;
    }

    @Override
    public String toString() {
        return "DailyCommonsBean{" +
                "moring=" + moring +
                "noon=" + noon +
                "night=" + night +
                '}';
    }

    public CommonsBean getMoring() {
        return moring;
    }

    public void setMoring(CommonsBean moring) {
        this.moring = moring;
    }

    public CommonsBean getNoon() {
        return noon;
    }

    public void setNoon(CommonsBean noon) {
        this.noon = noon;
    }

    public CommonsBean getNight() {
        return night;
    }

    public void setNight(CommonsBean night) {
        this.night = night;
    }
}
