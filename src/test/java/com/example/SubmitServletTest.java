/*
 * Spring Boot tests of SubmitServlet.submit with a PredictionServer on a temporary root: the work
 * may finish after submit returns, so each test waits for it. The tests then check the files moved
 * to and from the server, or that a job without a pdb stays unfinished.
 */
package com.example;

import com.example.pojo.Record;
import com.example.service.RecordService;
import com.example.service.SubmitServlet;
import com.example.stubs.PredictionServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

@SpringBootTest
class SubmitServletTest {

    @Autowired
    private SubmitServlet submitServlet;

    @Autowired
    private RecordService recordService;

    @Test
    void predictsOnTheRemoteServer(@TempDir Path folder, @TempDir Path serverRoot) throws Exception {
        try (PredictionServer server = new PredictionServer(serverRoot)) {
            String jobId = UUID.randomUUID().toString();
            // A one-residue pdb named after the job is what submit is expected to upload.
            Files.writeString(folder.resolve(jobId + ".pdb"), "SEQRES   1 A    1  MET\nEND\n");
            Record record = new Record();
            record.setJobId(jobId);
            record.setUserEmail("a@example.com");
            recordService.addRecord(record);

            submitServlet.submit(jobId, folder.toString());
            // Polls up to 100 times at 100 ms, about 10 s in all, for status 1.
            for (int i = 0; i < 100 && recordService.queryStatusByJobId(jobId) != 1; i++) {
                Thread.sleep(100);
            }
            assertEquals(1, recordService.queryStatusByJobId(jobId));
            // The result image must come back into the local folder.
            assertTrue(Files.exists(folder.resolve(jobId + ".png")));
            assertTrue(Files.exists(server.getDataDir().resolve(jobId + ".pdb")));
        }
    }

    @Test
    void leavesTheJobUnfinishedWhenTheUploadFails(@TempDir Path folder, @TempDir Path serverRoot) throws Exception {
        try (PredictionServer server = new PredictionServer(serverRoot)) {
            String jobId = UUID.randomUUID().toString();
            Record record = new Record();
            record.setJobId(jobId);
            recordService.addRecord(record);

            // No pdb was written here, so the upload has nothing to send.
            submitServlet.submit(jobId, folder.toString());
            // Joins each live thread whose class is named PredictionThread, for up to 10 s each,
            // so the status is read after that thread ends.
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread.getClass().getSimpleName().equals("PredictionThread")) {
                    thread.join(10000);
                }
            }
            assertEquals(0, recordService.queryStatusByJobId(jobId));
        }
    }
}
