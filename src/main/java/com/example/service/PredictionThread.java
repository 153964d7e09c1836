/*
 * Runs one prediction job against a remote server on its own thread. It reads server settings from
 * connect.properties on the classpath, logs in through ServerConnect and uploads the job's local
 * PDB file. It then runs the remote Python model with the job id and email and downloads the
 * resulting PNG next to the local PDB. Only when every remote step succeeds is the record's status
 * set to 1 through RecordService; an exception ends the thread with the status unchanged.
 */
package com.example.service;

import com.example.pojo.Record;
import com.example.util.ServerConnect;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 调用python脚本计算线程
 */

class PredictionThread extends Thread {

    String jobid = null;
    /**
     * Local folder holding <jobid>.pdb, where the downloaded PNG is saved as well.
     */
    String filepath = null;
    String email = null;

    Record record = null;
    RecordService recordService = null;

    public PredictionThread(String email, Record record, String jobid, String data_path, RecordService recordService) {
        this.jobid = jobid;
        this.filepath = data_path;
        this.record = record;
        this.recordService = recordService;
        this.email = email;
    }

    // 单引号内转义单引号，避免参数被shell解释
    private static String shellQuote(String value) {
        // Each ' becomes '\'' (close quote, escaped quote, reopen), so a'b placed inside single
        // quotes is passed as 'a'\''b'; null becomes the text null.
        return String.valueOf(value).replace("'", "'\\''");
    }

    @Override
    public void run() {
        Properties properties = new Properties();
        // If the resource is missing the stream is null and load throws NullPointerException,
        // which this IOException catch does not handle.
        try (InputStream inputStream = PredictionThread.class.getClassLoader().getResourceAsStream("connect.properties")) {
            properties.load(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        String ip = (String) properties.get("server.ip");
        String username = (String) properties.get("server.username");
        String pw = (String) properties.get("server.password");

        //远程链接
        ServerConnect linux = new ServerConnect();
        linux.login(ip,38, username,pw);

        try {
            //上传pdb文件到远程目录
            String dataServerDestDir = "/data/commonuser/demo_user/WebTest/PDBdata/" + jobid + ".pdb";

            // Remote destination comes first, local source second.
            linux.uploadFile(dataServerDestDir, filepath + File.separator + jobid + ".pdb");
            //呼叫，执行脚本
            String command1 = "cd /data/commonuser/demo_user/WebTest/PythonCode/ && source activate demo_env36 && python -u modelMain.py '" + shellQuote(jobid) + "' '" + shellQuote(email) + "' \n";
            String result1 = linux.executeShell(command1);
            System.out.println(result1);

            // 远程下载结果图片
            String downloadfile = "/data/commonuser/demo_user/WebTest/PDBdata/" + jobid + ".png";
            String savefile = filepath + File.separator + jobid + ".png";
            System.out.println(savefile);
            linux.download(downloadfile, savefile);

            System.out.println("download ok");
            System.out.println(result1);

        } catch (Exception exception) {
            exception.printStackTrace();
            // Returning here skips the status update below, while the finally block still closes
            // the connection.
            return;
        } finally {
            //关闭linux连接
            linux.close();
        }


        // 模型运行结束：更新数据库status
        record.setStatus(1);
        recordService.updateStatusByJobId(record);
    }

}
