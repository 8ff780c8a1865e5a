/*
 * Runs statistics queries by wrapping a start and end into a parameter map for the mapper and
 * returning its rows as given. Daily methods parse both strings into LocalDate first, so they need
 * ISO dates and throw DateTimeParseException otherwise. Monthly methods pass the strings through
 * unchanged and log both the parameters and the result. The mapper therefore sees LocalDate values
 * under start and end for daily queries and plain strings for monthly ones.
 */
package com.welrorio.service.impl;

import com.welrorio.mapper.StatisticsMapper;
import com.welrorio.service.StatisticsService;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Service;

@Slf4j
@Service
@RequiredArgsConstructor
public class StatisticsServiceImpl implements StatisticsService {
	
	private final StatisticsMapper statisticsMapper;

	/**
	 * Both dates are parsed before the query, so a bad or null end fails even when start is valid,
	 * and nothing reaches the mapper.
	 */
	@Override
	public List<HashMap<String, Object>> getSearchDailyInvoke(String start, String end) {
		Map<String, Object> params = new HashMap<>();
		params.put("start", LocalDate.parse(start));
		params.put("end", LocalDate.parse(end));

		return statisticsMapper.getSearchDailyInvoke(params);
	}
	/**
	 * No parsing here: whatever text the caller sends, valid or not, reaches the mapper as is.
	 */
	@Override
	public List<HashMap<String, Object>> getSearchMonthlyInvoke(String start, String end) {
		Map<String, Object> params = new HashMap<>();
		params.put("start", start);
		params.put("end", end);
		log.info("params"+params.toString());

		List<HashMap<String, Object>> result = statisticsMapper.getSearchMonthlyInvoke(params);
		// The whole result list is written to the info log, so log size grows with the rows
		// returned.
		log.info("loggertostring"+result);
		
		return result;
	}
	
	@Override
	public List<HashMap<String, Object>> systemResuourceMonthlyData(String start, String end) {
		Map<String, Object> params = new HashMap<>();
		params.put("start", start);
		params.put("end", end);
		log.info("params"+params.toString());

		List<HashMap<String, Object>> result = statisticsMapper.systemResuourceMonthlyData(params);
		log.info("loggertostring"+result);
		
		return result;
	}
	/**
	 * Same daily pattern as getSearchDailyInvoke, with the same parse failure rules.
	 */
	@Override
	public List<HashMap<String, Object>> systemResourceDailyData(String start, String end) {
		Map<String, Object> params = new HashMap<>();
		params.put("start", LocalDate.parse(start));
		params.put("end", LocalDate.parse(end));

		return statisticsMapper.systemResourceDailyData(params);
	}
	
	@Override
	public List<HashMap<String, Object>> signalStatusGatherMonthlyData(String start, String end) {
		Map<String, Object> params = new HashMap<>();
		params.put("start", start);
		params.put("end", end);
		log.info("params"+params.toString());

		List<HashMap<String, Object>> result = statisticsMapper.signalStatusGatherMonthlyData(params);
		log.info("loggertostring"+result);
		
		return result;
	}
	@Override
	public List<HashMap<String, Object>> signalStatusGatherDailyData(String start, String end) {
		Map<String, Object> params = new HashMap<>();
		params.put("start", LocalDate.parse(start));
		params.put("end", LocalDate.parse(end));

		return statisticsMapper.signalStatusGatherDailyData(params);
	}
	
	
	/**
	 * Same monthly pattern: raw strings, logged before and after the query.
	 */
	@Override
	public List<HashMap<String, Object>> signalStatusSendMonthlyData(String start, String end) {
		Map<String, Object> params = new HashMap<>();
		params.put("start", start);
		params.put("end", end);
		log.info("params"+params.toString());

		List<HashMap<String, Object>> result = statisticsMapper.signalStatusSendMonthlyData(params);
		log.info("loggertostring"+result);
		
		return result;
	}
	@Override
	public List<HashMap<String, Object>> signalStatusSendDailyData(String start, String end) {
		Map<String, Object> params = new HashMap<>();
		params.put("start", LocalDate.parse(start));
		params.put("end", LocalDate.parse(end));

		return statisticsMapper.signalStatusSendDailyData(params);
	}
}
