/*
 * Models one course's detail. ObjEntity carries ids, a student score, avatar and video strings, a
 * list of ImagesEntity and a list of PartsEntity, and each part holds its own list of
 * ContentsEntity. Every nested type is a non-static inner class, so each level needs an enclosing
 * instance before it can be created. PartsEntity and ContentsEntity also hold android Bitmap
 * fields that start null and are filled only through setImage, while all other fields pass through
 * their accessors unchanged.
 */
package com.syrerel.teenager.bean;

import android.graphics.Bitmap;

import java.util.List;

public class WecourseDetailData {
    private ObjEntity obj;
    private String tip;
    private String mark;

    /**
     * images and parts are null until set, and weike_id and studentScore read 0, so an unset id
     * cannot be told apart from id 0.
     */
    public class ObjEntity {
        private List<ImagesEntity> images;
        private List<PartsEntity> parts;
        private int weike_id ;
        private int studentScore ;

        private String teacher_avatar_url;//老师头像url

        /**
         * weike_video and weike_video_img are separate fields; setting one leaves the other null.
         */
        private String weike_video;
        private String weike_video_img;

        public String getWeike_video_img() {
            return weike_video_img;
        }

        public void setWeike_video_img(String weike_video_img) {
            this.weike_video_img = weike_video_img;
        }

        public String getWeike_video() {
            return weike_video;
        }

        public void setWeike_video(String weike_video) {
            this.weike_video = weike_video;
        }

        public int getWeike_id() {
            return weike_id;
        }

        public void setWeike_id(int weike_id) {
            this.weike_id = weike_id;
        }

        public int getStudentScore() {
            return studentScore;
        }

        public void setStudentScore(int studentScore) {
            this.studentScore = studentScore;
        }

        public String getTeacher_avatar_url() {
            return teacher_avatar_url;
        }

        public void setTeacher_avatar_url(String teacher_avatar_url) {
            this.teacher_avatar_url = teacher_avatar_url;
        }

        public void setImages(List<ImagesEntity> images) {
            this.images = images;
        }

        public void setParts(List<PartsEntity> parts) {
            this.parts = parts;
        }

        public List<ImagesEntity> getImages() {
            return images;
        }

        public List<PartsEntity> getParts() {
            return parts;
        }

        /**
         * An image entry with part and sort ints and a url string; nothing here groups images by
         * part or orders them by sort, so callers have to do that.
         */
        public class ImagesEntity {
            private int part;
            private int sort;
            private String url;

            public void setPart(int part) {
                this.part = part;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getPart() {
                return part;
            }

            public int getSort() {
                return sort;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * One section of the course with a title, a sort int and its contents list; image holds a
         * Bitmap object, not a string, so the decoded image stays in memory for as long as the
         * part is referenced.
         */
        public class PartsEntity {
            private List<ContentsEntity> contents;
            private int sort;
            private String title;
            private Bitmap image;

            public Bitmap getImage() {
                return image;
            }

            public void setImage(Bitmap image) {
                this.image = image;
            }

            public void setContents(List<ContentsEntity> contents) {
                this.contents = contents;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<ContentsEntity> getContents() {
                return contents;
            }

            public int getSort() {
                return sort;
            }

            public String getTitle() {
                return title;
            }

            /**
             * One content item within a part, with duration, id, sort, play count, type and
             * content fields, plus part_sort and a Bitmap; type and content are plain strings with
             * no enforced set of values.
             */
            public class ContentsEntity {
                private int duration;
                private int id;
                /**
                 * sort and part_sort are independent fields; setSort never touches part_sort, so
                 * an item needs both set to be placed.
                 */
                private int sort;//空 graphic内容(相对part_sort排序)
                private int play_number;
                private String type;
                private String content;
                private int part_sort;//parts中的sort字段
                /**
                 * Null until setImage is called; it is separate from the Bitmap held on the
                 * enclosing PartsEntity.
                 */
                private Bitmap image;//图片文件bitmap

                public int getPart_sort() {
                    return part_sort;
                }

                public void setPart_sort(int part_sort) {
                    this.part_sort = part_sort;
                }

                public Bitmap getImage() {
                    return image;
                }

                public void setImage(Bitmap image) {
                    this.image = image;
                }

                /**
                 * getPart and setPart read and write the same part_sort field as getPart_sort and
                 * setPart_sort, so the two pairs are interchangeable: setPart(3) makes
                 * getPart_sort() return 3.
                 */
                public int getPart() {
                    return part_sort;
                }

                public void setPart(int part_sort) {
                    this.part_sort = part_sort;
                }

                public void setDuration(int duration) {
                    this.duration = duration;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }

                public void setPlay_number(int play_number) {
                    this.play_number = play_number;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public int getDuration() {
                    return duration;
                }

                public int getId() {
                    return id;
                }

                public int getSort() {
                    return sort;
                }

                public int getPlay_number() {
                    return play_number;
                }

                public String getType() {
                    return type;
                }

                public String getContent() {
                    return content;
                }
            }
        }
    }

    public void setObj(ObjEntity obj) {
        this.obj = obj;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public ObjEntity getObj() {
        return obj;
    }

    public String getTip() {
        return tip;
    }

    public String getMark() {
        return mark;
    }
}
