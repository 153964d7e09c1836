/*
 * Lombok bean pairing a job id with the amino acids found for that job.
 */
package com.example.pojo;

import java.util.ArrayList;

import lombok.Data;

@Data
public class Protein {
    private String jobId;
    private ArrayList<Acid> acid;
}
