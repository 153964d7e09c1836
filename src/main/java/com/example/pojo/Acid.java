/*
 * Mutable Lombok bean tallying one residue name; a new one starts at count 1, with colour and
 * residue list unset.
 */
package com.example.pojo;

import java.util.ArrayList;

import lombok.Data;

/**
 * 氨基酸：名称、出现次数、颜色及其原子所在的残基序号
 */
@Data
public class Acid {
    private String name;
    private int count;
    private String color;
    private ArrayList<Integer> atomAddress;

    public Acid(String name) {
        this.name = name;
        this.count = 1;
    }
}
