/*
 * Renders the history page and answers its paged searches and user-list lookups, passing request
 * values straight to the history service. The search endpoints are POST and return a PageClass
 * built by the service. Category, dates, user id and page arrive as strings bound by parameter
 * name, so a missing one is null. API-call history and resource history each have a date search
 * and a user search, plus a user list for their select box.
 */
package com.welrorio.controller;

import com.welrorio.pageService.PageClass;
import com.welrorio.service.impl.HistoryServiceImpl;

import java.util.List;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Slf4j
@Controller
@RequiredArgsConstructor
public class HistoryController {

	private final HistoryServiceImpl historyServiceImpl;
	
	@GetMapping("/history.do")
	public String history(Model model) {
		
		return "history";
	}
	
	/**
	 * Dates and page stay strings here, and any parsing or range checking is left to the service.
	 */
	@PostMapping("/searchDateRecodeInvoke.do")
	@ResponseBody
	public PageClass searchDateRecodeInvoke(String serachCategory, String searchStartDate, String searchEndDate, String page) {
		log.info("searchDateRecodeInvoke = {}, {}, {}",serachCategory,searchStartDate,searchEndDate,page );
				
		return historyServiceImpl.searchDateRecodeInvoke(serachCategory,searchStartDate,searchEndDate,page);
	}
	
	/**
	 * The user search takes a single user id in place of a date range, and the page travels with
	 * it.
	 */
	@PostMapping("/searchCustomerInvoke.do")
	@ResponseBody
	public PageClass searchCustomerInvoke(String serachCategory, String userId, String page) {
		
		return historyServiceImpl.searchCustomerInvoke(serachCategory,userId,page);
	}
	@PostMapping("/SystemResourceDateSearch.do")
	@ResponseBody
	public PageClass SystemResourceDateSearch(String serachCategory, String searchStartDate, String searchEndDate, String page) {
		log.info("SystemResourceDateSearch = {}, {}, {}", serachCategory, searchStartDate, searchEndDate);
		
		return historyServiceImpl.SystemResourceDateSearch(serachCategory ,searchStartDate ,searchEndDate ,page);
	}
    // 실시간 리소스 이력관리 - 사용자 검색
	@PostMapping("/systemResourceUserSearch.do")
	@ResponseBody
	public PageClass systemResourceUserSearch(String serachCategory, String userId, String page) {
		log.info("systemResourceUserSearch = {}, {}, {}",serachCategory,userId,page);
		return historyServiceImpl.systemResourceUserSearch(serachCategory,userId,page);
	}
	
	// API호출 이력관리 - 사용자 리스트 조회
	@GetMapping("/setOptionApiUser.do")
	@ResponseBody
	public List<String> setOptionApiUser(){
		// This feeds the user select box for the API history search, and the resource list below
		// does the same for resource history.
		return historyServiceImpl.setOptionApiUser();
	}
	
	// 리소스호출 이력관리 - 사용자 리스트 조회
	@GetMapping("/setOptionResourceUser.do")
	@ResponseBody
	public List<String> setOptionResourceUser(){
		return historyServiceImpl.setOptionResourceUser();
	}
	
}
