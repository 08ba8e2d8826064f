// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), which the registry does not
// serve. Loads the chat's images; the stand-in shows no chat, so it asks for none.
package com.qiyukf.unicorn.api;

public interface UnicornImageLoader {
}
