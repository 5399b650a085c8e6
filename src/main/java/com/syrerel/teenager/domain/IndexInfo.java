/*
 * Holds one nested value tree: IndexInfo carries two strings and an ObjEntity. That ObjEntity
 * groups a CourseEntity of three typed lists, a list of BannerEntity, a list of LiviesEntity and a
 * two-level map of CourseDetail lists. Every class is a non-static inner class, so each object is
 * built from its enclosing one, for example info.new ObjEntity() and then obj.new CourseEntity().
 * Accessors store and return references without copying or checks, so callers share lists and maps
 * with this object and see null for any part never set.
 */
package com.syrerel.teenager.domain;

import java.util.List;
import java.util.Map;

public class IndexInfo {


    /**
     * obj is null until setObj runs. getObj then returns that same instance, not a copy.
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

    public class ObjEntity {

        /**
         * course groups five-field records under three fixed list fields. map groups CourseDetail
         * records, which have the same five fields, under two string keys. The two are set
         * separately and nothing here keeps them in step.
         */
        private CourseEntity course;
        private List<BannerEntity> banner;
        private List<LiviesEntity> livies;
        /**
         * Read with two lookups: getMap().get(a).get(b) returns the List<CourseDetail> stored
         * under outer key a and inner key b. When a is absent, the first get returns null under
         * the Map contract and the chained call throws NullPointerException.
         */
        private Map<String,Map<String,List<CourseDetail>>> map;

        public CourseEntity getCourse() {
            return course;
        }

        public void setCourse(CourseEntity course) {
            this.course = course;
        }

        public Map<String, Map<String, List<CourseDetail>>> getMap() {
            return map;
        }

        /**
         * Keeps the caller's map itself, so later puts on that map show up through getMap.
         */
        public void setMap(Map<String, Map<String, List<CourseDetail>>> map) {
            this.map = map;
        }

        public void setLivies(List<LiviesEntity> livies) {
            this.livies = livies;
        }

        public void setBanner(List<BannerEntity> banner) {
            this.banner = banner;
        }

        public List<LiviesEntity> getLivies() {
            return livies;
        }

        public List<BannerEntity> getBanner() {
            return banner;
        }

        /**
         * Similar values here have different types: live_cou_his_time is a String, live_cou_time
         * and live_cou_size are ints, and live_cou_system_amount is a double, so sums over it
         * follow floating-point rounding. Unset ints read 0 and unset strings read null.
         */
        public class LiviesEntity {
            private String live_cou_his_name;
            private String live_cou_his_picture;
            private String tea_name;
            private String tea_head_portrait;
            private String live_cou_his_time;
            private int live_cou_id;
            private int live_cou_size;
            private int live_cou_time;
            private String live_cou_state;
            private double live_cou_system_amount;
            private int live_cou_his_id;
            private String live_channel;
            private int tea_id;



            public void setLive_cou_his_name(String live_cou_his_name) {
                this.live_cou_his_name = live_cou_his_name;
            }

            public void setLive_cou_his_picture(String live_cou_his_picture) {
                this.live_cou_his_picture = live_cou_his_picture;
            }

            public void setTea_name(String tea_name) {
                this.tea_name = tea_name;
            }

            public void setTea_head_portrait(String tea_head_portrait) {
                this.tea_head_portrait = tea_head_portrait;
            }

            public void setLive_cou_his_time(String live_cou_his_time) {
                this.live_cou_his_time = live_cou_his_time;
            }

            public void setLive_cou_id(int live_cou_id) {
                this.live_cou_id = live_cou_id;
            }

            public void setLive_cou_size(int live_cou_size) {
                this.live_cou_size = live_cou_size;
            }

            public void setLive_cou_time(int live_cou_time) {
                this.live_cou_time = live_cou_time;
            }

            public void setLive_cou_state(String live_cou_state) {
                this.live_cou_state = live_cou_state;
            }

            public void setLive_cou_system_amount(double live_cou_system_amount) {
                this.live_cou_system_amount = live_cou_system_amount;
            }

            public void setLive_cou_his_id(int live_cou_his_id) {
                this.live_cou_his_id = live_cou_his_id;
            }

            public void setLive_channel(String live_channel) {
                this.live_channel = live_channel;
            }

            public void setTea_id(int tea_id) {
                this.tea_id = tea_id;
            }

            public String getLive_cou_his_name() {
                return live_cou_his_name;
            }

            public String getLive_cou_his_picture() {
                return live_cou_his_picture;
            }

            public String getTea_name() {
                return tea_name;
            }

            public String getTea_head_portrait() {
                return tea_head_portrait;
            }

            public String getLive_cou_his_time() {
                return live_cou_his_time;
            }

            public int getLive_cou_id() {
                return live_cou_id;
            }

            public int getLive_cou_size() {
                return live_cou_size;
            }

            public int getLive_cou_time() {
                return live_cou_time;
            }

            public String getLive_cou_state() {
                return live_cou_state;
            }

            public double getLive_cou_system_amount() {
                return live_cou_system_amount;
            }

            public int getLive_cou_his_id() {
                return live_cou_his_id;
            }

            public String getLive_channel() {
                return live_channel;
            }

