// Stand-in for the Gensee live SDK's com.gensee.entity.InitParam (the parameters of Player.join).
package com.gensee.entity;

import com.gensee.common.ServiceType;

public class InitParam {
    private String domain;
    private String number;
    private String k;
    private String nickName;
    private ServiceType serviceType;

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setK(String k) {
        this.k = k;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }
}
