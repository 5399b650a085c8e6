/*
 * Holds three values about a teacher on top of what Base declares: an int reservation flag, a
 * double minimum amount and a state string, and each setter and getter only stores or returns one
 * field.
 */
package com.syrerel.teenager.bean;

public class MessageTeacherInfo extends Base{
    //获取老师是否可以约的标志
     private int is_reserve;

    public void setIs_reserve(int is_reserve ){
        this.is_reserve = is_reserve;
    }
    public int getIs_reserve(){
        return this.is_reserve;
    }

    //最低消费

     private double min_amount;
    public void setMin_amount(double min_amount){
    this.min_amount=min_amount;
    }
    public double getMin_amount() {
        return min_amount;
    }

    private String state;  //  状态

    public void setState(String state){
        this.state=state;
    }

    public String getState(){
        return state;
    }
}
