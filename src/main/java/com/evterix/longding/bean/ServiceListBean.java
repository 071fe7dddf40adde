/*
 * Wraps a list of ServiceBean in the field servicelist. The list reference is stored and returned
 * without copying, and toString shows it through the list's own toString, or null when unset.
 */
package com.evterix.longding.bean;

import java.util.List;

public class ServiceListBean {
    private List<ServiceBean> servicelist;

    public ServiceListBean(){}

    public ServiceListBean(List<ServiceBean> servicelist) {
        this.servicelist = servicelist;
    }

    @Override
    public String toString() {
        return "ServiceListBean{" +
                "servicelist=" + servicelist +
                '}';
    }

    public List<ServiceBean> getServicelist() {
        return servicelist;
    }

    public void setServicelist(List<ServiceBean> servicelist) {
        this.servicelist = servicelist;
    }
}
