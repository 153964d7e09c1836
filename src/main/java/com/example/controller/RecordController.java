/*
 * Serves the site's page views and the submission flow. The static routes only return a view name.
 * upload saves or updates the submitting user through FileService, creates a task for that user
 * through SubmitServlet, and redirects to /result/{userId}. That result route loads the user's
 * tasks, takes the last one and asks FileService for its result, then renders result1 when a
 * result exists and waiting otherwise. A user id only has tasks after upload has created one for
 * it, so an id with no tasks gets 404.
 */
package com.example.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.example.dao.TaskMapper;
import com.example.pojo.Record;
import com.example.pojo.Result;
import com.example.pojo.Task;
import com.example.service.FileService;
import com.example.service.RecordService;
import com.example.service.SubmitServlet;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.server.ResponseStatusException;

@Controller
public class RecordController {

    @Autowired
    private FileService fileService;

    @Autowired
    private SubmitServlet submitServlet;

    @Autowired
    private RecordService recordService;

    @Autowired
    private TaskMapper taskMapper;

    @RequestMapping("/")
    public String HomePage() {
        System.out.println("ok");
        return "stability";
    }

    @RequestMapping(value = "/contact.html")
    public String contact() {
        return "contact";
    }

    @RequestMapping(value = "/data.html")
    public String data() {
        return "data";
    }

    @RequestMapping(value = "/help.html")
    public String help() {
        return "help";
    }

    @RequestMapping(value = "/result.html")
    public String result() {
        return "result";
    }

    @RequestMapping(value = "/PDB.html")
    public String PDB() {
        return "PDB";
    }

    // 加这一个可以在index/另由主页跳出后用户需要点击home按钮时直接返回
    @RequestMapping(value = "/stability.html")
    public String Home() {
        // Sends the browser back to "/" so that HomePage renders the stability view.
        return "redirect:/";
    }


    @PostMapping(value = "/upload")
    @Transactional(rollbackFor = Exception.class)
    public String upload(Record record, HttpServletRequest request) throws IOException, ServletException {
        // Declared outside the try so the redirect can read it; because every exception is
        // rethrown, the redirect is only reached with the id returned by fileUpload.
        String userId = "";
        try {
            String model = request.getParameter("model");
            String fasProteinSeq = request.getParameter("protein_sequence");
            // Drops everything up to the first '>' (or nothing when there is none) and splits on
            // runs of newline, tab or CR, so ">p1\nMK V\n" gives ["p1", "MK V"]; input with fewer
            // than two parts makes proteinMess[1] throw and aborts the upload.
            String[] proteinMess = fasProteinSeq.substring(fasProteinSeq.indexOf(">") + 1).trim().split("[\n\t\r]+");
            // Keeps only the letters of the second part, so "MK V1" becomes "MKV".
            String proteinSeq = proteinMess[1].replaceAll("\\s+", "").replaceAll("[^a-zA-Z]", "");

            // 用户信息存入数据库，返回用户id
            userId = fileService.fileUpload(record, request);

            // 为该用户创建任务
            submitServlet.createTask(Long.parseLong(userId), fasProteinSeq, model);

        } catch (Exception e) {
            e.printStackTrace();
            // Rethrowing lets @Transactional(rollbackFor = Exception.class) roll back the user
            // insert or update made by fileUpload.
            throw e;
        }
        return "redirect:/result/" + userId;  //进入结果页面


    }

    @RequestMapping("/result/{userId}")
    public String result(Model model, @PathVariable("userId") String userId) {  //这里将每个人的任务结果通过在url中上传对应userId区分，然后在页面解析
        //根据url传来的userId获取任务列表
        QueryWrapper<Task> queryWrapper = new QueryWrapper<>();
        // Matches tasks whose userId column equals the path value.
        queryWrapper.lambda().eq(Task::getUserId, userId);
        // The wrapper sets no ordering, so the list comes back in whatever order the database
        // returns it.
        List<Task> tasks = taskMapper.selectList(queryWrapper);
        if (tasks.isEmpty()) {
            throw new ResponseStatusException(HttpStatus.NOT_FOUND);
        }

        //验证tasks中最后一个任务结果，若已完成则返回result页面，将结果展示在页面上
        Task task = tasks.get(tasks.size() - 1); //获取最新提交的任务
        Result result = fileService.checkResult(userId, task);
        // Type 0 is labelled secondary structure; every other value is labelled dihedral angle.
        model.addAttribute("type", task.getType() == 0 ? "Protein Secondary Structure" : "Protein Dihedral Angle");
        // checkResult hands back an empty Result while the task's stage is not 2, which is what
        // makes a null result mean the task is still running.
        if (result.getResult() != null) {
            model.addAttribute("result", result.getResult());
            return "result1"; //任务完成则返回结果页面
        } else {
            return "waiting"; //生成等待页面，若此时任务进行中
        }
    }
}
