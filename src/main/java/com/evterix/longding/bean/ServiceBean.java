package com.evterix.longding.bean;

/**
 * 客服: one entry of servicelist, holding a service QQ number.
 */
public class ServiceBean {
    private String serviceqq;

    public ServiceBean() {
    }

    public String getServiceqq() {
        return serviceqq;
    }
}
