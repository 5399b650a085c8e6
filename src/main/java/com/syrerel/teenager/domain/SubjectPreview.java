/*
 * Holds a course's preview pictures as a list of CoursePictureEntity, each pairing an image
 * address with a picture id. Both classes implement Serializable. Because CoursePictureEntity is a
 * non-static inner class, each entry keeps a hidden reference to its SubjectPreview, so
 * serializing an entry also writes that enclosing object.
 */
package com.syrerel.teenager.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 预习课程
 */
public class SubjectPreview implements Serializable {


    private List<CoursePictureEntity> coursePicture;

    public void setCoursePicture(List<CoursePictureEntity> coursePicture) {
        this.coursePicture = coursePicture;
    }

    public List<CoursePictureEntity> getCoursePicture() {
        return coursePicture;
    }

    public class CoursePictureEntity implements Serializable {
        /**
         * pic_id : 2
         */

        private String img_url;
        private int pic_id;


        /**
         * Code outside this class must build an entry as preview.new CoursePictureEntity(url, id).
         * The no-argument form leaves img_url null and pic_id 0.
         */
        public CoursePictureEntity(String img_url, int pic_id) {
            this.img_url = img_url;
            this.pic_id = pic_id;
        }

        public CoursePictureEntity() {
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setPic_id(int pic_id) {
            this.pic_id = pic_id;
        }

        public String getImg_url() {
            return img_url;
        }

        public int getPic_id() {
            return pic_id;
        }
    }
}
