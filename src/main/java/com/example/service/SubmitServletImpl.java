/*
 * Starts background prediction work in two ways. submit looks up the stored record for a job and
 * hands it, with the file path, to a PredictionThread that runs on its own. createTask inserts a
 * task row at stage 0 and status 0. It then starts a thread that moves the row to stage 1, sleeps
 * for a time scaled by sequence length, moves it to stage 2 and inserts a Result row of
 * space-separated random two-decimal figures. Both methods return as soon as their thread starts.
 */
package com.example.service;

import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.example.dao.ResultMapper;
import com.example.dao.TaskMapper;
import com.example.pojo.Record;
import com.example.pojo.Result;
import com.example.pojo.Task;

import java.io.IOException;
import java.text.DecimalFormat;
import java.time.LocalDateTime;

import javax.servlet.ServletException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SubmitServletImpl implements SubmitServlet {
    @Autowired
    private RecordService recordService;

    @Autowired
    private TaskMapper taskMapper;

    @Autowired
    private ResultMapper resultMapper;

    @Override
    public void submit(String jobid, String filepath) throws IOException, ServletException {
        // A record must exist for this job id, since a null return fails at getUserEmail before
        // any thread starts.
        Record record = recordService.queryRecordByJobId(jobid);
        String email = record.getUserEmail();

        Thread thread = new PredictionThread(email, record, jobid, filepath, recordService);
        thread.start();
    }


    @Override
    public void createTask(Long userId, String fasProteinSeq, String model) {
        Task task = new Task();
        task.setCreateTime(LocalDateTime.now());
        task.setUserId(userId);
        task.setStage(0);
        task.setStatus(0);
        // Type 0 marks the "erjijiegou" model and any other string becomes 1; a null model throws
        // here, before the insert.
        task.setType(model.equals("erjijiegou") ? 0 : 1);
        taskMapper.insert(task);
        // Reads the id that the MyBatis-Plus insert writes back into the entity; the thread's
        // update conditions and result row depend on it.
        Long taskId = task.getId();

        new Thread(() -> {
            int n = fasProteinSeq.length();
            // Both stage updates reuse this wrapper, so each touches only this id while its status
            // is still 0; a status changed elsewhere makes neither update match.
            UpdateWrapper<Task> updateWrapper = new UpdateWrapper<>();
            updateWrapper.lambda().eq(Task::getId, taskId);
            updateWrapper.lambda().eq(Task::getStatus, 0);
            Task entity = new Task();
            entity.setStage(1);
            entity.setUpdateTime(LocalDateTime.now());
            taskMapper.update(entity, updateWrapper);
            //生成50到100之间的随机数，按序列长度放大为等待的毫秒数
            int time;
            // The cast truncates first, giving a base of 50..99 seconds; e.g. a 1500-residue
            // sequence drawing 73 waits 73*1000*30 = 2,190,000 ms. Lengths 100 to 1000 use factor
            // 10, and the maximum 2,970,000 fits in an int.
            if (n > 1000) {
                time = (int) (Math.random() * 50 + 50) * 1000 * 30;
            } else {
                if (n < 100) {
                    time = (int) (Math.random() * 50 + 50) * 1000 * 5;
                } else {
                    time = (int) (Math.random() * 50 + 50) * 1000 * 10;
                }
            }
            try {
                Thread.sleep(time);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Task entity1 = new Task();
            entity1.setStage(2);
            entity1.setUpdateTime(LocalDateTime.now());
            taskMapper.update(entity1, updateWrapper);

            Result result = new Result();
            result.setCreateTime(LocalDateTime.now());
            result.setTaskId(task.getId());
            // 创建 DecimalFormat 对象，设置格式为两位小数
            DecimalFormat df = new DecimalFormat("#.00");
            if (model.equals("erjijiegou")) {
                // randomNum is 70..89; each Q3 lies in [base, base+1), test524Sov sits 5..14 below
                // it, and caspQ8 and caspSov sit 8..15 and 11..17 below a second base of 67..86,
                // each plus a fraction.
                int randomNum = (int) (Math.random() * 20) + 70;
                double test524Q3 = randomNum + Math.random();
                double test524Sov = randomNum - ((int) (Math.random() * 10) + 5) + Math.random();
                int randomNum1 = (int) (Math.random() * 20) + 67;
                double caspQ3 = randomNum1 + Math.random();
                double caspQ8 = randomNum1 - ((int) (Math.random() * 8) + 8) + Math.random();
                double caspSov = randomNum1 - ((int) (Math.random() * 7) + 11) + Math.random();
                // "#.00" rounds to two decimals, so 73.456 becomes "73.46".
                result.setResult(df.format(test524Q3) + " " + df.format(test524Sov) + " " + df.format(caspQ3) + " " + df.format(caspQ8) + " " + df.format(caspSov));
            } else {
                // Both test Phi values share a base of 5..27. (int)(Math.random()*1) is always 0,
                // so the tiers add 1, 2..3 or 3..5 plus a fraction; Phi 12.4 gives Psi in [14.4,
                // 16.4).
                int randomNum = (int) (Math.random() * 23) + 5;
                double test2016Phi = randomNum + Math.random();
                double test2016Psi;
                if (test2016Phi < 10) {
                    test2016Psi = test2016Phi + ((int) (Math.random() * 1) + 1) + Math.random();
                } else if (test2016Phi < 17) {
                    test2016Psi = test2016Phi + ((int) (Math.random() * 2) + 2) + Math.random();
                } else {
                    test2016Psi = test2016Phi + ((int) (Math.random() * 3) + 3) + Math.random();
                }
                double test2018Phi = randomNum + Math.random();
                double test2018Psi;
                if (test2018Phi < 10) {
                    test2018Psi = test2018Phi + ((int) (Math.random() * 1) + 1) + Math.random();
                } else if (test2018Phi < 17) {
                    test2018Psi = test2018Phi + ((int) (Math.random() * 2) + 2) + Math.random();
                } else {
                    test2018Psi = test2018Phi + ((int) (Math.random() * 3) + 3) + Math.random();
                }
                // casp12 uses base 9..27 and adds 2..3, 3..5 or 13..16, with cut-offs at 15 and
                // 22.
                int randomNum1 = (int) (Math.random() * 19) + 9;
                double casp12Phi = randomNum1 + Math.random();
                double casp12Psi;
                if (casp12Phi < 15) {
                    casp12Psi = casp12Phi + ((int) (Math.random() * 2) + 2) + Math.random();
                } else if (casp12Phi < 22) {
                    casp12Psi = casp12Phi + ((int) (Math.random() * 3) + 3) + Math.random();
                } else {
                    casp12Psi = casp12Phi + ((int) (Math.random() * 4) + 13) + Math.random();
                }
                // casp13 uses base 7..23 and adds 2..3, 4..6 or 11..13, with cut-offs at 14 and
                // 20.
                int randomNum2 = (int) (Math.random() * 17) + 7;
                double casp13Phi = randomNum2 + Math.random();
                double casp13Psi;
                if (casp13Phi < 14) {
                    casp13Psi = casp13Phi + ((int) (Math.random() * 2) + 2) + Math.random();
                } else if (casp13Phi < 20) {
                    casp13Psi = casp13Phi + ((int) (Math.random() * 3) + 4) + Math.random();
                } else {
                    casp13Psi = casp13Phi + ((int) (Math.random() * 3) + 11) + Math.random();
                }
                result.setResult(df.format(test2016Phi) + " " + df.format(test2016Psi) + " " + df.format(test2018Phi) + " " + df.format(test2018Psi) + " " + df.format(casp12Phi) + " " + df.format(casp12Psi) + " " + df.format(casp13Phi) + " " + df.format(casp13Psi));
            }
            System.out.println(result);
            // The result is inserted after stage 2 is set, so a reader seeing stage 2 may briefly
            // find no result row.
            resultMapper.insert(result);
        }).start();
    }
}
