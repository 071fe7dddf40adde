// Stand-in for the Gensee live SDK's com.gensee.entity.InitParam (the parameters of Player.join).
// Plain stand-in: the stand-in Player joins without them.
package com.gensee.entity;

import com.gensee.common.ServiceType;

public class InitParam {
    public void setDomain(String domain) {
    }

    public void setNumber(String number) {
    }

    public void setK(String k) {
    }

    public void setNickName(String nickName) {
    }

    public void setServiceType(ServiceType serviceType) {
    }
}
