/*
 * Holds mark, tip and an obj with two strings, prompt and channel, each read and written through
 * plain accessors. obj stays null until setObj is called.
 */
package com.syrerel.teenager.domain;

public class CustomerService {

    private ObjEntity obj;
    private String mark;
    private String tip;

    public void setObj(ObjEntity obj) {
        this.obj = obj;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public ObjEntity getObj() {
        return obj;
    }

    public String getMark() {
        return mark;
    }

    public String getTip() {
        return tip;
    }

    /**
     * Inner class, so creating one needs a CustomerService instance, for example service.new
     * ObjEntity().
     */
    public class ObjEntity {

        private String prompt;
        private String channel;

        public void setPrompt(String prompt) {
            this.prompt = prompt;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getPrompt() {
            return prompt;
        }

        public String getChannel() {
            return channel;
        }
    }
}
