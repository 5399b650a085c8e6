/*
 * Holds one fan's profile as six String fields, all supplied at construction and later replaceable
 * through setters.
 */
package com.syrerel.teenager.domain;

public class TeachersFans {
    private String memb_head_portrait;
    private String memb_sex;
    private String memb_synopsis;
    private String memb_name;
    private String memb_id;
    /**
     * Text rather than a number, so no arithmetic or numeric ordering happens here; callers
     * needing a count have to parse it.
     */
    private String popularity;

    /**
     * The only constructor, so every instance starts with all six values. memb_id is a String here
     * but an int in TeachersFansList.ObjEntity.FunsListEntity, so moving an id between the two
     * needs Integer.parseInt or String.valueOf.
     */
    public TeachersFans(String memb_head_portrait, String memb_sex, String memb_synopsis, String memb_name, String memb_id, String popularity) {

        this.memb_head_portrait = memb_head_portrait;
        this.memb_sex = memb_sex;
        this.memb_synopsis = memb_synopsis;
        this.memb_name = memb_name;
        this.memb_id = memb_id;
        this.popularity = popularity;
    }

    public void setMemb_id(String memb_id) {
        this.memb_id = memb_id;
    }

    public String getPopularity() {
        return popularity;
    }

    public void setPopularity(String popularity) {
        this.popularity = popularity;
    }

    public String getMemb_head_portrait() {
        return memb_head_portrait;
    }

    public void setMemb_head_portrait(String memb_head_portrait) {
        this.memb_head_portrait = memb_head_portrait;
    }

    public String getMemb_sex() {
        return memb_sex;
    }

    public void setMemb_sex(String memb_sex) {
        this.memb_sex = memb_sex;
    }

    public String getMemb_synopsis() {
        return memb_synopsis;
    }

    public void setMemb_synopsis(String memb_synopsis) {
        this.memb_synopsis = memb_synopsis;
    }

    public String getMemb_name() {
        return memb_name;
    }

    public void setMemb_name(String memb_name) {
        this.memb_name = memb_name;
    }
}
