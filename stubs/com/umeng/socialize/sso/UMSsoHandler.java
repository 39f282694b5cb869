// Stand-in for the Umeng social SDK: a handler of a platform's single-sign-on result.
package com.umeng.socialize.sso;

import android.content.Intent;

public interface UMSsoHandler {
    void authorizeCallBack(int requestCode, int resultCode, Intent data);
}
