/*
 * Holds a nested tree of plain values: a top object with obj, mark and tip, where obj carries
 * share strings, paging counts and lists of course, comment, picture, level and level-detail
 * records. Every type only stores fields through getters and setters, with no logic, so nothing
 * checks ranges, nulls or agreement between fields. Int fields read 0 and references read null
 * until a setter runs. All nested types are non-static inner classes, so each can only be created
 * through an instance of the type enclosing it, down to three levels for LevelChildEntity.
 */
package com.syrerel.teenager.domain;

import java.util.List;

public class TeachingDetail {
    /**
     * Null until setObj is called; getObj hands back this same instance, so edits made through it
     * change this object.
     */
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
     * Inner, not static, so building one needs an enclosing TeachingDetail, as in detail.new
     * ObjEntity(); the same rule applies to every type declared inside it, which in turn needs an
     * ObjEntity instance.
     */
    public class ObjEntity {
        /**
         * share_content, share_name, share_picutre, share_url and share are separate Strings; none
         * is derived from another here.
         */
        private String share_content;

        private int studySize;
        /**
         * free_start and free_end are Strings, so no date comparison happens here; free holds its
         * own String value independent of both.
         */
        private String free_end;
        private CourseEntity course;
        private String free;
        /**
         * Stored separately from coursePicture; no code here sets it from the list, so it matches
         * coursePicture.size() only if the caller keeps both in step.
         */
        private int coursePictureSize;
        private String share_picutre;
        private String share_url;
        private String setmeal;
        private String free_start;
        /**
         * currentPage, totalRecord and totalPage are independent ints with no derivation or bounds
         * here; totalPage is not computed from totalRecord, so a caller that changes one must set
         * the others itself.
         */
        private int currentPage;
        private LevelEntity level;
        private String share_name;
        private int totalRecord;
        private int totalPage;
        private String share;

        /**
         * Elements are LiveDetailEntity, a different type from the LevelEntity held in level; no
         * code here links the two.
         */
        private List<LiveDetailEntity> levelDetail;

