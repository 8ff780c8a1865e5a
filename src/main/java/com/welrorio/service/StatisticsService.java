/*
 * Declares statistics queries that each take a start and end string and return rows as
 * string-keyed maps. Each comes in a daily and a monthly form, covering API calls, system
 * resources, and gathered and sent signal status.
 */
package com.welrorio.service;

import java.util.HashMap;
import java.util.List;

public interface StatisticsService {

	List<HashMap<String, Object>> getSearchDailyInvoke(String start, String end);

	List<HashMap<String, Object>> getSearchMonthlyInvoke(String start, String end);

	List<HashMap<String, Object>> systemResuourceMonthlyData(String start, String end);

	List<HashMap<String, Object>> systemResourceDailyData(String start, String end);

	List<HashMap<String, Object>> signalStatusGatherMonthlyData(String start, String end);

	List<HashMap<String, Object>> signalStatusGatherDailyData(String start, String end);

	List<HashMap<String, Object>> signalStatusSendMonthlyData(String start, String end);

	List<HashMap<String, Object>> signalStatusSendDailyData(String start, String end);


}
