/*
 * Pairs a list of RoomInfoBean with an int Status; both are stored and returned as given, the list
 * by reference.
 */
package com.evterix.longding.bean;

import java.util.List;

public class RoomListBean {
    private List<RoomInfoBean> RoomList;
    private int Status;

    public RoomListBean() {
    }

    public RoomListBean(List<RoomInfoBean> roomList, int status) {
        RoomList = roomList;
        Status = status;
    }

    @Override
    public String toString() {
        // Delegates to the list's toString, which for standard lists prints each RoomInfoBean's
        // own toString inside brackets; a null list prints RoomList=null.
        return "RoomListBean{" +
                "RoomList=" + RoomList +
                ", Status=" + Status +
                '}';
    }

    public List<RoomInfoBean> getRoomList() {
        return RoomList;
    }

    public void setRoomList(List<RoomInfoBean> roomList) {
        RoomList = roomList;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }
}
