/*
 * Carries a weekly ranking together with sharing data: the outer object keeps mark, tip and one
 * Obj, and Obj keeps share text, links, a weekly study count and a list of WeekRankingList rows.
 * WeekRankingList is declared beside Obj, as an inner class of RankListResponse rather than of
 * Obj, so building a row needs only a RankListResponse instance. The accessors only store or
 * return fields.
 */
package com.syrerel.teenager.bean;

import java.util.List;

public class RankListResponse {

    private String mark;
    private Obj obj;
    private String tip;

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getMark() {
        return mark;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getTip() {
        return tip;
    }

    public void setObj(Obj obj) {
        this.obj = obj;
    }

    public Obj getObj() {
        return obj;
    }

    public class Obj {
        private String share_content;
        /**
         * Kept as the very list object passed in, and it is null until setWeekRankingList is
         * called, so check for null before iterating.
         */
        private List<WeekRankingList> weekRankingList;
        private String share;
        private String share_picutre;
        private String share_url;
        private String share_name;

        //本周学时数
        private int week_study_size;

        public void setShare_content(String share_content) {
            this.share_content = share_content;
        }

        public String getShare_content() {
            return share_content;
        }

        public void setWeek_study_size(int week_study_size) {
            this.week_study_size = week_study_size;
        }

        public int getWeek_study_size() {
            return week_study_size;
        }

        public void setShare_name(String share_name) {
            this.share_name = share_name;
        }

        public String getShare_name() {
            return share_name;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public String getShare() {
            return share;
        }

        public void setShare_picutre(String share_picutre) {
            this.share_picutre = share_picutre;
        }

        public String getShare_picutre() {
            return share_picutre;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setWeekRankingList(List<WeekRankingList> weekRankingList) {
            this.weekRankingList = weekRankingList;
        }

        public List<WeekRankingList> getWeekRankingList() {
            return weekRankingList;
        }
    }

    /**
     * Despite the name, each instance is one row: a single member's name, portrait and three int
     * values. A list of these forms the ranking, and each row is created as response.new
     * WeekRankingList().
     */
    public class WeekRankingList {
        private String memb_name;
        private String memb_head_portrait;

        /**
         * ranking_size, ranking and is_ranking are stored independently, and nothing here derives
         * a member's position from the list order or from ranking_size, so the list order and the
         * ranking values can differ.
         */
        private int ranking_size;
        private int ranking;
        private int is_ranking;

        public void setRanking_size(int ranking_size) {
            this.ranking_size = ranking_size;
        }

        public int getRanking_size() {
            return ranking_size;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        public int getRanking() {
            return ranking;
        }

        public void setMemb_name(String memb_name) {
            this.memb_name = memb_name;
        }

        public String getMemb_name() {
            return memb_name;
        }

        public void setMemb_head_portrait(String memb_head_portrait) {
            this.memb_head_portrait = memb_head_portrait;
        }

        public String getMemb_head_portrait() {
            return memb_head_portrait;
        }

        public void setIs_ranking(int is_ranking) {
            this.is_ranking = is_ranking;
        }

        public int getIs_ranking() {
            return is_ranking;
        }
    }
}
