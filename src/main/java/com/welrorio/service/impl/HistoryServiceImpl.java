/*
 * Builds paged history results. Each search collects its filters into one parameter map and asks
 * the mapper for the matching row count. It then builds a PageClass from the requested page
 * number, a fixed figure and that count. The PageClass's first row and count per page are added to
 * the same map before that page's rows are fetched into it. The count query must run first because
 * the page bounds depend on it.
 */
package com.welrorio.service.impl;

import com.welrorio.mapper.HistoryMapper;
import com.welrorio.pageService.PageClass;
import com.welrorio.service.HistoryService;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Service;

@RequiredArgsConstructor
@Service
public class HistoryServiceImpl implements HistoryService{
	

	private final HistoryMapper historyMapper;

	@Override
	public PageClass searchDateRecodeInvoke(String searchCategory, String searchStartDate, String searchEndDate,
			String pageNo) {
		
		// LocalDate.parse accepts only the ISO year-month-day form and throws
		// DateTimeParseException otherwise; a null start or end throws before any query runs.
		LocalDate start = LocalDate.parse(searchStartDate);
		LocalDate end = LocalDate.parse(searchEndDate);
		Map<String, Object> params = new HashMap<>();
		params.put("start", start);
		params.put("end", end);
		
		
		//페이징
		if(pageNo == null) pageNo = "1";
		// A null page number means page one; a non-numeric one throws NumberFormatException. The
		// count runs while the map holds only the dates, so the paging keys cannot affect it.
		PageClass pc = new PageClass(Integer.parseInt(pageNo),22,historyMapper.getSearchInvokeCnt(params));
		params.put("firstRow", pc.getFirstRow());
		params.put("countPerPage", pc.getPagePerCount());
		
		pc.setTablelist(historyMapper.searchDateRecodeInvoke(params));
		return pc;
	}

	@Override
	public PageClass searchCustomerInvoke(String searchCategory, String userId, String pageNo) {
		
		Map<String, Object> params = new HashMap<>();
		//페이징
		if(pageNo == null) pageNo = "1";
		// The user id is stored before counting, so the count and the page query see the same
		// filter.
		params.put("userId", userId);
		PageClass pc = new PageClass(Integer.parseInt(pageNo),22,historyMapper.getSearchInvokeUserCnt(params));
		params.put("firstRow", pc.getFirstRow());
		params.put("countPerPage", pc.getPagePerCount());
		
		//테이블에 넣을 데이터 셋팅
		pc.setTablelist(historyMapper.searchCustomerInvoke(params));
		return pc;
	}
	
	@Override
	public PageClass SystemResourceDateSearch(String searchCategory, String searchStartDate, String searchEndDate,
			String pageNo) {
		LocalDate start = LocalDate.parse(searchStartDate);
		LocalDate end = LocalDate.parse(searchEndDate);
		Map<String, Object> params = new HashMap<>();
		params.put("start", start);
		params.put("end", end);
		
		
		//페이징
		if(pageNo == null) pageNo = "1";
		// This search passes 100 where the other three pass 22.
		PageClass pc = new PageClass(Integer.parseInt(pageNo),100,historyMapper.getSearchResourceDailyCnt(params));
		params.put("firstRow", pc.getFirstRow());
		params.put("countPerPage", pc.getPagePerCount());
		//테이블에 넣을 데이터 셋팅
		pc.setTablelist(historyMapper.SystemResourceDateSearch(params));
		return pc;
	}
	
	@Override
	public PageClass systemResourceUserSearch(String searchCategory, String userId, String pageNo) {
		Map<String, Object> params = new HashMap<>();
		//페이징
		if(pageNo == null) pageNo = "1";
		params.put("userId", userId);
		PageClass pc = new PageClass(Integer.parseInt(pageNo),22,historyMapper.getSearchResourceUserCnt(params));
		params.put("firstRow", pc.getFirstRow());
		params.put("countPerPage", pc.getPagePerCount());
		
		//테이블에 넣을 데이터 셋팅
		pc.setTablelist(historyMapper.systemResourceUserSearch(params));
		return pc;
	}
	
	@Override
	public List<String> setOptionApiUser() {
		return historyMapper.setOptionApiUser();
	}
	
	@Override
	public List<String> setOptionResourceUser() {
		return historyMapper.setOptionResourceUser();
	}

}
