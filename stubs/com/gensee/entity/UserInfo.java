// Stand-in for the Gensee live SDK's com.gensee.entity.UserInfo (a user in the room; passed to OnPlayListener).
package com.gensee.entity;

public class UserInfo {
}
