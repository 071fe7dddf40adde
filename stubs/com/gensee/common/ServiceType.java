// Stand-in for the Gensee live SDK's com.gensee.common.ServiceType (kind of service joined).
package com.gensee.common;

public enum ServiceType {
    WEBCAST
}
