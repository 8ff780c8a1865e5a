/*
 * Declares history searches over API call records and system resource records, each by date range
 * or by one user. Each search returns a PageClass page from a page number given as a string. It
 * also declares the user lists that fill the search options.
 */
package com.welrorio.service;

import com.welrorio.pageService.PageClass;

import java.util.List;

public interface HistoryService{
	
	PageClass searchDateRecodeInvoke(String searchCategory, String searchStartDate, String searchEndDate,
			String pageNo);
	
	PageClass searchCustomerInvoke(String searchCategory, String userId, String pageNo);

	PageClass SystemResourceDateSearch(String searchCategory, String searchStartDate, String searchEndDate,
			String pageNo);

	PageClass systemResourceUserSearch(String searchCategory, String userId, String pageNo);
	
	List<String> setOptionApiUser();
	
	List<String> setOptionResourceUser();
}
