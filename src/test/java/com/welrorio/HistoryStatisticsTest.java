/*
 * Checks history searches and daily and monthly statistics against fixed past rows, which the
 * setup inserts before each test so every figure traces back to them: page arithmetic on calls,
 * averages and maxima on resources, and sums of the kafka columns.
 */
package com.welrorio;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsString;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HistoryStatisticsTest extends DbTest {
	@BeforeEach
	void fillTablesAndLogIn() throws Exception {
		emptyTables("kafka_status", "server_status", "api_invoke");
		// 25 calls on 2026-03-10 (tok3 every third, an error every fifth), one on 2026-03-12, one in May
		db.update("INSERT INTO api_invoke SELECT 'signal', IF(seq % 3 = 0, 'tok3', 'tok1'), '127.0.0.1',"
				+ " '2026-03-10 08:00:00' + INTERVAL seq MINUTE, IF(seq % 5 = 0, 'E', NULL) FROM seq_1_to_25");
		// Stamped at the day's last second, so a range ending that day must cover the whole day.
		db.update("INSERT INTO api_invoke VALUES ('phase', 'tok2', '127.0.0.1', '2026-03-12 23:59:59', 'E'),"
				+ " ('phase', 'tok2', '127.0.0.1', '2026-05-01 00:00:00', NULL)");
		// web1 has two first-day rows (cpu 10 and 30, mem 20 and 40); db1 has one on the next day.
		db.update("INSERT INTO server_status VALUES ('2026-03-10 01:00:00', 'web1', 10, 20, 30),"
				+ " ('2026-03-10 02:00:00', 'web1', 30, 40, 50), ('2026-03-11 01:00:00', 'db1', 5, 5, 5), ('2026-04-01 00:00:00', 'web1', 90, 90, 90)");
		db.update("INSERT INTO kafka_status VALUES ('2026-03-10 01:00:00', 5, 4, 1), ('2026-03-10 02:00:00', 7, 6, 1), ('2026-04-02 00:00:00', 3, 2, 1)");
		session = login();
	}

	@Test
	void pagesOpenWithFormsThatCarryTheCsrfToken() throws Exception {
		call("/history.do")
				.andExpect(content().string(containsString("action=\"/searchCustomerInvoke.do\"")))
				.andExpect(content().string(containsString("name=\"_csrf\"")));
		call("/statistics.do")
				.andExpect(content().string(containsString("action=\"/signalStatusSendMonthlyData.do\"")))
				.andExpect(content().string(containsString("name=\"_csrf\"")));
	}

	@Test
	void apiCallsByDayPagedNewestFirst() throws Exception {
		// 26 rows at 22 per page: page 2 starts at zero-based row 22 and holds 4, the first being
		// the 08:04 call, as rows run newest first.
		send("/searchDateRecodeInvoke.do", "searchStartDate", "2026-03-10", "searchEndDate", "2026-03-12", "page", "2")
				.andExpect(jsonPath("$.totCount").value(26)).andExpect(jsonPath("$.totPage").value(2))
				.andExpect(jsonPath("$.firstRow").value(22)).andExpect(jsonPath("$.tablelist.length()").value(4))
				.andExpect(jsonPath("$.tablelist[0].eventdt").value("2026-03-10T08:04:00"));
		send("/searchDateRecodeInvoke.do", "searchStartDate", "2026-03-12", "searchEndDate", "2026-03-12")
				.andExpect(jsonPath("$.currentPage").value(1)).andExpect(jsonPath("$.tablelist[*].apitoken", contains("tok2")));
	}

	@Test
	void apiCallsOfOneUserWithoutAPage() throws Exception {
		// No date range here; seq 3 to 24 by threes give tok3 its 8 calls.
		send("/searchCustomerInvoke.do", "userId", "tok3").andExpect(jsonPath("$.currentPage").value(1))
				.andExpect(jsonPath("$.totCount").value(8)).andExpect(jsonPath("$.tablelist[0].eventdt").value("2026-03-10T08:24:00"));
		call("/setOptionApiUser.do").andExpect(jsonPath("$", contains("tok1", "tok2", "tok3")));
	}

	@Test
	void resourcesByDayAndByHost() throws Exception {
		// Newest first across both days: db1's 5, then web1's 30 and 10.
		send("/SystemResourceDateSearch.do", "searchStartDate", "2026-03-10", "searchEndDate", "2026-03-11", "page", "1")
				.andExpect(jsonPath("$.pagePerCount").value(100))
				.andExpect(jsonPath("$.tablelist[*].useCpuRate", contains(5.0, 30.0, 10.0)));
		// The host search has no date range, so web1's later 90 leads.
		send("/systemResourceUserSearch.do", "userId", "web1")
				.andExpect(jsonPath("$.tablelist[*].useDiskRate", contains(90.0, 50.0, 30.0)));
		call("/setOptionResourceUser.do").andExpect(jsonPath("$", contains("db1", "web1")));
	}

	@Test
	void pagingFiguresPastTheTenthPage() throws Exception {
		// 250 rows at 22 per page make 12 pages; page 11 starts at row 220.
		db.update("INSERT INTO server_status SELECT '2026-01-01' + INTERVAL seq MINUTE, 'app', 1, 1, 1 FROM seq_1_to_250");
		send("/systemResourceUserSearch.do", "userId", "app", "page", "11").andExpect(jsonPath("$.totPage").value(12))
				.andExpect(jsonPath("$.firstPage").value(11)).andExpect(jsonPath("$.lastPage").value(12))
				.andExpect(jsonPath("$.firstRow").value(220)).andExpect(jsonPath("$.tablelist.length()").value(22));
		// Page links come in blocks of ten, capped by the last page: 11 to 12 for page 11, 1 to 10
		// for page 10.
		send("/systemResourceUserSearch.do", "userId", "app", "page", "10").andExpect(jsonPath("$.firstPage").value(1))
				.andExpect(jsonPath("$.lastPage").value(10));
	}

	@Test
	void dailyStatistics() throws Exception {
		String[] days = { "start", "2026-03-10", "end", "2026-03-12" };
		// Days without calls get no row, so the second day is missing.
		send("/getDailyInvokeTableData.do", days).andExpect(jsonPath("$[*].statDt", contains("2026-03-10", "2026-03-12")))
				.andExpect(jsonPath("$[0].invokeCnt").value(25)).andExpect(jsonPath("$[0].errorCnt").value(5))
				.andExpect(jsonPath("$[1].errorCnt").value(1));
		// Per host and day: web1's first-day cpu averages (10 + 30) / 2 = 20, and its mem peaks at
		// 40.
		send("/systemResourceDailyData.do", days).andExpect(jsonPath("$[*].hostName", contains("web1", "db1")))
				.andExpect(jsonPath("$[0].avgCpuRate").value(20.0)).andExpect(jsonPath("$[0].maxMemRate").value(40.0));
		// Gather sums producer, 5 + 7 = 12; send sums consumer, 4 + 6 = 10.
		send("/signalStatusGatherDailyData.do", days).andExpect(jsonPath("$[*].gatherCnt", contains(12)));
		send("/signalStatusSendDailyData.do", days).andExpect(jsonPath("$[*].sendCnt", contains(10)));
	}

	@Test
	void monthlyStatistics() throws Exception {
		String[] months = { "start", "2026-03", "end", "2026-04" };
		send("/getMonthInvokeTableData.do", months).andExpect(jsonPath("$[*].apiid", contains("phase", "signal")))
				.andExpect(jsonPath("$[1].invokeCnt").value(25)).andExpect(jsonPath("$[0].statDt").value("2026-03"));
		// One row per host and month: db1 and web1 in the start month, web1 alone in the end
		// month.
		send("/systemResuourceMonthlyData.do", months).andExpect(jsonPath("$[*].statDt", contains("2026-03", "2026-03", "2026-04")))
				.andExpect(jsonPath("$[2].maxDiskRate").value(90.0));
		// The end month's one kafka row adds 3 and 2.
		send("/signalStatusGatherMonthlyData.do", months).andExpect(jsonPath("$[*].gatherCnt", contains(12, 3)));
		send("/signalStatusSendMonthlyData.do", months).andExpect(jsonPath("$[*].sendCnt", contains(10, 2)));
	}
}
