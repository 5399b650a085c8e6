/*
 * Holds a version update response: the fields inherited from Base plus one obj with the update
 * flag, the version string and the instruction text.
 */
package com.syrerel.teenager.bean;

/**
 * 版本更新信息
 */
public class VersionBean extends Base {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        /** 1 时不检查版本号 */
        private int androidNeedUpdate;
        /**
         * Kept as a String, so a plain text comparison puts "1.10" before "1.9", unlike their
         * numeric order.
         */
        private String version;
        /** 更新说明 */
        private String instruction;

        public int getAndroidNeedUpdate() {
            return androidNeedUpdate;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getInstruction() {
            return instruction;
        }
    }
}