        /**
         * Returns the stored list itself, so adding or removing through it changes this object;
         * null until setLevelDetail runs.
         */
        public List<LiveDetailEntity> getLevelDetail() {
            return levelDetail;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * up here too.
         */
        public void setLevelDetail(List<LiveDetailEntity> levelDetail) {
            this.levelDetail = levelDetail;
        }


        /**
         * Declared after the accessors above; Java allows this, and with no initializers these
         * lists start null like the other references.
         */
        private List<CommentEntity> comment;
        private List<CoursePictureEntity> coursePicture;

        public void setShare_content(String share_content) {
            this.share_content = share_content;
        }

        public void setStudySize(int studySize) {
            this.studySize = studySize;
        }

        public void setFree_end(String free_end) {
            this.free_end = free_end;
        }

        public void setCourse(CourseEntity course) {
            this.course = course;
        }

        public void setShare_name(String share_name) {
            this.share_name = share_name;
        }

        public void setFree(String free) {
            this.free = free;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public void setCoursePictureSize(int coursePictureSize) {
            this.coursePictureSize = coursePictureSize;
        }

        public void setLevel(LevelEntity level) {
            this.level = level;
        }

        public void setCoursePicture(List<CoursePictureEntity> coursePicture) {
            this.coursePicture = coursePicture;
        }

        public void setShare_picutre(String share_picutre) {
            this.share_picutre = share_picutre;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public void setSetmeal(String setmeal) {
            this.setmeal = setmeal;
        }

        public void setFree_start(String free_start) {
            this.free_start = free_start;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public void setComment(List<CommentEntity> comment) {
            this.comment = comment;
        }

        public void setTotalRecord(int totalRecord) {
            this.totalRecord = totalRecord;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public String getShare_content() {
            return share_content;
        }

        public int getStudySize() {
            return studySize;
        }

        public String getFree_end() {
            return free_end;
        }

        public CourseEntity getCourse() {
            return course;
        }

        public String getShare_name() {
            return share_name;
        }

        public String getFree() {
            return free;
        }

        public String getShare() {
            return share;
        }

        public int getCoursePictureSize() {
            return coursePictureSize;
        }

        public LevelEntity getLevel() {
            return level;
        }

        public List<CoursePictureEntity> getCoursePicture() {
            return coursePicture;
        }

        public String getShare_picutre() {
            return share_picutre;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getSetmeal() {
            return setmeal;
        }

        public String getFree_start() {
            return free_start;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public List<CommentEntity> getComment() {
            return comment;
        }

        public int getTotalRecord() {
            return totalRecord;
        }

        public int getTotalPage() {
            return totalPage;
        }


        /**
         * Course record; cate_id and cou_id are ints that default to 0, while every other field is
         * a String that defaults to null.
         */
        public class CourseEntity {
            private String cou_teaching_objectives;
            private String cou_introduce;

            private String video_url;
            private String remark;
            private String cou_arrangement;
            private int cate_id;
            private int cou_id;
            private String cou_video_picture;
            private String cou_name;
            private String cou_suitable_object;
            private String cou_english_name;

            public void setCou_teaching_objectives(String cou_teaching_objectives) {
                this.cou_teaching_objectives = cou_teaching_objectives;
            }

            public void setCou_introduce(String cou_introduce) {
                this.cou_introduce = cou_introduce;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setCou_arrangement(String cou_arrangement) {
                this.cou_arrangement = cou_arrangement;
            }

            public void setCate_id(int cate_id) {
                this.cate_id = cate_id;
            }

            public void setCou_id(int cou_id) {
                this.cou_id = cou_id;
            }

            public void setCou_video_picture(String cou_video_picture) {
                this.cou_video_picture = cou_video_picture;
            }

            public void setCou_name(String cou_name) {
                this.cou_name = cou_name;
            }

            public void setCou_suitable_object(String cou_suitable_object) {
                this.cou_suitable_object = cou_suitable_object;
            }

            public void setCou_english_name(String cou_english_name) {
                this.cou_english_name = cou_english_name;
            }

            public String getCou_teaching_objectives() {
                return cou_teaching_objectives;
            }

            public String getCou_introduce() {
                return cou_introduce;
            }

            public String getVideo_url() {
                return video_url;
            }

            public String getRemark() {
                return remark;
            }

            public String getCou_arrangement() {
                return cou_arrangement;
            }

            public int getCate_id() {
                return cate_id;
            }

            public int getCou_id() {
                return cou_id;
            }

            public String getCou_video_picture() {
                return cou_video_picture;
            }

            public String getCou_name() {
                return cou_name;
            }

            public String getCou_suitable_object() {
                return cou_suitable_object;
            }

            public String getCou_english_name() {
                return cou_english_name;
            }
        }

        /**
         * One comment entry; com_time is kept as a String, so no date parsing or ordering happens
         * here, and com_grade is an int with no range applied.
         */
        public class CommentEntity {
            private String com_time;
            private String memb_head_portrait;
            private int com_grade;
            private String com_content;
            private String memb_name;

            public void setCom_time(String com_time) {
                this.com_time = com_time;
            }

            public void setMemb_head_portrait(String memb_head_portrait) {
                this.memb_head_portrait = memb_head_portrait;
            }

            public void setCom_grade(int com_grade) {
                this.com_grade = com_grade;
            }

            public void setCom_content(String com_content) {
                this.com_content = com_content;
            }

            public void setMemb_name(String memb_name) {
                this.memb_name = memb_name;
            }

            public String getCom_time() {
                return com_time;
            }

            public String getMemb_head_portrait() {
                return memb_head_portrait;
            }

            public int getCom_grade() {
                return com_grade;
            }

            public String getCom_content() {
                return com_content;
            }

            public String getMemb_name() {
                return memb_name;
            }
        }

        /**
         * Pairs an image address String with an int id; neither is checked for presence.
         */
        public class CoursePictureEntity {
            private String img_url;
            private int pic_id;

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

        /**
         * Wraps a single list of LevelChildEntity; since that class is declared inside this one,
         * building a child takes a chain such as obj.new LevelEntity() and then level.new
         * LevelChildEntity().
         */
        public class LevelEntity {
            private List<LevelChildEntity> test1;

            public List<LevelChildEntity> getTest1() {
                return test1;
            }

            public void setTest1(List<LevelChildEntity> test1) {
                this.test1 = test1;
            }

            /**
             * Catalog entry with int id, sort, page range, course id and study time; nothing here
             * checks that start_page is at most end_page or that cata_sort matches the list order.
             */
            public class LevelChildEntity {
                private int cata_id;
                private String cata_name;
                private int cata_sort;
                private int end_page;
                private int start_page;
                private int cou_id;
                private int study_time;
                /**
                 * The element type is declared in ObjEntity, not in LevelEntity; it is visible
                 * here because inner classes see their enclosing classes' members, and creating
                 * elements needs an ObjEntity instance rather than a LevelEntity one.
                 */
                private List<TdNtCourseCatalogSonIndices> tdNtCourseCatalogSonIndices;
                private String cata_synopsis;

                public String getCata_synopsis() {
                    return cata_synopsis;
                }

                public void setCata_synopsis(String cata_synopsis) {
                    this.cata_synopsis = cata_synopsis;
                }

                public String getCata_english_name() {
                    return cata_english_name;
                }

                public void setCata_english_name(String cata_english_name) {
                    this.cata_english_name = cata_english_name;
                }

                /**
                 * Declared after its getter and setter; the position has no effect since the field
                 * has no initializer.
                 */
                private String cata_english_name;

                public List<TdNtCourseCatalogSonIndices> getTdNtCourseCatalogSonIndices() {
                    return tdNtCourseCatalogSonIndices;
                }

                public void setTdNtCourseCatalogSonIndices(List<TdNtCourseCatalogSonIndices> tdNtCourseCatalogSonIndices) {
                    this.tdNtCourseCatalogSonIndices = tdNtCourseCatalogSonIndices;
                }

                public int getCata_id() {
                    return cata_id;
                }

                public void setCata_id(int cata_id) {
                    this.cata_id = cata_id;
                }

                public String getCata_name() {
                    return cata_name;
                }

                public void setCata_name(String cata_name) {
                    this.cata_name = cata_name;
                }

                public int getCata_sort() {
                    return cata_sort;
                }

                public void setCata_sort(int cata_sort) {
                    this.cata_sort = cata_sort;
                }

                public int getEnd_page() {
                    return end_page;
                }

                public void setEnd_page(int end_page) {
                    this.end_page = end_page;
                }

                public int getStart_page() {
                    return start_page;
                }

                public void setStart_page(int start_page) {
                    this.start_page = start_page;
                }

                public int getCou_id() {
                    return cou_id;
                }

                public void setCou_id(int cou_id) {
                    this.cou_id = cou_id;
                }

                public int getStudy_time() {
                    return study_time;
                }

                public void setStudy_time(int study_time) {
                    this.study_time = study_time;
                }
            }
        }

        /**
         * Child catalog item used as the element of LevelChildEntity lists; status is an int with
         * no range enforced here, and the study flag starts false until setStudy(true) is called.
         */
        public class TdNtCourseCatalogSonIndices {
            private int status;
            private String cata_son_name;
            private String cata_son_english_name;
            private String cata_son_picture;
            private String info;

            /**
             * The field is named isStudy, but its accessors are isStudy() and setStudy(), so under
             * JavaBeans naming the property is study, not isStudy.
             */
            private boolean isStudy;

            public boolean isStudy() {
                return isStudy;
            }

            public void setStudy(boolean study) {
                isStudy = study;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public void setCata_son_name(String cata_son_name) {
                this.cata_son_name = cata_son_name;
            }

            public String getCata_son_name() {
                return this.cata_son_name;
            }


            public void setCata_son_english_name(String cata_son_english_name) {
                this.cata_son_english_name = cata_son_english_name;
            }

            public String getCata_son_english_name() {
                return this.cata_son_english_name;
            }

            public void setCata_son_picture(String cata_son_picture) {
                this.cata_son_picture = cata_son_picture;
            }

            public String getCata_son_picture() {
                return this.cata_son_picture;
            }

        }


        /**
         * Holds two ints, book_cou_id and state, both 0 until set; the ObjEntity field of this
         * type is declared after the class.
         */
        public class Book_courseEntity {
            private int book_cou_id;
            private int state;

            public void setState(int state) {
                this.state = state;
            }

            public void setBook_cou_id(int book_cou_id) {
                this.book_cou_id = book_cou_id;
            }

            public int getState() {
                return state;
            }

            public int getBook_cou_id() {
                return book_cou_id;
            }
        }

        /**
         * Null until setBook_course runs; because the class is inner, a value must be created as
         * obj.new Book_courseEntity().
         */
        private Book_courseEntity book_course;

        public void setBook_course(Book_courseEntity book_course) {
            this.book_course = book_course;
        }

        public Book_courseEntity getBook_course() {
            return book_course;
        }


        /**
         * Element type of levelDetail; level_sort is only stored, so the list keeps whatever order
         * the caller built and is not sorted by this value.
         */
        public class LiveDetailEntity {
            private String level_name;
            private int cou_id;
            private int level_sort;
            private String level_english_name;
            private int level_id;

            public void setLevel_name(String level_name) {
                this.level_name = level_name;
            }

            public void setCou_id(int cou_id) {
                this.cou_id = cou_id;
            }

            public void setLevel_sort(int level_sort) {
                this.level_sort = level_sort;
            }

            public void setLevel_english_name(String level_english_name) {
                this.level_english_name = level_english_name;
            }

            public void setLevel_id(int level_id) {
                this.level_id = level_id;
            }

            public String getLevel_name() {
                return level_name;
            }

            public int getCou_id() {
                return cou_id;
            }

            public int getLevel_sort() {
                return level_sort;
            }

            public String getLevel_english_name() {
                return level_english_name;
            }

            public int getLevel_id() {
                return level_id;
            }
        }


    }
}
