// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), which the registry does not
// serve. Gives the handler for an event type (null for none).
package com.qiyukf.unicorn.api.event;

public interface EventProcessFactory {
    UnicornEventBase eventOf(int eventType);
}
