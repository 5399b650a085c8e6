/*
 * Pairs a week label with a checked flag, both mutable. Equality and hashing depend on both
 * fields, so toggling the flag on an instance held in a hash-based collection changes its hash and
 * can make it unfindable there.
 */
package com.syrerel.teenager.bean;

/**
 * 作    用：周类
 */

public class WeekChecked extends Base{
    private String week;
    private boolean ischecked;

    public WeekChecked(String week,boolean ischecked) {
        this.week = week;
        this.ischecked = ischecked;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    /**
     * Boolean accessor for the checked flag.
     */
    public boolean ischecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes rather than using instanceof means a subclass instance never equals a
        // WeekChecked.
        if (o == null || getClass() != o.getClass()) return false;

        WeekChecked that = (WeekChecked) o;

        if (ischecked != that.ischecked) return false;
        return week != null ? week.equals(that.week) : that.week == null;

    }

    @Override
    public int hashCode() {
        // A null week hashes as 0; for example, a null week that is checked gives 31 * 0 + 1 = 1.
        int result = week != null ? week.hashCode() : 0;
        result = 31 * result + (ischecked ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "WeekChecked{" +
                "week='" + week + '\'' +
                ", ischecked=" + ischecked +
                '}';
    }
}
