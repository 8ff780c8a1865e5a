package com.welrorio.mapper;

import com.welrorio.VO.UserVO;

import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

//Dao를 작성하는 곳. select, insert문등이 있는 곳이다.
@Mapper
public interface LoginMapper {
	UserVO login(Map<String, Object> params);
	void loginFail(String userId);
	void fullFail(String userId);
	void initFailCnt(String userId);
	UserVO findUserId(String userId);
}
