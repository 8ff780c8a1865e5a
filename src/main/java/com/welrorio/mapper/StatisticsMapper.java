/*
 * Declares MyBatis queries for daily and monthly figures on API calls, system resources, and
 * gathered and sent signal status, each driven by a map of parameters.
 */
package com.welrorio.mapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface StatisticsMapper {
	/**
	 * Each row comes back as a map keyed by the result column labels, so callers read values by
	 * column name rather than through typed fields.
	 */
	List<HashMap<String, Object>> getSearchDailyInvoke(Map<String, Object> params);
	List<HashMap<String, Object>> getSearchMonthlyInvoke(Map<String, Object> params);
	List<HashMap<String, Object>> systemResuourceMonthlyData(Map<String, Object> params);
	List<HashMap<String, Object>> systemResourceDailyData(Map<String, Object> params);
	List<HashMap<String, Object>> signalStatusGatherMonthlyData(Map<String, Object> params);
	List<HashMap<String, Object>> signalStatusGatherDailyData(Map<String, Object> params);
	List<HashMap<String, Object>> signalStatusSendMonthlyData(Map<String, Object> params);
	List<HashMap<String, Object>> signalStatusSendDailyData(Map<String, Object> params);
}
