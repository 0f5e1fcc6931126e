package com.gsc.base.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the base library's signed-in account.
 */
public class UserInfoModel extends BaseResModel implements Parcelable, Cloneable {
    public String uid;
    public String username;
    public String access_key;
    public String login_type;

    public static final Creator<UserInfoModel> CREATOR = new Creator<UserInfoModel>() {
        @Override
        public UserInfoModel createFromParcel(Parcel source) {
            UserInfoModel model = new UserInfoModel();
            model.uid = source.readString();
            model.username = source.readString();
            model.access_key = source.readString();
            model.login_type = source.readString();
            return model;
        }

        @Override
        public UserInfoModel[] newArray(int size) {
            return new UserInfoModel[size];
        }
    };

    @Override
    public UserInfoModel clone() {
        try {
            return (UserInfoModel) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(username);
        dest.writeString(access_key);
        dest.writeString(login_type);
    }
}
