/*
 * Response wrapper that adds one ObjEntity to Base, holding a total page count and two lists of
 * entries. Both entry types are empty subclasses of the top-level ReserveListEntity, so they share
 * its fields and accessors.
 */
package com.syrerel.teenager.domain;

import com.syrerel.teenager.bean.Base;

import java.util.List;

/**
 * 预约/课程表列表的返回实体：obj 里是一页预约（reserveList）或一页已购课程（book）及总页数。
 */
public class OrderListInfo extends Base {

    private ObjEntity obj;

    public ObjEntity getObj() {
        return obj;
    }

    public void setObj(ObjEntity obj) {
        this.obj = obj;
    }

    public static class ObjEntity {
        /**
         * Stays 0 when no value is set, since int defaults to 0.
         */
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

        /**
         * Neither list has a setter in this class, and both stay null until set.
         */
        public List<BookEntity> getBook() {
            return book;
        }

        /**
         * 一条预约：老师、课程、上课起止时间（毫秒）、状态、金额和教室 id，字段同 ReserveListEntity。
         */
        public static class ReserveListEntity extends com.syrerel.teenager.domain.ReserveListEntity {
            /**
             * A no-argument constructor, so an instance can be created without values. It passes
             * 0, null and 0L to the super constructor.
             */
            public ReserveListEntity() {
                super(0, null, 0L);
            }
        }

        /**
         * 一条已购课程：课程购买 id、课程名、老师、状态和下单时间（毫秒），字段同 ReserveListEntity。
         */
        public static class BookEntity extends com.syrerel.teenager.domain.ReserveListEntity {
            /**
             * Same no-argument constructor as ReserveListEntity above, with the same placeholder
             * arguments.
             */
            public BookEntity() {
                super(0, null, 0L);
            }
        }
    }
}
