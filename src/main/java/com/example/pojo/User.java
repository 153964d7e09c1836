/*
 * Lombok bean for a user identified by email, with an id and timestamps.
 */
package com.example.pojo;

import java.time.LocalDateTime;

import lombok.Data;

@Data
public class User {
    private Long id;
    private String userEmail;
    private LocalDateTime createTime;
    private LocalDateTime updateTime;
}
