/*
 * Immutable pair: a tag naming the sender and the result text, both set in the constructor and
 * only read afterwards.
 */
package event;

/**
 * 携带外部结果（如微信小程序返回的数据）的事件：tag 标明发起方，data 为结果文本。
 */
public class Event {

    private final String tag;
    private final String data;

    public Event(String tag, String data) {
        this.tag = tag;
        this.data = data;
    }

    public String getTag() {
        return tag;
    }

    public String getData() {
        return data;
    }
}
