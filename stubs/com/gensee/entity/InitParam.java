// Stand-in for the Gensee live SDK's com.gensee.entity.InitParam (the parameters of Player.join).
// Plain stand-in: the stand-in Player joins without them; only the key k (the 3DES token built from
// the server's time ticker) is kept, so that it can be checked.
package com.gensee.entity;

import com.gensee.common.ServiceType;

public class InitParam {
    private String k;

    public void setDomain(String domain) {
    }

    public void setNumber(String number) {
    }

    public void setK(String k) {
        this.k = k;
    }

    public void setNickName(String nickName) {
    }

    public void setServiceType(ServiceType serviceType) {
    }
}
