/*
 * Plain stand-in for RongCloud IM's TextMessage (io.rong, not served): a text message body.
 */
package io.rong.message;

public class TextMessage {
    private String content;

    private TextMessage(String content) {
        this.content = content;
    }

    public static TextMessage obtain(String content) {
        return new TextMessage(content);
    }

    public String getContent() {
        return content;
    }
}
