/*
 * MyBatis mapper for the record table that adds hand-written SQL to the CRUD methods inherited
 * from BaseMapper. Rows are addressed either by numeric id or by the string jobId. The status
 * column is read and written only through jobId.
 */
package com.example.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.example.pojo.Record;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;
import org.springframework.stereotype.Component;

@Mapper
@Component
public interface RecordMapper extends BaseMapper<Record> {


    /**
     * id and status are not in the column list, so this insert never sets them.
     */
    @Insert("insert into record(userEmail,userIp,visitTime,submitData,jobId) values(#{userEmail},#{userIp},#{visitTime},#{submitData},#{jobId})")
    int addRecord(Record record);

    @Delete("delete from record where id = #{id}")
    int deleteRecordById(Integer id);


    /**
     * Rewrites the four user fields only; jobId and status keep their values.
     */
    @Update("update record set userEmail=#{userEmail},userIp=#{userIp},visitTime=#{visitTime},submitData=#{submitData} where id=#{id}")
    int updateRecordById(Record record);


    /**
     * Selects neither id, jobId nor status, so those fields of the returned Record stay unset.
     */
    @Select("select userEmail,userIp,visitTime,submitData from record where id = #{id}")
    Record queryRecordById(Integer id);

    @Select("select id, userEmail,userIp,visitTime,submitData,jobId,status from record where jobId=#{jobId}")
    Record queryRecordByJobId(String jobId);

    @Select("select id,userEmail,userIp,visitTime,submitData,jobId,status from record")
    List<Record> queryAllRecord();

    /**
     * Only the status and jobId properties of the passed Record are used.
     */
    @Update("update record set status=#{status} where jobId=#{jobId}")
    int updateStatusByJobId(Record record);

    @Select("select status from record where jobId=#{jobId}")
    int queryStatusByJobId(String jobId);

}
