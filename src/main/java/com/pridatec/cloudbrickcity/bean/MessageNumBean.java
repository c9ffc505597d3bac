/*
 * Holds four integer counters with getter and setter pairs; sum is stored like the others and is
 * never computed from num, brand_num or sys_mes here, so callers must set it themselves.
 */
package com.pridatec.cloudbrickcity.bean;

public class MessageNumBean {

    private int num;
    private int brand_num;
    private int sys_mes;
    private int sum;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getBrand_num() {
        return brand_num;
    }

    public void setBrand_num(int brand_num) {
        this.brand_num = brand_num;
    }

    public int getSys_mes() {
        return sys_mes;
    }

    public void setSys_mes(int sys_mes) {
        this.sys_mes = sys_mes;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }
}
