/*
 * MyBatis-Plus mapper for Result entities; every query comes from the inherited BaseMapper
 * methods.
 */
package com.example.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.example.pojo.Result;

import org.apache.ibatis.annotations.Mapper;
import org.springframework.stereotype.Component;

@Component
@Mapper
public interface ResultMapper extends BaseMapper<Result> {

}
