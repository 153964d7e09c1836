/*
 * Drains one input stream on its own thread, printing each line to standard output after the tag
 * and '>', until the stream ends.
 */
package com.example.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 读取进程的输出流或错误流，逐行打印
 */
public class LinuxRunnerUtil extends Thread {

    private final InputStream is;
    private final String type;

    public LinuxRunnerUtil(InputStream is, String type) {
        this.is = is;
        this.type = type;
    }

    @Override
    public void run() {
        // Closing the reader also closes the wrapped stream; text is decoded with the platform
        // default charset.
        try (BufferedReader br = new BufferedReader(new InputStreamReader(is))) {
            String line;
            while ((line = br.readLine()) != null) {
                System.out.println(type + ">" + line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
