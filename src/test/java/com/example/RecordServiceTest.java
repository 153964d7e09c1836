/*
 * Runs one Record through RecordService against the database: insert, lookup by job id and by id,
 * update, status change, listing and delete, with each write expected to touch exactly one row.
 */
package com.example;

import com.example.pojo.Record;
import com.example.service.RecordService;

import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

@SpringBootTest
class RecordServiceTest {

    @Autowired
    private RecordService recordService;

    @Test
    void recordLifecycle() {
        String jobId = UUID.randomUUID().toString();
        Record record = new Record();
        record.setUserEmail("a@example.com");
        record.setUserIp("127.0.0.1");
        // Visit time is a plain string in yyyy-MM-dd HH:mm:ss form.
        record.setVisitTime("2026-12-12 10:00:00");
        record.setSubmitData("/tmp/a");
        record.setJobId(jobId);
        // Returns the count of inserted rows.
        assertEquals(1, recordService.addRecord(record));

        Record stored = recordService.queryRecordByJobId(jobId);
        assertEquals("a@example.com", stored.getUserEmail());
        assertEquals("a@example.com", recordService.queryRecordById(stored.getId()).getUserEmail());

        stored.setUserEmail("b@example.com");
        stored.setSubmitData("/tmp/b");
        assertEquals(1, recordService.updateRecordById(stored));
        Record updated = recordService.queryRecordById(stored.getId());
        assertEquals("b@example.com", updated.getUserEmail());
        // Fields not changed on the object, like the IP, keep their stored values.
        assertEquals("127.0.0.1", updated.getUserIp());
        assertEquals("/tmp/b", updated.getSubmitData());

        stored.setStatus(1);
        // Matches by the object's job id and writes its status, 1.
        assertEquals(1, recordService.updateStatusByJobId(stored));
        assertEquals(1, recordService.queryStatusByJobId(jobId));
        // The listing must include the updated row.
        assertTrue(recordService.queryAllRecord().stream()
                .anyMatch(r -> jobId.equals(r.getJobId()) && "b@example.com".equals(r.getUserEmail())));

        assertEquals(1, recordService.deleteRecordById(stored.getId()));
        // After deletion, the job-id lookup gives null rather than throwing.
        assertNull(recordService.queryRecordByJobId(jobId));
    }
}
