package com.example.service;

import com.example.dao.RecordMapper;
import com.example.pojo.Record;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class RecordServiceImpl implements RecordService {

    @Autowired
    private RecordMapper RecordMapper;
    @Override
    public int addRecord(Record record) {
        return RecordMapper.insert(record);
    }
    @Override
    public int deleteRecordById(Integer id) {
        return RecordMapper.deleteRecordById(id);
    }
    @Override
    public int updateRecordById(Record record) {
        return RecordMapper.updateRecordById(record);
    }
    @Override
    public Record queryRecordById(Integer id) {
        return RecordMapper.queryRecordById(id);
    }
    @Override
    public Record queryRecordByJobId(String jobId){
        return RecordMapper.queryRecordByJobId(jobId);
    }
    @Override
    public List<Record> queryAllRecord() {
        return RecordMapper.queryAllRecord();
    }
    @Override
    public int updateStatusByJobId(Record record) {
        return RecordMapper.updateStatusByJobId(record);
    }
    @Override
    public int queryStatusByJobId(String jobId){ return RecordMapper.queryStatusByJobId(jobId);}

}
