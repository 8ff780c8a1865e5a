/*
 * Renders the statistics page and serves its table data as monthly and daily totals for API calls,
 * system resources, gathered signal status and sent signal status. Every data handler follows one
 * path: it logs the start and end strings, passes them unchanged to the matching statistics
 * service method, logs the returned rows and returns them as JSON. Each row is a map from column
 * name to value, so the keys are set by the service query and not by this class.
 */
package com.welrorio.controller;

import com.welrorio.service.impl.StatisticsServiceImpl;

import java.util.HashMap;
import java.util.List;

import lombok.RequiredArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequiredArgsConstructor
public class StatisticsController {
	
	/**
	 * The logger is named after the runtime class and is held per instance, which here means one
	 * per controller bean.
	 */
	private final Logger logger = LoggerFactory.getLogger(getClass());
	
	private final StatisticsServiceImpl statisticsServiceImpl;
	
	@GetMapping("/statistics.do")
	public String showStatistics() {
		
		return "statistics";
	}
	
	// 각 MONTHLY_INVK 가져오기
	@PostMapping("/getMonthInvokeTableData.do")
	@ResponseBody
	public List<HashMap<String, Object>> getMonthInvokeTableData(String start, String end) {
		
		// start and end come from request parameters of those names and are null when absent; they
		// are logged before the query runs.
		logger.info(start);
		logger.info(end);
		
		List<HashMap<String, Object>> list = statisticsServiceImpl.getSearchMonthlyInvoke(start, end);
		
		// The whole result is rendered as text at info level, so wide date ranges produce long log
		// lines.
		logger.info(list.toString());
	
		return list;
	}
	
		
	// 기간별 일 단위 INVK 가져오기
	@PostMapping("/getDailyInvokeTableData.do")
	@ResponseBody
	public List<HashMap<String, Object>> getDailyInvokeTableData(String start, String end) {
		
		logger.info(start);
		logger.info(end);
		// This covers the same range at daily granularity, and the row shape is whatever the daily
		// query returns.
		List<HashMap<String, Object>> list = statisticsServiceImpl.getSearchDailyInvoke(start, end);
		
		logger.info(list.toString());
		return list;
	}	

	
	//systemResourceIdList input value trace
	@PostMapping("/systemResuourceMonthlyData.do")
	@ResponseBody
	public List<HashMap<String, Object>> systemResuourceMonthlyData(String start, String end) {
		logger.info("controller start값 = "+start);
		logger.info("controller end값 = "+end);
		
		// These are the monthly system resource rows, and the path keeps its spelling, so clients
		// must call it exactly as written.
		List<HashMap<String, Object>> list = statisticsServiceImpl.systemResuourceMonthlyData(start, end);
		
		logger.info(list.toString());
	
		return list;
	}
	
	
	//systemResourceIdList input value trace
	@PostMapping("/systemResourceDailyData.do")
	@ResponseBody
	public List<HashMap<String, Object>> systemResourceDailyData(String start, String end) {
		logger.info(start);
		logger.info(end);
		
		List<HashMap<String, Object>> list = statisticsServiceImpl.systemResourceDailyData(start, end);
		
		logger.info(list.toString());
		return list;
	}
	
	
	//signalStatusGatherIdList input value trace
	@PostMapping("/signalStatusGatherMonthlyData.do")
	@ResponseBody
	public List<HashMap<String, Object>> signalStatusMonthlyData(String start, String end) {
		logger.info("controller start값 = "+start);
		logger.info("controller end값 = "+end);
		
		// These are the monthly gathered signal status rows; the method name differs from the
		// path, and clients use the path.
		List<HashMap<String, Object>> list = statisticsServiceImpl.signalStatusGatherMonthlyData(start, end);
		
		logger.info(list.toString());
	
		return list;
	}
	
	
	//signalStatusGatherIdList input value trace
	@PostMapping("/signalStatusGatherDailyData.do")
	@ResponseBody
	public List<HashMap<String, Object>> signalStatusGatherDailyData(String start, String end) {
		logger.info(start);
		logger.info(end);
		
		List<HashMap<String, Object>> list = statisticsServiceImpl.signalStatusGatherDailyData(start, end);
		
		logger.info(list.toString());
		return list;
	}
	
	//signalStatusSendIdList input value trace
	@PostMapping("/signalStatusSendMonthlyData.do")
	@ResponseBody
	public List<HashMap<String, Object>> signalStatusSendMonthlyData(String start, String end) {
		logger.info("controller start값 = "+start);
		logger.info("controller end값 = "+end);
		
		// These are the monthly sent signal status rows, and the daily handler below keeps the
		// same log, call, log order.
		List<HashMap<String, Object>> list = statisticsServiceImpl.signalStatusSendMonthlyData(start, end);
		
		logger.info(list.toString());
	
		return list;
	}
	
	
	//signalStatusSendIdList input value trace
	@PostMapping("/signalStatusSendDailyData.do")
	@ResponseBody
	public List<HashMap<String, Object>> signalStatusSendDailyData(String start, String end) {
		logger.info(start);
		logger.info(end);
		
		List<HashMap<String, Object>> list = statisticsServiceImpl.signalStatusSendDailyData(start, end);
		
		logger.info(list.toString());
		return list;
	}
	
}
