/*
 * Lombok bean holding one task's result text and when it was created.
 */
package com.example.pojo;

import java.time.LocalDateTime;

import lombok.Data;

@Data
public class Result {
    private Long id;
    private Long taskId;
    private String result;
    private LocalDateTime createTime;
}
