/*
 * Carries one message string in a public, mutable field.
 */
package event;

/**
 * RxBus "refresh" 标签上的简单消息事件。
 */
public class MessageEvent {

    public String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
