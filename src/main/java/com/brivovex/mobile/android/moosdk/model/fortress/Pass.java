/*
 * Plain bean with no logic: a pass id and a pass type as strings, plus the UserInfo of the holder,
 * each set through its setter and read back through its getter; every field starts null.
 */
package com.brivovex.mobile.android.moosdk.model.fortress;

/**
 * A pass of a Fortress program, held by one user.
 */
public class Pass {

    private String passId;
    private String passType;
    private UserInfo userInfo;

    public Pass() {
    }

    public String getPassId() {
        return passId;
    }

    public void setPassId(String passId) {
        this.passId = passId;
    }

    public String getPassType() {
        return passType;
    }

    public void setPassType(String passType) {
        this.passType = passType;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
