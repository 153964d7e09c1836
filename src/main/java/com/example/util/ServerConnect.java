/*
 * Holds one JSch SSH session: login opens it with a password, each transfer or command opens and
 * closes its own channel on it, and close ends it; login must come first, and close works even
 * without it.
 */
package com.example.util;

import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 远程服务器的SSH连接：登录、SFTP上传下载、执行命令
 */
public class ServerConnect {

    private Session session;

    public void login(String ip, int port, String username, String password) {
        try {
            session = new JSch().getSession(username, ip, port);
            session.setPassword(password);
            session.setConfig("StrictHostKeyChecking", "no");
            // Waits up to 30 s to connect; a JSchException here is printed, not thrown.
            session.connect(30000);
        } catch (JSchException e) {
            e.printStackTrace();
        }
    }

    /**
     * The remote path comes first, the reverse of ChannelSftp.put; only the channel is closed, and
     * the session stays open.
     */
    public void uploadFile(String remotePath, String localPath) throws JSchException, SftpException {
        ChannelSftp sftp = openSftp();
        try {
            sftp.put(localPath, remotePath);
        } finally {
            sftp.disconnect();
        }
    }

    public void download(String remotePath, String localPath) throws JSchException, SftpException {
        ChannelSftp sftp = openSftp();
        try {
            sftp.get(remotePath, localPath);
        } finally {
            sftp.disconnect();
        }
    }

    //执行命令，返回其输出（标准输出与错误输出）
    public String executeShell(String command) throws Exception {
        ChannelExec exec = (ChannelExec) session.openChannel("exec");
        exec.setCommand(command);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        exec.setErrStream(out);
        // The input stream is taken before connect so that early output is not missed.
        InputStream in = exec.getInputStream();
        exec.connect();
        try {
            // Blocks until the remote side closes standard output; error output shares the buffer
            // and may interleave.
            in.transferTo(out);
        } finally {
            exec.disconnect();
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    public void close() {
        if (session != null) {
            session.disconnect();
        }
    }

    private ChannelSftp openSftp() throws JSchException {
        ChannelSftp sftp = (ChannelSftp) session.openChannel("sftp");
        sftp.connect();
        return sftp;
    }
}
