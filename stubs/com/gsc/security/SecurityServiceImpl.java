package com.gsc.security;

import android.content.Context;

import com.gsc.base.service.ISecurityService;

/**
 * Stand-in for the security library's service at /gsc_security_library/SecurityInterface; the QR
 * login page only holds it.
 */
public class SecurityServiceImpl implements ISecurityService {
    @Override
    public void init(Context context) {
    }
}
