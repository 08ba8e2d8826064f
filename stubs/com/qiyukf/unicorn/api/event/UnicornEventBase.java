// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), which the registry does not
// serve. A handler for one kind of SDK event. The stand-in opens no chat session, so it raises no
// events and this declares no callback.
package com.qiyukf.unicorn.api.event;

public interface UnicornEventBase<T> {
}
