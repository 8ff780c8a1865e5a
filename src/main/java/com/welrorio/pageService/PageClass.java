package com.welrorio.pageService;

import java.util.List;

import lombok.Data;

@Data
public class PageClass {
	private int currentPage;//현재 페이지 수
	private int totPage;//전체 페이지 수
	private int firstRow;//페이지 시작
	private int firstPage;//첫 페이지
	private int lastPage;//마지막 페이지
	private List<?> tablelist;//DB에서 가져온 데이터
	private int pagePerCount;
	private int totCount;//전체 데이터수
	private int PAGE_CNT = 10;
	
	/*
	 * 1~10 첫페이지 1 마지막 10 11~20 첫 페이지 11 마지막 20 21~30 첫페이지 21 마지막 30
	 */
	public PageClass(int currentPage,int pagePerCount,int totCount) {
		this.currentPage = currentPage;
		this.pagePerCount = pagePerCount;
		this.totCount = totCount;
		this.totPage =(int) Math.ceil(totCount  / (double)pagePerCount);
		if(currentPage > PAGE_CNT) {
			if (currentPage % PAGE_CNT == 0) {
				this.firstPage = ((currentPage -1) / PAGE_CNT) * PAGE_CNT+1;
			}else {
				this.firstPage = (currentPage / PAGE_CNT) * PAGE_CNT+1;
			}
		}else {
			this.firstPage = 1;
		}
		firstRow = (currentPage-1)* pagePerCount;
		lastPage = firstPage + (PAGE_CNT - 1); //마지막페이지

		if (lastPage >= totPage) {
			lastPage = totPage;
		}
	}
	public PageClass() {}
}
