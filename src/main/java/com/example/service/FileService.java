/*
 * Stores or updates a submitting user and parses a job's PDB file into residue types with colours
 * and positions. It packs those positions into an NGL colour-scheme string and reports whether a
 * task has a result yet.
 */
package com.example.service;

import com.example.pojo.Acid;
import com.example.pojo.Protein;
import com.example.pojo.Record;
import com.example.pojo.Result;
import com.example.pojo.Task;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public interface FileService {
    /**
     * 保存或更新提交的用户，返回用户id
     * @param record 提交的记录*/
    String fileUpload(Record record, HttpServletRequest request) throws IOException;

    //返回一个解析完成的protein实例
    Protein proteinAnalysis(String jobId);

    //返回颜色及其在字典中的下标
    Map<String, Integer> getNameAndColour(String jobid);

    //读取指定jobid pdb文件中的氨基酸存入acidList
    ArrayList<Acid> readAcid(String jobId);

    //ngl中colorscheme的id
    String createNGLColorSchemeID(String jobid);

    //根据jobid定位到pdb文件
    File createFile(String jobId);

    Result checkResult(String userId, Task task); //任务完成时返回其结果，否则返回空结果
}
