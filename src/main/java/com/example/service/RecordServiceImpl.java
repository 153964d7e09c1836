/*
 * Delegates every RecordService call to RecordMapper and returns its result unchanged, which for
 * writes is the affected row count.
 */
package com.example.service;

import com.example.dao.RecordMapper;
import com.example.pojo.Record;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class RecordServiceImpl implements RecordService {

    @Autowired
    private RecordMapper recordMapper;
    @Override
    public int addRecord(Record record) {
        // Uses the inherited BaseMapper.insert, not the mapper's hand-written addRecord SQL, so
        // the columns written follow the entity mapping rather than that fixed list.
        return recordMapper.insert(record);
    }
    @Override
    public int deleteRecordById(Integer id) {
        return recordMapper.deleteRecordById(id);
    }
    @Override
    public int updateRecordById(Record record) {
        return recordMapper.updateRecordById(record);
    }
    @Override
    public Record queryRecordById(Integer id) {
        return recordMapper.queryRecordById(id);
    }
    @Override
    public Record queryRecordByJobId(String jobId){
        return recordMapper.queryRecordByJobId(jobId);
    }
    @Override
    public List<Record> queryAllRecord() {
        return recordMapper.queryAllRecord();
    }
    @Override
    public int updateStatusByJobId(Record record) {
        // Writes only status, matched by the record's jobId.
        return recordMapper.updateStatusByJobId(record);
    }
    @Override
    public int queryStatusByJobId(String jobId){ return recordMapper.queryStatusByJobId(jobId);}

}