            public int getTea_id() {
                return tea_id;
            }
        }
        /**
         * Has the same five fields as the three entity classes inside CourseEntity but shares no
         * supertype with them. Moving a record between map and course therefore means copying each
         * field by hand.
         */
        public class CourseDetail {
            private String remark;
            private String stand;
            private int study_size;
            private int cou_id;
            private String cou_name;

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getStand() {
                return stand;
            }

            public void setStand(String stand) {
                this.stand = stand;
            }

            public int getStudy_size() {
                return study_size;
            }

            public void setStudy_size(int study_size) {
                this.study_size = study_size;
            }

            public int getCou_id() {
                return cou_id;
            }

            public void setCou_id(int cou_id) {
                this.cou_id = cou_id;
            }

            public String getCou_name() {
                return cou_name;
            }

            public void setCou_name(String cou_name) {
                this.cou_name = cou_name;
            }
        }


        /**
         * The field, accessor and class names use Chinese identifiers, which Java allows. The
         * source must be compiled with the encoding it is saved in, for example javac -encoding
         * UTF-8, or compilation can fail.
         */
        public class CourseEntity {
            /**
             * Each of the three lists holds its own element type, so a 自由话题Entity cannot be added
             * to 托福板块 even though their fields match.
             */
            private List<自由话题Entity> 自由话题;
            private List<托福板块Entity> 托福板块;
            private List<青少儿板块Entity> 青少儿板块;

            /**
             * Keeps the given list reference, so the caller's list and the one get自由话题 returns are
             * the same object.
             */
            public void set自由话题(List<自由话题Entity> 自由话题) {
                this.自由话题 = 自由话题;
            }

            public void set托福板块(List<托福板块Entity> 托福板块) {
                this.托福板块 = 托福板块;
            }

            public void set青少儿板块(List<青少儿板块Entity> 青少儿板块) {
                this.青少儿板块 = 青少儿板块;
            }

            public List<自由话题Entity> get自由话题() {
                return 自由话题;
            }

            public List<托福板块Entity> get托福板块() {
                return 托福板块;
            }

            public List<青少儿板块Entity> get青少儿板块() {
                return 青少儿板块;
            }

            /**
             * Built from a CourseEntity instance, as in course.new 托福板块Entity(). study_size and
             * cou_id read 0 until set.
             */
            public class 托福板块Entity {
                private String remark;
                private String stand;
                private int study_size;
                private int cou_id;
                private String cou_name;

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public void setStand(String stand) {
                    this.stand = stand;
                }

                public void setStudy_size(int study_size) {
                    this.study_size = study_size;
                }

                public void setCou_id(int cou_id) {
                    this.cou_id = cou_id;
                }

                public void setCou_name(String cou_name) {
                    this.cou_name = cou_name;
                }

                public String getRemark() {
                    return remark;
                }

                public String getStand() {
                    return stand;
                }

                public int getStudy_size() {
                    return study_size;
                }

                public int getCou_id() {
                    return cou_id;
                }

                public String getCou_name() {
                    return cou_name;
                }
            }

            /**
             * Identical in fields and accessors to the other two classes beside it, but a change
             * to one class is not reflected in the others.
             */
            public class 自由话题Entity {
                private String remark;
                private String stand;
                private int study_size;
                private int cou_id;
                private String cou_name;

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public void setStand(String stand) {
                    this.stand = stand;
                }

                public void setStudy_size(int study_size) {
                    this.study_size = study_size;
                }

                public void setCou_id(int cou_id) {
                    this.cou_id = cou_id;
                }

                public void setCou_name(String cou_name) {
                    this.cou_name = cou_name;
                }

                public String getRemark() {
                    return remark;
                }

                public String getStand() {
                    return stand;
                }

                public int getStudy_size() {
                    return study_size;
                }

                public int getCou_id() {
                    return cou_id;
                }

                public String getCou_name() {
                    return cou_name;
                }
            }

            /**
             * A third copy of the same five-field layout. Like the others, it needs an enclosing
             * CourseEntity to construct.
             */
            public class 青少儿板块Entity {
                private String remark;
                private String stand;
                private int study_size;
                private int cou_id;
                private String cou_name;

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public void setStand(String stand) {
                    this.stand = stand;
                }

                public void setStudy_size(int study_size) {
                    this.study_size = study_size;
                }

                public void setCou_id(int cou_id) {
                    this.cou_id = cou_id;
                }

                public void setCou_name(String cou_name) {
                    this.cou_name = cou_name;
                }

                public String getRemark() {
                    return remark;
                }

                public String getStand() {
                    return stand;
                }

                public int getStudy_size() {
                    return study_size;
                }

                public int getCou_id() {
                    return cou_id;
                }

                public String getCou_name() {
                    return cou_name;
                }
            }


        }





        /**
         * Three strings with setters and getters only. It needs an enclosing ObjEntity, as in
         * obj.new BannerEntity(), and reaches the tree only through the list the caller passes to
         * setBanner.
         */
        public class BannerEntity {
            private String img_link;
            private String img_src;
            private String img_name;

            public void setImg_link(String img_link) {
                this.img_link = img_link;
            }

            public void setImg_src(String img_src) {
                this.img_src = img_src;
            }

            public void setImg_name(String img_name) {
                this.img_name = img_name;
            }

            public String getImg_link() {
                return img_link;
            }

            public String getImg_src() {
                return img_src;
            }

            public String getImg_name() {
                return img_name;
            }
        }
    }
}
