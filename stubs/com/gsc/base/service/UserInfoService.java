package com.gsc.base.service;

import com.base.router.facade.template.IProvider;
import com.gsc.base.model.UserInfoModel;

/**
 * Stand-in for the login library's service that keeps the signed-in account.
 */
public interface UserInfoService extends IProvider {
    void setUserInfo(UserInfoModel userInfo);
}
