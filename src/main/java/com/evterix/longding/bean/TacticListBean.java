/*
 * Wraps a list of TacticBean in the field OperationsMethods, stored and returned by reference
 * without copying. The no-arg constructor leaves the list null, and toString prints it through the
 * list's own toString.
 */
package com.evterix.longding.bean;

import java.util.List;

public class TacticListBean {

    private List<TacticBean> OperationsMethods;

    public TacticListBean(){
    }

    public TacticListBean(List<TacticBean> operationsMethods) {
        OperationsMethods = operationsMethods;
    }

    @Override
    public String toString() {
        return "TacticListBean{" +
                "OperationsMethods=" + OperationsMethods +
                '}';
    }

    public List<TacticBean> getOperationsMethods() {
        return OperationsMethods;
    }

    public void setOperationsMethods(List<TacticBean> operationsMethods) {
        OperationsMethods = operationsMethods;
    }
}
