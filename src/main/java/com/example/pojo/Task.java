/*
 * Lombok bean for one task of a user, with its type, progress stage, status, and creation and
 * update times.
 */
package com.example.pojo;

import java.time.LocalDateTime;

import lombok.Data;

@Data
public class Task {
    private Long id;
    private Long userId;
    private Integer type;   //0：二级结构，1：二面角
    private Integer stage;  //0：已创建，1：运行中，2：已完成
    private Integer status;
    private LocalDateTime createTime;
    private LocalDateTime updateTime;
}
