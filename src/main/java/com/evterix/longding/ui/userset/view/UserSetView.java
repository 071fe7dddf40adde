/*
 * Screen contract for editing a user's profile: getters and setters for gender, location, QQ and
 * birthday, setters for icon and name, and calls for loading, toasts and closing the view.
 */
package com.evterix.longding.ui.userset.view;

public interface UserSetView {
    public void hideLoading();
    public void setUserIcon(int userType);
    public void setUserName(String userName);
    public void showLoading();
    public void finshView();
    public boolean isUserGender();
    public void setUserGender(boolean isMale);
    public void setUserLocation(String location);
    public String getUserLocation();
    public void setUserQQ(String qq);
    public String getUserQQ();
    public void setUserBirthDay(String birthDay);
    public String getUserBirthDay();
    public void showShortToast(String info);
    public void showLongToast(String info);
}
