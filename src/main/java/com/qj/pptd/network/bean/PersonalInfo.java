/*
 * One row of a collection log, with timestamp kept as text beside the formatted time.
 */
package com.qj.pptd.network.bean;

/**
 * 个人信息收集记录的一行：时间、内容、时间戳
 */
public class PersonalInfo {
    public String time;
    public String content;
    public String timestamp;
}
