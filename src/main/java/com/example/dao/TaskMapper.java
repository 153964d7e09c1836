/*
 * MyBatis-Plus mapper for Task entities; every query comes from the inherited BaseMapper methods.
 */
package com.example.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.example.pojo.Task;

import org.apache.ibatis.annotations.Mapper;
import org.springframework.stereotype.Component;

@Mapper
@Component
public interface TaskMapper extends BaseMapper<Task> {

}
