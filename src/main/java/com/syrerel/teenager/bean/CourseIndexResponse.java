/*
 * Groups three lists on a Base subclass: course items, videos and banners. Each setter stores the
 * given list reference and each getter returns that same reference, so every list stays null until
 * set, and edits to a returned list change this object's list.
 */
package com.syrerel.teenager.bean;

import java.util.List;

public class CourseIndexResponse extends Base {

    private List<CourseItemResponse> course;
    private List<VideoResponse> video;
    private List<Banner> banner;

    public void setCourse(List<CourseItemResponse> course) {
        this.course = course;
    }


    public List<CourseItemResponse> getCourse() {
        return course;
    }


    public void setVideo(List<VideoResponse> video) {
        this.video = video;
    }

    public List<VideoResponse> getVideo() {
        return video;
    }

    public void setBanner(List<Banner> banner) {
        this.banner = banner;
    }

    public List<Banner> getBanner() {
        return banner;
    }



}
