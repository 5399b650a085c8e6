package com.syrerel.teenager.bean;

/**
 * Request body for the trial course list of one category.
 */
public class CategoryId {

    private String categoryId;

    public CategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
}
