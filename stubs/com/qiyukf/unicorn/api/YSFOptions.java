// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), which the registry does not
// serve. The options passed to Unicorn.config.
package com.qiyukf.unicorn.api;

import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.event.SDKEvents;

public class YSFOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public SDKEvents sdkEvents;
}
