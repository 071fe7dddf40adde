/*
 * Carries one chat message: message, user and room ids, the sender's name and numeric user type, a
 * numeric message type, the text, and the send time as a string. Implementing Serializable lets a
 * whole instance travel in an Intent or Bundle.
 */
package com.evterix.longding.bean;

import java.io.Serializable;

public class ChatBean implements Serializable{
	private String MessageId;
	private String UserId;
	private String UserName;
	private int UserType;
	private String RoomId;
	/**
	 * A plain int; MsgType.valueOf in this package can turn such a code into the enum and returns
	 * null for codes outside -1 to 4.
	 */
	private int MsgType;
	private String MsgContent;
	private String SendTime;

	public ChatBean(){}


	public ChatBean(String messageId, String userId, String userName, int userType, String roomId, int msgType, String msgContent, String sendTime) {
		MessageId = messageId;
		UserId = userId;
		UserName = userName;
		UserType = userType;
		RoomId = roomId;
		MsgType = msgType;
		MsgContent = msgContent;
		SendTime = sendTime;
	}

	@Override
	public String toString() {
		// Wraps the fields in braces and puts string values in single quotes, so the output is not
		// valid JSON.
		return "{" +
				"MessageId='" + MessageId + '\'' +
				", UserId='" + UserId + '\'' +
				", UserName='" + UserName + '\'' +
				", UserType=" + UserType +
				", RoomId='" + RoomId + '\'' +
				", MsgType=" + MsgType +
				", MsgContent='" + MsgContent + '\'' +
				", SendTime='" + SendTime + '\'' +
				'}';
	}

	public String getMessageId() {
		return MessageId;
	}

	public void setMessageId(String messageId) {
		MessageId = messageId;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public int getUserType() {
		return UserType;
	}

	public void setUserType(int userType) {
		UserType = userType;
	}

	public String getRoomId() {
		return RoomId;
	}

	public void setRoomId(String roomId) {
		RoomId = roomId;
	}

	public int getMsgType() {
		return MsgType;
	}

	public void setMsgType(int msgType) {
		MsgType = msgType;
	}

	public String getMsgContent() {
		return MsgContent;
	}

	public void setMsgContent(String msgContent) {
		MsgContent = msgContent;
	}

	public String getSendTime() {
		return SendTime;
	}

	public void setSendTime(String sendTime) {
		SendTime = sendTime;
	}
}
