/*
 * Declares job submission by id and file path, and task creation for a user from a sequence text
 * and model name; RecordController's upload calls createTask.
 */
package com.example.service;

import java.io.IOException;

import javax.servlet.ServletException;

public interface SubmitServlet {

    /**
     * 在线表单提交
     */
    public void submit(String jobid, String filepath) throws IOException, ServletException;

    //创建task
    void createTask(Long userId, String proteinSeq, String model);


}
