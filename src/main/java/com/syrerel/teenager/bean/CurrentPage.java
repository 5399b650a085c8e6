/*
 * Bundles a page value and a teacher language id as strings, plus two int ids.
 */
package com.syrerel.teenager.bean;

public class CurrentPage {

    private String currentPage;
    /**
     * A String here, while GetLanguageData.ObjEntity exposes teacher_language_id as an int, so
     * moving a value across needs a conversion, for example String.valueOf(3) giving "3".
     */
    private String teacher_language_id;

    private int dict_id;

    public int getDict_id() {
        return dict_id;
    }

    public void setDict_id(int dict_id) {
        this.dict_id = dict_id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    private int categoryId;



    public CurrentPage(String currentPage, String teacher_language_id, int dicId, int categoryId) {
        this.currentPage = currentPage;
        this.teacher_language_id = teacher_language_id;
        this.dict_id = dicId;
        this.categoryId=categoryId;
    }

    /**
     * Leaves dict_id and categoryId at 0, so a reader cannot tell this form from one built with
     * zeros by the four-argument constructor.
     */
    public CurrentPage(String currentPage, String teacher_language_id) {
        this.currentPage = currentPage;
        this.teacher_language_id = teacher_language_id;
    }

    public String getTeacher_language_id() {
        return teacher_language_id;
    }

    public void setTeacher_language_id(String teacher_language_id) {
        this.teacher_language_id = teacher_language_id;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }
}
