/*
 * Declares MyBatis queries over API call records and server resource records, filtered by a map of
 * values that the mapped statements read by key name.
 */
package com.welrorio.mapper;

import com.welrorio.VO.ApiInvokeVO;
import com.welrorio.VO.ServerStatusVO;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface HistoryMapper  {
	List<ApiInvokeVO> searchDateRecodeInvoke(Map<String, Object> params);
	List<ApiInvokeVO> searchCustomerInvoke(Map<String, Object> params);
	List<ServerStatusVO> SystemResourceDateSearch(Map<String, Object> params);
	List<ServerStatusVO> systemResourceUserSearch(Map<String, Object> params);
	int getSearchInvokeCnt(Map<String, Object> params);
	int getSearchInvokeUserCnt(Map<String, Object> params);
	int getSearchResourceDailyCnt(Map<String, Object> params);
	int getSearchResourceUserCnt(Map<String, Object> params);
	/**
	 * Takes no parameters and returns one string per result row.
	 */
	List<String> setOptionApiUser();
	List<String> setOptionResourceUser();
}
