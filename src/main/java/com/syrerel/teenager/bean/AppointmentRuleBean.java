/*
 * Gson shape of the reply carrying the cancellation rule under obj. ObjBean exposes the rule text
 * through a getter only.
 */
package com.syrerel.teenager.bean;

/**
 * 预约取消规则：obj.cancelRule 为规则文字，换行写作 "\n"。
 */
public class AppointmentRuleBean extends Base {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        private String cancelRule;

        public String getCancelRule() {
            return cancelRule;
        }
    }
}
