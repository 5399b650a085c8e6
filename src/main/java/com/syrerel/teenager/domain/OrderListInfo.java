package com.syrerel.teenager.domain;

import java.util.List;

/**
 * 预约/课程表列表的返回实体：obj 里是一页预约（reserveList）或一页已购课程（book）及总页数。
 */
public class OrderListInfo {

    private String mark;
    private String tip;
    private ObjEntity obj;

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public ObjEntity getObj() {
        return obj;
    }

    public void setObj(ObjEntity obj) {
        this.obj = obj;
    }

    public static class ObjEntity {
        private int totalPage;
        private List<ReserveListEntity> reserveList;
        private List<BookEntity> book;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<ReserveListEntity> getReserveList() {
            return reserveList;
        }

        public void setReserveList(List<ReserveListEntity> reserveList) {
            this.reserveList = reserveList;
        }

        public List<BookEntity> getBook() {
            return book;
        }

        public void setBook(List<BookEntity> book) {
            this.book = book;
        }

        /**
         * 一条预约：老师、课程、上课起止时间（毫秒）、状态、金额和教室 id。
         */
        public static class ReserveListEntity {
            private int reserve_id;
            private int tea_id;
            private String state;
            private int cou_id;
            private String cou_name;
            private String head_portrait;
            private long reserve_start_time;
            private long reserve_end_time;
            private String tea_name;
            private double amout;
            private int roomId;

            public int getReserve_id() {
                return reserve_id;
            }

            public void setReserve_id(int reserve_id) {
                this.reserve_id = reserve_id;
            }

            public int getTea_id() {
                return tea_id;
            }

            public void setTea_id(int tea_id) {
                this.tea_id = tea_id;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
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

            public String getHead_portrait() {
                return head_portrait;
            }

            public void setHead_portrait(String head_portrait) {
                this.head_portrait = head_portrait;
            }

            public long getReserve_start_time() {
                return reserve_start_time;
            }

            public void setReserve_start_time(long reserve_start_time) {
                this.reserve_start_time = reserve_start_time;
            }

            public long getReserve_end_time() {
                return reserve_end_time;
            }

            public void setReserve_end_time(long reserve_end_time) {
                this.reserve_end_time = reserve_end_time;
            }

            public String getTea_name() {
                return tea_name;
            }

            public void setTea_name(String tea_name) {
                this.tea_name = tea_name;
            }

            public double getAmout() {
                return amout;
            }

            public void setAmout(double amout) {
                this.amout = amout;
            }

            public int getRoomId() {
                return roomId;
            }

            public void setRoomId(int roomId) {
                this.roomId = roomId;
            }
        }

        /**
         * 一条已购课程：课程购买 id、课程名、老师、状态和下单时间（毫秒）。
         */
        public static class BookEntity {
            private int book_cou_id;
            private String state;
            private String tea_name;
            private String cou_name;
            private String tea_head_portrait;
            private long insert_time;

            public int getBook_cou_id() {
                return book_cou_id;
            }

            public void setBook_cou_id(int book_cou_id) {
                this.book_cou_id = book_cou_id;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getTea_name() {
                return tea_name;
            }

            public void setTea_name(String tea_name) {
                this.tea_name = tea_name;
            }

            public String getCou_name() {
                return cou_name;
            }

            public void setCou_name(String cou_name) {
                this.cou_name = cou_name;
            }

            public String getTea_head_portrait() {
                return tea_head_portrait;
            }

            public void setTea_head_portrait(String tea_head_portrait) {
                this.tea_head_portrait = tea_head_portrait;
            }

            public long getInsert_time() {
                return insert_time;
            }

            public void setInsert_time(long insert_time) {
                this.insert_time = insert_time;
            }
        }
    }
}
