// Stand-in for the Umeng social SDK: the service's configuration, asked for the SSO handler of an
// activity result.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

    /**
     * This stand-in authorises without a round trip through a platform's own app, so no request
     * code belongs to an SSO handler: always null.
     */
    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}
