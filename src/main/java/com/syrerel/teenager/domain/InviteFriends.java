/*
 * Holds eight string values inside ObjEntity, which sits in InviteFriends beside two more strings,
 * mark and tip. Each accessor only stores or returns its field.
 */
package com.syrerel.teenager.domain;

public class InviteFriends {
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
    * Non-static, so it is created from an InviteFriends, as in invite.new ObjEntity(). Every field
    * is a String and starts as null.
    */
   public class ObjEntity {
        private String invite_picture;
        private String share_content;
        private String share;
        private String invite_title;
        /**
         * The accessor names repeat the field spellings exactly, getShare_picutre here and
         * getInvite_synopis below. Any code that matches properties by name must use these
         * spellings.
         */
        private String share_picutre;
        /**
         * Kept as a String, so leading zeros or letters in the value are preserved exactly as
         * given.
         */
        private String invite_code;
        private String invite_synopis;
        private String invite_url;

        public void setInvite_picture(String invite_picture) {
            this.invite_picture = invite_picture;
        }

        public void setShare_content(String share_content) {
            this.share_content = share_content;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public void setInvite_title(String invite_title) {
            this.invite_title = invite_title;
        }

        public void setShare_picutre(String share_picutre) {
            this.share_picutre = share_picutre;
        }

        public void setInvite_code(String invite_code) {
            this.invite_code = invite_code;
        }

        public void setInvite_synopis(String invite_synopis) {
            this.invite_synopis = invite_synopis;
        }

        public void setInvite_url(String invite_url) {
            this.invite_url = invite_url;
        }

        public String getInvite_picture() {
            return invite_picture;
        }

        public String getShare_content() {
            return share_content;
        }

        public String getShare() {
            return share;
        }

        public String getInvite_title() {
            return invite_title;
        }

        public String getShare_picutre() {
            return share_picutre;
        }

        public String getInvite_code() {
            return invite_code;
        }

        public String getInvite_synopis() {
            return invite_synopis;
        }

        public String getInvite_url() {
            return invite_url;
        }
    }
}
