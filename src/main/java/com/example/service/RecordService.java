/*
 * Record-table operations used by the services and PredictionThread, each matching a RecordMapper
 * method by name.
 */
package com.example.service;

import com.example.pojo.Record;

import java.util.List;

public interface RecordService {

    int addRecord(Record record);

    int deleteRecordById(Integer id);

    int updateRecordById(Record record);

    Record queryRecordById(Integer id);

    Record queryRecordByJobId(String jobId);

    List<Record> queryAllRecord();

    int updateStatusByJobId(Record record);

    int queryStatusByJobId(String jobId);
}
