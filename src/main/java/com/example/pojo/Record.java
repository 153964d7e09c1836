/*
 * Lombok bean for one submitted job: sender email and IP, visit time, submitted data, job id and
 * status.
 */
package com.example.pojo;

import lombok.Data;

@Data
public class Record {
    private Integer id;
    private String userEmail;
    private String userIp;
    private String visitTime;
    private String submitData;
    private String jobId;
    private Integer status;
}
