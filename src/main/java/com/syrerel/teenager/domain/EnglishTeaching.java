/*
 * Models the data for one live English course as plain mutable beans: a top-level holder with tip
 * and mark strings and an ObjEntity payload. That payload nests the course description, its
 * package offer, user comments, a level catalog tree, a flat level list, course pictures and a
 * seat-booking record. Every member is a private field whose setter stores the value as given and
 * whose getter returns it, with no validation, copying or derived state. All nested types are
 * non-static inner classes, so each instance is bound to an instance of the class around it.
 */
package com.syrerel.teenager.domain;

import java.util.List;

/**
 * 英语直播课
 */
public class EnglishTeaching {
    /**
     * tip :
     * mark : SEARCH_ONE
     */

    private ObjEntity obj;
    /**
     * Plain text kept alongside mark; like the other reference fields it stays null until its
     * setter runs.
     */
    private String tip;
    /**
     * Kept as a raw String; nothing in this class compares it with known values, so any check
     * against the sample value above happens in callers.
     */
    private String mark;

    /**
     * Stores the reference as passed, without copying; since ObjEntity is an inner class, one is
     * created from an existing holder, as in teaching.new ObjEntity().
     */
    public void setObj(ObjEntity obj) {
        this.obj = obj;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    /**
     * Returns null until setObj runs, so a chain such as getObj().getCourse().getCou_name() needs
     * a null check at each step.
     */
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
     * Payload of the course data. Counters, paging numbers and share texts sit beside the nested
     * entities, and no setter computes one field from another. Int fields read 0 and reference
     * fields read null until set.
     */
    public class ObjEntity {
        /**
         * free_start and free_end are raw Strings; nothing here parses them or checks that the
         * start comes before the end.
         */
        private String free_start;
        private String free_end;
        /**
         * Independent of free_start and free_end; setting any of the three leaves the other two
         * unchanged.
         */
        private String free;
        private SetmealEntity setmeal;
        private String share_content;
        /**
         * Paging numbers are stored as given: setting totalRecord to 25 leaves totalPage and
         * currentPage at their previous values, which are 0 if never set.
         */
        private int currentPage;
        /**
         * Separate from the String field study_size below; setting one leaves the other unchanged,
         * so a caller must choose which of the two to read.
         */
        private int studySize;
        /**
         * share, share_name, share_url, share_picutre and share_content are set one by one and may
         * each be null, so code that builds a share action checks every one before use.
         */
        private String share;
        private String share_name;
        private String share_url;
        private String share_picutre;
        private int totalRecord;
        private int totalPage;
        /**
         * Not tied to the coursePicture list: storing a three-element list leaves this at 0 unless
         * setCoursePictureSize(3) is also called.
         */
        private int coursePictureSize;
        private String study_size;
        /**
         * Held as a String rather than a nested entity, so no teacher details beyond this text are
         * carried here.
         */
        private String teacher;
        /**
         * getComment returns this same list object, so adding to or clearing the returned list
         * changes this payload; it is null, not empty, until set.
         */
        private List<CommentEntity> comment;
        /**
         * Root of the catalog tree, reached through LevelEntity.getTest1(); distinct from
         * levelDetail, which holds a flat list of LiveDetailEntity.
         */
        private LevelEntity level;
        private List<LiveDetailEntity> levelDetail;
        private CourseEntity course;
        private List<CoursePictureEntity> coursePicture;
        /**
         * Stored as text, so callers compare it with String equals rather than ==. Values outside
         * the two listed are kept unchanged.
         */
        private String isTrial;//1不可试听，2可试听

        public String getIsTrial() {
            return isTrial;
        }

        public void setIsTrial(String isTrial) {
            this.isTrial = isTrial;
        }

        public String getStudy_size() {
            return study_size;
        }

        public void setStudy_size(String study_size) {
            this.study_size = study_size;
        }

        public String getTeacher() {
            return teacher;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
        }

        /**
         * Null when no booking record was set, so callers check for null before reading
         * getBook_course().getState().
         */
        private Book_courseEntity book_course;   //课程座位信息

        public void setBook_course(Book_courseEntity book_course) {
            this.book_course = book_course;
        }

        public Book_courseEntity getBook_course() {
            return book_course;
        }

        public List<LiveDetailEntity> getLevelDetail() {
            return levelDetail;
        }

        /**
         * Stores the given list reference, so later changes the caller makes to that list show up
         * through getLevelDetail.
         */
        public void setLevelDetail(List<LiveDetailEntity> levelDetail) {
            this.levelDetail = levelDetail;
        }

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

        public void setSetmeal(SetmealEntity setmeal) {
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

        public SetmealEntity getSetmeal() {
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

        //课程座位信息实体类
        public class Book_courseEntity {
            /*
            * book_cou_id  课程预约订单id
            * state        预约状态（0：预约失败，1：预约成功，2：上课成功）
            * */
            private int book_cou_id;
            /**
             * Reads 0 when never set, which is the same value as the first state listed above, so
             * an unset state cannot be told apart from that one.
             */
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
         * Package offer shown with the course. set_amout is a double while original_price is an
         * int, so comparing them widens the int: original_price 300 against set_amout 299.5
         * compares as 300.0 with 299.5.
         */
        public class SetmealEntity {
            private int set_id;
            private int set_limit;
            private String set_picture;
            private double set_amout;
            private String set_name;
            private int original_price;
            private int set_type;
            private int set_size;
            /**
             * Separate from set_size; no code here links the two counts.
             */
            private int size;
            private int set_time;

            public void setSet_id(int set_id) {
                this.set_id = set_id;
            }

            public void setSet_limit(int set_limit) {
                this.set_limit = set_limit;
            }

            public void setSet_picture(String set_picture) {
                this.set_picture = set_picture;
            }

            /**
             * A double holds most decimal fractions only approximately, so adding 0.1 three times
             * gives 0.30000000000000004 rather than 0.3 when amounts are summed.
             */
            public void setSet_amout(double set_amout) {
                this.set_amout = set_amout;
            }


            public void setSet_name(String set_name) {
                this.set_name = set_name;
            }

            public void setOriginal_price(int original_price) {
                this.original_price = original_price;
            }

            public void setSet_type(int set_type) {
                this.set_type = set_type;
            }

            public void setSet_size(int set_size) {
                this.set_size = set_size;
            }

            public void setSize(int size) {
                this.size = size;
            }

            public void setSet_time(int set_time) {
                this.set_time = set_time;
            }

            public int getSet_id() {
                return set_id;
            }

            public int getSet_limit() {
                return set_limit;
            }

            public String getSet_picture() {
                return set_picture;
            }

            public double getSet_amout() {
                return set_amout;
            }

            public String getSet_name() {
                return set_name;
            }

            public int getOriginal_price() {
                return original_price;
            }


            public int getSet_type() {
                return set_type;
            }

            public int getSet_size() {
                return set_size;
            }

            public int getSize() {
                return size;
            }

            public int getSet_time() {
                return set_time;
            }
        }

        /**
         * One user comment on the course. com_time is text, so sorting comments by it compares
         * characters, not parsed times.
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

            /**
             * No range check: any int, including 0 or a negative, is stored, and an unset grade
             * reads 0.
             */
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
         * One entry of the flat levelDetail list. level_sort is only stored; the list keeps the
         * order it was given in, so callers sort by level_sort themselves when order matters.
         */
        public class LiveDetailEntity {
            private int level_sort;
            private int cou_id;
            private String level_name;
            private String level_english_name;
            private int level_id;
            private int level_num;

            public int getLevel_num() {
                return level_num;
            }

            public void setLevel_num(int level_num) {
                this.level_num = level_num;
            }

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

        /**
         * One course picture with its id; img_url is stored as text with no format check.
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
         * Wraps the catalog under the field test1. This class is inner to ObjEntity, which is
         * inner to EnglishTeaching, so building one by hand takes an EnglishTeaching, then an
         * ObjEntity made from it, then obj.new LevelEntity().
         */
        public class LevelEntity {
            private List<LevelChildEntity> test1;

            /**
             * Returns the stored list itself, so edits made through it change this LevelEntity;
             * null until setTest1 runs.
             */
            public List<LevelChildEntity> getTest1() {
                return test1;
            }

            public void setTest1(List<LevelChildEntity> test1) {
                this.test1 = test1;
            }

            /**
             * One catalog entry: id, name, sort key, page span, study time and a list of
             * sub-entries. start_page and end_page are two independent ints, with no check that
             * start_page is at most end_page.
             */
            public class LevelChildEntity {
                private int cata_id;   //部分课程cataid
                private String cata_name; //目录名称
                private int cata_sort; //目录顺序
                private int end_page;   //结束页码
                private int start_page;   //开始页码
                private int cou_id;  //课程id
                private int study_time;   //学习时长
                /*
                * 子目录-课前课后语音题
                * */
                String cata_english_name;
                /**
                 * This field and cata_english_name above have no access modifier, so any class in
                 * the same package can read or write them directly, bypassing the accessors below.
                 */
                String cata_synopsis;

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
                 * The element type is nested in TeachingDetail.ObjEntity rather than declared
                 * here, so this catalog and TeachingDetail share one sub-entry type and change
                 * together.
                 */
                private List<TeachingDetail.ObjEntity.TdNtCourseCatalogSonIndices> tdNtCourseCatalogSonIndices;

                public List<TeachingDetail.ObjEntity.TdNtCourseCatalogSonIndices> getTdNtCourseCatalogSonIndices() {
                    return tdNtCourseCatalogSonIndices;
                }

                public void setTdNtCourseCatalogSonIndices(List<TeachingDetail.ObjEntity.TdNtCourseCatalogSonIndices> tdNtCourseCatalogSonIndices) {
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
         * Course description block: ids are ints, and every text field, video_url and
         * cou_video_picture included, is a String stored without format checks.
         */
        public class CourseEntity {
            private int cate_id;
            private String cou_arrangement;
            private String cou_english_name;
            /**
             * cou_id here, in LiveDetailEntity and in LevelChildEntity are separate copies;
             * nothing in this file keeps them equal.
             */
            private int cou_id;
            private String cou_introduce;
            private String cou_name;
            private String cou_suitable_object;
            private String cou_video_picture;
            private String remark;
            private String cou_teaching_objectives;
            private String video_url;
            private String cou_order_attention;

            public String getCou_order_attention() {
                return cou_order_attention;
            }

            public void setCou_order_attention(String cou_order_attention) {
                this.cou_order_attention = cou_order_attention;
            }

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
    }
}
