// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), which the registry does not
// serve. How new-message notifications look; the stand-in raises none.
package com.qiyukf.nimlib.sdk;

public class StatusBarNotificationConfig {
}
