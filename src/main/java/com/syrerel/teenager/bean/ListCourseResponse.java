/*
 * Wraps a course index list; equals, hashCode and toString use only that list.
 */
package com.syrerel.teenager.bean;

import java.util.List;

public class ListCourseResponse extends Base {
    private List<TsNtCourseInfoIndices> course;

    @Override
    public String toString() {
        return "ListCourseResponse{" +
                "course=" + course +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a
        // ListCourseResponse even with the same list.
        if (o == null || getClass() != o.getClass()) return false;

        ListCourseResponse that = (ListCourseResponse) o;

        return course != null ? course.equals(that.course) : that.course == null;
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null list, matching equals, which treats two null lists as equal.
        return course != null ? course.hashCode() : 0;
    }

    public List<TsNtCourseInfoIndices> getCourse() {
        return course;
    }

    public void setCourse(List<TsNtCourseInfoIndices> course) {
        this.course = course;
    }
}
